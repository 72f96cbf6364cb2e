package consent;

import android.app.Activity;

import app.callback.ResultCallback;

import com.nf.adapter.BaseAdapter2;

/**
 * State of a consent flow. consentChecked is set once a form has settled a status,
 * canRequestAds once the platform allows ads, infoLoaded once consent info has arrived.
 */
public abstract class BaseConsentManager extends BaseAdapter2 {
    protected boolean consentChecked;
    protected boolean canRequestAds;
    protected boolean infoLoaded;

    public abstract boolean isConsentChecked();

    public abstract void requestConsent(Activity activity, int flag, ResultCallback callback);

    public abstract void reset();

    public boolean hasConsent() {
        return canRequestAds;
    }

    /**
     * True while no form has settled a status; a request then goes to the platform.
     */
    public boolean isConsentRequired() {
        return !consentChecked;
    }

    public boolean isConsentObtained() {
        return consentChecked && canRequestAds;
    }
}
