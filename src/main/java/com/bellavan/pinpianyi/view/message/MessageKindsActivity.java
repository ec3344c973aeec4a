/*
 * On open, one request fetches the unread push count and writes it into tv_unread; nothing is
 * refreshed while the screen stays open.
 */
package com.bellavan.pinpianyi.view.message;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.http.NewBaseSubscriber;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.http.TransformUtils;

import org.reactivestreams.Subscription;

/**
 * Message center ("消息中心", the message icon of the me tab and the category tab): shows how many
 * pushed messages are unread (/ppy-mall/marketing/push/unReadTotalNumber, as the me tab's badge).
 */
public class MessageKindsActivity extends BaseActivity {
    TextView tv_unread;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_message_kinds);
        setShownTitle("消息中心");
        setBaseBackgroundColor(R.color.white);
    }

    @Override
    protected void findId() {
        tv_unread = findViewById(R.id.tv_unread);
    }

    @Override
    protected void addOnListener() {
    }

    @Override
    protected void processData() {
        NewRetrofitManager.getInstance()
                .getNullParam("/ppy-mall/marketing/push/unReadTotalNumber")
                .compose(TransformUtils.flowableSchedulers())
                .subscribe(new NewBaseSubscriber(1) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The body field is itself read as a JSON object before the count is taken
                        // from it.
                        JSONObject body = JSONObject.parseObject(jsonObject.getString("body"));
                        // A missing body or a missing unReadNumber shows 0: a body with
                        // unReadNumber 3 shows 未读消息：3, no body shows 未读消息：0.
                        Integer count = body == null ? null : body.getInteger("unReadNumber");
                        tv_unread.setText("未读消息：" + (count == null ? 0 : count));
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the message is toasted and tv_unread keeps the layout's text.
                        toast(errorMsg);
                    }

                    @Override
                    public void getSubscription(Subscription s) {
                    }
                });
    }
}
