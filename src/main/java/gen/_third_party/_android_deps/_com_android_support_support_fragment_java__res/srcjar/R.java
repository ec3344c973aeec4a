package gen._third_party._android_deps._com_android_support_support_fragment_java__res.srcjar;

public final class R {

    private static boolean sResourcesDidLoad;

    public static void onResourcesLoaded(int p) {
        if (sResourcesDidLoad) {
            return;
        }
        sResourcesDidLoad = true;
        // Moves the ids from the default 0x7f package id to the given one.
        p = (p ^ 0x7f) << 24;
        R.anim.onResourcesLoaded(p);
        R.animator.onResourcesLoaded(p);
        R.array.onResourcesLoaded(p);
        R.attr.onResourcesLoaded(p);
        R.bool.onResourcesLoaded(p);
        R.color.onResourcesLoaded(p);
        R.dimen.onResourcesLoaded(p);
        R.drawable.onResourcesLoaded(p);
        R.font.onResourcesLoaded(p);
        R.fraction.onResourcesLoaded(p);
        R.id.onResourcesLoaded(p);
        R.integer.onResourcesLoaded(p);
        R.interpolator.onResourcesLoaded(p);
        R.layout.onResourcesLoaded(p);
        R.menu.onResourcesLoaded(p);
        R.mipmap.onResourcesLoaded(p);
        R.plurals.onResourcesLoaded(p);
        R.raw.onResourcesLoaded(p);
        R.string.onResourcesLoaded(p);
        R.style.onResourcesLoaded(p);
        R.styleable.onResourcesLoaded(p);
        R.transition.onResourcesLoaded(p);
        R.xml.onResourcesLoaded(p);
    }

    public static class anim {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class animator {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class array {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class attr {
        public static int font = 2130968577;
        public static int fontProviderAuthority = 2130968578;
        public static int fontProviderCerts = 2130968579;
        public static int fontProviderFetchStrategy = 2130968580;
        public static int fontProviderFetchTimeout = 2130968581;
        public static int fontProviderPackage = 2130968582;
        public static int fontProviderQuery = 2130968583;
        public static int fontStyle = 2130968584;
        public static int fontWeight = 2130968585;

        private static void onResourcesLoaded(int p) {
            attr.font ^= p;
            attr.fontProviderAuthority ^= p;
            attr.fontProviderCerts ^= p;
            attr.fontProviderFetchStrategy ^= p;
            attr.fontProviderFetchTimeout ^= p;
            attr.fontProviderPackage ^= p;
            attr.fontProviderQuery ^= p;
            attr.fontStyle ^= p;
            attr.fontWeight ^= p;
        }
    }

    public static class bool {
        public static int abc_action_bar_embed_tabs = 2131034113;

        private static void onResourcesLoaded(int p) {
            bool.abc_action_bar_embed_tabs ^= p;
        }
    }

    public static class color {
        public static int notification_action_color_filter = 2131099649;
        public static int notification_icon_bg_color = 2131099650;
        public static int ripple_material_light = 2131099651;
        public static int secondary_text_default_material_light = 2131099652;

        private static void onResourcesLoaded(int p) {
            color.notification_action_color_filter ^= p;
            color.notification_icon_bg_color ^= p;
            color.ripple_material_light ^= p;
            color.secondary_text_default_material_light ^= p;
        }
    }

    public static class dimen {
        public static int compat_button_inset_horizontal_material = 2131230721;
        public static int compat_button_inset_vertical_material = 2131230722;
        public static int compat_button_padding_horizontal_material = 2131230723;
        public static int compat_button_padding_vertical_material = 2131230724;
        public static int compat_control_corner_material = 2131230725;
        public static int notification_action_icon_size = 2131230726;
        public static int notification_action_text_size = 2131230727;
        public static int notification_big_circle_margin = 2131230728;
        public static int notification_content_margin_start = 2131230729;
        public static int notification_large_icon_height = 2131230730;
        public static int notification_large_icon_width = 2131230731;
        public static int notification_main_column_padding_top = 2131230732;
        public static int notification_media_narrow_margin = 2131230733;
        public static int notification_right_icon_size = 2131230734;
        public static int notification_right_side_padding_top = 2131230735;
        public static int notification_small_icon_background_padding = 2131230736;
        public static int notification_small_icon_size_as_large = 2131230737;
        public static int notification_subtext_size = 2131230738;
        public static int notification_top_pad = 2131230739;
        public static int notification_top_pad_large_text = 2131230740;

        private static void onResourcesLoaded(int p) {
            dimen.compat_button_inset_horizontal_material ^= p;
            dimen.compat_button_inset_vertical_material ^= p;
            dimen.compat_button_padding_horizontal_material ^= p;
            dimen.compat_button_padding_vertical_material ^= p;
            dimen.compat_control_corner_material ^= p;
            dimen.notification_action_icon_size ^= p;
            dimen.notification_action_text_size ^= p;
            dimen.notification_big_circle_margin ^= p;
            dimen.notification_content_margin_start ^= p;
            dimen.notification_large_icon_height ^= p;
            dimen.notification_large_icon_width ^= p;
            dimen.notification_main_column_padding_top ^= p;
            dimen.notification_media_narrow_margin ^= p;
            dimen.notification_right_icon_size ^= p;
            dimen.notification_right_side_padding_top ^= p;
            dimen.notification_small_icon_background_padding ^= p;
            dimen.notification_small_icon_size_as_large ^= p;
            dimen.notification_subtext_size ^= p;
            dimen.notification_top_pad ^= p;
            dimen.notification_top_pad_large_text ^= p;
        }
    }

    public static class drawable {
        public static int notification_action_background = 2131296257;
        public static int notification_bg = 2131296258;
        public static int notification_bg_low = 2131296259;
        public static int notification_bg_low_normal = 2131296260;
        public static int notification_bg_low_pressed = 2131296261;
        public static int notification_bg_normal = 2131296262;
        public static int notification_bg_normal_pressed = 2131296263;
        public static int notification_icon_background = 2131296264;
        public static int notification_template_icon_bg = 2131296265;
        public static int notification_template_icon_low_bg = 2131296266;
        public static int notification_tile_bg = 2131296267;
        public static int notify_panel_notification_icon_bg = 2131296268;

        private static void onResourcesLoaded(int p) {
            drawable.notification_action_background ^= p;
            drawable.notification_bg ^= p;
            drawable.notification_bg_low ^= p;
            drawable.notification_bg_low_normal ^= p;
            drawable.notification_bg_low_pressed ^= p;
            drawable.notification_bg_normal ^= p;
            drawable.notification_bg_normal_pressed ^= p;
            drawable.notification_icon_background ^= p;
            drawable.notification_template_icon_bg ^= p;
            drawable.notification_template_icon_low_bg ^= p;
            drawable.notification_tile_bg ^= p;
            drawable.notify_panel_notification_icon_bg ^= p;
        }
    }

    public static class font {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class fraction {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class id {
        public static int action_container = 2131492865;
        public static int action_divider = 2131492866;
        public static int action_image = 2131492867;
        public static int action_text = 2131492868;
        public static int actions = 2131492869;
        public static int async = 2131492870;
        public static int blocking = 2131492871;
        public static int chronometer = 2131492872;
        public static int forever = 2131492873;
        public static int icon = 2131492874;
        public static int icon_group = 2131492875;
        public static int info = 2131492876;
        public static int italic = 2131492877;
        public static int line1 = 2131492878;
        public static int line3 = 2131492879;
        public static int normal = 2131492880;
        public static int notification_background = 2131492881;
        public static int notification_main_column = 2131492882;
        public static int notification_main_column_container = 2131492883;
        public static int right_icon = 2131492884;
        public static int right_side = 2131492885;
        public static int tag_transition_group = 2131492886;
        public static int text = 2131492887;
        public static int text2 = 2131492888;
        public static int time = 2131492889;
        public static int title = 2131492890;

        private static void onResourcesLoaded(int p) {
            id.action_container ^= p;
            id.action_divider ^= p;
            id.action_image ^= p;
            id.action_text ^= p;
            id.actions ^= p;
            id.async ^= p;
            id.blocking ^= p;
            id.chronometer ^= p;
            id.forever ^= p;
            id.icon ^= p;
            id.icon_group ^= p;
            id.info ^= p;
            id.italic ^= p;
            id.line1 ^= p;
            id.line3 ^= p;
            id.normal ^= p;
            id.notification_background ^= p;
            id.notification_main_column ^= p;
            id.notification_main_column_container ^= p;
            id.right_icon ^= p;
            id.right_side ^= p;
            id.tag_transition_group ^= p;
            id.text ^= p;
            id.text2 ^= p;
            id.time ^= p;
            id.title ^= p;
        }
    }

    public static class integer {
        public static int status_bar_notification_info_maxnum = 2131558401;

        private static void onResourcesLoaded(int p) {
            integer.status_bar_notification_info_maxnum ^= p;
        }
    }

    public static class interpolator {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class layout {
        public static int notification_action = 2131689473;
        public static int notification_action_tombstone = 2131689474;
        public static int notification_template_custom_big = 2131689475;
        public static int notification_template_icon_group = 2131689476;
        public static int notification_template_part_chronometer = 2131689477;
        public static int notification_template_part_time = 2131689478;

        private static void onResourcesLoaded(int p) {
            layout.notification_action ^= p;
            layout.notification_action_tombstone ^= p;
            layout.notification_template_custom_big ^= p;
            layout.notification_template_icon_group ^= p;
            layout.notification_template_part_chronometer ^= p;
            layout.notification_template_part_time ^= p;
        }
    }

    public static class menu {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class mipmap {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class plurals {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class raw {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class string {
        public static int status_bar_notification_info_overflow = 2132082689;

        private static void onResourcesLoaded(int p) {
            string.status_bar_notification_info_overflow ^= p;
        }
    }

    public static class style {
        public static int TextAppearance_Compat_Notification = 2132148225;
        public static int TextAppearance_Compat_Notification_Info = 2132148226;
        public static int TextAppearance_Compat_Notification_Line2 = 2132148227;
        public static int TextAppearance_Compat_Notification_Time = 2132148228;
        public static int TextAppearance_Compat_Notification_Title = 2132148229;
        public static int Widget_Compat_NotificationActionContainer = 2132148230;
        public static int Widget_Compat_NotificationActionText = 2132148231;

        private static void onResourcesLoaded(int p) {
            style.TextAppearance_Compat_Notification ^= p;
            style.TextAppearance_Compat_Notification_Info ^= p;
            style.TextAppearance_Compat_Notification_Line2 ^= p;
            style.TextAppearance_Compat_Notification_Time ^= p;
            style.TextAppearance_Compat_Notification_Title ^= p;
            style.Widget_Compat_NotificationActionContainer ^= p;
            style.Widget_Compat_NotificationActionText ^= p;
        }
    }

    public static class styleable {
        public static int[] FontFamily = {2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583};
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968577, 2130968584, 2130968585};
        public static int FontFamilyFont_font = 3;
        public static int FontFamilyFont_fontStyle = 4;
        public static int FontFamilyFont_fontWeight = 5;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;

        private static void onResourcesLoaded(int p) {
            for (int i = 0; i < styleable.FontFamily.length; i++) {
                styleable.FontFamily[i] = styleable.FontFamily[i] ^ p;
            }
            // The first three entries are framework attributes and keep their ids.
            for (int i = 3; i < styleable.FontFamilyFont.length; i++) {
                styleable.FontFamilyFont[i] = styleable.FontFamilyFont[i] ^ p;
            }
        }
    }

    public static class transition {
        private static void onResourcesLoaded(int p) {
        }
    }

    public static class xml {
        private static void onResourcesLoaded(int p) {
        }
    }
}
