/*
 * Holds integer resource ids, two of which RemoteConfigBase reads as boolean flags.
 */
package firebase;

public abstract class FirebaseResourceIds {
    public static int lib_firebase_enabled = 2131034125;
    public static int lib_firebase_auto_config_list = 2131034123;
    public static int lib_firebase_config_token = 2131034124;

}
