/*
 * Carries one delivery recipient's name, address, mobile and checked flag through an Android
 * Parcel; CREATOR reads the four values in the order writeToParcel writes them.
 */
package com.platform.jhi.api.bean.cimodule;

import android.os.Parcel;
import android.os.Parcelable;

public class Recipient implements Parcelable {
    public String recipient;
    public String address;
    public String recipientMobile;
    public boolean checked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(recipient);
        parcel.writeString(address);
        parcel.writeString(recipientMobile);
        // checked is stored as a single byte: 1 for true, 0 for false.
        parcel.writeByte((byte) (checked?1:0));

    }

    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel parcel) {
            Recipient recipient = new Recipient();
            recipient.recipient = parcel.readString();
            recipient.address = parcel.readString();
            recipient.recipientMobile = parcel.readString();
            // Any nonzero byte reads as true, so the 1 written for true comes back as true and the
            // 0 as false.
            recipient.checked =parcel.readByte() != 0;
            return recipient;
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };
}
