/*
 * Plain serializable record of one activity entry, with public fields and no behaviour beyond a
 * debug string.
 */
package com.platform.jhi.api.bean.platform.jhj;

import java.io.Serializable;

public class ActvityInfo implements Serializable {
    public int   id;
    public String imageUrl;
    public String shareUrl;
    public String isShare;
    public String shareContent;
    public String currentStatus;
    public int   count;
    public String name;
    public String url;
    public String memo;
    @Override
    public String toString() {
        // The debug string leaves out name, url and memo.
        return "ActvityInfo{" +
               "id=" + id +
               ", imageUrl='" + imageUrl + '\'' +
               ", shareUrl='" + shareUrl + '\'' +
               ", isShare='" + isShare + '\'' +
               ", shareContent='" + shareContent + '\'' +
               ", currentStatus='" + currentStatus + '\'' +
               ", count=" + count +
               '}';
    }
}
