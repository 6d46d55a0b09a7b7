/*
 * Tests the shop and the paid state by starting the app from the launcher through RunApp.launch
 * and next, then reading the "apprater" preferences and PurchaseActivity's static flags. Paid
 * state is either written straight into the preferences by paid, or produced by calling the shop's
 * purchase-finished listener with a successful result. A click on a buy button goes to IabHelper,
 * which posts a failed answer to the main looper, so each click must be followed by running that
 * looper before the screen is checked.
 */
package pl.weldevo.bestpianogamesforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.bestpianogamesforkids.RunApp.launch;
import static pl.weldevo.bestpianogamesforkids.RunApp.next;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop and the paid state: purchases answered by the billing stand-in, ads, locked content. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * The four buy buttons, including the package button, which has no flag of its own; FLAGS
     * lists the three preference keys in the same order as the skus in eachPurchaseWritesItsFlags,
     * so sku i should set FLAGS[i] alone.
     */
    private static final int[] BUY = {R.id.blockAds, R.id.buySongs, R.id.buyInstruments, R.id.buyPackage};
    private static final String[] FLAGS = {"adds_disabled", "songs_enabled", "instruments_enabled"};

    /**
     * Fetched anew on each call, so every read sees what the app or the test last committed to the
     * same preference file.
     */
    private static SharedPreferences apprater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    /** The paid state as PurchaseActivity leaves it after a purchase; set here by test code alone. */
    private static void paid(String... flags) {
        // The flags are written with commit, which stores them before it returns, so the next
        // screen started reads them.
        SharedPreferences.Editor editor = apprater().edit();
        for (String flag : flags)
            editor.putBoolean(flag, true);
        editor.commit();
    }

    /**
     * Each call starts the app from the launcher again and clicks the menu's shop button; next
     * fails unless the very next activity started is PurchaseActivity.
     */
    private static PurchaseActivity shop() throws Exception {
        launch(MenuActivity.class).findViewById(R.id.shop).performClick();
        return next(PurchaseActivity.class);
    }

    @Test
    public void eachBuyButtonIsAnsweredUnpaidAndNothingUnlocks() throws Exception {
        PurchaseActivity shop = shop();
        for (int id : BUY) {
            Button button = shop.findViewById(id);
            assertNotNull(button.getTypeface());
            button.performClick();
            // IabHelper answers on the main looper, so the clock is moved on 100 ms to let the
            // failed answer arrive before the button's visibility is checked.
            RunApp.pass(100);
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        for (String flag : FLAGS)
            assertFalse(apprater().getBoolean(flag, false));
        // These static flags outlive the screen, so the test also checks that no failed purchase
        // set any of them.
        assertFalse(PurchaseActivity.adsBlocked || PurchaseActivity.songsNotBlocked || PurchaseActivity.instrumentsNotBlocked);
    }

    @Test
    public void eachPurchaseWritesItsFlags() throws Exception {
        String[] skus = {"pl.weldevo.bestpianogamesforkids.packageads", "pl.weldevo.bestpianogamesforkids.packagesongs",
                "pl.weldevo.bestpianogamesforkids.packageinstruments"};
        for (int i = 0; i < 3; i++) {
            // Clearing the preferences before each round keeps a flag set by the previous sku from
            // passing as this one's; for example, i = 1 expects songs_enabled alone to be true.
            apprater().edit().clear().commit();
            PurchaseActivity shop = shop();
            // Calls the listener directly with response 0, which IabResult counts as success,
            // because IabHelper itself only ever answers with a failure.
            shop.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "bought in the test"), new Purchase(skus[i]));
            for (int flag = 0; flag < 3; flag++)
                assertEquals(FLAGS[flag], flag == i, apprater().getBoolean(FLAGS[flag], false));
        }
        apprater().edit().clear().commit();
        PurchaseActivity shop = shop();
        // The package sku is expected to set all three flags at once.
        shop.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "bought in the test"),
                new Purchase("pl.weldevo.bestpianogamesforkids.packageall"));
        for (String flag : FLAGS)
            assertTrue(apprater().getBoolean(flag, false));
    }

    @Test
    public void paidFlagsHideTheirShopButtons() throws Exception {
        // Only the ad flag is paid, so only blockAds hides; the package button stays visible
        // because songs and instruments are still unpaid.
        paid("adds_disabled");
        PurchaseActivity shop = shop();
        assertEquals(View.GONE, shop.findViewById(R.id.blockAds).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.buySongs).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.buyPackage).getVisibility());

        // Once all three flags are set, all four buttons hide, the package button included, even
        // though it has no flag of its own.
        paid(FLAGS);
        shop = shop();
        for (int id : BUY)
            assertEquals(View.GONE, shop.findViewById(id).getVisibility());
    }

    @Test
    public void noAdsOnceAdsArePaidAndTheGameUsesTheWholeHeight() throws Exception {
        Activity withAds = PlayTest.open(R.id.play, R.id.piano, DuckPiano_PlayMode.class);
        RelativeLayout ads = withAds.findViewById(R.id.adsLayout);
        // Unpaid, adsLayout holds one child, the banner, and the game's note area takes the rest
        // of the screen height: the screen height minus the banner's measured height.
        assertEquals(1, ads.getChildCount());
        int screen = withAds.getResources().getDisplayMetrics().heightPixels;
        assertEquals(screen - ads.getHeight(), withAds.findViewById(R.id.dzwiekiLayout).getHeight());

        paid("adds_disabled");
        // The menu started after the flag is written hides adsLayout, and the game screen opened
        // afterwards gives the note area the whole screen height.
        assertEquals(View.GONE, launch(MenuActivity.class).findViewById(R.id.adsLayout).getVisibility());
        Activity noAds = PlayTest.open(R.id.play, R.id.piano, DuckPiano_PlayMode.class);
        assertEquals(View.GONE, noAds.findViewById(R.id.adsLayout).getVisibility());
        assertEquals(screen, noAds.findViewById(R.id.dzwiekiLayout).getHeight());
    }

    @Test
    public void lockedSongsAndInstrumentsOpenWhenPaid() throws Exception {
        // Both flags are paid, so the Susanna song starts its screen straight away instead of
        // offering the shop.
        paid("songs_enabled", "instruments_enabled");
        Activity menu = launch(MenuActivity.class);
        menu.findViewById(R.id.song).performClick();
        next(PickASkinActivity.class).findViewById(R.id.xylophone).performClick();
        next(PickASongActivity.class).findViewById(R.id.susanna).performClick();
        Activity song = next(Xylophone_SongMode.class);
        assertEquals("oh_susanna.xml", song.getIntent().getStringExtra("song_name"));

        song.findViewById(R.id.buttonInstrument).performClick();
        PickAnInstrumentActivity picker = next(PickAnInstrumentActivity.class);
        ListView list = picker.getListView();
        // Item 20 can only be picked with instruments paid; the picker records the index in
        // Statics and finishes, and note 0 of that instrument is then expected to play clavecin_0.
        shadowOf(list).performItemClick(20);
        assertEquals(20, Statics.currentInstrumentIndex);
        assertTrue(picker.isFinishing());
        Statics.playSound(picker, 0);
        assertTrue(shadowOf(Statics.spSoundPool).wasResourcePlayed(R.raw.clavecin_0));
    }
}
