/*
 * Holds the out-of-stock and refund details of an order: totals, payment and status fields,
 * picture URLs and a list of per-goods items. Both the outer class and ItemListBean implement
 * Serializable, so the whole object can go through Java serialization, which needs every
 * non-transient field value to be serializable as well. remark defaults to an empty string, and
 * the other strings and lists start null.
 */
package com.bellavan.pinpianyi.bean.order;

import java.io.Serializable;
import java.util.List;

public class OOSInfoBean implements Serializable {

    public double freight;//运费区间总和
    public int lackRemission;
    public String lackInfoUpdateTime;

    public String address;
    public int balance;//缺货买单分
    public String createTime;
    public int orderCash;//实际价格
    public String payCash;
    public String payTime;
    public String payType;//回款方式
    public int purchaseNum;//购买数量
    public String remark = "";
    public int returnCash;//回款分
    public String sureTime;//确认时间
    public double totalPrice;
    public String orderNo;
    public String orderStatus;//订单状态 APP_WAITING_CASH:部分买单 APP_WAITING_REFUND:待退款  APP_REFUND_DONE：退款完成
    public int remission;//减免
    public String refundCommitTime;
    public List<String> picList;
    public double redpacket;//红包
    public int goodsType;//1 衣服 0只箱
    public List<ItemListBean> itemList;

    /**
     * Each item carries the same four problem counts as OOSCommitBean (lackNum, otherNum,
     * expiredNum and brokenPackageNum), plus its price and surprise-goods fields.
     */
    public static class ItemListBean implements Serializable {
        public boolean isShowProblem;//true展示问题件 false 展示申请售后
        public int lackNum;//缺货数量
        public int otherNum;//其他中状态
        public int expiredNum;//过期发起申请时使用
        public int brokenPackageNum;//破损

        public String packUnit;
        public int id;
        public String goodsName;
        public String pic;
        public String goodsSpecification;
        public int num;
        public double actualPrice;

        public boolean surprise;//是否是惊喜商品
        public int arrivedNum;//惊喜商品
        public int payTotalPrice;//惊喜商品
        public int surpriseLimit;//惊喜商品
        public double keepTotalCash;//惊喜商品
        public double surprisePrice;//惊喜商品
        public int returnPrice;//惊喜商品
        public int spellStatus;//商品状态 1正常 -1下架
    }
}
