/*
 * Carries nineteen coverage fields as strings and moves them through an Android Parcel.
 * writeToParcel writes them in declaration order, and CREATOR reads them back in that same order
 * into a new instance. PremiumData embeds one through writeValue, which relies on this CREATOR to
 * rebuild it. Adding, removing or reordering a field means editing both lists in step, or every
 * later value lands in the wrong field.
 */
package com.platform.jhi.api.bean.cimodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商业险险种
 */
public class CommercialDetail implements Parcelable {
    //保险险种
    public String damage;
    public String driverSeat;
    public String fixedRepair;
    public String glassBreakage;
    public String nonThirdLiability;
    public String looting;
    public String nonDamage;
    public String nonDriverSeat;
    public String nonLooting;
    public String nonPassengerSeat;
    public String nonScratch;
    public String nonSelfIgnited;
    public String nonWade;
    public String passengerSeat;
    public String scratch;
    public String selfIgnited;
    public String thirdPartyLiability;
    public String unableToFindThird;
    public String wade;

    /**
     * Zero means the parcel carries no file descriptors; every field here is a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Null fields are written as null strings and read back as
     * null, so an absent coverage stays absent after the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(damage);
        parcel.writeString(driverSeat);
        parcel.writeString(fixedRepair);
        parcel.writeString(glassBreakage);
        parcel.writeString(nonThirdLiability);
        parcel.writeString(looting);
        parcel.writeString(nonDamage);
        parcel.writeString(nonDriverSeat);
        parcel.writeString(nonLooting);
        parcel.writeString(nonPassengerSeat);
        parcel.writeString(nonScratch);
        parcel.writeString(nonSelfIgnited);
        parcel.writeString(nonWade);
        parcel.writeString(passengerSeat);
        parcel.writeString(scratch);
        parcel.writeString(selfIgnited);
        parcel.writeString(thirdPartyLiability);
        parcel.writeString(unableToFindThird);
        parcel.writeString(wade);
    }

    /**
     * Android finds this field by reflection, so it must stay public, static and named CREATOR;
     * PremiumData's readValue call reaches it through the class loader it passes.
     */
    public static final Creator<CommercialDetail> CREATOR = new Creator<CommercialDetail>() {
        @Override
        public CommercialDetail createFromParcel(Parcel parcel) {
            CommercialDetail commercialDetail = new CommercialDetail();
            commercialDetail.damage = parcel.readString();
            commercialDetail.driverSeat = parcel.readString();
            commercialDetail.fixedRepair = parcel.readString();
            commercialDetail.glassBreakage = parcel.readString();
            commercialDetail.nonThirdLiability = parcel.readString();
            commercialDetail.looting = parcel.readString();
            commercialDetail.nonDamage = parcel.readString();
            commercialDetail.nonDriverSeat = parcel.readString();
            commercialDetail.nonLooting = parcel.readString();
            commercialDetail.nonPassengerSeat = parcel.readString();
            commercialDetail.nonScratch = parcel.readString();
            commercialDetail.nonSelfIgnited = parcel.readString();
            commercialDetail.nonWade = parcel.readString();
            commercialDetail.passengerSeat = parcel.readString();
            commercialDetail.scratch = parcel.readString();
            commercialDetail.selfIgnited = parcel.readString();
            commercialDetail.thirdPartyLiability = parcel.readString();
            commercialDetail.unableToFindThird = parcel.readString();
            commercialDetail.wade = parcel.readString();
            return commercialDetail;
        }

        // Only allocates an array of the requested size; its elements stay null.
        @Override
        public CommercialDetail[] newArray(int size) {
            return new CommercialDetail[size];
        }
    };

}
