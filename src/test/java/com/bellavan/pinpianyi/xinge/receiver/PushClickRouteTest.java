package com.bellavan.pinpianyi.xinge.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.view.seckill.SecKillActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A clicked push notification reaches MyXGReceiver as the push service's broadcast and PushRoute opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushClickRouteTest {

    /**
     * Returns one named entry of the click payloads as the custom_content string.
     */
    private static String customContent(String name) throws Exception {
        try (InputStream in = PushClickRouteTest.class.getClassLoader().getResourceAsStream("data/push-click-route/push_clicks.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(name).toString();
        }
    }

    /** Sends the notification click the way the push service does and returns the last screen started. */
    private static Intent click(String name) throws Exception {
        // Built like the push service's feedback broadcast. The clicked action_type is what makes
        // the receiver treat it as a click.
        Intent broadcast = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(MyApplication.getContext().getPackageName())
                .putExtra("title", "拼便宜")
                .putExtra("action_type", XGPushClickedResult.NOTIFACTION_CLICKED_TYPE)
                .putExtra("custom_content", customContent(name));
        // The receiver runs on the main looper, and idle runs it along with the screens it starts.
        MyApplication.getContext().sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        // most recent first: the page itself, started after MainActivity
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void clickWithPathOpensThatScreen() throws Exception {
        Intent started = click("withPath");
        assertNotNull(started);
        assertEquals(OrderDetailActivityV1.class.getName(), started.getComponent().getClassName());
        // The order number in the payload becomes the orderNo extra.
        assertEquals("SO1001", started.getStringExtra("orderNo"));
    }

    @Test
    public void unknownPathOpensTheUpdateNotice() throws Exception {
        Intent started = click("unknownPath");
        assertNotNull(started);
        assertEquals(WebLoadActivity.class.getName(), started.getComponent().getClassName());
        // An unknown path falls back to the update notice, using the app's update URL.
        assertEquals(HttpConsManager.getInstance().getUpdataAppUrl(), started.getStringExtra("url"));
        assertEquals("温馨提示", started.getStringExtra("title"));
    }

    @Test
    public void routeThroughAScreensStartAcOpensThatScreen() throws Exception {
        Intent started = click("screenStartAc");
        assertNotNull(started);
        assertEquals(SecKillActivity.class.getName(), started.getComponent().getClassName());
        // The payload's start fields reach the screen as its extras.
        assertEquals("2024-05-01", started.getStringExtra("startDate"));
        assertEquals("10:00", started.getStringExtra("startTime"));
    }
}
