package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

/**
 * 金额统计。Returned by IRewardEngine.getTotalAmountData, which nothing calls, so it carries no
 * members.
 */
public class Account implements Serializable {
}
