/*
 * Shows a read-only summary of one goods line in a refund request, built entirely from a
 * parcelable passed in the starting intent. processData creates the inflater, reads the bean and
 * calls initViews, which fills the text fields and then calls createPic. createPic adds one
 * rounded thumbnail per voucher URL, and tapping a thumbnail calls openBigPic to open a
 * full-screen picture browser at that position.
 */
package com.bellavan.pinpianyi.view.home.after_sale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.home.GoodsListBean;

import java.util.ArrayList;

public class MyApplyInfoActivity extends BaseActivity {
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_recv_goods_count)
    TextView tvRecvGoodsCount;
    @BindView(R.id.tv_applyed_goods_count)
    TextView tvApplyedGoodsCount;
    @BindView(R.id.tv_apply_back_count)
    TextView tvApplyBackCount;
    @BindView(R.id.tv_apply_reason)
    TextView tvApplyReason;
    @BindView(R.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    LayoutInflater mLayoutInflater;

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_my_apply_info);
        ButterKnife.bind(this);
        setShownTitle("我的退款申请");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    @Override
    protected void findId() {
        ButterKnife.bind(this);
    }

    @Override
    protected void addOnListener() {

    }

    GoodsListBean mGoodsListBean;

    @Override
    protected void processData() {
        // The inflater must exist before initViews, because createPic inflates one row per voucher
        // with it.
        mLayoutInflater = LayoutInflater.from(this);
        // The starting intent must carry the bean under "goodsListBean", since every later display
        // step dereferences mGoodsListBean without a null check.
        mGoodsListBean = getIntent().getExtras().getParcelable("goodsListBean");
        initViews();
    }

    private void initViews() {
        ImageLoadUtils.loadNetImageGlide(mGoodsListBean.imageUrl, ivGoodsPic, R.drawable.ic_default_goods_pic);
        tvGoodsName.setText(mGoodsListBean.goodsName);
        tvGoodsSpecification.setText(mGoodsListBean.specification);
        // Appending "" turns each count into a String, so setText gets text; an int argument would
        // be read as a resource id instead.
        tvGoodsCount.setText(mGoodsListBean.goodsCount + "");
        tvRecvGoodsCount.setText(mGoodsListBean.recvGoodsCount + "");
        tvApplyedGoodsCount.setText(mGoodsListBean.applyedGoodsCount + "");
        tvApplyBackCount.setText(mGoodsListBean.applyReturnGoodsCount + "");
        tvApplyReason.setText(mGoodsListBean.refundCodeText);
        tvGoodsStatus.setText(mGoodsListBean.goodsStateCodeText);
        createPic();
        // A null or empty remark shows a fixed placeholder instead of a blank field.
        tvRemarks.setText(TextUtils.isEmpty(mGoodsListBean.remark)?"无":mGoodsListBean.remark);
    }

    private void createPic() {
        // Clearing first keeps a repeated call from stacking duplicate thumbnails; a null voucher
        // list leaves the strip empty.
        llPics.removeAllViews();
        if (mGoodsListBean.voucherUrlList != null) {
            for (int i = 0; i < mGoodsListBean.voucherUrlList.size(); i++) {
                final String picUrl = mGoodsListBean.voucherUrlList.get(i);

                View contentview = mLayoutInflater.inflate(R.layout.item_sel_pic_list, null);
                ImageView ivPic = contentview.findViewById(R.id.iv_pic);
                ImageView ivClose = contentview.findViewById(R.id.iv_close);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
                params.rightMargin = DensityUtil.dip2px(this, 10);
                contentview.setLayoutParams(params);
                ivPic.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoadUtils.loadGlideRoundPic(ivPic, 6, picUrl);
                // The row layout includes a close icon; hiding it leaves each thumbnail view-only.
                ivClose.setVisibility(View.GONE);
                // The loop index is copied to a final local so the listener can capture it;
                // tapping the third thumbnail passes 2.
                final int index=i;
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPic(index);
                    }
                });
                llPics.addView(contentview);
            }
        }
    }

    private void openBigPic(int index) {
        // The viewer gets the whole voucher list plus the tapped position, so it opens on that
        // picture and can page through the rest.
        startActivity(new Intent(this, BrowserPicActivity.class)
                .putExtra("index", index)
                .putStringArrayListExtra("pathList", (ArrayList<String>) mGoodsListBean.voucherUrlList));
        overridePendingTransition(R.anim.activity_in, 0);
    }
}
