/*
 * Stand-in for Google UMP's UserMessagingPlatform. Consent lives in memory: an info update
 * reports the status the region requires (NOT_REQUIRED unless set through setRegionStatus), or
 * the error set through setUpdateError, after the delay set through setUpdateDelay (none unless
 * set). The form shows only while consent is REQUIRED and ends
 * with the choice set through setFormChoice; with none set it closes without a choice. Every
 * answer arrives on the main looper.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Info INFO = new Info();
    private static int regionStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    private static Integer formChoice;
    private static FormError updateError;
    private static long updateDelay;

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> {
            if (INFO.status == ConsentInformation.ConsentStatus.REQUIRED && formChoice != null) {
                INFO.status = formChoice;
            }
            listener.onConsentFormDismissed(null);
        });
    }

    public static void setRegionStatus(int status) {
        regionStatus = status;
    }

    /**
     * The status the user's choice in the form leads to (OBTAINED), or null for none.
     */
    public static void setFormChoice(Integer status) {
        formChoice = status;
    }

    public static void setUpdateError(FormError error) {
        updateError = error;
    }

    public static void setUpdateDelay(long millis) {
        updateDelay = millis;
    }

    private static final class Info implements ConsentInformation {
        int status = ConsentStatus.UNKNOWN;
        boolean updated;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            MAIN.postDelayed(() -> {
                if (updateError != null) {
                    onFailure.onConsentInfoUpdateFailure(updateError);
                    return;
                }
                updated = true;
                if (status != ConsentStatus.OBTAINED || regionStatus != ConsentStatus.REQUIRED) {
                    status = regionStatus;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            }, updateDelay);
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            if (!updated) {
                return PrivacyOptionsRequirementStatus.UNKNOWN;
            }
            return regionStatus == ConsentStatus.NOT_REQUIRED
                    ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.REQUIRED;
        }

        @Override
        public void reset() {
            status = ConsentStatus.UNKNOWN;
            updated = false;
        }
    }
}
