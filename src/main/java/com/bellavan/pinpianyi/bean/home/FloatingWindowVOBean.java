/*
 * Describes one floating window shown on a screen: what a tap does (action type, parameter and
 * content), its picUrl and miniUrl, its id and name, and whether it carries a gift bag whose
 * amounts sit in the nested GiftBagInfoBean. The class only stores values through getters and
 * setters and has no logic of its own. It implements neither Serializable nor Parcelable, so it
 * cannot be put into an Intent or Bundle as it stands.
 */
package com.bellavan.pinpianyi.bean.home;

public class FloatingWindowVOBean {
    /**
     * actionContent : 织礼码动态二维码
     * actionParam : clientManagement
     * actionType : 12
     * floatingWindowId : 8
     * floatingWindowName : 织礼码
     * giftBag : true
     * giftBagInfo : {"awardAmount":1200,"id":"6","packetAmount":0,"totalAmount":1200}
     * miniUrl :
     * picUrl :
     */

    private String actionContent;
    private String actionParam;
    /**
     * Stored as a String even though the sample value is numeric, so compare it as text or parse
     * it first.
     */
    private String actionType;
    /**
     * A primitive int, so it reads as 0 when no id was set.
     */
    private int floatingWindowId;
    private String floatingWindowName;
    /**
     * The flag and giftBagInfo are stored separately and nothing here ties them together, so check
     * giftBagInfo for null before reading amounts even when this flag is true.
     */
    private boolean giftBag;
    private GiftBagInfoBean giftBagInfo;
    private String miniUrl;
    private String picUrl;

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

    public int getFloatingWindowId() {
        return floatingWindowId;
    }

    public void setFloatingWindowId(int floatingWindowId) {
        this.floatingWindowId = floatingWindowId;
    }

    public String getFloatingWindowName() {
        return floatingWindowName;
    }

    public void setFloatingWindowName(String floatingWindowName) {
        this.floatingWindowName = floatingWindowName;
    }

    public boolean isGiftBag() {
        return giftBag;
    }

    public void setGiftBag(boolean giftBag) {
        this.giftBag = giftBag;
    }

    public GiftBagInfoBean getGiftBagInfo() {
        return giftBagInfo;
    }

    public void setGiftBagInfo(GiftBagInfoBean giftBagInfo) {
        this.giftBagInfo = giftBagInfo;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Holds the gift bag's amounts as ints and its id as a String; it is static, so it can be
     * built without an outer instance.
     */
    public static class GiftBagInfoBean {
        /**
         * awardAmount : 1200
         * id : 6
         * packetAmount : 0
         * totalAmount : 1200
         */

        private int awardAmount;
        /**
         * Unlike the amount fields, the id is a String, so compare it with equals rather than ==.
         */
        private String id;
        private int packetAmount;
        private int totalAmount;

        public int getAwardAmount() {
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

        public int getPacketAmount() {
            return packetAmount;
        }

        public void setPacketAmount(int packetAmount) {
            this.packetAmount = packetAmount;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
