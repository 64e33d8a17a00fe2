/*
 * Handles events from a full-screen ad by logging each one. When the ad is dismissed or fails to
 * show, it clears AppHelper.rewardedAd so that ad object is not shown again.
 */
package com.rennero.felengaz;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/***
 * Full screen content callback is used for handling full screen content events
 */
public class FullScreenAdCallback extends FullScreenContentCallback {

  public FullScreenAdCallback(AdManagerInterstitialAdLoadCallback callback) {
    super();
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    Log.d("TAG", "The ad was dismissed.");
    AppHelper.rewardedAd = null;


  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    Log.d("TAG", "The ad failed to show.");
    // A failed show leaves AppHelper.rewardedAd in the same cleared state as a dismissal.
    AppHelper.rewardedAd = null;

  }

  @Override
  public void onAdShowedFullScreenContent() {
    Log.d("TAG", "The ad was shown.");

  }



}
