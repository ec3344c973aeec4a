/*
 * Builds the fragment from a parcelled ThresholdList and lists that threshold's gift goods, one
 * row per gift. Each row reflects the gift's status and obtained flag. A tap on a selectable gift
 * marks it as the only obtained gift locally before the request map is posted, so the list shows
 * the choice without waiting for a reply. The threshold is read back from the arguments every time
 * the view is created.
 */
package com.bellavan.pinpianyi.view.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.ThresholdList;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the order-confirmation gift popup (SureFullGivePop): the gifts of one threshold.
 * Tapping a gift not yet chosen sends the choice on "sure_order_sel_fg" as the chooseGift request
 * map (topicId, ruleId, chooseGoodsIds), which SureOrderActivity passes to its presenter; the
 * tapped gift becomes the one obtained in this threshold, as in the cart's FullGivePop.
 */
public class SureOrderSelGiftFragment extends Fragment {
    /**
     * Bundle key shared by newInstance and onCreateView.
     */
    private static final String KEY_THRESHOLD = "thresholdList";

    ThresholdList mThreshold;

    /**
     * The threshold goes into the arguments rather than a constructor, so it is still there when
     * the system recreates the fragment.
     */
    public static Fragment newInstance(ThresholdList thresholdList) {
        SureOrderSelGiftFragment fragment = new SureOrderSelGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_THRESHOLD, thresholdList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sure_order_sel_gift, container, false);
        if (getArguments() != null) {
            mThreshold = getArguments().getParcelable(KEY_THRESHOLD);
        }
        TextView tv_remark = view.findViewById(R.id.tv_remark);
        RecyclerView rv_gift = view.findViewById(R.id.rv_gift);
        // Without a threshold the view is returned unbound, and the remark and list keep their
        // layout defaults.
        if (mThreshold == null) {
            return view;
        }
        // A null or empty remark hides the text view; setText still runs with the same value.
        tv_remark.setVisibility(TextUtils.isEmpty(mThreshold.remark) ? View.GONE : View.VISIBLE);
        tv_remark.setText(mThreshold.remark);
        rv_gift.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_gift.setAdapter(new BaseQuickAdapter<TopicGiftGoods, BaseViewHolder>(R.layout.layout_full_give_child2,
                mThreshold.topicGiftGoods == null ? new ArrayList<>() : mThreshold.topicGiftGoods) {
            @Override
            protected void convert(BaseViewHolder helper, TopicGiftGoods item) {
                ImageView iv_sel_info = helper.getView(R.id.iv_sel_info);
                ImageLoadUtils.loadNetImageGlide(item.imageUrl, (ImageView) helper.getView(R.id.iv_give_pic), R.drawable.ic_default_goods_pic);
                // The OK mark and gradient views of the shared row layout are always hidden on
                // this screen.
                helper.getView(R.id.iv_give_ok).setVisibility(View.GONE);
                helper.getView(R.id.tv_gradient).setVisibility(View.GONE);
                // Status 0 shows the finish mark and swaps the check box for another drawable. Any
                // other status shows a checked or unchecked box taken from giftGoodsObtain.
                if (item.giftGoodsStatus == 0) {
                    helper.getView(R.id.iv_give_finish).setVisibility(View.VISIBLE);
                    iv_sel_info.setImageResource(R.drawable.ysf_ic_bot_logistic_selector);
                } else {
                    helper.getView(R.id.iv_give_finish).setVisibility(View.GONE);
                    iv_sel_info.setImageResource(item.giftGoodsObtain ? R.drawable.ic_check_true : R.drawable.ic_check_false2);
                }
                helper.setText(R.id.tv_name, item.goodsName);
                helper.setText(R.id.tv_special, item.specification);
                helper.setText(R.id.tv_num, "x" + item.giftGoodsNum);
                helper.itemView.setOnClickListener(v -> {
                    // Taps on the gift already obtained, or on a status-0 gift, return early, so
                    // the same choice is never posted twice.
                    if (item.giftGoodsObtain || item.giftGoodsStatus == 0) {
                        return;
                    }
                    // Only the tapped gift's id goes into chooseGoodsIds, so each tap chooses
                    // exactly one gift for this threshold.
                    List<String> ids = new ArrayList<>();
                    ids.add(item.giftGoodsId);
                    Map<String, Object> param = new HashMap<>();
                    param.put("topicId", mThreshold.topicId);
                    param.put("ruleId", mThreshold.ruleId);
                    param.put("chooseGoodsIds", ids);
                    // The identity comparison sets obtained on the tapped item and clears it on
                    // all others. Tapping the third of three gifts leaves only the third checked.
                    for (TopicGiftGoods info : getData()) {
                        info.giftGoodsObtain = info == item;
                    }
                    notifyDataSetChanged();
                    // The map is posted only after the local selection is updated, so the list
                    // already shows the new choice when observers of this key receive it.
                    LiveDataBus.get().with("sure_order_sel_fg").postValue(param);
                });
            }
        });
        return view;
    }
}
