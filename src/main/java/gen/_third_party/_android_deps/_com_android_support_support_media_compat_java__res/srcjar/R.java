package gen._third_party._android_deps._com_android_support_support_media_compat_java__res.srcjar;

public final class R {
    private static boolean sResourcesDidLoad;

    public static class anim {
    }

    public static class animator {
    }

    public static class array {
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
    }

    public static class bool {
        public static int abc_action_bar_embed_tabs = 2131034113;
    }

    public static class color {
        public static int notification_action_color_filter = 2131099649;
        public static int notification_icon_bg_color = 2131099650;
        public static int notification_material_background_media_default_color = 2131099651;
        public static int primary_text_default_material_dark = 2131099652;
        public static int ripple_material_light = 2131099653;
        public static int secondary_text_default_material_dark = 2131099654;
        public static int secondary_text_default_material_light = 2131099655;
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
    }

    public static class font {
    }

    public static class fraction {
    }

    public static class id {
        public static int action0 = 2131492865;
        public static int action_container = 2131492866;
        public static int action_divider = 2131492867;
        public static int action_image = 2131492868;
        public static int action_text = 2131492869;
        public static int actions = 2131492870;
        public static int async = 2131492871;
        public static int blocking = 2131492872;
        public static int cancel_action = 2131492873;
        public static int chronometer = 2131492874;
        public static int end_padder = 2131492875;
        public static int forever = 2131492876;
        public static int icon = 2131492877;
        public static int icon_group = 2131492878;
        public static int info = 2131492879;
        public static int italic = 2131492880;
        public static int line1 = 2131492881;
        public static int line3 = 2131492882;
        public static int media_actions = 2131492883;
        public static int normal = 2131492884;
        public static int notification_background = 2131492885;
        public static int notification_main_column = 2131492886;
        public static int notification_main_column_container = 2131492887;
        public static int right_icon = 2131492888;
        public static int right_side = 2131492889;
        public static int status_bar_latest_event_content = 2131492890;
        public static int tag_transition_group = 2131492891;
        public static int text = 2131492892;
        public static int text2 = 2131492893;
        public static int time = 2131492894;
        public static int title = 2131492895;
    }

    public static class integer {
        public static int cancel_button_image_alpha = 2131558401;
        public static int status_bar_notification_info_maxnum = 2131558402;
    }

    public static class interpolator {
    }

    public static class layout {
        public static int notification_action = 2131689473;
        public static int notification_action_tombstone = 2131689474;
        public static int notification_media_action = 2131689475;
        public static int notification_media_cancel_action = 2131689476;
        public static int notification_template_big_media = 2131689477;
        public static int notification_template_big_media_custom = 2131689478;
        public static int notification_template_big_media_narrow = 2131689479;
        public static int notification_template_big_media_narrow_custom = 2131689480;
        public static int notification_template_custom_big = 2131689481;
        public static int notification_template_icon_group = 2131689482;
        public static int notification_template_lines_media = 2131689483;
        public static int notification_template_media = 2131689484;
        public static int notification_template_media_custom = 2131689485;
        public static int notification_template_part_chronometer = 2131689486;
        public static int notification_template_part_time = 2131689487;
    }

    public static class menu {
    }

    public static class mipmap {
    }

    public static class plurals {
    }

    public static class raw {
    }

    public static class string {
        public static int status_bar_notification_info_overflow = 2132082689;
    }

    public static class style {
        public static int TextAppearance_Compat_Notification = 2132148225;
        public static int TextAppearance_Compat_Notification_Info = 2132148226;
        public static int TextAppearance_Compat_Notification_Info_Media = 2132148227;
        public static int TextAppearance_Compat_Notification_Line2 = 2132148228;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2132148229;
        public static int TextAppearance_Compat_Notification_Media = 2132148230;
        public static int TextAppearance_Compat_Notification_Time = 2132148231;
        public static int TextAppearance_Compat_Notification_Time_Media = 2132148232;
        public static int TextAppearance_Compat_Notification_Title = 2132148233;
        public static int TextAppearance_Compat_Notification_Title_Media = 2132148234;
        public static int Widget_Compat_NotificationActionContainer = 2132148235;
        public static int Widget_Compat_NotificationActionText = 2132148236;
    }

    public static class styleable {
        public static int[] FontFamily = {2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_font = 3;
        public static int FontFamilyFont_fontStyle = 4;
        public static int FontFamilyFont_fontWeight = 5;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968577, 2130968584, 2130968585};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
    }

    public static class transition {
    }

    public static class xml {
    }

    public static void onResourcesLoaded(int resourcePackageId) {
        if (!sResourcesDidLoad) {
            sResourcesDidLoad = true;
            int packageIdTransform = (resourcePackageId ^ 127) << 24;
            onResourcesLoadedAnim(packageIdTransform);
            onResourcesLoadedAnimator(packageIdTransform);
            onResourcesLoadedArray(packageIdTransform);
            onResourcesLoadedAttr(packageIdTransform);
            onResourcesLoadedBool(packageIdTransform);
            onResourcesLoadedColor(packageIdTransform);
            onResourcesLoadedDimen(packageIdTransform);
            onResourcesLoadedDrawable(packageIdTransform);
            onResourcesLoadedFont(packageIdTransform);
            onResourcesLoadedFraction(packageIdTransform);
            onResourcesLoadedId(packageIdTransform);
            onResourcesLoadedInteger(packageIdTransform);
            onResourcesLoadedInterpolator(packageIdTransform);
            onResourcesLoadedLayout(packageIdTransform);
            onResourcesLoadedMenu(packageIdTransform);
            onResourcesLoadedMipmap(packageIdTransform);
            onResourcesLoadedPlurals(packageIdTransform);
            onResourcesLoadedRaw(packageIdTransform);
            onResourcesLoadedString(packageIdTransform);
            onResourcesLoadedStyle(packageIdTransform);
            onResourcesLoadedStyleable(packageIdTransform);
            for (int i = 0; i < styleable.FontFamily.length; i++) {
                styleable.FontFamily[i] = styleable.FontFamily[i] ^ packageIdTransform;
            }
            // The first three FontFamilyFont entries are framework attributes and keep their ids.
            for (int i2 = 3; i2 < styleable.FontFamilyFont.length; i2++) {
                styleable.FontFamilyFont[i2] = styleable.FontFamilyFont[i2] ^ packageIdTransform;
            }
            onResourcesLoadedTransition(packageIdTransform);
            onResourcesLoadedXml(packageIdTransform);
        }
    }

    private static void onResourcesLoadedAnim(int packageIdTransform) {
    }

    private static void onResourcesLoadedAnimator(int packageIdTransform) {
    }

    private static void onResourcesLoadedArray(int packageIdTransform) {
    }

    private static void onResourcesLoadedAttr(int packageIdTransform) {
        attr.font = packageIdTransform ^ attr.font;
        attr.fontProviderAuthority = packageIdTransform ^ attr.fontProviderAuthority;
        attr.fontProviderCerts = packageIdTransform ^ attr.fontProviderCerts;
        attr.fontProviderFetchStrategy = packageIdTransform ^ attr.fontProviderFetchStrategy;
        attr.fontProviderFetchTimeout = packageIdTransform ^ attr.fontProviderFetchTimeout;
        attr.fontProviderPackage = packageIdTransform ^ attr.fontProviderPackage;
        attr.fontProviderQuery = packageIdTransform ^ attr.fontProviderQuery;
        attr.fontStyle = packageIdTransform ^ attr.fontStyle;
        attr.fontWeight = packageIdTransform ^ attr.fontWeight;
    }

    private static void onResourcesLoadedBool(int packageIdTransform) {
        bool.abc_action_bar_embed_tabs = packageIdTransform ^ bool.abc_action_bar_embed_tabs;
    }

    private static void onResourcesLoadedColor(int packageIdTransform) {
        color.notification_action_color_filter = packageIdTransform ^ color.notification_action_color_filter;
        color.notification_icon_bg_color = packageIdTransform ^ color.notification_icon_bg_color;
        color.notification_material_background_media_default_color = packageIdTransform ^ color.notification_material_background_media_default_color;
        color.primary_text_default_material_dark = packageIdTransform ^ color.primary_text_default_material_dark;
        color.ripple_material_light = packageIdTransform ^ color.ripple_material_light;
        color.secondary_text_default_material_dark = packageIdTransform ^ color.secondary_text_default_material_dark;
        color.secondary_text_default_material_light = packageIdTransform ^ color.secondary_text_default_material_light;
    }

    private static void onResourcesLoadedDimen(int packageIdTransform) {
        dimen.compat_button_inset_horizontal_material = packageIdTransform ^ dimen.compat_button_inset_horizontal_material;
        dimen.compat_button_inset_vertical_material = packageIdTransform ^ dimen.compat_button_inset_vertical_material;
        dimen.compat_button_padding_horizontal_material = packageIdTransform ^ dimen.compat_button_padding_horizontal_material;
        dimen.compat_button_padding_vertical_material = packageIdTransform ^ dimen.compat_button_padding_vertical_material;
        dimen.compat_control_corner_material = packageIdTransform ^ dimen.compat_control_corner_material;
        dimen.notification_action_icon_size = packageIdTransform ^ dimen.notification_action_icon_size;
        dimen.notification_action_text_size = packageIdTransform ^ dimen.notification_action_text_size;
        dimen.notification_big_circle_margin = packageIdTransform ^ dimen.notification_big_circle_margin;
        dimen.notification_content_margin_start = packageIdTransform ^ dimen.notification_content_margin_start;
        dimen.notification_large_icon_height = packageIdTransform ^ dimen.notification_large_icon_height;
        dimen.notification_large_icon_width = packageIdTransform ^ dimen.notification_large_icon_width;
        dimen.notification_main_column_padding_top = packageIdTransform ^ dimen.notification_main_column_padding_top;
        dimen.notification_media_narrow_margin = packageIdTransform ^ dimen.notification_media_narrow_margin;
        dimen.notification_right_icon_size = packageIdTransform ^ dimen.notification_right_icon_size;
        dimen.notification_right_side_padding_top = packageIdTransform ^ dimen.notification_right_side_padding_top;
        dimen.notification_small_icon_background_padding = packageIdTransform ^ dimen.notification_small_icon_background_padding;
        dimen.notification_small_icon_size_as_large = packageIdTransform ^ dimen.notification_small_icon_size_as_large;
        dimen.notification_subtext_size = packageIdTransform ^ dimen.notification_subtext_size;
        dimen.notification_top_pad = packageIdTransform ^ dimen.notification_top_pad;
        dimen.notification_top_pad_large_text = packageIdTransform ^ dimen.notification_top_pad_large_text;
    }

    private static void onResourcesLoadedDrawable(int packageIdTransform) {
        drawable.notification_action_background = packageIdTransform ^ drawable.notification_action_background;
        drawable.notification_bg = packageIdTransform ^ drawable.notification_bg;
        drawable.notification_bg_low = packageIdTransform ^ drawable.notification_bg_low;
        drawable.notification_bg_low_normal = packageIdTransform ^ drawable.notification_bg_low_normal;
        drawable.notification_bg_low_pressed = packageIdTransform ^ drawable.notification_bg_low_pressed;
        drawable.notification_bg_normal = packageIdTransform ^ drawable.notification_bg_normal;
        drawable.notification_bg_normal_pressed = packageIdTransform ^ drawable.notification_bg_normal_pressed;
        drawable.notification_icon_background = packageIdTransform ^ drawable.notification_icon_background;
        drawable.notification_template_icon_bg = packageIdTransform ^ drawable.notification_template_icon_bg;
        drawable.notification_template_icon_low_bg = packageIdTransform ^ drawable.notification_template_icon_low_bg;
        drawable.notification_tile_bg = packageIdTransform ^ drawable.notification_tile_bg;
        drawable.notify_panel_notification_icon_bg = packageIdTransform ^ drawable.notify_panel_notification_icon_bg;
    }

    private static void onResourcesLoadedFont(int packageIdTransform) {
    }

    private static void onResourcesLoadedFraction(int packageIdTransform) {
    }

    private static void onResourcesLoadedId(int packageIdTransform) {
        id.action0 = packageIdTransform ^ id.action0;
        id.action_container = packageIdTransform ^ id.action_container;
        id.action_divider = packageIdTransform ^ id.action_divider;
        id.action_image = packageIdTransform ^ id.action_image;
        id.action_text = packageIdTransform ^ id.action_text;
        id.actions = packageIdTransform ^ id.actions;
        id.async = packageIdTransform ^ id.async;
        id.blocking = packageIdTransform ^ id.blocking;
        id.cancel_action = packageIdTransform ^ id.cancel_action;
        id.chronometer = packageIdTransform ^ id.chronometer;
        id.end_padder = packageIdTransform ^ id.end_padder;
        id.forever = packageIdTransform ^ id.forever;
        id.icon = packageIdTransform ^ id.icon;
        id.icon_group = packageIdTransform ^ id.icon_group;
        id.info = packageIdTransform ^ id.info;
        id.italic = packageIdTransform ^ id.italic;
        id.line1 = packageIdTransform ^ id.line1;
        id.line3 = packageIdTransform ^ id.line3;
        id.media_actions = packageIdTransform ^ id.media_actions;
        id.normal = packageIdTransform ^ id.normal;
        id.notification_background = packageIdTransform ^ id.notification_background;
        id.notification_main_column = packageIdTransform ^ id.notification_main_column;
        id.notification_main_column_container = packageIdTransform ^ id.notification_main_column_container;
        id.right_icon = packageIdTransform ^ id.right_icon;
        id.right_side = packageIdTransform ^ id.right_side;
        id.status_bar_latest_event_content = packageIdTransform ^ id.status_bar_latest_event_content;
        id.tag_transition_group = packageIdTransform ^ id.tag_transition_group;
        id.text = packageIdTransform ^ id.text;
        id.text2 = packageIdTransform ^ id.text2;
        id.time = packageIdTransform ^ id.time;
        id.title = packageIdTransform ^ id.title;
    }

    private static void onResourcesLoadedInteger(int packageIdTransform) {
        integer.cancel_button_image_alpha = packageIdTransform ^ integer.cancel_button_image_alpha;
        integer.status_bar_notification_info_maxnum = packageIdTransform ^ integer.status_bar_notification_info_maxnum;
    }

    private static void onResourcesLoadedInterpolator(int packageIdTransform) {
    }

    private static void onResourcesLoadedLayout(int packageIdTransform) {
        layout.notification_action = packageIdTransform ^ layout.notification_action;
        layout.notification_action_tombstone = packageIdTransform ^ layout.notification_action_tombstone;
        layout.notification_media_action = packageIdTransform ^ layout.notification_media_action;
        layout.notification_media_cancel_action = packageIdTransform ^ layout.notification_media_cancel_action;
        layout.notification_template_big_media = packageIdTransform ^ layout.notification_template_big_media;
        layout.notification_template_big_media_custom = packageIdTransform ^ layout.notification_template_big_media_custom;
        layout.notification_template_big_media_narrow = packageIdTransform ^ layout.notification_template_big_media_narrow;
        layout.notification_template_big_media_narrow_custom = packageIdTransform ^ layout.notification_template_big_media_narrow_custom;
        layout.notification_template_custom_big = packageIdTransform ^ layout.notification_template_custom_big;
        layout.notification_template_icon_group = packageIdTransform ^ layout.notification_template_icon_group;
        layout.notification_template_lines_media = packageIdTransform ^ layout.notification_template_lines_media;
        layout.notification_template_media = packageIdTransform ^ layout.notification_template_media;
        layout.notification_template_media_custom = packageIdTransform ^ layout.notification_template_media_custom;
        layout.notification_template_part_chronometer = packageIdTransform ^ layout.notification_template_part_chronometer;
        layout.notification_template_part_time = packageIdTransform ^ layout.notification_template_part_time;
    }

    private static void onResourcesLoadedMenu(int packageIdTransform) {
    }

    private static void onResourcesLoadedMipmap(int packageIdTransform) {
    }

    private static void onResourcesLoadedPlurals(int packageIdTransform) {
    }

    private static void onResourcesLoadedRaw(int packageIdTransform) {
    }

    private static void onResourcesLoadedString(int packageIdTransform) {
        string.status_bar_notification_info_overflow = packageIdTransform ^ string.status_bar_notification_info_overflow;
    }

    private static void onResourcesLoadedStyle(int packageIdTransform) {
        style.TextAppearance_Compat_Notification = packageIdTransform ^ style.TextAppearance_Compat_Notification;
        style.TextAppearance_Compat_Notification_Info = packageIdTransform ^ style.TextAppearance_Compat_Notification_Info;
        style.TextAppearance_Compat_Notification_Info_Media = packageIdTransform ^ style.TextAppearance_Compat_Notification_Info_Media;
        style.TextAppearance_Compat_Notification_Line2 = packageIdTransform ^ style.TextAppearance_Compat_Notification_Line2;
        style.TextAppearance_Compat_Notification_Line2_Media = packageIdTransform ^ style.TextAppearance_Compat_Notification_Line2_Media;
        style.TextAppearance_Compat_Notification_Media = packageIdTransform ^ style.TextAppearance_Compat_Notification_Media;
        style.TextAppearance_Compat_Notification_Time = packageIdTransform ^ style.TextAppearance_Compat_Notification_Time;
        style.TextAppearance_Compat_Notification_Time_Media = packageIdTransform ^ style.TextAppearance_Compat_Notification_Time_Media;
        style.TextAppearance_Compat_Notification_Title = packageIdTransform ^ style.TextAppearance_Compat_Notification_Title;
        style.TextAppearance_Compat_Notification_Title_Media = packageIdTransform ^ style.TextAppearance_Compat_Notification_Title_Media;
        style.Widget_Compat_NotificationActionContainer = packageIdTransform ^ style.Widget_Compat_NotificationActionContainer;
        style.Widget_Compat_NotificationActionText = packageIdTransform ^ style.Widget_Compat_NotificationActionText;
    }

    private static void onResourcesLoadedStyleable(int packageIdTransform) {
    }

    private static void onResourcesLoadedTransition(int packageIdTransform) {
    }

    private static void onResourcesLoadedXml(int packageIdTransform) {
    }
}
