package com.platform.jhi.api.bean.platform.hjlc;

import java.io.Serializable;

/**
 * 结算信息。Nothing reads its contents; it is carried by AgentBaseInfo.
 */
public class ClosingInfo implements Serializable {
}
