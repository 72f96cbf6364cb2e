/*
 * Measures how long the app spends in the background and adds it to the activity service's total.
 * onPause stamps the pause time, and onResume adds the elapsed span. A pause while the activity
 * service reports an ad on screen is not stamped, so ad time is left out. The other callbacks only
 * log.
 */
package com.nf.activity;

import app.util.Logger;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import hub.ServiceHub;

public class ActivityLifecycleObserver implements DefaultLifecycleObserver {

    long pauseTime = 0;
    long resumeTime = 0;
    boolean paused = false;

    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        Logger.debugTagged("nf_common", "ActivityLifecycleObserver onResume");
        // Only a counted pause adds time. For example, a pause at 1000 ms and a resume at 4000 ms
        // add 3000 ms; a resume with no counted pause adds nothing.
        if (paused) {
            resumeTime = System.currentTimeMillis();
            long time = resumeTime - pauseTime;
            ServiceHub.getActivityService().addBackgroundTime(time);
            pauseTime = 0;
        }
        paused = false;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Logger.debugTagged("nf_common", "ActivityLifecycleObserver onPause");
        // 广告弹窗导致的暂停不计入后台时间
        if (!ServiceHub.getActivityService().isShowingAd()) {
            pauseTime = System.currentTimeMillis();
            paused = true;
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Logger.debugTagged("nf_common", "ActivityLifecycleObserver onDestroy");
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Logger.debugTagged("nf_common", "ActivityLifecycleObserver onStart");
    }
}
