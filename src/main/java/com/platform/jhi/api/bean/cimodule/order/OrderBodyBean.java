/*
 * Holds one page of order results as parsed from JSON: the orders plus a flag that marks the final
 * page.
 */
package com.platform.jhi.api.bean.cimodule.order;

import com.google.gson.annotations.SerializedName;
import com.platform.jhi.api.bean.cimodule.OrderData;

import java.util.List;

public class OrderBodyBean {
    /**
     * Gson fills this list from the JSON key datas.
     */
    @SerializedName(value = "datas")
    public List<OrderData> orderDatas; // 每一页的订单信息
    public boolean lastPage; // 是否为最后一页

    @Override
    public String toString() {
        return "OrderBodyBean{" +
                "orderData=" + orderDatas +
                '}';
    }
}
