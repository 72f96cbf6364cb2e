package sdk;

import com.nf.ad.data.AdInfo;
import com.nf.util.NFBundle;

import events.AdLifecycle;

/**
 * The analytics service. It also observes the consent flow: a finished check reports the
 * consent popup status, a changed status updates the analytics consent.
 */
public interface EventTracker extends AdLifecycle {
    void logEvent(String eventName);

    void logEvent(String eventName, NFBundle params);

    void setUserProperty(String key, String value);

    void logAdRevenue(AdInfo adInfo);

    void reportCmpStatus();

    void updateConsent();

    default void onConsentCheckFinished() {
        reportCmpStatus();
    }

    default void onConsentStatusChanged() {
        updateConsent();
    }
}
