/*
 * Holds one page of bound WeChat accounts, parsed into plain fields with getters and setters; each
 * row has a unionId, a nickname and a head image URL.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import java.util.List;

/**
 * One page of the WeChat accounts bound to the shop account.
 */
public class WechatListBean {
    private List<PageDataBean> pageData;

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        /**
         * Sent by BindWechatPresenter.commitUnbindCode as "unionId" to name the account to unbind.
         */
        private String unionId;
        private String nickName;
        private String wechatHeadUrl;

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getWechatHeadUrl() {
            return wechatHeadUrl;
        }

        public void setWechatHeadUrl(String wechatHeadUrl) {
            this.wechatHeadUrl = wechatHeadUrl;
        }
    }
}
