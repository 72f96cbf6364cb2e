/*
 * Holds eleven named int identifiers under color names as public static fields without final, so
 * they are not compile-time constants and each read gets the current value.
 */
package app.res;

public abstract class Color2 {

    public static int div_accent_color = 2131099906;
    public static int div_button_color = 2131099907;
    public static int div_indicator_default_color = 2131099908;
    public static int div_indicator_selected_color = 2131099909;
    public static int div_separator_color = 2131099910;
    public static int div_tab_indicator = 2131099911;
    public static int div_text_dark_disabled_40 = 2131099912;
    public static int div_text_dark_disabled_50 = 2131099913;
    public static int div_text_dark_disabled_80 = 2131099914;
    public static int div_title_menu_color = 2131099915;
    public static int div_traffic_item_stroke_color = 2131099916;
}
