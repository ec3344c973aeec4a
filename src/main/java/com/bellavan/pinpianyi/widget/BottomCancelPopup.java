/*
 * Builds a PopupWindow at the bottom of the screen for choosing an order cancellation reason and
 * entering an optional note. Each showBottomPopup call inflates a fresh layout, binds its views,
 * builds the tag adapter over mStringList and creates a new window. It then shows the window and
 * dims the host Activity to half alpha, and the window's dismiss listener brings alpha back to
 * full. Tapping a tag sets or clears selectedStr and recolors the submit button; a submit with a
 * reason calls the OnCancelReasonListener, then dismisses. A TextWatcher trims input longer than
 * maxNum and updates the count label.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.CancelReasonListBean;
import com.bellavan.pinpianyi.tools.OnCancelReasonListener;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击取消订单显示的popup
 */
public class BottomCancelPopup implements View.OnClickListener {

    private View mContentView;
    private ImageView mIvClose;
    private ScrollView mSvRoot;
    private Context mContext;
    /**
     * A new window is created in every showBottomPopup call. It stays null until the first call,
     * which dismiss checks for.
     */
    private PopupWindow mPopupWindow;
    private EditText mEtContent;
    private TextView mTvOrderBtn;
    private TextView tvNum;
    private String content;
    private OnCancelReasonListener mOnClickListener;
    private RelativeLayout mRlContent;
    /**
     * Limit used by the hint, the LengthFilter, the trim loop and the counter.
     */
    private int maxNum = 60;
    private LinearLayout llEtContent;

    public TagFlowLayout getTflTxt() {
        return mTflTxt;
    }

    private TagFlowLayout mTflTxt;
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Records the cursor position, because the trim loop deletes backward from it.
            editStart = mEtContent.getSelectionStart();
            editEnd = mEtContent.getSelectionEnd();
            // Removed while trimming so that the deletes below do not re-enter this callback, then
            // added back afterward.
            mEtContent.removeTextChangedListener(mTextWatcher);
            //解决输入字符限制问题
            while (calculateLength(editable.toString()) > (maxNum)) {
                // Deletes the character just before the cursor on each pass, moving the cursor
                // back by one. For example, 61 characters with the cursor at 61 loses 60..61 and
                // stops at 60.
                editable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            mEtContent.addTextChangedListener(mTextWatcher);
            setLeftCount();

        }

    };

    private void setLeftCount() {
        // maxNum - (maxNum - n) is simply n, so the label shows characters entered over the limit,
        // e.g. 5/60.
        tvNum.setText((maxNum - (maxNum - getInputCount())) + "" + "/" + maxNum);
    }

    /**
     * 计算输入内容的长度
     */
    public static long calculateLength(CharSequence c) {
        // Every char adds one whichever branch runs, so the length equals c.length(). Rounding the
        // double does not change it.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0) {
                len++;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * 获取用户输入的内容字数
     */
    private long getInputCount() {
        return calculateLength(mEtContent.getText().toString());
    }

    TagAdapter<String> tagAdapter;

    private int selectedPosition = -1;

    /**
     * Empty means no reason is chosen. Tag taps set or clear it, and submit refuses while it is
     * empty.
     */
    private String selectedStr = "";


    /**
     * The tag adapter wraps this list directly, so it is edited in place.
     */
    List<String> mStringList = new ArrayList<String>();

    public BottomCancelPopup(Context context) {
        this.mContext = context;
    }

    /**
     * The steps run in order: views are bound before the listeners and the adapter use them. The
     * window is built around the same inflated view that show uses as its anchor.
     */
    public void showBottomPopup() {
        View popup = LayoutInflater.from(mContext).inflate(R.layout.popup_bottom_order_item, null);
        initView(popup);
        handleData();
        onclickViewLisenter();
        initAdapter();
        // Full width, with the height wrapping the sheet.
        mPopupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setFocusable(true);
        // Pan mode with INPUT_METHOD_NEEDED lets the keyboard open over this window and shifts the
        // window so the focused field stays visible.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Outside taps close the window, and that still runs the dismiss listener that restores
        // alpha.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpa(false);
            }
        });
        show(popup);
    }


    private void handleData() {

    }


    private void initView(View popup) {
        mIvClose = (ImageView) popup.findViewById(R.id.iv_dialog_close);
        mSvRoot = (ScrollView) popup.findViewById(R.id.sv_root);
        mRlContent = (RelativeLayout) popup.findViewById(R.id.rl_content);
        llEtContent = (LinearLayout) popup.findViewById(R.id.ll_et_content);
        mTflTxt = (TagFlowLayout) popup.findViewById(R.id.tfl_txt);
        mEtContent = (EditText) popup.findViewById(R.id.et_content);
        tvNum = (TextView) popup.findViewById(R.id.tv_num);
        mTvOrderBtn = (TextView) popup.findViewById(R.id.tv_order_btn);


        // Read before any typing, so setSelection below places the cursor at the trimmed length of
        // any starting text.
        content = mEtContent.getText().toString().trim();

        mEtContent.setHint("请填写您遇到的问题～(限" + maxNum + "字)");
        // Routes taps on the field to onClick, which shows the cursor and scrolls the sheet.
        mEtContent.setOnClickListener(this);
        mEtContent.setSelection(content.length());
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
        tvNum.setText("0/" + maxNum);
        mEtContent.addTextChangedListener(mTextWatcher);

        // No reason is chosen when the view is built, so the submit button starts grey.
        if (TextUtils.isEmpty(selectedStr)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#999999"));
            mTvOrderBtn.setBackgroundDrawable(drawable);
        }
    }

    private void onclickViewLisenter() {
        mTvOrderBtn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                // Dismissing triggers the window's dismiss listener, which restores full alpha.
                dismiss();
                break;
            case R.id.et_content:
                mEtContent.setCursorVisible(true);
                // Waits 300 ms, then scrolls the ScrollView fully down.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSvRoot.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);

                break;
            case R.id.tv_order_btn:
                String finalTxt = mEtContent.getText().toString().trim();
                // The note may be empty, but a reason is required. Without one, only the toast
                // shows.
                if (TextUtils.isEmpty(selectedStr)) {
                    ToastUtils.showShortToast("请选择取消订单的原因");
                    return;
                }

                // Submit calls back first and then dismisses, so the listener runs while the
                // window is still showing.
                if (mOnClickListener != null) {
                    mOnClickListener.cancerListener(selectedStr, finalTxt, selectedPosition);
                }
                dismiss();
                break;

        }
    }

    private void show(View popup) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Shown only if the window is not already visible. The dimming below runs either way.
            mPopupWindow.showAtLocation(popup, Gravity.BOTTOM, 0, 0);
        }
        /*绘制背景半透明*/
        setWindowAlpa(true);
    }


    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * true dims the Activity to 0.5 alpha, and false restores it to 1. mContext must be an
     * Activity.
     */
    public void setWindowAlpa(boolean isTransparent) {
        //绘制背景半透明
        if (isTransparent) {
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        } else {
            PopUtils.changeBgAlpha((Activity) mContext, 1f);
        }
    }


    /**
     * May be called before or after showBottomPopup. Before, only the list fills, and initAdapter
     * wraps it on show. After, the existing adapter is told the data changed. Null or empty input
     * leaves the list empty.
     */
    public void setCancelReasonList(List<CancelReasonListBean> cancelReasonListBeans) {
        mStringList.clear();
        if (cancelReasonListBeans != null && cancelReasonListBeans.size() != 0) {
            for (CancelReasonListBean cancelReasonListBean : cancelReasonListBeans) {
                mStringList.add(cancelReasonListBean.reasonDesc);
            }
        }
        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }


    public void setOnClickListener(OnCancelReasonListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }


    private void initAdapter() {
        tagAdapter = new TagAdapter<String>(mStringList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated against the parent without attaching, so the item root's layout params
                // apply.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_circle_blue2, parent, false);

                tv.setText(o);

                return tv;
            }
        };
        mTflTxt.setAdapter(tagAdapter);
        mTflTxt.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The layout's selection list decides the state. A non-empty list takes the tapped
                // tag's text and turns the button blue. An empty one clears the choice and turns
                // the button grey.
                if (mTflTxt.getSelectedList().size() > 0) {
                    selectedStr = mStringList.get(position);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#4D8DFF"));
                    mTvOrderBtn.setBackgroundDrawable(drawable);
                } else {
                    selectedStr = "";
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#999999"));
                    mTvOrderBtn.setBackgroundDrawable(drawable);
                }
                return true;
            }
        });
    }
}
