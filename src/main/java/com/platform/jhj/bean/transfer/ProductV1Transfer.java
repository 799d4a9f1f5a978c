/*
 * Holds a list of Transfer entries together with an online date and a status, both kept as raw
 * strings. The list reference is stored and returned as given, so it is null until set and is
 * never copied.
 */
package com.platform.jhj.bean.transfer;

import java.util.List;

public class ProductV1Transfer {
    private List<Transfer> list;
    private String onlineDate;
    private String status;

    public List<Transfer> getList() {
        return list;
    }

    public void setList(List<Transfer> list) {
        this.list = list;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
