/*
 * An add-to-cart control. initView reads XML attributes once to pick a layout variant, and
 * setGoodsInfo binds one NewGoodsList, choosing between a bare add button, a count badge and an
 * add/reduce stepper. Clicks and typed counts are routed to CarAddGoodsUtils. As the
 * ICarAddGoodsView of its CarAddGoodsPresenter, it receives server results, refetches goods
 * detail, shows the PromotionAddGoodsUtils popup when the price moves, and posts the cart on
 * "addGoods_ok". currentGoods is the state these paths share, and the progress dialog opened when
 * an add crosses promotionsUserLimitCount also acts as a flag: while it shows, add callbacks fetch
 * goods detail.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.model.goodsdetail.IGoodsDetailPresenter;
import com.bellavan.pinpianyi.presenter.car.CarAddGoodsPresenter;
import com.bellavan.pinpianyi.presenter.car.ICarAddGoodsView;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.utils.PromotionAddGoodsUtils;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;
import java.util.Map;

public class CarAddGoodsView extends FrameLayout implements ICarAddGoodsView {

    View mView;

    LayoutInflater mLayoutInflater;
    /**
     * Set by setGoodsInfo, replaced by getGoodsDetailBack and setPopPageInfo, and cleared on
     * detach; the presenter callbacks read its goodsId to know what to refetch.
     */
    private NewGoodsList currentGoods;
    private OnAddGoodsListener onOpGoodsFinish;
    CarAddGoodsPresenter mCarAddGoodsPresenter;

    /**
     * Read once from XML in initView. isShowIcon, isNumCircle and isCanClick default to true; the
     * others default to false.
     */
    boolean isShowIcon;
    boolean isNumCircle;
    boolean isCanClick;
    boolean isGoodsDetail;
    boolean isShowX;
    boolean goodsCountRight;

    IGoodsDetailPresenter iGoodsDetailPresenter;

    /**
     * Icon resource and pixel size, used only when all three are above zero.
     */
    int explosiveIcon;
    int explosiveWidth;
    int explosiveHeight;

    Handler mHandler = new Handler(Looper.getMainLooper()) {
    };

    /**
     * When true, goods that already have a count show the stepper instead of the badge, unless
     * isCombo is set.
     */
    boolean isSingleLine = false;

    boolean isCombo = false;
    private OnOpenViewListener mOnOpenViewListener;

    /**
     * Shown when an add moves the count past promotionsUserLimitCount; while it is still showing,
     * the add completion callbacks fetch goods detail.
     */
    private ProgressDialog dialog;

    public CarAddGoodsView(Context context) {
        this(context, null);
    }

    public CarAddGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CarAddGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    /**
     * Creates the presenter with this view as its callback target, then adjusts the inflated
     * layout. Later blocks override earlier ones, so with both an explosive icon and isGoodsDetail
     * set, rl_car_info ends up 150dp wide.
     */
    private void initView(Context context, AttributeSet attrs) {
        dialog = new ProgressDialog(context);
        mCarAddGoodsPresenter = new CarAddGoodsPresenter(this);
        mLayoutInflater = LayoutInflater.from(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarAddGoodsView);
        isSingleLine = typedArray.getBoolean(R.styleable.CarAddGoodsView_single_line, false);
        isShowX = typedArray.getBoolean(R.styleable.CarAddGoodsView_goods_num_is_show_x, false);
        isCanClick = typedArray.getBoolean(R.styleable.CarAddGoodsView_is_can_click, true);
        isNumCircle = typedArray.getBoolean(R.styleable.CarAddGoodsView_is_num_circle, true);
        isShowIcon = typedArray.getBoolean(R.styleable.CarAddGoodsView_is_show_icon, true);
        isGoodsDetail = typedArray.getBoolean(R.styleable.CarAddGoodsView_is_goods_detail, false);
        goodsCountRight = typedArray.getBoolean(R.styleable.CarAddGoodsView_goods_count_right, false);

        explosiveIcon = typedArray.getResourceId(R.styleable.CarAddGoodsView_explosive_icon, 0);
        explosiveWidth = (int) typedArray.getDimension(R.styleable.CarAddGoodsView_explosive_width, 0);
        explosiveHeight = (int) typedArray.getDimension(R.styleable.CarAddGoodsView_explosive_height, 0);
        typedArray.recycle();

        // Inflated without attaching, so that removeAllViews and addView at the end leave it as
        // the only child.
        mView = mLayoutInflater.inflate(R.layout.layout_car_add_view, this, false);
        RelativeLayout rl_car_info = mView.findViewById(R.id.rl_car_info);
        ImageView iv_icon = mView.findViewById(R.id.iv_icon);
        TextView tv_car_num = mView.findViewById(R.id.tv_car_num);

        // The icon becomes a 24dp square at the bottom, with the count text pinned to the left
        // edge.
        if (goodsCountRight) {
            int size = ScreenUtils.dpToPx(mView.getContext(), 24);
            RelativeLayout.LayoutParams laparams = new RelativeLayout.LayoutParams(size, size);
            RelativeLayout.LayoutParams laparams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            laparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iv_icon.setLayoutParams(laparams);
            laparams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv_car_num.setLayoutParams(laparams2);
        }

        if (!isShowIcon) {
            iv_icon.setImageResource(R.color.transparent);
            mView.setBackgroundColor(Color.TRANSPARENT);
        } else {

            mView.setBackgroundColor(Color.WHITE);
            iv_icon.setImageResource(R.drawable.ic_origin_add_goods);
        }

        // The container and the icon take the attribute size in pixels, and the icon is pinned to
        // the right.
        if (explosiveIcon > 0 && explosiveWidth > 0 && explosiveHeight > 0) {
            int size = ScreenUtils.dpToPx(mView.getContext(), 0);
            rl_car_info.setLayoutParams(new LayoutParams(size + explosiveWidth, size + explosiveHeight));
            RelativeLayout.LayoutParams laparams = (RelativeLayout.LayoutParams) iv_icon.getLayoutParams();
            laparams.width = explosiveWidth;
            laparams.height = explosiveHeight;
            laparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv_icon.setLayoutParams(laparams);
            iv_icon.setImageResource(explosiveIcon);
        }

        // Detail page form: the text add button shows, the icon is hidden, and the count text gets
        // 12sp with 6dp side padding.
        if (isGoodsDetail) {
            tv_car_num.setTextSize(12);
            int padding = ScreenUtils.dpToPx(mView.getContext(), 6);
            tv_car_num.setPadding(padding, 0, padding, 0);
            mView.findViewById(R.id.tv_add_goods).setVisibility(VISIBLE);
            iv_icon.setVisibility(GONE);
            rl_car_info.setLayoutParams(new LayoutParams(ScreenUtils.dpToPx(mView.getContext(), 150), LayoutParams.WRAP_CONTENT));
        }


        if (!isNumCircle) {
            tv_car_num.setTextSize(12);
            int padding = ScreenUtils.dpToPx(mView.getContext(), 6);
            tv_car_num.setPadding(padding, 0, padding, 0);
            tv_car_num.setBackgroundResource(R.drawable.shape_bg_msg_red2);
        }

        removeAllViews();
        addView(mView);
    }


    /**
     * Clearing currentGoods makes addReduceFinish skip its detail refetch once the view is off
     * screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        currentGoods = null;
    }

    /**
     * With isOpen false the listener is dropped, so clicks fall back to this view's own addGoods.
     */
    public void setGoodsInfo(final NewGoodsList goods, OnCarClickListener listener, boolean isOpen) {
        if (isOpen) {
            setGoodsInfo(goods, listener);
        } else {
            setGoodsInfo(goods, null);
        }
    }

    /**
     * A null goods leaves the previous binding in place. The click handlers capture this goods
     * object, not currentGoods.
     */
    public void setGoodsInfo(final NewGoodsList goods, OnCarClickListener listener) {
        if (goods == null) return;

        currentGoods = goods;
        LinearLayout ll_add_reduce = mView.findViewById(R.id.ll_add_reduce);
        ImageView iv_reduce = mView.findViewById(R.id.iv_reduce);
        final EditText et_goods = mView.findViewById(R.id.et_goods);
        ImageView iv_add = mView.findViewById(R.id.iv_add);
        RelativeLayout rl_car_info = mView.findViewById(R.id.rl_car_info);
        TextView tv_car_num = mView.findViewById(R.id.tv_car_num);

        // Only this container honors isCanClick; the plus button below adds regardless of it.
        rl_car_info.setOnClickListener(v -> {
            if (isCanClick) {
                if (listener != null) {
                    listener.addGoods(goods);
                } else {
                    addGoods(goods);
                }
            }
        });

        iv_reduce.setOnClickListener(v -> reduceGoods(goods));

        iv_add.setOnClickListener(v -> {
            if (listener != null) {
                listener.addGoods(goods);
            } else {
                addGoods(goods);
            }
        });

        // No count shows the bare add button. A count shows the badge unless isSingleLine is set
        // and isCombo is not, in which case the stepper shows. Sold out hides everything, but
        // INVISIBLE keeps the container's space.
        if (!goods.sellOut) {
            if (goods.cartGoodsBuyCount == 0) {
                ll_add_reduce.setVisibility(GONE);
                rl_car_info.setVisibility(VISIBLE);
                tv_car_num.setVisibility(GONE);
            } else {
                if (!isSingleLine) {
                    ll_add_reduce.setVisibility(GONE);
                    rl_car_info.setVisibility(VISIBLE);
                    tv_car_num.setVisibility(VISIBLE);
                    // Counts above 99 read 99+, so 150 shows as x99+ when isShowX is set.
                    tv_car_num.setText((isShowX ? "x" : "") + (goods.cartGoodsBuyCount <= 99 ? "" + goods.cartGoodsBuyCount : "99+"));
                } else {
                    if (isCombo) {
                        ll_add_reduce.setVisibility(GONE);
                        rl_car_info.setVisibility(VISIBLE);
                        tv_car_num.setVisibility(VISIBLE);
                        tv_car_num.setText((isShowX ? "x" : "") + (goods.cartGoodsBuyCount <= 99 ? "" + goods.cartGoodsBuyCount : "99+"));
                    } else {
                        ll_add_reduce.setVisibility(VISIBLE);
                        rl_car_info.setVisibility(GONE);
                        et_goods.setText("" + goods.cartGoodsBuyCount);
                    }

                }
            }
        } else {
            ll_add_reduce.setVisibility(GONE);
            rl_car_info.setVisibility(INVISIBLE);
        }
        // Empty text counts as 0, and input above maxBuyCount is capped to it. The difference from
        // the current count is sent as the step count.
        et_goods.setOnEditorActionListener((v, actionId, event) -> {
            int inputCount = Integer.parseInt(TextUtils.isEmpty(et_goods.getText().toString()) ? "0" : et_goods.getText().toString());
            if (inputCount > goods.maxBuyCount)
                inputCount = goods.maxBuyCount;

            // Input equal to the current count gives chat 0, which is still sent through
            // editChangeBuyAdd.
            if (inputCount >= goods.cartGoodsBuyCount) {
                // round the difference up to a multiple of twofoldnessBuyCount
                int chat = inputCount - goods.cartGoodsBuyCount;
                // Example: cartGoodsBuyCount 6, input 13 and twofoldnessBuyCount 4 give chat 7; 7
                // % 4 is 3, so chat becomes 8.
                chat = chat % goods.twofoldnessBuyCount == 0 ? chat : chat + (goods.twofoldnessBuyCount - (chat % goods.twofoldnessBuyCount));
                // The dialog opens only when this edit moves the count from at or below
                // promotionsUserLimitCount to above it.
                if (goods.cartGoodsBuyCount <= goods.promotionsUserLimitCount && inputCount > goods.promotionsUserLimitCount) {
                    dialog.show();
                }

                CarAddGoodsUtils.editChangeBuyAdd(goods, chat, onOpEditFinish -> {
                    if (dialog.isShowing()) {
                        mCarAddGoodsPresenter.getGoodsDetail(goods.goodsId);
                    }

                });
            } else {
                // Same rounding for reductions: count 13, input 6 and step 4 give 7, then 8;
                // editChangeReduce then applies its own floor check.
                int cb = goods.cartGoodsBuyCount - inputCount;
                cb = cb % goods.twofoldnessBuyCount == 0 ? cb : cb + (goods.twofoldnessBuyCount - (cb % goods.twofoldnessBuyCount));
                CarAddGoodsUtils.editChangeReduce(goods, cb);
            }
            KeyboardUtils.hideSoftInput(et_goods);
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

    }

    /**
     * Open means the stepper is showing.
     */
    public boolean isOpen() {
        return mView.findViewById(R.id.ll_add_reduce).getVisibility() == VISIBLE;
    }

    /**
     * A fixed 78dp, whatever layout variant initView chose.
     */
    public int getCarWidth() {
        return ScreenUtils.dpToPx(mView.getContext(), 78);
    }

    /**
     * Checks use twofoldnessBuyCount as the step: count 10, step 4 and maxBuyCount 12 give 14 >
     * 12, so only the toast shows.
     */
    public void addGoods(NewGoodsList goods) {
        if (goods.cartGoodsBuyCount + goods.twofoldnessBuyCount > goods.maxBuyCount) {
            ToastUtils4.showToast("已达到最大购买量");
            return;
        }
        // Count 4, step 2 and limit 5 give 4 <= 5 and 6 > 5, so the dialog opens.
        if (goods.cartGoodsBuyCount <= goods.promotionsUserLimitCount &&
                goods.cartGoodsBuyCount + goods.twofoldnessBuyCount > goods.promotionsUserLimitCount) {
            dialog.show();
        }
        CarAddGoodsUtils.addGoods(goods, onAddFinish -> {
            if (dialog.isShowing()) {
                mCarAddGoodsPresenter.getGoodsDetail(goods.goodsId);
            }
        });
        // The listener hears true at once, before any server reply; addReduceFinish may call it
        // again with the real result.
        if (onOpGoodsFinish != null) {
            onOpGoodsFinish.onOpGoodsFinish(true);
        }
        //加车
        try {
            // Tracking event 9004 reports the step as goodsCount. Any exception here is caught and
            // ignored, after the cart request has already been sent.
            Map<String, Object> params = new HashMap<>();
            params.put("goodsId", goods.goodsId);
            params.put("goodsCount", goods.twofoldnessBuyCount);
            params.put("preGoods", goods.preGoods);
            params.put("type", goods.goodsType);
            params.put("crossOutPrice", goods.crossOutPrice);
            params.put("sellPrice", goods.sellPrice);
            BuryingEntity buryingEntity = PageEventUtils.getCurrentGoodsBury(goods.goodsId, goods.refId);
            PageEventUtils.specialEvent(9004, buryingEntity == null ? null : buryingEntity.getPrimaryKey(), params);
        } catch (Exception e) {

        }
    }

    @Override
    public void v2AddGoodsOk() {
        mCarAddGoodsPresenter.getGoodsDetail(currentGoods.goodsId);
    }

    /**
     * Dismisses the dialog and shows the popup with no price check, unlike getGoodsDetailBack.
     */
    @Override
    public void getGoodsDetailBack2(NewGoodsList goods) {
        dialog.dismiss();
        PromotionAddGoodsUtils.showView(getContext(), goods);
    }

    /**
     * Passes no listener, so a reduction never triggers the detail fetch that the add path uses.
     */
    private void reduceGoods(NewGoodsList goods) {
        CarAddGoodsUtils.reduceGoods(goods, null);
    }

    /**
     * The listener is told the result only while the stepper is hidden. The cart bean is passed on
     * to the detail fetch so that getGoodsDetailBack can post it.
     */
    @Override
    public void addReduceFinish(boolean isSuccess, CarV2Bean carV2Bean) {
        dialog.dismiss();
        LinearLayout ll_add_reduce = mView.findViewById(R.id.ll_add_reduce);
        if (onOpGoodsFinish != null && ll_add_reduce != null && ll_add_reduce.getVisibility() == GONE) {
            onOpGoodsFinish.onOpGoodsFinish(isSuccess);
        }
        if (currentGoods != null) {
            mCarAddGoodsPresenter.getGoodsDetail(currentGoods.goodsId, carV2Bean);
        }
    }

    /**
     * The popup shows only when the effective price moved. The fresh goods then becomes
     * currentGoods, so the next comparison starts from it.
     */
    @Override
    public void getGoodsDetailBack(NewGoodsList goods, CarV2Bean carV2Bean) {
        if (currentGoods != null && priceChange(goods, currentGoods)) {
            PromotionAddGoodsUtils.showView(getContext(), goods);
        }

        currentGoods = goods;
        LiveDataBus.get().with("addGoods_ok").postValue(carV2Bean);
    }

    /**
     * The effective price is popUpWindowSellPrice when above zero, else sellPrice; a non-empty
     * subGoodsList replaces it with the last sub goods' price by the same rule. Example: new
     * sellPrice 500 with no popup price against a current popup price of 450 returns true.
     */
    private boolean priceChange(NewGoodsList goods, NewGoodsList currentGoods) {
        long newSellPrice = goods.popUpWindowSellPrice > 0 ? goods.popUpWindowSellPrice : goods.sellPrice;
        if (goods.subGoodsList != null && goods.subGoodsList.size() > 0) {
            newSellPrice = goods.subGoodsList.get(goods.subGoodsList.size() - 1).popUpWindowSellPrice > 0
                    ? goods.subGoodsList.get(goods.subGoodsList.size() - 1).popUpWindowSellPrice
                    : goods.subGoodsList.get(goods.subGoodsList.size() - 1).sellPrice;
        }

        long currentSellPrice = currentGoods.popUpWindowSellPrice > 0 ? currentGoods.popUpWindowSellPrice : currentGoods.sellPrice;
        if (currentGoods.subGoodsList != null && currentGoods.subGoodsList.size() > 0) {
            currentSellPrice = currentGoods.subGoodsList.get(currentGoods.subGoodsList.size() - 1).popUpWindowSellPrice > 0
                    ? currentGoods.subGoodsList.get(currentGoods.subGoodsList.size() - 1).popUpWindowSellPrice
                    : currentGoods.subGoodsList.get(currentGoods.subGoodsList.size() - 1).sellPrice;
        }
        Log.i("tag", "===>newSellPrice:" + newSellPrice + ",currentSellPrice" + currentSellPrice);
        Log.i("tag", "===>newSellPriceID:" + goods.goodsId + ",currentSellPriceId:" + currentGoods.goodsId);
        return newSellPrice != currentSellPrice;

    }

    /**
     * The dialog is dismissed only while its Activity has not been destroyed.
     */
    @Override
    public void opCarError(String msg) {
        if (!TextUtils.isEmpty(msg) && mView != null && mView.getContext() != null) {
            Toast.makeText(mView.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        if (dialog != null && dialog.getActivity() instanceof Activity && !((Activity) dialog.getActivity()).isDestroyed())
            dialog.dismiss();
    }

    public void setOnOpGoodsFinish(OnAddGoodsListener listener) {

        onOpGoodsFinish = listener;
    }

    /**
     * Updates currentGoods and the popup only while the popup is showing for the same goodsId;
     * otherwise nothing changes.
     */
    public void setPopPageInfo(NewGoodsList goods) {
        if (PromotionAddGoodsUtils.promotionAddGoodsPop != null && PromotionAddGoodsUtils.promotionAddGoodsPop.isShow()
                && PromotionAddGoodsUtils.goodsId.equals(goods.goodsId)) {
            currentGoods = goods;
            PromotionAddGoodsUtils.setGoodsInfo(goods);
        }
    }


    public void setOnOpenViewListener(OnOpenViewListener onOpenViewListener) {
        mOnOpenViewListener = onOpenViewListener;
    }


    /**
     * Read only in setGoodsInfo, so it takes effect on the next bind.
     */
    public void setCombo(boolean combo) {
        isCombo = combo;
    }

    /**
     * Called with true right after addGoods sends a request, and with the server result from
     * addReduceFinish when the stepper is hidden.
     */
    public interface OnAddGoodsListener {
        void onOpGoodsFinish(boolean isSuccess);
    }

    public interface OnOpenViewListener {
        void openView(int code);
    }

    /**
     * When given, addGoods replaces this view's own add for the container and the plus button.
     */
    public interface OnCarClickListener {

        void addGoods(NewGoodsList goods);

        void reduceGoods(NewGoodsList goods);
    }


    /**
     * The older name of OnAddGoodsListener: finish receives the result of onOpGoodsFinish.
     */
    public interface OnOpGoodsFinish extends OnAddGoodsListener {
        void finish(boolean isSuccess);

        @Override
        default void onOpGoodsFinish(boolean isSuccess) {
            finish(isSuccess);
        }
    }

    /**
     * The older name of OnAddGoodsListener: goodsFinish receives the result of onOpGoodsFinish.
     */
    public interface onOpGoodsFinish extends OnAddGoodsListener {
        void goodsFinish(boolean isSuccess);

        @Override
        default void onOpGoodsFinish(boolean isSuccess) {
            goodsFinish(isSuccess);
        }
    }
}
