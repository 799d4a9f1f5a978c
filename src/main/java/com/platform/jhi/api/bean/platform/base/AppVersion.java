/*
 * A serializable app version entry: codes, type, a text version with a numeric versionVal, a memo,
 * a url and a required flag.
 */
package com.platform.jhi.api.bean.platform.base;

import java.io.Serializable;

public class AppVersion implements Serializable{
    public String appCode;
    public String appType;
    public boolean required;
    public String memo;
    public String url;
    public String version;
    public int id;
    public int versionVal;
}
