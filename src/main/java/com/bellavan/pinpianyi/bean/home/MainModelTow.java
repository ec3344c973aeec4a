/*
 * Holds one topic block for the home list: guide id, name and position, action and link fields, a
 * topic name, nested MainTopicBean topics and a template code. It is Serializable, so the
 * MainTopicBean objects in topicBeanList must be Serializable too for serialization to succeed.
 */
package com.bellavan.pinpianyi.bean.home;

import java.io.Serializable;
import java.util.List;

public class MainModelTow implements Serializable {
    /**
     * actionContent :
     * actionParam : D43FD3EC17374EEFA39E5C3764A6E718
     * actionType : 2
     * guideName:"",//引导模板的标题
     * miniUrl :
     * picUrl :
     * topicName : 专题A
     */
//引导模板ID
    public String guideId;
    /**
     * Has no default value, so it is null until set.
     */
    public String guideName;

//    引导相对位置：0=顶部，1=中部
    public int guideGroupPosition;

    public String actionContent;
    public String actionParam;
    public String actionType;
    public String miniUrl;
    public String picUrl;
    public String topicName;
    public List<MainTopicBean> topicBeanList;

//    true-展示副标题，false-隐藏副标题
    public boolean guideNameDisplay;


    /**
     * 01 用户等级
     * 02 新增模板判断
     */
    public String templateCode;
}
