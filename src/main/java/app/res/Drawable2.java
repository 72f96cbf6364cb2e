/*
 * Holds twelve named int identifiers under drawable names as public static fields without final;
 * each read gets the current value, and since the fields are public and not final, any class may
 * also assign them.
 */
package app.res;

public abstract class Drawable2 {

    public static int button_background = 2131231295;
    public static int cursor_drawable = 2131231503;
    public static int div_button_background = 2131231521;
    public static int div_gallery_item_border = 2131231522;
    public static int error_counter_background = 2131231526;
    public static int ic_more_vert_white_24dp = 2131231637;
    public static int native_animation_background = 2131231941;
    public static int neutral_counter_background = 2131231943;
    public static int overflow_menu_button = 2131231959;
    public static int table_cell_background = 2131231967;
    public static int warning_counter_background = 2131232061;
    public static int warning_error_counter_background = 2131232062;
}
