/*
 * Binds one home-page guide module: a banner image with an optional grid or horizontally scrolling
 * list of goods under it. It also records exposure and click events through PageEventUtils and
 * keeps the goods' cart counts current. onBindViewHolder stores the model and installs the
 * exposure callbacks, then calls modeone to set up the banner. After that it either builds the
 * child list through modelChildRecyclerView or hides the list and removes its padding. Add-to-cart
 * and detail taps in the list go to the HotSpotFragment. Both changeData overloads read back the
 * adapter that modelChildRecyclerView installed, and they return early while the list has no
 * adapter.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.MainModelOne;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingGetMethod;
import com.bellavan.pinpianyi.utils.recycleview.RecyclerViewAutoScrollerHelp;
import com.bellavan.pinpianyi.utils.recycleview.RecyclerViewClickHelper;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.bellavan.pinpianyi.view.home.adapter.HotSpotModelOneChildAdapter;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;
import com.alromex.burying.utils.viewExposure.IExposureCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ModelOneProductHolder implements HomeHolderInterface {
    private RecyclerView mOneRecyclerView;
    private ImageView imageView;
    private View rlHeadModel;
    private TextView modelTitle;
    private ExposureLayout exposureLayout, exposure_ac;
    private LinearLayout linearLayout;
    /**
     * Last bound model; modelChildRecyclerView reads showGoodsCount and scrollEffect from it, so
     * it must be assigned before that call.
     */
    private MainModelOne mModelOne;
    private LinearLayout rootContent, ll_one_image;
    private Context mContext;
    /**
     * Fixed at construction and handed to the child adapter, while exposure events use the model's
     * own guideGroupPosition instead.
     */
    private int guideGroupPosition;
    /**
     * Receives add-to-cart and detail requests; its mParamsId is written just before getGoodsInfo
     * is called on its presenter.
     */
    private HotSpotFragment mHotSpotFragment;

    /**
     * Resolves every view once from the inflated item view, so each bind only updates contents and
     * listeners.
     */
    public ModelOneProductHolder(Context context, View view, int guideGroupPosition, HotSpotFragment hotSpotFragment) {
        mContext = context;
        this.guideGroupPosition = guideGroupPosition;
        mHotSpotFragment = hotSpotFragment;
        rootContent = view.findViewById(R.id.ll_root_model_one);
        ll_one_image = view.findViewById(R.id.ll_one_image);
        exposureLayout = view.findViewById(R.id.exposureLayout);
        exposure_ac = view.findViewById(R.id.exposure_ac);
        modelTitle = view.findViewById(R.id.tv_time_text);
        linearLayout = view.findViewById(R.id.ll_model_one_more);
        rlHeadModel = view.findViewById(R.id.rl_head_model);
        imageView = view.findViewById(R.id.iv_model_img);
        mOneRecyclerView = view.findViewById(R.id.model_one_recyclerView);
        RecyclerViewClickHelper.setOnItemClickListener(mOneRecyclerView, (recyclerView, position) -> {

        }, new int[]{R.id.rl_car_info, R.id.ll_root_model_one_child});
    }

    public void onBindViewHolder(MainModelOne modelOne) {
        mModelOne = modelOne;
        // A null model is still stored, but the views keep whatever the previous bind put in them.
        if (mModelOne == null) {
            return;
        }
        // A fresh uid is stored on the layout at exposure start so that the end callback and the
        // banner click events below can refer to the same exposure.
        exposureLayout.setExposureStartCallback(() -> {
            String uid = UidUtils.getUid(10001);
            exposureLayout.setExposureId(uid);
            HashMap<String, Object> parm = new HashMap<>();
            parm.put("guideId", modelOne.guideId);
            parm.put("position", modelOne.guideGroupPosition);
            PageEventUtils.viewExposure(uid, 10001, 1001, parm);
        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });

        modeone(mModelOne, 0);
        // The list shows only when there are goods and showGoodsCount is positive; otherwise
        // padding and side margins are zeroed so the banner spans the full width.
        if (mModelOne.goodsLists != null && mModelOne.goodsLists.size() > 0 && mModelOne.showGoodsCount > 0) {
            mOneRecyclerView.setVisibility(View.VISIBLE);
            modelChildRecyclerView(mModelOne.goodsLists, mModelOne.guideId, guideGroupPosition);
        } else {
            mOneRecyclerView.setVisibility(View.GONE);
            rootContent.setPadding(0, 0, 0, 0);
            ll_one_image.setPadding(0, 0, 0, 0);
            // The margins are changed on the layout's existing params object, not on a new one.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_one_image.getLayoutParams();
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
        }
    }

    private void modelChildRecyclerView(List<NewGoodsList> goodsLists, String guideId, int guideGroupPosition) {
        int spanCount = 1;
        // In a horizontal GridLayoutManager the span count is the number of rows: showGoodsCount 6
        // gives 2 rows, 9 gives 3 rows, and any other value gives 1 row.
        switch (mModelOne.showGoodsCount) {
            case 6:
                spanCount = 2;
                break;
            case 9:
                spanCount = 3;
                break;
            default:
                break;
        }
        // If every good fits within showGoodsCount, a vertical 3-column grid is used; for example,
        // 5 goods with showGoodsCount 6 fill 2 rows of 3. Otherwise the list scrolls sideways with
        // spanCount rows.
        GridLayoutManager gridLayoutManager = goodsLists.size() <= mModelOne.showGoodsCount ? new GridLayoutManager(mContext, 3) : new GridLayoutManager(mContext, spanCount, RecyclerView.HORIZONTAL, false);
        mOneRecyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is built on every bind, so listeners and the infinite-scroll flag never
        // carry over from an earlier model.
        HotSpotModelOneChildAdapter adapter = new HotSpotModelOneChildAdapter(mContext, null, 51, guideId, guideGroupPosition);
        adapter.setListData(goodsLists);
        mOneRecyclerView.setAdapter(adapter);
        // Auto-scroll only when there are more goods than shown and the effect is not 4
        if (goodsLists.size() > mModelOne.showGoodsCount && mModelOne.scrollEffect != 4) {
            adapter.setEnableInfiniteScroll(true);
            // The last argument is spanCount * 3, which equals showGoodsCount for 6 (2*3) and 9
            // (3*3) and is 3 for any other count.
            RecyclerViewAutoScrollerHelp.start(mOneRecyclerView, mModelOne.scrollEffect, spanCount * 3);
        } else {
            adapter.setEnableInfiniteScroll(false);
        }
        adapter.setOnAddGoodsListener(new HotSpotModelOneChildAdapter.onAddGoodsListener() {
            @Override
            public void clickListener(NewGoodsList model) {
                if (NoDoubleClick.noDoubleClick()) {
                    // The fragment's mParamsId and the model's refId are set before getGoodsInfo,
                    // so both are in place when the request runs.
                    mHotSpotFragment.mParamsId = model.parmas;
                    model.refId = 10006;
                    mHotSpotFragment.presenter.getGoodsInfo(true, model, "首页-导购页");
                }
            }
        });
        adapter.setOnIntentDetailListener(new HotSpotModelOneChildAdapter.onIntentDetailListener() {
            @Override
            public void onClickListener(String refId, NewGoodsList model, int position) {
                if (NoDoubleClick.noDoubleClick()) {
                    mHotSpotFragment.intentToDetail(refId, 10003, model);
                }
            }
        });
    }

    /**
     * Sets up the banner. It hides the header and the "more" row, sizes and loads the image, and
     * wires both click targets to the same logging and navigation path.
     */
    private void modeone(MainModelOne modelOne, int id) {
        exposure_ac.setExposureCallback(new IExposureCallback() {
            @Override
            public void finishShow(Date startTime, Date endTime) {
                HashMap<String, Object> parm = new HashMap<>();
                // topicId falls back to "-1" when guideId is empty, while guideId itself is sent
                // as it is.
                parm.put("topicId", TextUtils.isEmpty(modelOne.guideId) ? "-1" : modelOne.guideId);
                parm.put("guideId", modelOne.guideId);
                parm.put("position", modelOne.guideGroupPosition);
                PageEventUtils.viewExposure(10005, 10001, startTime, endTime, parm);
            }
        });
        rlHeadModel.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);

        // The image keeps a 355:80 ratio. For example, a screen width of 1080 gives width 1040 and
        // height 80*1040/355 = 234 after integer division. Multiplying before dividing keeps that
        // precision.
        int width = ScreenUtils.getWidth(mContext) - 40;
        int height = 80 * width / 355;
        // These new FrameLayout params replace any params the image had before, margins included.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        ImageLoadUtils.loadNetImageGlideRound(modelOne.picUrl, imageView, 4);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = TextUtils.isEmpty(modelOne.actionParam) ? "-1" : modelOne.actionParam;
                String activityId = System.currentTimeMillis() + "-" + 10002 + "-activity:" + id;
                // An empty guideId falls back to topicId as text; for example, guideId "" with
                // topicId 12 gives "12".
                String topicId = TextUtils.isEmpty(modelOne.guideId) ? modelOne.topicId + "" : modelOne.guideId;
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("guideId", topicId);
                objectHashMap.put("position", modelOne.guideGroupPosition);
                objectHashMap.put("actionType", modelOne.actionType);
                objectHashMap.put("picUrl", modelOne.picUrl);
                objectHashMap.put("actionParam", modelOne.actionParam);
                objectHashMap.put("topicId", modelOne.guideId);
                objectHashMap.put("actionContent", modelOne.actionContent);
                // The id returned for the logged click is passed as the first argument of
                // iconIntent, which ties the navigation to that click record.
                String thisActionId = PageEventUtils.clickJumpWithExposureReturnId(10002, exposureLayout.getExposureId(), objectHashMap);
                AppH5IntentUtil.iconIntent(mContext, thisActionId, modelOne.actionType, modelOne.actionContent, modelOne.topicName, modelOne.actionParam, modelOne.guideId, modelOne.picUrl);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = TextUtils.isEmpty(modelOne.actionParam) ? "-1" : modelOne.actionParam;
                String activityId = System.currentTimeMillis() + "-" + 10002 + "-activity:" + id;
                String topicId = TextUtils.isEmpty(modelOne.guideId) ? modelOne.topicId + "" : modelOne.guideId;
                String refId = "shopGuide:" + topicId;
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("guideId", topicId);
                objectHashMap.put("guidePosition", modelOne.guideGroupPosition);
                objectHashMap.put("position", "0");
                objectHashMap.put("template", "T1");
                objectHashMap.put("targetType", BuryingGetMethod.getIntentType(modelOne.actionType));
                objectHashMap.put("targetUri", BuryingGetMethod.getAppIntentValue(modelOne.actionType, modelOne.actionContent, modelOne.actionParam, modelOne.miniUrl));
                // The mini user name is added only when the intent type resolves to "newMiNi".
                if ("newMiNi".equals(BuryingGetMethod.getIntentType(modelOne.actionType))) {
                    objectHashMap.put("miniUserName", modelOne.miniUrl);
                }
                HashMap<String, Object> objectHashMap1 = new HashMap<>();
                objectHashMap1.put("guideId", topicId);
                objectHashMap1.put("position", modelOne.guideGroupPosition);
                objectHashMap1.put("actionType", modelOne.actionType);
                objectHashMap1.put("picUrl", modelOne.picUrl);
                objectHashMap1.put("actionParam", modelOne.actionParam);
                objectHashMap1.put("topicId", modelOne.guideId);
                objectHashMap1.put("actionContent", modelOne.actionContent);
                // The click is logged against the exposure id that the exposure start callback
                // stored on exposureLayout.
                String thisRefId = PageEventUtils.clickJumpWithExposureReturnId(10002, exposureLayout.getExposureId(), objectHashMap1);
                AppH5IntentUtil.iconIntent(mContext, thisRefId, modelOne.actionType, modelOne.actionContent, modelOne.topicName, modelOne.actionParam, modelOne.guideId, modelOne.picUrl);
            }
        });
    }

    /**
     * 刷新购物车
     */
    public void changeData(NewGoodsList model) {
        // Each good in the list whose goodsId matches gets the new cart count, duplicates
        // included; goods with a null goodsId are skipped. A single notifyDataSetChanged then
        // redraws all rows.
        HotSpotModelOneChildAdapter adapter = (HotSpotModelOneChildAdapter) mOneRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        List<NewGoodsList> list = adapter.getListData();
        if (list == null) {
            return;
        }
        for (NewGoodsList newGoodsList : list) {
            if (newGoodsList.goodsId != null && newGoodsList.goodsId.equals(model.goodsId)) {
                newGoodsList.cartGoodsBuyCount = model.cartGoodsBuyCount;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void changeData(CarV2Bean v2) {
        HotSpotModelOneChildAdapter adapter = (HotSpotModelOneChildAdapter) mOneRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        List<NewGoodsList> list = adapter.getListData();
        if (list == null) {
            return;
        }
        // Every count is reset to zero first, so goods that are no longer in the cart show zero; a
        // null cart leaves all counts at zero.
        for (NewGoodsList newGoodsList : list) {
            newGoodsList.cartGoodsBuyCount = 0;
        }
        if (v2 != null && v2.basketList != null) {
            for (CarJsonBean model : v2.basketList) {
                for (CarGroupBean carGroup : model.groupList) {
                    for (NewGoodsList goodsList : carGroup.goodsList) {
                        for (NewGoodsList good : list) {
                            if (good.goodsId != null && good.goodsId.equals(goodsList.goodsId)) {
                                int subNum = 0;
                                if (goodsList.subGoodsList != null && goodsList.subGoodsList.size() > 0) {
                                    subNum = goodsList.subGoodsList.get(0).goodsCount;
                                }
                                // The count is the good's goodsCount plus the count of its first
                                // sub-good; for example, 2 + 3 = 5. If a good matches more than
                                // once, the last match wins.
                                good.cartGoodsBuyCount = subNum + goodsList.goodsCount;
                            }
                        }

                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
