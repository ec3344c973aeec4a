/*
 * Checks that a red packet row bound in a RecyclerView writes an exposure row into the burying
 * database, and that tearing the activity down closes that row. The test builds an activity and
 * puts one RedPacket into a list through MyRedPacketAdapter. It idles the main looper and reads
 * the latest row for event id 20002. After a short sleep it pauses, stops and destroys the
 * activity, idles again, and reads the row once more to compare its end and start times.
 */
package com.alromex.burying;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alromex.burying.bean.BuryingEntity;
import com.alromex.burying.bean.BuryingStatus;
import com.alromex.burying.db.BuryingDataBase;
import com.alromex.burying.db.BuryingDbExecutor;
import com.bellavan.pinpianyi.adapter.MyRedPacketAdapter;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A red packet row shown on screen is recorded as an exposure of the page; leaving the screen ends it. */
@RunWith(RobolectricTestRunner.class)
public class ExposureRecordTest {

    /**
     * Fetches the newest row stored for event id 20002 by running the DAO query through
     * BuryingDbExecutor.submit and returning its result.
     */
    private static BuryingEntity exposureRow() {
        return BuryingDbExecutor.INSTANCE.submit(null,
                () -> BuryingDataBase.Companion.getInstance().buryingDao().getBuryLastEntityByEventId(20002));
    }

    @Test
    public void shownRowIsRecordedAsExposureAndEndedWhenLeft() throws Exception {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        RedPacket packet = new RedPacket();
        packet.packetId = "p-1";
        packet.packetAmount = 500;
        List<RedPacket> data = new ArrayList<>();
        data.add(packet);
        RecyclerView list = new RecyclerView(page.get());
        list.setLayoutManager(new LinearLayoutManager(page.get()));
        list.setAdapter(new MyRedPacketAdapter(0, "", data, ""));
        page.get().setContentView(list);
        // Runs the queued main-thread work so the list has measured, laid out and bound its row
        // before the database is read.
        shadowOf(Looper.getMainLooper()).idle();

        BuryingEntity shown = exposureRow();
        assertNotNull(shown);
        assertTrue(shown.getBuryingType() == BuryingStatus.PARENT_EXPOSURE.getValue());
        assertTrue(shown.getExtend().contains("p-1"));

        // The 20 ms pause puts a gap between start and end, so the after() check on the two
        // timestamps can pass even at millisecond clock precision.
        Thread.sleep(20);
        page.pause().stop().destroy();
        // Lets work posted during teardown run before the row is read again.
        shadowOf(Looper.getMainLooper()).idle();
        BuryingEntity ended = exposureRow();
        assertTrue(ended.getEnd_time().after(ended.getStart_time()));
    }
}
