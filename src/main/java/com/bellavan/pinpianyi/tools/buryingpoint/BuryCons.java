/*
 * Defines integer event codes, which the inline comments label as exposures, clicks and
 * add-to-cart actions across the app's pages. The codes are grouped by thousands: the value
 * divided by 1000 picks a page or feature block, and the remainder numbers the event inside it.
 * For example, 15003 is event 3 of the goods-detail block 15 and 23008 is event 8 of the search
 * block 23. Every field is a public static final int set from a literal, so it is a compile-time
 * constant. Java copies such a value into each caller at compile time, so a changed number here
 * reaches other classes only after they are recompiled.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

/**
 * The class has no instance state or methods; callers read the constants as BuryCons.NAME without
 * creating an object.
 */
public class BuryCons {
    public static final int MAIN_BURY =1001;
    public static final int MAIN_BURY_MESSAGE =1002;

    /**
     * The 2xxx block covers buy-with-gift and purchase-limit events; its values run from 2001 to
     * 2008, and LIMIT_TAB_CLICK then takes 2010.
     */
    public static final int BUY_MODEL_BURY =2001;//满赠曝光
    public static final int BUY_LIMIT_BURY =2002;//限购专区曝光
    public static final int BUY_LIMIT_CLICK =2003;//限购专区点击
    public static final int BUY_LIMIT_ADD =2004;//限购专区点击加入
    public static final int BUY_LIMIT_LIST =2005;//限购列表曝光
    public static final int BUY_LIMIT_LIST_CLICK =2006;//限购列表点击跳转详情
    public static final int BUY_LIMIT_LIST_ADD_CAR =2007;//限购列表加入购物车
    public static final int MAIN_MODULE_LIMIT_CLICK =2008;//主页限时抢购模块点击
    public static final int LIMIT_TAB_CLICK =2010;//限时抢购专区分类点击


    /**
     * The values in the 3xxx category-zone block do not follow source order, so look codes up by
     * value rather than by position. For example, 3008 for list add is declared before 3007 for
     * detail add. SPECIAL_GOODS_MODULE (3014) also carries the same label as
     * MAIN_SPECIAL_GOODS_BURY (3002) with a different number.
     */
    public static final int MAIN_SPECIAL_MODEL_BURY =3001;//品类专区曝光
    public static final int MAIN_SPECIAL_GOODS_BURY =3002;//品类专区商品曝光
    public static final int MAIN_SPECIAL_GOODS_CLICK =3003;//品类专区商品点击
    public static final int MAIN_SPECIAL_GOODS_CLICK_LIST =3004;//品类专区商品点击品类列表
    public static final int SPECIAL_GOODS_LIST_BURY =3005;//品类专区商品列表曝光
    public static final int SPECIAL_GOODS_LIST_BURY_CLICK =3006;//品类专区商品列表点击
    public static final int SPECIAL_GOODS_LIST_BURY_ADD =3008;//品类专区商品列表加入
    public static final int SPECIAL_GOODS_DETAIL_BURY_ADD =3007;//品类专区商品详情添加
    public static final int SPECIAL_GOODS_DETAIL_BURY =3009;//品类专区商品详情曝光
    public static final int SPECIAL_GOODS_DETAIL_GOODS_CLICK =3010;//品类专区商品详情点击商品
    public static final int GOODS_DETAIL_SPECIAL_LIST_BURY =3011;//品类专区商品详情推荐曝光
    public static final int GOODS_DETAIL_SPECIAL_LIST_CLICK =3012;//品类专区商品详情推荐点击
    public static final int SPECIAL_GOODS_DETAIL_CAR_CLICK =3013;//品类专区商品详情购物车
    public static final int SPECIAL_GOODS_MODULE =3014;//品类专区商品曝光

    public static final int MAIN_TOP_TAB_CLICK =4001;//tab商品专区
    public static final int MAIN_TOP_TAB_GOODS_BURY =4002;//tab商品专区商品曝光
    public static final int MAIN_TOP_TAB_GOODS_CLICK =4003;//tab商品专区商品点击
    public static final int MAIN_TOP_TAB_GOODS_ADD =4004;//tab商品专区商品加入

    public static final int BANNER_BURY =5001;//轮播图曝光
    public static final int BANNER_CLICK =5002;//轮播图点击

    public static final int ICON_CLICK =6001;//图标导航专区点击
    public static final int ICON_SHOW =6002;//图标导航专区曝光

    /**
     * HOME_CLICK_ICON has the same label as ICON_CLICK (6001) but sits at 7003 in the pop-up
     * block, so the two names yield different codes.
     */
    public static final int HOME_CLICK_ICON =7003;//图标导航专区点击
    public static final int WINDOWS_BURY =7001;//弹窗曝光
    public static final int WINDOWS_CLICK =7002;//弹窗点击

    public static final int LOD_TOPIC_CLICK =8001;//lod专题点击
    public static final int LOD_TOPIC_BURY =8002;//lod专题曝光

    public static final int MAIN_RECOMMEND_MODEL_BURY =9001;//猜你喜欢专区曝光
    public static final int MAIN_RECOMMEND_GOODS_BURY =9002;//猜你喜欢商品曝光
    public static final int MAIN_RECOMMEND_GOODS_CLICK =9003;//猜你喜欢商品点击
    public static final int MAIN_RECOMMEND_GOODS_ADD =9004;//猜你喜欢商品加入


    /**
     * The 11xxx topic block is declared ahead of the 10xxx guide block; the order of declaration
     * has no effect on any value.
     */
    public static final int TOPIC_BURY_GOODS_LIST =11001;//专题商品列表曝光
    public static final int TOPIC_BURY_GOODS_CLICK =11002;//专题商品点击
    public static final int TOPIC_BURY_GOODS_ADD =11003;//专题商品加入
    public static final int TOPIC_BURY_PAGE =11004;//专题页面曝光

    public static final int GUIDE_ITEM_BURY =10001;//新手引导曝光
    public static final int GUIDE_ITEM_CLICK =10002;//新手引导点击
    /**
     * GUIDE_ITEM_GOODS_CLICK has the same label as GUIDE_ITEM_CLICK, yet it is a separate code:
     * 10003 against 10002.
     */
    public static final int GUIDE_ITEM_GOODS_CLICK =10003;//新手引导点击
    public static final int GUIDE_ITEM_GOODS_ADD =10004;//新手引导加入
    public static final int GUIDE_ITEM_ACTIVITY_BURY =10005;//新手引导活动专区曝光
    public static final int GUIDE_ITEM_GOODS_BURY =10006;//新手引导商品曝光

    /**
     * COLLPAGE_CLICK_TO_CART is 15003, the same value as GOODS_DETAIL_CAR_CLICK,
     * SEARCH_CART_CLICK, TOPIC_BURY_TO_CART, REGULAR_CLICK_TO_CART and SPELLSORT_CLICK_TO_CART,
     * which makes six names in all. Code that compares a value against these names cannot tell
     * them apart, and no two of them can be case labels in the same switch.
     */
    public static final int COLLPAGE_CLICK_TO_CART =15003;

    /**
     * GOODS_DETAIL_ADD (15001) and GOODS_DETAIL_ADD_CLICK (15010) carry the same label but are
     * different codes, so callers must choose the name deliberately.
     */
    public static final int GOODS_DETAIL_ADD =15001;//商品详情加入购物车
    public static final int GOODS_DETAIL_BURY =15002;//商品详情曝光
    public static final int GOODS_DETAIL_CAR_CLICK =15003;//商品详情点击购物车
    public static final int GOODS_DETAIL_ROLL_BOTTOM =15004;//商品详情滚动到底部
    public static final int GOODS_DETAIL_COUPON_CLICK =15005;//商品详情优惠点击
    public static final int GOODS_DETAIL_COUPON_SHOW =15006;//商品优惠券详情曝光
    public static final int GOODS_DETAIL_COUPON_GET_CLICK =15007;//商品详情领取优惠券
    public static final int GOODS_DETAIL_LIKE_SHOW =15008;//商品详情点击喜好曝光
    public static final int GOODS_DETAIL_LIKE_CLICK =15009;//商品详情点击喜好点击
    public static final int GOODS_DETAIL_ADD_CLICK =15010;//商品详情加入购物车
    public static final int GOODS_DETAIL_COUPON_GOODS_CLICK =15011;//商品详情查看优惠点击
    public static final int GOODS_DETAIL_TO_TOPIC_GOODS =15012;//商品详情专区商品点击
    public static final int GOODS_SIMILAR_MODULE =15013;//相似组合商品点击


    /**
     * SORT_GOODS_LEFT_CLICK and SORT_MENU_LIST_CLICK are both 16001, so a recorded 16001 does not
     * show which of the two was meant.
     */
    public static final int SORT_GOODS_LEFT_CLICK =16001;//分类左侧菜单点击
    public static final int SORT_MENU_LIST_CLICK =16001;//分类菜单列表点击
    public static final int SORT_GOODS_LIST_BURY =16002;//分类商品列表曝光
    public static final int SORT_GOODS_LIST_CLICK =16003;//分类商品列表点击
    public static final int SORT_GOODS_LIST_ADD =16004;//分类商品列表加入
    public static final int SORT_GOODS_LIST_SCREEN_CLICK =16005;//分类商品列表筛选点击
    public static final int SORT_GOODS_LIST_ROW_CLICK =16007;//分类商品列表排序点击
    public static final int SORT_GOODS_LIST_ROW_CLICK_BRAND =16008;//分类商品列表品牌排序点击
    public static final int SORT_GOODS_LIST_SCREEN_BRAND_CLICK =16009;//分类商品列表筛选品牌点击
    /**
     * The classification special-zone events start at 16020, apart from the 16001 to 16009 list
     * events, and the page and left-module codes follow at 16023 and 16025.
     */
    public static final int SORT_GOODS_LIST_SPECIAL_BURY =16020;//分类专区商品曝光
    public static final int SORT_GOODS_LIST_SPECIAL_CLICK =16021;//分类专区商品点击
    public static final int SORT_GOODS_LIST_SPECIAL_ADD =16022;//分类专区商品加入
    public static final int CLASSIFICATION_PAGE =16023;//分类页面
    public static final int SORT_GOODS_LEFT_MODULE =16025;//分类左侧模块


    public static final int SEARCH_GOODS_MAIN =23001;//搜索曝光
    public static final int SEARCH_GOODS_SORT =23002;//搜索排序点击
    /**
     * SEARCH_GOODS_ALL and SEARCH_GOODS_ASORT are both 23003 with the same label, so either name
     * produces the identical event.
     */
    public static final int SEARCH_GOODS_ALL =23003;//搜索综合排序点击
    public static final int SEARCH_GOODS_ASORT =23003;//搜索综合排序点击
    public static final int SEARCH_GOODS_COUNT_CLICK =23004;//搜索销量排序点击
    public static final int SEARCH_GOODS_PRICE_CLICK =23005;//搜索价格排序点击
    public static final int SEARCH_GOODS_BRAND_CLICK =23006;//搜索品牌点击
    public static final int SEARCH_SELECT_BRAND =23007;//搜索已选品牌点击删除
    public static final int SEARCH_GOODS_BURY =23008;//搜索商品曝光
    public static final int SEARCH_GOODS_CLICK =23009;//搜索商品点击
    public static final int SEARCH_GOODS_ADD =23010;//搜索商品加入购物车
    public static final int SPELL_SORT_SCAN_CLICK =23011;//拼音排序索引点击

    public static final int SEARCH_SCAN_CLICK =23012;//搜索扫一扫点击
    public static final int PAGE_SEARCH_ASS =23014;//搜索联想词点击
    public static final int SEARCH_SPEA =23015;//搜索热词点击
    public static final int SEARCH_PAGE_EXP =23016;//搜索页面曝光
    /**
     * Values in this part are declared out of order: 23020 to 23022 come before 23017 to 23019.
     * SEARCH_FIND_KEY_EXP (23017) and SEARCH_RANK_EXP (23018) share a label but differ in value.
     */
    public static final int RANK_LIST_EXP =23020;//搜索推荐曝光
    public static final int RANK_LIST_GOODS_EXP =23021;//搜索推荐商品曝光
    public static final int RANK_LIST_GOODS_CLICK =23022;//搜索推荐商品点击
    public static final int SEARCH_FIND_KEY_EXP =23017;//搜索关键词曝光
    public static final int SEARCH_RANK_EXP =23018;//搜索关键词曝光
    public static final int SEARCH_RANK_CLICK =23019;//搜索关键词点击
    /**
     * SEARCH_CART_CLICK is declared in the search section but takes 15003 from the goods-detail
     * block rather than a 23xxx code.
     */
    public static final int SEARCH_CART_CLICK =15003;


    public static final int PURCHEASE_CAR_COMMIT =17001;//结算
    public static final int PURCHEASE_CAR_LIKE_GOODS =17002;//猜你喜欢商品曝光
    public static final int PURCHEASE_CAR_LIKE_GOODS_ADD =17003;//猜你喜欢商品加入
    public static final int PURCHEASE_CAR_LIKE_GOODS_CLICK =17004;//猜你喜欢商品点击
    public static final int PURCHEASE_CAR_LIST_GOODS_CLICK =17005;//购物车普通列表-购物车商品点击
    public static final int PURCHEASE_CAR_LIST_SPECIAL_CLICK =17006;//购物车普通列表-商品详情点击
    /**
     * PURCHEASE_CAR_BURY is 17011, the same value as SPELL_SORT_PAY_CLICK declared a few lines
     * below.
     */
    public static final int PURCHEASE_CAR_BURY =17011;//购物车曝光
    public static final int PURCHEASE_CAR_SPECAIL_GOODS_BURY =17012;//购物车专区商品曝光
    /**
     * Three names share this label with codes 17010, 17016 and 17017. The first, 17010, is also
     * the value of TOPICGOODS_CLICK.
     */
    public static final int PURCHEASE_CAR_TO_BUY_LOOK_CLICK =17010;//与你凑单底部查看
    public static final int PURCHEASE_CAR_TO_BUY_CLICK =17016;//与你凑单底部查看
    public static final int PURCHEASE_CAR_TO_BUY_CLICK_TOW =17017;//与你凑单底部查看
    public static final int PURCHEASE_CAR_SPECAIL_CHILD_CLICK =17014;//购物车商品专区商品点击
    public static final int PURCHEASE_CAR_SPECAIL_CHILD_BURY =17015;//购物车商品专区商品曝光
    public static final int PURCHEASE_CAR_COMMIT_CONTINUE =17013;//购物车商品点击继续购买
    public static final int SPELL_SORT_PAY_CLICK =17011;//拼单购物车结算
    /**
     * TOPICGOODS_CLICK has no label and reuses 17010 from PURCHEASE_CAR_TO_BUY_LOOK_CLICK.
     */
    public static final int TOPICGOODS_CLICK =17010;
    public static final int CATEGORY_CART_CLICK =17023;//分类购物车点击
    public static final int PURCHEASE_CAR_LIKE_MODULE =17024;//购物车猜你喜欢
    public static final int CART_PAGE =17025;//购物车页面
    /**
     * The together-to-buy events take 17018 to 17021 here, and the topic entries below continue at
     * 17027 and 17028.
     */
    public static final int TOGETHER_TO_MENU_CLICK =17018;//与你凑单分类点击
    public static final int TOGETHER_TO_BUY_GOODS_BURY =17019;//与你凑单商品曝光
    public static final int TOGETHER_TO_GOODS_CLICK =17020;//与你凑单商品点击
    public static final int TOGETHER_TO_GOODS_ADD =17021;//与你凑单商品加入
    public static final int TOGETHER_TO_TOPIC_GOODS =17027;//与你凑单专区商品
    public static final int TOGETHER_TO_TOPIC_GOODS_EXPOSURE =17028;//与你凑单专区商品曝光



    /**
     * Order submission has the single 18xxx code.
     */
    public static final int SURE_ORDER_COMMIT =18001;//提交订单

    /**
     * The splash-screen events use 19001 to 19005, with ad exposure first and ad click last.
     */
    public static final int SPLASH_BURY_AD =19001;//启动页广告曝光

    public static final int SPLASH_BURY_GOODS =19002;//启动页商品曝光
    public static final int SPLASH_CLICK_SKIP =19003;//启动页点击跳过
    public static final int SPLASH_CLICK_GOODS =19004;//启动页商品点击
    public static final int SPLASH_CLICK_AD =19005;//启动页广告点击


    /**
     * In the 20xxx red-packet block, 20013 and 20014 are declared among the lower numbers, so the
     * value order does not follow the source.
     */
    public static final int RED_PACKET_CLICK_ME =20001;//红包点击显示我的红包
    public static final int RED_PACKET_BURY_ME_LIST =20002;//我的红包曝光
    public static final int RED_PACKET_CLICK_ME_LIST =20003;//点击我的红包里的商品
    public static final int RED_PACKET_CLICK_ME_LIST_BUY =20014;//点击我的红包里的商品加入购物车
    public static final int RED_PACKET_BURY_NO_USE_RED =20013;//无可用优惠券曝光
    public static final int RED_GOODS_BURY_LIST =20004;//红包商品曝光
    public static final int RED_GOODS_BUY_LIST_ADD =20005;//红包商品加入购物车
    public static final int RED_GOODS_CLICK_LIST_GOODS =20006;//红包商品点击
    public static final int RED_GOODS_CLICK_LIST_SALE =20007;//销量排序点击
    public static final int RED_GOODS_CLICK_LIST_PRICE =20008;//价格排序点击
    public static final int RED_GOODS_CLICK_LIST_SCREEN =20009;//筛选点击
    public static final int RED_GOODS_CLICK_LIST_SCREEN_BRAND =20010;//品牌点击

    /**
     * These two cart actions take codes from the 20xxx red-packet block, not from the 17xxx cart
     * block.
     */
    public static final int CAR_CLICK_TO_BUY =20011;//购物车点击去凑单
    public static final int CAR_CLICK_TO_RED_PACKET =20012;//点击可用优惠券
    //0元购

    public static final int REBATE_GOODS_BURY =22001;//0元购商品曝光
    /**
     * The zero-price purchase events run from 22001 to 22004, with the page code last.
     */
    public static final int REBATE_GOODS_CLICK =22002;//0元购商品点击
    public static final int REBATE_GOODS_ADD =22003;//0元购商品加入
    public static final int REBATE_GOODS_PAGE =22004;//0元购页面

    /**
     * The 29xxx message codes are declared in the order 29006, 29002, 29008, 29004, 29005, 29003,
     * 29001, not by value.
     */
    public static final int MEG_ITEM_CLICLK =29006; //消息点击列表
    public static final int ME_MESSAGE_CLICLK =29002;//进入个人中心消息点击
    public static final int MEG_DETAIL_ITEM_CLICLK =29008;//消息详情商品加入购物车
    public static final int PAYRESULT_OPEN_CLICLK =29004;//支付完毕点击推送按钮
    public static final int PAYRESULT_OPEN_CLICLK2 =29005;//支付完毕点击一键推送按钮
    public static final int MESSAGE_OPEN_CLICLK =29003;//系统通知点击推送按钮
    public static final int HOME_MESSAGE_CLICLK =29001;//首页点击消息按钮

    /**
     * The order and payment events use 21001 to 21007, and MY_PAGE takes 21008 in the same block.
     */
    public static final int MY_ORDER_CLICK_AGAIN =21001;//订单点击再次购买
    public static final int MY_ORDER_CLICK_ALL_PAY =21002;//订单点击全部支付
    public static final int MY_ORDER_CLICK_WAIT_PAY =21003;//订单点击付款
    public static final int MY_ORDER_CLICK_DETAIL_All_PAY =21004;//订单详情点击全部支付
    public static final int MY_ORDER_CLICK_WALLET =21005;//订单支付点击钱包支付
    public static final int MY_ORDER_CLICK_WALLET_PAYMENTMETHOD =21006;//选择线上支付
    public static final int MY_ORDER_CLICK_WALLET_PAY =21007;//钱包支付点击支付按钮
    public static final int MY_PAGE =21008;//点击个人中心



    /**
     * PAGE_ALL_BUY and PAGE_ALL_BUY__MODULE_CLICK are both 25001, although one is labelled as an
     * exposure and the other as a click.
     */
    public static final int PAGE_ALL_BUY =25001;//全场满赠模块曝光
    public static final int PAGE_ALL_BUY_CLICK =25002;//全场满赠定位点击
    public static final int PAGE_ALL_BUY_CLICK_ADD =25003;//全场满赠专区商品加入购物车
    public static final int PAGE_ALL_BUY__MODULE_CLICK =25001;//全场满赠模块点击

    /**
     * HOME_REGULAR_PAGE is declared among the 25xxx codes but uses 26005 from the regular-purchase
     * block.
     */
    public static final int HOME_REGULAR_PAGE =26005;//活动页面点击
    public static final int HOME_ALL_BUY_SHOW =25004;//全场满赠小程序模块
    public static final int HOME_ALL_BUY =25005;//全场满赠小程序跳转
    public static final int HOME_ALL_BUY_CLICK =25006;//全场满赠小程序点击

    public static final int ALL_BUY_PAGE =25007;//全场满赠页面曝光

    /**
     * The regular-purchase events take 26001 to 26004, and HOME_REGULAR_PAGE above completes the
     * block at 26005.
     */
    public static final int REGULAR_GOODS_SHOW =26001;//常购商品曝光
    public static final int REGULAR_GOODS_CLICK =26002;//常购商品点击
    public static final int REGULAR_GOODS_CLICK_ADD =26003;//常购商品点击加入购物车
    public static final int MAIN_BUY_CLICK =26004;//常购模块点击

    /**
     * The voucher-center events take 27001 to 27005, covering entry, exposure, the claim and use
     * lists, and the product list.
     */
    public static final int VOUCHER_CENTER_CLICK =27001;//代金券中心点击
    public static final int VOUCHER_CENTER_SHOW =27002;//代金券中心曝光
    public static final int VOUCHER_CENTER_GET_CLICK =27003;//代金券中心领取列表
    public static final int VOUCHER_CENTER_USER_CLICK =27004;//代金券中心用券列表
    public static final int VOUCHER_CENTER_PRODUCT_SHOW =27005;//代金券中心商品列表

    /**
     * The H5 codes 28013 and 28016 are the only two in the 28xxx block.
     */
    public static final int H5_ICON_CLICK =28013;//h5小程序图标点击

    public static final int H5_PAGE_VIEW =28016;//h5页面曝光
    /**
     * The 33xxx new-user codes are declared before the 32xxx activity codes; their values do not
     * depend on this order.
     */
    public static final int NEW_PERSON_MODEL =33001;//新人专享模块曝光
    public static final int NEW_PERSON_MODEL_CLICK =33002;//新人专享模块点击跳转
    public static final int NEW_PERSON_MODEL_GOODS =33003;//新人专享模块加入商品
    public static final int PRE_ACTIVITY_ENTER =32001;//活动专区
    public static final int PRE_ACTIVITY_GOODS =32002;//活动商品点击
    public static final int PRE_ACTIVITY_GOODS_ADD =32004;//活动商品添加
    public static final int PRE_ACTIVITY_GOODS_BUY =32005;//活动购买

    /**
     * The home-page new-module events run from exposure at 35001 through click and start to close
     * at 35004.
     */
    public static final int HOME_PAGE_NEW_MODULE_EXP =35001;//主页新模块曝光
    public static final int HOME_PAGE_NEW_MODULE_CLICK =35002;//主页新模块点击
    public static final int HOME_PAGE_NEW_MODULE_CLICK_START =35003;//主页新模块点：：-展现开始
    public static final int HOME_PAGE_NEW_MODULE_CLICK_CLOSE =35004;//主页新模块点击-关闭

    public static final int ME_TOOLS_ICON =34001;//我的工具曝光
    public static final int ME_TOOLS_ICON_CLICK =34002;//我的工具点击

    /**
     * The 37xxx flash-sale codes are declared as 37001, 37002, 37008 and then 37005 onward, so the
     * module click sits after the page codes by value.
     */
    public static final int KILL_HOME_MODEL_EXP =37001;//主页秒杀模块曝光
    public static final int KILL_HOME_MODEL_GOODS =37002;//主页秒杀模块商品点击
    public static final int KILL_HOME_MODEL_CLICK =37008;//主页秒杀模块点击
    public static final int KILL_PAGE_GOODS_EXP =37005;//秒杀专区商品曝光
    public static final int KILL_PAGE_GOODS_CLICK =37006;//秒杀专区商品点击
    public static final int KILL_PAGE_GOODS__TAB_CLICK =37007;//秒杀专区tab点击
    public static final int KILL_PAGE_GOODS_HIDE_ME_CLICK =37009;//秒杀隐藏我优惠券弹窗点击
    public static final int KILL_PAGE_GOODS_TIME_CLICK =37010;//秒杀时间点击


    /**
     * The 24xxx block has two codes, 24001 and 24003.
     */
    public static final int MENBER_LOOK_PAGE =24001;//静悄悄查看
    public static final int MENBER_GOODS_CLICK =24003;//静悄悄点击



    /**
     * The scan events take 30001 to 30004, in source order.
     */
    public static final int SCAN_TO_CART_CLICK =30001;//扫码点击依然购买
    public static final int SCAN_RESULT_CLICK =30002;//扫码结果曝光
    public static final int SCAN_RESULT_ADD_GOODS_CLICK =30003;//扫码结果点击
    public static final int SCAN_POP_GOODS_CLICK =30004;//点击扫码结果商品加入

    public static final int PAGE_EVENT_ID =31003;//页面入参曝光


    /**
     * The BURY_ names carry their own value, so a changed number needs a matching rename to keep
     * name and value equal.
     */
    public static final int BURY_31004 = 31004;
    public static final int BURY_31005 = 31005;


    /**
     * Three more names are fixed at 15003, the shared goods-detail cart code noted above.
     */
    public static final int TOPIC_BURY_TO_CART =15003;
    public static final int REGULAR_CLICK_TO_CART =15003;
    public static final int SPELLSORT_CLICK_TO_CART =15003;


    /**
     * The 36xxx rebate codes are not declared by value: 36013 and 36014 come after 36018 and
     * 36019.
     */
    public static final int REBATE_PAGE =36001;//返利列表商品曝光
    public static final int REBATE_PAGE_TAB_CLICK =36002;//切换tab点击
    public static final int REBATE_PAGE_ACTIVITY_CLICK =36003;//切换专区点击
    public static final int REBATE_PAGE_TACK_CLICK =36004;//拼单指数tab点击
    public static final int REBATE_PAGE_TYPE_CLICK =36005;//品类点击
    public static final int MY_PAGE_TAKE_CLICK =36006;//我的点击提货券点击
    public static final int MY_PAGE_TO_COL_CLICK =36007;//提货券点击去收藏
    public static final int CART_PAGE_TAKE_CLICK =36009;//购物车点击提货券点击
    public static final int CART_PAGE_ITEM_CLICK =36010;//购物点击不参与提货
    public static final int CART_PAGE_I_KNOW_CLICK =36011;//购物点击我知道了
    public static final int CART_PAGE_TAKE_PAY_CLICK =36012;//购物点击提货券结算


    public static final int MY_REBATE_PAGE_TAKE_CLICK =36015;//我的点击提货券点击
    public static final int MY_REBATE_PAGE_TO_COLL_CLICK=36016;//我的点击提货券提货券点击去选货
    public static final int REBATE_PAGE_GOODS_BURY =36018;//返利二进制商品曝光
    public static final int REBATE_PAGE_GOODS_BURY_CLICK =36019;//返利二进制商品点击

    public static final int MY_PAGE_MY_REBATE_CLICK =36013;//我的二进制我的返利
    public static final int MY_REBATE_PAGE =36014;//我的返利页面曝光


    /**
     * The 41xxx, 42xxx and 43xxx codes exist only under value-bearing names, with no label, and
     * keep the same name-equals-value rule.
     */
    public static final int BURY_41001 =41001;
    public static final int BURY_41002 =41002;
    public static final int BURY_41003 =41003;
    public static final int BURY_41004 =41004;


    public static final int BURY_42001 =42001;
    public static final int BURY_42002 =42002;
    public static final int BURY_42004 =42004;
    public static final int BURY_42006 =42006;


    public static final int BURY_43001 =43001;
    public static final int BURY_43004 =43004;
    public static final int BURY_43006 =43006;
    public static final int BURY_43007 =43007;




    /**
     * The 39xxx block is split in source: the named scan codes 39001 to 39011 are declared between
     * BURY_39012 to BURY_39020 and BURY_39021 onward.
     */
    public static final int BURY_39012 = 39012;
    public static final int BURY_39013 = 39013;
    public static final int BURY_39014 = 39014;
    public static final int BURY_39015 = 39015;
    public static final int BURY_39016 = 39016;
    public static final int BURY_39017 = 39017;
    public static final int BURY_39018 = 39018;
    public static final int BURY_39019 = 39019;
    public static final int BURY_39020 = 39020;

    /**
     * HOME_SCAN_CLICK (39001) and HOME_SCAN_CLICK_NEW (39006) are separate codes, so switching
     * from one to the other changes the event that is recorded.
     */
    public static final int HOME_SCAN_CLICK =39001;
    public static final int SCAN_COUP_CLICK =39002;
    public static final int SCAN_COUP_CHECK_OK =39003;
    public static final int SCAN_COUP_LOOK_AWARD =39004;

    public static final int HOME_SCAN_BURY =39005;
    public static final int HOME_SCAN_CLICK_NEW =39006;

    public static final int SCAN_PAGE_BURY =39007;
    public static final int SCAN_PAGE_ITEM_CLICK =39008;
    public static final int SCAN_PAGE_DOWN_CODE_CLICK =39009;
    public static final int SCAN_PAGE_CHECK_CLICK =39010;
    public static final int SCAN_PAGE_LOG_CLICK =39011;

    /**
     * This second run of value-named codes continues the 39xxx block up to 39044.
     */
    public static final int BURY_39021 = 39021;
    public static final int BURY_39022 = 39022;
    public static final int BURY_39023 = 39023;
    public static final int BURY_39024 = 39024;
    public static final int BURY_39026 = 39026;
    public static final int BURY_39027 = 39027;
    public static final int BURY_39028 = 39028;
    public static final int BURY_39029 = 39029;
    public static final int BURY_39030 = 39030;
    public static final int BURY_39031 = 39031;
    public static final int BURY_39032 = 39032;
    public static final int BURY_39033 = 39033;
    public static final int BURY_39034 = 39034;
    public static final int BURY_39035 = 39035;
    public static final int BURY_39036 = 39036;
    public static final int BURY_39037 = 39037;
    public static final int BURY_39038 = 39038;
    public static final int BURY_39039 = 39039;
    public static final int BURY_39040 = 39040;
    public static final int BURY_39041 = 39041;
    public static final int BURY_39042 = 39042;
    public static final int BURY_39043 = 39043;
    public static final int BURY_39044 = 39044;
}
