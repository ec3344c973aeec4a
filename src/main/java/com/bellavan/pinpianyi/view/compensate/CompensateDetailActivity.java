/*
 * Shows one compensation claim and lets the user cancel it while it waits for the first review.
 * findId reads "compensateId" and asks CompensateDetailPresenter for the detail, and detailBack
 * stores the returned bean and fills the screen from it. Depending on compensateType, it fills
 * either the platform-price section or the overdue section with its image lists. Every image list
 * opens the picture browser at the tapped index. A successful cancel comes back through
 * cancelBack, which posts "update_exp" on LiveDataBus and closes the screen.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.compensate.adapter.AddImageAdapter;
import com.bellavan.pinpianyi.view.compensate.bean.CompensateDetailBean;
import com.bellavan.pinpianyi.view.compensate.presenter.CompensateDetailPresenter;
import com.bellavan.pinpianyi.view.compensate.presenter.CompensateDetailView;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.ArrayList;

public class CompensateDetailActivity extends BaseActivity implements CompensateDetailView {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_hite_txt)
    TextView tv_hite_txt;
    @BindView(R.id.tv_left_time)
    TextView tv_left_time;
    @BindView(R.id.tv_compensate_type)
    TextView tv_compensate_type;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_over_time)
    LinearLayout ll_over_time;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_history_num)
    TextView tv_history_num;
    @BindView(R.id.tv_apply_num)
    TextView tv_apply_num;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.rv_goods_img)
    RecyclerView rv_goods_img;
    @BindView(R.id.rv_validity_img)
    RecyclerView rv_validity_img;
    @BindView(R.id.rv_create_img)
    RecyclerView rv_create_img;
    @BindView(R.id.ll_expensive)
    LinearLayout ll_expensive;

    @BindView(R.id.tv_platfrom)
    TextView tv_platfrom;
    @BindView(R.id.tv_platfrom_price)
    TextView tv_platfrom_price;
    @BindView(R.id.tv_platfrom_time)
    TextView tv_platfrom_time;
    @BindView(R.id.rv_platfrom_img)
    RecyclerView rv_platfrom_img;
    @BindView(R.id.ll_more_info)
    LinearLayout ll_more_info;
    @BindView(R.id.iv_ind)
    ImageView iv_ind;
    @BindView(R.id.ll_over_time_hide)
    LinearLayout ll_over_time_hide;
    @BindView(R.id.tv_remark_txt)
    TextView tv_remark_txt;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_com_price)
    TextView tv_com_price;
    @BindView(R.id.tv_com_order)
    TextView tv_com_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    /**
     * The four adapters back the four horizontal image lists; only the ones in the section that
     * detailBack chose are created.
     */
    CompensateDetailPresenter mCompensateDetailPresenter;
    String compensateId;
    CompensateDetailBean mCompensateDetailBean;
    AddImageAdapter goodsAdapter,validityAdapter,createAdapter,platfromAdapter;
    HideBottomInfoPop mHideBottomInfoPop;
    /**
     * The id travels as the "compensateId" extra, which findId reads and then passes to the
     * presenter for both the detail and the cancel calls.
     */
    public static void startAc(Context context,String compensateId) {
        Intent intent = new Intent(context, CompensateDetailActivity.class);
        intent.putExtra("compensateId",compensateId);
        context.startActivity(intent);
    }

    @Override
    protected void addOnListener() {

    }

    @Override
    protected void processData() {
    }

    @Override
    protected void loadActivityLayout() {
        setOpenStatusBar(true, R.color.white);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_compenstate_detail);
        ButterKnife.bind(this);
        setShownTitle("赔付详情");
        setTitleTextColor(R.color.color_26);
        setTitleBackground(R.color.white);
        setBackIconResource(R.drawable.ic_back_arrow_black);
    }

    /**
     * Set only in detailBack: false when compensateType is "01" and true for any other value, null
     * included.
     */
    boolean isOverTime = false;
    @Override
    protected void findId() {
        compensateId = getIntent().getStringExtra("compensateId");
        mCompensateDetailPresenter = new CompensateDetailPresenter(this);
        // The request starts before the popup is created; the views are filled only later, when
        // detailBack runs.
        mCompensateDetailPresenter.detail(compensateId);
        mHideBottomInfoPop = new HideBottomInfoPop(this);
    }

    @Override
    public void detailBack(CompensateDetailBean compensateDetailBean) {
        // Stored first because initExpensive and initOverTime read the bean from this field
        // instead of taking a parameter.
        mCompensateDetailBean = compensateDetailBean;
        tv_status.setText(compensateDetailBean.statusDesc);
        // Stays empty when status matches none of the cases, which clears the hint. status must
        // not be null, since a switch on a null String throws NullPointerException.
        String hite = "";
        switch (compensateDetailBean.status){
            // Each of the three waiting states names the reviewer in brackets when operatorName is
            // present and uses a generic line otherwise.
            case "WAIT_BD":
                hite = TextUtils.isEmpty(compensateDetailBean.operatorName) ? "业务员审核中，请等待" : "业务员 [" + compensateDetailBean.operatorName + "] 审核中，请等待" ;
                break;
            case "WAIT_KF":
                hite = TextUtils.isEmpty(compensateDetailBean.operatorName) ? "客服审核中，请等待" : "客服 [" + compensateDetailBean.operatorName + "] 审核中，请等待" ;
                break;
            case "WAIT_CW":
                hite = TextUtils.isEmpty(compensateDetailBean.operatorName) ? "财务审核中，请等待" : "财务 [" + compensateDetailBean.operatorName + "] 审核中，请等待" ;
                break;
            // A refused claim shows its reject reason, or nothing when there is none.
            case "REFUSE":
                hite = TextUtils.isEmpty(compensateDetailBean.rejectReason) ? "" : compensateDetailBean.rejectReason;
                break;
            case "CANCEL":
                hite = "赔付申请已取消";
                break;
            case "PASS":
                hite = "已完成赔付，可在个人钱包中查看";
                break;
        }
        tv_hite_txt.setText(hite);
        // An empty or null leftTime hides the countdown; otherwise the text is prefixed and the
        // view's visibility is left as it is.
        if(TextUtils.isEmpty(compensateDetailBean.leftTime)){
            tv_left_time.setVisibility(View.GONE);
        }else{
            tv_left_time.setText("剩余时间:"+compensateDetailBean.leftTime);
        }
        // For example, "01" shows the platform-price section, while "02" or a missing type shows
        // the overdue section.
        if("01".equals(compensateDetailBean.compensateType)){
            isOverTime = false;
            tv_compensate_type.setText("贵就赔");
            tv_compensate_type.setTextColor(0xFFE74141);
            tv_compensate_type.setBackgroundColor(0xFFFFECE8);
        }else{
            isOverTime = true;
            tv_compensate_type.setText("过期赔");
            tv_compensate_type.setTextColor(0xFFED6A0C);
            tv_compensate_type.setBackgroundColor(0xFFFFFBE8);
        }
        // compensateGoodsVO is dereferenced unchecked, so the response must include it.
        goodsInfo(compensateDetailBean.compensateGoodsVO);
        // Only one of the two sections is visible at a time, and only its image adapters are
        // built.
        if(isOverTime){
            ll_over_time.setVisibility(View.VISIBLE);
            ll_expensive.setVisibility(View.GONE);
            initOverTime();
        }else{
            ll_over_time.setVisibility(View.GONE);
            ll_expensive.setVisibility(View.VISIBLE);
            initExpensive();
        }
        if(TextUtils.isEmpty(compensateDetailBean.remark)){
            tv_remark_txt.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
        }else{
            tv_remark_txt.setVisibility(View.VISIBLE);
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(compensateDetailBean.remark);
        }
        // The amount passes through PriceUtil.changeF2Y before it gets the ¥ prefix, the same as
        // every other amount on this screen.
        tv_com_price.setText("¥"+PriceUtil.changeF2Y(compensateDetailBean.predictAmount));
        tv_com_order.setText(mCompensateDetailBean.applyCode);
        tv_order.setText(mCompensateDetailBean.orderNo);
        tv_pay_time.setText(mCompensateDetailBean.orderCreateTime);
        // Cancelling is offered only in the WAIT_BD state; the cancel row is hidden in every other
        // state.
        if("WAIT_BD".equals(compensateDetailBean.status)){
            ll_cancel.setVisibility(View.VISIBLE);
        }else{
            ll_cancel.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the platform-price section from the stored bean; tapping a comparison image opens the
     * browser on the adapter's path list at that position.
     */
    private void initExpensive(){
        tv_platfrom.setText(mCompensateDetailBean.platform);
        tv_platfrom_price.setText(PriceUtil.changeF2Y(mCompensateDetailBean.platformPrice));
        tv_platfrom_time.setText(mCompensateDetailBean.createTime);
        rv_platfrom_img.setLayoutManager(new LinearLayoutManager(CompensateDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        platfromAdapter = new AddImageAdapter(mCompensateDetailBean.comparePlatformImg,true);
        rv_platfrom_img.setAdapter(platfromAdapter);
        platfromAdapter.setOnOpenClick((listPath,position) -> {
            openBigPic(listPath,position);
        });
    }
    /**
     * Counts and units are joined with no separator, so the unit string must carry any spacing.
     * Both the history count and the applied count use applyUnit, while the order count uses
     * orderUnit.
     */
    private void initOverTime(){
        tv_order_num.setText(mCompensateDetailBean.orderNum+mCompensateDetailBean.orderUnit);
        tv_history_num.setText(mCompensateDetailBean.historyApplyNum+mCompensateDetailBean.applyUnit);
        tv_apply_num.setText(mCompensateDetailBean.applyNum+mCompensateDetailBean.applyUnit);
        tv_apply_time.setText(mCompensateDetailBean.createTime);
        tv_create_time.setText(mCompensateDetailBean.productionDate);
        // The goods, shelf-life and production-date image lists are set up the same way: a
        // horizontal layout, an AddImageAdapter over the bean's list, and a tap that opens the
        // browser.
        rv_goods_img.setLayoutManager(new LinearLayoutManager(CompensateDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new AddImageAdapter(mCompensateDetailBean.goodsRealImgList,true);
        rv_goods_img.setAdapter(goodsAdapter);
        goodsAdapter.setOnOpenClick((listPath,position) -> {
            openBigPic(listPath,position);
        });
        rv_validity_img.setLayoutManager(new LinearLayoutManager(CompensateDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        validityAdapter = new AddImageAdapter(mCompensateDetailBean.guaranteePeriodImg,true);
        rv_validity_img.setAdapter(validityAdapter);
        validityAdapter.setOnOpenClick((listPath,position) -> {
            openBigPic(listPath,position);
        });
        rv_create_img.setLayoutManager(new LinearLayoutManager(CompensateDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        createAdapter = new AddImageAdapter(mCompensateDetailBean.productPeriodImg,true);
        rv_create_img.setAdapter(createAdapter);
        createAdapter.setOnOpenClick((listPath,position) -> {
            openBigPic(listPath,position);
        });
    }

    /**
     * The browser receives the full path list as "pathList" and the tapped position as "index", so
     * it opens on the tapped picture and can page through the others.
     */
    private void openBigPic(ArrayList<String> listPath,int position){
        Intent intent = new Intent(this, BrowserPicActivity.class);
        intent.putExtra("index", position);
        intent.putStringArrayListExtra("pathList", listPath);
        startActivity(intent);
    }

    private void goodsInfo(CompensateDetailBean.CompensateGoodsVODTO compensateGoodsVO){
        // The goods image is loaded from the network into iv_image with Glide.
        ImageLoadUtils.loadNetImageGlide(compensateGoodsVO.goodsImg, iv_image);
        tv_goods_name.setText(compensateGoodsVO.goodsName);
        tv_special.setText(compensateGoodsVO.specification);
        // If changeF2Y gives "12.50" for unitPrice, orderNum is 2, and it gives "1.00" for the
        // discount, the text reads "¥12.50*2     优惠 1.00".
        tv_price.setText("¥"+ PriceUtil.changeF2Y(compensateGoodsVO.unitPrice)+"*"+(compensateGoodsVO.orderNum)+"     优惠 "+PriceUtil.changeF2Y(compensateGoodsVO.preferentialAmount));
        tv_money.setText("¥"+ PriceUtil.changeF2Y(compensateGoodsVO.goodsRealAmount));
    }

    /**
     * A single handler covers three views and branches on the clicked view's id.
     */
    @OnClick({R.id.ll_more_info,R.id.tv_call_bd,R.id.tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.ll_more_info:
                changeOverTimeHideInfo();
                break;
            case R.id.tv_call_bd:
                // The popup is anchored on the predicted-amount text.
                mHideBottomInfoPop.showAndGetData(tv_com_price);
                break;
            case R.id.tv_cancel:
                // The outcome arrives in cancelBack; nothing on this screen changes until then.
                mCompensateDetailPresenter.cancel(compensateId);
                break;
        }
    }

    /**
     * The visibility check uses GONE, so a section that starts out VISIBLE or INVISIBLE is hidden
     * on the first tap. The arrow image is swapped each time so it always matches the section's
     * state.
     */
    private void changeOverTimeHideInfo() {
        if(ll_over_time_hide.getVisibility() == View.GONE){
            ll_over_time_hide.setVisibility(View.VISIBLE);
            iv_ind.setImageResource(R.drawable.ic_down_3_up);
        }else{
            ll_over_time_hide.setVisibility(View.GONE);
            iv_ind.setImageResource(R.drawable.ic_down_3);
        }
    }

    @Override
    public void cancelBack() {
        toast("取消成功");
        // Posted before finish so that observers of the "update_exp" channel on other screens can
        // refresh once this one closes.
        LiveDataBus.get().with("update_exp").postValue("update_exp");
        finish();
    }
}
