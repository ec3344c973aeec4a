/*
 * Shows the purchase-list icon with a count badge. Its icon, size, badge background and text color
 * come from XML attributes. A tap opens PurchaseCarActivity and then notifies an optional
 * callback, and refreshNum pulls the count from RedPointManager.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.RedPointManager;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;

public class CarNumInfoView extends RelativeLayout {

    LayoutInflater mLayoutInflater;
    TextView carNum;
    OnViewClick mOnViewClick;


    public CarNumInfoView(Context context) {
        this(context, null);
    }

    public CarNumInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarNumInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * When neither dimension is exact, for example both wrap_content, the view becomes a 44dp
     * square. If either one is exact, the size from the parent's measure is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthSpecSize != MeasureSpec.EXACTLY
                && heightSpecMode != MeasureSpec.EXACTLY) {
            int defaultWH = ScreenUtils.dpToPx(getContext(), 44);
            setMeasuredDimension(defaultWH, defaultWH);
        }
    }


    private void initView(Context context, AttributeSet attrs) {
        mLayoutInflater = LayoutInflater.from(context);
        // Attributes are read by position: 0 is the icon, 1 the size, 2 the badge background and 3
        // the text color. A default of 0 means "not set" and leaves the layout's value in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarNumInfoView);
        int imgId = typedArray.getResourceId(0, 0);
        int imgH = (int) typedArray.getDimension(1, 0);
        int mTextColor = typedArray.getColor(3, 0);
        int carNumBg = typedArray.getResourceId(2, 0);
        typedArray.recycle();
        View view = mLayoutInflater.inflate(R.layout.layout_car_num_view, this, false);
        RelativeLayout rlCar = view.findViewById(R.id.rl_car);
        ImageView ivCarIcon = view.findViewById(R.id.iv_car_icon);
        // A positive size resizes both the container and the icon to the same square; 0 or less
        // keeps the layout's sizes.
        if (imgH > 0) {
            ViewGroup.LayoutParams laCar = rlCar.getLayoutParams();
            laCar.width = imgH;
            laCar.height = imgH;
            rlCar.setLayoutParams(laCar);
            RelativeLayout.LayoutParams lay = (LayoutParams) ivCarIcon.getLayoutParams();
            lay.width = imgH - SizeConvertUtil.dpTopx(getContext(), 0);
            lay.height = imgH - SizeConvertUtil.dpTopx(getContext(), 0);
            lay.topMargin = 0;
            lay.alignWithParent = true;
            ivCarIcon.setLayoutParams(lay);
        }
        carNum = view.findViewById(R.id.tv_car_num);
        if (imgId != 0)
            ivCarIcon.setImageResource(imgId);
        if (carNumBg != 0) {
            carNum.setBackgroundResource(carNumBg);
        }
        if (mTextColor != 0)
            carNum.setTextColor(mTextColor);
        addView(view);
        // The activity is started before the callback runs, so the callback cannot prevent it from
        // opening.
        setOnClickListener((View.OnClickListener) v -> {
            Intent carIntent = new Intent(context, PurchaseCarActivity.class);
            context.startActivity(carIntent);
            if (mOnViewClick != null) {
                mOnViewClick.click();
            }
        });
    }


    /**
     * Call this after the count changes; nothing updates the badge on its own. An empty count is
     * treated as "0", and "0" hides the badge while any other string is shown as is.
     */
    public void refreshNum(){
        String num = RedPointManager.getRedPointNum();
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        if ("0".equals(num)) {
            carNum.setVisibility(View.GONE);
        } else {
            carNum.setVisibility(View.VISIBLE);
            carNum.setText(num + "");
        }
    }
    
    public void setOnViewClick(OnViewClick onViewClick){
        this.mOnViewClick = onViewClick;
    }

    public interface OnViewClick{
        void click();
    }


}
