/*
 * Drives the Google User Messaging Platform consent flow through an instance that getInstance
 * creates lazily and registers in the hub. A caller's requestConsent checks cached state and then
 * does one of three things: reports at once, shows the form, or starts a consent-info update. That
 * update ends in onLoadSuccess, onLoadFailed or, when armed, a 5 second timeout. A success may go
 * on to load the form, and its dismissal records the status and reports whether ads may be
 * requested. Results go to one ResultCallback and to the hub's consent observer, and are stored
 * through SpUtils. The flags requesting, loading, showing and infoLoaded gate overlapping calls,
 * and failed updates retry after growing delays.
 */
package app.consent.cmp;

import android.app.Activity;
import android.app.Application;

import app.callback.ResultCallback;
import app.util.Logger;
import app.util3.SpUtils;

import consent.BaseConsentManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import constants.ConfigKeys;

import hub.ServiceHub;

import java.util.concurrent.TimeUnit;

public class GoogleConsentManager extends BaseConsentManager {

    /**
     * Serves both as the log tag and as the key under which getInstance registers the instance.
     */
    private static final String TAG = "nf_google_cmp";

    private static GoogleConsentManager instance;

    /**
     * Activity handed to the UMP calls; requestConsent takes it from its argument, or from
     * getActivity() when the argument is null.
     */
    Activity activity;

    /**
     * Copied from requestConsent's int argument and forced to 1 by reload and onLoadTimeout; 0
     * arms the 5 s timeout in requestConsentInfo, and any value other than 1 lets a successful
     * update go on to loadForm.
     */
    private int reloadFlag;
    private Application application;
    private ConsentInformation consentInformation;
    /**
     * True from postLoad until the update succeeds or fails, a form error arrives, or reset runs;
     * while it is true, postLoad does nothing.
     */
    private boolean loading;
    /**
     * Counts failed updates since the last success; onLoadFailed schedules a retry only while the
     * count is at most 3.
     */
    private int retryCount;
    /**
     * True while a requestConsent call waits for its outcome; another requestConsent in that time
     * is dropped, and onLoadTimeout acts only while this is still true.
     */
    private boolean requesting;
    /**
     * Set by showForm and cleared by onFormDismissed or reset; while it is true, checkConsent ends
     * the request without posting another form.
     */
    private boolean showing;

    /**
     * Last status text recorded by onFormDismissed, logged by checkConsent when consent is already
     * settled.
     */
    private String consentStatusText;

    /**
     * Receives code 0 when info has loaded or consent is already settled, 1 on failure, timeout or
     * when ads are not allowed, and 3 when ads are allowed after the form.
     */
    private ResultCallback callback = null;

    public GoogleConsentManager() {
        requesting = false;
        logVersionName(TAG, "com.nf.google.cmp.BuildConfig");
    }

    /**
     * Zero delay starts the info update at once and keeps the current callback and reloadFlag. Any
     * other delay goes through reload, which sets reloadFlag to 1 and drops the callback unless a
     * request is waiting on it, so a delayed load reports only to a caller that came meanwhile.
     */
    private void postLoad(long delayMills) {
        if (loading) return;

        loading = true;

        if (delayMills == 0) {
            requestConsentInfo();
        } else {
            ServiceHub.getTaskRunner().postMainDelayed(this::reload, delayMills);
        }

    }

    /**
     * Creates the instance on the first call and registers it under TAG, and returns that same
     * object on later calls.
     */
    public static GoogleConsentManager getInstance() {
        if (instance == null) {
            instance = new GoogleConsentManager();
            ServiceHub.getRegistry().register(TAG, instance);
        }
        return instance;
    }

    @Override
    public boolean isConsentChecked() {
        return consentChecked;
    }

    @Override
    public void requestConsent(Activity activity, int i, ResultCallback resultCallback) {
        // Only one request runs at a time; a call made meanwhile returns without ever invoking its
        // own callback.
        if (requesting) {
            Logger.debugTagged(TAG, "The last request load was not completed");
            return;
        }

        // Clears any callback left from an earlier request so that only the new caller gets
        // results.
        clearCallback();

        if (activity == null) {
            this.activity = getActivity();
            application = getActivity().getApplication();
        } else {
            this.activity = activity;
            application = getApplication();
        }
        requesting = true;
        callback = resultCallback;
        reloadFlag = i;
        // cmpFlowCount marks whether a flow has run before: the first call reads 0, stores 1 and
        // records first_flow, and every later call records next_flow.
        int flag = SpUtils.getIntOrDefault(ConfigKeys.cmpFlowCount, 0);
        if (flag == 0) {
            SpUtils.putInt(ConfigKeys.cmpFlowCount, 1);
        }
        SpUtils.putString(ConfigKeys.cmpFlow, flag == 0 ? "first_flow" : "next_flow");
        checkConsent();
    }

    @Override
    public void reset() {
        Logger.debugTagged(TAG, "CMP reset");
        canRequestAds = false;
        consentChecked = false;
        infoLoaded = false;
        showing = false;
        if (consentInformation != null) {
            consentInformation.reset();
        }
        // Clears loading first so postLoad is not blocked, then schedules a fresh update 60 s
        // later, which postLoad routes through reload.
        loading = false;
        delayLoad(60_000L);
    }

    /**
     * Handles the end of loadAndShowConsentFormIfRequired; wasRequired is the status seen when the
     * form was loaded, and error is null when the form finished without failing.
     */
    private void onFormDismissed(boolean wasRequired, FormError error) {
        if (error != null) {
            Logger.debugTagged(TAG, "CMP show fail");
            loading = false;
            Logger.errorTagged(TAG, error.getErrorCode() + ",e:" + error.getMessage());
        } else {
            Logger.debugTagged(TAG, "CMP loadAndShowConsentFormIfRequired");
        }

        if (wasRequired) {
            SpUtils.putString(ConfigKeys.cmpShowResult, error != null ? "show_fail" : "show_success");
        } else {
            SpUtils.putString(ConfigKeys.cmpShowResult, "not_request");
        }

        // NOT_REQUIRED is the only status that leaves consentChecked unchanged, so a later
        // checkConsent in that case still goes on to the form or to an update unless canRequestAds
        // has been set.
        switch (consentInformation.getConsentStatus()) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                consentStatusText = "unknown";
                SpUtils.putString(ConfigKeys.cmpConsentStatus, consentStatusText);
                consentChecked = true;
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                consentStatusText = "not_required";
                SpUtils.putString(ConfigKeys.cmpConsentStatus, consentStatusText);
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                consentStatusText = "request";
                SpUtils.putString(ConfigKeys.cmpConsentStatus, consentStatusText);
                consentChecked = true;
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                consentStatusText = "obtained";
                SpUtils.putString(ConfigKeys.cmpConsentStatus, consentStatusText);
                consentChecked = true;
                break;
        }


        if (ServiceHub.getConsentObserver() != null) {
            ServiceHub.getConsentObserver().onConsentCheckFinished();
            ServiceHub.getConsentObserver().onConsentStatusChanged();
        }

        // Once canRequestAds is true, later checkConsent calls report 0 at once without any
        // platform call.
        if (consentInformation.canRequestAds()) {
            canRequestAds = true;
            if (callback != null) callback.onCallBack(3, null);

        } else {
            if (callback != null) callback.onCallBack(1, null);
        }

        showing = false;
    }

    /**
     * Runs 5 s after an update started with reloadFlag 0, and does nothing if a success or failure
     * has already cleared requesting. Otherwise it reports 1 and drops the callback, so a late
     * result reaches no caller. It also sets reloadFlag to 1 so that a late success skips the
     * form.
     */
    private void onLoadTimeout() {
        if (requesting) {
            Logger.debugTagged(TAG, "CMP load time out");
            SpUtils.putString(ConfigKeys.cmpShowResult, "time_out");
            if (ServiceHub.getConsentObserver() != null) {
                ServiceHub.getConsentObserver().onConsentCheckFinished();
            }
            reloadFlag = 1;
            if (callback != null) {
                callback.onCallBack(1, null);
                callback = null;
            }
        }
    }

    /**
     * Reports 0 before anything else, then marks the info as loaded so the next checkConsent goes
     * straight to showForm. The form loads here only when reloadFlag is not 1, so background
     * reloads and timed-out requests only refresh the info.
     */
    private void onLoadSuccess() {
        Logger.debugTagged(TAG, "CMP load Success");
        if (callback != null) callback.onCallBack(0, null);
        loading = false;
        retryCount = 0;
        infoLoaded = true;
        requesting = false;
        if (reloadFlag != 1) loadForm();
    }

    private void onLoadFailed(FormError formError) {
        Logger.warnTagged(TAG, formError.getMessage());
        SpUtils.putString(ConfigKeys.cmpShowResult, "update_fail");
        requesting = false;
        if (callback != null) {
            callback.onCallBack(1, null);
        }
        if (ServiceHub.getConsentObserver() != null) {
            ServiceHub.getConsentObserver().onConsentCheckFinished();
        }
        loading = false;
        retryCount++;
        // Up to three retries with growing delay
        if (retryCount <= 3) {
            // retryCount values 1, 2 and 3 give delays of 62, 64 and 68 seconds (2^n s plus 60 s);
            // a fourth failure in a row schedules nothing, and only a success resets the count.
            delayLoad(TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, retryCount)) + 60_000L);
        }
    }

    /**
     * Because reloadFlag becomes 1 here when no request waits, requestConsentInfo arms no timeout
     * and onLoadSuccess skips the form, so a background reload only refreshes the info.
     */
    private void reload() {
        Logger.debugTagged(TAG, "CMP reload");
        if (!requesting) {
            reloadFlag = 1;
            callback = null;
        }
        requestConsentInfo();
    }

    private void loadForm() {
        Logger.debugTagged(TAG, "loadForm");
        // The status is read before the form opens, so onFormDismissed records the result against
        // the status the form was loaded for, not the status after the user answers.
        boolean required = consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> onFormDismissed(required, formError));
    }

    private void showForm() {
        // Set at once, before loadForm runs later on the main thread, so a checkConsent in between
        // does not post a second form.
        showing = true;
        Logger.debugTagged(TAG, "loadShowForm");
        ServiceHub.getTaskRunner().postMainDelayed(this::loadForm, 0L);
    }


    /**
     * consentInformation must already be set by checkConsent, because the update is started on it.
     */
    private void requestConsentInfo() {
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The timer is posted separately from the update and never cancelled; onLoadTimeout checks
        // requesting to ignore a timer whose update has already finished.
        if (reloadFlag == 0) ServiceHub.getTaskRunner().postMainDelayed(this::onLoadTimeout, 5000L);

        consentInformation.requestConsentInfoUpdate(activity, consentRequestParameters, this::onLoadSuccess, this::onLoadFailed);
    }


    /**
     * Checks the outcomes in this order: consent already settled reports 0 and ends the request, a
     * form already showing ends the request, loaded info shows the form and ends it, and otherwise
     * an update starts now. When a load is already in progress nothing new starts, and requesting
     * stays true until that load ends.
     */
    private void checkConsent() {
        consentInformation = UserMessagingPlatform.getConsentInformation(application);
        if (consentChecked || canRequestAds) {
            Logger.debugFive(TAG, "CMP has been authorized _consentInformationStatus", consentStatusText, " ,GDPR isPrivacyOptionsRequired:", Logger.formatBoolean(isPrivacyOptionsRequired()));
            if (callback != null) callback.onCallBack(0, null);
            requesting = false;
        } else {

            Logger.debugThree(TAG, "RequestConsentInfoUpdate()=> request GDPR isPrivacyOptionsRequired:", Logger.formatBoolean(isPrivacyOptionsRequired()));

            if (showing) {
                requesting = false;
                Logger.debugTagged(TAG, "CMP has triggered show");
            } else if (infoLoaded) {
                Logger.debugTagged(TAG, "CMP execution show");
                showForm();
                requesting = false;
            } else if (!loading) {
                delayLoad(0L);
            }
        }
    }

    private void delayLoad(long delayMills) {
        postLoad(delayMills);
    }

    /**
     * Returns false until checkConsent has fetched consentInformation.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation != null &&
                consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * After this call, results reach only the hub's consent observer and SpUtils until a new
     * callback is stored.
     */
    public void clearCallback() {
        this.callback = null;
    }
}
