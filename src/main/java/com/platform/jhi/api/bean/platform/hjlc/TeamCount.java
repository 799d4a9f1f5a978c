/*
 * A serializable pair of int team counts with getters and setters; each is 0 until set.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

public class TeamCount implements Serializable {
    private int total; //我的团队总计
    private int yesterdayCount; // 昨日新增人数

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getYesterdayCount() {
        return yesterdayCount;
    }

    public void setYesterdayCount(int yesterdayCount) {
        this.yesterdayCount = yesterdayCount;
    }
}
