/*
 * Carries the contract state detail returned by the stateDetail request, including the list of
 * rules that can be chosen, and can be passed between Android components as a Parcelable.
 * Parceling writes and reads the fields in a fixed order that differs from their declaration
 * order: the two strings, then the rule list, then the state int. RuleListDTO follows the same
 * pattern for each rule and stores its boolean as one byte.
 */
package com.bellavan.pinpianyi.view.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContractStateDetailBean implements Parcelable {
    public String activityRulesUrl;
    public String contractRejectReason;
    public int signContractState;
    public ArrayList<RuleListDTO> ruleList;

    /**
     * Reads must mirror writeToParcel step for step. Reordering either side would shift every
     * later value, so the rule list would then be read from the bytes of a string.
     */
    public ContractStateDetailBean(Parcel in) {
        activityRulesUrl = in.readString();
        contractRejectReason = in.readString();
        ruleList = in.createTypedArrayList(RuleListDTO.CREATOR);
        signContractState = in.readInt();
    }

    /**
     * Lets Android rebuild these beans, and arrays of them, from a Parcel.
     */
    public static final Creator<ContractStateDetailBean> CREATOR = new Creator<ContractStateDetailBean>() {
        @Override
        public ContractStateDetailBean createFromParcel(Parcel in) {
            return new ContractStateDetailBean(in);
        }

        @Override
        public ContractStateDetailBean[] newArray(int size) {
            return new ContractStateDetailBean[size];
        }
    };

    /**
     * Lets the bean be created empty, as JSON parsing needs, instead of being built from a Parcel.
     */
    public ContractStateDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityRulesUrl);
        dest.writeString(contractRejectReason);
        dest.writeTypedList(ruleList);
        dest.writeInt(signContractState);
    }

    public static class RuleListDTO implements Parcelable{
        public String ruleGmvDesc;
        public int ruleId;
        public String ruleName;
        public String ruleRebateRateDesc;
        public String ruleSkuDesc;
        public boolean isSel;

        protected RuleListDTO(Parcel in) {
            ruleGmvDesc = in.readString();
            ruleId = in.readInt();
            ruleName = in.readString();
            ruleRebateRateDesc = in.readString();
            ruleSkuDesc = in.readString();
            // A byte is read back, so any nonzero value gives true. writeToParcel only ever writes
            // 1 or 0.
            isSel = in.readByte() != 0;
        }

        public static final Creator<RuleListDTO> CREATOR = new Creator<RuleListDTO>() {
            @Override
            public RuleListDTO createFromParcel(Parcel in) {
                return new RuleListDTO(in);
            }

            @Override
            public RuleListDTO[] newArray(int size) {
                return new RuleListDTO[size];
            }
        };

        public RuleListDTO() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ruleGmvDesc);
            dest.writeInt(ruleId);
            dest.writeString(ruleName);
            dest.writeString(ruleRebateRateDesc);
            dest.writeString(ruleSkuDesc);
            dest.writeByte((byte) (isSel ? 1 : 0));
        }
    }
}
