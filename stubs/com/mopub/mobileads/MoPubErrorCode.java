package com.mopub.mobileads;

/** Stand-in for the MoPub SDK, an ad service that is not rebuilt here. */
public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR, NETWORK_NO_FILL, INTERNAL_ERROR, UNSPECIFIED
}
