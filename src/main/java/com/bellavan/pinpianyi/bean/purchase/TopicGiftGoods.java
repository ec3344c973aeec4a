/*
 * Holds a gift-goods entry for a topic rule and implements Parcelable, so instances can be packed
 * into an Android Parcel, for example inside an Intent or a Bundle. writeToParcel writes the rule
 * fields (topicId, ruleId, topicRuleId, ruleType, gradientValue) and then the gift fields in a
 * fixed order. The Parcel constructor reads them back in that same order, and CREATOR is the hook
 * Android uses to rebuild single instances and arrays.
 */
package com.bellavan.pinpianyi.bean.purchase;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicGiftGoods implements Parcelable {
    //赠品商品ID
    public String giftGoodsId;
    //赠品商品图片
    public String imageUrl;
    //赠品商品名称
    public String giftGoodsName;
    //赠品商品规格
    public String specification;
    //赠品商品数量
    public int giftGoodsNum;
    //赠品商品库存状态 0-无库存 1-有库存
    public int giftGoodsStatus;
    //赠品商品是否领用 true-领取
    public boolean giftGoodsObtain;
    //赠品商品库存数量
    public int giftGoodsStock;
    //赠品可领用文本 如 满888.00元可领用
    public String gradientText;
    //赠品商品名称
    public String goodsName;
    //已领取的赠品来自哪个商品 如水果组 0 大白菜 0
    public String obtainedGiftsCount;
    //赠品触发商品 是否选中
    public boolean isSel;
    public String topicId;
    public String ruleId;
    public String topicRuleId;
    public int ruleType;//'(2-满赠 3-赠送整件) '
    public String gradientValue;//'阶梯值';'(atrule_type = 2 时为满赠货品,atrule_type = 3 时为'触发赠送商品Id+触发赠送商品Num 如exGoodsId=3&exGoodsNum=6')'



    /**
     * Protected, so only subclasses and the same package can create an empty instance, with every
     * field at its default.
     */
    protected TopicGiftGoods() {
    }

    /**
     * Reads must match writeToParcel in order and type, field for field. Swapping two reads, for
     * example ruleType and gradientValue, would read an int where a string was written, and every
     * later field would shift.
     */
    protected TopicGiftGoods(Parcel in) {
        topicId = in.readString();
        ruleId = in.readString();
        topicRuleId = in.readString();
        ruleType = in.readInt();
        gradientValue = in.readString();
        giftGoodsId = in.readString();
        imageUrl = in.readString();
        giftGoodsName = in.readString();
        specification = in.readString();
        giftGoodsNum = in.readInt();
        giftGoodsStatus = in.readInt();
        // Booleans travel as one byte, with 1 for true; any nonzero byte is read back as true.
        giftGoodsObtain = in.readByte() != 0;
        giftGoodsStock = in.readInt();
        gradientText = in.readString();
        goodsName = in.readString();
        obtainedGiftsCount = in.readString();
        isSel = in.readByte() != 0;
    }

    /**
     * Android finds this through reflection when unparceling, so it must stay public static final
     * and keep the name CREATOR.
     */
    public static final Creator<TopicGiftGoods> CREATOR = new Creator<TopicGiftGoods>() {
        @Override
        public TopicGiftGoods createFromParcel(Parcel in) {
            return new TopicGiftGoods(in);
        }

        @Override
        public TopicGiftGoods[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new TopicGiftGoods[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(ruleId);
        dest.writeString(topicRuleId);
        dest.writeInt(ruleType);
        dest.writeString(gradientValue);
        dest.writeString(giftGoodsId);
        dest.writeString(imageUrl);
        dest.writeString(giftGoodsName);
        dest.writeString(specification);
        dest.writeInt(giftGoodsNum);
        dest.writeInt(giftGoodsStatus);
        dest.writeByte((byte) (giftGoodsObtain ? 1 : 0));
        dest.writeInt(giftGoodsStock);
        dest.writeString(gradientText);
        dest.writeString(goodsName);
        dest.writeString(obtainedGiftsCount);
        dest.writeByte((byte) (isSel ? 1 : 0));
    }
}
