/*
 * Named int values in public static fields; being non-final they are not inlined as constants, and
 * any code can reassign them at runtime.
 */
package app.res2;

public abstract class LayoutIds {
   public static int activity_webview = 2131558430;
   public static int custom_privacy = 2131558818;
   public static int custom_privacy2 = 2131558819;
   public static int nf_ad_loading_activity = 2131558980;
   public static int nf_alert_dialog = 2131558981;
   public static int nf_debug_list_item = 2131558982;
   public static int nf_debug_list_view = 2131558983;
   public static int nf_debug_view = 2131558984;
   public static int nf_main_activity = 2131558985;
   public static int nf_mywebview_activity = 2131558986;
   public static int toast_custom_common = 2131559039;
}
