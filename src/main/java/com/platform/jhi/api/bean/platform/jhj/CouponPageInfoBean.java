/*
 * Serializable page of coupons: paging data in page and coupon records in data, printed together
 * by toString.
 */
package com.platform.jhi.api.bean.platform.jhj;

import com.platform.jhi.api.bean.platform.base.v2.Page;

import java.io.Serializable;
import java.util.List;

public class CouponPageInfoBean implements Serializable {
    public Page                page;
    public List<CouponInfoBean> data;

    @Override
    public String toString() {
        return "CouponPageInfoBean{" +
                       "page=" + page +
                       ", data=" + data +
                       '}';
    }
}
