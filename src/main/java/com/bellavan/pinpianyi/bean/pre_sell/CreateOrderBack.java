/*
 * Parcelable holder of five strings returned when an order is created: two pay fields, two amounts
 * and the order number.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderBack implements Parcelable {
    public String aliPay;
    public String orderAmount;
    public String orderNo;
    public String paymentAmount;
    public String weChat;

    /**
     * Reads the five strings in the same order writeToParcel writes them; reordering either side
     * shifts every field, so orderNo could land in orderAmount.
     */
    protected CreateOrderBack(Parcel in) {
        aliPay = in.readString();
        orderAmount = in.readString();
        orderNo = in.readString();
        paymentAmount = in.readString();
        weChat = in.readString();
    }

    public static final Creator<CreateOrderBack> CREATOR = new Creator<CreateOrderBack>() {
        @Override
        public CreateOrderBack createFromParcel(Parcel in) {
            return new CreateOrderBack(in);
        }

        @Override
        public CreateOrderBack[] newArray(int size) {
            return new CreateOrderBack[size];
        }
    };

    /**
     * The public no-arg constructor leaves every field null, for callers that set fields directly.
     */
    public CreateOrderBack() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aliPay);
        dest.writeString(orderAmount);
        dest.writeString(orderNo);
        dest.writeString(paymentAmount);
        dest.writeString(weChat);
    }


}
