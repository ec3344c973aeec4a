/*
 * Builds and shows one step of a first-run walkthrough, picked by the type number given at
 * construction. A caller constructs it with an activity and a type, optionally adds the view to
 * highlight, a show type and a click listener through the chained setters, then calls show. show
 * first records in SharedPreferences that this type has been shown. After the given delay it
 * either configures the shared Guide overlay with an indicator image, message and buttons, or
 * opens a dialog for the two dialog-based steps. Next and close events from both forms are passed
 * to the registered OnGuideClickListener, which lets a caller chain steps together.
 */
package com.bellavan.pinpianyi.view.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;

public class GuideManager {
    /**
     * Each type number selects a branch in show and also forms the preference key suffix, so type
     * 5 is stored under "newbie_guide5"; values must therefore stay distinct.
     */
    public static final int TYPE_HOME_FIRST = 1;
    public static final int TYPE_HOME_SECOND = 2;
    public static final int TYPE_CLASSIFICATION = 3;  //分类界面
    public static final int TYPE_ORDER = 4;
    public static final int TYPE_ME_FIRST = 5;
    public static final int TYPE_ME_SECOND = 6;
    public static final int TYPE_ME_THIRD = 7;
    public static final int TYPE_ME_FORTH = 8;
    public static final int TYPE_SEND_ORDER = 9;  //购物车送货方式
    public static final int TYPE_HOME_MSG = 10;  //首页消息
    public static final int TYPE_CART_GUN_ADD_MSG = 11;

    /**
     * Receives next and close events; it may be null, and the next paths check for null before
     * calling it.
     */
    public OnGuideClickListener mOnGuideClickListener;
    private Activity mActivity;
    /**
     * Overlay that every non-dialog branch configures and shows; one per manager, so each manager
     * shows a single step.
     */
    private Guide mNewbieGuide;
    private int mType;
    /**
     * Last view passed to addView; only the send-order branch reads it, to anchor its text and
     * confirm button.
     */
    private View mHighLightView;
    private SharedPreferences sp;
    /**
     * Used both as the preferences file name and as the prefix of every shown-flag key.
     */
    private static final String TAG = "newbie_guide";
    /**
     * Variant number passed through to the cart gun guide; stays 0 unless setShowType is called.
     */
    private int showType;

    /**
     * Creates the overlay and opens the preferences at once, so addView and show can follow
     * straight away.
     */
    public GuideManager(Activity activity, int type) {
        mNewbieGuide = new Guide(activity);
        sp = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        mActivity = activity;
        mType = type;
    }

    /**
     * Adds v to the overlay's highlighted views and also keeps it in mHighLightView; calling it
     * twice highlights both but leaves only the second in the field. type is passed to the overlay
     * unchanged.
     */
    public GuideManager addView(View v, int type) {
        mHighLightView = v;
        mNewbieGuide.addHighLightView(v, type);
        return this;
    }

    public GuideManager setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    public GuideManager setOnGuideClickListener(OnGuideClickListener onGuideClickListener) {
        this.mOnGuideClickListener = onGuideClickListener;
        return this;
    }

    /**
     * Shows with no delay and keeps the continue button.
     */
    public void show() {
        show(0, true);
    }

    /**
     * delay is in milliseconds as passed to Handler.postDelayed; isContinue only matters for
     * TYPE_HOME_MSG, where false leaves out the continue button.
     */
    public void show(final int delay, final boolean isContinue) {
        // The shown flag is written before the delayed post, so isNeverShowed returns false for
        // this type even if the runnable never gets to display anything. apply writes in the
        // background.
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TAG + mType, false);
        edit.apply();
        // new Handler() binds to the calling thread's Looper, so show must be called from a thread
        // that has one, normally the main thread that owns the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A type with no matching case shows nothing but has still been marked as shown
                // above.
                switch (mType) {
                    case TYPE_HOME_FIRST:
                        // Positions and sizes are given in dp and converted to pixels; each
                        // overlay step adds a continue button whose click reaches onNexted.
                        mNewbieGuide.addIndicateImg(R.drawable.ic_line_dott, getDp2Sp(60), getDp2Sp(60))
                                .addMsgContentAndCloseIv("搜索商品\n" +
                                        "快速找到，您想购买的商品", getDp2Sp(80))
                                .addNextTv("继续探索", 0, getDp2Sp(500))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    // The continue button hands control back to the caller so it
                                    // can open the next step.
                                    @Override
                                    public void onNexted() {
                                        if (mOnGuideClickListener != null) {
                                            mOnGuideClickListener.onNextClick();
                                        }
                                    }

                                    // Closing passes the overlay's removal type through unchanged;
                                    // GuideUtils treats 1 as a request to return to the first tab.
                                    @Override
                                    public void onRemoved(int type) {
                                        mOnGuideClickListener.onCloseClick(type);
                                    }
                                }).show();
                        break;
                    case TYPE_HOME_SECOND:
                        // The second home step is a dialog rather than the overlay; argument 0
                        // selects the home layout.
                        showGuide(0);
                        break;
                    case TYPE_CLASSIFICATION:
                        mNewbieGuide.addIndicateImg(R.drawable.ic_line_dott, getDp2Sp(100), getDp2Sp(120))
                                .addMsgContentAndCloseIv("商品分类\n在这里，可以按分类找商品", getDp2Sp(100), getDp2Sp(150))
                                .addNextTv("继续探索", 0, getDp2Sp(500))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    @Override
                                    public void onNexted() {
                                        if (mOnGuideClickListener != null) {
                                            mOnGuideClickListener.onNextClick();
                                        }
                                    }

                                    @Override
                                    public void onRemoved(int type) {
                                        mOnGuideClickListener.onCloseClick(type);
                                    }
                                }).show();
                        break;
                    case TYPE_ORDER:
                        // Any non-zero argument selects the order layout in showGuide.
                        showGuide(1);
                        break;
                    case TYPE_ME_FIRST:
                        mNewbieGuide.addIndicateImg(R.drawable.ic_line_dott, getDp2Sp(100), getDp2Sp(320))
                                .addMsgContentAndCloseIv("钱包/红包\n" +
                                        "我的钱包-充值送礼，下单更优惠\n" +
                                        "我的红包-平台福利，下单别错过", getDp2Sp(170))
                                .addNextTv("继续探索", 0, getDp2Sp(500))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    @Override
                                    public void onNexted() {
                                        if (mOnGuideClickListener != null) {
                                            mOnGuideClickListener.onNextClick();
                                        }
                                    }

                                    @Override
                                    public void onRemoved(int type) {
                                        mOnGuideClickListener.onCloseClick(type);
                                    }
                                }).show();
                        break;
                    case TYPE_ME_SECOND:
                        mNewbieGuide.addIndicateImg(R.drawable.ic_line_dott2, getDp2Sp(100), getDp2Sp(150))
                                .addMsgContentAndCloseIv("订单/售后\n" +
                                        "查看订单信息/申请售后，服务有保障", getDp2Sp(20))
                                .addNextTv("继续探索", 0, getDp2Sp(500))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    @Override
                                    public void onNexted() {
                                        if (mOnGuideClickListener != null) {
                                            mOnGuideClickListener.onNextClick();
                                        }
                                    }

                                    @Override
                                    public void onRemoved(int type) {
                                        mOnGuideClickListener.onCloseClick(type);
                                    }
                                }).show();
                        break;
                    case TYPE_ME_THIRD:
                        mNewbieGuide.addIndicateImg(R.drawable.ic_line_dott, getDp2Sp(100), getDp2Sp(160))
                                .addMsgContentAndCloseIv("店铺资料\n" +
                                        "点击头像，可编辑店铺资料", getDp2Sp(200))
                                .addNextTv("继续探索", 0, getDp2Sp(500))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    @Override
                                    public void onNexted() {
                                        if (mOnGuideClickListener != null) {
                                            mOnGuideClickListener.onNextClick();
                                        }
                                    }

                                    @Override
                                    public void onRemoved(int type) {
                                        mOnGuideClickListener.onCloseClick(type);
                                    }
                                }).show();
                        break;
                    // Final step of the tour: its button is labelled as closing but still fires
                    // onNexted, which the caller uses to return to the first tab.
                    case TYPE_ME_FORTH:
                        mNewbieGuide.addIndicateImg(R.drawable.ic_line_dott2, getDp2Sp(200), getDp2Sp(70))
                                .addMsgContentAndCloseIv("联系我们\n" +
                                        "可联系-专属销售和客服\n" +
                                        "恭喜您学完啦～，现在去首页看看吧", getDp2Sp(100))
                                .addNextTv("关闭", 0, getDp2Sp(500))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    @Override
                                    public void onNexted() {
                                        if (mOnGuideClickListener != null) {
                                            mOnGuideClickListener.onNextClick();
                                        }
                                    }

                                    @Override
                                    public void onRemoved(int type) {
                                        mOnGuideClickListener.onCloseClick(type);
                                    }
                                }).show();
                        break;
                    // Anchors both the message and the confirm button to mHighLightView, so
                    // addView must be called first. Removal is handled by the overlay itself and
                    // onNexted is empty, so mOnGuideClickListener gets no event from this branch.
                    case TYPE_SEND_ORDER:
                        mNewbieGuide.addSendOrder("新增送货单服务，可选择是否需要纸质送货单", mHighLightView)
                                .addSendOrderOk("我知道了", mHighLightView, getDp2Sp(220))
                                .setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    @Override
                                    public void onNexted() {
                                    }

                                    @Override
                                    public void onRemoved(int type) {
                                        mNewbieGuide.remove(type);
                                    }
                                }).show();
                        break;
                    case TYPE_CART_GUN_ADD_MSG:
                        // Needs no highlight view; showType picks the variant, and no change
                        // listener is set, so mOnGuideClickListener gets no event from this
                        // branch.
                        mNewbieGuide.addCartGunGuide(showType).show();
                        break;
                    case TYPE_HOME_MSG:
                        Guide guide = mNewbieGuide.addIndicateImg(R.drawable.ic_line_dott2, getDp2Sp(240), getDp2Sp(70))
                                .addMsgContentAndCloseIv("消息中心\n查看最新优惠活动和订单动态", getDp2Sp(80), getDp2Sp(90));
                        // With isContinue false the message hint stands alone and offers only its
                        // close control.
                        if (isContinue) {
                            guide.addNextTv("继续探索", 0, getDp2Sp(500));
                        }
                        guide.setOnGuideChangedListener(new OnGuideChangedListener() {
                                    @Override
                                    public void onShowed() {

                                    }

                                    @Override
                                    public void onNexted() {
                                        if (mOnGuideClickListener != null) {
                                            mOnGuideClickListener.onNextClick();
                                        }
                                    }

                                    @Override
                                    public void onRemoved(int type) {
                                        mOnGuideClickListener.onCloseClick(type);
                                    }
                                }).show();
                        break;
                }
            }
        }, delay);
    }

    /**
     * Sets the given listener on the overlay before showing; the overlay branches in show then set
     * their own listener on the same overlay after the delay. The continue button is always kept.
     */
    public void showWithListener(int delay, OnGuideChangedListener onGuideChangedListener) {
        mNewbieGuide.setOnGuideChangedListener(onGuideChangedListener);
        show(delay, true);
    }

    /**
     * Reads the flag that show writes; a missing key defaults to true, so type 10 (key
     * "newbie_guide10") counts as never shown until show has run once for it.
     */
    public static boolean isNeverShowed(Activity activity, int type) {
        SharedPreferences sp = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        return sp.getBoolean(TAG + type, true);
    }

    /**
     * dp 转换 px
     */
    private int getDp2Sp(int count) {
        // Uses the stored activity for the conversion, so the same dp value gives different pixel
        // counts on screens of different density.
        return DensityUtil.dip2px(mActivity, count);
    }

    /**
     * type 0 uses the home layout and image vGuideHome1; any other value uses the order layout and
     * vGuideHome2. Tapping the image dismisses and reports close type 1, and tapping vNext
     * dismisses and reports next.
     */
    private void showGuide(final int type) {
        int id = R.layout.dialog_guide_home2;
        if (type != 0) {
            id = R.layout.dialog_guide_order;
        }
        // Shown through the support FragmentManager, so mActivity must be a FragmentActivity or
        // the cast throws ClassCastException.
        NiceDialog.init()
                .setLayoutId(id)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView iv;
                        if (type == 0) {
                            iv = holder.getView(R.id.vGuideHome1);
                        } else {
                            iv = holder.getView(R.id.vGuideHome2);
                        }
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (mOnGuideClickListener != null) {
                                    mOnGuideClickListener.onCloseClick(1);
                                }
                            }
                        });
                        View vStart = holder.getView(R.id.vNext);
                        vStart.setOnClickListener(v -> {
                            dialog.dismiss();
                            if (mOnGuideClickListener != null) {
                                mOnGuideClickListener.onNextClick();
                            }
                        });
                    }
                })
                .setDimAmount(0.5f)
                .setShowBottom(false)
                .show(((FragmentActivity) mActivity).getSupportFragmentManager());
    }
}
