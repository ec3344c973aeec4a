package com.bellavan.pinpianyi.bean.home;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class MainModelOne {
    /**
     * actionContent :
     * actionParam : 5F3AE70A34B64C8BA1122E816622CE56
     * actionType : 2
     * iconName: //栏目标题
     * guideName: //引导模板的标题
     * miniUrl :
     * picUrl :
     * topicId : 2BB120BA6B8449438049636DAC8EBD25
     * topicName : 栏目E
     */
//引导模板ID
    public String guideId;
    /**
     * Defaults to an empty string, so a missing title is empty rather than null.
     */
    public String guideName ="";

//    引导相对位置：0=顶部，1=中部
    public int guideGroupPosition;

    public String actionContent;
    public String actionParam;
    public String actionType;
    public String iconName;
    public String miniUrl;
    public String picUrl;
    public String topicId;
    public String topicName;
    public List<NewGoodsList> goodsLists;

//    true-展示副标题，false-隐藏副标题
    public boolean guideNameDisplay;


    /**
     * 01 用户等级
     * 02 新增模板判断
     */
    public String templateCode;

    /**
     * Primitive int, so a missing value reads as 0.
     */
    public int scrollEffect;
    /**
     * 	动态模板商品展示数量，组件有使用
     */
    public int showGoodsCount;
}
