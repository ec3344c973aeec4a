/*
 * Carries one order's goods that can still be exchanged for a cash prize, as parsed from the
 * forExchange list response, and lets it travel between Android components as a Parcelable. The
 * outer bean holds the order number, an example image and a list of nested goods beans. Each level
 * writes its fields to a Parcel in a fixed order, and its Parcel constructor reads them back in
 * that same order. The nested userSelNum is the quantity the user picks, which
 * ApplyCashPrizePresenter.exchangeCreate reads to decide which goods to submit.
 */
package com.bellavan.pinpianyi.cash_prize.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApplyCashBean implements Parcelable {

    public String exchangeExampleImg;
    public String orderNo;
    public List<ShopOrderGoodsForExchangeInfoVOsBean> shopOrderGoodsForExchangeInfoVOs;

    public ApplyCashBean(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two lines would put
     * one string into the other field or misread the typed list.
     */
    public ApplyCashBean(Parcel in) {
        exchangeExampleImg = in.readString();
        orderNo = in.readString();
        shopOrderGoodsForExchangeInfoVOs = in.createTypedArrayList(ShopOrderGoodsForExchangeInfoVOsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(exchangeExampleImg);
        parcel.writeString(orderNo);
        // writeTypedList marks a null list, so createTypedArrayList on the reading side returns
        // null again rather than an empty list.
        parcel.writeTypedList(shopOrderGoodsForExchangeInfoVOs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApplyCashBean> CREATOR = new Creator<ApplyCashBean>() {
        @Override
        public ApplyCashBean createFromParcel(Parcel in) {
            return new ApplyCashBean(in);
        }

        @Override
        public ApplyCashBean[] newArray(int size) {
            return new ApplyCashBean[size];
        }
    };

    public static class ShopOrderGoodsForExchangeInfoVOsBean implements Parcelable {

        public int canExchangeNum;
        public String exchangeEndTime;
        public long exchangeGoodsUnitPrice;
        public String exchangeStartTime;
        public int goodsId;
        public String goodsName;
        public int hasExchangeNum;
        public String mainImageUrl;
        public String orderNo;
        public String orderPreferentialDetailId;
        public String specification;
        /**
         * Quantity chosen for this goods line; only values above 0 make exchangeCreate send the
         * line, as receivableExchangeNum.
         */
        public int userSelNum;

        public ShopOrderGoodsForExchangeInfoVOsBean(){}

        /**
         * Field order here must mirror writeToParcel below: four ints, one long and seven strings,
         * read in sequence.
         */
        public ShopOrderGoodsForExchangeInfoVOsBean(Parcel in) {
            canExchangeNum = in.readInt();
            exchangeEndTime = in.readString();
            exchangeGoodsUnitPrice = in.readLong();
            exchangeStartTime = in.readString();
            goodsId = in.readInt();
            goodsName = in.readString();
            hasExchangeNum = in.readInt();
            mainImageUrl = in.readString();
            orderNo = in.readString();
            orderPreferentialDetailId = in.readString();
            specification = in.readString();
            userSelNum = in.readInt();
        }

        public static final Creator<ShopOrderGoodsForExchangeInfoVOsBean> CREATOR = new Creator<ShopOrderGoodsForExchangeInfoVOsBean>() {
            @Override
            public ShopOrderGoodsForExchangeInfoVOsBean createFromParcel(Parcel in) {
                return new ShopOrderGoodsForExchangeInfoVOsBean(in);
            }

            @Override
            public ShopOrderGoodsForExchangeInfoVOsBean[] newArray(int size) {
                return new ShopOrderGoodsForExchangeInfoVOsBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(canExchangeNum);
            parcel.writeString(exchangeEndTime);
            parcel.writeLong(exchangeGoodsUnitPrice);
            parcel.writeString(exchangeStartTime);
            parcel.writeInt(goodsId);
            parcel.writeString(goodsName);
            parcel.writeInt(hasExchangeNum);
            parcel.writeString(mainImageUrl);
            parcel.writeString(orderNo);
            parcel.writeString(orderPreferentialDetailId);
            parcel.writeString(specification);
            parcel.writeInt(userSelNum);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
