/*
 * Binds one home-page block that can hold three cards: a horizontal combo-meal strip, a two-column
 * "everyone buys" grid and a single promotional activity card. The caller passes MainBuyingBean
 * data several times, each time with a type code of 2, 3 or 4. Each call fills only the card for
 * its type, but all calls share the same views, so visibility set by one call carries into the
 * next. After every bind, the cards' visibility decides which card is shown next to the activity
 * card and which one gets a 7dp left margin. Exposure layouts report view time through
 * PageEventUtils.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainBuyingBean;
import com.bellavan.pinpianyi.bean.home.MainComboMeals;
import com.bellavan.pinpianyi.bean.home.MainConsumerActivity;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.utils.recycleview.RecyclerViewAutoScrollerHelp;
import com.bellavan.pinpianyi.utils.recycleview.RecyclerViewClickHelper;
import com.bellavan.pinpianyi.view.GroupActivity;
import com.bellavan.pinpianyi.view.guide.ScreenUtils;
import com.bellavan.pinpianyi.view.home.adapter.EveryoneBuyChildAdapter;
import com.bellavan.pinpianyi.view.home.adapter.SpecialPackageChildAdapter;
import com.bellavan.pinpianyi.xinge.receiver.PushRoute;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialPackageBuyHolder implements HomeHolderInterface {
    private Context mContext;
    private View root;
    private View specialRoot;
    private View everyoneBuyRoot;
    private RecyclerView mSpecialRecyclerView;
    private RecyclerView mEverybodyBuyRecyclerView;
    private boolean isShowLine;
    private LinearLayout mLlMore;
    private ExposureLayout exposure_special;
    private ExposureLayout exposure_everybody;
    private BuryingPointCountUtils buryingUtils;
    RelativeLayout rl_sean_root;
    TextView tv_to_scan;
    LinearLayout ll_to_sign;
    TextView tv_ac_scan_title;
    TextView tv_ac_scan_pro_title;
    TextView tv_to_report;
    /**
     * Holds the bean from the last type-3 bind, so allBuyInfo can rebuild the grid later without
     * new data.
     */
    MainBuyingBean allBuy;
    ImageView iv_ac_scan_img;
    private ExposureLayout exposure_scan;

    /**
     * Looks up every child view once and wires the listeners that do not depend on bound data, so
     * onBindViewHolder only fills content and toggles visibility.
     */
    public SpecialPackageBuyHolder(Context context, View root) {
        this.mContext = context;
        this.root = root;
        rl_sean_root = root.findViewById(R.id.rl_sean_root);
        tv_to_scan = root.findViewById(R.id.tv_to_scan);
        ll_to_sign = root.findViewById(R.id.ll_to_sign);
        tv_ac_scan_title = root.findViewById(R.id.tv_ac_scan_title);
        tv_ac_scan_pro_title = root.findViewById(R.id.tv_ac_scan_pro_title);
        tv_to_report = root.findViewById(R.id.tv_to_report);
        iv_ac_scan_img = root.findViewById(R.id.iv_ac_scan_img);
        exposure_scan = root.findViewById(R.id.exposure_scan);

        specialRoot = root.findViewById(R.id.special_cl);
        exposure_special = root.findViewById(R.id.exposure_special);
        exposure_special.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.viewExposure(3001, 1001, startTime, endTime, null);
        });
        everyoneBuyRoot = root.findViewById(R.id.everybody_buy_cl);
        exposure_everybody = root.findViewById(R.id.exposure_everybody);
        exposure_everybody.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.viewExposure(25004, 1001, startTime, endTime, null);
        });
        mLlMore = root.findViewById(R.id.ll_more);
        mSpecialRecyclerView = root.findViewById(R.id.special_recyclerView);
        mEverybodyBuyRecyclerView = root.findViewById(R.id.everybody_buy_recyclerView);

        // A tap on any combo item opens the same grouped list as the more link. The tapped
        // position is not used.
        RecyclerViewClickHelper.setOnItemClickListener(mSpecialRecyclerView, (v, position) -> {
            PageEventUtils.clickJumpPageEvent(v, 3002, 3001, null);
            Intent intent = new Intent(mContext, GroupActivity.class);
            intent.putExtra("queryType", 2);
            mContext.startActivity(intent);
        });
        mLlMore.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GroupActivity.class);
            intent.putExtra("queryType", 2);
            mContext.startActivity(intent);
        });
        if (isShowLine) {
            buryingUtils = new BuryingPointCountUtils();
            buryingUtils.recordViewShowCount(mSpecialRecyclerView);
            isShowLine = false;
        }
    }

    public View getIRootView() {
        return root;
    }

    /**
     * 绑定套餐、大家都在买和活动数据
     *
     * @param mainBuyingBean 首页数据
     * @param type           2=组合销售；3=所有人都在买；4=活动的关联接口
     */
    public void onBindViewHolder(MainBuyingBean mainBuyingBean, int type) {
        // Stored before the branch, so the type-3 data stays available to allBuyInfo after later
        // binds of other types.
        if (type == 3) {
            allBuy = mainBuyingBean;
        }
        if (type == 2) {
            // At least two combos are required. With none, one or a null list, the combo card is
            // hidden.
            if (mainBuyingBean.comboMeals != null && mainBuyingBean.comboMeals.size() >= 2) {
                specialRoot.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                mSpecialRecyclerView.setLayoutManager(linearLayoutManager);
                SpecialPackageChildAdapter adapter = new SpecialPackageChildAdapter(mContext);
                mSpecialRecyclerView.setAdapter(adapter);
                // A new list and a new adapter are built on every type-2 bind, so rebinding
                // replaces the items instead of appending to them.
                List<MainComboMeals> comboMealsList = new ArrayList<>();
                for (MainComboMeals comboMeals : mainBuyingBean.comboMeals) {
                    comboMealsList.add(comboMeals);
                }
                adapter.setListData(comboMealsList);
                adapter.notifyDataSetChanged();
                // Looping auto-scroll needs more than two combos and a scrollEffect other than 4.
                // For example, 3 combos with scrollEffect 1 loop and auto-scroll. Exactly 2
                // combos, or any count with scrollEffect 4, stay still.
                if (comboMealsList.size() > 2 && mainBuyingBean.scrollEffect != 4) {
                    adapter.setEnableInfiniteScroll(true);
                    RecyclerViewAutoScrollerHelp.start(mSpecialRecyclerView, mainBuyingBean.scrollEffect, 2);
                } else {
                    adapter.setEnableInfiniteScroll(false);
                }
            } else {
                specialRoot.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            // Two columns plus the two-item cap in setEveryOneListData mean the grid shows at most
            // one row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mEverybodyBuyRecyclerView.setLayoutManager(gridLayoutManager);
            EveryoneBuyChildAdapter adapter = new EveryoneBuyChildAdapter(mContext);
            mEverybodyBuyRecyclerView.setAdapter(adapter);
            setEveryOneListData(mainBuyingBean.goodsList, adapter);
        } else if (type == 4) {
            // Only the first activity is shown. An empty or null list leaves the card's earlier
            // visibility as it was and does not hide it.
            if (mainBuyingBean.consumerActivityList != null && mainBuyingBean.consumerActivityList.size() > 0) {
                rl_sean_root.setVisibility(View.VISIBLE);
                MainConsumerActivity act = mainBuyingBean.consumerActivityList.get(0);
                tv_to_scan.setText(act.barName);
                tv_ac_scan_title.setText(act.promoteTitle);
                tv_ac_scan_pro_title.setText(act.promoteDeputyTitle);
                tv_to_report.setText(act.operatorBtnName);
                ImageLoadUtils.loadNetImageGlide(act.promoteImageUrl, iv_ac_scan_img);
                // Each exposure start gets a new id and stores it on the layout, so the end
                // callback closes that same event by id instead of reporting a second one.
                exposure_scan.setExposureStartCallback(() -> {
                    Map map = new HashMap<>();
                    map.put("promoteTitle", act.promoteTitle);
                    map.put("promoteDeputyTitle", act.promoteDeputyTitle);
                    String eventId = UidUtils.getUid(3009);
                    exposure_scan.setExposureId(eventId);
                    PageEventUtils.viewExposure(39005, 1001, map);
                });
                exposure_scan.setExposureCallback((startTime, endTime) -> {
                    PageEventUtils.updateEndTimeById(exposure_scan.getExposureId());
                });
                rl_sean_root.setOnClickListener(v -> {
                    PushRoute.jumpToOther(mContext, act.redirectUrl, "");
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("promoteTitle", act.promoteTitle);
                    paramMap.put("promoteDeputyTitle", act.promoteDeputyTitle);
                    PageEventUtils.clickJumpPageEvent(null, 39006, 39005, paramMap);
                });
            }
        }

        // Runs after every bind and reads visibility left by earlier binds, so the result depends
        // on call order. If the activity card is shown, the combo card gets the margin when
        // visible and the everyone-buy card is hidden; otherwise the everyone-buy card gets the
        // margin and is shown. If the activity card is hidden and the combo card is visible, the
        // everyone-buy card gets the margin and is shown. If neither is visible, nothing changes.
        if (rl_sean_root.getVisibility() == View.VISIBLE) {
            if (specialRoot.getVisibility() == View.VISIBLE) {
                changeSpl(specialRoot);
                everyoneBuyRoot.setVisibility(View.GONE);
            } else {
                changeSpl(everyoneBuyRoot);
                everyoneBuyRoot.setVisibility(View.VISIBLE);
            }
        } else {
            if (specialRoot.getVisibility() == View.VISIBLE) {
                changeSpl(everyoneBuyRoot);
                everyoneBuyRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing until a type-3 bind has stored allBuy.
     */
    void allBuyInfo() {
        if (allBuy == null) {
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mEverybodyBuyRecyclerView.setLayoutManager(gridLayoutManager);
        EveryoneBuyChildAdapter adapter = new EveryoneBuyChildAdapter(mContext);
        mEverybodyBuyRecyclerView.setAdapter(adapter);
        setEveryOneListData(allBuy.goodsList, adapter);
    }

    /**
     * The cast requires item's parent to be a LinearLayout; any other parent throws
     * ClassCastException. Only the left margin is set, to 7dp in pixels, and nothing here resets
     * it to zero.
     */
    void changeSpl(View item) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        int dpToPx = ScreenUtils.dpToPx(mContext, 7);
        params.leftMargin = dpToPx;
        item.setLayoutParams(params);
    }

    /**
     * Chooses a layout by combo count. Under 2 hides the whole root. 2 or 3 use a two-column grid
     * with the first two combos, show the everyone-buy card and hide more. 4 or more use four
     * columns with the first four, hide everyone-buy and show more; for example, 5 combos show
     * combos 0 to 3 in one row. The list must not be null.
     */
    private void setSpecialPackageListData(List<MainComboMeals> mainComboMeals, SpecialPackageChildAdapter adapter) {
        List<MainComboMeals> comboMealsList = new ArrayList<>();
        int comboSize = mainComboMeals.size();
        if (comboSize < 2) {
            root.setVisibility(View.GONE);
            return;
        } else if (comboSize <= 3) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mSpecialRecyclerView.setLayoutManager(gridLayoutManager);
            root.setVisibility(View.VISIBLE);
            specialRoot.setVisibility(View.VISIBLE);
            everyoneBuyRoot.setVisibility(View.VISIBLE);
            mLlMore.setVisibility(View.GONE);
            for (int i = 0; i < comboSize && i < 2; i++) {
                comboMealsList.add(mainComboMeals.get(i));
            }
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            mSpecialRecyclerView.setLayoutManager(gridLayoutManager);
            root.setVisibility(View.VISIBLE);
            specialRoot.setVisibility(View.VISIBLE);
            everyoneBuyRoot.setVisibility(View.GONE);
            mLlMore.setVisibility(View.VISIBLE);
            for (int i = 0; i < comboSize && i < 4; i++) {
                comboMealsList.add(mainComboMeals.get(i));
            }
        }

        adapter.setListData(comboMealsList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Copies at most the first two goods, so an empty list leaves the grid empty. A null list
     * throws on size().
     */
    private void setEveryOneListData(List<NewGoodsList> mainGoodsList, EveryoneBuyChildAdapter adapter) {
        List<NewGoodsList> mainGoodsLists = new ArrayList<>();
        int goodsListSize = mainGoodsList.size();
        for (int i = 0; i < goodsListSize && i < 2; i++) {
            mainGoodsLists.add(mainGoodsList.get(i));
        }
        adapter.setListData(mainGoodsLists);
        adapter.notifyDataSetChanged();
    }
}
