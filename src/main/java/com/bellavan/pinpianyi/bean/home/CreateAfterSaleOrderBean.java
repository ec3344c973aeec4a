/*
 * Carries the data needed to create an after-sale order: bill id, bill type, order number, a
 * return freight amount and the goods list, all kept in public fields. It implements Parcelable so
 * it can pass between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and each GoodsListBean in goodsList is flattened and rebuilt by that
 * class's own Parcelable code.
 */
package com.bellavan.pinpianyi.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreateAfterSaleOrderBean implements Parcelable {

    /**
     * aftersaleBillId : AS2007021011201022
     * billType : 99
     * goodsList : [{"goodsId":531,"goodsName":"100000001","goodsStateCode":"6","goodsStateCodeText":"已收货","mainImageUrl":"IMAGES/20200310/7b7b42d096194d988d397949130b6fa4.png","goodsCode":"TEST10144","checkSpecification":"","sellPrice":"60000","canApply":true,"goodsRefundAmount":0,"goodsCount":2,"applyReturnGoodsCount":2,"applyedGoodsCount":0,"recvGoodsCount":0,"notConfirmRecvGoodsCount":0,"preferentialAllocationList":[]}]
     * orderNo : 100000000020
     * returnFreightAmount : 0
     */

    public String aftersaleBillId;
    public String billType;
    public String orderNo;
    /**
     * Kept as a long and written with writeLong, so it must be read back with readLong.
     */
    public long returnFreightAmount;


    public List<GoodsListBean> goodsList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings, then the long, then the typed list; any new field has to go into the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aftersaleBillId);
        dest.writeString(this.billType);
        dest.writeString(this.orderNo);
        dest.writeLong(this.returnFreightAmount);
        dest.writeTypedList(this.goodsList);
    }

    public CreateAfterSaleOrderBean() {
    }

    /**
     * Reached only through CREATOR; each read must match the matching write in writeToParcel in
     * both order and type.
     */
    protected CreateAfterSaleOrderBean(Parcel in) {
        this.aftersaleBillId = in.readString();
        this.billType = in.readString();
        this.orderNo = in.readString();
        this.returnFreightAmount = in.readLong();
        this.goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
    }

    /**
     * Android finds this static field by its name CREATOR when it rebuilds instances from a
     * Parcel, so its name and type must stay as they are.
     */
    public static final Parcelable.Creator<CreateAfterSaleOrderBean> CREATOR = new Parcelable.Creator<CreateAfterSaleOrderBean>() {
        @Override
        public CreateAfterSaleOrderBean createFromParcel(Parcel source) {
            return new CreateAfterSaleOrderBean(source);
        }

        @Override
        public CreateAfterSaleOrderBean[] newArray(int size) {
            return new CreateAfterSaleOrderBean[size];
        }
    };


}
