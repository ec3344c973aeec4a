package com.bellavan.pinpianyi.bean.burying;

/**
 * All fields are strings, including numeric ones such as price and position.
 */
public class BuryingWebExtendBean {
    public String coupon;//优惠券ID
    public String couponName;//优惠券名称
    /**
     * A string measured in fen, for example "1250" means 12.50 yuan.
     */
    public String goodsPrice;//到手价，单位分
    public String pageSize;//H5尺寸
    public String bannerGroup;//轮播图组别
    public String titleName;//首页元素名称
    public String titleId;
    public String iconGroup;//ICON组别
    public String targetUri;//轮播图元素路由
    public String position;//icon是金刚区第几个
    public String targetType;//轮播图元素类型
    public String tabGroup;//导航组别,
    public String tabId;//导航id,
    public String tabName;//导航名称
    public String webPageUrl;//进入的网页URL
    public String miniUserName;//小程序用户名
}
