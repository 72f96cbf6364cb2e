/*
 * Dispatches handler messages by their what code. Known codes call into the activity, config or ad
 * services, and code 1004 shows the ad described by an AdParam. Every other code goes to the
 * message listener and, within one range, also to the nf_ad ad object.
 */
package ad.view;

import android.os.Message;

import com.nf.ad.base.AdBase;
import com.nf.ad.data.AdParam;
import com.nf.adapter.BaseAdapter2;

import app.plugin.AdSourceType;

import hub.ServiceHub;

public abstract class MessageActivityDelegate extends ActivityDelegate {

    public void myHandleMessage(Message message) {
        switch (message.what) {
            case 1000:
                ServiceHub.getActivityService().updateConfig();

                break;
            case 6401:
                BaseAdapter2 adapter = ServiceHub.getActivityService().getAdapter("nf_fcm");

                if (adapter != null) {
                    adapter.handlePushData(true);
                }

                break;
            case 6100:
                ServiceHub.getActivityService().finishAd();

                break;
            case 6200:
                ServiceHub.getActivityService().checkConnection();

                break;
            case 6000:
                // handled elsewhere; must not reach the default branch
                break;
            case 1002:
                onAdShown(true);

                break;
            case 1003:
                onAdShown(false);

                break;
            case 6602:
            case 6603:
                ServiceHub.getActivityService().onConfigReady();

                break;
            case 1008:
                ServiceHub.getConfigService().findConfigErrorLog();

                break;
            case 1004:
                // Assumes message.obj holds a non-null AdParam; obj is cleared before Recycle so
                // the message no longer points at the recycled parameter.
                AdParam adParam = (AdParam) message.obj;
                // type 15 is the splash ad
                boolean isSplash = (adParam.mType == 15);

                if (isSplash) {
                    ServiceHub.getDispatcher().dispatch(AdSourceType.StarFavorSplash, "ShowAd", null);
                } else {
                    boolean success = ServiceHub.getAdService().showConfigAd(adParam);

                    if (!success) {
                        // A failed show calls the onDelayed hook with 500, which is empty in
                        // ActivityDelegate unless a subclass overrides it.
                        onDelayed(500);
                    }
                }

                message.obj = null;
                adParam.Recycle();

                break;
            default:
                if (messageListener != null) {
                    messageListener.onMessage(message);
                }

                // Codes 190000 through 199999 and 8003 also go to nf_ad: for example 195000
                // reaches both the listener and the ad object, while 200000 reaches only the
                // listener.
                if ((((message.what >= 190000) && (message.what < 200000)) || (message.what == 8003))) {
                    AdBase adPane = ServiceHub.getActivityService().getAdBase("nf_ad");

                    if (adPane != null) {
                        adPane.myHandleMessage(message);
                    }
                }
        }
    }
}
