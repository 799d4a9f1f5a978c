/*
 * Serializable advertisement record holding a name, description, links, sharing options, status, a
 * count, and begin and end times kept as strings.
 */
package com.platform.jhi.api.bean.platform.jhj;

import java.io.Serializable;

public class HomeMarqueeADBean  implements Serializable {
    public long id;
    /** 名称 */
    public String name;
    /** 说明 */
    public String memo;
    /** 图片url */
    public String imageUrl;
    /** 资源url */
    public String url;
    /** 分享url */
    public String shareUrl;
    /** 是否分享 */
    public String isShare;
    /** 分享内容 */
    public String shareContent;
    /** 当前状态 */
    public String currentStatus;
    /** 条数 */
    public int count;
    public String beginTime;
    public String endTime;


}
