/*
 * Shows a bottom sheet that asks why an order is being cancelled. The user picks one reason tag
 * and may add a note of up to maxNum characters. Reasons come in through setCancelReasonList into
 * mStringList, which the tag adapter built in onCreate reads, so the list may be set before or
 * after the view is created. A tag tap records selectedStr and selectedPosition and turns the
 * submit button blue. Submitting without a reason shows a toast; otherwise the reason, the trimmed
 * note and the position go to the OnCancelReasonListener. A TextWatcher trims overlong input and
 * keeps the count label current.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellavan.baseutillib.flowlayout.FlowLayout;
import com.bellavan.baseutillib.flowlayout.TagAdapter;
import com.bellavan.baseutillib.flowlayout.TagFlowLayout;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.pop.core.BottomPopupView;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.CancelReasonListBean;
import com.bellavan.pinpianyi.tools.OnCancelReasonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击取消订单显示的popup
 */
public class BottomCancelOrderPopupV1 extends BottomPopupView implements View.OnClickListener {

    private View mContentView;
    private ScrollView mSvRoot;
    private Context mContext;
    private EditText mEtContent;
    private TextView mTvOrderBtn;
    private TextView tvNum;
    private String content;
    private OnCancelReasonListener mOnClickListener;
    private RelativeLayout mRlContent;
    /**
     * Character limit shared by the hint, the LengthFilter, the trimming loop and the counter
     * label.
     */
    private int maxNum = 60;
    private LinearLayout llEtContent;

    public TagFlowLayout getTflTxt() {
        return mTflTxt;
    }

    private TagFlowLayout mTflTxt;
    /**
     * Trims the text back to maxNum after each edit, then refreshes the counter.
     */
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
            // Captures the cursor before trimming, because deletion works backward from this
            // point.
            editStart = mEtContent.getSelectionStart();
            editEnd = mEtContent.getSelectionEnd();
            // The watcher is detached while trimming. Each delete edits the Editable, which would
            // otherwise call afterTextChanged again from inside itself.
            mEtContent.removeTextChangedListener(mTextWatcher);
            //解决输入字符限制问题
            while (calculateLength(editable.toString()) > (maxNum)) {
                // Each pass removes the one character before the cursor and moves the cursor back
                // with it. For example, 62 characters with the cursor at 62 deletes 61..62, then
                // 60..61, ending with 60 characters.
                editable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            mEtContent.addTextChangedListener(mTextWatcher);
            setLeftCount();

        }

    };

    private void setLeftCount() {
        // maxNum - (maxNum - n) reduces to n, so the label reads entered/max, e.g. 12/60.
        tvNum.setText((maxNum - (maxNum - getInputCount())) + "" + "/" + maxNum);
    }

    /**
     * 计算输入内容的长度
     */
    public static long calculateLength(CharSequence c) {
        // Both branches add one, so every char counts as one and the result equals c.length(). The
        // double and Math.round leave that value unchanged.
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

    /**
     * -1 means no reason has been tapped yet. It is passed to the listener along with the reason
     * text.
     */
    private int selectedPosition = -1;

    /**
     * Empty means no reason has been chosen. The submit branch checks this before calling back.
     */
    private String selectedStr = "";


    /**
     * The same list instance the tag adapter wraps, so it is changed in place rather than
     * replaced.
     */
    List<String> mStringList = new ArrayList<String>();

    public BottomCancelOrderPopupV1(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * The EditText starts out unfocusable with a hidden cursor, so the keyboard does not open on
     * show. A click makes it focusable, reveals the cursor and opens the keyboard.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView mIvClose = (ImageView) findViewById(R.id.iv_dialog_close);
        mSvRoot = (ScrollView) findViewById(R.id.sv_root);
        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        llEtContent = (LinearLayout) findViewById(R.id.ll_et_content);
        mTflTxt = (TagFlowLayout) findViewById(R.id.tfl_txt);
        mEtContent = (EditText) findViewById(R.id.et_content);
        tvNum = (TextView) findViewById(R.id.tv_num);
        mTvOrderBtn = (TextView) findViewById(R.id.tv_order_btn);

        mTvOrderBtn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // content is read before any typing, so the later setSelection puts the cursor at the
        // trimmed length of whatever text the layout starts with.
        content = mEtContent.getText().toString().trim();

        mEtContent.setFocusableInTouchMode(false);
        mEtContent.setFocusable(false);
        mEtContent.setCursorVisible(false);
        mEtContent.setHint("请填写您遇到的问题～(限" + maxNum + "字)");
        mEtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtContent.setFocusable(true);
                mEtContent.setFocusableInTouchMode(true);
                mEtContent.requestFocus();
                mEtContent.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mEtContent, 0);
                }
            }
        });
        mEtContent.setSelection(content.length());
        // The filter caps typed or pasted input at maxNum. The watcher's loop applies the same
        // limit using its own count.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum)});
        tvNum.setText("0/" + maxNum);
        // The watcher is added after the counter text is set, so the label starts at 0/max.
        mEtContent.addTextChangedListener(mTextWatcher);

        // Builds the tag adapter over mStringList, which setCancelReasonList may already have
        // filled.
        initAdapter();

        // On first show no reason is chosen, so the submit button starts grey.
        if (TextUtils.isEmpty(selectedStr)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#999999"));
            mTvOrderBtn.setBackgroundDrawable(drawable);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                // Submitting does not close the popup in this class; this close-icon branch is the
                // only one here that ends the popup.
                doAfterDismiss();
                break;
            case R.id.tv_order_btn:
                String finalTxt = mEtContent.getText().toString().trim();
                // The note is optional but a reason is required. Without one, the toast shows and
                // no callback fires.
                if (TextUtils.isEmpty(selectedStr)) {
                    ToastUtils.showShortToast("请选择取消订单的原因");
                    return;
                }

                if (mOnClickListener != null) {
                    mOnClickListener.cancerListener(selectedStr, finalTxt, selectedPosition);
                }
                break;

        }
    }


    /**
     * Rebuilds the reason texts from reasonDesc in input order; null or empty input leaves the
     * list empty. Before onCreate the adapter is null, so only the list is filled, and initAdapter
     * picks it up later.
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
                // Inflated with no parent, so this call does not apply the layout params from the
                // item layout's root.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_circle_blue, null);

                tv.setText(o);

                return tv;
            }
        };
        mTflTxt.setAdapter(tagAdapter);
        mTflTxt.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each tap overwrites the choice with the tapped position and its text. The button
                // stays blue afterward, since nothing here turns it grey again.
                Log.i("Tag", position + "" + getTflTxt());
                selectedPosition = position;
                selectedStr = mStringList.get(position);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor("#4D8DFF"));
                mTvOrderBtn.setBackgroundDrawable(drawable);
                return true;
            }
        });

        // After the first layout pass, pins the tag area's height to its measured height, so later
        // content changes keep that height.
        mTflTxt.post(() -> {
            ViewGroup.LayoutParams layoutParams = mTflTxt.getLayoutParams();
            layoutParams.height = mTflTxt.getHeight();
            Log.i("tag", "------:" + layoutParams.height);
            mTflTxt.setLayoutParams(layoutParams);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_order_item;
    }
}
