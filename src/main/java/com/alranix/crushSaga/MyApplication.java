/*
 * Loads the CrushSaga native library on class load, then initializes the service hub with an asset
 * file before the base onCreate.
 */
package com.alranix.crushSaga;

import hub.ServiceHub;

import game.GameApplication;

public class MyApplication extends GameApplication {

  static {
    System.loadLibrary("CrushSaga");
  }

  @Override
  public void onCreate() {
    ServiceHub.application().onCreate(this, "block_puzzle_guardian_mi_ga_assets.json");
    super.onCreate();
  }
}
