/*
 * Holds eleven string fields describing a goods entry and implements Parcelable so it can travel
 * between Android components in an Intent or Bundle. A parcel stores values by position, not by
 * name. writeToParcel and the Parcel constructor must therefore handle the fields in the same
 * order. Android rebuilds instances through CREATOR, which calls that constructor.
 */
package com.bellavan.pinpianyi.view.compensate.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyGoodsBean implements Parcelable {
    public String accessibleGoodsNum;
    public String createOrderTime;
    public String goodsId;
    public String goodsImg;
    public String goodsName;
    public String goodsUnitPrice;
    public String orderNo;
    public String payAmount;
    public String preferentialId;
    public String suborderDetailId;
    public String subtotalPreferentialAmount;

    /**
     * Leaves every field null. Because it is protected, only this package and subclasses can call
     * it.
     */
    protected ApplyGoodsBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both methods, or every later value shifts into the wrong field.
     */
    protected ApplyGoodsBean(Parcel in) {
        accessibleGoodsNum = in.readString();
        createOrderTime = in.readString();
        goodsId = in.readString();
        goodsImg = in.readString();
        goodsName = in.readString();
        goodsUnitPrice = in.readString();
        orderNo = in.readString();
        payAmount = in.readString();
        preferentialId = in.readString();
        suborderDetailId = in.readString();
        subtotalPreferentialAmount = in.readString();
    }

    public static final Creator<ApplyGoodsBean> CREATOR = new Creator<ApplyGoodsBean>() {
        @Override
        public ApplyGoodsBean createFromParcel(Parcel in) {
            return new ApplyGoodsBean(in);
        }

        @Override
        public ApplyGoodsBean[] newArray(int size) {
            return new ApplyGoodsBean[size];
        }
    };

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString and readString keep nulls, so a field that was never set comes back null on the
     * other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessibleGoodsNum);
        dest.writeString(createOrderTime);
        dest.writeString(goodsId);
        dest.writeString(goodsImg);
        dest.writeString(goodsName);
        dest.writeString(goodsUnitPrice);
        dest.writeString(orderNo);
        dest.writeString(payAmount);
        dest.writeString(preferentialId);
        dest.writeString(suborderDetailId);
        dest.writeString(subtotalPreferentialAmount);
    }
}
