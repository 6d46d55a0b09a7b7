/*
 * getInstance builds the task once and rebinds it to whichever activity calls, so the load, the
 * move to the menu and both ad methods act on the activity that asked last. doInBackground stores
 * the application context in Statics and loads the current instrument's sounds. onPostExecute then
 * opens the menu and finishes that activity, unless the splash screen has stopped. clearInstance
 * drops the instance, so the next getInstance builds a new, unstarted task.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the current instrument's sounds behind the splash screen, then opens the menu. One
 * instance is shared by every screen, which also asks it for the full-screen ad and the banner.
 */
public class LoaderTask extends AsyncTask<Void, Void, Void> {

    private static LoaderTask instance;
    /**
     * Set on the UI thread when execute() begins; nothing resets it.
     */
    public boolean taskStarted = false;
    private Activity activity;
    private InterstitialAd interstitialAd;

    public static LoaderTask getInstance(Activity activity) {
        if (instance == null)
            instance = new LoaderTask();
        instance.activity = activity;
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    @Override
    protected void onPreExecute() {
        taskStarted = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The application context is not tied to a screen that may finish during the load.
        Statics.contextApp = activity.getApplicationContext();
        Statics.loadPresentSound();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (SplashActivity.getState() != SplashActivity.State.STOPPED) {
            activity.startActivity(new Intent(activity, MenuActivity.class));
            activity.finish();
        }
    }

    public void showFullScreenAd(AdName adName) {
        if (interstitialAd == null)
            interstitialAd = new InterstitialAd(activity);
        if (!interstitialAd.isLoaded())
            interstitialAd.loadAd(new AdRequest.Builder().build());
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    public void onBannerAdResume(RelativeLayout adsLayout, AdName adName) {
        // Only an empty layout gets a banner, so resuming a screen again doesn't stack a second
        // one.
        if (adsLayout.getChildCount() == 0) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.SMART_BANNER);
            adsLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
