package hub;

import android.app.Activity;

import app.util.Logger;

import com.nf.ad.base.AdBase;
import com.nf.adapter.BaseAdapter2;

import java.util.Map;

/**
 * The game activity's state as the framework sees it: the activity, the registered adapters,
 * whether a full-screen ad is up, and the time spent in the background.
 */
public class ActivityService {
    private Activity activity;
    private boolean initialized;
    private boolean showingAd;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * True once the sub-SDKs have been started for this process.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public BaseAdapter2 getAdapter(String key) {
        return ServiceHub.getRegistry().getBaseAdapter(key);
    }

    public Map<String, BaseAdapter2> getAdapters() {
        return ServiceHub.getRegistry().getAdapters();
    }

    public AdBase getAdBase(String key) {
        return ServiceHub.getRegistry().getAd(key);
    }

    public void setShowingAd(boolean showingAd) {
        this.showingAd = showingAd;
    }

    public boolean isShowingAd() {
        return showingAd;
    }

    /**
     * A return from the background may show an app-open ad, if it was away long enough.
     */
    public void addBackgroundTime(long time) {
        Logger.debugThree("nf_common", "background time ", String.valueOf(time));
        ServiceHub.getSplashView().tryShowSplashAd(time);
    }

    public void updateConfig() {
        Logger.debugThree("nf_common", "updateConfig, config loaded: ", String.valueOf(ServiceHub.getConfigService().findConfig));
    }

    public void finishAd() {
        Logger.debugTagged("nf_common", "finishAd");
    }

    public void checkConnection() {
        Logger.debugTagged("nf_common", "checkConnection");
    }

    public void onConfigReady() {
        Logger.debugTagged("nf_common", "onConfigReady");
    }
}
