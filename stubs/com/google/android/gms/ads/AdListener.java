// Stand-in for the Google Mobile Ads SDK's ad listener; the stand-in loader never fails.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
