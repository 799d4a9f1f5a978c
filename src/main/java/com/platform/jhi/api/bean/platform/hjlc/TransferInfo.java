/*
 * Read-only holder of the order, product and transfer config that open the transfer page; nothing
 * in this class sets them.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

/**
 * 转让页初始化数据：订单、产品和转让配置
 */
public class TransferInfo implements Serializable {
    private Orders orders;
    private Product product;
    private Transferconfig transferConfig;

    public Orders getOrders() {
        return orders;
    }

    public Product getProduct() {
        return product;
    }

    public Transferconfig getTransferConfig() {
        return transferConfig;
    }
}
