/*
 * An Android Parcelable that holds total asset and transferable amount as BigDecimal, so the pair
 * can be passed through a Parcel between components.
 */
package com.platform.jhi.api.bean.platform.hjlc;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 转让仓返回的实体类
 */
public class HjlcAccount implements Parcelable {
    public BigDecimal totalAsset; // 总资产
    public BigDecimal availableAmount; // 可转让金额

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: totalAsset first,
        // then availableAmount.
        dest.writeSerializable(this.totalAsset);
        dest.writeSerializable(this.availableAmount);
    }

    public HjlcAccount() {
    }

    protected HjlcAccount(Parcel in) {
        // Each value comes back as a Serializable and is cast to BigDecimal; a null that was
        // written reads back as null.
        this.totalAsset = (BigDecimal) in.readSerializable();
        this.availableAmount = (BigDecimal) in.readSerializable();
    }

    /**
     * The Android framework uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<HjlcAccount> CREATOR = new Parcelable.Creator<HjlcAccount>() {
        @Override
        public HjlcAccount createFromParcel(Parcel source) {
            return new HjlcAccount(source);
        }

        @Override
        public HjlcAccount[] newArray(int size) {
            return new HjlcAccount[size];
        }
    };
}
