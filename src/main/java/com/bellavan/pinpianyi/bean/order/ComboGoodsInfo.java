/*
 * Carries one goods entry of a combo package, with its prices stored in fen as longs, and lets
 * Android pass it between components as a Parcel. The protected constructor reads the fields in
 * exactly the sequence writeToParcel writes them. CREATOR rebuilds instances from that stream or
 * allocates typed arrays.
 */
package com.bellavan.pinpianyi.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从新品活动页面提交订单时组合包商品需要的参数
 */
public class ComboGoodsInfo implements Parcelable {

    public int comboChoice;//新增数字类型主字段', 直接传int类型

    public long comboPrice;//套餐价格'分

    public String goodsId;//商品ID

    public String newGoodsId;//新品商品ID'

    public String goodsName;//商品名称

    public int goodsNumber;//组合包内商品数量'

    public int goodsSellOut;//1正常，0无库存'

    public String picUrl;//图片url'

    public String sellLabel;//售价价格'

    public long sellPrice;//商品售价'分

    public String specification;//商品spu

    public ComboGoodsInfo() {
    }

    /**
     * Reads fields by position, so any field added, removed or reordered here must change
     * writeToParcel the same way, or every later value is read from the wrong place.
     */
    protected ComboGoodsInfo(Parcel in) {
        comboChoice = in.readInt();
        comboPrice = in.readLong();
        goodsId = in.readString();
        newGoodsId = in.readString();
        goodsName = in.readString();
        goodsNumber = in.readInt();
        goodsSellOut = in.readInt();
        picUrl = in.readString();
        sellLabel = in.readString();
        sellPrice = in.readLong();
        specification = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(comboChoice);
        dest.writeLong(comboPrice);
        dest.writeString(goodsId);
        dest.writeString(newGoodsId);
        dest.writeString(goodsName);
        dest.writeInt(goodsNumber);
        dest.writeInt(goodsSellOut);
        dest.writeString(picUrl);
        dest.writeString(sellLabel);
        dest.writeLong(sellPrice);
        dest.writeString(specification);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public,
     * static and final.
     */
    public static final Creator<ComboGoodsInfo> CREATOR = new Creator<ComboGoodsInfo>() {
        @Override
        public ComboGoodsInfo createFromParcel(Parcel in) {
            return new ComboGoodsInfo(in);
        }

        @Override
        public ComboGoodsInfo[] newArray(int size) {
            return new ComboGoodsInfo[size];
        }
    };
}
