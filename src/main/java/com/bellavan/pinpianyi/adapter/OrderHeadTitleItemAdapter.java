/*
 * Renders one delivery package for each PackageListBean: a status header coloured by status code,
 * kind and piece counts, a delivery number, an evaluate button, a monthly-settlement block with
 * sign-off pictures, and a nested goods list. init gives each package its own OrderDetailAdapter
 * over item.goodsList, and monthInfo binds the monthly block. Whether the pictures are expanded is
 * kept on the bean in isOpenMonthPic and flipped by a tap that rebinds the whole list.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OrderDetailItem;
import com.bellavan.pinpianyi.bean.order.PackageListBean;
import com.bellavan.pinpianyi.view.order.EvaluationActivity;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

public class OrderHeadTitleItemAdapter extends BaseQuickAdapter<PackageListBean, BaseViewHolder> {
    public OrderHeadTitleItemAdapter(List<PackageListBean> data) {
        super(R.layout.order_head_title_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageListBean item) {
        TextView tvHeadLeft = helper.getView(R.id.tv_head_left);
        String deliveryOrderStatus = item.deliveryOrderStatus == null ? "" : item.deliveryOrderStatus;
        // switch on a String throws NullPointerException on null, so a missing status becomes "".
        // Statuses "2" and "20" get grey text, all others dark text.
        switch (deliveryOrderStatus) {
            case OrderHeadTitleAdapter.PAG_TWO_STATUS:
            case OrderHeadTitleAdapter.PAG_FIVE_STATUS:
                tvHeadLeft.setTextColor(0xFF969799);
                break;
            default:
                tvHeadLeft.setTextColor(0xFF323233);
                break;
        }
        tvHeadLeft.setText(item.deliveryOrderStatusDesc);
        TextView tvHeadMid = helper.getView(R.id.tv_head_mid);
        // A skuCount of 0 or less falls back to one kind. So skuCount 0 with goodsCount 5 reads as
        // one kind and five pieces.
        if (item.skuCount > 0){
            tvHeadMid.setText("共" + item.skuCount + "种" + item.goodsCount +"件");
        }else{
            tvHeadMid.setText("共1种" + item.goodsCount +"件");
        }

        String viewDeliveryNo = item.viewDeliveryNo;
        // A null or empty delivery number shows a fixed goods-info label instead.
        if (TextUtils.isEmpty(viewDeliveryNo)) {
            helper.setText(R.id.tv_head_right, "商品信息");
        } else {
            helper.setText(R.id.tv_head_right, viewDeliveryNo);
        }
        init(helper, item);

        TextView tvEvaluate = helper.getView(R.id.tv_evaluate);
        monthInfo(helper, item);
        // The evaluate button shows only when evaluationFlag is set. It opens EvaluationActivity
        // with this package's deliveryOrderNo under the key "deliveryOrderNo".
        if (item.evaluationFlag) {
            tvEvaluate.setVisibility(View.VISIBLE);
        } else {
            tvEvaluate.setVisibility(View.GONE);
        }
        tvEvaluate.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), EvaluationActivity.class);
            intent.putExtra("deliveryOrderNo", item.deliveryOrderNo);
            getContext().startActivity(intent);
        });
    }

    /**
     * The monthly block appears only for monthly packages and shows payAmount. When isOpenMonthPic
     * is true it fills a horizontal list from packageSignPicList. Otherwise the list is hidden and
     * the arrow image flips.
     */
    private void monthInfo(BaseViewHolder helper, PackageListBean item) {
        LinearLayout ll_month_content = helper.getView(R.id.ll_month_content);
        LinearLayout ll_month_open = helper.getView(R.id.ll_month_open);
        TextView tv_month_price = helper.getView(R.id.tv_month_price);
        ImageView iv_month_open = helper.getView(R.id.iv_month_open);
        RecyclerView rv_month_pic = helper.getView(R.id.rv_month_pic);
        if (item.monthly) {
            ll_month_content.setVisibility(View.VISIBLE);
            tv_month_price.setText("￥" + PriceUtil.changeF2Y(item.payAmount));
            if (item.isOpenMonthPic) {
                iv_month_open.setImageResource(R.drawable.ic_down_4);
                rv_month_pic.setVisibility(View.VISIBLE);
                rv_month_pic.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                // A new anonymous adapter is made on each bind. Tapping any picture opens
                // BrowserPicActivity with the full packageSignPicList and index 0.
                BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_month_pic_item, item.packageSignPicList) {
                    @Override
                    protected void convert(BaseViewHolder helper, String picUrl) {
                        ImageView iv_pic = helper.getView(R.id.iv_pic);
                        ImageLoadUtils.loadNetImageGlide(picUrl,iv_pic);
                        iv_pic.setOnClickListener(v ->{
                            getContext().startActivity(new Intent(getContext(), BrowserPicActivity.class)
                                    .putExtra("index", 0).putStringArrayListExtra("pathList", item.packageSignPicList));
                        });
                    }
                };
                rv_month_pic.setAdapter(adapter);
            } else {
                iv_month_open.setImageResource(R.drawable.ic_down_4_up);
                rv_month_pic.setVisibility(View.GONE);
            }
        }else{
            ll_month_content.setVisibility(View.GONE);
        }
        // The toggle listener is attached even for packages that are not monthly, whose block is
        // hidden.
        ll_month_open.setOnClickListener(v -> {
            item.isOpenMonthPic = !item.isOpenMonthPic;
            notifyDataSetChanged();
        });

    }

    /**
     * Builds a new OrderDetailAdapter for this package's goods and calls initPop before setting
     * it. The discount row's click handler in that adapter depends on the popup that initPop
     * creates.
     */
    private void init(BaseViewHolder helper, PackageListBean item) {
        List<OrderDetailItem> goodsList = item.goodsList;
        RecyclerView rvList = helper.getView(R.id.rv_item);
        OrderDetailAdapter adapter = new OrderDetailAdapter("", goodsList, "");
        adapter.initPop(getContext());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
    }

}
