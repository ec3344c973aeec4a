/*
 * Data holder for a topic page response. It carries topic details, status and expiry, the goods of
 * one page in PageGoods, category tabs, threshold rules, a cart group and recommended topics. The
 * nested static classes only hold data for the outer object.
 */
package com.bellavan.pinpianyi.bean.home;

import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

/**
"data": {
"expireTime": 1570676373000,//专题过期时间戳（毫秒）
"activityDesc": "最低50,最高160.达到满减规则时,不可再使用优惠券(平台券,品类券,店铺券)",//满减送专题活动描述
"pageGoods": {//（满减送专题商品属性）
},

**/
public class TopicPageBean {
    public String groupNo;
    public String topicName;
    /**
     * A millisecond timestamp, for example 1570676373000 as in the sample above.
     */
    public long expireTime;
    public String activityDesc;
    public String topicType;//专题类型: 0：普通专题 1：满送专题
    public String topicId;
    public String joinRequirementsText;//多个专题H5 参与条件文案：满xxx送xxx
    public String obtainedGiftsCount;//已获得赠品总数
    public boolean isAll;
    public boolean userRedPacket;//使用红包标志（ 0不可使用，>0可使用）
    public List<CategoryList> categoryList;
    public PageGoods pageGoods;
    public List<ThresholdList> thresholdList;
    public CarGroupBean cartGroup;
    public List<MainTopicBean> recommendTopicList;
    public String topicExplain; //专题状态原因
    public String noticeText; //限时秒杀滚动文字
    public boolean noticeTextDisplay; //限时秒杀滚动文字是否展示
    public String picUrl;//专题图片
    /**
     * 专题状态（0:活动未开始，1: 展示未解析,2: 已展示木偶,3:已过期）
     **/
    public int status;

    /**
     * One page of goods: pageNum and pageSize place this page, pageCount gives the number of pages
     * and totalSize the full item count.
     */
    public static class PageGoods {
        public int pageCount;
        public int pageNum;
        public int totalSize;
        public int pageSize;
        public List<NewGoodsList> pageData;
    }

    /**
     * One category tab, identified by its id and code and shown by its name.
     */
    public static class CategoryList {
        public String id;
        public String code;
        public String name;
    }
}
