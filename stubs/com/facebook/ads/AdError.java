package com.facebook.ads;

/** Stand-in for the Audience Network SDK, an ad service that is not rebuilt here. */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");
    public static final AdError NOT_INITIALIZED = new AdError("AudienceNetworkAds.initialize was not called");
    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
