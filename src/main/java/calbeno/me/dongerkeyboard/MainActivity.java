/*
 * The app's start screen, which loads two banner ads and requests the shared interstitial so it
 * can be ready later. Its button handler opens the system input method settings and then shows the
 * interstitial if it has loaded by then.
 */
package calbeno.me.dongerkeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loading starts here, early, so the ad has time to arrive before the user taps the
        // button.
        InterstitialAdActivity.loadInterstitial(this);

        //Ad Test

        AdView mAdViewUpper = findViewById(R.id.adViewUpper);
        mAdViewUpper.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        AdRequest adRequestUpper = new AdRequest.Builder()
                .addTestDevice("EBDD580A1E87542749745589396E0290")
                .build();
        mAdViewUpper.loadAd(adRequestUpper);

        // Built the same way as the upper banner, with its own request.
        AdView mAdViewLower = findViewById(R.id.adViewLower);
        mAdViewLower.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        AdRequest adRequestLower = new AdRequest.Builder()
                .addTestDevice("EBDD580A1E87542749745589396E0290")
                .build();
        mAdViewLower.loadAd(adRequestLower);
    }

    /**
     * Takes a View so it can serve as a click handler. If the interstitial has not loaded yet,
     * only the settings screen opens.
     */
    public void openInputSettings(View view) {
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
        InterstitialAdActivity.showInterstitial(this);
    }

}
