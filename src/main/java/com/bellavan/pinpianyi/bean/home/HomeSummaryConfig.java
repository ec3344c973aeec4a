/*
 * Groups the home summary response into its parts: app version and bootstrap info, examine status,
 * unread-message info and an abTestSwitch string. Each part is a bean from another package, and
 * every field stays null until it is set.
 */
package com.bellavan.pinpianyi.bean.home;

import com.bellavan.pinpianyi.bean.person.AppMsgInfoBean;
import com.bellavan.pinpianyi.bean.person.ExamineInfoBean;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;

public class HomeSummaryConfig {
    /**
     * appBootstrapVO : {"appVersionCode":2,"appVersionName":"v 1.0.0.3","downloadUrl":"baidu.com","floatWindowList":{"buainess":[],"home":null,"me":null},"updateContent":"测试下","updateStatus":"N"}
     * examineInfo : {"examineStatus":"0","message":""}
     * unReadMsg : {"maxPublishTime":"","msgCode":0,"msgStatus":0,"unReadInfoCount":0,"unReadWarnningCount":0,"unReadWarnningTypeList":[]}
     * abTestSwitch :
     */

    public AppVersionInfo appBootstrapVO;
    public ExamineInfoBean examineInfo;
    public AppMsgInfoBean unReadMsg;

    public String abTestSwitch;

}
