package com.mopub.nativeads;

import java.util.EnumSet;

/** Stand-in for the MoPub SDK, an ad service that is not rebuilt here: what a request asks for. */
public class RequestParameters {
    public enum NativeAdAsset {
        TITLE, TEXT, MAIN_IMAGE, ICON_IMAGE, CALL_TO_ACTION_TEXT
    }

    /** The stand-in serves texts alone, whatever assets are asked for. */
    public static class Builder {
        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
