/*
 * Builds a centered popup for gift goods: a PopupWindow four-fifths of the screen wide, holding a
 * title, a close icon, a content header, content text, a horizontal goods list and an agree
 * button. The constructor inflates the layout and binds the views, so every setter can be called
 * right after construction and before show. The setData, setCartData and setCarPayList methods
 * each install a new horizontal adapter on the same list, and each cell shows an image and a "赠N件"
 * count. The show method dims the host Activity to 0.5 alpha, and the dismiss listener sets it
 * back to 1.0 and then calls the optional dismiss callback. The Context must be an Activity,
 * because show and the dismiss listener cast it to one.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.ReceiveResultList;

import java.util.ArrayList;
import java.util.List;

public class TakeGoodsPop {
    /**
     * Used to build the list layout managers, and cast to Activity in show to dim the window
     * behind the popup.
     */
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;
    TextView tv_title;
    ImageView iv_close;
    TextView tv_content_head;
    TextView tv_content;
    RecyclerView rv_list;
    TextView tv_agree;
    /**
     * Optional. When it is null, the agree button only dismisses the popup.
     */
    OnPopClickListener mOnPopClickListener;
    OnDismissPopListener mDismissListener;

    public TakeGoodsPop(Context context) {
        mContext = context;
        initPop(context);
        initView();
    }

    /**
     * Must run after initPop, because every lookup goes through the mView that initPop inflates.
     */
    private void initView() {
        tv_title = mView.findViewById(R.id.tv_title);
        iv_close = mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dismiss());
        tv_content_head = mView.findViewById(R.id.tv_content_head);
        tv_content = mView.findViewById(R.id.tv_content);
        rv_list = mView.findViewById(R.id.rv_list);
        tv_agree = mView.findViewById(R.id.tv_agree);
        // The agree button dismisses first, so the popup is already closed when onAgree runs.
        tv_agree.setOnClickListener(v -> {
            dismiss();
            if (mOnPopClickListener != null) {
                mOnPopClickListener.onAgree();
            }
        });
    }

    /**
     * The title and the close icon are mutually exclusive: true shows the title and hides the
     * close icon, and false does the reverse.
     */
    public void isShowTitle(boolean isShow) {
        if (isShow) {
            tv_title.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void isShowContent(boolean isShow) {
        if (isShow) {
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the title whatever isShowTitle last set. Calling isShowTitle(true) afterwards shows
     * the title again next to the header.
     */
    public void setContentHead(String head) {
        tv_title.setVisibility(View.GONE);
        tv_content_head.setVisibility(View.VISIBLE);
        tv_content_head.setText(head);
    }

    public void setAgree(String str) {
        tv_agree.setText(str);
    }

    public void setAgreeBg(int resource) {
        tv_agree.setBackgroundResource(resource);
    }


    /**
     * Each call replaces the layout manager and the adapter, so only the latest list is shown. For
     * example, an item with goodsNum 2 shows "赠2件" under its image.
     */
    public void setData(List<CategoryDetailBean.RuleDetailListBean.RuleGoodsDetailListBean> ruleGoodsDetailList) {
        rv_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<CategoryDetailBean.RuleDetailListBean.RuleGoodsDetailListBean, BaseViewHolder>(
                R.layout.layout_full_rebate_take_child3, ruleGoodsDetailList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryDetailBean.RuleDetailListBean.RuleGoodsDetailListBean item) {
                ImageView iv = helper.getView(R.id.iv_goods_img);
                TextView tv_num = helper.getView(R.id.tv_num);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv);
                tv_num.setText("赠" + item.goodsNum + "件");
            }
        };
        rv_list.setAdapter(baseQuickAdapter);
    }

    /**
     * The visibility of both the image and the count is set in both branches because the adapter
     * recycles cells. Otherwise a cell hidden for an item with an empty or null mainImageUrl would
     * stay hidden when it is reused for an item that has an image.
     */
    public void setCartData(List<ReceiveResultList> ruleGoodsDetailList) {
        rv_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ReceiveResultList, BaseViewHolder>(
                R.layout.layout_full_rebate_take_child3, ruleGoodsDetailList) {
            @Override
            protected void convert(BaseViewHolder helper, ReceiveResultList item) {
                ImageView iv = helper.getView(R.id.iv_goods_img);
                TextView tv_num = helper.getView(R.id.tv_num);
                if (TextUtils.isEmpty(item.mainImageUrl)) {
                    iv.setVisibility(View.GONE);
                    tv_num.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv);
                    tv_num.setText("赠" + item.goodsNum + "件");
                }
            }
        };
        rv_list.setAdapter(baseQuickAdapter);
    }

    /**
     * Joins the welfareGoodsList of every group into one list, in order. For example, groups of 2
     * and 3 goods give 5 cells. The outer list and each inner list must be non-null, because the
     * loop and addAll dereference them.
     */
    public void setCarPayList(List<CarV2Bean.WelfareList> ruleGoodsDetailList) {
        List<CarV2Bean.WelfareGoodsList> list = new ArrayList<>();
        for (CarV2Bean.WelfareList welfareList : ruleGoodsDetailList) {
            list.addAll(welfareList.welfareGoodsList);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<CarV2Bean.WelfareGoodsList, BaseViewHolder>(
                R.layout.layout_full_rebate_take_child3, list) {
            @Override
            protected void convert(BaseViewHolder helper, CarV2Bean.WelfareGoodsList item) {
                ImageView iv = helper.getView(R.id.iv_goods_img);
                TextView tv_num = helper.getView(R.id.tv_num);
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv);
                tv_num.setText("赠" + item.goodsNum + "件");
            }
        };
        rv_list.setAdapter(baseQuickAdapter);
    }

    /**
     * The width divides before it multiplies: a 1080 px screen gives 1080/5 = 216, times 4 = 864
     * px.
     */
    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_take_goods_pop, null);
        mPopupWindow = new PopupWindow(mView, (ScreenUtils.getScreenWidth() / 5) * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        // Focusable and outside-touchable with a background set, so the back key or a touch
        // outside the popup also dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way the popup closes: the close icon, agree, a touch outside, the
                // back key and dismiss().
                if (null != mDismissListener) {
                    mDismissListener.dismissPop();
                }
                // Puts the host window back to full opacity after show dimmed it to 0.5.
                PopUtils.changeBgAlpha((Activity) (mView.getContext()), 1.0f);
            }
        });

    }

    public void show(View view) {
        // Does nothing if the popup is already showing or the anchor's Activity is destroyed. The
        // anchor's context is cast to Activity, so the anchor must belong to an Activity.
        if (null != mPopupWindow && !mPopupWindow.isShowing() && !((Activity) view.getContext()).isDestroyed()) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) (mContext), 0.5f);
        }
    }

    public void dismiss() {
        // Only dismisses when showing, so calling it twice does no harm.
        if (null != mPopupWindow && mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        mOnPopClickListener = listener;
    }

    public void setOnDismissListener(OnDismissPopListener listener) {
        mDismissListener = listener;
    }

    public interface OnDismissPopListener {
        void dismissPop();
    }

    public interface OnPopClickListener {
        void onAgree();

        void onDisagree();
    }
}
