/*
 * Coupon record whose currentStatus string drives two status checks; the other members are plain
 * fields and a debug string.
 */
package com.platform.jhi.api.bean.platform.jhj;

import java.io.Serializable;

public class CouponInfoBean implements Serializable {
    public int    id;

    public int    category;
    public int    activityId;
    public String code;
    public String name;
    public String currentStatus;
    public String memberId;
    /**
     * 红包有效时间，起始
     */
    public String validBeginTime;
    /**
     * 红包有效时间，终止
     */
    public String validEndTime;

    /**
     * 使用指定资产编号
     */
    public String goodsIdList;
    /**
     * 满XX元,最小消费的钱
     */
    public double minCharge;
    /**
     * 投资期限
     */
    public String interestPeriod;
    /**
     * 优惠金额
     */
    public double amount;
    /**
     * 投资额度和
     */
    public String content;

    /**
     * 判断红包状态是否为已过期(Expire)
     */
    public boolean isExpire() {
        // Putting the constant first means a null status returns false instead of throwing. The
        // match ignores case, so "EXPIRE" and "expire" both count.
        return "Expire".equalsIgnoreCase(currentStatus);
    }

    /**
     * 判断红包状态是否为已使用(Used)或已锁定(Locked)
     */
    public boolean isUsedOrLocked() {
        // True for Used or Locked, ignoring case. A null status or any other value, such as
        // Expire, gives false, so this and isExpire are never both true for the same status.
        return "Used".equalsIgnoreCase(currentStatus) || "Locked".equalsIgnoreCase(currentStatus);
    }

    @Override
    public String toString() {
        return "CouponInfoBean{" +
                "id=" + id +
                ", category='" + category + '\'' +
                ", activityId=" + activityId +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", currentStatus='" + currentStatus + '\'' +
                ", memberId='" + memberId + '\'' +
                ", validBeginTime='" + validBeginTime + '\'' +
                ", validEndTime='" + validEndTime + '\'' +
                ", goodsIdList='" + goodsIdList + '\'' +
                ", minCharge=" + minCharge +
                ", interestPeriod='" + interestPeriod + '\'' +
                ", amount=" + amount +
                ", content='" + content + '\'' +
                '}';
    }
}
