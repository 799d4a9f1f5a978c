/*
 * Carries a quote's fees, start dates, vehicle identifiers and an embedded CommercialDetail
 * through an Android Parcel. writeToParcel writes fourteen values in a fixed order, and CREATOR
 * reads them back in exactly that order, so the two must change together.
 */
package com.platform.jhi.api.bean.cimodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保费数据
 */
public class PremiumData implements Parcelable {
    // 商业保费
    public String commercialFee;
    // 商业险保单起期
    public String commercialStartDate;
    // 交强险保费
    public String compulsoryFee;
    // 交强险保单起期
    public String compulsoryStartDate;
    // 投保城市名称
    public String drivingCityName;
    /**
     * A primitive int, so it reads 0 until set.
     */
    public int quoteId;
    // 保险公司代码
    public String insCompanyCode;
    public String owner;
    // 车牌号码
    public String plateNo;
    // 车辆VIN码
    public String vin;
    // 发动机号
    public String engineNo;
    // 总保费
    public String total;
    // 车船税
    public String vehicleTax;
    public CommercialDetail commercialDetail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(commercialFee);
        parcel.writeString(commercialStartDate);
        parcel.writeString(compulsoryFee);
        parcel.writeString(compulsoryStartDate);
        parcel.writeString(drivingCityName);
        // Written as an int, so readInt must sit at this same position on the read side; a string
        // read here would misalign everything after it.
        parcel.writeInt(quoteId);
        parcel.writeString(insCompanyCode);
        parcel.writeString(owner);
        parcel.writeString(plateNo);
        parcel.writeString(vin);
        parcel.writeString(engineNo);
        parcel.writeString(total);
        parcel.writeString(vehicleTax);
        // writeValue records the value's type before its contents and also accepts null, so a
        // quote without commercial cover round-trips as null.
        parcel.writeValue(commercialDetail);
    }

    public static final Creator<PremiumData> CREATOR = new Creator<PremiumData>() {
        @Override
        public PremiumData createFromParcel(Parcel parcel) {
            PremiumData premiumData = new PremiumData();
            premiumData.commercialFee = parcel.readString();
            premiumData.commercialStartDate = parcel.readString();
            premiumData.compulsoryFee = parcel.readString();
            premiumData.compulsoryStartDate = parcel.readString();
            premiumData.drivingCityName = parcel.readString();
            premiumData.quoteId = parcel.readInt();
            premiumData.insCompanyCode = parcel.readString();
            premiumData.owner = parcel.readString();
            premiumData.plateNo = parcel.readString();
            premiumData.vin = parcel.readString();
            premiumData.engineNo = parcel.readString();
            premiumData.total = parcel.readString();
            premiumData.vehicleTax = parcel.readString();
            // readValue needs a class loader that can see CommercialDetail in order to find its
            // CREATOR. The cast holds because only a CommercialDetail or null was written.
            premiumData.commercialDetail = (CommercialDetail) parcel.readValue(
                    CommercialDetail.class.getClassLoader());
            return premiumData;
        }

        @Override
        public PremiumData[] newArray(int size) {
            return new PremiumData[size];
        }
    };
}
