/*
 * The bean from the intent fills the list, the remark line and the photo count, and the commit
 * button sends that same bean through OOSCheckPresenter. The presenter reports back on
 * OOSCheckView. On success it toasts, returns RESULT_OK to the opener and closes the screen. On
 * failure it only shows the message, so the user can try again.
 */
package com.bellavan.pinpianyi.view.order;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.OOSCheckAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.OOSInfoBean;
import com.bellavan.pinpianyi.presenter.order.OOSCheckPresenter;
import com.bellavan.pinpianyi.presenter.order.OOSCheckView;

/**
 * 确认收货核对 (old out-of-stock flow): shows what OutOfStoreActivity filled in (extra
 * "oosInfoBean": the rows with their kept/missing counts, the remark and the photos) for a last
 * check, and commits it.
 */
public class OOSCheckActivity extends BaseActivity implements OOSCheckView {
    RecyclerView rv_oos_check;
    TextView tv_remark;
    TextView tv_pic_count;
    TextView tv_commit;

    OOSInfoBean mOosInfoBean;
    OOSCheckPresenter mPresenter;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_oos_check);
        setShownTitle("确认收货");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        rv_oos_check = findViewById(R.id.rv_oos_check);
        tv_remark = findViewById(R.id.tv_remark);
        tv_pic_count = findViewById(R.id.tv_pic_count);
        tv_commit = findViewById(R.id.tv_commit);
        rv_oos_check.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void addOnListener() {
        // The bean goes to the presenter exactly as received; nothing on this screen edits it.
        tv_commit.setOnClickListener(v -> mPresenter.requestCommitInfo(mOosInfoBean));
    }

    @Override
    protected void processData() {
        mPresenter = new OOSCheckPresenter(this, this);
        mOosInfoBean = (OOSInfoBean) getIntent().getSerializableExtra("oosInfoBean");
        // Without the extra the screen stays empty: no adapter, remark or count is set.
        if (mOosInfoBean == null) {
            return;
        }
        rv_oos_check.setAdapter(new OOSCheckAdapter(mOosInfoBean.itemList));
        // An empty or null remark shows 无备注; otherwise the remark is prefixed with 备注：.
        tv_remark.setText(TextUtils.isEmpty(mOosInfoBean.remark) ? "无备注" : "备注：" + mOosInfoBean.remark);
        // A null photo list counts as 0; three photos show 照片3张.
        tv_pic_count.setText("照片" + (mOosInfoBean.picList == null ? 0 : mOosInfoBean.picList.size()) + "张");
    }

    @Override
    public void respondCommitSuccess() {
        ToastUtils.showShortToast("提交成功");
        // RESULT_OK tells the opener the check was committed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void CommitInfo(String failInfo) {
        ToastUtils.showShortToast(failInfo);
    }
}
