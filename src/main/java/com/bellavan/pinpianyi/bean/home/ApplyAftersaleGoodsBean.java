/*
 * Carries the goods query result for an after-sale application: a freight amount, a goods list,
 * and two lists of code/text options, all moved through an Android Parcel. writeToParcel and the
 * Parcel constructor share one field order. goodsList uses Parcel's generic list methods, while
 * the two option lists use typed lists rebuilt by their nested CREATORs.
 */
package com.bellavan.pinpianyi.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 售后单申请-商品查询
 */
public class ApplyAftersaleGoodsBean implements Parcelable {
    public long returnFreightAmount;
    public List<GoodsListBean> goodsList;
    public ArrayList<GoodsStateBean> goodsState;
    public ArrayList<RefundCodeBean> refundCode;

    public ApplyAftersaleGoodsBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.returnFreightAmount);
        // writeList stores each element as a generic value tagged with its type, unlike the two
        // typed lists below, which store only field data.
        dest.writeList(this.goodsList);
        dest.writeTypedList(this.goodsState);
        dest.writeTypedList(this.refundCode);
    }

    protected ApplyAftersaleGoodsBean(Parcel in) {
        this.returnFreightAmount = in.readLong();
        // A fresh list is assigned before readList fills it, so goodsList is never null after
        // unparcelling; readList uses GoodsListBean's class loader to resolve the element class
        // recorded in the parcel.
        this.goodsList = new ArrayList<GoodsListBean>();
        in.readList(this.goodsList, GoodsListBean.class.getClassLoader());
        // These reads must keep the write order: freight, goods, goodsState, then refundCode.
        this.goodsState = in.createTypedArrayList(GoodsStateBean.CREATOR);
        this.refundCode = in.createTypedArrayList(RefundCodeBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApplyAftersaleGoodsBean> CREATOR = new Creator<ApplyAftersaleGoodsBean>() {
        @Override
        public ApplyAftersaleGoodsBean createFromParcel(Parcel source) {
            return new ApplyAftersaleGoodsBean(source);
        }

        @Override
        public ApplyAftersaleGoodsBean[] newArray(int size) {
            return new ApplyAftersaleGoodsBean[size];
        }
    };

    /**
     * Code/text pair for one refund reason; the two-argument constructor builds one locally, and
     * the Parcel pair writes codeText then codeValue.
     */
    public static class RefundCodeBean implements Parcelable {
        /**
         * codeText : 餐具有异味
         * codeValue : 90
         */
        public String codeText;
        /**
         * codeValue is kept as a String, so a sample value such as 90 arrives as text.
         */
        public String codeValue;

        public RefundCodeBean(String codeText, String codeValue) {
            this.codeText = codeText;
            this.codeValue = codeValue;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.codeText);
            dest.writeString(this.codeValue);
        }

        public RefundCodeBean() {
        }

        protected RefundCodeBean(Parcel in) {
            this.codeText = in.readString();
            this.codeValue = in.readString();
        }

        public static final Creator<RefundCodeBean> CREATOR = new Creator<RefundCodeBean>() {
            @Override
            public RefundCodeBean createFromParcel(Parcel source) {
                return new RefundCodeBean(source);
            }

            @Override
            public RefundCodeBean[] newArray(int size) {
                return new RefundCodeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Same shape and parcel layout as RefundCodeBean, codeText then codeValue, but kept as its own
     * type for the goods-state options.
     */
    public static class GoodsStateBean implements Parcelable {
        /**
         * codeText : 包装有破损
         * codeValue : 40
         */
        public String codeText;
        public String codeValue;

        public GoodsStateBean(String codeText, String codeValue) {
            this.codeText = codeText;
            this.codeValue = codeValue;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.codeText);
            dest.writeString(this.codeValue);
        }

        public GoodsStateBean() {
        }

        protected GoodsStateBean(Parcel in) {
            this.codeText = in.readString();
            this.codeValue = in.readString();
        }

        public static final Creator<GoodsStateBean> CREATOR = new Creator<GoodsStateBean>() {
            @Override
            public GoodsStateBean createFromParcel(Parcel source) {
                return new GoodsStateBean(source);
            }

            @Override
            public GoodsStateBean[] newArray(int size) {
                return new GoodsStateBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
