package app.plugin;

/**
 * Keys of the plugin modules that the plugin manager dispatches to. valueOf is also called with
 * names that native code sends, such as "ExitGame".
 */
public enum AdSourceType {
    AdmobMgr,
    AppLuck,
    BuglyEvent,
    BytePlusEvent,
    CocosActivity,
    DataTower,
    ExitGame,
    FBCrashlytics,
    Facebook_Login,
    Facebook_Share,
    FirebaseEvent,
    GPGames,
    GameAnalytics,
    GooglePlayCore,
    InmobTrackMgr,
    LocalNotification,
    MaxMgr,
    OppoTrackMgr,
    ShuShuEvent,
    StarFavorSplash,
    TalkingData
}
