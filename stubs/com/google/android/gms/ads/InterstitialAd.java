/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad. It fetches and shows nothing: a
 * load makes an ad ready, and showing it logs that it was shown and uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "full-screen ad shown");
        loaded = false;
    }
}
