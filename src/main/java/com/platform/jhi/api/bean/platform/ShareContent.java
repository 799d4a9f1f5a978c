/*
 * A serializable holder for a share's title and text content.
 */
package com.platform.jhi.api.bean.platform;

import java.io.Serializable;

public class ShareContent implements Serializable{

    public String title;
    public String content;


}
