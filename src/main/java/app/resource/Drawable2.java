/*
 * Declares named int constants in the same style as Color2, but every value here starts with
 * 0x7f08. Values rise strictly in declaration order, which follows the alphabetical order of the
 * names. They also leave gaps, so neighbouring fields cannot be assumed to differ by one. All
 * fields are public static and not final, so any code can read or reassign them, and none is
 * computed from another.
 */
package app.resource;

/**
 * Only static state, so each value is read through the class name, such as
 * Drawable2.submit_btn_state.
 */
public abstract class Drawable2 {
    /**
     * The abc_ block starts at 0x7f08001f and runs without gaps to abc_vector_test at 0x7f08006d,
     * which is 79 consecutive values.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f08001f;
    public static int abc_action_bar_item_background_material = 0x7f080020;
    public static int abc_btn_borderless_material = 0x7f080021;
    public static int abc_btn_check_material = 0x7f080022;
    public static int abc_btn_check_material_anim = 0x7f080023;
    /**
     * Numbered suffixes compare as text, so _000 (0x7f080024) comes before _015 (0x7f080025). The
     * same holds for _00001 and _00012 further down.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080024;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080025;
    public static int abc_btn_colored_material = 0x7f080026;
    public static int abc_btn_default_mtrl_shape = 0x7f080027;
    public static int abc_btn_radio_material = 0x7f080028;
    public static int abc_btn_radio_material_anim = 0x7f080029;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08002a;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08002b;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08002c;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f08002d;
    public static int abc_cab_background_internal_bg = 0x7f08002e;
    public static int abc_cab_background_top_material = 0x7f08002f;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f080030;
    public static int abc_control_background_material = 0x7f080031;
    public static int abc_dialog_material_background = 0x7f080032;
    public static int abc_edit_text_material = 0x7f080033;
    public static int abc_ic_ab_back_material = 0x7f080034;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080035;
    public static int abc_ic_clear_material = 0x7f080036;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080037;
    public static int abc_ic_go_search_api_material = 0x7f080038;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080039;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08003a;
    public static int abc_ic_menu_overflow_material = 0x7f08003b;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08003c;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f08003d;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f08003e;
    public static int abc_ic_search_api_material = 0x7f08003f;
    public static int abc_ic_voice_search_api_material = 0x7f080040;
    public static int abc_item_background_holo_dark = 0x7f080041;
    public static int abc_item_background_holo_light = 0x7f080042;
    public static int abc_list_divider_material = 0x7f080043;
    public static int abc_list_divider_mtrl_alpha = 0x7f080044;
    public static int abc_list_focused_holo = 0x7f080045;
    public static int abc_list_longpressed_holo = 0x7f080046;
    public static int abc_list_pressed_holo_dark = 0x7f080047;
    public static int abc_list_pressed_holo_light = 0x7f080048;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080049;
    public static int abc_list_selector_background_transition_holo_light = 0x7f08004a;
    public static int abc_list_selector_disabled_holo_dark = 0x7f08004b;
    public static int abc_list_selector_disabled_holo_light = 0x7f08004c;
    public static int abc_list_selector_holo_dark = 0x7f08004d;
    public static int abc_list_selector_holo_light = 0x7f08004e;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004f;
    public static int abc_popup_background_mtrl_mult = 0x7f080050;
    public static int abc_ratingbar_indicator_material = 0x7f080051;
    public static int abc_ratingbar_material = 0x7f080052;
    public static int abc_ratingbar_small_material = 0x7f080053;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080054;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080055;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080056;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080057;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080058;
    public static int abc_seekbar_thumb_material = 0x7f080059;
    public static int abc_seekbar_tick_mark_material = 0x7f08005a;
    public static int abc_seekbar_track_material = 0x7f08005b;
    public static int abc_spinner_mtrl_am_alpha = 0x7f08005c;
    public static int abc_spinner_textfield_background_material = 0x7f08005d;
    public static int abc_star_black_48dp = 0x7f08005e;
    public static int abc_star_half_black_48dp = 0x7f08005f;
    public static int abc_switch_thumb_material = 0x7f080060;
    public static int abc_switch_track_mtrl_alpha = 0x7f080061;
    public static int abc_tab_indicator_material = 0x7f080062;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f080063;
    public static int abc_text_cursor_material = 0x7f080064;
    public static int abc_text_select_handle_left_mtrl = 0x7f080065;
    public static int abc_text_select_handle_middle_mtrl = 0x7f080066;
    public static int abc_text_select_handle_right_mtrl = 0x7f080067;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080068;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080069;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08006a;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f08006b;
    public static int abc_textfield_search_material = 0x7f08006c;
    public static int abc_vector_test = 0x7f08006d;
    /**
     * The sequence jumps from 0x7f08006d to 0x7f080237 at the first btn_ entry. The eight btn_
     * fields then run contiguously to 0x7f08023e.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f080237;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080238;
    public static int btn_checkbox_unchecked_mtrl = 0x7f080239;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08023a;
    public static int btn_radio_off_mtrl = 0x7f08023b;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f08023c;
    public static int btn_radio_on_mtrl = 0x7f08023d;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f08023e;
    /**
     * cancle_btn_bg, at 0x7f080241, comes two values past the end of the btn_ block.
     */
    public static int cancle_btn_bg = 0x7f080241;
    /**
     * The two columbus_ entries are far apart, 0x7f0802c2 and 0x7f0802f9, showing that values keep
     * order but not spacing.
     */
    public static int columbus_privacy_dialog_button_bg = 0x7f0802c2;
    public static int columbus_white_radius32_bg = 0x7f0802f9;
    public static int edittext_cursor = 0x7f080323;
    public static int edittext_selected = 0x7f080324;
    public static int edittext_unselected = 0x7f080325;
    /**
     * A field of the same name exists in Color2 with value 0x7f06011a. The two are independent,
     * and an unqualified reference inside either class resolves to that class's own field.
     */
    public static int feedback_bg = 0x7f080386;
    /**
     * The notification_ entries are contiguous from 0x7f0804c8 to 0x7f0804cf. They then skip
     * 0x7f0804d0 before notification_template_icon_bg.
     */
    public static int notification_action_background = 0x7f0804c8;
    public static int notification_bg = 0x7f0804c9;
    public static int notification_bg_low = 0x7f0804ca;
    public static int notification_bg_low_normal = 0x7f0804cb;
    public static int notification_bg_low_pressed = 0x7f0804cc;
    public static int notification_bg_normal = 0x7f0804cd;
    public static int notification_bg_normal_pressed = 0x7f0804ce;
    public static int notification_icon_background = 0x7f0804cf;
    public static int notification_template_icon_bg = 0x7f0804d1;
    public static int notification_template_icon_low_bg = 0x7f0804d2;
    public static int notification_tile_bg = 0x7f0804d3;
    public static int notify_panel_notification_icon_bg = 0x7f0804d4;
    public static int report_et_bg = 0x7f0804da;
    /**
     * selected_icon (0x7f0804db) and unselected_icon (0x7f08053c) are not neighbours, because the
     * submit_ and tooltip_ names sort between them.
     */
    public static int selected_icon = 0x7f0804db;
    public static int submit_btn_enable_bg = 0x7f0804dc;
    public static int submit_btn_state = 0x7f0804dd;
    public static int submit_btn_unenable_bg = 0x7f0804de;
    public static int tooltip_frame_dark = 0x7f0804e3;
    public static int tooltip_frame_light = 0x7f0804e4;
    /**
     * Holds the largest value in this class, 0x7f08053c.
     */
    public static int unselected_icon = 0x7f08053c;
}
