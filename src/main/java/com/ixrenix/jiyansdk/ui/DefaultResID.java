package com.ixrenix.jiyansdk.ui;

import android.content.Context;

import com.ixrenix.jiyansdk.AuthHelper;

/**
 * The login screen's resources, looked up by name in the host app (so the host may restyle them):
 * ResID R_&lt;type&gt;_&lt;name&gt; is the resource &lt;type&gt;/&lt;name&gt;.
 */
public class DefaultResID {

    public enum ResID {
        R_anim_alpha_out,
        R_id_background_image, R_id_background_view, R_id_close_button, R_id_ctrl_container, R_id_custom_view,
        R_id_dialog_back_image, R_id_dialog_background, R_id_login_image, R_id_nav_bar, R_id_nav_bar_title,
        R_id_one_click_button, R_id_phone_number_text, R_id_privacy_check_button, R_id_privacy_clause,
        R_id_privacy_text, R_id_slogan_text, R_id_switch_account_button,
        R_layout_logindialog_landscape, R_layout_logindialog_landscape_lr, R_layout_logindialog_portrait,
        R_layout_loginfullscreen_landscape, R_layout_loginfullscreen_landscape_lr, R_layout_loginfullscreen_portrait
    }

    /** the resource id, 0 when the host has no such resource */
    public static int getID(ResID id) {
        Context context = AuthHelper.getContext();
        if (context == null) {
            return 0;
        }
        String n = id.name().substring(2);
        int cut = n.indexOf('_');
        return context.getResources().getIdentifier(n.substring(cut + 1), n.substring(0, cut), context.getPackageName());
    }
}
