/*
 * Advertisement record with names, links, sharing options, status, a count and begin and end
 * times, which Gson can fill from JSON and Android can pass as a Parcelable. Each SerializedName
 * annotation repeats its field name, so renaming a Java field leaves the JSON key unchanged.
 * writeToParcel and SplashScreenBean(Parcel) cover all twelve fields in the same order, and
 * CREATOR connects the platform to that constructor.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SplashScreenBean implements Parcelable {
    /** 广告ID */
    @SerializedName("id")
    public int    id;
    /** 广告名称 */
    @SerializedName("name")
    public String name;
    /** 广告描述 */
    @SerializedName("memo")
    public String memo;
    /** 图片Url */
    @SerializedName("imageUrl")
    public String imageUrl;
    /** 资源url */
    @SerializedName("url")
    public String url;
    /** 分享url */
    @SerializedName("shareUrl")
    public String shareUrl;
    /** 是否可分享 */
    @SerializedName("isShare")
    public String isShare;
    /** 分享内容 */
    @SerializedName("shareContent")
    public String shareContent;
    /** 当前状态 */
    @SerializedName("currentStatus")
    public String currentStatus;
    /** 次数 */
    @SerializedName("count")
    public int    count;
    /** 开始时间 */
    @SerializedName("beginTime")
    public String beginTime;
    /** 终止时间 */
    @SerializedName("endTime")
    public String endTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: id as an int, eight strings, count as an int, then the two time strings. The
        // Parcel constructor must match it exactly.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.memo);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
        dest.writeString(this.shareUrl);
        dest.writeString(this.isShare);
        dest.writeString(this.shareContent);
        dest.writeString(this.currentStatus);
        dest.writeInt(this.count);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
    }

    /**
     * The no-argument constructor lets Gson create instances before it fills the annotated fields.
     */
    public SplashScreenBean() {
    }

    /**
     * Reads back in the write order. Swapping any two string reads would silently put one field's
     * value in another, for example name and memo.
     */
    protected SplashScreenBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.memo = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
        this.shareUrl = in.readString();
        this.isShare = in.readString();
        this.shareContent = in.readString();
        this.currentStatus = in.readString();
        this.count = in.readInt();
        this.beginTime = in.readString();
        this.endTime = in.readString();
    }

    public static final Parcelable.Creator<SplashScreenBean> CREATOR = new Parcelable.Creator<SplashScreenBean>() {
        @Override
        public SplashScreenBean createFromParcel(Parcel source) {
            return new SplashScreenBean(source);
        }

        @Override
        public SplashScreenBean[] newArray(int size) {
            // Returns a typed array of the requested size holding nulls.
            return new SplashScreenBean[size];
        }
    };
}
