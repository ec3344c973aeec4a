package com.bellavan.pinpianyi.view.bindwechat;

import com.bellavan.pinpianyi.base.IBaseView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Contract of the WeChat binding screen: the list of bound WeChat accounts, binding one and
 * unbinding one with an SMS code.
 */
public interface IContract {

    /**
     * refreshList is called after a successful bind or unbind.
     */
    interface IView extends IBaseView {
        void loadListData(List<WechatListBean.PageDataBean> list);

        void refreshList();
    }

    /** Answer of a WeChat bind. */
    interface IPresenter {
        void bind(String code);

        void bindResult(boolean isSuccess);

        void respondError(String msg);
    }

    /** Answers of the list, SMS and unbind requests. */
    interface IBindWechatPresenter {
        void dataCallback(List<WechatListBean.PageDataBean> list);

        void sendSmsResult(boolean isSuccess);

        void checkCodeCallback(boolean isSuccess);

        void respondError(String msg);
    }

    /**
     * bind reports to IPresenter; the other calls report to IBindWechatPresenter.
     * BindWechatPresenter implements both and is passed as either.
     */
    interface IModel {
        void getBindList(WeakHashMap<String, String> map, IBindWechatPresenter callback);

        void commitUnbindCode(WeakHashMap<String, String> map, IBindWechatPresenter callback);

        void bind(String code, IPresenter callback);

        void sendSmsCode(String userPhone, IBindWechatPresenter callback);
    }
}
