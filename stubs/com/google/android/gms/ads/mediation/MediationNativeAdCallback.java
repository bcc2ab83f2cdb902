// Stand-in for the Google Mobile Ads mediation native ad callback.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
