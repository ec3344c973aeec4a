/*
 * Main record of a scan coupon activity, held as activityMain in ScanActivityDetailBean. The task
 * fragments read its brand, dates, images and cart-add flag. It is Parcelable: writeToParcel
 * writes all 23 fields, and the Parcel constructor reads them back in the identical order, with
 * each boolean as one byte.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanCouponsBean implements Parcelable {

    public String brandName;
    public String consumerPreferentialName;
    public String detailImageUrl;
    public String endTime;
    public long expireTime;
    public String guideImageUrl;
    public String mainId;
    public int mainStatus;
    public int participantAuditType;
    public int receivedCount;
    public int remainCount;
    public int showStatus;
    public String startTime;
    public String taskImageUrl;
    public int verificationCount;
    public int verifiedCount;
    public boolean rewardFlag;
    public int rewardRule;
    public boolean budgetFlag;
    /**
     * TaskBuyFragment reads this to decide whether its buy button is clickable. False leaves the
     * button disabled, with the no-data background.
     */
    public boolean cartAddFlag;
    public int activityType;
    public boolean execBusinessAgreement;
    public String businessAgreementUrl;

    /**
     * Leaves every field at its default: null strings, 0 numbers, false flags.
     */
    public ScanCouponsBean() {
    }

    protected ScanCouponsBean(Parcel in) {
        brandName = in.readString();
        consumerPreferentialName = in.readString();
        detailImageUrl = in.readString();
        endTime = in.readString();
        expireTime = in.readLong();
        guideImageUrl = in.readString();
        mainId = in.readString();
        mainStatus = in.readInt();
        participantAuditType = in.readInt();
        receivedCount = in.readInt();
        remainCount = in.readInt();
        showStatus = in.readInt();
        startTime = in.readString();
        taskImageUrl = in.readString();
        verificationCount = in.readInt();
        verifiedCount = in.readInt();
        // Booleans come back from bytes, and any non-zero byte counts as true, matching the 1 or 0
        // written in writeToParcel.
        rewardFlag = in.readByte() != 0;
        rewardRule = in.readInt();
        budgetFlag = in.readByte() != 0;
        cartAddFlag = in.readByte() != 0;
        activityType = in.readInt();
        execBusinessAgreement = in.readByte() != 0;
        businessAgreementUrl = in.readString();
    }

    /**
     * Parcel looks up CREATOR to rebuild the object; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<ScanCouponsBean> CREATOR = new Creator<ScanCouponsBean>() {
        @Override
        public ScanCouponsBean createFromParcel(Parcel in) {
            return new ScanCouponsBean(in);
        }

        @Override
        public ScanCouponsBean[] newArray(int size) {
            return new ScanCouponsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with a read in the Parcel constructor by position, not by name. A new
        // field has to go in at the same place on both sides, or every later read gets the wrong
        // value and type.
        dest.writeString(brandName);
        dest.writeString(consumerPreferentialName);
        dest.writeString(detailImageUrl);
        dest.writeString(endTime);
        dest.writeLong(expireTime);
        dest.writeString(guideImageUrl);
        dest.writeString(mainId);
        dest.writeInt(mainStatus);
        dest.writeInt(participantAuditType);
        dest.writeInt(receivedCount);
        dest.writeInt(remainCount);
        dest.writeInt(showStatus);
        dest.writeString(startTime);
        dest.writeString(taskImageUrl);
        dest.writeInt(verificationCount);
        dest.writeInt(verifiedCount);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (rewardFlag ? 1 : 0));
        dest.writeInt(rewardRule);
        dest.writeByte((byte) (budgetFlag ? 1 : 0));
        dest.writeByte((byte) (cartAddFlag ? 1 : 0));
        dest.writeInt(activityType);
        dest.writeByte((byte) (execBusinessAgreement ? 1 : 0));
        dest.writeString(businessAgreementUrl);
    }
}
