/*
 * A Parcelable record of one push notification, holding its message id, link url, memo, and
 * whether it carries a message and was clicked. PushIntentService stores it in NotifyEventStore
 * and attaches it to the notification's intent as an extra.
 */
package com.platform.jhj.module.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NotifyEvent implements Parcelable {
    public int msgID;
    public String url;
    public String memo;
    public boolean hasMsg;
    public boolean isClick = false;

    public NotifyEvent() {
    }

    public NotifyEvent(int msgID, boolean hasMsg, String url, String memo) {
        this.msgID = msgID;
        this.hasMsg = hasMsg;
        this.url = url;
        this.memo = memo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, hasMsg, url, isClick,
     * memo). Changing one side alone shifts every later field.
     */
    protected NotifyEvent(Parcel in) {
        msgID = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        hasMsg = in.readByte() != 0;
        url = in.readString();
        isClick = in.readByte() != 0;
        memo = in.readString();

    }

    public static final Creator<NotifyEvent> CREATOR = new Creator<NotifyEvent>() {


        @Override
        public NotifyEvent createFromParcel(Parcel in) {
            // Delegates to the helper methods declared inside this anonymous Creator.
            return newEvent(in);
        }

        @Override
        public NotifyEvent[] newArray(int size) {
            return newEventArray(size);
        }

    public NotifyEvent newEvent(Parcel in) {
        return new NotifyEvent(in);
    }

    public NotifyEvent[] newEventArray(int size) {
        return new NotifyEvent[size];
    }

    };

    public boolean hasMemo() {
        // True only for a non-null, non-empty memo. A memo missing from the push JSON arrives as
        // "" from optString, so the result is false.
        return !TextUtils.isEmpty(memo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgID);
        dest.writeByte((byte) (hasMsg ? 1 : 0));
        dest.writeString(url);
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeString(memo);
    }
}
