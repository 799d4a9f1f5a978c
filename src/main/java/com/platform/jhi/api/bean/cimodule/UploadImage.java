package com.platform.jhi.api.bean.cimodule;

/**
 * 上传图片
 */
public class UploadImage {
    //图片路径
    public String imgPath;
    //图片地址
    public String imgUrl;
}
