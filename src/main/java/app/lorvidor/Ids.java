/*
 * Groups public static int fields, one per view name used by the native ad and banner views, in an
 * abstract class that cannot itself be instantiated. Because the fields are not final, readers get
 * whatever value is current at run time instead of a constant inlined at compile time.
 */
package app.lorvidor;

public abstract class Ids {
    /**
     * Fields are listed in name order, and their values rise in that same order; all twenty-two
     * values are distinct.
     */
    public static int advertiser_text_view = 2131361885;
    public static int body_text_view = 2131362411;
    public static int cta_button = 2131362598;
    public static int icon_image_view = 2131362782;
    public static int media_view_container = 2131363311;
    public static int native_ad_close = 2131363349;
    public static int native_ad_content_image_area = 2131363350;
    public static int native_ad_desc = 2131363351;
    public static int native_ad_domain = 2131363352;
    public static int native_ad_from = 2131363353;
    public static int native_ad_image = 2131363354;
    public static int native_ad_install_btn = 2131363355;
    public static int native_ad_logo = 2131363356;
    public static int native_ad_logo_container = 2131363357;
    public static int native_ad_title = 2131363358;
    public static int native_ad_warning = 2131363360;
    public static int native_advertiser_icon = 2131363361;
    public static int native_self_adlogo = 2131363372;
    public static int options_view = 2131363407;
    public static int star_rating_view = 2131363540;
    public static int text_view = 2131363584;
    public static int title_text_view = 2131363600;
}
