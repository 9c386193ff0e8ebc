/*
 * Checks the Recharge and MainRecharge screens and the two custom font text views. Recharge shows
 * the share count stored as "s" in the "rupees" preferences, and its recharge button stays locked
 * at 4 shares and opens MainRecharge at 5. Sharing stores the new count at once, but the label
 * shows it only after five seconds of looper time. MainRecharge's buttons open the Play Store and
 * a video page, and back goes to MainActivity.
 */
package com.quasaro.walletcashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The share count is committed before the activity is built so onCreate reads it.
     */
    private static Recharge recharge(int shares) {
        prefs("rupees").edit().putInt("s", shares).commit();
        return Robolectric.buildActivity(Recharge.class).setup().get();
    }

    private static String count(Recharge recharge) {
        return ((TextView) recharge.findViewById(R.id.count)).getText().toString();
    }

    private static void assertStarted(Activity activity, Class<?> started) {
        assertEquals(started.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeShowsSharesSharesAndUnlocks() {
        Recharge recharge = recharge(4);
        assertEquals("Total Share : 4", count(recharge));

        recharge.findViewById(R.id.recharge).performClick();
        // At 4 shares the button only toasts and opens nothing.
        assertEquals("Share the app to Unlock This Button", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());

        recharge.findViewById(R.id.share).performClick();
        Intent sent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // One share raises the stored count from 4 to 5 before any time passes.
        assertEquals(5, prefs("rupees").getInt("s", 0));
        // The label lags the stored count and is rewritten within 5 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("Total Share : 5", count(recharge));

        recharge.findViewById(R.id.recharge).performClick();
        // At 5 shares the same button opens MainRecharge.
        assertStarted(recharge, MainRecharge.class);

        recharge = recharge(0);
        // Back from Recharge starts MainActivity explicitly and finishes this screen.
        recharge.onBackPressed();
        assertStarted(recharge, MainActivity.class);
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void mainRechargeRatesAndOpensVideo() {
        MainRecharge screen = Robolectric.buildActivity(MainRecharge.class).setup().get();
        screen.findViewById(R.id.rate).performClick();
        // One rate tap leaves 3 under "z" in the "MyPrefs1" preferences.
        assertEquals(3, prefs("MyPrefs1").getInt("z", 0));
        assertEquals("https://play.google.com/store/apps/details?id=com.quasaro.walletcashback",
                shadowOf(screen).getNextStartedActivity().getDataString());

        screen.findViewById(R.id.recharge1).performClick();
        assertEquals("https://www.youtube.com/watch?v=VIDEO_ID&t", shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals("Subscribe The Channel", ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        assertStarted(screen, MainActivity.class);
    }

    @Test
    public void fontViewsShowTextInTheirFonts() {
        // Built with whatever balance is stored; only the first offer row's view is needed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list);
        TextView offer = list.getAdapter().getView(0, null, list).findViewById(R.id.grid_text);
        TextView count = recharge(3).findViewById(R.id.count);

        assertTrue(offer instanceof Font_Text);
        assertEquals("Rs.30", offer.getText().toString());
        // Robolectric's shadow typeface keeps the asset path it was created from as the family
        // name, so this checks which font file each view loads: Font_Text's sits under fonts/ and
        // CustomTextView's at the assets root.
        assertEquals("fonts/OpenSans-Semibold.ttf", shadowOf(offer.getTypeface()).getFontDescription().getFamilyName());
        assertTrue(count instanceof CustomTextView);
        assertEquals("Total Share : 3", count.getText().toString());
        assertEquals("AvenirNextLTPro-Regular.otf", shadowOf(count.getTypeface()).getFontDescription().getFamilyName());
    }
}
