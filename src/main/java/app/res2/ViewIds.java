/*
 * Table of named int values for views, one public static non-final field per name, with no
 * methods. Any code can reassign a field at runtime, and readers always see its current value
 * rather than a compile-time constant.
 */
package app.res2;

public abstract class ViewIds {
   /**
    * Numbered variants such as ad_banner_landscape1 are separate fields with their own values, not
    * derived from the base name's value.
    */
   public static int ad_banner_landscape = 2131361865;
   public static int ad_banner_landscape1 = 2131361866;
   public static int ad_banner_landscape_top = 2131361867;
   public static int ad_native_banner = 2131361871;
   public static int ad_native_banner1 = 2131361872;
   public static int back_btn = 2131362332;
   public static int banner_ad_container = 2131362336;
   public static int banner_ad_container1 = 2131362337;
   public static int banner_ad_container_top = 2131362338;
   /**
    * btnAccept, btnAccept1 and btnAccept2 are three independent fields; changing one does not
    * affect the others.
    */
   public static int btnAccept = 2131362422;
   public static int btnAccept1 = 2131362423;
   public static int btnAccept2 = 2131362424;
   public static int btnCancel = 2131362425;
   public static int closeButton = 2131362472;
   public static int close_view = 2131362474;
   public static int close_view_btn = 2131362475;
   public static int custom_ad_container = 2131362602;
   public static int debugListView = 2131362607;
   public static int debug_view = 2131362609;
   public static int editTextValue = 2131362666;
   public static int h5_game_icon_ad_container = 2131362767;
   public static int icon_ad_container = 2131362778;
   public static int icons_ad_container = 2131362788;
   public static int imageView = 2131362793;
   public static int keyTextView = 2131363068;
   public static int line1 = 2131363086;
   public static int main_webView = 2131363114;
   public static int main_webView_layout = 2131363115;
   public static int mini_h5_container = 2131363315;
   public static int native_container = 2131363363;
   public static int native_container_bg = 2131363364;
   public static int native_container_close_text = 2131363365;
   public static int native_container_inner = 2131363366;
   public static int native_container_top = 2131363367;
   public static int native_int_container = 2131363370;
   /**
    * LayoutIds also has a nf_main_activity field with a different value; the two are independent,
    * so the class name decides which one is read.
    */
   public static int nf_main_activity = 2131363391;
   public static int privacyText = 2131363428;
   public static int privacyTitle = 2131363429;
   public static int privacyTitle2 = 2131363430;
   public static int queryButton = 2131363436;
   public static int recevie_data = 2131363442;
   public static int showDebugView = 2131363499;
   public static int textView = 2131363581;
   public static int titleBg = 2131363596;
   public static int titleBg2 = 2131363597;
   public static int tvCustomToast = 2131363618;
   public static int txtBg = 2131363662;
   public static int txtContent = 2131363663;
   public static int txtScrollView = 2131363667;
   public static int txtTitle = 2131363668;
   public static int valueTextView = 2131363676;
   public static int webViewCloseBtn = 2131363699;
   public static int webViewLayout = 2131363700;
   public static int webViewTop = 2131363701;
   public static int webview = 2131363702;
   public static int xuanhu_ad_view = 2131363714;
}
