/*
 * Declares a table of named int constants, one public static field per name. Every value starts
 * with the same hex digits, 0x7f06, and the values rise strictly in declaration order. That order
 * is also the alphabetical order of the field names. The fields are static but not final, so any
 * code may read or overwrite them at runtime. No instance is needed to reach any of them.
 */
package app.resource;

/**
 * Abstract and holding only static fields, so every value is read through the class name, for
 * example Color2.title_color.
 */
public abstract class Color2 {
    /**
     * The abc_ entries run without gaps from 0x7f060000 to 0x7f060018, one step per field in the
     * listed order.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_decor_view_status_guard = 0x7f060005;
    public static int abc_decor_view_status_guard_light = 0x7f060006;
    public static int abc_hint_foreground_material_dark = 0x7f060007;
    public static int abc_hint_foreground_material_light = 0x7f060008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static int abc_primary_text_material_dark = 0x7f06000b;
    public static int abc_primary_text_material_light = 0x7f06000c;
    public static int abc_search_url_text = 0x7f06000d;
    public static int abc_search_url_text_normal = 0x7f06000e;
    public static int abc_search_url_text_pressed = 0x7f06000f;
    public static int abc_search_url_text_selected = 0x7f060010;
    public static int abc_secondary_text_material_dark = 0x7f060011;
    public static int abc_secondary_text_material_light = 0x7f060012;
    public static int abc_tint_btn_checkable = 0x7f060013;
    public static int abc_tint_default = 0x7f060014;
    public static int abc_tint_edittext = 0x7f060015;
    public static int abc_tint_seek_thumb = 0x7f060016;
    public static int abc_tint_spinner = 0x7f060017;
    public static int abc_tint_switch_track = 0x7f060018;
    /**
     * The sequence jumps from 0x7f06001a to 0x7f06001e here, so values are not dense and a field's
     * value cannot be computed from its neighbour's.
     */
    public static int accent_material_dark = 0x7f060019;
    public static int accent_material_light = 0x7f06001a;
    public static int androidx_core_ripple_material_light = 0x7f06001e;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06001f;
    /**
     * Another jump, from 0x7f06001f to 0x7f060067. Dark and light variants of one name sit side by
     * side because _dark sorts before _light.
     */
    public static int background_floating_material_dark = 0x7f060067;
    public static int background_floating_material_light = 0x7f060068;
    public static int background_material_dark = 0x7f060069;
    public static int background_material_light = 0x7f06006a;
    public static int bright_foreground_disabled_material_dark = 0x7f060074;
    public static int bright_foreground_disabled_material_light = 0x7f060075;
    public static int bright_foreground_inverse_material_dark = 0x7f060076;
    public static int bright_foreground_inverse_material_light = 0x7f060077;
    public static int bright_foreground_material_dark = 0x7f060078;
    public static int bright_foreground_material_light = 0x7f060079;
    public static int button_material_dark = 0x7f06007e;
    public static int button_material_light = 0x7f06007f;
    /**
     * cancle_bg and cancle_btn_text_color take adjacent values, 0x7f060082 and 0x7f060083,
     * following the same alphabetical rule.
     */
    public static int cancle_bg = 0x7f060082;
    public static int cancle_btn_text_color = 0x7f060083;
    public static int cursor_color = 0x7f0600cd;
    public static int dim_foreground_disabled_material_dark = 0x7f0600fe;
    public static int dim_foreground_disabled_material_light = 0x7f0600ff;
    public static int dim_foreground_material_dark = 0x7f060100;
    public static int dim_foreground_material_light = 0x7f060101;
    public static int edit_bg = 0x7f06010d;
    public static int edittext_bg_selected_color = 0x7f06010e;
    public static int edittext_bg_unselected_color = 0x7f06010f;
    public static int error_color_material_dark = 0x7f060110;
    public static int error_color_material_light = 0x7f060111;
    /**
     * Drawable2 also declares a feedback_bg, with value 0x7f080386, and it is independent of this
     * one at 0x7f06011a. The class qualifier decides which value a reference gets.
     */
    public static int feedback_bg = 0x7f06011a;
    public static int feedback_title_color = 0x7f06011b;
    public static int foreground_material_dark = 0x7f06011c;
    public static int foreground_material_light = 0x7f06011d;
    public static int highlighted_text_material_dark = 0x7f06011e;
    public static int highlighted_text_material_light = 0x7f06011f;
    public static int material_blue_grey_800 = 0x7f060121;
    public static int material_blue_grey_900 = 0x7f060122;
    public static int material_blue_grey_950 = 0x7f060123;
    public static int material_deep_teal_200 = 0x7f060124;
    public static int material_deep_teal_500 = 0x7f060125;
    /**
     * The grey entries are ordered as text, not by number. grey_50 sorts after grey_300, so it
     * gets 0x7f060128, between grey_300 at 0x7f060127 and grey_600 at 0x7f060129.
     */
    public static int material_grey_100 = 0x7f060126;
    public static int material_grey_300 = 0x7f060127;
    public static int material_grey_50 = 0x7f060128;
    public static int material_grey_600 = 0x7f060129;
    public static int material_grey_800 = 0x7f06012a;
    public static int material_grey_850 = 0x7f06012b;
    public static int material_grey_900 = 0x7f06012c;
    /**
     * max_length_char at 0x7f06013d is followed directly by 0x7f0601ca, the widest gap in this
     * table.
     */
    public static int max_length_char = 0x7f06013d;
    public static int notification_action_color_filter = 0x7f0601ca;
    public static int notification_icon_bg_color = 0x7f0601cb;
    public static int primary_dark_material_dark = 0x7f0601cf;
    public static int primary_dark_material_light = 0x7f0601d0;
    public static int primary_material_dark = 0x7f0601d1;
    public static int primary_material_light = 0x7f0601d2;
    public static int primary_text_default_material_dark = 0x7f0601d3;
    public static int primary_text_default_material_light = 0x7f0601d4;
    public static int primary_text_disabled_material_dark = 0x7f0601d5;
    public static int primary_text_disabled_material_light = 0x7f0601d6;
    public static int report_issue_bg = 0x7f0601d9;
    public static int ripple_material_dark = 0x7f0601da;
    public static int ripple_material_light = 0x7f0601db;
    public static int secondary_text_default_material_dark = 0x7f0601dc;
    public static int secondary_text_default_material_light = 0x7f0601dd;
    public static int secondary_text_disabled_material_dark = 0x7f0601de;
    public static int secondary_text_disabled_material_light = 0x7f0601df;
    public static int submit_bg = 0x7f0601e0;
    public static int submit_button_text_color = 0x7f0601e1;
    /**
     * submit_enable_text_color (0x7f0601e2) comes before submit_noenable_text_color (0x7f0601e3)
     * because e sorts before n.
     */
    public static int submit_enable_text_color = 0x7f0601e2;
    public static int submit_noenable_text_color = 0x7f0601e3;
    public static int submit_unselected_bg = 0x7f0601e4;
    public static int switch_thumb_disabled_material_dark = 0x7f0601e5;
    public static int switch_thumb_disabled_material_light = 0x7f0601e6;
    public static int switch_thumb_material_dark = 0x7f0601e7;
    public static int switch_thumb_material_light = 0x7f0601e8;
    public static int switch_thumb_normal_material_dark = 0x7f0601e9;
    public static int switch_thumb_normal_material_light = 0x7f0601ea;
    /**
     * title_color at 0x7f0601ed follows 0x7f0601ea after two skipped values. The last field,
     * tooltip_background_light, holds the highest value here, 0x7f0601ef.
     */
    public static int title_color = 0x7f0601ed;
    public static int tooltip_background_dark = 0x7f0601ee;
    public static int tooltip_background_light = 0x7f0601ef;
}
