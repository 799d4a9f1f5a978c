/*
 * Page of articles that can be passed as a Parcelable or serialized. The outer writeToParcel
 * stores page through Java serialization and the article list through writeList. The Parcel
 * constructor reads both back in that order and rebuilds each list element through
 * Article.CREATOR. Article is the nested element type with its own field-by-field parcel round
 * trip.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.os.Parcel;
import android.os.Parcelable;

import com.platform.jhi.api.bean.platform.base.v2.Page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -3711228454792869462L;

    public Page page;

    public List<Article> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable needs page to be Serializable; the constructor casts the result back
        // to Page.
        dest.writeSerializable(this.page);
        // writeList tags each element with its type, so Article entries are written through their
        // own writeToParcel.
        dest.writeList(this.data);
    }

    public ArticleInfo() {
    }

    protected ArticleInfo(Parcel in) {
        this.page = (Page) in.readSerializable();
        // readList adds into the list it is given, so a fresh ArrayList has to exist before the
        // call.
        this.data = new ArrayList<Article>();
        // The Article class loader lets the parcel locate Article's CREATOR when it rebuilds each
        // element.
        in.readList(this.data, Article.class.getClassLoader());
    }

    public static final Parcelable.Creator<ArticleInfo> CREATOR = new Parcelable.Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel source) {
            return new ArticleInfo(source);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };

    /**
     * A single article. It is serialized whole when the outer page is serialized, and written
     * field by field when parcelled.
     */
    public static class Article implements Parcelable, Serializable {

        public String cnid;
        public String id;
        public String name;
        public String url;
        public String avatarUrl;
        public String intro;
        public String summary;
        public String author;
        public String authorOrg;
        public long hits;
        public String content;
        public String publishTime;
        public String favourNum;
        public long viewNum;

        public Article() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fourteen values in fixed order: twelve strings, with hits and viewNum as
            // longs. Article(Parcel) must read them back in this same order.
            dest.writeString(this.cnid);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.avatarUrl);
            dest.writeString(this.intro);
            dest.writeString(this.summary);
            dest.writeString(this.author);
            dest.writeString(this.authorOrg);
            dest.writeLong(this.hits);
            dest.writeString(this.content);
            dest.writeString(this.publishTime);
            dest.writeString(this.favourNum);
            dest.writeLong(this.viewNum);
        }

        protected Article(Parcel in) {
            this.cnid = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.url = in.readString();
            this.avatarUrl = in.readString();
            this.intro = in.readString();
            this.summary = in.readString();
            this.author = in.readString();
            this.authorOrg = in.readString();
            // hits is read as a long between authorOrg and content, matching the write side.
            this.hits = in.readLong();
            this.content = in.readString();
            this.publishTime = in.readString();
            this.favourNum = in.readString();
            this.viewNum = in.readLong();
        }

        public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
            @Override
            public Article createFromParcel(Parcel source) {
                return new Article(source);
            }

            @Override
            public Article[] newArray(int size) {
                return new Article[size];
            }
        };
    }
}
