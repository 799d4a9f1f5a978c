/*
 * Advertisement record that can travel between Android components either as a Parcelable or
 * through Java serialization. writeToParcel and the Parcel constructor form a pair: the
 * constructor reads back the nine fields in exactly the order and types they were written. CREATOR
 * is the entry point the platform uses to reach that constructor. The getters and setters only
 * read and write the public fields.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 广告
 */
public class Adv implements Parcelable, Serializable {
    /**
     * 跳转URL
     */
    public String activityUrl;
    /**
     * 图片URL
     */
    public String image;
    /**
     * 来源平台编号
     */
    public int sourcePlatform;
    public int nologin;
    /**
     * 排序号
     */
    public int sortNo;
    /**
     * 标题
     */
    public String title;
    /**
     * 是否可分享
     */
    public String shareable;
    /**
     * 分享URL
     */
    public String shareUrl;

    public String adDesc;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel layout. Any field that is added or moved must be mirrored
        // in Adv(Parcel), or every later read picks up the wrong value.
        dest.writeString(this.activityUrl);
        dest.writeString(this.image);
        // The three ints sit between image and title. Reading them in another order or as strings
        // shifts every field after them.
        dest.writeInt(this.sourcePlatform);
        dest.writeInt(this.nologin);
        dest.writeInt(this.sortNo);
        dest.writeString(this.title);
        dest.writeString(this.shareable);
        dest.writeString(this.shareUrl);
        dest.writeString(this.adDesc);
    }

    public Adv() {
    }

    /**
     * Reached through CREATOR.createFromParcel, and reads in the same sequence that writeToParcel
     * wrote.
     */
    protected Adv(Parcel in) {
        this.activityUrl = in.readString();
        this.image = in.readString();
        this.sourcePlatform = in.readInt();
        this.nologin = in.readInt();
        this.sortNo = in.readInt();
        this.title = in.readString();
        this.shareable = in.readString();
        this.shareUrl = in.readString();
        this.adDesc = in.readString();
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

    public String getShareable() {
        return shareable;
    }

    public void setShareable(String shareable) {
        this.shareable = shareable;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public static final Parcelable.Creator<Adv> CREATOR = new Parcelable.Creator<Adv>() {
        @Override
        public Adv createFromParcel(Parcel source) {
            return new Adv(source);
        }

        @Override
        public Adv[] newArray(int size) {
            // Returns an array of the requested size holding nulls, for the platform to fill.
            return new Adv[size];
        }
    };
}
