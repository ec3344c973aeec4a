/*
 * Builds a centered popup that shows a fixed privacy notice with a tappable policy link and agree
 * and disagree buttons, and reports each action to an optional listener. The constructor inflates
 * the layout and creates the window first, then binds the buttons and fills the text, because both
 * later steps look up views inside the inflated layout. show dims the host screen, and the popup's
 * dismiss listener undoes it, so closing through the buttons also restores the background. The
 * context must be an Activity because it is cast for both dimming calls.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class PrivacyHideInfoPop {

    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;
    TextView tv_agree;
    TextView tv_disagree;
    TextView content;

    OnPopClickListener mOnPopClickListener;

    /**
     * The order matters: initPop sets mView, and initView and setContent both search it, so
     * running them first would fail on a null view.
     */
    public PrivacyHideInfoPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
        setContent();
    }

    private void initView() {
        content = mView.findViewById(R.id.tv_content);
        tv_agree = mView.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup dismisses before notifying, so the listener sees it already closed and
                // the background already restored.
                dismiss();
                if (mOnPopClickListener != null) {
                    mOnPopClickListener.onAgree();
                }
            }
        });
        tv_disagree = mView.findViewById(R.id.tv_disagree);
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnPopClickListener != null) {
                    mOnPopClickListener.onDisagree();
                }
            }
        });
    }

    private void setContent(){
        content.setText(getClickableSpan());
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, so the
        // policy link would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString getClickableSpan(){
        String s = "亲，感谢您对拼便宜一直以来的信任！我们依据最新的监管要求更新了拼便宜" +
                "《隐私政策》，特向您说明如下：\n" +
                "1、【拼便宜】为网上购物类APP,基本功能服务为“购买商品”，为向您提供交易相关基本功能，我们" +
                "会收集、使用以下必要个人信息：\n" +
                "a.注册用户移动电话号码；\n" +
                "b.收货人姓名（名称）、地址、联系电话；\n" +
                "c.支付时间、支付金额、支付渠道等支付信息。\n" +
                "2、基于您的明示授权，以便更好的为您提供商品检索、配送进度、信息推送等功能服务，我们可能会获取您的位置（为您" +
                "提供附近的供应商、商品及优惠信息等）、设备号信息（以保障您账号与交易安全）等信息；\n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全；\n" +
                "4、未经您同意，我们不会从第三方处获取、共享或向您提供您的信息；\n" +
                "5、我们提供关闭通知权限的路径，关闭后您将收不到通知信息；\n" +
                "6、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。";
        // The end index 40 is exclusive, so indices 34 through 39 are marked. Any edit to the text
        // before the link shifts it, and both setSpan ranges must then be changed together.
        SpannableString spannableString = new SpannableString(s);
        // characters 34..40 are the "《隐私政策》" link
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnPopClickListener != null) {
                    // This reports clause 1 without dismissing, so the popup stays open behind
                    // whatever the listener opens.
                    mOnPopClickListener.onClause(1);
                }
            }
        },34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This colors the same range as the clickable span. The leading 0xff is full alpha, so the
        // link text is opaque.
        spannableString.setSpan(new ForegroundColorSpan(0xff4E8DFF),34, 40,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_privacy_hide_msg_pop, null);
        // Integer division runs first: a width of 1080 gives 1080 / 5 = 216, and 216 * 4 = 864. A
        // width of 1084 also gives 864 because the remainder is dropped.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext) / 5 * 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
        // The popup is neither focusable nor outside-touchable, so taps outside do not close it.
        // Only the buttons or a caller's dismiss close it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha(((Activity) mContext), 1.0f);
            }
        });
    }

    public void show(View anchor){
        if(mPopupWindow != null) {
            mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            // The screen dims to 0.5 only after the popup is placed, and the dismiss listener set
            // in initPop passes 1.0 to undo it.
            PopUtils.changeBgAlpha(((Activity) mContext), 0.5f);
        }
    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    public boolean isShow(){
        return mPopupWindow.isShowing();
    }

    public interface OnPopClickListener{
        void onAgree();
        void onDisagree();
        void onClause(int position);
    }

    public void setOnPopClickListener(OnPopClickListener listener){
        // The click handlers read this field at click time, so a listener set after construction,
        // or replaced later, still takes effect. With null, the buttons only close the popup and
        // the link does nothing.
        this.mOnPopClickListener = listener;
    }
}
