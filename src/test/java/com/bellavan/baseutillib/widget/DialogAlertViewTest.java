/*
 * Drives the base library's confirm dialogs in a Robolectric activity and clicks their buttons.
 * DialogAlertView is set up through builder(), given a title, a message and two buttons with
 * listeners, then shown. The test reaches the shown dialog through ShadowDialog.getLatestDialog
 * and finds the buttons by their layout ids. CommonDialog with only a message is checked to show a
 * single confirm button.
 */
package com.bellavan.baseutillib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.bellavan.baseutillib.R;
import com.bellavan.baseutillib.widget.dialog.CommonDialog;
import com.bellavan.baseutillib.widget.dialog.DialogAlertView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirm dialogs (remove goods, cancel order, log in again): each button runs its own action and
 * closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogAlertViewTest {

    /**
     * A started activity serves as the owner of the dialogs; JUnit builds a fresh test instance,
     * and so a fresh activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buttonsCallTheirListenerAndClose() {
        // Each listener appends its name here, so the list shows which listeners ran and how
        // often.
        final List<String> clicks = new ArrayList<>();
        new DialogAlertView(activity).builder()
                .setTitle("移除商品")
                .setMsg("确定要移除该商品吗？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks.add("negative");
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks.add("positive");
                    }
                }).show();
        // The latest dialog Robolectric recorded as shown is the one just built.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button positive = dialog.findViewById(R.id.btn_alert_pos);
        assertEquals("确定", positive.getText().toString());
        // Clicking the positive button must run only its own listener, exactly once, and dismiss
        // the dialog; the negative listener stays uncalled.
        positive.performClick();
        assertEquals(1, clicks.size());
        assertEquals("positive", clicks.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutButtonsASingleConfirmCloses() {
        new CommonDialog(activity).builder().setMsg("本场限时抢购已结束").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no negative button set, btn_alert_neg is hidden while btn_alert_pos shows, and
        // clicking it closes the dialog even though no listener was given.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_alert_neg).getVisibility());
        Button positive = dialog.findViewById(R.id.btn_alert_pos);
        assertEquals(View.VISIBLE, positive.getVisibility());
        positive.performClick();
        assertFalse(dialog.isShowing());
    }
}
