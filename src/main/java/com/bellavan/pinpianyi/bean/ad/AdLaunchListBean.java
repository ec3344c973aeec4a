/*
 * Launch advertisement stored in the ad_launch_list table and Serializable. startTime and endTime
 * are kept as strings, while readTime is a Date, so they are handled differently when compared.
 */
package com.bellavan.pinpianyi.bean.ad;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("ad_launch_list")
public class AdLaunchListBean implements Serializable {

    /**
     * Key assigned by the database through AUTO_INCREMENT.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    // 用户id
    public int userId;
    //活动id
    public int launchId;
    //活动名称
    public String launchName;
    //	开始时间
    public String startTime;
    //	结束时间
    public String endTime;
    //	图片地址
    public String picUrl;
    //	动作内容
    public String actionContent;
    //	动作类型
    public String actionType;
    //	动作参数
    public String actionParam;
    //	小程序地址
    public String miniUrl;
    // 查看状态
    public int viewFlag;
    // 阅读时间
    public Date readTime;

    public AdLaunchListBean() {

    }

    /**
     * Sets only the launch id and action content; everything else stays null or zero.
     */
    public AdLaunchListBean(int launchId, String actionContent) {
        this.launchId = launchId;
        this.actionContent = actionContent;
    }
}
