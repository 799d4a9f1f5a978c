/*
 * Parcelable share payload made of a login flag, an image URL and a list of per-platform entries;
 * each PlatformInfo carries its own app code, title, description and share URL. Within each class,
 * writeToParcel and the Parcel constructor handle the fields in the same order. Changing the order
 * on one side only would make fields read back into the wrong slots. CREATOR is the hook Android
 * uses to rebuild objects from a Parcel.
 */
package com.platform.jhj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShareArrayInfo implements Parcelable {

    public boolean isLogin;
    public String  imgUrl;
    public List<PlatformInfo> platform;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel here has no boolean write, so the flag goes out as byte 1 or 0; the read side
        // treats any nonzero byte as true.
        dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
        // Each element is written as a Parcelable, so PlatformInfo.writeToParcel runs for every
        // entry in list order.
        dest.writeList(this.platform);
    }

    public ShareArrayInfo() {
    }

    protected ShareArrayInfo(Parcel in) {
        this.isLogin = in.readByte() != 0;
        this.imgUrl = in.readString();
        // A new list is assigned before readList fills it, so platform is never null after
        // unparceling.
        this.platform = new ArrayList<PlatformInfo>();
        // The PlatformInfo class loader is passed so that readList can find the element class when
        // rebuilding each entry.
        in.readList(this.platform, PlatformInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShareArrayInfo> CREATOR = new Parcelable.Creator<ShareArrayInfo>() {
        @Override
        public ShareArrayInfo createFromParcel(Parcel source) {
            return new ShareArrayInfo(source);
        }

        @Override
        public ShareArrayInfo[] newArray(int size) {
            return new ShareArrayInfo[size];
        }
    };

    public static class PlatformInfo implements Parcelable {
        public int app;
        public String title;
        public String desc;
        public String shareUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as one int followed by three strings; the protected constructor below reads
            // them back in exactly this order.
            dest.writeInt(this.app);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.shareUrl);
        }

        public PlatformInfo() {
        }

        protected PlatformInfo(Parcel in) {
            this.app = in.readInt();
            this.title = in.readString();
            this.desc = in.readString();
            this.shareUrl = in.readString();
        }

        public static final Parcelable.Creator<PlatformInfo> CREATOR = new Parcelable.Creator<PlatformInfo>() {
            @Override
            public PlatformInfo createFromParcel(Parcel source) {
                return new PlatformInfo(source);
            }

            @Override
            public PlatformInfo[] newArray(int size) {
                return new PlatformInfo[size];
            }
        };
    }
}
