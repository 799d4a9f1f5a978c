/*
 * Holds vehicle details as thirteen public string fields and lets Android move them between
 * components as a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back in that same order into a new instance. The two lists must therefore change together: a
 * field added to one but not the other shifts every later value into the wrong field.
 */
package com.platform.jhi.api.bean.cimodule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  车辆信息
 */
public class CarDetail implements Parcelable {
	/**授权城市名称*/
	public String drivingCityName;
	/**授权城市代码*/
	public String drivingCityCode;
	/**发动机号*/
	public String engineNo;
	/**是否过户*/
	public String isTransfer;
	/**车型代码*/
	public String model;
	/**车牌号码*/
	public String plateNo;
	/**上牌时间*/
	public String regDate;
	/**过户时间*/
	public String transferDate;
	/**车辆VIN码*/
	public String vin;
	/**车辆ID*/
	public String id;
	/**车主*/
	public String owner;
	/**车主证件号码*/
	public String ownerIdNo;
	/**车辆所有人信息身份证上住址 */
	public String ownerAddr;

	@Override
	public int describeContents() {
		// Zero, because none of the thirteen fields is a file descriptor.
		return 0;
	}

	/**
	 * The flags argument is unused. writeString accepts null, so unset fields travel as null and
	 * are read back as null.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(drivingCityName);
		parcel.writeString(drivingCityCode);
		parcel.writeString(engineNo);
		parcel.writeString(isTransfer);
		parcel.writeString(model);
		parcel.writeString(plateNo);
		parcel.writeString(regDate);
		parcel.writeString(transferDate);
		parcel.writeString(vin);
		parcel.writeString(id);
		parcel.writeString(owner);
		parcel.writeString(ownerIdNo);
		parcel.writeString(ownerAddr);
	}

	public static final Creator<CarDetail> CREATOR = new Creator<CarDetail>() {
		@Override
		public CarDetail createFromParcel(Parcel parcel) {
			CarDetail carDetail = new CarDetail();
			carDetail.drivingCityName = parcel.readString();
			carDetail.drivingCityCode = parcel.readString();
			carDetail.engineNo = parcel.readString();
			carDetail.isTransfer = parcel.readString();
			carDetail.model = parcel.readString();
			carDetail.plateNo = parcel.readString();
			carDetail.regDate = parcel.readString();
			carDetail.transferDate = parcel.readString();
			carDetail.vin = parcel.readString();
			carDetail.id = parcel.readString();
			carDetail.owner = parcel.readString();
			carDetail.ownerIdNo = parcel.readString();
			carDetail.ownerAddr = parcel.readString();
			return carDetail;
		}

		@Override
		public CarDetail[] newArray(int size) {
			return new CarDetail[size];
		}
	};
}
