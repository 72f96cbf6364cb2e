/*
 * Callback for the dialog opened by SplashAdBaseView.loadSplashAd. On accept it clears the owner's
 * splashLoader, so the next load fetches a fresh one.
 */
package ad.view;

import app.callback.LifecycleListener;

class AdCloseListener implements LifecycleListener {

    final SplashAdBaseView owner;

    AdCloseListener(SplashAdBaseView splashAdBaseView) {
        this.owner = splashAdBaseView;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onAccepted() {
        owner.splashLoader = null;
    }
}
