/*
 * Lists combo meals in a horizontal strip that leads to the combo list or to a combo detail page.
 * The constructor records a view-show count once. onBindViewHolder stores the bean, wires the
 * header's more link and calls initInnerRv, which rebuilds the adapter, click handling and scroll
 * listener on every bind. Tapping an item's bottom area opens the combo list. Settling at the end
 * of the strip after a rightward scroll also opens it.
 */
package com.bellavan.pinpianyi.view.home.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bellavan.baseutillib.widget.layoutManager.WrapContentLinearLayoutManager;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.SpecialChildAdapter;
import com.bellavan.pinpianyi.bean.home.MainBuyingBean;
import com.bellavan.pinpianyi.bean.home.MainComboMeals;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialGoodsActivity;
import com.bellavan.pinpianyi.widget.CustomRecyclerView;

import java.util.HashMap;

/**
 * @description 特别推荐
 */
@Deprecated
public class SpecialPackageHolder implements HomeHolderInterface {

    private LinearLayout rootContent;
    private View rlHeadMore;
    private CustomRecyclerView rvMainSpecial;
    private Context mContext;

    private boolean isShowLine;
    private SpecialChildAdapter specialChildAdapter;
    private MainBuyingBean mMainBuyingBean;
    private BuryingPointCountUtils buryingUtils;

    public SpecialPackageHolder(Context context, View root) {
        this.mContext = context;
        // The flag is set and cleared around the recording, so the show count is registered once
        // per holder instance.
        isShowLine = true;
        rootContent = root.findViewById(R.id.ll_root_special);
        rlHeadMore = root.findViewById(R.id.rl_head_more);
        rvMainSpecial = root.findViewById(R.id.recycle_main_special);
        if (isShowLine) {
            buryingUtils = new BuryingPointCountUtils();
            buryingUtils.recordViewShowCount(rvMainSpecial);
            isShowLine = false;
        }
    }

    /**
     * 绑定套餐数据
     *
     * @param mainBuyingBean 实时套餐组合销售
     */
    public void onBindViewHolder(MainBuyingBean mainBuyingBean) {
        this.mMainBuyingBean = mainBuyingBean;
        // A null bean returns before any listener or adapter is set, so the strip keeps whatever
        // an earlier bind put there.
        if (mMainBuyingBean == null) {
            return;
        }
        //更多
        rlHeadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpSpecialGoodsActivity("more");
            }
        });

        initInnerRv();
    }

    private void initInnerRv() {
        rvMainSpecial.setHasFixedSize(true);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rvMainSpecial.setLayoutManager(linearLayoutManager);

        // Sets the flag on the bound bean's own last element, for example the fourth of four,
        // rather than on a copy.
        if (mMainBuyingBean.comboMeals != null && mMainBuyingBean.comboMeals.size() > 0) {
            mMainBuyingBean.comboMeals.get(mMainBuyingBean.comboMeals.size() - 1).isLastItem = true;
        }

        specialChildAdapter = new SpecialChildAdapter(mMainBuyingBean.comboMeals);
        rvMainSpecial.setAdapter(specialChildAdapter);
        // Only these two child views raise child clicks. The image opens that combo's detail page;
        // the bottom area opens the combo list with visit method "tail".
        specialChildAdapter.addChildClickViewIds(R.id.ll_img, R.id.ll_bottom);
        specialChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_img) {
                    MainComboMeals data = (MainComboMeals) adapter.getData().get(position);
                    jumpSpecialDetailActivity(data, position);
                } else if (id == R.id.ll_bottom) {
                    jumpSpecialGoodsActivity("tail");
                }
            }
        });

        rvMainSpecial.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest scroll step moved right. onScrolled rewrites it on every
            // step, so a last step with dx of 0 or less clears it.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    //数据少不足于滑动时，手动设置能进入
                    if (totalItemCount <= 3) {
                        isSlidingToLast = true;
                    }
                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastVisibleItem == totalItemCount - 1 && isSlidingToLast) {
                        //跳转到套餐列表
                        jumpSpecialGoodsActivity("tail");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dx > 0) {
                    //大于0表示，正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示，没有向右滚动
                    isSlidingToLast = false;
                }

            }
        });
    }

    private void jumpSpecialGoodsActivity(String visitMethod) {
        Intent intent = new Intent(mContext, SpecialGoodsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        HashMap<String, Object> map = new HashMap<>();
        map.put("visitMethod", visitMethod);
    }

    private void jumpSpecialDetailActivity(MainComboMeals dataBean, int position) {
        // The source tag joins the current time in milliseconds, the fixed code 3003 and the combo
        // id, for example 123-3003-comboGoods:42. The same combo id is also passed as goodsId in
        // string form.
        String intentSource = System.currentTimeMillis() + "-3003" + "-comboGoods:" + dataBean.comboId;
        Intent intent = new Intent(mContext, SpecialDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intentSource", intentSource);
        intent.putExtra("goodsId", String.valueOf(dataBean.comboId));
        mContext.startActivity(intent);
        HashMap<String, Object> map = new HashMap<>();
        map.put("comboPriceLable", dataBean.priceRangeText);
        map.put("position", position);
    }
}
