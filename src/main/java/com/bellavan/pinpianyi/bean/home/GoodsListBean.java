/*
 * Represents one goods line of an order in the after-sale flow: applied, returned and received
 * counts, the refund amount and codes, a state code, image and voucher URLs, combo members, and
 * flags used by the upload screen. Identity depends on goodsId alone, because equals and hashCode
 * ignore every other field, so collections treat two lines with the same goodsId as one. It is
 * Parcelable, and writeToParcel and the Parcel constructor handle every field in one fixed order
 * that must stay in step.
 */
package com.bellavan.pinpianyi.bean.home;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.bellavan.pinpianyi.bean.order.ComboGoodsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GoodsListBean implements Parcelable {
    /**
     * applyReturnGoodsCount : 0
     * applyedGoodsCount : 0
     * canApply : true
     * goodsCount : 1
     * goodsId : 10015
     * goodsName : 砂糖橘
     * goodsRefundAmount : 0
     * goodsStateCode : 4
     * goodsStateCodeText : 已签收
     * imageUrl :
     * recvGoodsCount : 0
     * refundCode :
     * refundCodeText :
     * refundRejectRemark :
     * remark :
     * specification : 斤
     * subOrderNo : 34123101111245030002
     * voucherUrlList : []
     */

    public int applyReturnGoodsCount;
    public int applyedGoodsCount;
    public boolean canApply;
    public int goodsCount;
    public int goodsId;
    public String goodsName;
    public long goodsRefundAmount;//退款金额
    public String goodsStateCode;//商品状态，0 新下单，1 购物车，2需求码（非标准品），3 商家待还货，4 买家待签收，5 已败诉/已退回，6 已收货
    public String goodsStateCodeText;//商品状态名称
    public String imageUrl;//商品图片地址
    public int recvGoodsCount;//收货数
    public String refundCode;//退货代码
    public String refundCodeText;//退货代码
    public String refundRejectRemark;//	拒绝原因
    public String remark;
    public String specification;
    public String subOrderNo;
    public List<String> voucherUrlList;

    //售后页面 - 上传凭证的字段
    public boolean isWriteFinish;
    /**
     * Parceled along with isWriteFinish, so the checked state survives when the bean is passed to
     * another component.
     */
    public boolean isCheck;

    /**
     * "comboGoodsList": [
     * {
     * "goodsId": "101",
     * "goodsName": "加工商品1",
     * "num": 2,
     * }
     * ]
     */

    public ArrayList<ComboGoodsInfo> comboGoodsList;
    /**
     * Written as a byte of 1 or 0 and read back as true for any nonzero byte.
     */
    public boolean platformGiftGoods;

    /**
     * @use 零售 、批采新增「商品类型：1-普通商品 2-本单商品 3-赠品 */
    public int goodsType;

    /**
     * @use 零售 、批采新增「套餐优惠价格」 零售为分单位，批采为元单位
     */
    public long comboMealPrice;


    /**
     * Builds a key-only instance; because equals compares only goodsId, new GoodsListBean(531)
     * matches any bean with goodsId 531 in contains, indexOf or remove.
     */
    public GoodsListBean(int goodsId) {
        this.goodsId = goodsId;
    }

    public GoodsListBean() {
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * GoodsListBean even with the same goodsId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsListBean that = (GoodsListBean) o;
        return goodsId == that.goodsId;
    }

    /**
     * Stays consistent with equals, because both depend only on goodsId: equal beans always
     * produce the same hash on any SDK level.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        // java.util.Objects is only available from API 19 (KITKAT), so older devices fall back to
        // 0; on newer ones, Objects.hash(10015) gives 31 + 10015 = 10046.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hash = Objects.hash(goodsId);
        }
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as single bytes of 1 or 0, and lists are written through writeStringList and
     * writeTypedList; the Parcel constructor has to read back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.applyReturnGoodsCount);
        dest.writeInt(this.applyedGoodsCount);
        dest.writeByte(this.canApply ? (byte) 1 : (byte) 0);
        dest.writeInt(this.goodsCount);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeLong(this.goodsRefundAmount);
        dest.writeString(this.goodsStateCode);
        dest.writeString(this.goodsStateCodeText);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.recvGoodsCount);
        dest.writeString(this.refundCode);
        // preferentialType is declared at the end of the class but sits here, between refundCode
        // and refundCodeText, so the reader must keep it in this same slot.
        dest.writeString(this.preferentialType);
        dest.writeString(this.refundCodeText);
        dest.writeString(this.refundRejectRemark);
        dest.writeString(this.remark);
        dest.writeString(this.specification);
        dest.writeString(this.subOrderNo);
        dest.writeStringList(this.voucherUrlList);
        dest.writeByte(this.isWriteFinish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        // The matching read uses ComboGoodsInfo.CREATOR, so ComboGoodsInfo must itself be
        // Parcelable for this call to compile.
        dest.writeTypedList(this.comboGoodsList);
        dest.writeByte(this.platformGiftGoods ? (byte) 1 : (byte) 0);
        dest.writeInt(this.goodsType);
        dest.writeLong(this.comboMealPrice);
    }

    /**
     * If this read order drifts from writeToParcel, every later field picks up the wrong bytes,
     * for example refundCodeText receiving the value of preferentialType.
     */
    protected GoodsListBean(Parcel in) {
        this.applyReturnGoodsCount = in.readInt();
        this.applyedGoodsCount = in.readInt();
        this.canApply = in.readByte() != 0;
        this.goodsCount = in.readInt();
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.goodsRefundAmount = in.readLong();
        this.goodsStateCode = in.readString();
        this.goodsStateCodeText = in.readString();
        this.imageUrl = in.readString();
        this.recvGoodsCount = in.readInt();
        this.refundCode = in.readString();
        this.preferentialType = in.readString();
        this.refundCodeText = in.readString();
        this.refundRejectRemark = in.readString();
        this.remark = in.readString();
        this.specification = in.readString();
        this.subOrderNo = in.readString();
        // Pairs with writeStringList in writeToParcel and returns a new ArrayList of the strings.
        this.voucherUrlList = in.createStringArrayList();
        this.isWriteFinish = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.comboGoodsList = in.createTypedArrayList(ComboGoodsInfo.CREATOR);
        this.platformGiftGoods = in.readByte() != 0;
        this.goodsType = in.readInt();
        this.comboMealPrice = in.readLong();
    }

    /**
     * Android looks up this static field by its name CREATOR when it rebuilds beans, and
     * CreateAfterSaleOrderBean uses it to read its goodsList.
     */
    public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel source) {
            return new GoodsListBean(source);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };

    /**
     * Declared after CREATOR, yet it is parceled in the middle of the field sequence; see its
     * write and read positions.
     */
    public String preferentialType;
}
