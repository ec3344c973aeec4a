/*
 * Shows a scan activity's notice page: brand name, activity period, and the detail and task
 * images. All of them are taken from the activityMain of the hosting ScanActivityDetailActivity.
 * findId binds the views and fills them once; processData and addOnListener do nothing.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseFragment;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanCouponsBean;

public class TaskNoticeFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_detail_img)
    ImageView iv_detail_img;
    @BindView(R.id.iv_task_img)
    ImageView iv_task_img;
    ScanActivityDetailActivity parent;

    public static TaskNoticeFragment newInstance() {
        TaskNoticeFragment fragment = new TaskNoticeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public int getLayoutView() {
        return R.layout.fragment_task_notice;
    }

    @Override
    public void findId() {
        ButterKnife.bind(this, rootView);
        rootView.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
        // parent must be assigned before it is read on the next line. The cast fails under any
        // other host, and mScanActivityDetailBean must be loaded by now.
        parent = (ScanActivityDetailActivity) getActivity();
        ScanCouponsBean couponsBean = parent.mScanActivityDetailBean.activityMain;
        tv_name.setText("活动品牌:" + couponsBean.brandName);
        // startTime and endTime are shown exactly as received, joined by the separator. A null
        // field prints as the text "null".
        tv_time.setText("活动周期:" + couponsBean.startTime + " 至 " + couponsBean.endTime);
        ImageLoadUtils.loadNetImageGlide(couponsBean.detailImageUrl, iv_detail_img);
        ImageLoadUtils.loadNetImageGlide(couponsBean.taskImageUrl, iv_task_img);
    }

    @Override
    public void processData() {

    }

    @Override
    public void addOnListener() {

    }
}
