/*
 * Describes the delivery state of one order package: arrival labels, the driver and status codes,
 * the goods and track entries it contains, and the driver, user and route coordinates. The outer
 * bean and its three nested types all implement Parcelable, so the whole tree can be passed
 * between Android components. writeToParcel streams the scalar fields first, then the three typed
 * lists, then the two single locations and finally shopName. The Parcel constructor reads them
 * back in that same sequence and hands each list element to its type's CREATOR.
 */
package com.bellavan.pinpianyi.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LogisticsBean implements Parcelable {

    public String arriveTime;
    public String arriveTimeLabel;
    public String deliveryInfo;//物流动态信息
    public int deliveryOrderStatus;//配送状态信息',//10:配货创建;20:配货确认;30:配货提货;40:配货调度;50:配货配送;60:配货接收
    public int driverDeliveryOrder;//是否为司机配送 0否 1是
    public int packageDeliveryOrder;//是否为包裹配送 0否 1是
    public int deliveryStatus;
    public String deliveryOrderStatusLabel;//物流轨迹信息',
    public String driverPhone;
    public String expectLabel;
    public String packageName;
    public int transPackageGoodsNum;//商品品类数
    public int transPackageGoodsTotalNum;//商品总数
    /**
     * Goods in this package; it is written with writeTypedList, so a null list comes back from the
     * round trip as null rather than empty.
     */
    public ArrayList<OrderPackageGoodsListBean> orderPackageGoodsList;
    public ArrayList<PackageTracksBean> packageTracks;
    public LocationBean driverLocation;
    public LocationBean userLocation;
    /**
     * Route coordinates; parceled before driverLocation and userLocation even though declared
     * after them, so stream order follows writeToParcel, not field order.
     */
    public ArrayList<LocationBean> points;
    public String shopName;

    /**
     * One goods entry in the package, parceled as int, string, int, string, string, int in
     * declaration order.
     */
    public static class OrderPackageGoodsListBean implements Parcelable {

        public int goodsId;
        public String goodsName;
        public int initNum;
        public String photoURL;
        public String specification;
        public int goodsType;

        public OrderPackageGoodsListBean() {
        }

        /**
         * Must read in the same sequence writeToParcel writes; any mismatch shifts every later
         * field.
         */
        protected OrderPackageGoodsListBean(Parcel in) {
            goodsId = in.readInt();
            goodsName = in.readString();
            initNum = in.readInt();
            photoURL = in.readString();
            specification = in.readString();
            goodsType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goodsId);
            dest.writeString(goodsName);
            dest.writeInt(initNum);
            dest.writeString(photoURL);
            dest.writeString(specification);
            dest.writeInt(goodsType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrderPackageGoodsListBean> CREATOR = new Creator<OrderPackageGoodsListBean>() {
            @Override
            public OrderPackageGoodsListBean createFromParcel(Parcel in) {
                return new OrderPackageGoodsListBean(in);
            }

            @Override
            public OrderPackageGoodsListBean[] newArray(int size) {
                return new OrderPackageGoodsListBean[size];
            }
        };
    }

    /**
     * One track entry, a time string and a type name, both parceled as strings.
     */
    public static class PackageTracksBean implements Parcelable {

        public String trackTime;
        public String trackTypeName;

        public PackageTracksBean() {

        }

        /**
         * Reads trackTime and then trackTypeName, matching the order writeToParcel uses; CREATOR
         * calls this to rebuild each entry.
         */
        public PackageTracksBean(Parcel parcel) {
            trackTime = parcel.readString();
            trackTypeName = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(trackTime);
            dest.writeString(trackTypeName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PackageTracksBean> CREATOR = new Creator<PackageTracksBean>() {
            @Override
            public PackageTracksBean createFromParcel(Parcel in) {
                return new PackageTracksBean(in);
            }

            @Override
            public PackageTracksBean[] newArray(int size) {
                return new PackageTracksBean[size];
            }
        };
    }

    /**
     * Coordinate pair kept as strings behind getters and setters; no numeric parsing or range
     * check is done here.
     */
    public static class LocationBean implements Parcelable {

        private String latitude;
        private String longitude;

        public LocationBean() {
        }

        /**
         * Reads latitude before longitude, matching writeToParcel.
         */
        public LocationBean(Parcel parcel) {
            latitude = parcel.readString();
            longitude = parcel.readString();
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(latitude);
            dest.writeString(longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel in) {
                return new LocationBean(in);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };
    }

    /**
     * Leaves every list and location null until they are assigned.
     */
    public LogisticsBean() {

    }

    /**
     * Mirrors writeToParcel field for field: the scalars, then the goods, tracks and points lists
     * through each nested CREATOR, then the two locations, then shopName.
     */
    protected LogisticsBean(Parcel in) {
        arriveTime = in.readString();
        arriveTimeLabel = in.readString();
        deliveryInfo = in.readString();
        deliveryOrderStatus = in.readInt();
        driverDeliveryOrder = in.readInt();
        packageDeliveryOrder = in.readInt();
        deliveryStatus = in.readInt();
        deliveryOrderStatusLabel = in.readString();
        driverPhone = in.readString();
        expectLabel = in.readString();
        packageName = in.readString();
        transPackageGoodsNum = in.readInt();
        transPackageGoodsTotalNum = in.readInt();
        // createTypedArrayList returns null when a null list was written, so these three fields
        // can come back null.
        orderPackageGoodsList = in.createTypedArrayList(OrderPackageGoodsListBean.CREATOR);
        packageTracks = in.createTypedArrayList(PackageTracksBean.CREATOR);
        points = in.createTypedArrayList(LocationBean.CREATOR);
        // The class loader lets readParcelable resolve the class name that writeParcelable stored;
        // each location may come back null.
        driverLocation = in.readParcelable(LocationBean.class.getClassLoader());
        userLocation = in.readParcelable(LocationBean.class.getClassLoader());
        shopName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arriveTime);
        dest.writeString(arriveTimeLabel);
        dest.writeString(deliveryInfo);
        dest.writeInt(deliveryOrderStatus);
        dest.writeInt(driverDeliveryOrder);
        dest.writeInt(packageDeliveryOrder);
        dest.writeInt(deliveryStatus);
        dest.writeString(deliveryOrderStatusLabel);
        dest.writeString(driverPhone);
        dest.writeString(expectLabel);
        dest.writeString(packageName);
        dest.writeInt(transPackageGoodsNum);
        dest.writeInt(transPackageGoodsTotalNum);
        // Typed lists write a count and then each element without a class name, so reading them
        // needs the matching CREATOR rather than a class loader.
        dest.writeTypedList(orderPackageGoodsList);
        dest.writeTypedList(packageTracks);
        dest.writeTypedList(points);
        // writeParcelable records the class name before the data, which is why the matching read
        // takes a class loader; a null location is written as a null marker.
        dest.writeParcelable(driverLocation, flags);
        dest.writeParcelable(userLocation, flags);
        dest.writeString(shopName);
    }

    /**
     * Zero: no file descriptors are held in this bean or in its nested lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild the bean and to allocate arrays of it when unparceling.
     */
    public static final Creator<LogisticsBean> CREATOR = new Creator<LogisticsBean>() {
        @Override
        public LogisticsBean createFromParcel(Parcel in) {
            return new LogisticsBean(in);
        }

        @Override
        public LogisticsBean[] newArray(int size) {
            return new LogisticsBean[size];
        }
    };
}
