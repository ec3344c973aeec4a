/*
 * Parcelable confirmation of a pick-up: lists of delivery rules and goods lines, a pre-sale id and
 * order number, SKU counts and a long take amount. The outer writeToParcel writes both lists with
 * writeTypedList, and the outer Parcel constructor rebuilds them through each nested class's
 * CREATOR, so the nested and outer layouts must both stay in step. Each class reads its fields in
 * exactly the order it writes them.
 */
package com.bellavan.pinpianyi.bean.pre_sell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PickUpGoodsConfirmBean implements Parcelable {

    public ArrayList<DeliverRuleListBean> deliverRuleList;
    public ArrayList<PickUpGoodsConfirmsBean> pickUpGoodsConfirms;

    public int preSellId;
    public String preSellOrderNo;

    public int skuCount;
    public int skuTypeCount;

    public long takeAmount;

    public PickUpGoodsConfirmBean() {

    }

    /**
     * Reads the lists first, then the scalars, mirroring writeToParcel; createTypedArrayList uses
     * the nested CREATOR to build each element, and a list written as null comes back null.
     */
    protected PickUpGoodsConfirmBean(Parcel in) {
        deliverRuleList = in.createTypedArrayList(DeliverRuleListBean.CREATOR);
        pickUpGoodsConfirms = in.createTypedArrayList(PickUpGoodsConfirmsBean.CREATOR);
        preSellId = in.readInt();
        preSellOrderNo = in.readString();
        skuCount = in.readInt();
        skuTypeCount = in.readInt();
        takeAmount = in.readLong();
    }

    public static final Creator<PickUpGoodsConfirmBean> CREATOR = new Creator<PickUpGoodsConfirmBean>() {
        @Override
        public PickUpGoodsConfirmBean createFromParcel(Parcel in) {
            return new PickUpGoodsConfirmBean(in);
        }

        @Override
        public PickUpGoodsConfirmBean[] newArray(int size) {
            return new PickUpGoodsConfirmBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: deliverRuleList, pickUpGoodsConfirms, preSellId,
     * preSellOrderNo, skuCount, skuTypeCount, takeAmount. A new field must be added at the same
     * position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(deliverRuleList);
        dest.writeTypedList(pickUpGoodsConfirms);
        dest.writeInt(preSellId);
        dest.writeString(preSellOrderNo);
        dest.writeInt(skuCount);
        dest.writeInt(skuTypeCount);
        dest.writeLong(takeAmount);
    }


    /**
     * One delivery rule as a code and text pair; its no-arg constructor is protected, so outside
     * the package only subclasses or the Parcel path create instances.
     */
    public static class DeliverRuleListBean implements Parcelable {
        public String deliverRuleCode;
        public String deliverRuleText;

        protected DeliverRuleListBean() {
        }

        protected DeliverRuleListBean(Parcel in) {
            deliverRuleCode = in.readString();
            deliverRuleText = in.readString();
        }

        public static final Creator<DeliverRuleListBean> CREATOR = new Creator<DeliverRuleListBean>() {
            @Override
            public DeliverRuleListBean createFromParcel(Parcel in) {
                return new DeliverRuleListBean(in);
            }

            @Override
            public DeliverRuleListBean[] newArray(int size) {
                return new DeliverRuleListBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deliverRuleCode);
            dest.writeString(deliverRuleText);
        }
    }

    public static class PickUpGoodsConfirmsBean implements Parcelable {
        public int goodsCount;
        public int goodsId;
        public String goodsImages;
        public String goodsName;
        public String goodsPacketUnit;
        public String specification;
        public int takeCount;

        public PickUpGoodsConfirmsBean() {
        }

        /**
         * Reads ints and strings in the order writeToParcel writes them: goodsCount, goodsId,
         * goodsImages, goodsName, goodsPacketUnit, specification, takeCount.
         */
        protected PickUpGoodsConfirmsBean(Parcel in) {
            goodsCount = in.readInt();
            goodsId = in.readInt();
            goodsImages = in.readString();
            goodsName = in.readString();
            goodsPacketUnit = in.readString();
            specification = in.readString();
            takeCount = in.readInt();
        }

        public static final Creator<PickUpGoodsConfirmsBean> CREATOR = new Creator<PickUpGoodsConfirmsBean>() {
            @Override
            public PickUpGoodsConfirmsBean createFromParcel(Parcel in) {
                return new PickUpGoodsConfirmsBean(in);
            }

            @Override
            public PickUpGoodsConfirmsBean[] newArray(int size) {
                return new PickUpGoodsConfirmsBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Swapping two writes of the same type, such as goodsCount and takeCount, would not fail
         * but would silently exchange their values on the read side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goodsCount);
            dest.writeInt(goodsId);
            dest.writeString(goodsImages);
            dest.writeString(goodsName);
            dest.writeString(goodsPacketUnit);
            dest.writeString(specification);
            dest.writeInt(takeCount);
        }

    }
}
