/*
 * Banner record that layers its own fields over the inherited BaseBanner fields. Several getters
 * return the inherited value and fall back to the local one only when the inherited value is null,
 * so one object can serve whichever set of fields was filled in.
 */
package com.platform.jhi.api.bean.platform.jhj;

import java.io.Serializable;

public class ADBannerInfo extends BaseBanner implements Serializable {

    private static final long serialVersionUID = -228304774518747137L;

    /**
     * Flag values for isShare; nothing in this class compares against them.
     */
    public static final String SHARE_Y = "Y";
    public static final String SHARE_N = "N";

    public String        imageUrl;
    public String        activityUrl;
    public String        isShare;
    public String        shareContent;
    public String        title;
    public int           nologin;
    public String        shareable;
    public String        shareUrl;
    public String        image;
    public String        adDesc;
    public String        sourcePlatform;
    public int           sortNo;

    public String getImage() {
        // Returns imageUrl whenever it is non-null, even if it is empty; image is used only when
        // imageUrl is null.
        return imageUrl == null ? image : imageUrl;
    }

    public String getActivityUrl() {
       return url == null ? activityUrl : url;
    }

    public String getTitle() {
        return name == null ? title : name;
    }

    /**
     * getSourcePlatform and getAdDesc both check the inherited memo first, so when memo is set
     * they return the same string.
     */
    public String getSourcePlatform() {
        return memo == null ? sourcePlatform : memo;
    }

    public String getShareable() {
        return shareable;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAdDesc() {
        return memo == null ? adDesc : memo;
    }

    public int getSortNo() {
        return sortNo;
    }

    @Override
    public String toString() {
        // Prints the inherited id, name, memo, index and url alongside local fields; imageUrl
        // appears under the label imgUrl.
        return "ADBannerInfo{" +
                       "id=" + id +
                       ", name='" + name + '\'' +
                       ", memo=" + memo +
                       ", imgUrl='" + imageUrl + '\'' +
                       ", index=" + index +
                       ", url='" + url + '\'' +
                       ", sourcePlatform=" + sourcePlatform +
                       ", nologin=" + nologin +
                       ", sortNo=" + sortNo +
                       ", shareable='" + shareable + '\'' +
                       ", shareUrl='" + shareUrl + '\'' +
                       '}';
    }
}
