/*
 * Parcelable result of a pick-up commit: a success flag and a long price.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

import android.os.Parcel;
import android.os.Parcelable;

public class CommitPickUpGoodsBean implements Parcelable {
    public boolean orderSuccess;

    public long todayPickUpPrice;

    protected CommitPickUpGoodsBean() {
    }


    /**
     * Reads in the exact order writeToParcel writes: one byte for the flag, then the long; any
     * byte other than 0 becomes true.
     */
    protected CommitPickUpGoodsBean(Parcel in) {
        orderSuccess = in.readByte() != 0;
        todayPickUpPrice = in.readLong();
    }

    public static final Creator<CommitPickUpGoodsBean> CREATOR = new Creator<CommitPickUpGoodsBean>() {
        @Override
        public CommitPickUpGoodsBean createFromParcel(Parcel in) {
            return new CommitPickUpGoodsBean(in);
        }

        @Override
        public CommitPickUpGoodsBean[] newArray(int size) {
            return new CommitPickUpGoodsBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for true and 0 for false, matching the read side.
        dest.writeByte((byte) (orderSuccess ? 1 : 0));
        dest.writeLong(todayPickUpPrice);
    }
}
