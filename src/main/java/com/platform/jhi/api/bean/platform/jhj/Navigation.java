/*
 * Navigation entry with private fields read through getters; only the display-related fields have
 * setters. It can be serialized in full, or parcelled. writeToParcel and Navigation(Parcel) handle
 * eight fields in matching order. id, name, memo, imageUrl and url have no setters and are not
 * written to the parcel, so an instance rebuilt through CREATOR has them null or zero.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能导航
 */
public class Navigation implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -3724325967917244181L;

    private int id;
    private String name;
    private String memo;
    private String imageUrl;
    private String url;
    /**
     * 跳转URL
     */
    private String activityUrl;
    /**
     * 图片URL
     */
    private String image;
    /**
     * 来源平台编号
     */
    private int sourcePlatform;
    /**
     * 图片key
     */
    private int imageKey;
    /**
     * 首页占格
     */
    private int maxInline;
    private int nologin;
    /**
     * 排序号
     */
    private int sortNo;
    /**
     * 标题
     */
    private String title;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSourcePlatform() {
        return sourcePlatform;
    }

    public void setSourcePlatform(int sourcePlatform) {
        this.sourcePlatform = sourcePlatform;
    }

    public int getImageKey() {
        return imageKey;
    }

    public void setImageKey(int imageKey) {
        this.imageKey = imageKey;
    }

    public int getMaxInline() {
        return maxInline;
    }

    public void setMaxInline(int maxInline) {
        this.maxInline = maxInline;
    }

    public int getNologin() {
        return nologin;
    }

    public void setNologin(int nologin) {
        this.nologin = nologin;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the parcel layout: two strings, five ints, then title. Navigation(Parcel) must
        // read in exactly this order.
        dest.writeString(this.activityUrl);
        dest.writeString(this.image);
        dest.writeInt(this.sourcePlatform);
        dest.writeInt(this.imageKey);
        dest.writeInt(this.maxInline);
        dest.writeInt(this.nologin);
        dest.writeInt(this.sortNo);
        dest.writeString(this.title);
    }

    public Navigation() {
    }

    /**
     * Mirrors writeToParcel step for step. A field added to one side but not the other shifts
     * every later value.
     */
    protected Navigation(Parcel in) {
        this.activityUrl = in.readString();
        this.image = in.readString();
        this.sourcePlatform = in.readInt();
        this.imageKey = in.readInt();
        this.maxInline = in.readInt();
        this.nologin = in.readInt();
        this.sortNo = in.readInt();
        this.title = in.readString();
    }

    /**
     * Platform entry point for rebuilding a Navigation from a parcel and for allocating typed
     * arrays of it.
     */
    public static final Parcelable.Creator<Navigation> CREATOR = new Parcelable.Creator<Navigation>() {
        @Override
        public Navigation createFromParcel(Parcel source) {
            return new Navigation(source);
        }

        @Override
        public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };
}
