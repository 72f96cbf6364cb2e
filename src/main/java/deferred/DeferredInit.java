package deferred;

import app.util.Logger;

import constants.ConfigKeys;

import hub.ServiceHub;

import remote.RemoteConfig;

/**
 * Work that waits until the game has started: the notice dialog from remote config, shown once
 * per prepare.
 */
public abstract class DeferredInit {
    private static boolean prepared;

    public static void prepare() {
        prepared = true;
    }

    public static void start() {
        if (!prepared) {
            return;
        }
        prepared = false;
        if (!RemoteConfig.getString(ConfigKeys.NOTICE_DIALOG).isEmpty()) {
            ServiceHub.getSplashView().postShowNoticeDialog();
        } else {
            Logger.debugTagged("nf_common", "deferred init: no notice");
        }
    }
}
