/*
 * Turns a consent-update JSON payload into a state code and timestamp for the source's store.
 */
package app.ads3;

import org.json.JSONObject;

public final class ConsentListener implements ConsentUpdateListener {
    public final ConsentSource source;

    public ConsentListener(ConsentSource source) {
        this.source = source;
    }

    @Override
    public final void onConsentUpdate(JSONObject data) {
        long mTime = data.optLong("timestamp");
        // npa_reset wins: -1 if set, else 1 for npa, else 0; missing keys read false.
        int state = data.optBoolean("npa_reset") ? -1 : data.optBoolean("npa") ? 1 : 0;
        ((ConsentStore) this.source.store).update(state, mTime);
    }
}
