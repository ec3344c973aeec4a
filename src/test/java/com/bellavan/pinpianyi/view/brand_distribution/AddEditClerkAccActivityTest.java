package com.bellavan.pinpianyi.view.brand_distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a clerk account: an empty name or a wrong phone is refused on the spot; a valid one is
 * sent with the shop's first role and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditClerkAccActivityTest {

    @Test
    public void refusesEmptyNameAndBadPhoneThenAddsTheClerk() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/screens9/clerk").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            AddEditClerkAccActivity activity = Robolectric.buildActivity(AddEditClerkAccActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/shop/employee/listRole", 5000));
            TextView role = activity.findViewById(R.id.tv_role_info);
            idleUntil(() -> "店员".equals(role.getText().toString()));
            TextView commit = activity.findViewById(R.id.tv_manager_clerk_acc);
            assertEquals("确认新增", commit.getText().toString());

            commit.performClick();
            assertEquals("请输入员工姓名", ShadowToast.getTextOfLatestToast());

            ((EditText) activity.findViewById(R.id.et_name)).setText("李四");
            ((EditText) activity.findViewById(R.id.et_phone)).setText("1380000");
            commit.performClick();
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
            assertTrue(backend.requests("/ppy-mall/shop/employee/addEmployee").isEmpty());

            ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000002");
            commit.performClick();
            BackendStandIn.Request add = backend.awaitRequest("/ppy-mall/shop/employee/addEmployee", 5000);
            assertNotNull(add);
            assertTrue(add.body, add.body.contains("李四") && add.body.contains("13800000002") && add.body.contains("R1"));
            idleUntil(activity::isFinishing);
            assertEquals("新增员工成功", ShadowToast.getTextOfLatestToast());
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
