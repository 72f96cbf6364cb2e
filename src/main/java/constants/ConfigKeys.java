/*
 * Holds only static final String constants, grouped by where they are used, and is abstract so it
 * is not instantiated directly. The values are the literal keys written to preferences, bundles,
 * remote config lookups and events, so changing one means data stored or sent under the old string
 * is no longer matched.
 */
package constants;

/**
 * Keys shared by the config asset, preferences, bundles, remote config and analytics.
 */
public abstract class ConfigKeys {
    // config asset sections of ad units
    public static final String AD_LIST = "AdList";
    public static final String AUTO_INIT = "AutoInit";
    /**
     * MIX_AD_CONFIG is the only section name here in lower case with underscores; lookups match
     * the string exactly, so its spelling must stay as is.
     */
    public static final String MIX_AD_CONFIG = "mix_ad_config";

    // ad message bundles
    public static final String ACTION_NAME = "ActionName";
    /**
     * ACTION_NAME and MAP_KEY name entries inside an ad message bundle, so whoever fills the
     * bundle and whoever reads it must use these same constants.
     */
    public static final String MAP_KEY = "MapKey";

    // ad analytics
    public static final String AD_EVENT = "nf_ad_event";
    public static final String INIT_SUCCESS = "init_success";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_AD_TYPE = "ad_type";
    /**
     * KEY_PLACE_ID and PLACE_ID further down hold the same string, so either name reads or writes
     * the same event field.
     */
    public static final String KEY_PLACE_ID = "place_id";
    public static final String KEY_OTHER_VALUE = "other_value";
    public static final String KEY_LTV_VAL = "ltv_val";
    public static final String KEY_LTV_CURRENCY = "ltv_currency";
    public static final String KEY_DURATION = "duration";
    public static final String AD_ACTION = "ad_action";
    public static final String PLACE_ID = "place_id";
    /**
     * The event values below are plain lower-case step names; they are told apart only by their
     * text, so each must stay distinct from the others.
     */
    public static final String eventLoad = "load";
    public static final String eventLoaded = "loaded";
    public static final String eventLoadFailed = "load_failed";
    public static final String eventShow = "show";
    public static final String eventShowReady = "show_ready";
    public static final String eventImpression = "impression";
    public static final String eventImpressionFailed = "impression_failed";
    public static final String eventClick = "click";
    public static final String eventClose = "close";
    public static final String eventSdkClose = "sdk_close";
    public static final String eventRewarded = "rewarded";
    public static final String eventRevenue = "revenue";

    // revenue events
    public static final String EVENT_AD_REVENUE = "Ad_Impression_Revenue";
    public static final String EVENT_TOTAL_AD_REVENUE = "Total_Ads_Revenue_001";
    /**
     * KEY_AD_REVENUE and KEY_TOTAL_AD_REVENUE use different case styles, and each is matched
     * exactly as written.
     */
    public static final String KEY_AD_REVENUE = "ad_revenue";
    public static final String KEY_TOTAL_AD_REVENUE = "TotalAdRevenue";
    public static final String ECPM_PLACEHOLDER = "ecpm";

    // preferences
    public static final String PLAY_TIME = "PlayTime";
    public static final String firstOpenTime = "firstOpenTime";
    public static final String cmpFlowCount = "cmpFlowCount";
    /**
     * The three cmp values differ from their field names, so the stored key is the quoted string,
     * not the name.
     */
    public static final String cmpFlow = "cmp_pop_source";
    public static final String cmpShowResult = "cmp_pop_show";
    public static final String cmpConsentStatus = "cmp_pop_status";

    // ad rule parameters
    public static final String GAME_COUNT = "GameCount";
    /**
     * GAME_COUNT, ROUND_COUNT and STAGE are parameter names matched by exact string, so renaming a
     * value breaks the match.
     */
    public static final String ROUND_COUNT = "RoundCount";
    public static final String STAGE = "Stage";

    // remote config
    public static final String adCdTime = "adCdTime";
    public static final String newUserTime = "newUserTime";
    public static final String SPLASH_MIN_DELAY = "splash_min_delay";
    /**
     * DeferredInit.start reads this remote value and posts the notice dialog only when it is
     * non-empty.
     */
    public static final String NOTICE_DIALOG = "notice_dialog";
    public static final String ACCEPT_TEXT = "accept_text";
    public static final String CANCEL_TEXT = "cancel_text";
    public static final String SINGLE_BUTTON = "single_button";
    /**
     * The two SUFFIX values begin with an underscore and are suffixes, not whole keys.
     */
    public static final String SUFFIX_AD_OBJECT = "_ad_object";
    public static final String SUFFIX_CAMPAIGN_CONFIG = "_campaign_config";
    public static final String KEY_RESERVED = "reserved";
    public static final String KEY_STAR_FAVOR_SPLASH = "star_favor_splash";
    public static final String KEY_APP_LUCK = "app_luck";
    public static final String KEY_ADMOB_CONFIG = "admob_config";
    public static final String KEY_MAX_CONFIG = "max_config";
    /**
     * MAX_CONFIG_KEY is an alias of KEY_MAX_CONFIG, so both names give the string max_config.
     */
    public static final String MAX_CONFIG_KEY = KEY_MAX_CONFIG;
    public static final String KEY_APP_UPDATE_TYPE = "app_update_type";

    // push events
    public static final String PUSH_EVENT_KEY = "push_event";
    public static final String PUSH_EVENT_VALUE = "notification_open";
    /**
     * FCM_EVENT_KEY and FCM_EVENT_VALUE alias the push pair, so changing the PUSH values changes
     * these too.
     */
    public static final String FCM_EVENT_KEY = PUSH_EVENT_KEY;
    public static final String FCM_EVENT_VALUE = PUSH_EVENT_VALUE;

    // native calls
    public static final String PRIVACY_POLICY = "privacy";
    /**
     * None of the native call names repeats a value used elsewhere in this class.
     */
    public static final String SUBSCRIBE_POLICY = "subscribe";
    public static final String CUSTOM_EVENT_KEY = "custom_event";
    public static final String TRACK_GROUP_KEY = "track_group";
    public static final String TIMER_EVENT_KEY = "timer_event";
    public static final String TRIGGER_EVENT = "trigger_event";
}
