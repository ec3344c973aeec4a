/*
 * Describes one flash-sale time period as parsed from the period list response, and lets it travel
 * between Android components as a Parcel. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them, or every later field is misread.
 */
package com.bellavan.pinpianyi.view.seckill.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SecKillTImeBean implements Parcelable{
    public String endTime;
    public Integer periodStatus;//    1 未开始，2 已开始，3 已结束
    public String periodStatusDesc;//   活动状态(即时疯抢，准点开售，订阅可购)
    public String startDate;
    public String startDateStr;
    public String startTime;
    public int userRemindStatus;//0：未提醒，1已提醒
    public boolean isSel;//自定义是否选中

    protected SecKillTImeBean() {
    }

    protected SecKillTImeBean(Parcel in) {
        endTime = in.readString();
        // A leading byte records whether periodStatus was null: 0 restores null, and any other
        // value means the int follows.
        if (in.readByte() == 0) {
            periodStatus = null;
        } else {
            periodStatus = in.readInt();
        }
        periodStatusDesc = in.readString();
        startDate = in.readString();
        startDateStr = in.readString();
        startTime = in.readString();
        userRemindStatus = in.readInt();
        isSel = in.readByte() != 0;
    }

    public static final Creator<SecKillTImeBean> CREATOR = new Creator<SecKillTImeBean>() {
        @Override
        public SecKillTImeBean createFromParcel(Parcel in) {
            return new SecKillTImeBean(in);
        }

        @Override
        public SecKillTImeBean[] newArray(int size) {
            return new SecKillTImeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endTime);
        // periodStatus is an Integer, so a presence byte is written before it; passing null
        // straight to writeInt would throw a NullPointerException on unboxing.
        if (periodStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(periodStatus);
        }
        dest.writeString(periodStatusDesc);
        dest.writeString(startDate);
        dest.writeString(startDateStr);
        dest.writeString(startTime);
        dest.writeInt(userRemindStatus);
        // The boolean is written as a single byte, 1 for true and 0 for false, because the
        // constructor reads it back with readByte.
        dest.writeByte((byte) (isSel ? 1 : 0));
    }
}
