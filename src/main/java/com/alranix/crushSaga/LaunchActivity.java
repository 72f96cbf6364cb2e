/*
 * Launch screen that shows a splash image, sets PRIVATE_SHOW and starts the location manager with
 * a privacy callback. When that callback completes, the static locationGranted flag is set, the
 * location manager is released, and AppActivity starts with this activity's intent extras before
 * this one finishes. If the flag is already set in the running process, the splash is skipped and
 * AppActivity starts at once. The flag lasts until AppActivity.onDestroy ends the process.
 */
package com.alranix.crushSaga;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nf.location.LocationMgr;

import app.util.Logger;
import app.util3.SpUtils;
import privacy.AppLinks;
import privacy.PrivacyCallback;
import res.DrawableIds;

public class LaunchActivity extends Activity {

  /**
   * Static, so it lasts for the life of the process; only onComplete sets it.
   */
  public static boolean locationGranted;
  ImageView splashView = null;

  private void requestLocation() {
    SpUtils.putBoolean("PRIVATE_SHOW", true);
    // onBegin and onCancel do nothing, so a cancel leaves the user on the splash with no jump to
    // the game.
    LocationMgr.start(this, true, false, new PrivacyCallback() {
      @Override
      public void onBegin() {

      }

      @Override
      public void onCancel() {
      }

      @Override
      public void onComplete() {
        locationGranted = true;
        jumpToMain();
      }
    });
  }

  private void jumpToMain() {
    LocationMgr.release();
    Logger.info(">> JumpActivity");
    startAppActivity();
  }
  private void startAppActivity() {
    // The splash is detached from its parent before the next activity starts.
    if (this.splashView != null) {
      ((ViewGroup) this.splashView.getParent()).removeView(this.splashView);
      this.splashView = null;
    }

    Intent goMainActivity = new Intent(this, AppActivity.class);
    // A launch from a notification carries its push extras on to the game.
    goMainActivity.putExtras(getIntent());
    startActivity(goMainActivity);
    // Finishing keeps the launcher out of the back stack.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The terms link is set before super.onCreate runs.
    AppLinks.termsUrl="https://studio.example/terms.html";
    super.onCreate(savedInstanceState);

    try {
      // A process that has already completed the location flow goes straight to the game.
      if (locationGranted) {
        jumpToMain();
        return;
      }
      FrameLayout.LayoutParams parentLayoutParams =
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT);

      FrameLayout parentLayout = new FrameLayout(this);
      parentLayout.setLayoutParams(parentLayoutParams);
      setContentView(parentLayout);

      FrameLayout.LayoutParams ivParams =
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.WRAP_CONTENT);
      // Full width, anchored to the top centre and cropped by CENTER_CROP to fill that width.
      ivParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

      splashView = new ImageView(this);
      splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      splashView.setImageResource(DrawableIds.ic_splash_page);
      parentLayout.addView(splashView, ivParams);
      requestLocation();
    } catch (Exception e) {
      // An exception is printed and the activity stays as it is.
      e.printStackTrace();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }
}
