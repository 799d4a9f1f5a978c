/*
 * A serializable holder for push content, url and memo, plus key-name constants for url and
 * bi_type.
 */
package com.platform.jhj.module.push;

import java.io.Serializable;

/**
 * 推送内容包实体
 */

public class PushInfo implements Serializable {

    public final static String KEY_URL = "url";
    public final static String KEY_BI_TYPE = "bi_type";

    public String content;
    public String url;
    public String memo;

}
