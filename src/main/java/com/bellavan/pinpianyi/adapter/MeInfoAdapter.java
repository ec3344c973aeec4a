/*
 * Fills the single header item of the personal-center page and keeps its views in fields, so that
 * the wallet, order-count and message setters can change them later without rebinding.
 * onBindViewHolder must run before those setters, because it is what looks up the views and stores
 * them. Every clickable area is registered with this adapter, and onClick passes the tapped view
 * to the OnMeClickListener. That lets the caller tell the areas apart by view id. Only
 * setWRErrorInfo checks its views for null, so it is the one setter that may be called before
 * binding.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.adapter.BaseDelegateAdapter;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.person.PersonOrderNum;
import com.bellavan.pinpianyi.bean.person.PersonWalletRedNum;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.widget.CommonLayout;
import com.bellavan.pinpianyi.widget.PriceUtil;

/**
 * 个人中心的头部数据
 */
public class MeInfoAdapter extends BaseDelegateAdapter implements View.OnClickListener {
    /**
     * Receives every header tap through onClick; stays null until setOnMeClickListener is called,
     * and taps are dropped while it is null.
     */
    public OnMeClickListener onIClickListener;
    public RelativeLayout vSettingContent;
    public RelativeLayout vUserInfo;
    ImageView vMessage;
    TextView vMsgNumber;
    ImageView vSetting;
    ImageView vCall;
    TextView vName;
    TextView vLevel;
    TextView vExclusiveSales;
    TextView vDetail;
    RelativeLayout vMessageContent;
    LinearLayout vMemberInfo;
    LinearLayout vMoneyContent;
    LinearLayout vRedPacketsContent;
    LinearLayout vAllOrder;
    CommonLayout vPaying;
    CommonLayout vPeing;
    CommonLayout vTraning;
    CommonLayout vPayed;
    TextView vMoney;
    TextView vRedPackets;
    /**
     * Public together with vOrderContent, vUserInfo and vSettingContent, so the owner can read
     * these containers after binding; they are null before the first bind.
     */
    public LinearLayout vMoneyPackets;
    public LinearLayout vOrderContent;
    private Context mContext;

    public MeInfoAdapter(Context context, int count) {
        // The header is a single item, stacked vertically by a LinearLayoutHelper and inflated
        // from item_me_info.
        super(context, new LinearLayoutHelper(), R.layout.item_me_info, 1, count);
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LinearLayout ll_top = (LinearLayout) holder.getView(R.id.ll_new_spell_top);
        // Below API 23 the top bar is hidden. From API 23 it stays shown and is padded down by the
        // status bar height, so its content starts below the status bar.
        if (Build.VERSION.SDK_INT < 23) {
            ll_top.setVisibility(View.GONE);
        } else {
            ll_top.setPadding(0, ScreenUtils.getStatusBarHeight(mContext), 0, 0);
        }

        // Each bind reassigns the cached fields from the current holder, so the setters always act
        // on the most recently bound views.
        vMoneyPackets = holder.getView(R.id.vMoneyPackets);
        vOrderContent = holder.getView(R.id.vOrderContent);

        vUserInfo = holder.getView(R.id.vUserInfo);
        vSettingContent = holder.getView(R.id.vSettingContent);
        vMessageContent = holder.getView(R.id.vMessageContent);
        vMessage = holder.getView(R.id.vMessage);
        vMsgNumber = holder.getView(R.id.vMsgNumber);
        vSetting = holder.getView(R.id.vSetting);
        vCall = holder.getView(R.id.vCall);
        vName = holder.getView(R.id.vName);
        vLevel = holder.getView(R.id.vLevel);
        vExclusiveSales = holder.getView(R.id.vExclusiveSales);
        vDetail = holder.getView(R.id.vDetail);
        vMemberInfo = holder.getView(R.id.vMemberInfo);
        vMoneyContent = holder.getView(R.id.vMoneyContent);
        vRedPacketsContent = holder.getView(R.id.vRedPacketsContent);
        vAllOrder = holder.getView(R.id.vAllOrder);
        vPaying = holder.getView(R.id.vPaying);
        vPeing = holder.getView(R.id.vPeing);
        vTraning = holder.getView(R.id.vTraning);
        vPayed = holder.getView(R.id.vPayed);
        vMoney = holder.getView(R.id.vMoney);
        vRedPackets = holder.getView(R.id.vRedPackets);

        // The fifteen click targets share this adapter as their listener and are told apart only
        // by the view passed to onMeClick.
        vMessageContent.setOnClickListener(this);
        vSetting.setOnClickListener(this);
        vCall.setOnClickListener(this);
        vUserInfo.setOnClickListener(this);
        vMemberInfo.setOnClickListener(this);
        vAllOrder.setOnClickListener(this);

        vMoneyContent.setOnClickListener(this);
        vRedPacketsContent.setOnClickListener(this);

        vPaying.setOnClickListener(this);
        vPeing.setOnClickListener(this);
        vTraning.setOnClickListener(this);
        vPayed.setOnClickListener(this);

        vExclusiveSales.setOnClickListener(this);

        // The level label is hidden when GlobalUtils.viewCanClick() returns false; otherwise its
        // visibility from the layout is left as is.
        if (!GlobalUtils.viewCanClick()) {
            vLevel.setVisibility(View.GONE);
        }
    }

    public void setWRNumSuccess(PersonWalletRedNum walletRedNum) {
        // The raw balance goes through PriceUtil.changeF2Y and is shown with a "¥" prefix; the
        // red-packet count is shown as a plain number.
        String price = PriceUtil.changeF2Y(walletRedNum.balance);
        vMoney.setText("¥" + price);
        vRedPackets.setText(String.valueOf(walletRedNum.redPacketCount));
    }

    public void setWRErrorInfo() {
        // Both views must have been bound, or neither is touched. Both then show "0", without the
        // "¥" prefix used on success.
        if (vMoney != null && vRedPackets != null) {
            vMoney.setText("0");
            vRedPackets.setText("0");
        }
    }

    public void setPersonMyOrderSuccess(PersonOrderNum orderNum) {
        // Only three of the four order counters are set here; vPayed keeps whatever number it
        // already shows.
        vPaying.setNumber(orderNum.waitingPayCount);
        vPeing.setNumber(orderNum.toBeShippedCount);
        vTraning.setNumber(orderNum.toBeReceivedCount);
    }

    public void setMsgNumber(String msgNum) {
        // Only the exact string "0" hides the badge. Any other value, including "00" or null,
        // makes it visible.
        if (!"0".equals(msgNum)) {
            vMsgNumber.setVisibility(View.VISIBLE);
            vMsgNumber.setText(msgNum);
        } else {
            vMsgNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (onIClickListener != null) {
            onIClickListener.onMeClick(v);
        }
    }

    public void setOnMeClickListener(OnMeClickListener onMeClickListener) {
        this.onIClickListener = onMeClickListener;
    }

    public interface OnMeClickListener {
        void onMeClick(View view);
    }
}
