/*
 * Shows a centered popup that lists the goods a user must send back, with agree and disagree
 * buttons. The constructor inflates the layout and builds the PopupWindow before it wires the
 * views, so setAfterSealGiftInfoBean can fill the header and list at any time after construction.
 * show dims the host Activity to half alpha. Every dismissal, whether from a button, dismiss() or
 * an outside touch, runs the window's dismiss listener, which notifies the optional listener and
 * restores full alpha. Both the constructor context and the anchor view's context are cast to
 * Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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
import com.bellavan.pinpianyi.bean.home.AfterSealGiftInfoBean;
import com.bellavan.pinpianyi.tools.PopUtils;

public class BackSendGiftsPop {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;
    BaseQuickAdapter mAdapter;
    TextView tv_agree, tv_disagree, tv_content_head;

    OnPopClickListener mOnPopClickListener;
    OnDismissPopListener mDismissListener;


    public AfterSealGiftInfoBean mAfterSealGiftInfoBean;
    RecyclerView rv_list;

    /**
     * initPop must run first, because initView looks up its views inside the mView that initPop
     * inflates.
     */
    public BackSendGiftsPop(Context context) {
        this.mContext = context;
        initPop(context);
        initView();
    }

    private void initView() {
        tv_agree = mView.findViewById(R.id.tv_agree);
        // Both buttons close the popup before calling back, so the dismiss listener and the alpha
        // restore run before onAgree or onDisagree.
        tv_agree.setOnClickListener(v -> {
            dismiss();
            if (mOnPopClickListener != null) {
                mOnPopClickListener.onAgree();
            }
        });

        tv_disagree = mView.findViewById(R.id.tv_disagree);
        tv_disagree.setOnClickListener(v -> {
            dismiss();
            if (mOnPopClickListener != null) {
                mOnPopClickListener.onDisagree();
            }
        });

        tv_content_head = mView.findViewById(R.id.tv_content_head);

        rv_list = mView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));

        // Each row shows one refund item: its image loaded from imageUrl, its name, and two labels
        // built as HTML so that only the count is drawn in the darker color.
        mAdapter = new BaseQuickAdapter<AfterSealGiftInfoBean.CalculateGiftGoodsBean.RefundGoodsListBean, BaseViewHolder>(R.layout.item_back_send_gifts_pop_item) {
            @Override
            protected void convert(BaseViewHolder holder, AfterSealGiftInfoBean.CalculateGiftGoodsBean.RefundGoodsListBean item) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_sign_num = holder.getView(R.id.tv_sign_num);
                TextView tv_return_num = holder.getView(R.id.tv_return_num);
                ImageLoadUtils.loadNetImageGlide(item.imageUrl, iv_image);
                tv_name.setText(item.goodsName);
                tv_sign_num.setText(Html.fromHtml("签收数量:<font color='#323233'>" + item.recvGoodsCount + "</font> "));
                tv_return_num.setText(Html.fromHtml("需退回数量:<font color='#323233'>" + item.refundCount + "</font> "));
            }
        };
        rv_list.setAdapter(mAdapter);
    }

    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_back_send_gifts_pop, null);
        // Width is five sixths of the screen width using integer division, e.g. 1080 / 6 = 180,
        // and 180 * 5 gives 900 pixels. Height wraps the content.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth() / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        // Focusable plus outside-touchable lets a tap outside the popup close it. setClauseInfo
        // turns both off.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.dismissPop();
                }
                // Casts the inflater's context, so this popup must be built with an Activity
                // context.
                PopUtils.changeBgAlpha((Activity) mView.getContext(), 1.0f);
            }
        });
    }

    /**
     * Keeps the bean in a public field and pushes promptMessage and
     * calculateGiftGoods.refundGoodsList into the views. The bean and its calculateGiftGoods must
     * not be null.
     */
    public void setAfterSealGiftInfoBean(AfterSealGiftInfoBean afterSealGiftInfoBean) {
        mAfterSealGiftInfoBean = afterSealGiftInfoBean;
        tv_content_head.setText(afterSealGiftInfoBean.promptMessage);
        mAdapter.setList(afterSealGiftInfoBean.calculateGiftGoods.refundGoodsList);
    }

    /**
     * Turns off focus and outside touches, so a tap outside the popup no longer closes it. The
     * popup then closes only through dismiss() or the two buttons.
     */
    public void setClauseInfo() {
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
    }

    public void show(View view) {
        // Skips showing when the popup is already visible or when the anchor's Activity is
        // destroyed. This way a late call does not attach a window to a finished Activity.
        if (mPopupWindow != null && !mPopupWindow.isShowing() && !((Activity) view.getContext()).isDestroyed()) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * mPopupWindow is assigned in the constructor, so it is never null here.
     */
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }


    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.mOnPopClickListener = onPopClickListener;
    }

    public void setOnDismissListener(OnDismissPopListener onDismissPopListener) {
        this.mDismissListener = onDismissPopListener;
    }

    /**
     * Callbacks for the two buttons. Each fires after the popup has already been dismissed.
     */
    public interface OnPopClickListener {
        void onAgree();

        void onDisagree();
    }

    public interface OnDismissPopListener {
        void dismissPop();
    }
}
