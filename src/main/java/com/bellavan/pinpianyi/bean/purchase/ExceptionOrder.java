/*
 * Carries a spellId and goods name across Android Parcels. writeToParcel writes the int and then
 * the string, and the Parcel constructor reads them back in that order.
 */
package com.bellavan.pinpianyi.bean.purchase;

import android.os.Parcel;
import android.os.Parcelable;

public class ExceptionOrder implements Parcelable {
    public int spellId;
    public String goodsName;

    public ExceptionOrder() {
    }

    /**
     * Reads in the order writeToParcel writes, so any new field must be added at the same position
     * in both methods.
     */
    protected ExceptionOrder(Parcel in) {
        spellId = in.readInt();
        goodsName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spellId);
        dest.writeString(goodsName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExceptionOrder> CREATOR = new Creator<ExceptionOrder>() {
        @Override
        public ExceptionOrder createFromParcel(Parcel in) {
            return new ExceptionOrder(in);
        }

        @Override
        public ExceptionOrder[] newArray(int size) {
            return new ExceptionOrder[size];
        }
    };
}
