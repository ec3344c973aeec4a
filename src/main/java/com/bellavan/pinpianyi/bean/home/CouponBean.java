/*
 * Holds one coupon parsed from a server JSON object: display texts, amounts, validity data, the
 * goods it covers and a list of tasks the user works through. Every scalar value, even amounts and
 * times, is kept as a String, so callers must parse it wherever they need a number. The class
 * plugs into a multi-type list adapter through getItemType, which turns couponType into the view
 * type. It is Serializable, so the ProductBean and CouponTaskListBean objects held in its lists
 * must be Serializable too for Java serialization of a coupon to succeed.
 */
package com.bellavan.pinpianyi.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so the default no-argument one is used and every field stays
 * null until a setter or a deserializer fills it.
 */
public class CouponBean implements MultiItemEntity, Serializable {


    /**
     * "availableDateLimitText": "限8月~9月中旬下单",
     */
    private String availableDateLimitText;
    /**
     * "availableEndTime": 1228748232,
     */
    private String availableEndTime;


    /**
     * "availableGoodsType": "101",
     */
    private String availableGoodsType;
    /**
     * "availableOrderAmount": 10000,
     */
    private String availableOrderAmount;
    /**
     * "availableOrderAmountText": "（限猪肉分类）新客满100减50",
     */
    private String availableOrderAmountText;
    /**
     * "couponId": "1",
     */
    private String couponId;
    /**
     * "couponGoods":Array[5],
     */
    private List<ProductBean> couponGoods;
    /**
     * "couponName": "新手礼包（第1000个新用户可领）：仅限分类",
     */
    private String couponName;
    /**
     * "couponTaskDesc": "（仅限猪肉分类）查看并购买足量优惠商品",
     */
    private String couponTaskDesc;
    /**
     * "couponTaskList":Array[3],
     */
    private List<CouponTaskListBean> couponTaskList;
    /**
     * 107兑换券、108品类限时减价券、112品类限时折扣券
     * "couponType": "107",
     */
    private String couponType;
    /**
     * "packetAmount": "0",
     * 品类优惠券
     * 若为折扣卷，则此字段显示折扣
     */
    private String packetAmount;
    /**
     * "packetId": "", 包ID
     */
    private String packetId;
    /**
     * "packetInfo": "", 满减特价 折
     */
    private String packetInfo;
    /**
     * "packetName": "", 标题
     */
    private String packetName;
    /**
     * "redPacketGoodsText": "去抢购", 按钮文字
     */
    private String redPacketGoodsText;
    /**
     * "status": "2"  1：跳转购买 2：平台操作
     */
    private String status;


    public String getAvailableDateLimitText() {
        return availableDateLimitText;
    }

    public void setAvailableDateLimitText(String availableDateLimitText) {
        this.availableDateLimitText = availableDateLimitText;
    }

    /**
     * Returns the raw string as stored; turning it into a date or timestamp is left to the caller.
     */
    public String getAvailableEndTime() {
        return availableEndTime;
    }

    public void setAvailableEndTime(String availableEndTime) {
        this.availableEndTime = availableEndTime;
    }

    public String getAvailableGoodsType() {
        return availableGoodsType;
    }

    public void setAvailableGoodsType(String availableGoodsType) {
        this.availableGoodsType = availableGoodsType;
    }

    /**
     * The amount comes back as text, not a number, so parse it before comparing it with an order
     * total.
     */
    public String getAvailableOrderAmount() {
        return availableOrderAmount;
    }

    public void setAvailableOrderAmount(String availableOrderAmount) {
        this.availableOrderAmount = availableOrderAmount;
    }

    public String getAvailableOrderAmountText() {
        return availableOrderAmountText;
    }

    public void setAvailableOrderAmountText(String availableOrderAmountText) {
        this.availableOrderAmountText = availableOrderAmountText;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponTaskDesc() {
        return couponTaskDesc;
    }

    public void setCouponTaskDesc(String couponTaskDesc) {
        this.couponTaskDesc = couponTaskDesc;
    }

    /**
     * This value also drives getItemType, so changing it changes which view the adapter picks for
     * the coupon.
     */
    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getPacketAmount() {
        return packetAmount;
    }

    public void setPacketAmount(String packetAmount) {
        this.packetAmount = packetAmount;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getPacketInfo() {
        return packetInfo;
    }

    public void setPacketInfo(String packetInfo) {
        this.packetInfo = packetInfo;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public String getRedPacketGoodsText() {
        return redPacketGoodsText;
    }

    public void setRedPacketGoodsText(String redPacketGoodsText) {
        this.redPacketGoodsText = redPacketGoodsText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean; it is
     * null when never set.
     */
    public List<ProductBean> getCouponGoods() {
        return couponGoods;
    }

    public void setCouponGoods(List<ProductBean> couponGoods) {
        this.couponGoods = couponGoods;
    }

    /**
     * Returns the stored list itself, which is null when never set; callers check it before
     * iterating.
     */
    public List<CouponTaskListBean> getCouponTaskList() {
        return couponTaskList;
    }

    public void setCouponTaskList(List<CouponTaskListBean> couponTaskList) {
        this.couponTaskList = couponTaskList;
    }

    /**
     * One task tied to a coupon. The class is static, so it can be created without a CouponBean
     * instance, and it is Serializable because it sits inside the coupon's serializable
     * couponTaskList.
     */
    public static class CouponTaskListBean implements Serializable {
        /**
         * "checkType": "1",
         * 类型(1跳入相关商品，2跳入购买页面)
         */
        private String checkType;
        /**
         * "directPath": "bab597f0a4b042a4a9b13ecb2866485c",
         * 分类ID
         */
        private String directPath;
        /**
         * "finished": false,
         * true：已完成
         */
        private boolean finished;
        /**
         * "taskCode": "JC1001",
         * <p>
         * "taskDesc": "查看足量商品",
         */
        private String taskCode;
        /**
         * Has no doc block of its own; it is read and written only through getTaskDesc and
         * setTaskDesc.
         */
        private String taskDesc;

        public String getCheckType() {
            return checkType;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
        }

        public String getDirectPath() {
            return directPath;
        }

        public void setDirectPath(String directPath) {
            this.directPath = directPath;
        }

        /**
         * The field is a primitive, so it starts as false and a task with no value set counts as
         * not finished.
         */
        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }
    }

    /**
     * Lets the multi-type adapter choose a row layout per coupon by reusing the numeric coupon
     * type as the view type.
     */
    @Override
    public int getItemType() {
        // couponType must hold a numeric string before the adapter asks for the type: "107" yields
        // 107, while a null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(couponType);
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
