/*
 * Shows a popup at the bottom of the screen that lists refund reasons as radio buttons and reports
 * the chosen reason to a listener. The constructor inflates the popup and wires its close icon and
 * radio group. setRefundCodeBeans then fills the group with one button per bean, storing each bean
 * in its button's tag so the check-change handler can hand it back. Showing dims the activity to
 * half alpha and dismissal restores it, so the context passed in must be an Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.ApplyAftersaleGoodsBean;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.ArrayList;

/**
 * 退款选择原因
 */
public class SelReasonPop {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;
    private LayoutInflater mInflater;
    private OnSelChangeListener  mOnSelChangeListener;
    private ArrayList<ApplyAftersaleGoodsBean.RefundCodeBean> mRefundCodeBeans;
    private ImageView mIvClose;
    private RadioGroup mRadioGroup;

    /**
     * initPop must run first because initView looks up the close icon and radio group inside the
     * view that initPop inflates.
     */
    public SelReasonPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initPop();
        initView();
    }
    /**
     * Can be called again, since the group is rebuilt from the new list each time. The freight
     * value only changes the label of the reason whose code is "3".
     */
    public void setRefundCodeBeans(ArrayList<ApplyAftersaleGoodsBean.RefundCodeBean> refundCodeBeans,long freight){
        mRefundCodeBeans = refundCodeBeans;
        createView(freight);
    }

    @SuppressLint("ResourceAsColor")
    private void createView(long freight){
        // Clears buttons from a previous call so repeated calls don't stack duplicate reasons.
        mRadioGroup.removeAllViews();
        if(mRefundCodeBeans != null) {
            for (ApplyAftersaleGoodsBean.RefundCodeBean refundCodeBean : mRefundCodeBeans) {
                // The button is inflated without a parent, so explicit layout params make it span
                // the group's width.
                RadioButton radioButton = (RadioButton)mInflater.inflate(R.layout.pop_item_sel_reason, null);
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The tag is how the check handler maps a button back to its reason bean.
                radioButton.setTag(refundCodeBean);
                if("3".equals(refundCodeBean.codeValue)){
                    // With zero or negative freight the reason gets its plain text and no fee
                    // note.
                    if(freight>0){
                        String info = refundCodeBean.codeText+" (收取"+ PriceUtil.changeF2Y(freight)+"元运费)";
                        SpannableStringBuilder style = new SpannableStringBuilder(info);
                        // Both spans run from the first space in the whole string to its end, so
                        // codeText "A" gets only the " (收取…元运费)" part greyed and set to 10dp. A
                        // space inside codeText would widen the styled part.
                        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_7c)),info.indexOf(" "), info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(mContext,10)), info.indexOf(" "), info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        radioButton.setText(style);
                    }else{
                        radioButton.setText(refundCodeBean.codeText);
                    }
                }else{
                    radioButton.setText(refundCodeBean.codeText);
                }
                mRadioGroup.addView(radioButton);
            }
        }
    }

    private void initView() {
        mIvClose = (ImageView) mView.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.rg_sel_info);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checkedId argument is ignored. The handler scans the children and reports
                // the bean of the first checked button, then stops.
                for(int i=0;i<group.getChildCount();i++){
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if(radioButton.isChecked()){
                        ApplyAftersaleGoodsBean.RefundCodeBean refundCodeBean = (ApplyAftersaleGoodsBean.RefundCodeBean) radioButton.getTag();
                        // With no listener set, the selection is simply not reported.
                        if(mOnSelChangeListener != null){
                            mOnSelChangeListener.onChange(refundCodeBean);
                        }
                        return;
                    }
                }
            }
        });
    }
    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_sel_reason, null);
        // The popup is full screen width and half the screen height, using integer division.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext), ScreenUtils.getHeight(mContext) / 2);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //监听popuWindow的关闭事件，恢复背景透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied in show, whether the popup was closed by the icon,
                // the back key or an outside tap.
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Dims the host activity to half alpha while the popup is visible.
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    public void setOnSelChangeListener(OnSelChangeListener onSelChangeListener){
        mOnSelChangeListener = onSelChangeListener;
    }

    /**
     * Position must index a button built by setRefundCodeBeans, otherwise getChildAt returns null.
     * Checking the button goes through the radio group, so the listener is notified as if the user
     * had tapped it.
     */
    public void setCheckPosition(int position){
        RadioButton radioButton = (RadioButton)mRadioGroup.getChildAt(position);
        radioButton.setChecked(true);
    }
    /**
     * Receives the reason bean taken from the checked button's tag.
     */
    public interface OnSelChangeListener{
        void onChange(ApplyAftersaleGoodsBean.RefundCodeBean refundCodeBean);
    }

}
