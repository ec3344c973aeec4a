/*
 * Runs AddEditClerkAccActivity against a backend built from data/clerk-account in both of its
 * modes. With no extra the screen is in add mode; with an "accManagerBean" extra it is in edit
 * mode. Each test waits for the listRole request and the role label, then fills the fields, taps
 * the commit button and waits for the add or edit request. It ends by checking that the activity
 * finishes and shows a success toast.
 */
package com.bellavan.pinpianyi.view.brand_distribution;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ClerkAccManagerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Clerk accounts: adding refuses an empty name or a wrong phone on the spot and sends a valid one
 * with the shop's first role; editing sends the id and the new name only.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditClerkAccActivityTest {

    @Test
    public void refusesEmptyNameAndBadPhoneThenAddsTheClerk() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/clerk-account").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // No intent extras are given, so the screen opens in add mode, which the commit label
            // confirms.
            AddEditClerkAccActivity activity = Robolectric.buildActivity(AddEditClerkAccActivity.class).setup().get();
            // The role list is requested on start; the label then shows "店员", the first role
            // served by the data.
            assertNotNull(backend.awaitRequest("/ppy-mall/shop/employee/listRole", 5000));
            TextView role = activity.findViewById(R.id.tv_role_info);
            assertTrue(idleUntil(() -> "店员".equals(role.getText().toString())));
            TextView commit = activity.findViewById(R.id.tv_manager_clerk_acc);
            assertEquals("确认新增", commit.getText().toString());

            // With the name still empty, the tap only shows a toast asking for a name.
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
            // The body must carry the name, the phone and R1, the id of the first role from the
            // role list.
            assertTrue(add.body, add.body.contains("李四") && add.body.contains("13800000002") && add.body.contains("R1"));
            // Finishing only follows a successful add, and the success toast is read after it.
            assertTrue(idleUntil(activity::isFinishing));
            assertEquals("新增员工成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void editingSendsOnlyTheNewName() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/clerk-account").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // as the clerk list hands it over (parsed from listEmployee)
            ClerkAccManagerBean clerk = JSON.parseObject("{\"id\":\"E5\",\"name\":\"王五\",\"phone\":\"13800000005\"}",
                    ClerkAccManagerBean.class);
            // Passing the bean under "accManagerBean" switches the screen to edit mode: the label
            // reads "确认修改" and the phone field is disabled.
            AddEditClerkAccActivity activity = Robolectric.buildActivity(AddEditClerkAccActivity.class,
                    new Intent().putExtra("accManagerBean", clerk)).setup().get();
            TextView commit = activity.findViewById(R.id.tv_manager_clerk_acc);
            assertEquals("确认修改", commit.getText().toString());
            EditText phone = activity.findViewById(R.id.et_phone);
            assertFalse(phone.isEnabled());
            assertNotNull(backend.awaitRequest("/ppy-mall/shop/employee/listRole", 5000));
            TextView role = activity.findViewById(R.id.tv_role_info);
            assertTrue(idleUntil(() -> "店员".equals(role.getText().toString())));

            ((EditText) activity.findViewById(R.id.et_name)).setText("王小五");
            commit.performClick();
            BackendStandIn.Request edit = backend.awaitRequest("/ppy-mall/shop/employee/editEmployee", 5000);
            assertNotNull(edit);
            // E5 and the new name must be present, while the unchanged phone 13800000005 must be
            // absent from the edit body.
            assertTrue(edit.body, edit.body.contains("E5") && edit.body.contains("王小五") && !edit.body.contains("13800000005"));
            assertTrue(idleUntil(activity::isFinishing));
            assertEquals("修改员工成功", ShadowToast.getTextOfLatestToast());
        }
    }

}
