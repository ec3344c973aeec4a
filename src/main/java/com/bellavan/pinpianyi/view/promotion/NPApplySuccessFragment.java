/*
 * Shows the outcome of a promotion application. processData picks success or failure texts from
 * the "applyStatus" argument. Two buttons leave the screen, one to the apply form and one to the
 * main screen. ButterKnife binds the views in findId, and onDestroyView releases the binding.
 */
package com.bellavan.pinpianyi.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.home.MainActivity;

public class NPApplySuccessFragment extends BaseFragment {
    @BindView(R.id.tv_frag_npapply_result)
    TextView tvFragNpapplyResult;
    @BindView(R.id.tv_frag_npapply_result_info)
    TextView tvFragNpapplyResultInfo;
    @BindView(R.id.tv_frag_npapply_continue_apply)
    TextView tvFragNpapplyContinueApply;
    @BindView(R.id.tv_frag_npapply_result_return_main)
    TextView tvFragNpapplyResultReturnMain;
    Unbinder unbinder;
    private String status;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_npapply_success;
    }

    @Override
    public void findId() {
        // The Unbinder is kept so onDestroyView can release this same binding.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void processData() {
        Bundle arguments = getArguments();
        if (arguments!=null) {
            status = arguments.getString("applyStatus");
        }
        // Only "1" counts as success and any other value shows the failure texts. A missing bundle
        // or key leaves the texts from the layout.
        if (status!=null) {
            if (status.equals("1")) {
                tvFragNpapplyResult.setText(R.string.new_promote_apply_success);
                tvFragNpapplyResultInfo.setText(R.string.new_promote_apply_success_info);
            } else {
                tvFragNpapplyResult.setText(R.string.new_promote_apply_fail);
                tvFragNpapplyResultInfo.setText(R.string.new_promote_apply_fail_info);
            }
        }
    }

    @Override
    public void addOnListener() {

    }

    @OnClick({R.id.tv_frag_npapply_continue_apply, R.id.tv_frag_npapply_result_return_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_frag_npapply_continue_apply:
                Intent intent = new Intent(getActivity(), NewPromoteApplyActivity.class);
                // setFlags replaces any earlier flags. CLEAR_TOP finishes the activities above an
                // existing instance of the target in the task instead of stacking a second one on
                // top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.tv_frag_npapply_result_return_main:
                Intent intent1 = new Intent(getActivity(), MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the view references the binding set, since the view
        // hierarchy is being torn down.
        unbinder.unbind();
    }
}
