/*
 * Carries the result of a submitted transfer between Android components as a Parcelable.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 转让提交成功返回的实体类
 */
public class TransferSucceedBack implements Parcelable {
    private String productName;
    private BigDecimal amount; // 转让金额
    private String discountscale; // 折让比例
    private BigDecimal income; // 预计收益
    private BigDecimal fee; // 转让费
    private String tansferNum; // 转让编号

    public String getProductName() {
        return productName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getDiscountscale() {
        return discountscale;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public String getTansferNum() {
        return tansferNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productName);
        // BigDecimal has no Parcel method of its own, so it is written as a Serializable; a null
        // value is written as null and read back as null.
        dest.writeSerializable(this.amount);
        dest.writeString(this.discountscale);
        dest.writeSerializable(this.income);
        dest.writeSerializable(this.fee);
        dest.writeString(this.tansferNum);
    }

    public TransferSucceedBack() {
    }

    /**
     * Reads must mirror writeToParcel exactly: strings and serializables alternate in the same
     * order, and swapping any two would feed one field's bytes to the wrong reader or fail the
     * BigDecimal cast.
     */
    protected TransferSucceedBack(Parcel in) {
        this.productName = in.readString();
        this.amount = (BigDecimal) in.readSerializable();
        this.discountscale = in.readString();
        this.income = (BigDecimal) in.readSerializable();
        this.fee = (BigDecimal) in.readSerializable();
        this.tansferNum = in.readString();
    }

    public static final Parcelable.Creator<TransferSucceedBack> CREATOR = new Parcelable.Creator<TransferSucceedBack>() {
        @Override
        public TransferSucceedBack createFromParcel(Parcel source) {
            return new TransferSucceedBack(source);
        }

        @Override
        public TransferSucceedBack[] newArray(int size) {
            return new TransferSucceedBack[size];
        }
    };
}
