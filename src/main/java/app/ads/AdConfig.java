/*
 * Wraps an AdRequest built from its Builder and returns the inherited requestData field directly
 * from getRequestData.
 */
package app.ads;

import adcore.AdRequest;

import app.ads2.RequestData;

public final class AdConfig extends AdRequest
{
    public AdConfig(Builder builder) {
        super(builder);
    }

    @Override
    public final RequestData getRequestData() {
        return this.requestData;
    }

    public static final class Builder extends AdRequest.Builder
    {
        public Builder() {
        }
    }
}
