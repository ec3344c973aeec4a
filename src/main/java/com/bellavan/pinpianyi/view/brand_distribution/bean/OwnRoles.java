/*
 * Holds a role's id, name and shopEmployeeId, and is Parcelable. Its three strings are written and
 * read in one fixed order.
 */
package com.bellavan.pinpianyi.view.brand_distribution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnRoles implements Parcelable {

    public String id;
    public String name;
    public String shopEmployeeId;

    protected OwnRoles() {
    }

    protected OwnRoles(Parcel in) {
        id = in.readString();
        name = in.readString();
        shopEmployeeId = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Creator<OwnRoles> CREATOR = new Creator<OwnRoles>() {
        @Override
        public OwnRoles createFromParcel(Parcel in) {
            return new OwnRoles(in);
        }

        @Override
        public OwnRoles[] newArray(int size) {
            return new OwnRoles[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's read order: id, name, shopEmployeeId.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(shopEmployeeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
