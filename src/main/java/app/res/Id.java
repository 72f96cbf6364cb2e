/*
 * Holds named int identifiers as public static fields without final, so they are not compile-time
 * constants: each read picks up the current value, and any class may assign one.
 */
package app.res;

/**
 * The fields appear in name order, and their values rise in the same order from add to top.
 */
public abstract class Id {
    public static int add = 2131361877;
    public static int auto = 2131362328;
    public static int base_tabbed_title_container_scroller = 2131362344;
    public static int bitmap_load_references_tag = 2131362403;
    public static int bottom = 2131362412;
    public static int center = 2131362448;
    /**
     * The div_ block takes eighteen consecutive values, each one apart, from
     * div_additional_background_layer_tag to div_transition_position.
     */
    public static int div_additional_background_layer_tag = 2131362632;
    public static int div_custom_tag = 2131362633;
    public static int div_default_background_list_tag = 2131362634;
    public static int div_focused_background_list_tag = 2131362635;
    public static int div_gallery = 2131362636;
    public static int div_gallery_item_index = 2131362637;
    public static int div_layout_provider_listener_id = 2131362638;
    public static int div_non_transition_alpha = 2131362639;
    public static int div_pager_item_clip_id = 2131362640;
    public static int div_penetrating_longtap_tag = 2131362641;
    public static int div_releasable_list = 2131362642;
    public static int div_tabbed_tab_title_item = 2131362643;
    public static int div_tabs_block = 2131362644;
    public static int div_tabs_container_helper = 2131362645;
    public static int div_tabs_divider = 2131362646;
    public static int div_tabs_pager_container = 2131362647;
    public static int div_tooltips_tag = 2131362648;
    public static int div_transition_position = 2131362649;
    public static int fill = 2131362732;
    public static int fixed = 2131362740;
    public static int image_loaded_flag = 2131362795;
    public static int load_references_tag = 2131363110;
    public static int multiply = 2131363348;
    public static int overflow_menu = 2131363409;
    public static int screen = 2131363473;
    public static int scrollable = 2131363478;
    /**
     * src_atop, src_in and src_over hold three consecutive values.
     */
    public static int src_atop = 2131363536;
    public static int src_in = 2131363537;
    public static int src_over = 2131363538;
    public static int start = 2131363541;
    public static int stretch = 2131363549;
    /**
     * tab_height_cache and tab_sliding_oval_indicator are likewise one apart.
     */
    public static int tab_height_cache = 2131363556;
    public static int tab_sliding_oval_indicator = 2131363557;
    public static int top = 2131363605;
}
