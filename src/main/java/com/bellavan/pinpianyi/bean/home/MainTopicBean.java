/*
 * Holds one topic entry for the home screen and makes it Parcelable, so it can be passed between
 * Android components. writeToParcel writes the fields in a fixed sequence. The Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. The two must stay in step, or
 * every later field is misread.
 */
package com.bellavan.pinpianyi.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class MainTopicBean implements Parcelable {
    public String actionContent;//action_content  查看专题页时用
    public String actionType;//action_type  多个专题 H5  专题类型字段，0：默认普通专题，1：满送活动专题
    public String actionParam;////action_param（客户端有用处，h5可忽略）
    public String picUrl;//图片
    public String topicName;//专题名称
    public String topicId;//专题ID
    public String guideId;//专题引导主键ID
    public String topicType;//专题类型
    public String remark;//备注
    public boolean useRedPacket;////使用红包标志（0不可使用，>0可使用）
    public String miniUrl;//小程序路径
    public String eventId;//万象统计

    public int position; //位置

    protected MainTopicBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Note that position is read
     * before eventId, which matches the write side rather than the order the fields are declared
     * in.
     */
    protected MainTopicBean(Parcel in) {
        actionContent = in.readString();
        actionType = in.readString();
        actionParam = in.readString();
        picUrl = in.readString();
        topicName = in.readString();
        topicId = in.readString();
        guideId = in.readString();
        topicType = in.readString();
        remark = in.readString();
        // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and here
        // any nonzero byte reads as true.
        useRedPacket = in.readByte() != 0;
        miniUrl = in.readString();
        position = in.readInt();
        eventId =in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionContent);
        dest.writeString(actionType);
        dest.writeString(actionParam);
        dest.writeString(picUrl);
        dest.writeString(topicName);
        dest.writeString(topicId);
        dest.writeString(guideId);
        dest.writeString(topicType);
        dest.writeString(remark);
        dest.writeByte((byte) (useRedPacket ? 1 : 0));
        dest.writeString(miniUrl);
        dest.writeInt(position);
        dest.writeString(eventId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<MainTopicBean> CREATOR = new Creator<MainTopicBean>() {
        @Override
        public MainTopicBean createFromParcel(Parcel in) {
            return new MainTopicBean(in);
        }

        @Override
        public MainTopicBean[] newArray(int size) {
            return new MainTopicBean[size];
        }
    };
}
