/*
 * Describes one rule of a topic: its tag text, remark, gift goods and gift choice count, with a
 * flag for whether it is taken. It is Parcelable so it can move between components. The Parcel
 * constructor reads the fields in the exact order writeToParcel writes them, starting with
 * chooseGiftCount. The gift list comes last, as a typed list.
 */
package com.bellavan.pinpianyi.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;

import java.util.ArrayList;

public class ThresholdList implements Parcelable {
    public ArrayList<TopicGiftGoods> topicGiftGoods;//优惠专门
    public String thresholdTag;//首行文案
    public String ruleId;//规则ID
    public String topicId;//专题ID
    public String remark;//规则备注
    public boolean isSel;//是否已领取
    public int chooseGiftCount;//选择礼品个数

    protected ThresholdList() {
    }

    protected ThresholdList(Parcel in) {
        chooseGiftCount = in.readInt();
        topicId = in.readString();
        ruleId = in.readString();
        thresholdTag = in.readString();
        remark = in.readString();
        isSel = in.readByte() != 0;
        // createTypedArrayList rebuilds each TopicGiftGoods through that class's CREATOR; it is
        // the counterpart of writeTypedList in writeToParcel.
        topicGiftGoods = in.createTypedArrayList(TopicGiftGoods.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chooseGiftCount);
        dest.writeString(topicId);
        dest.writeString(ruleId);
        dest.writeString(thresholdTag);
        dest.writeString(remark);
        // isSel is stored as a single byte, 1 for true and 0 for false, and is read back as true
        // for any nonzero byte.
        dest.writeByte((byte) (isSel ? 1 : 0));
        dest.writeTypedList(topicGiftGoods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThresholdList> CREATOR = new Creator<ThresholdList>() {
        @Override
        public ThresholdList createFromParcel(Parcel in) {
            return new ThresholdList(in);
        }

        @Override
        public ThresholdList[] newArray(int size) {
            return new ThresholdList[size];
        }
    };
}
