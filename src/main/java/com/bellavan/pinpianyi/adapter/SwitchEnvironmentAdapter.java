/*
 * Lists environment option labels, and only the row labelled "Session登录" shows a session input.
 * Confirming a non-empty session deletes the cached URL entries, saves the session as the token
 * and restarts MainActivity in a fresh task.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.data_cache.CacheDataUtils;
import com.bellavan.pinpianyi.data_cache.CacheUrlBean;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;

import java.util.List;

public class SwitchEnvironmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SwitchEnvironmentAdapter(List<String> data) {
        super(R.layout.item_switch_environment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        LinearLayout llEnterSession=helper.getView(R.id.ll_enter_session);
        MyEditText etSession=helper.getView(R.id.et_session);
        TextView  tvOk=helper.getView(R.id.tv_ok);
        // Exact text match; every other label hides the input area.
        if ("Session登录".equals(item)) {
            llEnterSession.setVisibility(View.VISIBLE);
        } else {

            llEnterSession.setVisibility(View.GONE);
        }

        // The confirm handler is attached on every row, but it can only be reached in the session
        // row, where the input is visible.
        tvOk.setOnClickListener(v -> {

            String  sessionId =etSession.getText().toString().trim();

            // Whitespace-only input counts as empty after trim, so it shows a toast and nothing
            // changes.
            if(TextUtils.isEmpty(sessionId)){

                ToastUtils4.showToast("请输入session");
                return;
            }

            // Cached URL entries are deleted before the new token is saved and the app is
            // restarted.
            CacheDataUtils.delAll(CacheUrlBean.class);

            TokenUtils.saveToken(sessionId);
            Intent intent =new Intent(getContext(), MainActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing activities, so MainActivity
            // starts as the only activity in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getContext().startActivity(intent);

        });

        // Every row shows its own option label, whether or not it has the session input.
        helper.setText(R.id.tv_select, item);

    }
}
