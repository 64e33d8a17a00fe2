/*
 * Abstract load callback for ManagedInterstitialAd results that passes 0 to its LoadCallback
 * superclass.
 */
package app.ads;

import adcore.LoadCallback;

public abstract class BaseAdConfig extends LoadCallback<ManagedInterstitialAd>
{
    public BaseAdConfig() {
        super(0);
    }
}
