/*
 * Shows one refund record. processData reads "refundId" from the intent, asks
 * OrderReturnDetailPresenter for its details and builds a list adapter over the presenter's goods
 * list. The presenter reports back through the view-interface methods: the loading dialog, toasts,
 * and finally setViewData, which fills the header texts and redraws the list. Tapping the
 * service-call row opens a bottom popup whose single item dials the stored service number once
 * CALL_PHONE is granted.
 */
package com.bellavan.pinpianyi.view.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.PermissionManager;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.popup.PopupBottom;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.OrderReturnDetailAdapter;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.order.OrderReturnDetail;
import com.bellavan.pinpianyi.presenter.order.IOrderReturnDetailContact;
import com.bellavan.pinpianyi.presenter.order.OrderReturnDetailPresenter;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class OrderReturnDetailActivity extends BaseActivity implements IOrderReturnDetailContact.IOrderReturnDetailView {

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_return_num)
    TextView tvReturnNum;
    @BindView(R.id.tv_return_state)
    TextView tvReturnState;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_goods_kinds)
    TextView tvGoodsKinds;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.m_recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.ll_service_call)
    LinearLayout llServiceCall;
    /**
     * Created in addOnListener, but processData and initAdatper dereference it, so addOnListener
     * must have run before either of them.
     */
    private OrderReturnDetailPresenter presenter;
    /**
     * Built from presenter.getGoodsList(). adapterNotify asks it to redraw after the presenter
     * reports data.
     */
    private OrderReturnDetailAdapter adapter;
    private String refundId;

    @Override
    protected void loadActivityLayout() {
        setContentView(R.layout.activity_order_return_detail);
        setShownTitle(R.string.return_record_detail_title);
        ButterKnife.bind(this);
    }

    @Override
    protected void findId() {

    }

    @Override
    protected void addOnListener() {
        presenter = new OrderReturnDetailPresenter(this);
    }

    @Override
    protected void processData() {
        refundId = getIntent().getStringExtra("refundId");
        // A null or empty extra becomes "0", so the presenter always receives a non-empty id. For
        // example, with no extra the request asks for "0".
        refundId = TextUtils.isEmpty(refundId) ? "0" : refundId;
        // The request is issued before initAdatper creates the adapter. adapterNotify's null check
        // covers a result that arrives while the adapter is still missing.
        presenter.getReturnDetailData(refundId);
        initAdatper();
    }

    private void initAdatper() {
        adapter = new OrderReturnDetailAdapter(presenter.getGoodsList());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
    }

    @OnClick(R.id.ll_service_call)
    public void onViewClicked() {
        bottomPopup();
    }

    private void bottomPopup() {
        final PopupBottom popupBottom = new PopupBottom(this);
        // The popup has a single item, so a click at any position starts the call.
        popupBottom.setItemText("呼叫客服");
        popupBottom.showPopupWindow();
        popupBottom.setItemClickListener(new PopupBottom.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Starts the permission request, then closes the popup.
                callPhone();
                popupBottom.dismiss();
                popupBottom.dismiss();
            }
        });
    }

    private void callPhone() {
        PermissionManager.requestRunPermission(
                new String[]{Manifest.permission.CALL_PHONE},
                new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Falls back to "110" when nothing is stored under "servicePhone".
                        String servicePhone = PreferencesUtils.getString(OrderReturnDetailActivity.this, "servicePhone");
                        if (servicePhone == null) {
                            servicePhone = "110";
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                        // Returns without dialing if the permission is not held at this moment.
                        if (ActivityCompat.checkSelfPermission(OrderReturnDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissonList) {
                        cancelPermissionDialog(deniedPermissonList, new String[]{Manifest.permission.CALL_PHONE});
                    }

                    @Override
                    public void onNoAsked(List<String> noAskedPermissonList) {
                        userRefusePermissionsDialog(noAskedPermissonList);
                    }
                },
                OrderReturnDetailActivity.this);
    }

    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void error(String errorStr) {
        ToastUtils.showShortToast(errorStr);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void adapterNotify() {
        // adapter stays null until initAdatper runs, so the check skips the redraw before then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setViewData(OrderReturnDetail data) {
        adapterNotify();
        // Concatenating with "" makes the argument a String, so setText shows the value rather
        // than treating a number as a resource id.
        tvOrderNum.setText(data.orderNo + "");
        tvReturnNum.setText(data.id + "");
        tvReturnState.setText(data.refundStatusText);
        tvMethod.setText(data.refundChannelText);
        // actualRefundAmount is converted to a Long before PriceUtil.changeF2Y formats it.
        tvTotal.setText(PriceUtil.changeF2Y(Long.valueOf(data.actualRefundAmount)));
        // For example, skuCount 3 and goodsCount 10 give "3种10件".
        tvGoodsKinds.setText(data.skuCount + "种" + data.goodsCount + "件");
        // createTime is formatted by TimeUtil.toY_M_DHMS.
        tvTime.setText(TimeUtil.toY_M_DHMS(data.createTime));
    }

}
