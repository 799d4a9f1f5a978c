/*
 * Serializable pair of counts: the total and yesterday's count.
 */
package com.platform.jhi.api.bean.platform.jhj;

import java.io.Serializable;

public class AgentTeamCount implements Serializable {

    public int total;
    /**
     * 昨日人数
     */
    public int yesterdayCount;
}
