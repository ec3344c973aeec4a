/*
 * Holds one clerk account with its roles, and can pass through an Android Parcel. The parcel form
 * holds only the five string fields, and ownRoles is not part of it. The Parcel constructor reads
 * those strings back in the same order writeToParcel writes them.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClerkAccManagerBean implements Parcelable {

    public String bindTime;
    public String id;
    public String name;
    public String phone;
    public String uid;
    public List<OwnRoles> ownRoles;

    protected ClerkAccManagerBean() {
    }

    protected ClerkAccManagerBean(Parcel in) {
        bindTime = in.readString();
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        uid = in.readString();
    }

    /**
     * Parcel looks this up to rebuild the object; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<ClerkAccManagerBean> CREATOR = new Creator<ClerkAccManagerBean>() {
        @Override
        public ClerkAccManagerBean createFromParcel(Parcel in) {
            return new ClerkAccManagerBean(in);
        }

        @Override
        public ClerkAccManagerBean[] newArray(int size) {
            return new ClerkAccManagerBean[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read order exactly. Changing the order or a field on
        // one side only shifts every later read.
        dest.writeString(bindTime);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
