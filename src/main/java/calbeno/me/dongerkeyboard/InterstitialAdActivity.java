/*
 * Keeps one interstitial ad in a static field that every screen shares, so one screen can load it
 * and another can show it. loadInterstitial always replaces the field with a new ad and starts a
 * request. showInterstitial shows the ad only once it has loaded and otherwise does nothing.
 * onCreate creates an ad only when none exists and does not load it.
 */
package calbeno.me.dongerkeyboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {

    public static InterstitialAd mInterstitialAd;

    private static Context adContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (mInterstitialAd == null) {
            mInterstitialAd = newInterstitialAd(this);
        }
        super.onCreate(savedInstanceState);
    }

    public static InterstitialAd newInterstitialAd(Context context) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        // The ad unit id comes from string resources.
        interstitialAd.setAdUnitId(context.getString(R.string.ad_keyboard_interstitial_unit_id));
        return interstitialAd;
    }

    public static void showInterstitial(Context context) {
        // Show the ad if it's ready.

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public static void loadInterstitial(Context context) {
        // Any earlier ad, loaded or not, is dropped from the field here.
        InterstitialAdActivity.mInterstitialAd = InterstitialAdActivity.newInterstitialAd(context);
        // The request registers one test device and a request agent label.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("EBDD580A1E87542749745589396E0290")
                .setRequestAgent("android_studio:ad_template")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
