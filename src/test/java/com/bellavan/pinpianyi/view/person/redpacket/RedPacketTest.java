/*
 * Opens my red packets with the extras the me tab uses, against the data/red-packet backend. It
 * checks the first fragment's list, and then a redeem through its input, which puts a new packet
 * at position 0. Last it taps "use now" on the packet that was pushed to position 1 and follows
 * the recorded intent to the goods page. The item helper lays the list out before each lookup so
 * view holders exist.
 */
package com.bellavan.pinpianyi.view.person.redpacket;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.person.redpacket.RedTogetherPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * My red packets (as the me tab opens it): the served list, redeeming a code adds the packet on top, and
 * "use now" on a packet for some goods opens the goods usable with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Without a layout pass the RecyclerView has bound no holders, and
     * findViewHolderForAdapterPosition returns null, which would make itemView throw.
     */
    private static View item(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listRedeemAndGoodsForAPacket() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/red-packet").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyRedPacketActivity.class)
                    .putExtra("resourceType", "0").putExtra("resourceId", "1-20001-button:my_redpacket");
            MyRedPacketActivity activity = Robolectric.buildActivity(MyRedPacketActivity.class, intent).setup().get();

            assertNotNull(backend.awaitRequest("/ppy-mall/user/redpacket/redPacketList", 5000));
            // Fragment index 0 is taken as the not-used tab, so its ordering in the fragment
            // manager matters.
            Fragment notUsedTab = activity.getSupportFragmentManager().getFragments().get(0); // "未使用"
            View tab = notUsedTab.getView();
            RecyclerView packets = tab.findViewById(R.id.m_recycle_view);
            assertTrue(idleUntil(() -> packets.getAdapter().getItemCount() == 1));
            assertEquals("Snack packet", ((TextView) item(packets, 0).findViewById(R.id.tv_name)).getText().toString());

            ((EditText) tab.findViewById(R.id.et_red_packet_input)).setText(" CODE88 ");
            tab.findViewById(R.id.btn_red_packet_redeem).performClick();
            String sent = backend.awaitRequest("/ppy-mall/user/redpacket/exchange", 5000).body;
            // The input had spaces around the code; the request carries it trimmed.
            assertTrue(sent, sent.contains("\"exchangeCode\":\"CODE88\""));
            assertTrue(idleUntil(() -> packets.getAdapter().getItemCount() == 2));
            // The redeemed packet is inserted at position 0, so the earlier "Snack packet" moves
            // to position 1.
            assertEquals("Code packet", ((TextView) item(packets, 0).findViewById(R.id.tv_name)).getText().toString());

            // Position 1 is now the original packet, whose id "RP1" is what the goods page
            // receives.
            item(packets, 1).findViewById(R.id.tv_btn_use).performClick();
            Intent goods = shadowOf(activity).getNextStartedActivity();
            assertEquals(RedTogetherPageActivity.class.getName(), goods.getComponent().getClassName());
            assertEquals("RP1", goods.getStringExtra("redPacketId"));
            RedTogetherPageActivity goodsPage = Robolectric.buildActivity(RedTogetherPageActivity.class, goods).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/redpacket/searchGoods", 5000));
            RecyclerView goodsList = goodsPage.findViewById(R.id.m_recycle_view);
            // The goods page builds its own list from the search request, so it is counted only
            // after that request and a wait.
            assertTrue(idleUntil(() -> goodsList.getAdapter().getItemCount() == 2));
        }
    }
}
