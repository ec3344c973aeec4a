/*
 * Binds one row of the rebate adapter first to goods carrying one rebate tag and then to goods
 * with none. The tag container's child count must follow the goods bound: one, then zero.
 */
package com.bellavan.pinpianyi.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The rebate goods rows: each row shows the rebate tags of its own goods. */
@RunWith(RobolectricTestRunner.class)
public class RebateAdapterTest {

    @Test
    public void aRowReusedForGoodsWithoutTagsShowsNoTags() {
        NewGoodsList tagged = new NewGoodsList();
        tagged.goodsName = "冰红茶500ml";
        // ActivityInfoVOListBean is an inner class, so each tag is created through its owning
        // goods object.
        NewGoodsList.ActivityInfoVOListBean tag = tagged.new ActivityInfoVOListBean();
        tag.activityTag = "满100返5";
        tagged.activityInfoVOList = new ArrayList<>(Collections.singletonList(tag));
        // The second goods sets no tag list at all, the case the reused row must handle.
        NewGoodsList plain = new NewGoodsList();
        plain.goodsName = "绿茶500ml";

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        RebateAdapter adapter = new RebateAdapter(new ArrayList<>(Arrays.asList(tagged, plain)));
        list.setAdapter(adapter);
        // The adapter's callbacks are called directly with a single holder, so both binds hit the
        // same views, as when a row scrolls off and is reused.
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        LinearLayout tags = row.getView(R.id.ll_rebate_return_cash);
        assertEquals(1, tags.getChildCount());

        adapter.onBindViewHolder(row, 1); // the same row now shows the goods without tags
        assertEquals(0, tags.getChildCount());
    }
}
