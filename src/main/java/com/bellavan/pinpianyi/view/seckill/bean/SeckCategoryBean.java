/*
 * Holds one category group offered for a flash-sale period, with a local selection flag, and
 * parcels it as two strings followed by one byte.
 */
package com.bellavan.pinpianyi.view.seckill.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SeckCategoryBean implements Parcelable {
    public String groupId;
    public String groupSimpleName;
    /**
     * This flag is not sent to the server; getGoodsInfo uses only groupId.
     */
    public boolean isSel;

    protected SeckCategoryBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; isSel comes back true for any
     * nonzero byte.
     */
    protected SeckCategoryBean(Parcel in) {
        groupId = in.readString();
        groupSimpleName = in.readString();
        isSel = in.readByte() != 0;
    }

    public static final Creator<SeckCategoryBean> CREATOR = new Creator<SeckCategoryBean>() {
        @Override
        public SeckCategoryBean createFromParcel(Parcel in) {
            return new SeckCategoryBean(in);
        }

        @Override
        public SeckCategoryBean[] newArray(int size) {
            return new SeckCategoryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupSimpleName);
        dest.writeByte((byte) (isSel ? 1 : 0));
    }
}
