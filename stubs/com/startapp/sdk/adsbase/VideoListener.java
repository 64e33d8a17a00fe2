// Stand-in for the StartApp SDK's VideoListener (the SDK is not served).
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
