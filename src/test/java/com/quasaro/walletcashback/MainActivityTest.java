/*
 * Drives MainActivity under Robolectric through its balance display, loading dialog, five offer
 * rows, sharing, drawer menu and refresh. The balance and counters are read straight from the
 * "rupees" preferences, where "a" is the balance shown as "Rs:" and "s" counts shares. Time moves
 * only when the paused main looper is advanced, which also runs the stub ads' close callbacks one
 * second after show(). Before each test the five offer packages are set to distinct values, so the
 * market URI that is opened tells which offer's app was chosen.
 */
package com.quasaro.walletcashback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The AppConfig fields are static, so they are reset before each test rather than left to test
     * order or an earlier splash fetch.
     */
    @Before
    public void distinctOfferApps() {
        AppConfig.app1Package = "com.example.one";
        AppConfig.app2Package = "com.example.two";
        AppConfig.app3Package = "com.example.three";
        AppConfig.app4Package = "com.example.four";
        AppConfig.app5Package = "com.example.five";
    }

    private static SharedPreferences rupees() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rupees", Context.MODE_PRIVATE);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * commit() writes synchronously, so the balance is stored before onCreate reads it; idle(0)
     * then runs what setup posted without advancing the clock.
     */
    private static MainActivity main(int balance) {
        rupees().edit().putInt("a", balance).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return main;
    }

    /** Checks the title of the dialog on screen and taps its OK. */
    private static void ok(String title) {
        // Relies on the dialog just shown being the latest one; the cast fails if the latest is
        // some other dialog type.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs only the tasks the OK posted at once; delayed ones such as an ad close need a
        // longer idle.
        idle(0);
    }

    /** Taps the offer row and OK on its "Important" dialog. */
    private static void offer(MainActivity main, int position) {
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, position, position);
        ok("Important");
    }

    private static void assertOpened(MainActivity main, String uri) {
        // Pops the most recent started intent, so several launches are read back newest first.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void homeShowsBalanceLoadingDialogAndOffers() {
        MainActivity main = main(12);

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The balance view is the action view of toolbar item 1, not a view in the layout.
        assertSame(main.coinsText, toolbar.getMenu().findItem(1).getActionView());
        // The shown text has five trailing spaces after the amount.
        assertEquals("Rs:12     ", main.coinsText.getText().toString());
        DialogFragment loading = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(loading.getDialog().isShowing());
        // The loading dialog must be gone within 3 s of looper time.
        idle(3000);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));

        ListView list = main.findViewById(R.id.list);
        // Prices run 30 + 10 × i, giving Rs.30 to Rs.70, while icons cycle so the fifth row reuses
        // drawable a.
        int[] icons = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.a};
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("Rs." + (30 + 10 * i), ((TextView) row.findViewById(R.id.grid_text)).getText().toString());
            assertEquals(icons[i],
                    shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void offer30ShowsInterstitialAndOpensFirstApp() {
        MainActivity main = main(0);
        offer(main, 0);
        // The stub clears isLoaded on show(), so false proves the interstitial was shown.
        assertFalse(main.interstitialAd.isLoaded());
        assertOpened(main, "market://details?id=com.example.one");
    }

    @Test
    public void offers40And60ShowInterstitialAddThreeAndOpenApps() {
        MainActivity main = main(10);
        offer(main, 1);
        assertFalse(main.interstitialAd.isLoaded());
        // Offer Rs.40 credits 3 (10 → 13) and sets "w" to 2.
        assertEquals(13, rupees().getInt("a", 0));
        assertEquals(2, rupees().getInt("w", 0));
        assertOpened(main, "market://details?id=com.example.two");

        // A tap before the one-second stub close has run gets the wait toast and opens nothing.
        offer(main, 3);
        assertEquals("Click Again in 5 Sec to Get Offer", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        idle(1000);
        offer(main, 3);
        // After the close, Rs.60 credits 3 more (13 → 16) and sets "i" to 2.
        assertEquals(16, rupees().getInt("a", 0));
        assertEquals(2, rupees().getInt("i", 0));
        assertOpened(main, "market://details?id=com.example.four");
    }

    @Test
    public void offers40And60AddThreeOnlyOnce() {
        MainActivity main = main(10);
        // Taps 40, 60, 40, 60 a second apart so every ad close runs between them.
        for (int position : new int[] {1, 3, 1, 3}) {
            offer(main, position);
            idle(1000);
        }
        // Only the first tap on each offer credits: 10 + 3 + 3 = 16.
        assertEquals(16, rupees().getInt("a", 0));
        assertOpened(main, "market://details?id=com.example.four");
        // Newest first, and the null after two launches shows the repeat taps opened nothing.
        assertOpened(main, "market://details?id=com.example.two");
        assertNull(shadowOf(main).getNextStartedActivity());

        // A fresh activity still credits nothing and opens nothing, so the once-only state
        // outlives the activity.
        main = main(16);
        for (int position : new int[] {1, 3}) {
            offer(main, position);
            idle(1000);
        }
        assertEquals(16, rupees().getInt("a", 0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offers50And70RewardThreeOrOpenApps() {
        MainActivity main = main(7);
        offer(main, 2);
        // Rs.50 shows the rewarded video instead of opening an app; its stub close one second
        // later grants the 3 (7 → 10).
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(1000);
        assertEquals(10, rupees().getInt("a", 0));

        offer(main, 4);
        assertOpened(main, "market://details?id=com.example.five");
        // The second Rs.50 tap, with the stub video used up, opens app3 and credits nothing.
        offer(main, 2);
        assertOpened(main, "market://details?id=com.example.three");
        assertEquals(10, rupees().getInt("a", 0));
    }

    private static void share(MainActivity main) {
        main.findViewById(R.id.share).performClick();
        ok("Congrats!!");
    }

    @Test
    public void shareFromHomeSendsToWhatsAppAndSavesCount() {
        MainActivity main = main(0);
        share(main);
        // The share goes straight to the WhatsApp package as plain text ending in the app's Play
        // Store link, and "s" is counted.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(" https://play.google.com/store/apps/details?id=com.quasaro.walletcashback"));
        assertEquals(1, rupees().getInt("s", 0));

        // With activity checking on, starting an intent nothing can handle throws, which stands
        // for WhatsApp being absent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share(main);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        // The count still rises when the send fails.
        assertEquals(2, rupees().getInt("s", 0));
    }

    private static void choose(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle(0);
    }

    @Test
    public void drawerChoices() {
        MainActivity main = main(49);
        choose(main, R.id.homepage);
        assertFalse(main.interstitialAd.isLoaded());

        choose(main, R.id.recharge);
        // Recharge needs a balance of at least 50: 49 gives the toast and no launch.
        assertEquals("Minimum Recharge Rs : 50.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The balance is changed without rebuilding, so the recharge choice reads the stored
        // balance at tap time.
        rupees().edit().putInt("a", 50).commit();
        choose(main, R.id.recharge);
        assertEquals(Recharge.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = main(0);
        choose(main, R.id.rate);
        ok("Congrats!!");
        assertOpened(main, "market://details?id=com.quasaro.walletcashback");
        assertFalse(main.isFinishing());
        choose(main, R.id.exit);
        assertTrue(main.isFinishing());
    }

    /** Lets the drawer's slide run to its end, as drawing frames would. */
    private static void settle(DrawerLayout drawer) {
        idle(1000);
        drawer.computeScroll();
        idle(0);
    }

    @Test
    public void drawerClosesAfterChoiceAndOnBack() {
        MainActivity main = main(0);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is fully open at once.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        choose(main, R.id.homepage);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        drawer.openDrawer(Gravity.START, false);
        // The first back only closes the open drawer; the second finishes the activity.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refreshRereadsBalance() {
        MainActivity main = main(5);
        // The balance is changed behind the activity's back; only the refresh item rereads it.
        rupees().edit().putInt("a", 20).commit();
        shadowOf(main).clickMenuItem(R.id.refresh);
        assertEquals("Rs:20     ", main.coinsText.getText().toString());
        assertEquals("Earning Refreshed", ShadowToast.getTextOfLatestToast());
    }
}
