/*
 * Shows a red-packet list in a transparent dialog, or an empty-state panel with a link to a web
 * page. The constructor inflates the layout and sets up the dialog before wiring the buttons and
 * the list adapter; setData then chooses which panel is visible and sizes the list container. Any
 * dismissal, whether from a button or from the dialog itself, notifies the listener's onAgree.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.ad.RedPacketRemind;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

public class RedPacketPop {
    private Context mContext;

    private View mView;

    OnPopClickListener mOnPopClickListener;
    private Dialog mPopupWindow;
    BaseQuickAdapter mAdapter;
    RecyclerView rv_red_packet;
    RelativeLayout rv_content;
    ImageView tv_red_packet_bg;
    /**
     * Last data passed to setData. The jump button reads its emptyLinkUrl, so setData must run
     * before that button can be clicked.
     */
    RedPacketRemind mRedPacketRemind;
    LinearLayout ll_empty_packet;

    public RedPacketPop(Context context) {
        this.mContext = context;
        initPop(mContext);
        initView();
    }

    private void initView() {
        // The ok and close controls only dismiss; the dismiss listener then reports onAgree.
        mView.findViewById(R.id.fl_ok).setOnClickListener(view -> dismiss());
        mView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        mView.findViewById(R.id.tv_jump_to_page).setOnClickListener(view -> {
            // Opens emptyLinkUrl with an empty title, then closes the dialog.
            WebLoadActivity.startThisAc(mContext, "", mRedPacketRemind.emptyLinkUrl, false);
            dismiss();
        });
        rv_red_packet = mView.findViewById(R.id.rv_red_packet);
        rv_content = mView.findViewById(R.id.rv_content);
        ll_empty_packet = mView.findViewById(R.id.ll_empty_packet);
        tv_red_packet_bg = mView.findViewById(R.id.tv_red_packet_bg);
        rv_red_packet.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new BaseQuickAdapter<RedPacket, BaseViewHolder>(R.layout.item_red_packet_pop_item) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacket redPacket) {
                TextView tv_all_goods = helper.getView(R.id.tv_all_goods);
                TextView tv_packet_name = helper.getView(R.id.tv_packet_name);
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_red_money = helper.getView(R.id.tv_red_money);
                TextView tv_available_text = helper.getView(R.id.tv_available_text);
                // Only availableGoodsType 1 shows the all-goods tag.
                if (redPacket.availableGoodsType == 1) {
                    tv_all_goods.setVisibility(View.VISIBLE);
                } else {
                    tv_all_goods.setVisibility(View.GONE);
                }
                tv_packet_name.setText(redPacket.packetName);
                tv_time.setText("有效期至" + redPacket.availableEndTime);
                tv_red_money.setText("¥" + PriceUtil.changeF2Y(redPacket.packetAmount));
                tv_available_text.setText(redPacket.availableOrderAmountText);
            }
        };
        rv_red_packet.setAdapter(mAdapter);
    }

    public void setData(RedPacketRemind redPacketRemind) {
        mRedPacketRemind = redPacketRemind;
        // The list panel is shown when packets exist or when there is no empty link, so a null or
        // empty list with no link still shows the list panel rather than the empty state.
        if (redPacketRemind.redPacketList != null && redPacketRemind.redPacketList.size() != 0
                || TextUtils.isEmpty(redPacketRemind.emptyLinkUrl)) {
            rv_content.setVisibility(View.VISIBLE);
            ll_empty_packet.setVisibility(View.GONE);
            mAdapter.setList(redPacketRemind.redPacketList);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_content.getLayoutParams();
            // Exactly one packet gets the shorter 310dp container and its own background; every
            // other count, including zero, gets 390dp.
            if (redPacketRemind.redPacketList != null && redPacketRemind.redPacketList.size() == 1) {
                layoutParams.height = DensityUtil.dp2px(mContext, 310);
                tv_red_packet_bg.setImageResource(R.drawable.ic_red_packet_bg2);
            } else {
                layoutParams.height = DensityUtil.dp2px(mContext, 390);
                tv_red_packet_bg.setImageResource(R.drawable.ic_red_packet_bg);
            }
            rv_content.setLayoutParams(layoutParams);
        } else {
            rv_content.setVisibility(View.GONE);
            ll_empty_packet.setVisibility(View.VISIBLE);
        }
    }

    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_red_packet_pop, null);
        mPopupWindow = new Dialog(mContext, R.style.TransparentDialog);
        mPopupWindow.setContentView(mView);
        Window window = mPopupWindow.getWindow();// 获得对话框
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
        // The dismiss listener fires on every dismissal, so onAgree runs whether the user taps ok,
        // taps close or follows the link.
        mPopupWindow.setOnDismissListener(dialogInterface -> {
            if (mOnPopClickListener != null) {
                mOnPopClickListener.onAgree();
            }
        });
    }

    public void show(View parent) {
        // Showing is skipped silently if the dialog is already up, or if parent's context isn't an
        // Activity or that Activity is destroyed.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            if (parent.getContext() instanceof Activity && !((Activity) parent.getContext()).isDestroyed()) {
                mPopupWindow.show();
            }
        }
    }

    public void dismiss() {
        // Guarded so calling dismiss on a hidden dialog does nothing and does not fire onAgree a
        // second time.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {
        void onAgree();
    }
}
