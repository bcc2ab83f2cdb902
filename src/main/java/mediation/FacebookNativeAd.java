package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/** A Facebook native ad served through mediation; adCallback is set once the ad has loaded. */
public class FacebookNativeAd {
    public MediationNativeAdCallback adCallback;
}
