/*
 * Holds one pop-up window entry, stored in the app_window table and also usable as a multi-type
 * list item. It carries a close flag, a template code and a list of WindowListBean marketing
 * entries. Each entry bundles a window type, an optional gift bag, a jump action and a list of
 * expiring red packets, each kept in a plain nested holder. Values move only through getters,
 * setters and public fields; no method derives or checks anything. Unset fields stay at Java
 * defaults (false, 0 or null), except the values initialised inline.
 */
package com.bellavan.pinpianyi.bean.appwindow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

/**
 * The table name comes from the annotation. The id is tagged AUTO_INCREMENT rather than assigned
 * by this class, so a freshly built object reads 0.
 */
@Table("app_window")
public class AppWindow implements Serializable , MultiItemEntity {
    /**
     * Starts false and changes only through setClose.
     */
    private boolean close ;     //是否关闭
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    /**
     * Returned unchanged by getItemType, so a multi-item list adapter picks its layout from it. It
     * reads 0 until setItemType is called.
     */
    private int itemType;   //这个只是列表的item 类型
    /**
     * Null until setWindowList runs, so callers must check for null before iterating.
     */
    private List<WindowListBean> windowList; //弹窗的具体列表数据
    /**
     * Public and initialised to top_new, so every new instance starts with that value and callers
     * can read or overwrite it without accessors.
     */
    public String templateCode="top_new";

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public List<WindowListBean> getWindowList() {
        return windowList;
    }

    public void setWindowList(List<WindowListBean> windowList) {
        this.windowList = windowList;
    }



    /**
     * One marketing entry. Its giftBag, windowAction and expireReds are each null until set, so
     * any of them can be absent for a given windowType.
     */
    public   static   class WindowListBean{    //这个是 营销数据
        /**
         * Starts at 3, so an entry whose type is never set reads back as 3, not 0.
         */
        private int windowType=3;      //弹窗类型，默认3
        private GiftBagBean giftBag;             //新人大礼包数据
        private WindowActionBean windowAction;       //小窗的跳转动作
        private List<ExpireRedsBean> expireReds; //过期红包列表

        public GiftBagBean getGiftBag() {
            return giftBag;
        }

        public void setGiftBag(GiftBagBean giftBag) {
            this.giftBag = giftBag;
        }

        public WindowActionBean getWindowAction() {
            return windowAction;
        }

        public void setWindowAction(WindowActionBean windowAction) {
            this.windowAction = windowAction;
        }

        public int getWindowType() {
            return windowType;
        }

        public void setWindowType(int windowType) {
            this.windowType = windowType;
        }

        public List<ExpireRedsBean> getExpireReds() {
            return expireReds;
        }

        public void setExpireReds(List<ExpireRedsBean> expireReds) {
            this.expireReds = expireReds;
        }

        /**
         * Amounts are stored as long, but the amount setters take an int and widen it. Only
         * int-range values can be stored through them, while the getters return long.
         */
        public static class GiftBagBean{
            private long awardAmount; //红包金额
            private String id;
            private String noviceSpecifiedPriceId; //指定商品id
            private long packetAmount;  //限制使用金额
            private long totalAmount;   //实际可用优惠券金额

            public String getNoviceSpecifiedPriceId() {
                return noviceSpecifiedPriceId;
            }

            public void setNoviceSpecifiedPriceId(String noviceSpecifiedPriceId) {
                this.noviceSpecifiedPriceId = noviceSpecifiedPriceId;
            }

            public long getAwardAmount() {
                return awardAmount;
            }

            public void setAwardAmount(int awardAmount) {
                this.awardAmount = awardAmount;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public long getPacketAmount() {
                return packetAmount;
            }

            public void setPacketAmount(int packetAmount) {
                this.packetAmount = packetAmount;
            }

            public long getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }
        }

        /**
         * Every field is a String and null until set. miniUrl is public and has no accessor, so it
         * is read and written directly.
         */
        public static class WindowActionBean{
            private String actionContent;           //内容
            private String actionParam;
            private String actionType;
            public String miniUrl;
            private String picUrl;
            private String windowId;        //弹窗 id
            private String windowName;      //弹窗名

            public String getActionContent() {
                return actionContent;
            }

            public void setActionContent(String actionContent) {
                this.actionContent = actionContent;
            }

            public String getActionParam() {
                return actionParam;
            }

            public void setActionParam(String actionParam) {
                this.actionParam = actionParam;
            }

            public String getActionType() {
                return actionType;
            }

            public void setActionType(String actionType) {
                this.actionType = actionType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getWindowId() {
                return windowId;
            }

            public void setWindowId(String windowId) {
                this.windowId = windowId;
            }

            public String getWindowName() {
                return windowName;
            }

            public void setWindowName(String windowName) {
                this.windowName = windowName;
            }
        }


        /**
         * setPacketAmount widens an int into the long field, the same as in GiftBagBean. The text
         * fields hold display strings exactly as given.
         */
        public static class ExpireRedsBean{
            private String dateLimitText;   //有效期的文字提示
            private String orderAmountText; //金额数字
            private long packetAmount;      //这个也是说限制使用金额
            private String packetName;      //红包名称
            private String userRedPacketId; //用户优惠券id

            public String getDateLimitText() {
                return dateLimitText;
            }

            public void setDateLimitText(String dateLimitText) {
                this.dateLimitText = dateLimitText;
            }

            public String getOrderAmountText() {
                return orderAmountText;
            }

            public void setOrderAmountText(String orderAmountText) {
                this.orderAmountText = orderAmountText;
            }

            public long getPacketAmount() {
                return packetAmount;
            }

            public void setPacketAmount(int packetAmount) {
                this.packetAmount = packetAmount;
            }

            public String getPacketName() {
                return packetName;
            }

            public void setPacketName(String packetName) {
                this.packetName = packetName;
            }

            public String getUserRedPacketId() {
                return userRedPacketId;
            }

            public void setUserRedPacketId(String userRedPacketId) {
                this.userRedPacketId = userRedPacketId;
            }
        }
    }



    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored itemType with no mapping, 0 when setItemType was never called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

}
