/*
 * Builds and drives overlays on the host activity: a full-screen splash image, a loading screen, a
 * debug panel and a notice dialog, each attached with addContentView. Public post methods hop to
 * the UI thread through ServiceHub's message handler and call the private show and hide helpers.
 * tryShowSplashAd and loadSplashPlace use user status, remote config and elapsed time to decide
 * between showing a splash ad at once and queuing message 1004 with an AdParam. The image resource
 * id sits in counter, and active records whether it has been applied, so setSplashImageRes must
 * come before a show for a new image to appear.
 */
package ad.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.nf.ad.data.AdParam;
import com.nf.view.debug.DebugView;

import app.callback.LifecycleListener;
import constants.ConfigKeys;
import hub.ServiceHub;
import app.privacy.PrivacyWebDialog;
import remote.RemoteConfig;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import app.ui.dialog.AlertDialogHelper;
import app.util.Logger;

public abstract class SplashAdBaseView extends MessageActivityDelegate {
    View loadingView;
    PrivacyWebDialog splashLoader;
    DebugView debugView;
    View debugContainer;
    protected ImageView splashImage = null;

    private void hideLoadingView() {
        if (this.loadingView != null) {
            // The view is kept so showLoadingView can reuse it.
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * splashLoader is fetched lazily and reused across calls. AdCloseListener nulls it on accept,
     * so the following call gets a new instance from ServiceHub.getPrivacyWebDialog.
     */
    private void loadSplashAd(String url, String title) {
        if (this.splashLoader == null) {
            this.splashLoader = ServiceHub.getPrivacyWebDialog();
        }
        this.splashLoader.show(getActivity(), url, title, new AdCloseListener(this));
    }

    /**
     * The first call inflates and attaches the loading layout; later calls only make it visible
     * again. If inflation returns null, loadingView stays null and the next call tries again.
     */
    private void showLoadingView() {
        if (this.loadingView == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.loadingView = LayoutInflater.from(getActivity()).inflate(LayoutIds.nf_ad_loading_activity, null);
            if (this.loadingView != null) {
                getActivity().addContentView(this.loadingView, layoutParams);
            }
            return;
        }
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The active flag makes the resource get applied once per setSplashImageRes. For example,
     * setSplashImageRes(R) sets active false and counter R; the first show loads R and sets active
     * true, and later shows only make the image visible through onAdShown(true).
     */
    private void showSplashImage() {
        if (!this.active) {
            this.active = true;
            this.splashImage.setImageResource(this.counter);
        }
        onAdShown(true);
    }

    private void startViewIntent(String url) {
        Uri uri = Uri.parse(url);
        startIntent(new Intent("android.intent.action.VIEW", uri));
    }


    /**
     * Builds the dialog from the JSON in the NOTICE_DIALOG remote key, using its url, title and
     * content fields plus the button keys from ConfigKeys. Any exception while parsing or showing
     * is logged instead of being thrown.
     */
    private void showNoticeDialog() {
        String noticeConfig = RemoteConfig.getString(ConfigKeys.NOTICE_DIALOG);
        try {
            JSONObject json = JSON.parseObject(noticeConfig);
            final String url = json.getString("url");
            AlertDialogHelper.show(new AlertDialogHelper.Builder()
                    .setTitle(json.getString("title")).setContent(json.getString("content"))
                    .setContext(getActivity()).setAcceptText(json.getString(ConfigKeys.ACCEPT_TEXT))
                    .setCancelText(json.getString(ConfigKeys.CANCEL_TEXT))
                    .setSingleButton(json.getBooleanValue(ConfigKeys.SINGLE_BUTTON))
                    .setDismissOnAccept(false)
                    .setDismissOnCancel(true)
                    .setCallback(new LifecycleListener() {

                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onAccepted() {
                            // An empty or absent url makes accept do nothing.
                            if (!TextUtils.isEmpty(url)) {
                                ServiceHub.getSplashView().openUrlSafely(url);
                            }
                        }
                    }));
        } catch (Exception e) {
            Logger.logException("nf_common", e);
        }
    }

    private void hideSplash() {
        onAdShown(false);
    }


    /**
     * Only the posting step is guarded. If an ActivityNotFoundException escapes it, the url is
     * opened in a viewer through openUrlSafely instead.
     */
    public void requestSplashAd(final String url, final String title) {
        try {
            ServiceHub.getMessageHandler().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadSplashAd(url, title);
                }
            });
        } catch (ActivityNotFoundException e) {
            Logger.logException("nf_common", e);
            openUrlSafely(url);
        }
    }

    /**
     * Inflates the main layout, finds the splash image and applies the stored resource when
     * counter is non-zero. It then shows the debug button if logging allows it. The image ends up
     * hidden, so it only appears after onAdShown(true).
     */
    public void initSplashView() {
        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.nf_main_activity, null);
            if (view != null) {
                getActivity().addContentView(view, layoutParams);
                this.splashImage = getActivity().findViewById(ViewIds.imageView);
                if (this.splashImage != null) {
                    this.splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // This branch runs only when counter is non-zero and the image view was found.
                if (!(this.counter == 0 || this.splashImage == null)) {
                    this.active = true;
                    this.splashImage.setImageResource(this.counter);
                }
                setDebugButtonVisible(true);
            }
        } catch (Exception e) {
            Logger.logException("nf_common", e);
        }
        // This runs even after an exception above, so a found image is never left visible after
        // init.
        if (this.splashImage != null) {
            this.splashImage.setVisibility(View.GONE);
        }
    }

    public void onSplashStatus(boolean z) {
        Logger.isEnabled();
    }

    public void setSplashEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Clearing active makes the next showSplashImage apply i, even when i equals the previous id.
     */
    public void setSplashImageRes(int i) {
        this.active = false;
        this.counter = i;
    }

    /**
     * The first call with true inflates and attaches the debug layout, then returns without
     * changing visibility. Later calls show or hide both the container and the view, and hiding
     * also refreshes the view. A call with false before creation does nothing.
     */
    public void toggleDebugView(boolean isVisible) {
        try {
            if (this.debugView == null && isVisible) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                this.debugContainer = LayoutInflater.from(getActivity()).inflate(LayoutIds.nf_debug_view, null);
                if (this.debugContainer != null) {
                    getActivity().addContentView(this.debugContainer, layoutParams);
                    this.debugView = getActivity().findViewById(ViewIds.debug_view);
                    return;
                }
                return;
            }
            if (this.debugView != null) {
                if (isVisible) {
                    this.debugContainer.setVisibility(View.VISIBLE);
                    this.debugView.setVisibility(View.VISIBLE);
                } else {
                    this.debugContainer.setVisibility(View.GONE);
                    this.debugView.setVisibility(View.GONE);
                    this.debugView.refresh();
                }
            }
        } catch (Exception e) {
            Logger.logException("nf_common", e);
        }
    }

    /**
     * Acts only when logging is enabled and the activity's layout contains the button. Its click
     * goes to the splash view held by ServiceHub.
     */
    public void setDebugButtonVisible(boolean visible) {
        if (Logger.isEnabled()) {
            Button button = getActivity().findViewById(ViewIds.showDebugView);
            if (button != null) {
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ServiceHub.getSplashView().toggleDebugView(true);
                    }
                });
                if (visible) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        }
    }

    public void postShowLoading() {
        if (getActivity() != null) {
            ServiceHub.getMessageHandler().runOnUiThread(new Runnable() {

                public final void run() {
                    showLoadingView();
                }
            });
        }
    }

    /**
     * Requires the image view found by initSplashView and a live activity; otherwise nothing is
     * posted.
     */
    public void postShowSplashImage() {
        if (this.splashImage != null && getActivity() != null) {
            ServiceHub.getMessageHandler().runOnUiThread(new Runnable() {

                public final void run() {
                    showSplashImage();
                }
            });
        }
    }

    /**
     * Chooses the ad type and place id. The default is type 7 with the splash place. If star favor
     * is enabled, the type becomes 15 only when the nf_star_favor_splash adapter exists, and the
     * lib_ad_open_splash check is skipped. Otherwise, with lib_ad_open_splash off, the type is 14
     * with the interstitial place. For example, star favor on with no adapter gives type 7.
     */
    public void loadSplashPlace(int type, long durationMs) {
        if (this.enabled) {
            if (this.adPlaceIdPresent && isAfterMinDelay(durationMs)) {
                String otherString = ServiceHub.getConfig().getOtherString("lib_ad_splash_place_id");
                int adType = 7;
                if (ServiceHub.getUserStatus().isStarFavorEnabled()) {
                    if (ServiceHub.getModules().getBaseAdapter("nf_star_favor_splash") != null) {
                        adType = 15;
                    }
                } else if (!ServiceHub.getConfig().getOtherBool("lib_ad_open_splash")) {
                    // Splash ads are off: fall back to the interstitial place
                    adType = 14;
                    otherString = ServiceHub.getConfig().getOtherString("lib_ad_int_place_id");
                }
                postShowSplashImage();
                AdParam adParam = AdParam.Create();
                adParam.mCpPlaceId = otherString;
                adParam.mType = adType;
                adParam.mValue = 0;
                // The splash image is posted first. The AdParam then leaves with message 1004
                // after 800 ms, so unlike in tryShowSplashAd it is not recycled here.
                ServiceHub.getMessageHandler().sendObjectMessageDelayed(1004, adParam, 800L);

            }
        }
    }

    /**
     * Clears active before posting, so the new resource is applied even when a splash image is
     * already showing.
     */
    public void resetSplashImage(int i) {
        setSplashImageRes(i);
        postShowSplashImage();
    }

    /**
     * resumePending is set before posting and blocks tryShowSplashAd until the base class clears
     * it. If posting throws ActivityNotFoundException, the flag is reset so splash ads are not
     * blocked.
     */
    public void openUrlSafely(final String url) {
        try {
            this.resumePending = true;
            ServiceHub.getMessageHandler().runOnUiThread(new Runnable() {

                public final void run() {
                    startViewIntent(url);
                }
            });
        } catch (ActivityNotFoundException e) {
            this.resumePending = false;
            Logger.logException("nf_common", e);
        }
    }

    @Override
    public void onDelayed(long durationMs) {
        super.onDelayed(durationMs);
        // Message 1003 is scheduled only while the splash image is showing.
        if (this.splashImage != null && this.splashImage.getVisibility() == View.VISIBLE) {
            ServiceHub.getMessageHandler().sendEmptyMessageDelayed(1003, durationMs);
        }
    }

    @Override
    public void onAdShown(boolean isShow) {
        super.onAdShown(isShow);
        if (this.splashImage != null) {
            if (isShow) {
                Logger.debugTagged("nf_common", "Show ImageView");
                this.splashImage.setVisibility(View.VISIBLE);
            } else {
                Logger.debugTagged("nf_common", "Close ImageView");
                this.splashImage.setVisibility(View.GONE);
            }
        }
    }

    public void postHideSplash() {
        if (this.splashImage != null && getActivity() != null) {
            ServiceHub.getMessageHandler().runOnUiThread(new Runnable() {

                public final void run() {
                    hideSplash();
                }
            });
        }
    }


    /**
     * Unlike the other post methods, this one posts without checking for an activity.
     */
    public void postShowNoticeDialog() {
        ServiceHub.getMessageHandler().runOnUiThread(new Runnable() {

            public final void run() {
                showNoticeDialog();
            }
        });
    }

    /**
     * Shows a splash ad only when ads are not removed and the nf_ad module exists.
     * config.onResult(null) then runs whenever the module exists, even if the enabled or
     * resumePending check skipped the show.
     */
    public void tryShowSplashAd(long durationMs) {
        if (!ServiceHub.getUserStatus().isAdRemoved()) {
            if (ServiceHub.getModules().getModule("nf_ad") != null) {
                // Equivalent to enabled and not resumePending.
                if (!(!this.enabled || this.resumePending)) {
                    if (ServiceHub.getConfig().getOtherBool("lib_ad_open_splash")) {
                        if (isAfterMinDelay(durationMs)) {
                            AdParam adParam = AdParam.Create();
                            adParam.mCpPlaceId = ServiceHub.getConfig().getOtherString("lib_ad_splash_place_id");
                            adParam.mType = 7;
                            adParam.mValue = 0;
                            // If no ad is shown, onDelayed(500) schedules message 1003 after 500
                            // ms, but only while the splash image is visible.
                            if (!ServiceHub.getAdManager().showConfigAd(adParam)) {
                                onDelayed(500);
                            }
                            // showConfigAd has returned by now, so the param is recycled here.
                            adParam.Recycle();
                        }
                    } else {
                        // With lib_ad_open_splash off, loadSplashPlace selects the interstitial
                        // place (type 14) unless star favor is enabled.
                        loadSplashPlace(2, durationMs);
                    }
                }
                if (this.config != null) {
                    this.config.onResult(null);
                }
            }
        } else {
            Logger.debugTagged("nf_common", "Check the ad removal status.");
        }
    }

    public void postHideLoading() {
        if (getActivity() != null) {
            ServiceHub.getMessageHandler().runOnUiThread(new Runnable() {

                public final void run() {
                    hideLoadingView();
                }
            });
        }
    }

    // The remote delay is given in seconds; defaults to one second when unset
    public boolean isAfterMinDelay(long durationMs) {
        // For example, a remote value of 2.5 gives 2500 ms, so a durationMs of 2000 returns false
        // and 3000 returns true. A value of 0 falls back to 1000 ms, and a negative value makes
        // any non-negative durationMs pass.
        double delaySeconds = RemoteConfig.getDouble(ConfigKeys.SPLASH_MIN_DELAY);
        long minDelayMs = 1000;
        if (delaySeconds != 0.0d) {
            minDelayMs = (long) (delaySeconds * 1000.0d);
        }
        return durationMs >= minDelayMs;
    }
}
