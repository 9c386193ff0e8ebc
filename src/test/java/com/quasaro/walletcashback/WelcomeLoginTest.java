/*
 * Checks Welcome's routing and Login's validation under Robolectric. Welcome stores
 * "welcomeScreenShown" as true in the default preferences and, between 400 and 500 ms later, opens
 * Login on first run or MainActivity once the flag is already set. Pausing Welcome finishes it.
 * Login accepts a 10-digit number with a long enough password, loading the banner, showing the
 * interstitial and opening MainActivity. Otherwise it sets field errors, leaves the interstitial
 * loaded and opens nothing.
 */
package com.quasaro.walletcashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeLoginTest {

    @Test
    public void welcomeOpensLoginFirstThenMainAndFinishesOnPause() {
        Welcome first = Robolectric.buildActivity(Welcome.class).setup().get();
        // The flag is written during setup, before the delayed start.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("welcomeScreenShown", false));
        // Nothing has started at 400 ms and Login has at 500 ms, so the delay lies in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Login.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // This second Welcome sees the flag the first one wrote in the same test, so it routes to
        // MainActivity.
        ActivityController<Welcome> later = Robolectric.buildActivity(Welcome.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(later.get()).getNextStartedActivity().getComponent().getClassName());

        // Reaching onPause alone is enough to finish Welcome.
        Welcome paused = Robolectric.buildActivity(Welcome.class).setup().pause().get();
        assertTrue(paused.isFinishing());
    }

    private static Login login(String number, String password) {
        // Fills both fields and then taps login, all before any looper time passes.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(number);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void validLoginShowsInterstitialAndOpensMain() {
        Login login = login("9876543210", "secret");

        // Reads the stub banner's stored request by reflection; non-null means loadAd was called.
        assertNotNull(ReflectionHelpers.getField(login.findViewById(R.id.adView), "request"));
        assertFalse(login.interstitialAd.isLoaded());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksNumberLengthAndPassword() {
        // Nine digits fail the number check, and the three-letter password gets the error shown
        // here.
        Login login = login("987654321", "abc");

        assertEquals("Invalid Number", ((EditText) login.findViewById(R.id.username)).getError());
        assertEquals("Password cannot be empty", ((EditText) login.findViewById(R.id.password)).getError());
        // A failed login leaves the interstitial unshown, so it is still loaded.
        assertTrue(login.interstitialAd.isLoaded());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Eleven digits fail too, so only ten pass; four letters get no password error.
        login = login("98765432101", "abcd");
        assertEquals("Invalid Number", ((EditText) login.findViewById(R.id.username)).getError());
        assertNull(((EditText) login.findViewById(R.id.password)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
