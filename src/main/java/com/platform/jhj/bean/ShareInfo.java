/*
 * Parcelable share payload for a single share: login flag, title, description, URL, an int array
 * of platform codes and an image URL. writeToParcel and the protected constructor go through these
 * six fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.platform.jhj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    public boolean isLogin;
    public String  title;
    public String  desc;
    public String  shareUrl;
    public int[]   platform;
    public String  imgUrl;

    public ShareInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.shareUrl);
        // The int array is written with its length so that createIntArray on the read side can
        // size the new array.
        dest.writeIntArray(this.platform);
        dest.writeString(this.imgUrl);
    }

    protected ShareInfo(Parcel in) {
        this.isLogin = in.readByte() != 0;
        this.title = in.readString();
        this.desc = in.readString();
        this.shareUrl = in.readString();
        // createIntArray allocates a new array rather than filling an existing one, which is why
        // platform is assigned directly here.
        this.platform = in.createIntArray();
        this.imgUrl = in.readString();
    }

    public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
