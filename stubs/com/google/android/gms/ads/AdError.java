// Stand-in for Google Mobile Ads' AdError (the SDK is not served). The app reads nothing from it.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
