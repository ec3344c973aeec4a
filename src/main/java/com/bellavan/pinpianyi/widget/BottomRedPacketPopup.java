/*
 * Shows a bottom sheet listing red packets over an activity, and dims the activity while the sheet
 * is open. showBottomPopup inflates the layout and lets initView choose between the list and the
 * empty placeholder. It then builds a PopupWindow three quarters of the screen tall and shows it,
 * which starts the dim animation. Closing by the close icon, an outside touch or back restores
 * full opacity through the dismiss listener. Tapping a packet only shows a hint toast. Callers
 * that reload data call setAdapterNotify or finishRefreshOrLoad to redraw the list and stop the
 * refresh indicators.
 */
package com.bellavan.pinpianyi.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pulltorefresh.RefreshListenerAdapter;
import com.bellavan.baseutillib.widget.pulltorefresh.TwinklingRefreshLayout;
import com.bellavan.baseutillib.widget.pulltorefresh.header.customlayout.BellaVanView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.NewRedPacketAdapter;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;

import java.util.List;

/**
 * 底部红包列表弹窗
 */
public class BottomRedPacketPopup implements OnItemClickListener {
    /**
     * An Activity is needed rather than a plain Context because setWindowAlpa changes the alpha of
     * its Window.
     */
    private Activity mContext;
    private ImageView iv_red_packet_popup_close;
    private TwinklingRefreshLayout trl_red_packet;
    private LinearLayout ll_not_red_packet;
    private RecyclerView recycle_red_packet;
    private PopupWindow mPopupWindow;
    /**
     * Called from the refresh layout's pull callbacks with no null check, so it must be set before
     * those callbacks can fire.
     */
    private onPopupLoadListener loadListener;
    /**
     * May be null or empty, in which case initView shows the empty placeholder and no adapter is
     * built.
     */
    private List<RedPacket> redPacketList;
    private NewRedPacketAdapter adapter;

    public BottomRedPacketPopup(Activity context,List<RedPacket> redPacketList) {
        this.mContext = context;
        this.redPacketList=redPacketList;
    }
    public void setLoadingListener(onPopupLoadListener listener) {
        this.loadListener = listener;
    }
    public void showBottomPopup() {
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_red_packet_popup, null);
        initView(popView);
        // Full width; the height comes from the screen, e.g. a 1920-pixel-tall screen gives 1920 *
        // 3 / 4 = 1440.
        mPopupWindow = new PopupWindow(
                popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.getHeight(mContext) * 3 / 4);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // A non-null background is what lets outside touches and back dismiss a PopupWindow on
        // older platform versions; focusable and outside-touchable below complete that behaviour.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Every kind of close, including dismiss(), runs this listener, so the window animates
        // back from 0.5 to 1.0 alpha.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        show(popView);
    }

    /**
     * 设置是否透明
     * @param isTransparent true = 透明，false = 不透明
     */
    public void setWindowAlpa(boolean isTransparent)
    {
        // Animates the alpha of the whole activity window over 400 ms: true goes from 1.0 to 0.5,
        // and false goes from 0.5 to 1.0. The same LayoutParams object is written back on every
        // frame, so each animated value takes effect at once.
        if(Build.VERSION.SDK_INT >= 11) {
            //设置透明度
            final Window window = mContext.getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND
            );
            //在 0到1 之间有效
            ValueAnimator value ;
            if(isTransparent) {
                value = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                value = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
            value.setDuration(400);
            value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @TargetApi(11)
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float val = (float)animation.getAnimatedValue();
                    lp.alpha = val;
                    window.setAttributes(lp);
                }
            });
            value.start();
        }
    }

    /**
     * The adapter is created only when the list has at least one packet; otherwise adapter stays
     * null, which is why setAdapterNotify checks it.
     */
    private void initView(View view) {
        iv_red_packet_popup_close = (ImageView) view.findViewById(R.id.iv_red_packet_popup_close);
        trl_red_packet = (TwinklingRefreshLayout) view.findViewById(R.id.trl_red_packet);
        recycle_red_packet = (RecyclerView) view.findViewById(R.id.recycle_red_packet);
        ll_not_red_packet = (LinearLayout) view.findViewById(R.id.ll_not_red_packet);
        iv_red_packet_popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (redPacketList != null && redPacketList.size() > 0) {
            trl_red_packet.setVisibility(View.VISIBLE);
            ll_not_red_packet.setVisibility(View.GONE);
            adapter = new NewRedPacketAdapter(redPacketList);
            recycle_red_packet.setLayoutManager(new LinearLayoutManager(mContext));
            recycle_red_packet.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            setRefreshLayout(trl_red_packet);
        } else {
            trl_red_packet.setVisibility(View.GONE);
            ll_not_red_packet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both pull-to-refresh and load-more are switched off here, so the listener below is only
     * reached if these switches are turned back on.
     */
    private void setRefreshLayout(TwinklingRefreshLayout trl_red_packet) {
        trl_red_packet.setHeaderView(new BellaVanView(mContext));
        trl_red_packet.setHeaderHeight(60);
        trl_red_packet.setBottomHeight(40);
        trl_red_packet.setEnableLoadmore(false);
        trl_red_packet.setEnableRefresh(false);
        trl_red_packet.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadListener.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadListener.onLoading();
            }
        });
    }


    /**
     * Redraws the list and stops both indicators; each part is skipped when the popup was never
     * shown or showed the empty placeholder.
     */
    public void setAdapterNotify() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if(trl_red_packet!=null){
            trl_red_packet.finishLoadmore();
            trl_red_packet.finishRefreshing();
        }
    }

    /**
     * Stops the refresh and load-more indicators without redrawing, for when the list data has not
     * changed.
     */
    public void finishRefreshOrLoad(){
        if(trl_red_packet!=null){
            trl_red_packet.finishLoadmore();
            trl_red_packet.finishRefreshing();
        }
    }

    /**
     * The anchor view only supplies a window token; the popup sits at the bottom with no offset.
     * The dim starts even if the popup was already showing.
     */
    private void show(View view){
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpa(true);
    }

    public void dismiss(){
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }



    public interface onPopupLoadListener {
        void onRefresh();
        void onLoading();
    }

    /**
     * Packets cannot be picked here; a tap only tells the user to choose a red packet when
     * submitting the order.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ToastUtils.showShortToast("请在提交订单时选择红包");
    }
}
