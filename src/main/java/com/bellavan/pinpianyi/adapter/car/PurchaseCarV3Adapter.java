/*
 * Feeds a shopping-cart RecyclerView from three sources: a cart response, a list of marketing
 * entries and a list of recommended goods. setCarJsonBeans and setActivitiesData rebuild the
 * parallel lists carItemType and carItemValue through getCarItem, flattening marketing rows, the
 * platform gift, baskets, promotion groups, goods and pending welfare rewards into one sequence of
 * length carItemCount. Positions past that sequence hold one recommendation title and then
 * mLikeGoods. onBindViewHolder dispatches on the view type to a bind method that fills the row
 * from its neighbours and state flags and forwards every cart action to OnItemCarClickListener.
 * The listener performs the change and reloads the data.
 */
package com.bellavan.pinpianyi.adapter.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.tools.toast.ToastUtils4;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.SwipeMenuLayout;
import com.bellavan.pinpianyi.widget.TimeTextView;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.alromex.burying.utils.viewExposure.IExposureCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain RecyclerView.Adapter that borrows the quick-adapter library's BaseViewHolder for its
 * getView, setText and setGone helpers; the view type alone decides which layout and which bind
 * method a position gets.
 */
public class PurchaseCarV3Adapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Basket list copied from the last CarV2Bean passed to setCarJsonBeans. It is only filled from
     * that bean, so a non-empty list implies mCarV2Bean is non-null, which getCarItem relies on.
     * An empty list drives the empty-cart row and the empty block inside marketing rows.
     */
    private List<CarJsonBean> mCarBeans;//本地数据
    /**
     * Each entry becomes one ACTIVITY_CAR row at the very top of the flattened list, in list
     * order.
     */
    public List<CartUserBean> mActivitiesData;//链接跳转数据
    /**
     * Width in pixels of a recommendation image: one third of the screen minus 24dp. It is
     * assigned in onCreateViewHolder for LIKE_GOODS, which always runs before the first
     * bindLikeGoods reads it.
     */
    private int width;
    /**
     * Image height, always width minus 30 px. Example: a 1080 px screen at density 3 gives 360 -
     * 72 = 288 px wide and 258 px high.
     */
    private int height;
    /**
     * View type per cart row, index-aligned with carItemValue; entry i is the type of adapter
     * position i for every i below carItemCount.
     */
    private List<Integer> carItemType;
    /**
     * Bound object per cart row: CartUserBean, the platform gift list, CarJsonBean, CarGroupBean,
     * NewGoodsList, WelfareList, the welfare title string, or null for the empty row. Bind methods
     * read neighbours here to choose margins and dividers.
     */
    public List<Object> carItemValue;
    /**
     * Recommended goods; goods at list index n are shown at adapter position carItemCount + 1 + n,
     * after the single LIKE_TITLE row.
     */
    public List<NewGoodsList> mLikeGoods;//猜你喜欢

    /**
     * View type codes returned by getItemViewType and mapped to layouts in onCreateViewHolder;
     * every code must stay distinct, because the code alone picks both the layout and the bind
     * method.
     */
    public final int EMPTY_CAR = 1;//购物车空页面
    public final int ACTIVITY_CAR = 2;//营销购物车
    public final int TITLE_CAR = 3;//title
    public final int MONEY_OFF_CAR = 4;//满减浮层商品
    public final int FULL_GIVE_CAR = 5;//满赠浮层商品

    public final int GOODS_INFO_CAR = 6;//原有的商品信息view
    public final int LIKE_TITLE = 7;//看看还需要什么title
    public final int LIKE_GOODS = 8;//看看还需要什么商品
    public final int PLATFORM_GIFT = 9;//平台满赠
    public final int WELFARE_GOODS = 10;//福利商品view
    public final int WELFARE_GOODS_TITLE = 11;//福利商品标题
    private OnItemCarClickListener mItemCarClickListener;
    /**
     * basketId of the basket that holds invalid goods. getCarItem copies the basket id onto each
     * goods row, so bindGoods can test the goods too: such rows lose the checkbox, the stepper and
     * the exposure callbacks.
     */
    public static final String LOST_GOOD = "-4";
    /**
     * Edit mode: checkboxes show locationSel instead of selected, swipe-to-delete is off and
     * quantity steppers give way to a delete button.
     */
    public boolean isClickEdit = false;
    /**
     * Number of cart rows in carItemType; every position from it onward is the recommendation
     * title or a recommended goods row.
     */
    public int carItemCount = 0;
    /**
     * When true, a goods row with a time-limited promotion runs a live countdown; when false, it
     * shows a static remaining-time text computed once.
     */
    public boolean isRefreshBackTime = true;
    /**
     * Last cart response; read for its welfare list and platform gift while the rows are built and
     * bound.
     */
    CarV2Bean mCarV2Bean;

    public PurchaseCarV3Adapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mCarBeans = new ArrayList<>();
        mActivitiesData = new ArrayList<>();
        carItemType = new ArrayList<>();
        carItemValue = new ArrayList<>();
        mLikeGoods = new ArrayList<>();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each view type code maps to one layout. PLATFORM_GIFT and FULL_GIVE_CAR share
        // item_car_full_give3 and both go through bindFullGive, differing only by its isPlatform
        // flag.
        if (viewType == EMPTY_CAR) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_car_empty, viewGroup, false));
        } else if (viewType == ACTIVITY_CAR) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.layout_cart3_new_customer, viewGroup, false));
        } else if (viewType == PLATFORM_GIFT) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_car_full_give3, viewGroup, false));
        } else if (viewType == TITLE_CAR) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.layout_car3_title, viewGroup, false));
        } else if (viewType == MONEY_OFF_CAR) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_car_moneyoff3, viewGroup, false));
        } else if (viewType == FULL_GIVE_CAR) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_car_full_give3, viewGroup, false));
        } else if (viewType == GOODS_INFO_CAR) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.layout_car3_goods, viewGroup, false));
        } else if (viewType == LIKE_TITLE) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_like_layout, viewGroup, false));
        } else if (viewType == LIKE_GOODS) {
            // Recomputed each time a LIKE_GOODS holder is created, so the image size follows the
            // current screen width.
            int dp2px = DensityUtil.dip2px(viewGroup.getContext(), 24);
            width = ScreenUtils.getWidth(viewGroup.getContext()) / 3 - dp2px;
            height = width - 30;
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_like_goods, viewGroup, false));
        } else if (viewType == WELFARE_GOODS) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_cart_rebate_info, viewGroup, false));
        } else if (viewType == WELFARE_GOODS_TITLE) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_cart_rebate_info_title, viewGroup, false));
        }
        // Codes not listed above get no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Resolves the type through getItemViewType, so positions below carItemCount index
        // carItemValue directly and later positions index the recommendation list.
        int itemViewType = getItemViewType(i);
        if (itemViewType == EMPTY_CAR) {
            bindEmptyView(baseViewHolder);
        } else if (itemViewType == ACTIVITY_CAR) {
            bindActivity(baseViewHolder, (CartUserBean) carItemValue.get(i), i);
        } else if (itemViewType == TITLE_CAR) {
            bindTitle(baseViewHolder, (CarJsonBean) carItemValue.get(i));
        } else if (itemViewType == PLATFORM_GIFT) {
            // The platform gift row stores a List in carItemValue; only its first CarGroupBean is
            // drawn, with checkbox hidden and a gift prefix.
            bindFullGive(baseViewHolder, (CarGroupBean) ((List) carItemValue.get(i)).get(0), i, true);
        } else if (itemViewType == MONEY_OFF_CAR) {
            bindMoneyOff(baseViewHolder, (CarGroupBean) carItemValue.get(i), i);
        } else if (itemViewType == FULL_GIVE_CAR) {
            bindFullGive(baseViewHolder, (CarGroupBean) carItemValue.get(i), i, false);
        } else if (itemViewType == GOODS_INFO_CAR) {
            bindGoods(baseViewHolder, (NewGoodsList) carItemValue.get(i), i);
        } else if (itemViewType == LIKE_TITLE) {
            //看看还需要什么
            PageEventUtils.viewExposure(17024, 17025, null);
        } else if (itemViewType == LIKE_GOODS) {
            // Converts the adapter position into a recommendation index by skipping the cart rows
            // and the title row. Example: carItemCount 5, position 6 gives index 0.
            int position = i - carItemCount - 1;
            bindLikeGoods(baseViewHolder, mLikeGoods.get(position), position);
        } else if (itemViewType == WELFARE_GOODS) {
            //福利商品view
            bindRebateGoods(baseViewHolder, (CarV2Bean.WelfareList) carItemValue.get(i), i);
        }
    }


    /**
     * Long toast explaining that goods excluded from the minimum-order count can only be ordered
     * once other goods in the same rule meet the threshold; shown from the ll_no_min_buy tag in
     * bindGoods.
     */
    private void bindNoMinBuyHide() {
        ToastUtils4.showToastLong("非起订统计商品说明：\n此类商品属于当前起订规则，但金额、件数均不计入起订门槛，仅允许在本规则其他商品满足起订标准后，才可一起下单");
    }

    //福利商品view
    private void bindRebateGoods(BaseViewHolder baseViewHolder, CarV2Bean.WelfareList welfareList, int i) {
        // Fills a pending-welfare card: the goods block (one or several), the rebate name, a
        // countdown to expiry and a claim or pickup button, depending on rebateStatus.
        LinearLayout ll_rebate_info = baseViewHolder.getView(R.id.ll_rebate_info);
        LinearLayout ll_model1 = baseViewHolder.getView(R.id.ll_model1);
        ImageView iv_goods_img = baseViewHolder.getView(R.id.iv_goods_img);
        TextView tv_goods_name = baseViewHolder.getView(R.id.tv_goods_name);
        TextView tv_specification = baseViewHolder.getView(R.id.tv_specification);
        TextView tv_send_nun = baseViewHolder.getView(R.id.tv_send_nun);
        LinearLayout ll_model2 = baseViewHolder.getView(R.id.ll_model2);
        RecyclerView iv_goods_info = baseViewHolder.getView(R.id.iv_goods_info);
        TextView tv_goods_names = baseViewHolder.getView(R.id.tv_goods_names);
        TextView tv_nums = baseViewHolder.getView(R.id.tv_nums);
        TextView tv_rebate_name = baseViewHolder.getView(R.id.tv_rebate_name);
        TimeTextView tv_time = baseViewHolder.getView(R.id.tv_time);
        TextView tv_take = baseViewHolder.getView(R.id.tv_take);
        TextView tv_pick_prompt = baseViewHolder.getView(R.id.tv_pick_prompt);
        // Tapping the card logs a click event through buryClick, then opens the rebate page for
        // this rebateId.
        ll_rebate_info.setOnClickListener(view -> {
            buryClick(welfareList);
            FullRebateActivity.startAc(mContext, welfareList.rebateId);
        });
        // A single welfare goods gets the large image-and-text layout; any other count uses a
        // horizontal strip of thumbnails plus a joined name line.
        if (welfareList.welfareGoodsList.size() == 1) {
            //单个
            CarV2Bean.WelfareGoodsList welfareGoodsList = welfareList.welfareGoodsList.get(0);
            ll_model1.setVisibility(View.VISIBLE);
            ll_model2.setVisibility(View.GONE);
            ImageLoadUtils.loadNetImageGlide(welfareGoodsList.mainImageUrl, iv_goods_img);
            tv_goods_name.setText(welfareGoodsList.goodsName);
            tv_specification.setText(welfareGoodsList.specification);
            tv_send_nun.setText("赠" + welfareGoodsList.goodsNum + "件");
        } else {
            //多个
            ll_model1.setVisibility(View.GONE);
            ll_model2.setVisibility(View.VISIBLE);
            iv_goods_info.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A new nested adapter is attached on every bind, so the strip always reflects this
            // WelfareList even when the holder is recycled.
            iv_goods_info.setAdapter(new BaseQuickAdapter<CarV2Bean.WelfareGoodsList, BaseViewHolder>(R.layout.layout_cart_rebate_goods_item, welfareList.welfareGoodsList) {

                @Override
                protected void convert(BaseViewHolder helper, CarV2Bean.WelfareGoodsList item) {
                    ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
                    ImageView iv_add = helper.getView(R.id.iv_add);
                    TextView tv_goods_num = helper.getView(R.id.tv_goods_num);
                    ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_goods_img);
                    tv_goods_num.setText("x" + item.goodsNum);
                    // The plus sign after each thumbnail is hidden on the last item, so signs
                    // appear only between images.
                    if (helper.getAdapterPosition() == (getData().size() - 1)) {
                        iv_add.setVisibility(View.GONE);
                    } else {
                        iv_add.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Joins names with "、" and sums goods counts. Example: names A and B build "A、B、", and
            // the substring below drops the trailing separator to give "A、B".
            StringBuilder names = new StringBuilder();
            int nums = 0;
            for (CarV2Bean.WelfareGoodsList itemData : welfareList.welfareGoodsList) {
                names.append(itemData.goodsName).append("、");
                nums += itemData.goodsNum;
            }
            String entitled = names.toString();
            tv_goods_names.setText(entitled.substring(0, entitled.length() - 1));
            // The count line comes from the server-supplied goodsCountText, not from the local
            // sum.
            tv_nums.setText(welfareList.goodsCountText);
        }
        tv_rebate_name.setText(welfareList.rebateName);

        // The countdown prefix and suffix are set before setTimes so the first rendered tick
        // already carries them.
        tv_time.setAppendHead("将于");
        // Status 10 is the only value that shows the active claim button; every other status is
        // rendered as awaiting pickup with a grey button and the pickup prompt.
        if (welfareList.rebateStatus == 10) {
            //待领取
            tv_time.setAppendFoot(" 后失效，请及时领取");
            tv_take.setText("领取");
            tv_take.setTextColor(Color.WHITE);
            tv_take.setBackgroundResource(R.drawable.shape_change_ff8364_ff4c34);
            tv_pick_prompt.setVisibility(View.GONE);
            // Bottom padding is added only in the claim state, where the pickup prompt below is
            // hidden.
            ll_rebate_info.setPadding(0, 0, 0, SizeConvertUtil.dpTopx(mContext, 10));
        } else {
            //待提货
            tv_time.setAppendFoot(" 后失效，请及时提货");
            tv_take.setText("待提货");
            tv_take.setTextColor(0xff969799);
            tv_take.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
            tv_pick_prompt.setVisibility(View.VISIBLE);
            tv_pick_prompt.setText(welfareList.pickUpGoodsPrompt);
            ll_rebate_info.setPadding(0, 0, 0, 0);
        }
        // rebateExpireTime is in seconds; it is multiplied by 1000 as a long, so large values do
        // not overflow int, before TimeUtil.getTimeInterval derives the countdown.
        tv_time.setTimes(TimeUtil.getTimeInterval(welfareList.rebateExpireTime * 1000L));
        // When the countdown reaches zero or below, the listener is asked to reload, so an expired
        // reward disappears from the cart.
        tv_time.setOnTimeStepListener(newTime -> {
            if (newTime <= 0 && mItemCarClickListener != null) {
                mItemCarClickListener.refreshData();
            }
        });
        // The button acts only in the claim state; for awaiting pickup it does nothing. Claiming
        // is delegated to the listener, and the click event is logged only when a listener exists.
        tv_take.setOnClickListener(view -> {
            if (welfareList.rebateStatus == 10) {
                if (mItemCarClickListener != null) {
                    mItemCarClickListener.takeRebateGoods(welfareList);
                    takeEvent(welfareList, 36009);
                }
            }
        });
    }

    /**
     * Builds the click-event payload from the rebate ids and name plus one map per welfare goods,
     * then sends it under the given event id. A null goods list yields an empty goodsList.
     */
    private void takeEvent(CarV2Bean.WelfareList welfareList, int uid) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("rebateRuleId", welfareList.rebateRuleId);
        values.put("rebateId", welfareList.rebateId);
        values.put("rebateName", welfareList.rebateName);
        List<Map<String, Object>> goodsList = new ArrayList<>();
        if (welfareList.welfareGoodsList != null) {
            for (CarV2Bean.WelfareGoodsList itemData : welfareList.welfareGoodsList) {
                Map<String, Object> goods = new HashMap<>();
                goods.put("rebateRecordGoodsId", itemData.rebateRecordGoodsId);
                goods.put("goodsId", itemData.goodsId);
                goods.put("goodsName", itemData.goodsName);
                goodsList.add(goods);
            }
        }
        values.put("goodsList", goodsList);
        PageEventUtils.clickEvent(uid, 17025, values);
    }

    /**
     * Card-tap event: the same payload as takeEvent, under a different event id.
     */
    private void buryClick(CarV2Bean.WelfareList welfareList) {
        takeEvent(welfareList, 36010);
    }

    /*
     **购物车空页面
     */
    private void bindEmptyView(BaseViewHolder baseViewHolder) {
        // The empty-cart button opens MainActivity and switches it to the home tab via
        // EventBusManager.
        TextView tv_look_around = baseViewHolder.getView(R.id.tv_look_around);
        tv_look_around.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            EventBusManager.setMainTab(TabFragmentManager.TAB_HOME);
        });
    }

    /*
     **看看还需要什么
     */
    private void bindLikeGoods(BaseViewHolder baseViewHolder, NewGoodsList data, int position) {
        // Sold-out goods show the sold-out overlay and hide the add-to-cart control; others get a
        // live add control wired to this goods.
        if (data.sellOut) {
            isSellOut(baseViewHolder, data);
        } else {
            noSellOut(baseViewHolder, data, position);
        }

        LinearLayout llPurchaseContent = baseViewHolder.getView(R.id.ll_purchase_content);
        // Cast assumes the content view sits inside a FrameLayout; margins are rewritten on every
        // bind because holders are recycled across columns.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) llPurchaseContent.getLayoutParams(); //取控件当前的布局参数
        int leftRightPadding = DensityUtil.dip2px(mContext, 12f);
        int topBottomPadding = DensityUtil.dip2px(mContext, 3f);
        // Three-column grid: index % 3 picks the column. The left column gets a 12dp left margin,
        // the middle one 3dp on both sides and the right one 12dp on the right. Example: index 4 →
        // 4 % 3 = 1 → middle.
        switch (position % 3) {
            case 0:
                linearParams.setMargins(leftRightPadding, 0, 0, topBottomPadding);
                break;
            case 1:
                linearParams.setMargins(topBottomPadding, 0, topBottomPadding, topBottomPadding);
                break;
            case 2:
                linearParams.setMargins(0, 0, leftRightPadding, topBottomPadding);
                break;
            default:
                break;
        }
        llPurchaseContent.setLayoutParams(linearParams); //使设置好的布局参数应用到控件中

        // The price text and colour are set the same way for every promotionsType;
        // GlobalUtils.setAuditPassTest writes the PriceUtil-formatted sellPrice into the view.
        if (data.promotionsType != null && data.promotionsType.equals("01")) {
            TextView tv_cash = baseViewHolder.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(tv_cash, PriceUtil.changeF2YFormat(data.sellPrice));
            tv_cash.setTextColor(mContext.getResources().getColor(R.color.color_main_price));
        } else {
            TextView tv_cash = baseViewHolder.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(tv_cash, PriceUtil.changeF2YFormat(data.sellPrice));
            tv_cash.setTextColor(mContext.getResources().getColor(R.color.color_main_price));
        }
        //商品支持的爆款标识
        ImageView iv_goods_explosive_flag = baseViewHolder.getView(R.id.iv_goods_explosive_flag);
        GlobalUtils.goodsType(iv_goods_explosive_flag, data);
        ImageView iv_like_goods_img = baseViewHolder.getView(R.id.iv_like_goods_img);
        // The image view's tag remembers the last URL loaded; the image is resized and reloaded
        // only when the URL changes, so rebinding the same goods does not reload it.
        String tag = (String) iv_like_goods_img.getTag();
        if (!TextUtils.equals(data.mainImageUrl, tag)) {
            iv_like_goods_img.setTag(data.mainImageUrl);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_like_goods_img.getLayoutParams();
            params.width = width;
            params.height = height;
            iv_like_goods_img.setLayoutParams(params);
            ImageLoadUtils.loadNetImageGlide(data.mainImageUrl, iv_like_goods_img, R.drawable.ic_default_goods_pic);
        }

        // Before forwarding the click, the goods records its index and page number, with 10 goods
        // per page. Example: index 23 → pageNum 23 / 10 + 1 = 3. Goods without an id are not
        // forwarded.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCarClickListener != null && !TextUtils.isEmpty(data.goodsId)) {
                    data.position = position;
                    data.pageNum = position / 10 + 1;
                    mItemCarClickListener.carItemClick(baseViewHolder.itemView, data, true);
                }
            }
        });
        TextView sellLabel = baseViewHolder.getView(R.id.tv_name);
        SellLabelUtils.setSellLabe(data.sellLabel, data.goodsName, sellLabel);
        // Second line combines specification and monthly-sales text with a separator.
        baseViewHolder.setText(R.id.tv_limit, data.specification + " | " + data.salesMonthCountText);


        // The rebate tag is shown only for a positive rebateAmount; setGone(id, false) makes it
        // visible.
        if (data.rebateAmount > 0) {
            baseViewHolder.setGone(R.id.tv_start_num, false);
            baseViewHolder.setText(R.id.tv_start_num, data.rebateAmountText);
        } else {
            baseViewHolder.setGone(R.id.tv_start_num, true);
        }
        //商品支持标签展示
        GlobalUtils.labviewCreate((LabelView) baseViewHolder.getView(R.id.labelView), data);

        // When the view starts being visible, a fresh exposure id is generated, stored on the
        // layout and reported with goods, price and position data; the end callback then updates
        // that same id's end time.
        ExposureLayout exposureLayout = baseViewHolder.getView(R.id.exposureLayout);
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(17002);
            exposureLayout.setExposureId(exposureId);
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsId", data.goodsId);
            map.put("sellPrice", data.sellPrice);
            map.put("sellPrice", data.sellPrice);
            map.put("position", position);
            map.put("pageNum", position / 10 + 1);
            PageEventUtils.viewExposure(exposureId, 17002, 17025, map);
        });
        exposureLayout.setExposureCallback((date1, date2) -> PageEventUtils.updateEndTimeById(exposureLayout.getExposureId()));

    }

    /**
     * Shows the sold-out overlay and hides the add-to-cart control.
     */
    private void isSellOut(BaseViewHolder baseViewHolder, NewGoodsList data) {
        baseViewHolder.setGone(R.id.ll_sale_out, false);
        CarAddGoodsView car_add = baseViewHolder.getView(R.id.car_add);
        car_add.setVisibility(View.GONE);
    }

    /**
     * Hides the sold-out overlay and hands the goods to the add-to-cart view, which handles adding
     * to the cart itself.
     */
    private void noSellOut(BaseViewHolder baseViewHolder, NewGoodsList data, int position) {
        baseViewHolder.setGone(R.id.ll_sale_out, true);
        CarAddGoodsView car_add = baseViewHolder.getView(R.id.car_add);
        car_add.setVisibility(View.VISIBLE);
        car_add.setGoodsInfo(data, null);
        // After a successful add, and only when the host is MainActivity, the goods image flies
        // toward the bottom tab button at index 2.
        car_add.setOnOpGoodsFinish(b -> {
            if (b) {
                if (mContext instanceof MainActivity) {
                    //加入购物车悬浮动画
                    if (mContext instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) mContext;
                        CarUtils.startAddAnim(mainActivity, baseViewHolder.getView(R.id.iv_like_goods_img), mainActivity.mTabFragmentManager.mTabButtons[2], data.mainImageUrl);
                    }
                }
            }

        });
    }

    /**
     * 活动地址等数据
     */
    private void bindActivity(BaseViewHolder baseViewHolder, CartUserBean bean, int position) {
        // Marketing row: the guide text, a jump to an H5 activity page, and an embedded empty-cart
        // block used when there are no baskets.
        LinearLayout ll_new_customer_content = baseViewHolder.getView(R.id.ll_new_customer_content);
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        LinearLayout ll_empty_cart = baseViewHolder.getView(R.id.ll_empty_cart);
        TextView tv_look_around = baseViewHolder.getView(R.id.tv_look_around);
        tv_look_around.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            EventBusManager.setMainTab(TabFragmentManager.TAB_HOME);
        });
        // The embedded empty block shows only when there are no baskets and no pending welfare;
        // getItemCount adds the standalone empty row only when carItemType is empty, which is not
        // the case while marketing rows exist.
        if (mCarBeans.size() == 0) {
            if (mCarV2Bean != null && mCarV2Bean.welfareList != null && mCarV2Bean.welfareList.size() > 0) {
                ll_empty_cart.setVisibility(View.GONE);
            } else {
                ll_empty_cart.setVisibility(View.VISIBLE);
            }

        } else {
            ll_empty_cart.setVisibility(View.GONE);
        }
        tv_title.setText(bean.getGuideText());
        // guideType "1" opens the H5 page with type "0"; any other value, including null, uses
        // type "1".
        ll_new_customer_content.setOnClickListener(v -> {
            String type = "0";
            if ("1".equals(bean.getGuideType())) {
                type = "0";
            } else {
                type = "1";
            }
            AppH5IntentUtil.intentActivitiesH5(mContext, type, bean.getSpecifiedPriceId());
        });
    }

    /**
     * 商品信息
     */
    private void bindGoods(BaseViewHolder baseViewHolder, NewGoodsList data, int position) {
        // Fills one cart goods row: spacing and divider from its neighbours, invalid or normal
        // state, selection, countdowns, then a freshly built quantity block. The block has a main
        // row plus sub rows for tiered prices; exposure tracking is registered last.
        ExposureLayout exposureLayout = baseViewHolder.getView(R.id.exposureLayout);
        SwipeMenuLayout swipe_menu = baseViewHolder.getView(R.id.swipe_menu);//侧滑控件，主view
        CheckBox cb_goods_sel = baseViewHolder.getView(R.id.cb_goods_sel);//是否选择
        TextView tv_lost_label = baseViewHolder.getView(R.id.tv_lost_label);//失效标签
        LinearLayout rv_goods_info = baseViewHolder.getView(R.id.rv_goods_info);//包含商品信息的view，半弧形
        LinearLayout ll_goods_des = baseViewHolder.getView(R.id.ll_goods_des);//商品名称view
        LinearLayout ll_goods_info = baseViewHolder.getView(R.id.ll_goods_info); //商品名称
        ImageView iv_goods_pic = baseViewHolder.getView(R.id.iv_goods_pic); //商品图片
        TextView tv_goods_name = baseViewHolder.getView(R.id.tv_goods_name); //商品名称
        LinearLayout ll_lost_info = baseViewHolder.getView(R.id.ll_lost_info);//失效商品信息
        LinearLayout ll_lost_info_content = baseViewHolder.getView(R.id.ll_lost_info_content);//失效商品信息内容
        TextView tv_lost_price = baseViewHolder.getView(R.id.tv_lost_price);//价格
        TextView tv_specification = baseViewHolder.getView(R.id.tv_specification);//规格
        LabelView labview = baseViewHolder.getView(R.id.lv_label);//商品支持的标签
        TextView tv_delete = baseViewHolder.getView(R.id.tv_delete);//删除按钮
        TextView tv_combo_goods = baseViewHolder.getView(R.id.tv_combo_goods);//商品组合
        LinearLayout ll_comb_back_time = baseViewHolder.getView(R.id.ll_comb_back_time);//商品组合时间
        TimeTextView tv_comb_back_time = baseViewHolder.getView(R.id.tv_comb_back_time);//商品组合时间

        View v_line = baseViewHolder.getView(R.id.v_line);//下划线
        TextView tv_source = baseViewHolder.getView(R.id.tv_source);//加购来源

        TextView tv_tips = baseViewHolder.getView(R.id.tv_tips); //商品利益文案
        LinearLayout ll_no_min_buy = baseViewHolder.getView(R.id.ll_no_min_buy);//非起订统计商品标签
        tv_tips.setVisibility(View.GONE);
        // Reads the previous row. Goods rows always follow a basket title or group row, so
        // position - 1 is a valid index.
        Object o = carItemValue.get(position - 1);
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) swipe_menu.getLayoutParams(); //取控件当前的布局参数
        boolean isAddTop = false;
        // A plain goods row that follows a money-off, gift or exchange ("01") goods gets a 10dp
        // top gap.
        if (o instanceof NewGoodsList && !"moneyOff".equals(data.promType) && !"gifts".equals(data.promType) && !"01".equals(data.promotionsType)) {
            NewGoodsList newGoodsList = (NewGoodsList) o;
            if ("moneyOff".equals(newGoodsList.promType) || "gifts".equals(newGoodsList.promType) || "01".equals(newGoodsList.promotionsType)) {
                //上一个item是满减浮层、满赠浮层
                linearParams.topMargin = DensityUtil.dp2px(mContext, 10);
                isAddTop = true;
            }
        } else if (o instanceof NewGoodsList) {
            NewGoodsList newGoodsList = (NewGoodsList) o;
            //兑换商品，商品间隔10dp
            if ("01".equals(data.promotionsType) && !"01".equals(newGoodsList.promotionsType)) {
                linearParams.topMargin = DensityUtil.dp2px(mContext, 10);
                isAddTop = true;
            }
        }
        // The margin is reset to 0 when no gap applies, since a recycled holder may still carry
        // the 10dp from an earlier bind.
        if (!isAddTop) {
            linearParams.topMargin = 0;
        }
        if (!TextUtils.isEmpty(data.benefitText)) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("• " + data.benefitText);
        } else {
            tv_tips.setVisibility(View.GONE);
        }
        swipe_menu.setLayoutParams(linearParams); //使设置好的布局参数应用到控件中
        // The bottom divider is hidden on the last cart row, before any non-goods row, before an
        // exchange goods, and where a money-off or gift group ends. Example: a moneyOff goods
        // followed by a plain goods hides it.
        int nextPosition = position + 1;
        boolean isHide = false;
        if (nextPosition >= carItemValue.size()) {
            v_line.setVisibility(View.INVISIBLE);
        } else {
            Object nextO = carItemValue.get(nextPosition);
            if (nextO instanceof NewGoodsList) {
                NewGoodsList newGoodsList = (NewGoodsList) nextO;
                boolean gift1 = "moneyOff".equals(data.promType) || "gifts".equals(data.promType);
                boolean gift2 = "moneyOff".equals(newGoodsList.promType) || "gifts".equals(newGoodsList.promType);
                isHide = "01".equals(newGoodsList.promotionsType) || (gift1 && !gift2);
                if (isHide) {
                    //下一个item是兑换商品，或离开满减、满赠分组
                    v_line.setVisibility(View.INVISIBLE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
            } else {
                v_line.setVisibility(View.INVISIBLE);
            }

        }

        // Swipe-to-delete is disabled in edit mode, where deletion goes through the tv_del button
        // instead.
        if (isClickEdit) {
            swipe_menu.setSwipeEnable(false);
        } else {
            swipe_menu.setSwipeEnable(true);
        }
        // Only combo goods show the combo button; its click is forwarded to the listener.
        if ("combo".equals(data.promType)) {
            tv_combo_goods.setVisibility(View.VISIBLE);
            tv_combo_goods.setOnClickListener(v -> mItemCarClickListener.comboClick(v, data));
        } else {
            tv_combo_goods.setVisibility(View.GONE);
        }
        // The combo countdown appears only when the server asks for it and the expiry is positive.
        // Each tick writes the remaining seconds back into the goods, so a later rebind resumes
        // from there. Otherwise the timer is stopped, so a recycled holder's countdown does not
        // keep running.
        if (data.cartComboShowExpire && data.promotionsExpireTime > 0) {
            ll_comb_back_time.setVisibility(View.VISIBLE);
            tv_comb_back_time.setTimes(data.promotionsExpireTime * 1000);
            tv_comb_back_time.setOnTimeStepListener(time -> {
                data.promotionsExpireTime = time / 1000;
                if (time <= 0) {
                    // On expiry the reload is delayed two seconds through a Handler on the current
                    // thread's Looper.
                    new Handler().postDelayed(() -> mItemCarClickListener.refreshData(), 2000);
                }
            });
        } else {
            ll_comb_back_time.setVisibility(View.GONE);
            tv_comb_back_time.stop();
        }
        // The excluded-from-minimum tag applies only to goods that are not sold out; tapping it
        // shows the explanation toast.
        if (data.isNotBasketGoods && !data.sellOut) {
            ll_no_min_buy.setVisibility(View.VISIBLE);
            ll_no_min_buy.setOnClickListener(v -> {
                bindNoMinBuyHide();
            });
        } else {
            ll_no_min_buy.setVisibility(View.GONE);
        }
        // The swipe menu's delete closes the menu, then asks the listener to remove this goods.
        tv_delete.setOnClickListener(view -> {
            //删除
            if (mItemCarClickListener != null) {
                swipe_menu.smoothClose();
                mItemCarClickListener.delAllGoods(data, position);
            }
        });

        // Invalid goods swap the checkbox for an invalid label and get a padded grey box. Normal
        // goods reset padding and background, because holders are shared between both states.
        if (LOST_GOOD.equals(data.basketId)) {
            //失效商品
            cb_goods_sel.setVisibility(View.GONE);
            tv_lost_label.setVisibility(View.VISIBLE);
            int ll_padding_10 = com.bellavan.pinpianyi.view.guide.ScreenUtils.dpToPx(mContext, 10);
            ll_lost_info.setPadding(ll_padding_10, ll_padding_10, ll_padding_10, ll_padding_10);
            ll_lost_info.setBackgroundResource(R.drawable.shape_circle_f7f8fa_2);
            ll_lost_info_content.setVisibility(View.VISIBLE);
        } else {
            //正常商品
            cb_goods_sel.setVisibility(View.VISIBLE);
            tv_lost_label.setVisibility(View.GONE);
            ll_lost_info.setPadding(0, 0, 0, 0);
            ll_lost_info.setBackgroundColor(Color.TRANSPARENT);
            ll_lost_info_content.setVisibility(View.GONE);
        }
        // The checkbox mirrors locationSel in edit mode and selected otherwise; only the value 1
        // counts as checked.
        boolean isSel;
        if (isClickEdit) {
            isSel = data.locationSel == 1;
            cb_goods_sel.setChecked(isSel);
        } else {
            isSel = data.selected == 1;
            cb_goods_sel.setChecked(isSel);
        }

        // Uses getAdapterPosition at click time rather than the bound position, so the index stays
        // correct after items shift.
        cb_goods_sel.setOnClickListener(v -> {
            //选择
            if (mItemCarClickListener != null) {
                mItemCarClickListener.onCheckClick(baseViewHolder.getAdapterPosition(), data);
            }
        });
        tv_lost_price.setText(PriceUtil.changeF2YFormat(data.sellPrice));
        // Corner style from getItemRadius: 1 rounds the top, 2 the bottom, 3 both; 4 gives square
        // white corners.
        int radius = getItemRadius(position);
        if (radius == 1) {
            rv_goods_info.setBackgroundResource(R.drawable.shape_circle_ffffff);
        } else if (radius == 2) {
            rv_goods_info.setBackgroundResource(R.drawable.shape_circle_ffffff_2);
        } else if (radius == 3) {
            rv_goods_info.setBackgroundResource(R.drawable.shape_circle_ffffff_3);
        } else {
            rv_goods_info.setBackgroundColor(Color.WHITE);
        }

        // Opening goods details is blocked while a combo countdown is active, that is, while
        // cartComboShowExpire is true and the expiry is positive.
        ll_goods_des.setOnClickListener(v -> {
            //商品详情
            if (mItemCarClickListener != null && (!data.cartComboShowExpire || data.promotionsExpireTime <= 0)) {
                mItemCarClickListener.carItemClick(baseViewHolder.itemView, data, false);
            }
        });

        ImageLoadUtils.loadNetImageGlide(data.mainImageUrl, iv_goods_pic, R.drawable.ic_default_goods_pic);

        SellLabelUtils.setSellLabe(data.sellLabel, data.goodsName, tv_goods_name);
        // A goods with an error text that is not in the invalid basket is flagged: red background,
        // error-styled labels (style 3 instead of 2) and red quantity text.
        boolean hideView = false;
        if (!TextUtils.isEmpty(data.sellOutTypeText) && !LOST_GOOD.equals(data.basketId)) {
            hideView = true;
        } else {
            hideView = false;
        }
        //异常提示背景
        if (hideView) {
            ll_goods_info.setBackgroundResource(R.drawable.shape_circle_e74141_3);
        } else {
            ll_goods_info.setBackgroundColor(Color.TRANSPARENT);
        }

        if (!LOST_GOOD.equals(data.basketId)) {
            tv_specification.setVisibility(View.VISIBLE);
            tv_specification.setText(data.specification);

            // Service labels are shown only for valid goods with at least one label; the view is
            // hidden otherwise so recycled holders lose old labels.
            List<Label> labels = new ArrayList<>();
            if (data.serviceLabelList != null) {
                for (String s : data.serviceLabelList) {
                    labels.add(new Label(hideView ? 3 : 2, s));
                }
            }
            if (labels.size() > 0) {
                labview.setVisibility(View.VISIBLE);
                labview.setLabel(labels);
            } else {
                labview.setVisibility(View.GONE);
            }
        } else {
            tv_specification.setVisibility(View.GONE);
            labview.setVisibility(View.GONE);
        }

        // Source 2 and 3 each show their add-to-cart origin text; every other value hides it.
        int source = data.source;
        if (source == 2) {
            tv_source.setVisibility(View.VISIBLE);
            tv_source.setText("外部设备加购");
        } else if (source == 3) {
            tv_source.setVisibility(View.VISIBLE);
            tv_source.setText("业务员代加购");
        } else {
            tv_source.setVisibility(View.GONE);
        }

        // The quantity block is rebuilt from scratch on every bind: old children are removed, and
        // invalid goods return before anything is added.
        LinearLayout ll_add_goods = baseViewHolder.getView(R.id.ll_add_goods); //增加的数据view

        //先移除所有子view
        ll_add_goods.removeAllViews();
        // The early return also skips buryGoods, so invalid goods get no exposure callbacks in
        // this bind.
        if (LOST_GOOD.equals(data.basketId)) {
            return;
        }
        //生成第一项层
        View topView = mLayoutInflater.inflate(R.layout.layout_car3_add_info, null);
        // topView is inflated without a parent and attached with addView below; being new on every
        // bind, its listeners and clickable states never carry over.
        TextView tv_add_reduce_name = topView.findViewById(R.id.tv_add_reduce_name);//添加减少价格数量
        TextView tv_price = topView.findViewById(R.id.tv_price);//价格
        TextView tv_double_info = topView.findViewById(R.id.tv_double_info);//几倍购买信息
        TextView tv_del = topView.findViewById(R.id.tv_del);//删除
        LinearLayout ll_add_reduce = topView.findViewById(R.id.ll_add_reduce);//添加删除布局
        ImageView iv_reduce = topView.findViewById(R.id.iv_reduce);//减商品view
        LinearLayout ll_et_bg = topView.findViewById(R.id.ll_et_bg);//输入框背景
        EditText et_goods = topView.findViewById(R.id.et_goods);//商品数量
        ImageView iv_add = topView.findViewById(R.id.iv_add);//添加商品
        TextView tv_goods_flag = topView.findViewById(R.id.tv_goods_flag);//商品标签
        TextView tv_estimate_price = topView.findViewById(R.id.tv_estimate_price);//预计价格
        TextView cat_use_red_packet = topView.findViewById(R.id.cat_use_red_packet);//不可用红包
        TextView tv_tight_stock = topView.findViewById(R.id.tv_tight_stock);//库存紧张
        LinearLayout ll_limit_time = topView.findViewById(R.id.ll_limit_time);//限时倒计时
        TimeTextView tv_limit_time = topView.findViewById(R.id.tv_limit_time);//限时倒计时内容
        TextView tv_error_info = topView.findViewById(R.id.tv_error_info);//错误描述信息
        TextView tv_step_text = topView.findViewById(R.id.tv_step_text);//阶梯活动描述信息

        // The price-type prefix such as "X:" shows only for promotion goods (type other than "00")
        // or goods with sub rows, and only when the server gives a text.
        if (isPromotionMember(data.promotionsType) || (data.subGoodsList.size() > 0)) { //00 普通商品
            if (TextUtils.isEmpty(data.promotionsPriceTypeText)) {
                tv_add_reduce_name.setText("");
            } else {
                tv_add_reduce_name.setText(data.promotionsPriceTypeText + ":");
            }
        } else {
            tv_add_reduce_name.setText("");
        }
        //价格
        tv_price.setText(PriceUtil.changeF2YFormat(data.sellPrice));
        // The multiple-purchase hint, for example "3倍购买" when twofoldnessBuyCount is 3, shows only
        // outside edit mode and only for multiples above 1.
        if (data.twofoldnessBuyCount > 1) {
            if (isClickEdit) {
                tv_double_info.setVisibility(View.GONE);
            } else {
                tv_double_info.setVisibility(View.VISIBLE);
                tv_double_info.setText(data.twofoldnessBuyCount + "倍购买");
            }
        } else {
            tv_double_info.setVisibility(View.GONE);
        }
        //根据编辑状态隐藏显示
        if (isClickEdit) {
            // Edit mode swaps the stepper for a delete button that removes the whole goods.
            tv_del.setVisibility(View.VISIBLE);
            ll_add_reduce.setVisibility(View.GONE);
        } else {
            tv_del.setVisibility(View.GONE);
            ll_add_reduce.setVisibility(View.VISIBLE);
        }

        tv_del.setOnClickListener(view -> {
            if (mItemCarClickListener != null) {
                mItemCarClickListener.delAllGoods(data, position);
            }
        });
        // Flagged goods get a white box and red count text, normal goods a grey box and black
        // text; every sub row repeats this choice.
        if (hideView) {
            ll_et_bg.setBackgroundResource(R.drawable.shape_circle_white_corner2dp);
            et_goods.setTextColor(0xffe74141);
        } else {
            ll_et_bg.setBackgroundResource(R.drawable.shape_circle_f2f3f5);
            et_goods.setTextColor(0xff000000);
        }
        et_goods.setText(data.goodsCount + "");
        // On an editor action, a typed "0" is replaced by twofoldnessBuyCount, with a toast when
        // the count already equals it. The listener then receives the previous goodsCount, the
        // field and the goods, with 0 as the last argument. Returning false leaves default
        // handling in place.
        et_goods.setOnEditorActionListener((textView, i, keyEvent) -> {
                    //数量
                    if (mItemCarClickListener != null) {
                        if("0".equals(et_goods.getText().toString().trim())){
                            if(data.goodsCount == data.twofoldnessBuyCount){
                                ToastUtils4.showToast("已到最小购买量");
                                et_goods.clearFocus();
                            }
                            et_goods.setText(data.twofoldnessBuyCount+"");
                        }
                        mItemCarClickListener.editTextChange(data.goodsCount, et_goods, data, 0);
                    }
                    return false;
                }
        );
        // A hand price is shown only for selected goods with a non-zero toHandPrice; the list
        // price then turns grey.
        boolean isPackage = data.toHandPrice != 0 && data.selected == 1;
        if (isPackage) {
            tv_price.setTextColor(0xff7d7e80);
            tv_double_info.setTextColor(0xff7d7e80);
            tv_estimate_price.setVisibility(View.VISIBLE);
            tv_estimate_price.setText("到手价约 ¥" + PriceUtil.changeF2Y(data.toHandPrice));
        } else {
            tv_estimate_price.setVisibility(View.GONE);
            tv_price.setTextColor(0xfffe4c34);
            tv_double_info.setTextColor(0xfffe4c34);
        }
        // The flag text depends on promotionsType: "01", "04", "05" and "06" show a purchase limit
        // with the unit; "02" the rebate text; "03" the server's limit text; combo goods their
        // limit text if present. Other goods hide it.
        if ("01".equals(data.promotionsType) || "05".equals(data.promotionsType) ||
                "06".equals(data.promotionsType) || "04".equals(data.promotionsType)) {
            //限购件数
            tv_goods_flag.setVisibility(View.VISIBLE);
            tv_goods_flag.setText("限购" + data.promotionsUserLimitCount + data.goodsPacketUnit);
        } else if ("02".equals(data.promotionsType)) {
            //返利商品
            tv_goods_flag.setVisibility(View.VISIBLE);
            tv_goods_flag.setText(data.rebateAmountText);
        } else if ("03".equals(data.promotionsType)) {
            tv_goods_flag.setVisibility(View.VISIBLE);
            tv_goods_flag.setText(data.buyCountLimitText);
        } else if ("combo".equals(data.promType) && !TextUtils.isEmpty(data.buyCountLimitText)) {
            tv_goods_flag.setVisibility(View.VISIBLE);
            tv_goods_flag.setText(data.buyCountLimitText);
        } else {
            tv_goods_flag.setVisibility(View.GONE);
        }

        // The red-packet notice marks goods that cannot use red packets, so it is visible only
        // when useRedPacket is false.
        if (data.useRedPacket) {
            //可用红包
            cat_use_red_packet.setVisibility(View.GONE);
        } else {
            cat_use_red_packet.setVisibility(View.VISIBLE);
        }

        //库存紧张
        if (StringUtil.isEmpty(data.promMonitorStockText)) {
            // Low-stock text appears only when the server sends one.
            tv_tight_stock.setVisibility(View.GONE);
        } else {
            tv_tight_stock.setText(data.promMonitorStockText);
            tv_tight_stock.setVisibility(View.VISIBLE);
        }

        //限时倒计时活动展示
        if (data.cartPromShowExpire) {
            // Live mode stops any running timer before restarting it, so a recycled view does not
            // keep two countdowns. Ticks store the remaining seconds back into the goods, and a
            // tick of exactly 0 asks the listener to reload.
            if (isRefreshBackTime) {
                ll_limit_time.setVisibility(View.VISIBLE);
                tv_limit_time.stop();
                tv_limit_time.setAppendHead("还剩 ");
                tv_limit_time.setAppendFoot(" 结束");
                tv_limit_time.setTimes(data.promotionsExpireTime * 1000);
                tv_limit_time.setOnTimeStepListener(time -> {
                    data.promotionsExpireTime = time / 1000;
                    if (time == 0) {
                        mItemCarClickListener.refreshData();
                    }
                });
            } else {
                // Static mode formats the stored remaining time once, with the same prefix and
                // suffix the live countdown uses.
                tv_limit_time.setText("还剩 " + tv_limit_time.getCountTimeByLong(data.promotionsExpireTime * 1000) + " 结束");
            }
        } else {
            ll_limit_time.setVisibility(View.GONE);
        }

        //错误提示信息
        if (!TextUtils.isEmpty(data.sellOutTypeText)) {
            // The error text, for example a sold-out reason, sits under the price; sub rows below
            // may take it over.
            tv_error_info.setVisibility(View.VISIBLE);
            tv_error_info.setText(data.sellOutTypeText);
        } else {
            tv_error_info.setVisibility(View.GONE);
        }
        //需要阶梯活动描述信息
        if (!TextUtils.isEmpty(data.ladderActivityCartText)) {
            // The tiered-activity text goes on the main row only while there are no sub rows; the
            // loop below hides it and shows it on the last sub row instead.
            tv_step_text.setVisibility(View.VISIBLE);
            tv_step_text.setText(data.ladderActivityCartText);
        } else {
            tv_step_text.setVisibility(View.GONE);
        }

        // The exposure id is set later by the exposure-start callback in buryGoods. The stepper
        // listeners read it from this layout at click time, so clicks are tied to the latest
        // exposure.
        ExposureLayout finalExposureLayout = exposureLayout;

        iv_reduce.setOnClickListener(view -> {
            //减
            if (mItemCarClickListener != null) {
                // Reduction stops at a count of 1 or at minBuyCount, with a toast and no event.
                // Example: minBuyCount 3, goodsCount 3 → blocked; goodsCount 4 → event logged with
                // -1 and reduceGoods called.
                if (data.goodsCount <= 1 || data.goodsCount - data.minBuyCount == 0) {
                    ToastUtils2.showToast("已达最小购买量");
                    return;
                }
                //购物车加减埋点
                PageEventUtils.clickWithExposure(9004, finalExposureLayout.getExposureId(), buildCartAdjustExt(data, -1));
                mItemCarClickListener.reduceGoods(data, position);
            }
        });

        iv_add.setOnClickListener(v -> {
            //加
            if (mItemCarClickListener != null) {
                // Adding stops at maxBuyCount, except for combo goods, which are never blocked
                // here. Example: maxBuyCount 10 and goodsCount 10 show the toast.
                if (data.goodsCount >= data.maxBuyCount && !"combo".equals(data.promType)) {
                    ToastUtils2.showToast("已达最大购买量");
                } else {
                    //购物车加减埋点
                    PageEventUtils.clickWithExposure(9004, finalExposureLayout.getExposureId(), buildCartAdjustExt(data, 1));
                    mItemCarClickListener.addGoods(data, position);
                }
            }
        });

        // Icons mirror the limits: the grey minus at the minimum, the grey plus at exactly
        // maxBuyCount. The grey branches leave clickability untouched, so taps still reach the
        // guards above and show their toasts.
        if (data.goodsCount <= 1 || data.goodsCount - data.minBuyCount == 0) {
            iv_reduce.setImageResource(R.drawable.ic_car3_reduce2);
        } else {
            iv_reduce.setImageResource(R.drawable.ic_car3_reduce);
            iv_reduce.setClickable(true);
        }
        if (data.goodsCount == data.maxBuyCount) {
            iv_add.setImageResource(R.drawable.ic_car3_add2);
        } else {
            iv_add.setImageResource(R.drawable.ic_car3_add);
            iv_add.setClickable(true);
        }
        // With sub rows, the main row's stepper is greyed, made unclickable and its field
        // unfocusable, so quantity changes go through the last sub row. This must follow the
        // setOnClickListener calls above, because setting a click listener makes a view clickable
        // again.
        if (hasChild(data)) {
            iv_reduce.setImageResource(R.drawable.ic_car3_reduce2);
            iv_reduce.setClickable(false);
            iv_add.setImageResource(R.drawable.ic_car3_add2);
            iv_add.setClickable(false);
            et_goods.setFocusable(false);
        } else {
            et_goods.setFocusable(true);
        }

        ll_add_goods.addView(topView);

        List<SubGoodsList> subGoodsList = data.subGoodsList;
        // One extra quantity row per sub goods, except for combo goods, whose sub goods are not
        // expanded here.
        if (subGoodsList != null && subGoodsList.size() > 0 && !"combo".equals(data.promType)) {
            for (int i = 0; i < subGoodsList.size(); i++) {
                tv_step_text.setVisibility(View.GONE);//子商品数据不显示阶梯活动内容
                SubGoodsList newData = subGoodsList.get(i);
                // Inflating with the parent and attachToRoot false gives
                // LinearLayout.LayoutParams, which the cast below needs to add the 10dp top gap.
                View itemView = mLayoutInflater.inflate(R.layout.layout_car3_add_info, ll_add_goods, false);
                TextView item_tv_add_reduce_name = itemView.findViewById(R.id.tv_add_reduce_name);//添加减少价格数量
                TextView item_tv_price = itemView.findViewById(R.id.tv_price);//价格
                TextView item_tv_double_info = itemView.findViewById(R.id.tv_double_info);//几倍购买信息
                LinearLayout item_ll_add_reduce = itemView.findViewById(R.id.ll_add_reduce);//添加删除布局
                ImageView item_iv_reduce = itemView.findViewById(R.id.iv_reduce);//减商品view
                LinearLayout item_ll_et_bg = itemView.findViewById(R.id.ll_et_bg);//输入框背景
                EditText item_et_goods = itemView.findViewById(R.id.et_goods);//商品数量
                ImageView item_iv_add = itemView.findViewById(R.id.iv_add);//添加商品
                TextView item_tv_goods_flag = itemView.findViewById(R.id.tv_goods_flag);//商品标签
                TextView item_tv_estimate_price = itemView.findViewById(R.id.tv_estimate_price);//预计价格
                TextView item_tv_use_red_packet = itemView.findViewById(R.id.cat_use_red_packet);
                TextView item_tv_tight_stock = itemView.findViewById(R.id.tv_tight_stock);//库存紧张
                LinearLayout item_ll_limit_time = itemView.findViewById(R.id.ll_limit_time);//限时倒计时
                TimeTextView item_tv_limit_time = itemView.findViewById(R.id.tv_limit_time);//限时倒计时内容
                TextView item_tv_error_info = itemView.findViewById(R.id.tv_error_info);//错误描述信息
                TextView item_tv_step_text = itemView.findViewById(R.id.tv_step_text);//阶梯活动描述信息
                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) itemView.getLayoutParams(); //取控件当前的布局参数
                linearParams2.topMargin = DensityUtil.dp2px(mContext, 10);
                itemView.setLayoutParams(linearParams2);
                item_tv_add_reduce_name.setText(newData.promotionsPriceTypeText + ":");
                item_tv_price.setText(PriceUtil.changeF2YFormat(newData.sellPrice));

                // The double-purchase hint, low-stock text and error text each move from the main
                // row to the first sub row. After the first move the main row's view is GONE, so
                // later sub rows hide theirs.
                if (tv_double_info.getVisibility() == View.VISIBLE) {
                    item_tv_double_info.setVisibility(View.VISIBLE);
                    tv_double_info.setVisibility(View.GONE);
                    item_tv_double_info.setText(tv_double_info.getText().toString());
                } else {
                    item_tv_double_info.setVisibility(View.GONE);
                }

                if (isClickEdit) {
                    item_ll_add_reduce.setVisibility(View.GONE);
                } else {
                    item_ll_add_reduce.setVisibility(View.VISIBLE);
                }

                if (hideView) {
                    item_ll_et_bg.setBackgroundResource(R.drawable.shape_circle_white_corner2dp);
                    item_et_goods.setTextColor(0xffe74141);
                } else {
                    item_ll_et_bg.setBackgroundResource(R.drawable.shape_circle_f2f3f5);
                    item_et_goods.setTextColor(0xff000000);
                }
                item_et_goods.setText(newData.goodsCount + "");
                // A sub row's edit sends the combined count of main and sub goods as the old value
                // and the main count as the last argument, always for the parent goods.
                item_et_goods.setOnEditorActionListener((textView, i1, keyEvent) -> {
                            //数量
                            if (mItemCarClickListener != null) {
                                mItemCarClickListener.editTextChange(data.goodsCount + newData.goodsCount, item_et_goods, data, data.goodsCount);
                            }
                            return false;
                        }
                );
                // The hand-price display follows the sub goods' own toHandPrice but the parent's
                // selected flag.
                if (newData.toHandPrice != 0 && data.selected == 1) {
                    item_tv_price.setTextColor(0xff7d7e80);
                    item_tv_estimate_price.setVisibility(View.VISIBLE);
                    item_tv_estimate_price.setText("到手价约 ¥" + PriceUtil.changeF2Y(newData.toHandPrice));
                } else {
                    item_tv_estimate_price.setVisibility(View.GONE);
                    item_tv_price.setTextColor(0xfffe4c34);
                }
                item_tv_goods_flag.setVisibility(View.GONE);
                item_tv_use_red_packet.setVisibility(View.GONE);
                if (tv_tight_stock.getVisibility() == View.VISIBLE) {
                    item_tv_tight_stock.setVisibility(View.VISIBLE);
                    tv_tight_stock.setVisibility(View.GONE);
                    item_tv_tight_stock.setText(tv_tight_stock.getText().toString());
                } else {
                    item_tv_tight_stock.setVisibility(View.GONE);
                }

                item_ll_limit_time.setVisibility(View.GONE);
                item_tv_limit_time.setVisibility(View.GONE);

                if (tv_error_info.getVisibility() == View.VISIBLE) {
                    tv_error_info.setVisibility(View.GONE);
                    item_tv_error_info.setVisibility(View.VISIBLE);
                    item_tv_error_info.setText(tv_error_info.getText().toString());
                } else {
                    item_tv_error_info.setVisibility(View.GONE);
                }

                // The tiered-activity text is shown only under the last sub row, so it appears
                // once at the bottom of the block.
                if (!TextUtils.isEmpty(data.ladderActivityCartText)&&i==subGoodsList.size()-1){
                    //需要阶梯活动描述信息
                    item_tv_step_text.setVisibility(View.VISIBLE);
                    item_tv_step_text.setText(data.ladderActivityCartText);
                }else {
                    item_tv_step_text.setVisibility(View.GONE);
                }

                // Sub-row steppers log the same adjustment events and call the same reduce and add
                // methods on the parent goods at its position. Any minimum or maximum check for
                // these rows is left to the listener.
                item_iv_reduce.setOnClickListener(view -> {
                    //减
                    if (mItemCarClickListener != null) {
                        PageEventUtils.clickWithExposure(9004, finalExposureLayout.getExposureId(), buildCartAdjustExt(data, -1));
                        mItemCarClickListener.reduceGoods(data, position);
                    }
                });

                item_iv_add.setOnClickListener(v -> {
                    //加
                    if (mItemCarClickListener != null) {
                        //购物车加减埋点
                        PageEventUtils.clickWithExposure(9004, finalExposureLayout.getExposureId(), buildCartAdjustExt(data, 1));
                        mItemCarClickListener.addGoods(data, position);
                    }
                });
                // Only the last sub row gets an active stepper and an editable field; earlier rows
                // are greyed and read-only.
                if (i == subGoodsList.size() - 1) {
                    item_iv_add.setImageResource(R.drawable.ic_car3_add);
                    item_iv_reduce.setImageResource(R.drawable.ic_car3_reduce);
                    item_iv_add.setClickable(true);
                    item_iv_reduce.setClickable(true);
                    item_et_goods.setFocusable(true);
                } else {
                    item_iv_add.setImageResource(R.drawable.ic_car3_add2);
                    item_iv_reduce.setImageResource(R.drawable.ic_car3_reduce2);
                    item_iv_add.setClickable(false);
                    item_iv_reduce.setClickable(false);
                    item_et_goods.setFocusable(false);
                }

                // The add icon is then decided again by the combined count alone: grey and
                // unclickable when main plus sub equals maxBuyCount, active otherwise. Example:
                // main 5, sub 3, max 8 → add disabled. This overrides the per-row choice above for
                // every sub row.
                if (data.goodsCount + newData.goodsCount == data.maxBuyCount) {
                    item_iv_add.setImageResource(R.drawable.ic_car3_add2);
                    item_iv_add.setClickable(false);
                } else {
                    item_iv_add.setImageResource(R.drawable.ic_car3_add);
                    item_iv_add.setClickable(true);
                }


                ll_add_goods.addView(itemView);
            }
        }

        //商品曝光埋点
        buryGoods(baseViewHolder, data);
    }

    /**
     * True only for goods with at least one sub goods that are not combo goods; the same test
     * decides whether sub rows are built.
     */
    private boolean hasChild(NewGoodsList data) {
        return data.subGoodsList != null && data.subGoodsList.size() > 0 && !"combo".equals(data.promType);
    }

    /**
     * Event payload for a quantity change: goods id, the signed change (+1 or -1), sell price and
     * crossed-out price.
     */
    private HashMap<String, Object> buildCartAdjustExt(NewGoodsList data, int count) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", data.goodsId);
        params.put("goodsCount", count);
        params.put("sellPrice", data.sellPrice);
        params.put("crossOutPrice", data.crossOutPrice);
        return params;
    }

    /**
     * Registers exposure tracking on the row. Combo goods and other goods report under different
     * event ids, and only non-combo reports omit crossOutPrice. The generated id is stored on the
     * layout for the stepper clicks and for updating the end time.
     */
    private void buryGoods(BaseViewHolder baseViewHolder, NewGoodsList data) {
        ExposureLayout exposureLayout = baseViewHolder.getView(R.id.exposureLayout);
        exposureLayout.setExposureStartCallback(() -> {
            if (data.comboGoods) {
                String exposureId = UidUtils.getUid(17012);
                exposureLayout.setExposureId(exposureId);
                HashMap<String, Object> map = new HashMap<>();
                map.put("goodsId", data.goodsId);
                map.put("sellPrice", data.sellPrice);
                map.put("groupId", data.basketId);
                map.put("crossOutPrice", data.crossOutPrice);
                PageEventUtils.viewExposure(exposureId, 17012, 17025, map);
            } else {
                String exposureId = UidUtils.getUid(17011);
                exposureLayout.setExposureId(exposureId);
                HashMap<String, Object> map = new HashMap<>();
                map.put("goodsId", data.goodsId);
                map.put("sellPrice", data.sellPrice);
                map.put("groupId", data.basketId);

                PageEventUtils.viewExposure(exposureId, 17011, 17025, map);
            }
        });
        exposureLayout.setExposureCallback((date1, date2) -> PageEventUtils.updateEndTimeById(exposureLayout.getExposureId()));
    }

    /*
    活动商品（非00普通商品）
     */
    private boolean isPromotionMember(String type) {
        // Every type other than "00", including null, counts as a promotion.
        return !"00".equals(type);
    }

    /**
     * 送赠品浮层
     */
    private void bindFullGive(BaseViewHolder baseViewHolder, CarGroupBean data, int position, boolean isPlatform) {
        // Fills a gift-group row: selection checkbox, threshold tags, promotion text, gift
        // thumbnails with out-of-stock and obtained marks, and links to the gift details and gift
        // choice pages. The platform variant hides the checkbox and prefixes "[赠品]".
        CheckBox cb_goods_sel = baseViewHolder.getView(R.id.cb_goods_sel);//是否选择
        LinearLayout ll_car_full = baseViewHolder.getView(R.id.ll_car_full);//满赠
        LinearLayout ll_send_goods_tag = baseViewHolder.getView(R.id.ll_send_goods_tag);//门槛标签
        TextView tv_full_give_hide = baseViewHolder.getView(R.id.tv_full_give_hide);//送赠品信息
        TextView tv_to_full_detail = baseViewHolder.getView(R.id.tv_to_full_detail);//跳转到满赠明细
        TextView tv_full_give_detail = baseViewHolder.getView(R.id.tv_full_give_detail);//跳转到选赠品页面
        // Same selection rule as goods rows: locationSel in edit mode, selected otherwise;
        // changeFloatSel has already set selected from the goods below.
        if (isClickEdit) {
            boolean isSel = data.locationSel == 1;
            cb_goods_sel.setChecked(isSel);
        } else {
            boolean isSel = data.selected == 1;
            cb_goods_sel.setChecked(isSel);
        }

        cb_goods_sel.setOnClickListener(v -> {
            if (mItemCarClickListener != null) {
                mItemCarClickListener.onCheckClick(position, data);
            }
        });

        // Tag views are cleared and rebuilt on each bind. Codes 1, 2 and 4 pick a background
        // colour; other codes keep the layout's default.
        ll_send_goods_tag.removeAllViews();
        if (data.thresholdTagList != null) {
            for (CarGroupBean.ThresholdTagList tag : data.thresholdTagList) {
                View itemView = mLayoutInflater.inflate(R.layout.layout_send_goods_tag, ll_send_goods_tag, false);
                TextView tv_tag = itemView.findViewById(R.id.tv_tag);
                tv_tag.setText(tag.name);

                if (tag.code == 1) {
                    tv_tag.setBackgroundResource(R.drawable.shape_circle_fa1c24);
                } else if (tag.code == 2) {
                    tv_tag.setBackgroundResource(R.drawable.shape_circle_fd8b39);
                } else if (tag.code == 4) {
                    tv_tag.setBackgroundResource(R.drawable.shape_circle_3978fd);
                }
                ll_send_goods_tag.addView(itemView);
            }
        }


        if (isPlatform) {
            cb_goods_sel.setVisibility(View.GONE);
        } else {
            cb_goods_sel.setVisibility(View.VISIBLE);
        }
        // Only styles 1 (top) and 2 (bottom) get a rounded background; styles 3 and 4 both fall to
        // the flat background colour.
        int radius = getItemRadius(position);
        if (radius == 1) {
            ll_car_full.setBackgroundResource(R.drawable.shape_circle_faf4f1);
        } else if (radius == 2) {
            ll_car_full.setBackgroundResource(R.drawable.shape_circle_faf4f1_2);
        } else {
            ll_car_full.setBackgroundColor(0xfffaf4f1);
        }

        if (isPlatform) {
            tv_full_give_hide.setText("[赠品]" + data.promText);
        } else {
            tv_full_give_hide.setText(data.promText);
        }

        //展示赠品
        LinearLayout ll_send_goods_info = baseViewHolder.getView(R.id.ll_send_goods_info);//本地赠品
        // Gift thumbnails are cleared before rebuilding, so a recycled row never shows another
        // group's gifts.
        ll_send_goods_info.removeAllViews();
        // The choose-gift link shows only when the group allows choosing a gift; its text comes
        // from chooseGiftLink.
        if (data.chooseGift) {
            tv_full_give_detail.setVisibility(View.VISIBLE);
            tv_full_give_detail.setText(data.chooseGiftLink);
        } else {
            tv_full_give_detail.setVisibility(View.GONE);
        }
        for (TopicGiftGoods good : data.topicGiftGoods) {
            View itemView = mLayoutInflater.inflate(R.layout.layout_full_give_child3, ll_send_goods_info, false);
            ImageView iv_give_pic = itemView.findViewById(R.id.iv_give_pic);
            ImageView iv_give_finish = itemView.findViewById(R.id.iv_give_finish);
            ImageView iv_give_ok = itemView.findViewById(R.id.iv_give_ok);
            View v_col = itemView.findViewById(R.id.v_col);//暂时不使用
            ImageLoadUtils.loadNetImageGlide(good.imageUrl, iv_give_pic, R.drawable.ic_default_goods_pic, 4);
            v_col.setVisibility(View.GONE);
            // giftGoodsStatus 0 shows the finished overlay on the thumbnail; any other value hides
            // it.
            if (good.giftGoodsStatus == 0) {
                iv_give_finish.setVisibility(View.VISIBLE);
            } else {
                iv_give_finish.setVisibility(View.GONE);
            }

            if (good.giftGoodsObtain) {
                iv_give_ok.setVisibility(View.VISIBLE);
            } else {
                iv_give_ok.setVisibility(View.GONE);
            }
            // Tapping a thumbnail opens that single gift's details through the listener.
            itemView.setOnClickListener(v -> {
                if (mItemCarClickListener != null) {
                    mItemCarClickListener.openFullGiveGoodsDetail(good);
                }
            });

            ll_send_goods_info.addView(itemView);
        }


        tv_to_full_detail.setText(data.linkText);
        tv_to_full_detail.setOnClickListener(v -> {
            //跳转到满赠明细
            mItemCarClickListener.toFullGiveDetail(data);
        });
        tv_full_give_detail.setOnClickListener(view -> {
            //跳转到选赠品页面
            if (mItemCarClickListener != null) {
                mItemCarClickListener.openFullGiveDetail(data);
            }
        });

        // When the details link leaves the screen, one exposure event is sent with its start and
        // end times, labelled as a gift promotion.
        ExposureLayout exl_to_full_detail = baseViewHolder.getView(R.id.exl_to_full_detail);
        exl_to_full_detail.setExposureCallback(new IExposureCallback() {
            @Override
            public void finishShow(Date startExposurTime, Date endExposurTime) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("couponName", "满赠");
                PageEventUtils.viewExposure(17028, 17025, startExposurTime, endExposurTime, params);
            }
        });
    }

    /**
     * 满减浮层
     */
    private void bindMoneyOff(BaseViewHolder baseViewHolder, CarGroupBean data, int position) {
        // Fills a money-off group row: spacing, threshold tags, selection, promotion text, rounded
        // corners and a link to the order-completion flow.
        CheckBox cb_goods_sel = baseViewHolder.getView(R.id.cb_goods_sel);//是否选择
        LinearLayout ll_car_money = baseViewHolder.getView(R.id.ll_car_money);//满减
        LinearLayout ll_send_goods_tag = baseViewHolder.getView(R.id.ll_send_goods_tag);//门槛标签
        TextView item_cat_money_des = baseViewHolder.getView(R.id.item_cat_money_des);//满减商品显示
        TextView tv_to_money_info = baseViewHolder.getView(R.id.tv_to_money_info);//满减商品选购
        // The row sits flush under a basket title and gets a 10dp gap after anything else. The
        // index is valid because a group row always follows at least its title.
        Object o = carItemValue.get(position - 1);
        RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) ll_car_money.getLayoutParams(); //取控件当前的布局参数
        if (o instanceof CarJsonBean) {
            linearParams.topMargin = 0;
        } else {
            linearParams.topMargin = DensityUtil.dp2px(mContext, 10);
        }
        ll_car_money.setLayoutParams(linearParams); //使设置好的布局参数应用到控件中
        // Threshold tags are rebuilt exactly as in bindFullGive.
        ll_send_goods_tag.removeAllViews();
        if (data.thresholdTagList != null) {
            for (CarGroupBean.ThresholdTagList tag : data.thresholdTagList) {
                View itemView = mLayoutInflater.inflate(R.layout.layout_send_goods_tag, ll_send_goods_tag, false);
                TextView tv_tag = itemView.findViewById(R.id.tv_tag);
                tv_tag.setText(tag.name);
                if (tag.code == 1) {
                    tv_tag.setBackgroundResource(R.drawable.shape_circle_fa1c24);
                } else if (tag.code == 2) {
                    tv_tag.setBackgroundResource(R.drawable.shape_circle_fd8b39);
                } else if (tag.code == 4) {
                    tv_tag.setBackgroundResource(R.drawable.shape_circle_3978fd);
                }
                ll_send_goods_tag.addView(itemView);
            }
        }

        if (isClickEdit) {
            boolean isSel = data.locationSel == 1;
            cb_goods_sel.setChecked(isSel);
        } else {
            boolean isSel = data.selected == 1;
            cb_goods_sel.setChecked(isSel);
        }

        cb_goods_sel.setOnClickListener(v -> {
            if (mItemCarClickListener != null) {
                mItemCarClickListener.onCheckClick(position, data);
            }
        });
        item_cat_money_des.setText(data.promText);
        int radius = getItemRadius(position);
        if (radius == 1) {
            ll_car_money.setBackgroundResource(R.drawable.shape_circle_faf4f1);
        } else if (radius == 2) {
            ll_car_money.setBackgroundResource(R.drawable.shape_circle_faf4f1_2);
        } else {
            ll_car_money.setBackgroundColor(0xfffaf4f1);
        }
        tv_to_money_info.setText(data.linkText);
        // The link asks the listener to open order completion for this group, with an empty second
        // argument.
        tv_to_money_info.setOnClickListener(v -> {
            //跳转凑单
            mItemCarClickListener.reduceSaveBuy(data, "");
        });
        // Its exposure event matches the gift row's but is labelled as money-off.
        ExposureLayout exp_to_money_info = baseViewHolder.getView(R.id.exp_to_money_info);
        exp_to_money_info.setExposureCallback(new IExposureCallback() {
            @Override
            public void finishShow(Date startExposurTime, Date endExposurTime) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("couponName", "满减");
                PageEventUtils.viewExposure(17028, 17025, startExposurTime, endExposurTime, params);
            }
        });
    }

    /**
     * 获取item上下边的间距，转圆角使用
     */
    private int getItemRadius(int postion) {
        // Returns 1 when the previous row is a basket title, 2 when the next row is a title or
        // there is no next row, 3 when both hold, and 4 otherwise. Example, types [ACTIVITY,
        // TITLE, MONEY_OFF, GOODS, TITLE, GOODS]: position 2 → 1, position 3 → 2, position 5 → 3.
        int upPostion = postion - 1;
        int downPostion = postion + 1;
        int currentType = 4;//商品
        if (upPostion >= 0 && upPostion < carItemType.size()) {
            int type = carItemType.get(upPostion);
            if (type == TITLE_CAR) {
                //上一个是title，则上边需要加圆角
                currentType = 1;
            }
        }
        if (downPostion < carItemType.size()) {
            int type = carItemType.get(downPostion);
            if (type == TITLE_CAR) {
                //下一个是title，则下边需要加圆角
                if (currentType == 1) {
                    //上下都需要加圆角
                    currentType = 3;
                } else {
                    currentType = 2;
                }
            }
        } else {
            // The last cart row counts as the end of a block, so it always gets a bottom rounding.
            if (currentType == 1) {
                //上下都需要加圆角
                currentType = 3;
            } else {
                //下边加圆角
                currentType = 2;
            }
        }
        return currentType;
    }

    /**
     * 购物车title
     */
    private void bindTitle(BaseViewHolder baseViewHolder, CarJsonBean data) {
        //controls:是否选择、标题、起订文字、显示隐藏区域、起订弹层、起订按钮、删除文字
        CheckBox cb_goods_sel = baseViewHolder.getView(R.id.cb_goods_sel);
        // Fills a basket title: selection, name, applicable-goods link, shipping text or
        // settlement popup. The invalid basket shows only its name and a delete-all button.
        LinearLayout ll_check_info = baseViewHolder.getView(R.id.ll_check_info);
        TextView tv_title_name = baseViewHolder.getView(R.id.tv_title_name);
        TextView tv_scope_goods = baseViewHolder.getView(R.id.tv_scope_goods);
        LinearLayout ll_buy_hide = baseViewHolder.getView(R.id.ll_buy_hide);
        TextView tv_settle_text = baseViewHolder.getView(R.id.tv_settle_text);
        TextView tv_buy_ok = baseViewHolder.getView(R.id.tv_buy_ok);
        TextView tv_delete = baseViewHolder.getView(R.id.tv_delete);
        TextView tv_opdes = baseViewHolder.getView(R.id.tv_opdes);
        // The checkbox value was already derived by changeTitleSel from the goods under this
        // title.
        if (isClickEdit) {
            boolean isSel = data.locationSel == 1;
            cb_goods_sel.setChecked(isSel);
        } else {
            boolean isSel = data.selected == 1;
            cb_goods_sel.setChecked(isSel);
        }
        cb_goods_sel.setOnClickListener(v -> {
            //选择按钮
            if (mItemCarClickListener != null) {
                mItemCarClickListener.onCheckClick(baseViewHolder.getAdapterPosition(), data);
            }
        });
        tv_scope_goods.setOnClickListener(view -> {
            //适用商品
            if (mItemCarClickListener != null) {
                mItemCarClickListener.openScopeGoodsPop(data);
            }
        });

        tv_title_name.setText(data.basketName);
        //如果是失效商品
        if (LOST_GOOD.equals(data.basketId)) {
            // The invalid basket hides selection, settlement and scope controls and shows the
            // button that deletes all invalid goods.
            ll_check_info.setVisibility(View.GONE);
            ll_buy_hide.setVisibility(View.GONE);
            tv_buy_ok.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_scope_goods.setVisibility(View.GONE);
        } else {
            //正常商品
            tv_scope_goods.setVisibility(View.VISIBLE);
            ll_check_info.setVisibility(View.VISIBLE);
            ll_buy_hide.setVisibility(View.VISIBLE);
            tv_buy_ok.setVisibility(View.VISIBLE);
            // freightAmountText is parsed as HTML, so server markup can style the shipping line;
            // an empty text clears it.
            if (!TextUtils.isEmpty(data.freightAmountText)) {
                tv_buy_ok.setText(Html.fromHtml(data.freightAmountText));
            } else {
                tv_buy_ok.setText("");
            }
            tv_delete.setVisibility(View.GONE);
            // A settlement popup text replaces the shipping line with the hideable settlement
            // area. The extra gatherTogetherDeliver line shows only when that text is present too.
            if (!TextUtils.isEmpty(data.settlePopupText)) {
                ll_buy_hide.setVisibility(View.VISIBLE);
                tv_buy_ok.setVisibility(View.GONE);
                String text = data.settlePopupText;
                if (TextUtils.isEmpty(text)) {
                    ll_buy_hide.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(data.gatherTogetherDeliver)) {
                        tv_opdes.setVisibility(View.GONE);
                    } else {
                        tv_opdes.setVisibility(View.VISIBLE);
                        tv_opdes.setText(data.gatherTogetherDeliver);
                    }
                    tv_settle_text.setText(Html.fromHtml(text));
                }
            } else {
                ll_buy_hide.setVisibility(View.GONE);
                tv_buy_ok.setVisibility(View.VISIBLE);
            }
        }

        //跳转到凑单页面
        ll_buy_hide.setOnClickListener(view -> {
            // The settlement area opens order completion only when gatherTogetherDeliver is
            // non-empty; otherwise the tap does nothing.
            if (mItemCarClickListener != null) {
                if (!TextUtils.isEmpty(data.gatherTogetherDeliver)) {
                    mItemCarClickListener.toCollectOrder(data);
                }
            }
        });

        //删除失效商品
        tv_delete.setOnClickListener(view -> {
            // Deletion of invalid goods is delegated to the listener with the whole basket.
            if (mItemCarClickListener != null) {
                mItemCarClickListener.delLostGoods(data);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Positions below carItemCount read carItemType; position carItemCount is the
        // recommendation title; every later position is a recommended goods. Example: carItemCount
        // 4 → 0-3 cart, 4 title, 5+ goods.
        if (position < carItemCount) {
            return carItemType.get(position);
        } else {
            if (position == carItemCount) {
                return LIKE_TITLE;
            } else {
                return LIKE_GOODS;
            }

        }
    }

    public void setCarJsonBeans(CarV2Bean carV2Bean) {
        // Replaces the cart response, rebuilds every cart row from it together with the current
        // marketing list, then refreshes the whole list.
        mCarBeans.clear();
        carItemValue.clear();
        carItemType.clear();
        mCarV2Bean = carV2Bean;
        if (mCarV2Bean != null && mCarV2Bean.basketList != null) {
            mCarBeans.addAll(mCarV2Bean.basketList);
        }

        // The count is assigned only after getCarItem returns, so code run from createDataFinish
        // inside it still sees the previous carItemCount.
        carItemCount = getCarItem();
        notifyDataSetChanged();
    }

    public void setActivitiesData(List<CartUserBean> activitiesData) {
        // Replaces the marketing entries, ignoring null, and rebuilds the cart rows with the
        // current cart response, so setCarJsonBeans and this method can be called in either order.
        mActivitiesData.clear();
        if (activitiesData != null) {
            mActivitiesData.addAll(activitiesData);
        }
        carItemCount = getCarItem();
        notifyDataSetChanged();
    }

    public void setLikeGoods(List<NewGoodsList> likeGoods, boolean isRefresh) {
        // Appends recommendations, clearing first on refresh. carItemCount is not touched because
        // recommendations sit after the cart rows.
        if (isRefresh) {
            mLikeGoods.clear();
        }
        mLikeGoods.addAll(likeGoods);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        //空页面
        if (mCarBeans.size() == 0) {
            // When there are no baskets, no pending welfare and no cart rows at all, a single
            // EMPTY_CAR row is added here. The isEmpty check keeps repeated calls from adding it
            // more than once.
            if ((mCarV2Bean == null || mCarV2Bean.welfareList == null || mCarV2Bean.welfareList.size() == 0) && carItemType.isEmpty()) {
                carItemType.add(EMPTY_CAR);
                carItemValue.add(null);
                carItemCount = 1;
            }
        }
        // Total rows: the cart rows, one recommendation title and the recommended goods. The title
        // row is always counted, even with no recommendations.
        return carItemCount + 1 + mLikeGoods.size();
    }

    private int getCarItem() {
        // Clears and rebuilds both parallel lists in display order: marketing rows, the platform
        // gift, then each basket (title, then per group an optional money-off or gift row and its
        // goods), with welfare rows placed as below. It returns the row count.
        carItemType.clear();
        carItemValue.clear();
        int carCount = 0;
        if (mActivitiesData.size() > 0) {
            for (int i = 0; i < mActivitiesData.size(); i++) {
                carCount += 1;
                carItemType.add(ACTIVITY_CAR);
                carItemValue.add(mActivitiesData.get(i));
            }
        }

        // The platform gift takes one row directly after the marketing rows.
        if (mCarV2Bean != null && mCarV2Bean.platformGift != null) {
            carCount += 1;
            carItemType.add(PLATFORM_GIFT);
            carItemValue.add(mCarV2Bean.platformGift);
        }

        for (int j = 0; j < mCarBeans.size(); j++) {
            CarJsonBean carJsonBean = mCarBeans.get(j);
            // Pending welfare rows, a title and one row per reward, are inserted just before the
            // invalid basket's title, so they appear above invalid goods.
            if (LOST_GOOD.equals(carJsonBean.basketId) && mCarV2Bean.welfareList != null) {
                if (mCarV2Bean.welfareList.size() > 0) {
                    //待领取福利标题
                    carCount += 1;
                    carItemType.add(WELFARE_GOODS_TITLE);
                    carItemValue.add("待领福利");
                }
                //待领取福利
                for (CarV2Bean.WelfareList welfareList : mCarV2Bean.welfareList) {
                    carCount += 1;
                    carItemType.add(WELFARE_GOODS);
                    carItemValue.add(welfareList);
                }
            }

            // Each basket contributes a title row, then its groups in order.
            carCount += 1;
            carItemType.add(TITLE_CAR);
            carItemValue.add(carJsonBean);
            for (int i = 0; i < carJsonBean.groupList.size(); i++) {
                boolean isMoneyOff = false;
                boolean isFullGive = false;
                CarGroupBean carGroupBean = carJsonBean.groupList.get(i);
                // Only "moneyOff" and "gifts" groups get their own header row; goods of every
                // group follow without one.
                switch (carGroupBean.promType) {
                    case "moneyOff":
                        //满减浮层
                        isMoneyOff = true;
                        break;
                    case "gifts":
                        //满赠浮层
                        isFullGive = true;
                        break;
                    default:
                        //不显示
                        isMoneyOff = false;
                        isFullGive = false;
                        break;
                }
                if (isMoneyOff) {
                    carCount += 1;
                    carItemType.add(MONEY_OFF_CAR);
                    carItemValue.add(carGroupBean);
                }
                if (isFullGive) {
                    carCount += 1;
                    carItemType.add(FULL_GIVE_CAR);
                    carItemValue.add(carGroupBean);
                }
                for (int k = 0; k < carGroupBean.goodsList.size(); k++) {
                    NewGoodsList data = carGroupBean.goodsList.get(k);
                    // Invalid baskets keep all their goods; other baskets drop sold-out goods, so
                    // those never appear as rows.
                    if (LOST_GOOD.equals(carJsonBean.basketId) || !data.sellOut) {
                        carCount += 1;
                        carItemType.add(GOODS_INFO_CAR);
                        // Copies the group's promType and basket id onto each goods. bindGoods and
                        // changeFloatSel read these fields instead of searching back for the group
                        // or basket.
                        data.promType = carGroupBean.promType;
                        data.basketId = carJsonBean.basketId;
                        carItemValue.add(data);
                    }
                }
            }
        }

        // Welfare not already placed before an invalid basket is appended after all baskets; the
        // title row only when at least one reward exists.
        if (!carItemType.contains(WELFARE_GOODS) && mCarV2Bean != null && mCarV2Bean.welfareList != null) {
            if (mCarV2Bean.welfareList.size() > 0) {
                //待领取福利标题
                carCount += 1;
                carItemType.add(WELFARE_GOODS_TITLE);
                carItemValue.add("待领福利");
            }
            //待领取福利
            for (CarV2Bean.WelfareList welfareList : mCarV2Bean.welfareList) {
                carCount += 1;
                carItemType.add(WELFARE_GOODS);
                carItemValue.add(welfareList);
            }
        }


        // Selection is derived only after the full list exists, because the scans read the rows
        // that follow each title or group.
        changeSel();
        // Lets the listener react once the rows are rebuilt; it runs before notifyDataSetChanged.
        if (mItemCarClickListener != null) {
            mItemCarClickListener.createDataFinish();
        }
        return carCount;
    }

    private void changeSel() {
        // Recomputes selection for each basket title and group row from the goods rows below it.
        for (int i = 0; i < carItemValue.size(); i++) {
            Object data = carItemValue.get(i);
            if (data instanceof CarJsonBean) {
                changeTitleSel(i, (CarJsonBean) data);
            } else if (data instanceof CarGroupBean) {
                changeFloatSel(i, (CarGroupBean) data);
            }
        }
    }


    private void changeFloatSel(int index, CarGroupBean data) {
        // A group is selected (1) unless a money-off or gift goods between it and the next title
        // or group row has selected 2, which sets the group to 2. Example: goods selected 1, 2, 1
        // → group 2.
        data.selected = 1;
        for (int i = index + 1; i < carItemValue.size(); i++) {
            Object object = carItemValue.get(i);
            if (object instanceof CarJsonBean || object instanceof CarGroupBean) {
                break;
            }
            if (object instanceof NewGoodsList) {
                NewGoodsList newGoodsList = (NewGoodsList) object;
                if (("moneyOff".equals(newGoodsList.promType) || "gifts".equals(newGoodsList.promType))) {
                    if (newGoodsList.selected == 2) {
                        data.selected = 2;
                        break;
                    }
                }
            }
        }
    }

    private void changeTitleSel(int index, CarJsonBean data) {
        // Same rule for a basket title, scanning every goods until the next title, group rows
        // included in the range. Any goods with selected 2 sets the title to 2.
        data.selected = 1;
        for (int i = index + 1; i < carItemValue.size(); i++) {
            Object object = carItemValue.get(i);
            if (object instanceof CarJsonBean) {
                break;
            }
            if (object instanceof NewGoodsList) {
                NewGoodsList newGoodsList = (NewGoodsList) object;
                if (newGoodsList.selected == 2) {
                    data.selected = 2;
                    break;
                }
            }
        }
    }

    public void setOnItemCarClickListener(OnItemCarClickListener itemCarClickListener) {
        // Stores the listener that handles every cart action; most forwards check it for null, so
        // a missing listener turns those taps into no-ops.
        mItemCarClickListener = itemCarClickListener;
    }

}
