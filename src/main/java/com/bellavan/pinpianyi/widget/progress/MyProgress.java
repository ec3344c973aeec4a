/*
 * Builds a horizontal progress display by clearing this frame and stacking two inflated layouts: a
 * gradient bar with a hidden side text, and a percentage label drawn over it. The label and the
 * icon strip can only be placed after layout, so a posted task does that work. It slides the label
 * so that its right edge sits at the filled point. It also fills a strip with repeated icons up to
 * that point. Each viewCreate call rebuilds everything, so it can be called again with new values.
 */
package com.bellavan.pinpianyi.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 自定义进度
 */
public class MyProgress extends FrameLayout {
    /**
     * Taken once from the constructor's context and reused by every viewCreate call.
     */
    LayoutInflater mLayoutInflater;

    public MyProgress(Context context) {
        this(context, null);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * progress is treated as a percentage from 0 to 100 and drives both the bar fill and the label
     * offset; type 2 selects the second colour pair, and any other value selects the first.
     */
    public void viewCreate(final int progress, int type, String title, int progressError) {
        //主题view
        removeAllViews();
        // Inflated with attachToRoot false so it gets this frame's layout params but is attached
        // only by the explicit addView below.
        View proView = mLayoutInflater.inflate(R.layout.layout_display_progress, this, false);
        ZzHorizontalProgressBar zzProgress = proView.findViewById(R.id.zz_pro);
        TextView tvRightTxt = proView.findViewById(R.id.tv_right_txt);
        LinearLayout llProIcon = proView.findViewById(R.id.ll_pro_icon);
        zzProgress.setProgress(progress);
        tvRightTxt.setVisibility(View.GONE);
        //设置主题值
        tvRightTxt.setText(title);
        //设置不同的进度条颜色
        if (type == 2) {
            zzProgress.setGradientColor(0xfff27b3e, 0xfffab272);
            tvRightTxt.setTextColor(0xffff884c);
        } else {
            zzProgress.setGradientColor(0xff85bbff, 0xffbcd9ff);
            tvRightTxt.setTextColor(0xff6badff);
        }
        // Added before the label view so the label is drawn on top of the bar.
        addView(proView);
        //文字的背景view
        View proTxtView = mLayoutInflater.inflate(R.layout.layout_display_progress_txt, this, false);
        TextView tvProcess = proTxtView.findViewById(R.id.tv_progress);
        if (type == 2) {
            tvProcess.setBackgroundResource(R.drawable.shape_circle_white_change2);
        } else {
            tvProcess.setBackgroundResource(R.drawable.shape_circle_white_change1);
        }
        //设置数值
        tvProcess.setText(progress + "%");
        addView(proTxtView);
        // Deferred until after layout, because getMeasuredWidth returns zero on views that have
        // not been measured yet.
        proTxtView.post(() -> {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) tvProcess.getLayoutParams();
            // Filled length in pixels, e.g. a 600px bar at 40 gives 240.
            int leftMargin = (int) (proView.getMeasuredWidth() * (progress * 1f / 100f));
            // Puts the label's right edge on the fill point; with an 80px label and 240 the margin
            // is 160, and at low progress it can go negative.
            layoutParams.leftMargin = leftMargin - tvProcess.getMeasuredWidth();
            tvProcess.setLayoutParams(layoutParams);
            //底部进度的图标
            llProIcon.removeAllViews();

            //设置底部背景图标的宽度
            FrameLayout.LayoutParams layoutParamsBottom = (LayoutParams) llProIcon.getLayoutParams();
            // The icon strip is only as wide as the filled part, so icons stop where the fill
            // ends.
            layoutParamsBottom.width = leftMargin;
            llProIcon.setLayoutParams(layoutParamsBottom);

            final int icWidth = 8;
            // Icon count is the filled width divided by the value dip2px returns for icWidth, with
            // integer division dropping any partial icon; 240 / 24 gives 10.
            int i = leftMargin / DensityUtil.dip2px(getContext(), icWidth);
            for (int j = 0; j < i; j++) {
                ImageView icon = new ImageView(getContext());
                icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                icon.setImageResource(R.drawable.ic_my_progress);
                llProIcon.addView(icon);
            }

        });
    }

}
