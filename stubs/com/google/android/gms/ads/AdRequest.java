// Stand-in for Google Mobile Ads' AdRequest (not served, not rebuilt): no ad server is asked, so
// the request carries nothing; the extras (content rating, "npa") are only meant for that server.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
