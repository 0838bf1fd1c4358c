package com.mopub.nativeads;

/** Stand-in for the MoPub SDK, an ad service that is not rebuilt here. */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
