/*
 * Builds a full-window overlay on top of an activity that highlights chosen views and shows tip
 * text, images and buttons. Callers chain the add* methods: addHighLightView queues holes, and the
 * other add* methods add children to a GuideView, most of them placed through getLp. show then
 * passes the holes to the GuideView, attaches it to the decor view and fades it in. The close and
 * next buttons call remove with a state constant, which fades the overlay out, detaches it and
 * reports that state through OnGuideChangedListener.
 */
package com.bellavan.pinpianyi.view.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.widget.bigtxt.MyTextView;
import com.bellavan.pinpianyi.R;

import java.util.ArrayList;
import java.util.List;

public class Guide {

    /**
     * In getLp a value of 0 means centre on that axis, so a margin of exactly 0 can't be asked
     * for.
     */
    public static final int CENTER = 0;

    /**
     * These states are passed to onRemoved so the listener knows whether the guide was closed or
     * moved on to the next step.
     */
    public static final int STATE_CLOSE = 1;
    public static final int STATE_NEXT  = 2;//下一步
    public static final int STATE_EVERYWHERE  = 0;//任意点击
    //高亮动画时间
    public static final int TIME_DURATION = 300;
    private Activity   mActivity;
    private FrameLayout mParentView;
    /**
     * The single overlay that every added view goes into; show attaches it and remove detaches it.
     */
    private GuideView   mGuideView;
    private OnGuideChangedListener mOnGuideChangedListener;
    /**
     * Read only in show, so it must be set before show is called.
     */
    private boolean mEveryWhereTouchable = true;
    /**
     * Views to highlight, collected by addHighLightView and handed to the GuideView in show.
     */
    private List<HoleBean> mHoleList;
    

    public Guide(Activity activity) {
        init(activity);
    }




    /**
     * 初始化资源
     *
     * @param activity Activity
     */
    private Guide init(Activity activity) {
        mActivity = activity;
        // The cast expects the decor view to be a FrameLayout; the overlay is added there so it
        // covers the whole window, status bar area included.
        mParentView = (FrameLayout) mActivity.getWindow().getDecorView();
        mGuideView = new GuideView(mActivity);
        mHoleList = new ArrayList<>();
        return this;
    }

    /**
     * 添加需要高亮的控件
     *
     * @param view highLight View
     * @return
     */
    public Guide addHighLightView(View view, int infoGravity) {
        HoleBean holeBean = new HoleBean(view, infoGravity);
        mHoleList.add(holeBean);
        return this;
    }

    /**
     * 添加指示图片
     *
     * @return Guide
     */
    public Guide addIndicateImg(int resId, int left, int top) {
        ImageView img = new ImageView(mActivity);
        img.setImageResource(resId);
        mGuideView.addView(img, getLp(left, top));
        return this;
    }
    /**
     * An indicator of 0 picks ic_cart_goods_guide2 and any other value picks ic_cart_goods_guide.
     * Both close controls call remove(1), which is STATE_CLOSE. The layout is added without getLp,
     * so it keeps the layout parameters it got when inflated.
     */
    public Guide addCartGunGuide(int indicator) {
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.layout_cart_gun_guild, mGuideView,false);
        ImageView ivTip = layout.findViewById(R.id.iv_show_type);
        if(indicator==0){
            ivTip.setImageResource(R.drawable.ic_cart_goods_guide2);
        }else{
            ivTip.setImageResource(R.drawable.ic_cart_goods_guide);
        }
        layout.findViewById(R.id.iv_close).setOnClickListener(v -> remove(1));
        layout.findViewById(R.id.tv_close).setOnClickListener(v -> remove(1));
        mGuideView.addView(layout);
        return this;
    }

    /**
     * @param msg  提示语
     * @param left margin left
     * @param top  margin top
     * @return
     */
    public Guide addMessage(String msg, int left, int top) {
        mGuideView.addView(generateMsgTv(msg), getLp(left, top));
        return this;
    }

    /**
     * @param msg  按钮语
     * @param left margin left
     * @param top  margin top
     * @return
     */
    public Guide addKnowTv(String msg, int left, int top) {
        mGuideView.addView(generateKnowTv(msg), getLp(left, top));
        return this;
    }

    /**
     * @param msg  按钮语
     * @param left margin left
     * @param top  margin top
     * @return
     */
    public Guide addNextTv(String msg, int left, int top) {
        mGuideView.addView(generateNextTv(msg), getLp(left, top));
        return this;
    }
    /**
     * add msg and "我知道啦"  TextView
     */
    public Guide addMsgAndKnowTv(String msg, int left) {
        // The value passed as left is used as the top offset, and the view is always centred
        // horizontally because its left is CENTER.
        mGuideView.addView(generateMsgAndKnowTv(msg), getLp(0, left));
        return this;
    }

    public Guide addSendOrder(String msg,View view) {
        TextView textView = generateSendOrder(msg);
        // Centred horizontally and placed 20dp above the view's top, which is measured from that
        // view's own parent. For example, a top of 20dp gives 0, which getLp treats as centred
        // vertically; a smaller top gives a negative value, which aligns the view to the bottom.
        mGuideView.addView(textView, getLp(0, view.getTop() - ScreenUtils.dpToPx(mActivity,20)));
        return this;
    }

    public Guide addSendOrderOk(String msg,View view, int top) {
        // Uses the next-button style, so tapping it closes with STATE_NEXT and calls onNexted.
        TextView textView = generateNextTv(msg);
        mGuideView.addView(textView, getLp(0, top));
        return this;
    }

    public Guide addMsgContentAndCloseIv(String msg,int top) {
        mGuideView.addView(generateMsgContentAndCloseIv(msg), getLp(0,top));
        return this;
    }

    public Guide addMsgContentAndCloseIv(String msg,int left,int top) {
        mGuideView.addView(generateMsgContentAndCloseIv(msg), getLp(left, top));
        return this;
    }

    /**
     * 添加引导语
     *
     * @param msg 消息
     * @return
     */
    private TextView generateSendOrder(String msg) {
        TextView msgTv = new MyTextView(mActivity);
        msgTv.setText(msg);
        msgTv.setTextColor(Color.WHITE);
        msgTv.setTextSize(14);

        msgTv.setGravity(Gravity.CENTER);
        msgTv.setLineSpacing(ScreenUtils.dpToPx(mActivity, 5), 1);
        msgTv.setPadding(ScreenUtils.dpToPx(mActivity,16),ScreenUtils.dpToPx(mActivity,8),ScreenUtils.dpToPx(mActivity,16),ScreenUtils.dpToPx(mActivity,12));
        msgTv.setBackgroundResource(R.drawable.ic_send_order_hide);
        return msgTv;
    }

    /**
     * 添加引导语
     *
     * @param msg 消息
     * @return
     */
    private TextView generateMsgTv(String msg) {
        TextView msgTv = new MyTextView(mActivity);
        msgTv.setText(msg);
        msgTv.setTextColor(Color.WHITE);
        msgTv.setTextSize(15);

        msgTv.setLineSpacing(ScreenUtils.dpToPx(mActivity, 5), 1);
        msgTv.setGravity(Gravity.CENTER);
        return msgTv;
    }

    /**
     * 添加引导语
     *
     * @param msg 消息
     * @return
     */
    private TextView generateMsgTv2(String msg, int index) {
        TextView msgTv = new MyTextView(mActivity);
        msgTv.setText(msg);
        msgTv.setTextColor(0xff323233);
        if(index==0){
            msgTv.setTextSize(16);
            msgTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            msgTv.setTextSize(14);
        }
        msgTv.setLineSpacing(ScreenUtils.dpToPx(mActivity, 5), 1);
        return msgTv;
    }

    /**
     * add "我知道啦"  TextView
     *
     * @param text show text
     */
    private TextView generateKnowTv(String text) {
        TextView msgTv = new MyTextView(mActivity);
        msgTv.setTextColor(Color.WHITE);
        msgTv.setTextSize(15);
        msgTv.setPadding(ScreenUtils.dpToPx(mActivity, 15), ScreenUtils.dpToPx(mActivity, 5), ScreenUtils.dpToPx(mActivity, 15), ScreenUtils.dpToPx(mActivity, 5));
        // Null or empty text gets the ic_konw image as its background. Other text gets the white
        // shape background so it reads as a button.
        if(text == null || "".equals(text)){
            msgTv.setBackgroundResource(R.drawable.ic_konw);
        }else{
            msgTv.setBackgroundResource(R.drawable.solid_white_bg);
        }
        msgTv.setText(text);
        msgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(STATE_CLOSE);
            }
        });
        return msgTv;
    }

    private TextView generateNextTv(String text) {
        TextView msgTv = new MyTextView(mActivity);
        msgTv.setTextColor(0xff4e8dff);
        msgTv.setTextSize(16);
        msgTv.setBackgroundResource(R.drawable.shape_bg_guide_next);
        msgTv.setText(text);
        msgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fade started by remove runs asynchronously, so onNexted is called while the
                // overlay is still attached and before onRemoved(STATE_NEXT).
                remove(STATE_NEXT);
                if (mOnGuideChangedListener!=null){
                    mOnGuideChangedListener.onNexted();
                }
            }
        });
        return msgTv;
    }

    /**
     * @param msg msg
     * @return view contains msg and "我知道啦"
     */
    private LinearLayout generateMsgAndKnowTv(String msg) {
        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With a non-empty msg the column is the message and then a "我知道啦" button. With a null or
        // empty msg there is only a button with empty text, which generateKnowTv shows with the
        // image background.
        if(msg != null && !"".equals(msg)) {
            linearLayout.addView(generateMsgTv(msg), lp);
        }
        lp.topMargin = ScreenUtils.dpToPx(mActivity, 10);
        if(msg != null && !"".equals(msg)) {
            linearLayout.addView(generateKnowTv("我知道啦"), lp);
        }else{
            linearLayout.addView(generateKnowTv(""), lp);
        }
        return linearLayout;
    }

    private View generateMsgContentAndCloseIv(String msg) {
      // Inflated without a parent; getLp supplies the layout parameters when the view is added.
      View root= LayoutInflater.from(mGuideView.getContext()).inflate(R.layout.layout_guide_content,null);
      ImageView vGuideClose = root.findViewById(R.id.vGuideClose);
      LinearLayout vGuideContent = root.findViewById(R.id.vGuideContent);
      vGuideClose.setOnClickListener(view -> {
          remove(STATE_CLOSE);
      });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each line of msg becomes its own TextView. For example, "Title\nDetail" gives a bold
        // "Title" followed by a regular "Detail".
        String[] contents = msg.split("\n");
        for (int i = 0; i < contents.length; i++) {
            String content = contents[i];
            TextView txContent = generateMsgTv2(content,i);
            vGuideContent.addView(txContent, lp);
        }

        return root;
    }

    /**
     * Positive values are margins from the left or top, negative values are margins from the right
     * or bottom, and 0 means centre. For example, left = -20 and top = 300 align the view to the
     * right with rightMargin 20 and set topMargin to 300.
     */
    private RelativeLayout.LayoutParams getLp(int left, int top) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (left == CENTER) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (left < 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.rightMargin = -left;
        } else {
            lp.leftMargin = left;
        }

        if (top == CENTER) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (top < 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.bottomMargin = -top;
        } else {
            lp.topMargin = top;
        }
        return lp;
    }

    public void show() {
        int mStatusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        // The overlay covers the whole decor view, so it is padded by the status bar height to
        // shift the highlight area onto the content.
        mGuideView.setPadding(0, mStatusBarHeight, 0, 0);//高亮区域的偏移
        mGuideView.setDate(mHoleList);
        mParentView.addView(mGuideView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ObjectAnimator.ofFloat(mGuideView, "Alpha", 0f, 1f).setDuration(TIME_DURATION).start();
        if (mOnGuideChangedListener != null) {
            mOnGuideChangedListener.onShowed();
        }

        // The listener returns false, so it never consumes a touch, and the event goes on to the
        // view's own touch handling.
        if (mEveryWhereTouchable) {
            mGuideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    public void remove(final int state) {
        // Returns at once if the overlay was never shown or has already been detached.
        if (mGuideView == null || mGuideView.getParent() == null) {
            return;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mGuideView, "Alpha", 1f, 0f);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Clean-up runs only on the frame where alpha reaches exactly 0f, which is the end
                // value of this 1-to-0 animation. recycler runs first, then the overlay is
                // detached, then the listener is told the state.
                if ((Float) animation.getAnimatedValue() == 0f) {
                    mGuideView.recycler();
                    if (mGuideView != null && (((ViewGroup) mGuideView.getParent()) != null)) {
                        ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
                    }
                    if (mOnGuideChangedListener != null) {
                        mOnGuideChangedListener.onRemoved(state);
                    }
                }
            }
        });
        objectAnimator.setDuration(TIME_DURATION);
        objectAnimator.start();
    }




    public Guide setEveryWhereTouchable(boolean everyWhereTouchable) {
        mEveryWhereTouchable = everyWhereTouchable;
        return this;
    }

    public Guide setOnGuideChangedListener(OnGuideChangedListener onGuideChangedListener) {
        mOnGuideChangedListener = onGuideChangedListener;
        return this;
    }


}
