/*
 * Copies string resource ids into public static int fields so other code can look them up by name.
 * FcmModule reads the two notification channel entries when it builds its channel.
 */
package app.messaging;

public abstract class StringResources {
    public static int default_notification_channel_id = R.string.default_notification_channel_id;
    public static int default_notification_channel_name = R.string.default_notification_channel_name;
    public static int fcm_message = R.string.fcm_message;
    public static int log_token = R.string.log_token;
    public static int msg_subscribe_failed = R.string.msg_subscribe_failed;
    public static int msg_subscribed = R.string.msg_subscribed;
    public static int msg_token_fmt = R.string.msg_token_fmt;
    public static int quickstart_message = R.string.quickstart_message;
    public static int subscribe_to_news = R.string.subscribe_to_news;
}
