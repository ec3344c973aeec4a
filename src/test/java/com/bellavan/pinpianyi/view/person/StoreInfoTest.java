/*
 * Exercises the store info screen against the data/store-info backend in three separate tests.
 * Each test first runs openLoaded, which waits for the user request and the served shop name. The
 * click helper taps a view, drains the main looper and returns the recorded started intent. Each
 * test then builds the next activity from that intent by hand.
 */
package com.bellavan.pinpianyi.view.person;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.bindwechat.BindWechatActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ClerkAccManagerActivity;
import com.bellavan.pinpianyi.view.person.PersonStoresInfoActivity;
import com.bellavan.pinpianyi.view.person.UpdataShopInfoActivity;
import com.bellavan.pinpianyi.wxapi.LoginWechatEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The store info screen (店铺资料) as the me tab opens it: edit the shop name and save it; open the clerk
 * accounts; open the WeChat binding list and bind the account WeChat hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    /**
     * Returns only once the served shop name is shown, so later taps act on a fully loaded screen.
     */
    private static PersonStoresInfoActivity openLoaded(BackendStandIn backend) throws Exception {
        PersonStoresInfoActivity activity = Robolectric.buildActivity(PersonStoresInfoActivity.class).setup().get();
        // Once this returns, the GET of the user info has reached the backend, which tests that
        // later wait for the same path rely on.
        assertNotNull(backend.awaitRequest("/ppy-mall/user", 5000));
        TextView name = activity.findViewById(R.id.tv_shop_name);
        assertTrue(idleUntil(() -> "I8 Shop".contentEquals(name.getText())));
        return activity;
    }

    /**
     * Returns null when the tap starts no activity, so a caller's getComponent call would then
     * throw.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs any work the click posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void editTheShopNameAndSave() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/store-info").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PersonStoresInfoActivity activity = openLoaded(backend);

            Intent edit = click(activity, R.id.ll_shop_name);
            assertEquals(UpdataShopInfoActivity.class.getName(), edit.getComponent().getClassName());
            UpdataShopInfoActivity editor = Robolectric.buildActivity(UpdataShopInfoActivity.class, edit).setup().get();
            EditText content = editor.findViewById(R.id.et_content);
            assertEquals("I8 Shop", content.getText().toString());
            // Blank spaces alone are refused with a toast, and the editor stays open.
            content.setText("  ");
            editor.findViewById(R.id.tv_right).performClick();
            assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
            content.setText("I8 Corner");
            editor.findViewById(R.id.tv_right).performClick();
            // A valid name finishes the editor; the save request is sent only once the store
            // screen receives the result.
            assertTrue(editor.isFinishing());

            // Clearing the requests first keeps the awaited "/ppy-mall/user" request from matching
            // the earlier GET, so it must be the PUT.
            backend.clearRequests();
            // Robolectric does not pass results between activities built separately, so the
            // editor's result code and intent are handed over here.
            shadowOf(activity).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            BackendStandIn.Request put = backend.awaitRequest("/ppy-mall/user", 5000);
            assertEquals("PUT", put.method);
            // Passing the body as the message makes a failure print what was actually sent.
            assertTrue(put.body, put.body.contains("I8 Corner"));
            assertTrue(idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    @Test
    public void clerkAccountsListTheShopsEmployees() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/store-info").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PersonStoresInfoActivity activity = openLoaded(backend);
            // The employee count shown comes from the store info served at load, before the clerk
            // list is opened.
            assertEquals("员工2名", ((TextView) activity.findViewById(R.id.tv_shop_employ)).getText().toString());

            Intent clerks = click(activity, R.id.ll_shop_employ);
            assertEquals(ClerkAccManagerActivity.class.getName(), clerks.getComponent().getClassName());
            ClerkAccManagerActivity list = Robolectric.buildActivity(ClerkAccManagerActivity.class, clerks).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/shop/employee/listEmployee", 5000));
            RecyclerView rows = list.findViewById(R.id.rv_list);
            // The row count is two, matching the count shown on the store screen.
            assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        }
    }

    @Test
    public void bindTheWechatAccountFromTheBindingList() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/store-info").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PersonStoresInfoActivity activity = openLoaded(backend);

            Intent bindList = click(activity, R.id.tv_bind_user);
            assertEquals(BindWechatActivity.class.getName(), bindList.getComponent().getClassName());
            BindWechatActivity binding = Robolectric.buildActivity(BindWechatActivity.class, bindList).setup().get();
            RecyclerView accounts = binding.findViewById(R.id.rv_wechat_users);
            assertTrue(idleUntil(() -> accounts.getAdapter().getItemCount() == 1));

            // With WeChat absent, the tap only shows a toast, so the sign-in answer is simulated
            // through the EventBus instead.
            binding.findViewById(R.id.btn_bind).performClick(); // WeChat is not on this device
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
            // Clearing first means the reload checks below only see requests made after the bind.
            backend.clearRequests();
            EventBus.getDefault().post(new LoginWechatEvent("wx-code-8")); // what WeChat hands back after sign-in
            BackendStandIn.Request bind = backend.awaitRequest("/ppy-mall/user/account/weChatCodeAndAccountBindAfterLogin", 5000);
            assertTrue(bind.body, bind.body.contains("\"code\":\"wx-code-8\""));
            // lastRequest returns null until a matching request arrives, so each wait ends once
            // that screen reloads.
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/user/account/getBindWeChatList") != null)); // the list reloads
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/user") != null)); // and so does the store info underneath
        }
    }
}
