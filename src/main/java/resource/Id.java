/*
 * Holds nine generated view ids, from selected_content_layout to privacy_policy, in static fields,
 * so code in other packages can find these views by id.
 */
package resource;

import com.alranix.crushSaga.R;

public abstract class Id {
    public static int selected_content_layout = R.id.selected_content_layout;
    public static int dialog_cancle_btn = R.id.dialog_cancle_btn;
    public static int dialog_submit_btn = R.id.dialog_submit_btn;
    public static int input_et = R.id.input_et;
    public static int char_tv = R.id.char_tv;
    public static int close = R.id.close;
    public static int advertiser_info = R.id.advertiser_info;
    public static int copy_token = R.id.copy_token;
    public static int privacy_policy = R.id.privacy_policy;
}
