/*
 * Public-field holder for app version data; required has no doc comment and defaults to false.
 */
package com.platform.jhj.bean;

public class VersionInfo {
    /**主键*/
    public int id;
    /**版本描述*/
    public String versionDesc;
    /**版本code*/
    public int versionVal;
    /**版本名字*/
    public String version;
    /**下载地址*/
    public String downloadUrl;
    /**app类型*/
    public int appType;
    public boolean required;
}
