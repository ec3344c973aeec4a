/*
 * Holds one goods row with its prices, count and selection flag, and implements Parcelable so it
 * can be passed between Android components.
 */
package com.bellavan.pinpianyi.view.purchase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SmoothlyBuyGoodsFormat implements Parcelable {
    public String goodsId;
    public String mainImageUrl;
    public String goodsName;
    public String specification;
    public int goodsCount;
    /**
     * Prices are kept as long values, and nothing in this class converts their unit.
     */
    public long sellPrice;
    public long crossOutPrice;
    public boolean isSel;

    public SmoothlyBuyGoodsFormat() {
    }

    public SmoothlyBuyGoodsFormat(String goodsId, String mainImageUrl, String goodsName, String specification, int goodsCount, long sellPrice, long crossOutPrice, boolean isSel) {
        this.goodsId = goodsId;
        this.mainImageUrl = mainImageUrl;
        this.goodsName = goodsName;
        this.specification = specification;
        this.goodsCount = goodsCount;
        this.sellPrice = sellPrice;
        this.crossOutPrice = crossOutPrice;
        this.isSel = isSel;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method but not the other would shift every later read.
     */
    protected SmoothlyBuyGoodsFormat(Parcel in) {
        goodsId = in.readString();
        mainImageUrl = in.readString();
        goodsName = in.readString();
        specification = in.readString();
        goodsCount = in.readInt();
        sellPrice = in.readLong();
        crossOutPrice = in.readLong();
        // The boolean travels as one byte, so any non-zero byte reads back as true, matching the 1
        // or 0 written below.
        isSel = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; the platform uses it to rebuild single instances and typed arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<SmoothlyBuyGoodsFormat> CREATOR = new Parcelable.Creator<SmoothlyBuyGoodsFormat>() {
        @Override
        public SmoothlyBuyGoodsFormat createFromParcel(Parcel in) {
            return new SmoothlyBuyGoodsFormat(in);
        }

        @Override
        public SmoothlyBuyGoodsFormat[] newArray(int size) {
            return new SmoothlyBuyGoodsFormat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(mainImageUrl);
        dest.writeString(goodsName);
        dest.writeString(specification);
        dest.writeInt(goodsCount);
        dest.writeLong(sellPrice);
        dest.writeLong(crossOutPrice);
        dest.writeByte((byte) (isSel ? 1 : 0));
    }
}
