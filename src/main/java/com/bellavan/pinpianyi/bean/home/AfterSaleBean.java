/*
 * Holds one after-sale bill together with its bill-type options and its goods lines, and moves the
 * whole tree through an Android Parcel. The outer writeToParcel writes the scalar fields, then the
 * two lists through each nested type's own writeToParcel, and carNum last. The protected Parcel
 * constructor reads everything back in that same order, using the nested CREATOR objects to
 * rebuild list elements. Each of the three classes keeps its own matching write/read pair, and
 * those pairs alone fix the byte layout.
 */
package com.bellavan.pinpianyi.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description : 售后单bean。
 */
public class AfterSaleBean implements Parcelable {
    public String aftersaleBillId;
    /**
     * billType is a long and goes through writeLong/readLong, unlike the String fields around it.
     */
    public long billType;
    public String billTypeText;
    public String completeTime;
    public String billTypeIcon;
    public String createTime;
    public String orderNo;
    public String refundStatusText;
    public String refundableAmount;

    public String refundableGoodsCount;
    public String deliveryOrderNo;
    /**
     * timeOut travels as a single byte, 1 for true and 0 for false; the reader treats any non-zero
     * byte as true.
     */
    public boolean timeOut;

    /**
     * carNum is declared before the lists but parcelled after them; its position in the parcel is
     * set by writeToParcel and the constructor, not by field order.
     */
    public String carNum;

    /**
     * Both lists are written with writeTypedList, so each element is stored through its nested
     * type's own writeToParcel, without a class name.
     */
    public List<BillTypeListBean> billTypeList;
    public List<GoodsInfoListBean> goodsInfoList;


    public AfterSaleBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; reading a long where a
     * String was written, or skipping one, shifts every later read and corrupts the rebuilt
     * object.
     */
    protected AfterSaleBean(Parcel in) {
        aftersaleBillId = in.readString();
        billType = in.readLong();
        billTypeText = in.readString();
        completeTime = in.readString();
        billTypeIcon = in.readString();
        createTime = in.readString();
        orderNo = in.readString();
        refundStatusText = in.readString();
        refundableAmount = in.readString();
        refundableGoodsCount = in.readString();
        deliveryOrderNo = in.readString();
        timeOut = in.readByte() != 0;
        // The nested CREATORs build each list element, and these two reads sit in the same order
        // as the two writeTypedList calls.
        billTypeList = in.createTypedArrayList(BillTypeListBean.CREATOR);
        goodsInfoList = in.createTypedArrayList(GoodsInfoListBean.CREATOR);
        carNum = in.readString();
    }

    /**
     * Write side of the layout: each field added here needs a matching read at the same position
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aftersaleBillId);
        dest.writeLong(billType);
        dest.writeString(billTypeText);
        dest.writeString(completeTime);
        dest.writeString(billTypeIcon);
        dest.writeString(createTime);
        dest.writeString(orderNo);
        dest.writeString(refundStatusText);
        dest.writeString(refundableAmount);
        dest.writeString(refundableGoodsCount);
        dest.writeString(deliveryOrderNo);
        dest.writeByte((byte) (timeOut ? 1 : 0));
        dest.writeTypedList(billTypeList);
        dest.writeTypedList(goodsInfoList);
        dest.writeString(carNum);
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a bill from a Parcel and newArray to allocate an
     * array of nulls of the requested size.
     */
    public static final Creator<AfterSaleBean> CREATOR = new Creator<AfterSaleBean>() {
        @Override
        public AfterSaleBean createFromParcel(Parcel in) {
            return new AfterSaleBean(in);
        }

        @Override
        public AfterSaleBean[] newArray(int size) {
            return new AfterSaleBean[size];
        }
    };

    /**
     * One goods line of the bill; its writeToParcel and Parcel constructor both follow the field
     * declaration order below, with canApply as a byte and voucherUrlList as a string list.
     */
    public static class GoodsInfoListBean implements Parcelable {
        /**
         * applyReturnGoodsCount : 0
         * applyedGoodsCount : 0
         * canApply : true
         * goodsCount : 0
         * goodsId : 0
         * goodsName : string
         * goodsRefundAmount : 0
         * goodsStateCodeText : string
         * imageUrl : string
         * recvGoodsCount : 0
         * refundCodeText : string
         * refundRejectRemark : string
         * remark : string
         * specification : string
         * subOrderNo : string
         * voucherUrlList : ["string"]
         */

        public int applyReturnGoodsCount;
        public int applyedGoodsCount;
        /**
         * Starts false for instances built with the no-arg constructor; unparcelling overwrites it
         * from the stored byte, where any non-zero value means true.
         */
        public boolean canApply = false;
        public int goodsCount;
        public int goodsId;
        public String goodsName;
        public int goodsRefundAmount;
        public String goodsStateCodeText;
        public String imageUrl;
        public int recvGoodsCount;
        public String refundCodeText;
        public String refundRejectRemark;
        public String remark;
        public String specification;
        public String subOrderNo;
        /**
         * Written with writeStringList and read back with createStringArrayList, so it returns as
         * an ArrayList holding the same strings.
         */
        public List<String> voucherUrlList;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.applyReturnGoodsCount);
            dest.writeInt(this.applyedGoodsCount);
            dest.writeByte(this.canApply ? (byte) 1 : (byte) 0);
            dest.writeInt(this.goodsCount);
            dest.writeInt(this.goodsId);
            dest.writeString(this.goodsName);
            dest.writeInt(this.goodsRefundAmount);
            dest.writeString(this.goodsStateCodeText);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.recvGoodsCount);
            dest.writeString(this.refundCodeText);
            dest.writeString(this.refundRejectRemark);
            dest.writeString(this.remark);
            dest.writeString(this.specification);
            dest.writeString(this.subOrderNo);
            dest.writeStringList(this.voucherUrlList);
        }

        public GoodsInfoListBean() {
        }

        /**
         * Reads in the same order writeToParcel above writes, which is also the field declaration
         * order.
         */
        protected GoodsInfoListBean(Parcel in) {
            this.applyReturnGoodsCount = in.readInt();
            this.applyedGoodsCount = in.readInt();
            this.canApply = in.readByte() != 0;
            this.goodsCount = in.readInt();
            this.goodsId = in.readInt();
            this.goodsName = in.readString();
            this.goodsRefundAmount = in.readInt();
            this.goodsStateCodeText = in.readString();
            this.imageUrl = in.readString();
            this.recvGoodsCount = in.readInt();
            this.refundCodeText = in.readString();
            this.refundRejectRemark = in.readString();
            this.remark = in.readString();
            this.specification = in.readString();
            this.subOrderNo = in.readString();
            this.voucherUrlList = in.createStringArrayList();
        }

        /**
         * The outer class passes this to createTypedArrayList to rebuild each goods line.
         */
        public static final Creator<GoodsInfoListBean> CREATOR = new Creator<GoodsInfoListBean>() {
            @Override
            public GoodsInfoListBean createFromParcel(Parcel source) {
                return new GoodsInfoListBean(source);
            }

            @Override
            public GoodsInfoListBean[] newArray(int size) {
                return new GoodsInfoListBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * String fields are wrapped in single quotes and the list prints through its own toString;
         * a null String field therefore shows as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "GoodsInfoListBean{" +
                    "applyReturnGoodsCount=" + applyReturnGoodsCount +
                    ", applyedGoodsCount=" + applyedGoodsCount +
                    ", canApply=" + canApply +
                    ", goodsCount=" + goodsCount +
                    ", goodsId=" + goodsId +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsRefundAmount=" + goodsRefundAmount +
                    ", goodsStateCodeText='" + goodsStateCodeText + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", recvGoodsCount=" + recvGoodsCount +
                    ", refundCodeText='" + refundCodeText + '\'' +
                    ", refundRejectRemark='" + refundRejectRemark + '\'' +
                    ", remark='" + remark + '\'' +
                    ", specification='" + specification + '\'' +
                    ", subOrderNo='" + subOrderNo + '\'' +
                    ", voucherUrlList=" + voucherUrlList +
                    '}';
        }
    }

    /**
     * One selectable bill type, parcelled as four Strings followed by the int position.
     */
    public static class BillTypeListBean implements Parcelable {
        /**
         * attach : string
         * codeText : string
         * codeValue : 0
         * forbiddenText : string
         */

        public String codeText;

        /**
         * codeValue is a String here even though the sample shows a number, and it is parcelled as
         * a string.
         */
        public String codeValue;
        public String attach;
        public String forbiddenText;
        /**
         * position is absent from the sample keys above but is still parcelled, last, as an int.
         */
        public int position;

        public BillTypeListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.codeText);
            dest.writeString(this.codeValue);
            dest.writeString(this.attach);
            dest.writeString(this.forbiddenText);
            dest.writeInt(this.position);
        }

        /**
         * Reads codeText, codeValue, attach, forbiddenText, then position: the order writeToParcel
         * uses, not the order of the sample comment.
         */
        protected BillTypeListBean(Parcel in) {
            this.codeText = in.readString();
            this.codeValue = in.readString();
            this.attach = in.readString();
            this.forbiddenText = in.readString();
            this.position = in.readInt();
        }

        public static final Creator<BillTypeListBean> CREATOR = new Creator<BillTypeListBean>() {
            @Override
            public BillTypeListBean createFromParcel(Parcel source) {
                return new BillTypeListBean(source);
            }

            @Override
            public BillTypeListBean[] newArray(int size) {
                return new BillTypeListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
