/*
 * Shows a bottom popup, 55% of the screen tall, that lists the gifts of one promotion and reports
 * the chosen gifts through a callback. setData clears each gift's isSel flag, stores the group and
 * hands the gift list to the adapter. Tapping a row reports that single gift at once and moves the
 * obtained check mark onto it. The OK button gathers the gifts flagged isSel and reports them
 * together. A listener must be set before rows are tapped or the popup is dismissed, and setData
 * must run before OK is pressed.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 满赠赠品选择*/
public class FullGivePop {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private LayoutInflater mInflater;
    private View mView;
    TextView tv_prom_text;
    RecyclerView rv_goods_info;
    BaseQuickAdapter mAdapter;
    TextView tv_sel_count;
    TextView tv_ok;

    /**
     * Set by setData and read by the OK handler; it is null until setData has run.
     */
    CarGroupBean mCarGroupBean;
    /**
     * Receives gift choices and is also told when the popup is dismissed; the row click and
     * dismiss paths call it without a null check.
     */
    FullGivePop.OnClickListener mOnClickListener;

    public FullGivePop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initPop();
        initView();
    }

    /**
     * Clears isSel on every gift before showing the list, so the selected count shown right after
     * this call is always 0.
     */
    public void setData(CarGroupBean car) {
        for (TopicGiftGoods info : car.topicGiftGoods) {
            info.isSel = false;
        }
        mCarGroupBean = car;
        tv_prom_text.setText(car.promText);
        mAdapter.setNewInstance(car.topicGiftGoods);
        selItem();
    }

    private void initView() {
        //关闭
        mView.findViewById(R.id.iv_close).setOnClickListener(v -> this.dismiss());
        //主标题
        tv_prom_text = (TextView) mView.findViewById(R.id.tv_prom_text);
        //已选 x
        tv_sel_count = (TextView) mView.findViewById(R.id.tv_sel_count);
        //确定
        tv_ok = (TextView) mView.findViewById(R.id.tv_ok);
        // Only the isSel flags count here; giftGoodsObtain, which row taps set, is not read. If no
        // gift is flagged, a toast asks for a selection and the callback is skipped.
        tv_ok.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // When several gifts are flagged, the topic and rule ids come from the last
                // flagged gift in list order, while every flagged gift id is collected.
                String topicRuleId = null;
                String topicId = null;
                List<String> giftIds = new ArrayList<>();
                for (TopicGiftGoods info : mCarGroupBean.topicGiftGoods) {
                    if (info.isSel) {
                        topicRuleId = info.topicRuleId;
                        topicId = info.topicId;
                        giftIds.add(info.giftGoodsId);
                    }
                }

                if (giftIds.size() == 0) {
                    ToastUtils4.showToast("请选择商品");
                    return;
                }

                mOnClickListener.chooseGift(topicId, topicRuleId, giftIds);
            }
        });
        //RecyclerView
        rv_goods_info = (RecyclerView) mView.findViewById(R.id.rv_goods_info);
        rv_goods_info.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows image, name, specification and quantity. The check icon reflects
        // giftGoodsStatus and giftGoodsObtain, and the click handler is set anew on each bind.
        mAdapter = new BaseQuickAdapter<TopicGiftGoods, BaseViewHolder>(R.layout.layout_full_give_child2) {
            @Override
            protected void convert(BaseViewHolder helper, TopicGiftGoods item) {

                ImageView iv_sel_info = (ImageView) helper.getView(R.id.iv_sel_info);
                ImageView iv_give_pic = (ImageView) helper.getView(R.id.iv_give_pic);
                ImageView iv_give_finish = (ImageView) helper.getView(R.id.iv_give_finish);
                ImageView iv_give_ok = (ImageView) helper.getView(R.id.iv_give_ok);
                TextView tv_gradient = (TextView) helper.getView(R.id.tv_gradient);
                TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                TextView tv_special = (TextView) helper.getView(R.id.tv_special);
                TextView tv_num = (TextView) helper.getView(R.id.tv_num);

                ImageLoadUtils.loadNetImageGlide(item.imageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                // The OK icon is hidden on every bind, so no row ever shows it.
                iv_give_ok.setVisibility(View.GONE);
                // A status of 0 marks the gift as finished: the stock marker is shown and the
                // check icon is replaced, and a tap on the row does nothing.
                if (item.giftGoodsStatus == 0) {
                    iv_give_finish.setVisibility(View.VISIBLE);
                    iv_sel_info.setImageResource(R.drawable.ysf_ic_bot_logistic_selector);
                } else {
                    iv_give_finish.setVisibility(View.GONE);
                    if (item.giftGoodsObtain) {
                        iv_sel_info.setImageResource(R.drawable.ic_check_true);
                    } else {
                        iv_sel_info.setImageResource(R.drawable.ic_check_false2);
                    }
                }
                //隐藏购买可获得的梯度描述
                tv_gradient.setVisibility(View.GONE);
                tv_name.setText(item.goodsName);
                tv_special.setText(item.specification);
                tv_num.setText("x" + item.giftGoodsNum);

                // Works on the bound item, so after a rebind the handler sees the current flags of
                // that item.
                helper.itemView.setOnClickListener(v -> {

                    // Tapping an already obtained gift or one with status 0 does nothing, so the
                    // callback never fires twice for the same current choice.
                    if (item.giftGoodsObtain || item.giftGoodsStatus == 0) {
                        return;
                    }

                    List<String> ids = new ArrayList<>();
                    ids.add(item.giftGoodsId);
                    // The callback is made before the flags change, so the listener sees the
                    // choice before the list redraws.
                    mOnClickListener.chooseGift(item.topicId, item.topicRuleId, ids);
                    // Sets giftGoodsObtain to true on items whose id matches the tapped one and
                    // false on the rest, so the check moves to the tapped gift.
                    for (TopicGiftGoods info : (List<TopicGiftGoods>) mAdapter.getData()) {
                        if (info.giftGoodsId == item.giftGoodsId) {
                            info.giftGoodsObtain = true;
                        } else {
                            info.giftGoodsObtain = false;
                        }
                    }
                    // Rebinds every row so each check icon matches the updated obtained flags.
                    notifyDataSetChanged();
                });
            }
        };
        rv_goods_info.setAdapter(mAdapter);
    }

    /**
     * Counts the adapter items with isSel set; for a list where two of five gifts are flagged it
     * returns 2.
     */
    private int getSelItem() {
        List<TopicGiftGoods> sels = mAdapter.getData();
        int count = 0;
        for (TopicGiftGoods info : sels) {
            if (info.isSel) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Writes the current isSel count into the "已选:" label, for example 已选:2.
     */
    private void selItem() {
        tv_sel_count.setText("已选:" + getSelItem());
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_full_give_details, null);
        //宽度铺满，高度为屏幕高度的55%
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 55% of the screen height from ScreenUtils, truncated to int; a 2000 px screen
        // gives 1100 px.
        mPopupWindow = new PopupWindow(mView, width, (int) (ScreenUtils.getHeight(mContext) * 0.55));
        //设置进入退出动画
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        //设置响应返回键
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        //设置获焦
        mPopupWindow.setFocusable(true);
        //设置可用外部点击消失
        mPopupWindow.setOutsideTouchable(true);
        //PopupWindow消失监听
        mPopupWindow.setOnDismissListener(() -> {
            PopUtils.changeBgAlpha((Activity) mContext, 1.0f);
            // Every dismissal, including outside touch and back key, notifies the listener, so a
            // listener must be set before the popup is shown.
            mOnClickListener.dismiss();
        });
    }


    /**
     * Shows the popup at the bottom of the parent's window and dims the hosting Activity, which
     * the Context must be, to 0.5 alpha.
     */
    public void show(View parent) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }


    public void setOnClickListener(FullGivePop.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /*赠品选择回调*/
    public interface OnClickListener {

        /**
         * Called with one id per row tap, or with every isSel gift id from the OK button.
         */
        void chooseGift(String topicId, String topicRuleId, List<String> giftGoodsIds);

        /**
         * Called from the popup's dismiss listener after the Activity alpha is restored.
         */
        void dismiss();
    }
}
