/*
 * Connects the WeChat binding screen to a BindWechatModel that the presenter creates itself,
 * passing itself to the model as the callback for every request. The model's answers come back
 * through the callback methods and are turned into view calls. The loading dialog shown by bind
 * and commitUnbindCode is hidden in bindResult, checkCodeCallback or respondError. A successful
 * bind or unbind refreshes the view's list and posts RefreshUser on the default EventBus.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Drives the WeChat binding screen: pages the bound accounts (pageNo from 0), binds a WeChat account
 * by its sign-in code, and unbinds one after an SMS code check.
 */
public class BindWechatPresenter implements IContract.IBindWechatPresenter, IContract.IPresenter {
    /**
     * Zero-based: getBindList sends pageNo + 1 as pageNum, so the starting value 0 is sent as page
     * 1.
     */
    public int pageNo = 0;
    public int pageSize = 10;
    private final IContract.IView view;
    private final IContract.IModel model;

    public BindWechatPresenter(IContract.IView view) {
        this.view = view;
        this.model = new BindWechatModel();
    }

    public void getBindList() {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        // pageNo 2 with pageSize 10 is sent as pageNum "3" and pageSize "10".
        map.put("pageNum", String.valueOf(pageNo + 1));
        map.put("pageSize", String.valueOf(pageSize));
        model.getBindList(map, this);
    }

    @Override
    public void bind(String code) {
        view.showDialog();
        model.bind(code, this);
    }

    public void sendSmsCode(String phone) {
        model.sendSmsCode(phone, this);
    }

    public void commitUnbindCode(String phone, String code, WechatListBean.PageDataBean item) {
        view.showDialog();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("mobile", phone);
        map.put("smsCaptcha", code);
        // The row's unionId tells the server which WeChat account to unbind, next to the phone and
        // SMS code it checks.
        map.put("unionId", item.getUnionId());
        model.commitUnbindCode(map, this);
    }

    @Override
    public void dataCallback(List<WechatListBean.PageDataBean> list) {
        view.loadListData(list);
    }

    @Override
    public void sendSmsResult(boolean isSuccess) {
        // Only shows a toast; no dialog is open for the SMS request, so there is nothing to hide.
        view.toast(isSuccess ? "验证码已发送" : "验证码发送失败");
    }

    @Override
    public void checkCodeCallback(boolean isSuccess) {
        view.hideDialog();
        // A failed check only hides the dialog; no toast or refresh follows.
        if (isSuccess) {
            view.refreshList();
            EventBus.getDefault().post(new RefreshUser());
        }
    }

    @Override
    public void bindResult(boolean isSuccess) {
        view.hideDialog();
        if (isSuccess) {
            view.refreshList();
            EventBus.getDefault().post(new RefreshUser());
        } else {
            view.toast("绑定失败");
        }
    }

    @Override
    public void respondError(String msg) {
        view.hideDialog();
        view.toast(msg);
    }
}
