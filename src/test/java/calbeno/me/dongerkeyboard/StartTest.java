/*
 * Checks the app's wiring under Robolectric. The manifest must resolve the launcher entry to
 * MainActivity and the input-method entry to DongerKeyboard. Launching MainActivity must load two
 * banners and one interstitial. The ad checks read the log lines that the stub classes write, and
 * the static InterstitialAdActivity.mInterstitialAd.
 */
package calbeno.me.dongerkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsTheLauncherScreenAndTheInputMethod() {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        // This is the MAIN/LAUNCHER activity; if none is declared, the call gives null and the
        // next line throws.
        Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // GET_META_DATA is needed here, or metaData would be null and the android.view.im lookup
        // below would throw.
        List<ResolveInfo> services = packageManager.queryIntentServices(
                new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        assertEquals(DongerKeyboard.class.getName(), services.get(0).serviceInfo.name);
        assertEquals(R.xml.method, services.get(0).serviceInfo.metaData.getInt("android.view.im"));
    }

    @Test
    public void launchLoadsAdsAndButtonOpensSettingsWithInterstitial() {
        // setup() runs the activity through create, start and resume, so its ad loading has
        // already happened.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.adViewUpper));
        assertNotNull(activity.findViewById(R.id.adViewLower));
        // Each banner's loadAd logs one AdView line, so a count of two means both banners loaded.
        assertEquals(2, ShadowLog.getLogsForTag("AdView").size());
        assertTrue(InterstitialAdActivity.mInterstitialAd.isLoaded());
        assertEquals("loaded " + activity.getString(R.string.ad_keyboard_interstitial_unit_id),
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);

        // The button is found by position, as the second child of the layout's root, so reordering
        // that layout breaks this test.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        // The stub's show() clears the loaded flag, so false here shows the interstitial was shown
        // on the click.
        assertFalse(InterstitialAdActivity.mInterstitialAd.isLoaded());
    }
}
