/*
 * Owns one section of the home header and redraws it from a list of goods. The constructor finds
 * or inflates the section once. onBindViewHolder then builds a fresh grid adapter per call and
 * routes its add-to-cart and detail clicks to HotSpotFragment. The two changeAdapterData overloads
 * edit the cart counts in the currently shown adapter's list and redraw it: one for a single
 * goods, one from a whole cart.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.btn.NoDoubleClick;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.view.home.HotSpotFragment;
import com.bellavan.pinpianyi.view.home.adapter.HotSpotModelOneChildAdapter;

import java.util.List;

/**
 * The new-user section of the home header: the novice goods (/ppy-mall/shopping/specifiedPrice/novicePart)
 * in a grid inside the header's top part. The section is placed once into the top part and rebound on
 * every call; an empty list hides it. Cart changes keep the shown counts in step (as ModelOneProductHolder).
 */
public class NewUserHolder implements HomeHolderInterface {
    private Context mContext;
    private HotSpotFragment mHotSpotFragment;
    private View mRoot;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private String specifiedPriceId;

    /**
     * Reuses ll_home_new_user if rootTop already holds it, so building the holder again does not
     * add a second copy; otherwise the inflated section is appended as rootTop's last child.
     */
    public NewUserHolder(Context context, LinearLayout rootTop, HotSpotFragment hotSpotFragment) {
        mContext = context;
        mHotSpotFragment = hotSpotFragment;
        mRoot = rootTop.findViewById(R.id.ll_home_new_user);
        if (mRoot == null) {
            mRoot = LayoutInflater.from(context).inflate(R.layout.layout_home_new_user, rootTop, false);
            rootTop.addView(mRoot);
        }
        mTitle = mRoot.findViewById(R.id.tv_new_user_title);
        mRecyclerView = mRoot.findViewById(R.id.rv_new_user_goods);
    }

    public void onBindViewHolder(List<NewGoodsList> data, String specifiedPriceId) {
        this.specifiedPriceId = specifiedPriceId;
        // An empty or null list hides the section and leaves the previous adapter in place.
        if (data == null || data.isEmpty()) {
            mRoot.setVisibility(View.GONE);
            return;
        }
        mRoot.setVisibility(View.VISIBLE);
        // One column per goods puts them all in one row; for example, 4 goods give 4 columns. The
        // empty check above matters because GridLayoutManager rejects a span count below 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, data.size()));
        HotSpotModelOneChildAdapter adapter = new HotSpotModelOneChildAdapter(mContext, null, 51, specifiedPriceId, 0);
        adapter.setListData(data);
        adapter.setEnableInfiniteScroll(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnAddGoodsListener(new HotSpotModelOneChildAdapter.onAddGoodsListener() {
            @Override
            public void clickListener(NewGoodsList model) {
                if (NoDoubleClick.noDoubleClick()) {
                    // The fragment's mParamsId is set from the goods before its presenter is asked
                    // for goods info, with the source label for this section.
                    mHotSpotFragment.mParamsId = model.parmas;
                    mHotSpotFragment.presenter.getGoodsInfo(true, model, "首页-新人专享");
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
     * Reads from whatever adapter is attached; null before the first non-empty bind, which makes
     * both updaters return early.
     */
    private List<NewGoodsList> shownGoods() {
        HotSpotModelOneChildAdapter adapter = (HotSpotModelOneChildAdapter) mRecyclerView.getAdapter();
        return adapter == null ? null : adapter.getListData();
    }

    public void changeAdapterData(NewGoodsList model) {
        List<NewGoodsList> list = shownGoods();
        if (list == null) {
            return;
        }
        for (NewGoodsList newGoodsList : list) {
            // Every shown goods with the same id takes the new count, including duplicates; goods
            // with a null id never match.
            if (newGoodsList.goodsId != null && newGoodsList.goodsId.equals(model.goodsId)) {
                newGoodsList.cartGoodsBuyCount = model.cartGoodsBuyCount;
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void changeAdapterData(CarV2Bean v2) {
        List<NewGoodsList> list = shownGoods();
        if (list == null) {
            return;
        }
        for (NewGoodsList newGoodsList : list) {
            // Counts are zeroed first so goods that left the cart show 0; a null cart or basket
            // list leaves them all at 0.
            newGoodsList.cartGoodsBuyCount = 0;
        }
        if (v2 != null && v2.basketList != null) {
            for (CarJsonBean model : v2.basketList) {
                for (CarGroupBean carGroup : model.groupList) {
                    for (NewGoodsList goodsList : carGroup.goodsList) {
                        for (NewGoodsList good : list) {
                            if (good.goodsId != null && good.goodsId.equals(goodsList.goodsId)) {
                                // The cart is walked basket, then group, then goods. For each cart
                                // goods, the matching shown goods takes its goodsCount: goods A
                                // with 2 in the cart shows 2, and goods B, absent from the cart,
                                // stays 0.
                                good.cartGoodsBuyCount = goodsList.goodsCount;
                            }
                        }
                    }
                }
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
