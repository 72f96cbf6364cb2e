/*
 * Named int values held in public static non-final fields with no methods. Because the fields are
 * not final, uses are not inlined as constants and each read fetches the field's current value.
 * Being abstract, the class cannot be instantiated directly.
 */
package app.res2;

public abstract class StringIds {
   public static int lib_ad_Load = 2131886591;
   public static int lib_ad_int_show = 2131886593;
   public static int lib_ad_rv_failed = 2131886594;
   public static int lib_ad_rv_show = 2131886595;
   public static int lib_alert_cancel_title = 2131886598;
   public static int lib_alert_sure_title = 2131886599;
   public static int lib_test_ad_failed = 2131886603;
   public static int lib_test_ad_inspector = 2131886604;
   public static int location_accept = 2131886605;
   public static int location_notification = 2131886607;
   public static int location_privacy_policy = 2131886608;
   public static int location_terms = 2131886609;
   public static int location_txtContent = 2131886610;
   public static int location_upgrade = 2131886611;
}
