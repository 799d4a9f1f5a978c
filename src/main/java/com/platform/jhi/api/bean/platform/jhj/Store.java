/*
 * Store is a plain record of one shop's id, name, address, phone, image, city, distance, location
 * and opening hours, all as public fields. It can be passed as a Parcelable or Serializable. The
 * parcel is a fixed sequence that writeToParcel produces and the protected constructor consumes in
 * the same order, with CREATOR linking the two.
 */
package com.platform.jhi.api.bean.platform.jhj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <p>Description: [门店实体]<br>
 */
public class Store implements Parcelable, Serializable {

    /**
     * The only numeric field, written with writeLong. Every other field goes through writeString,
     * so null strings survive the round trip.
     */
    public long id;
    public String name;
    public String address;
    public String tel;
    public String avatar;
    public String city;
    public String distance;
    public String location;
    public String businessHours;

    public Store() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. Any field added, removed or moved here must change
        // at the same position in Store(Parcel).
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.tel);
        dest.writeString(this.avatar);
        dest.writeString(this.city);
        dest.writeString(this.distance);
        dest.writeString(this.location);
        dest.writeString(this.businessHours);
    }

    public static final Parcelable.Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(android.os.Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };

    /**
     * Used only through CREATOR. It reads fields in exactly the order writeToParcel wrote them, so
     * a mismatch would shift every later value into the wrong field.
     */
    protected Store(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
        this.avatar = in.readString();
        this.city = in.readString();
        this.distance = in.readString();
        this.location = in.readString();
        this.businessHours = in.readString();
    }
}
