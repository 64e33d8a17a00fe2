package com.rennero.felengaz;

import android.util.Log;

import x1.n_2;

/***
 * Full screen content callback is used for handling full screen content events
 */
public class FullScreenAdCallback extends n_2 {

  public FullScreenAdCallback(AppHelper.Callback callback) {
    super(1);
  }

  @Override
  public void c() {
    Log.d("TAG", "The ad was dismissed.");
    // Clears the shared rewarded ad so the one just dismissed is not reused.
    AppHelper.rewardedAd = null;


  }

  @Override
  public void g(com.google.android.gms.ads.a_2 adError) {
    Log.d("TAG", "The ad failed to show.");
    // On a failed show the ad is also cleared.
    AppHelper.rewardedAd = null;

  }

  @Override
  public void i() {
    Log.d("TAG", "The ad was shown.");

  }



}
