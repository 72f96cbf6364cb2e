/*
 * Hosts the game screen, wiring consent, ads, analytics, permissions and sound around the base
 * game activity. onCreate requests consent, and only callback codes 1, 2 or 3 register the ad
 * listener. That listener turns ad status events into named analytics events and forwards close
 * and reward events to native code on the Cocos2d-x GL thread. initAndroidData posts message 1006
 * one second later, and handleMessage answers it with a permission request. Resume and permission
 * results resume sound, each focus gain reapplies immersive full screen, and onDestroy ends the
 * process.
 */
package com.alranix.crushSaga;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import com.nf.ad.AdListener;
import com.nf.ad.data.AdInfo;
import com.nf.service.PushJniService;
import com.nf.util.NFBundle;

import constants.AdCallType;
import app.callback.ResultCallback;
import config.FeatureSwitch;
import app.consent.cmp.GoogleConsentManager;
import game.GameActivity;
import hub.ServiceHub;
import app.util.Logger;
import app.lorvidor.MaxAdManager;
import app.util3.SpUtils;
import res.DrawableIds;

import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressLint("InlinedApi")
public class AppActivity extends GameActivity {

  /**
   * Set to the current activity in onCreate and kept for the life of the process.
   */
  private static AppActivity instance;
  /**
   * Filled only when message 1006 arrives, with two permission names.
   */
  private String[] permissions;

  /**
   * Runs from the consent callback, so the listener is set and initDefault is called only after
   * consent codes 1 to 3.
   */
  private void registerAdListener() {
    MaxAdManager.setAdListener(new AdListener() {
      @Override
      public void onAdStatusListen(AdInfo info) {
        try {
          int mStatus = info.mStatus;
          final int type = info.mType;
          final String placeId = info.mPlaceId;
          // Each type branch builds a bundle keyed "type" holding the place id, logs at most one
          // event for the status, then recycles the bundle; type 4 uses RewardAD_ event names.
          if (type == 4) {
            NFBundle json = NFBundle.create("type", placeId);
            // A show call logs a request whose adstatus is 1 if the ad was ready and 0 if not.
            if (mStatus == AdCallType.CALL_AD_SHOW.getValue()) {
              if (info.mIsReady) {
                json.putInt("adstatus", 1);
              } else {
                json.putInt("adstatus", 0);
              }
              ServiceHub.analytics().logEvent("RewardAD_Request", json);
            } else if (mStatus == AdCallType.CALL_START.getValue()) {
              ServiceHub.analytics().logEvent("RewardAD_Started", json);
            } else if (mStatus == AdCallType.CALL_AD_DISPLAY_FAILED.getValue()) {
              ServiceHub.analytics().logEvent("RewardAD_ShowFailed", json);
            } else if (mStatus == AdCallType.CALL_AD_COMPLETED.getValue()) {
              ServiceHub.analytics().logEvent("RewardAD_ShowEnd", json);
            } else if (mStatus == AdCallType.CALL_AD_CLICK.getValue()) {
              ServiceHub.analytics().logEvent("RewardAD_Clicked", json);
            } else if (mStatus == AdCallType.CALL_SUCCESS.getValue() || mStatus == AdCallType.CALL_CLOSE.getValue()) {
              ServiceHub.analytics().logEvent("RewardAD_close", json);
            }
            json.recycle();
          } else if (type == 3) {
            NFBundle json = NFBundle.create("type", placeId);
            if (mStatus == AdCallType.CALL_AD_SHOW.getValue()) {
              if (info.mIsReady) {
                json.putInt("adstatus", 1);
              } else {
                json.putInt("adstatus", 0);
              }
              ServiceHub.analytics().logEvent("InterAD_Request", json);
            } else if (mStatus == AdCallType.CALL_AD_IMPRESSION.getValue()) {
              ServiceHub.analytics().logEvent("InterAD_show", json);
            } else if (mStatus == AdCallType.CALL_AD_DISPLAY_FAILED.getValue()) {
              ServiceHub.analytics().logEvent("InterAD_ShowFailed", json);
            } else if (mStatus == AdCallType.CALL_AD_CLICK.getValue()) {
              ServiceHub.analytics().logEvent("InterAD_Clicked", json);
            } else if (mStatus == AdCallType.CALL_SUCCESS.getValue()) {
              ServiceHub.analytics().logEvent("InterAD_Closed", json);
            }
            json.recycle();
          } else if (type == 1 || type == 2) {
            NFBundle json = NFBundle.create("type", placeId);
            if (mStatus == AdCallType.CALL_AD_SHOW.getValue()) {
              if (info.mIsReady) {
                ServiceHub.analytics().logEvent("ad_banner_show", json);
              }
            } else if (mStatus == AdCallType.CALL_AD_CLICK.getValue()) {
              ServiceHub.analytics().logEvent("ad_banner_click", json);
            }

            json.recycle();
          }
          // This check does not depend on type: of the statuses that pass it, only a close reaches
          // native code, reported with the impression status value plus the ad's type and place
          // id.
          if (!(mStatus == AdCallType.CALL_AD_LOADED.getValue()
              || mStatus == AdCallType.CALL_AD_IMPRESSION.getValue())) {
            if (mStatus == AdCallType.CALL_CLOSE.getValue()) {
              // Queued to the GL thread instead of calling native code from the ad callback's
              // thread.
              Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                  try {
                    PushJniService.OnAdStatusListen(AdCallType.CALL_AD_IMPRESSION.getValue(), type,
                        placeId);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              });
            }
          }
        } catch (Exception e) {
          // Any exception while mapping an event is printed here and does not propagate to the
          // caller of onAdStatusListen.
          e.printStackTrace();
        }
      }

      @Override
      public void onVideoAdReward(AdInfo info) {
        // Fields are read into finals now so the queued runnable can use them later on the GL
        // thread.
        final int type = info.mType;
        final String placeId = info.mPlaceId;
        final int status = info.mStatus;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
          @Override
          public void run() {
            try {
              PushJniService.onVideoAdReward(status, type, placeId);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    });
    MaxAdManager.initDefault();
  }

  private static void onPermissionResult(Object msg) {
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Message 1006 is the one posted by initAndroidData with a 1000 ms delay; the base class
    // handles every message first.
    if (msg.what == 1006) {
      permissions = new String[2];
      permissions[0] = "android.permission.BLUETOOTH";
      permissions[1] = "android.permission.POST_NOTIFICATIONS";
      ServiceHub.permissions().request(permissions, (result) -> {
        onPermissionResult(result);
      });
    }
  }

  private void initStartup() {
  }

  @Override
  public void initAndroidData() {
    super.initAndroidData();
    FeatureSwitch.setEnabled(false);
    // Delays the permission request by one second after the base data setup.
    ServiceHub.handler().sendEmptyMessageDelayed(1006, 1000L);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
      int o = getResources().getConfiguration().orientation;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate runs.
    super.setEnableVirtualButton(false);
    super.onCreate(savedInstanceState);
    instance = this;
    // Reset to false here; LaunchActivity sets it to true while it requests location.
    SpUtils.putBoolean("PRIVATE_SHOW", false);
    try {
      initStartup();
      // Consent codes other than 1, 2 and 3 leave the ad listener unregistered.
      GoogleConsentManager.getInstance().requestConsent(this, 0, new ResultCallback() {
        @Override
        public void onCallBack(int code, String result) {
          if (code == 1 || code == 2 || code == 3) {
            registerAdListener();
          }
        }
      });
    } catch (Exception e) {
      // A failure here is printed and onCreate still goes on to the splash and ad setup.
      e.printStackTrace();
    }
    ServiceHub.ui().resetSplashImage(DrawableIds.ic_splash_page);
    // Called whatever the consent outcome, without waiting for the consent callback.
    MaxAdManager.initAds(false);
    m_isOnPremission = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Services are released before the activity finishes and the process exits.
    ServiceHub.lifecycle().release();
    finish();
    // Ends the process, so static state such as instance and LaunchActivity.locationGranted does
    // not carry into the next launch.
    System.exit(0);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults) {
    try {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      Logger.info("NFLocation onRequestPermissionsResult REQUEST_CODE_READ_EXTERNAL_STORAGE");
      // Sound is resumed after every permission result, once the base class has handled it.
      PushJniService.resumeSound();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Sound resumes on every resume, not only after a permission dialog.
    PushJniService.resumeSound();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The flags are reapplied on each focus gain, so they hold after the window regains focus.
    if (hasFocus) {
      onWindowReady();
    }
  }

  @Override
  public void onWindowReady() {
    // Posted to the UI thread because the decor view must be changed there.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // immersive sticky full screen with hidden navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
      }
    });
  }
}
