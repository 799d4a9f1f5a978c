/*
 * Recommendation block built on BaseBanner: show flags, a display style, a show count and a list
 * of RecommendDetail items. The block itself can only be Java-serialized. Each RecommendDetail is
 * also Parcelable and writes its inherited BaseBanner fields together with its own.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class RecommendInfo extends BaseBanner implements Serializable {


    private static final long serialVersionUID = 8764061412577976973L;

    /**
     * Candidate values for showStyle; nothing in this class checks that showStyle holds one of
     * them.
     */
    public static final int STYLE_BANNER = 1;
    public static final int STYLE_GRID = 2;
    public static final int STYLE_TWO = 3;

    public String code;
    public boolean showTitle;
    public String avatar;
    public String avatarImg;
    public int showStyle;
    public int showCount;
    public boolean show;
    public List<RecommendDetail> detailList;
    /** 项目说明 */
    public String bussinessContent;


    public static class RecommendDetail extends BaseBanner implements Parcelable {


        public String code;
        public String avatar;
        public String avatarImg;
        public String bussinessContent;
        public RecommendDetail() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, code, name, avatar, avatarImg, url, index and bussinessContent. The
            // inherited memo is not included, so it is null after a parcel round trip.
            dest.writeInt(this.id);
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeString(this.avatarImg);
            dest.writeString(this.url);
            dest.writeInt(this.index);
            dest.writeString(this.bussinessContent);
        }

        /**
         * Reads the same eight values in the same order, setting the inherited BaseBanner fields
         * directly.
         */
        protected RecommendDetail(Parcel in) {
            this.id = in.readInt();
            this.code = in.readString();
            this.name = in.readString();
            this.avatar = in.readString();
            this.avatarImg = in.readString();
            this.url = in.readString();
            this.index = in.readInt();
            this.bussinessContent = in.readString();

        }

        public static final Parcelable.Creator<RecommendDetail> CREATOR = new Parcelable.Creator<RecommendDetail>() {
            @Override
            public RecommendDetail createFromParcel(Parcel source) {
                return new RecommendDetail(source);
            }

            @Override
            public RecommendDetail[] newArray(int size) {
                return new RecommendDetail[size];
            }
        };
    }
}
