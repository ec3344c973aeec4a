/*
 * Detail view of one after-sale bill, carried through an Android Parcel. Amounts, counts and
 * remaining minutes are longs, and times and texts are Strings. It also holds a list of goods
 * lines and two booleans. The Parcel constructor reads exactly the sequence writeToParcel writes,
 * with goodsDetail rebuilt by GoodsListBean.CREATOR and the two booleans stored as bytes at the
 * end.
 */
package com.bellavan.pinpianyi.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Description : 售后单详情。
 */
public class BackOrderDetailBean implements Parcelable {

    /**
     * actualRefundAmount : 0
     * aftersaleBillId : 0
     * applyGoodsKind : 0
     * applyRefundCount : 0
     * actualTotalAmount : 0
     * applyRefundTime : string
     * createTime : string
     * orderNo : string
     * orderRefundTime : string
     * refundCompleteTime : string
     * refundRemainingMinute : 4
     * refundRemainingTimeText : string
     * refundStatus : 0
     * refundStatusDesc : string
     * refundStatusText : string
     * billType : string
     */


    public long actualRefundAmount;
    public String aftersaleBillId;
    public long applyGoodsKind;
    public long applyRefundCount;
    public long actualTotalAmount;
    public String applyRefundTime;
    public String createTime;
    public String orderNo;
    public String orderRefundTime;
    public String refundCompleteTime;
    public long refundRemainingMinute;
    public String refundRemainingTimeText;
    public long refundStatus;
    public String refundStatusDesc;
    public String refundStatusText;
    public String billType;

    /**
     * refundableAmount and returnFreightAmount are parcelled right after billType and before
     * deliveryOrderNo; neither appears in the sample key list above.
     */
    public long refundableAmount;

    public long returnFreightAmount;

    public String deliveryOrderNo;

    /**
     * Written with writeTypedList, so elements are stored without class names and read back by
     * GoodsListBean.CREATOR into a new ArrayList.
     */
    public ArrayList<GoodsListBean> goodsDetail;


    /**
     * Each flag travels as one byte, 1 or 0, and the two are the last values in the parcel.
     */
    public boolean timeView;
    public boolean updateButton;

    public BackOrderDetailBean() {
    }

    /**
     * Any field added must be read here at the same position it is written in writeToParcel; a
     * mismatch, such as reading a long where a String sits, shifts every later read.
     */
    protected BackOrderDetailBean(Parcel in) {
        actualRefundAmount = in.readLong();
        aftersaleBillId = in.readString();
        applyGoodsKind = in.readLong();
        applyRefundCount = in.readLong();
        actualTotalAmount = in.readLong();
        applyRefundTime = in.readString();
        createTime = in.readString();
        orderNo = in.readString();
        orderRefundTime = in.readString();
        refundCompleteTime = in.readString();
        refundRemainingMinute = in.readLong();
        refundRemainingTimeText = in.readString();
        refundStatus = in.readLong();
        refundStatusDesc = in.readString();
        refundStatusText = in.readString();
        billType = in.readString();
        refundableAmount = in.readLong();
        returnFreightAmount = in.readLong();
        deliveryOrderNo = in.readString();
        goodsDetail = in.createTypedArrayList(GoodsListBean.CREATOR);
        timeView = in.readByte() != 0;
        updateButton = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild the bill and newArray to allocate an array of
     * nulls for typed-array reads.
     */
    public static final Creator<BackOrderDetailBean> CREATOR = new Creator<BackOrderDetailBean>() {
        @Override
        public BackOrderDetailBean createFromParcel(Parcel in) {
            return new BackOrderDetailBean(in);
        }

        @Override
        public BackOrderDetailBean[] newArray(int size) {
            return new BackOrderDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes, not the field names, defines the parcel format, so reordering
     * here without the constructor breaks unparcelling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(actualRefundAmount);
        parcel.writeString(aftersaleBillId);
        parcel.writeLong(applyGoodsKind);
        parcel.writeLong(applyRefundCount);
        parcel.writeLong(actualTotalAmount);
        parcel.writeString(applyRefundTime);
        parcel.writeString(createTime);
        parcel.writeString(orderNo);
        parcel.writeString(orderRefundTime);
        parcel.writeString(refundCompleteTime);
        parcel.writeLong(refundRemainingMinute);
        parcel.writeString(refundRemainingTimeText);
        parcel.writeLong(refundStatus);
        parcel.writeString(refundStatusDesc);
        parcel.writeString(refundStatusText);
        parcel.writeString(billType);
        parcel.writeLong(refundableAmount);
        parcel.writeLong(returnFreightAmount);
        parcel.writeString(deliveryOrderNo);
        parcel.writeTypedList(goodsDetail);
        parcel.writeByte((byte) (timeView ? 1 : 0));
        parcel.writeByte((byte) (updateButton ? 1 : 0));
    }
}
