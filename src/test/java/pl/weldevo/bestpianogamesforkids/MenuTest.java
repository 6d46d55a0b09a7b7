/*
 * Robolectric tests that click through the menu and the screens it opens. They assert on the
 * intents each click records rather than on screens actually shown, and on dialogs, toasts, popups
 * and stored settings. started() consumes recorded intents one at a time, so each click must be
 * followed by exactly the reads it produces. Some tests turn on checkActivities(true) so
 * unresolved intents fail, which drives the browser-not-found toasts.
 */
package pl.weldevo.bestpianogamesforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.bestpianogamesforkids.RunApp.launch;
import static pl.weldevo.bestpianogamesforkids.RunApp.next;
import static pl.weldevo.bestpianogamesforkids.RunApp.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu and the screens it leads to: skins, instruments, settings, games and other apps. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static Intent started() {
        // Removes and returns the oldest unread started intent; null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String url(int market, String packageName) {
        // A store-prefix string resource followed by a package name.
        return RuntimeEnvironment.getApplication().getString(market) + packageName;
    }

    private static void assertOpens(String url) {
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** Presses a button of the dialog shown last. */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // RunApp.frame() gives the click's effects a pass of the main thread before the caller
        // asserts.
        RunApp.frame();
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        Activity menu = launch(MenuActivity.class);
        int[] modes = {R.id.play, R.id.excercise, R.id.song};
        // Play, practice and song must pass "mode" 0, 1 and 2 in that order; the default -1 tells
        // a missing extra from mode 0.
        for (int mode = 0; mode < 3; mode++) {
            menu.findViewById(modes[mode]).performClick();
            assertEquals(mode, next(PickASkinActivity.class).getIntent().getIntExtra("mode", -1));
        }
        menu.findViewById(R.id.games).performClick();
        next(PickAGameActivity.class);
        menu.findViewById(R.id.otherapps).performClick();
        next(OtherApps.class);
        menu.findViewById(R.id.shop).performClick();
        assertTrue(next(PurchaseActivity.class).getIntent().getBooleanExtra("setView", false));
    }

    @Test
    public void aboutShowsThePopupAndOkClosesIt() throws Exception {
        Activity menu = launch(MenuActivity.class);
        menu.findViewById(R.id.about).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.buttonOK).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void exitDialogFinishesOnOkStaysOnCancelAndRates() throws Exception {
        Activity menu = launch(MenuActivity.class);
        // Back opens the exit dialog; its negative button only closes it and the menu keeps
        // running.
        menu.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.exit).performClick();
        // Neutral opens the rating page in the store.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertOpens(url(R.string.market_url, menu.getString(R.string.rate_package)));

        // From here, intents no activity resolves fail, so the same neutral button now shows the
        // not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.findViewById(R.id.exit).performClick();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(menu.getString(R.string.msg_browsernotfound), ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.exit).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eachSkinInEachModeOpensItsScreen() throws Exception {
        // Rows are skins (0 xylophone, 1 duck piano), columns are modes in the order of the modes
        // array; song mode leads to the song picker on either skin.
        Class<?>[][] screens = {
                {Xylophone_PlayMode.class, Xylophone_ExcerciseMode.class, PickASongActivity.class},
                {DuckPiano_PlayMode.class, DuckPiano_ExcerciseMode.class, PickASongActivity.class}};
        int[] icons = {R.id.xylophone, R.id.piano};
        Activity menu = launch(MenuActivity.class);
        int[] modes = {R.id.play, R.id.excercise, R.id.song};
        for (int mode = 0; mode < 3; mode++) {
            menu.findViewById(modes[mode]).performClick();
            PickASkinActivity skins = next(PickASkinActivity.class);
            for (int skin = 0; skin < 2; skin++) {
                // started() reads the intent without opening its screen, so the skins screen stays
                // in front for the next icon.
                skins.findViewById(icons[skin]).performClick();
                assertEquals(skin, Statics.currentSkinIndex);
                assertEquals(screens[skin][mode].getName(), started().getComponent().getClassName());
            }
        }
    }

    private PickAnInstrumentActivity instrumentsFromAGameScreen() throws Exception {
        // Reaches the picker the way a game screen does, through the duck piano's instrument
        // button.
        PlayTest.open(R.id.play, R.id.piano, DuckPiano_PlayMode.class).findViewById(R.id.buttonInstrument).performClick();
        return next(PickAnInstrumentActivity.class);
    }

    @Test
    public void freeInstrumentLoadsItsSoundsAndTheGameShowsItsIcon() throws Exception {
        PickAnInstrumentActivity picker = instrumentsFromAGameScreen();
        ListView list = picker.getListView();
        assertEquals(35, list.getAdapter().getCount());
        // Lays out the rows so row 0's icon can be read.
        shadowOf(list).populateItems();
        assertTrue(picture((ImageView) list.getChildAt(0).findViewById(R.id.icon)).contains("drawable/dog1"));

        // Row 3 becomes current and closes the picker. Its first sound is woodblock_0, and a newly
        // set-up game screen shows its icon.
        shadowOf(list).performItemClick(3);
        assertEquals(3, Statics.currentInstrumentIndex);
        assertTrue(picker.isFinishing());
        Statics.playSound(picker, 0);
        assertTrue(shadowOf(Statics.spSoundPool).wasResourcePlayed(R.raw.woodblock_0));

        Activity game = RunApp.setup(DuckPiano_PlayMode.class, new Intent());
        assertTrue(picture((ImageView) game.findViewById(R.id.buttonInstrument)).contains("drawable/woodenblock1"));
    }

    @Test
    public void paidVoiceRowsLoadTheSoundsTheyAreNamedFor() throws Exception {
        DuckPiano_PlayMode game = PlayTest.open(R.id.play, R.id.piano, DuckPiano_PlayMode.class);
        String[] names = {"Vocal", "Strange Voice"};
        // Each row's first sound must match both in the picker and after a game screen is set up
        // again.
        int[] rows = {17, 34};
        int[] sounds = {R.raw.vocus_0, R.raw.strangevoice_0};
        try {
            for (int i = 0; i < 2; i++) {
                game.findViewById(R.id.buttonInstrument).performClick();
                PickAnInstrumentActivity picker = next(PickAnInstrumentActivity.class);
                // as if the instruments had been bought
                PurchaseActivity.instrumentsNotBlocked = true;
                assertEquals(names[i], picker.getListAdapter().getItem(rows[i]));
                shadowOf(picker.getListView()).performItemClick(rows[i]);
                assertEquals(rows[i], Statics.currentInstrumentIndex);
                Statics.playSound(picker, 0);
                assertTrue(shadowOf(Statics.spSoundPool).wasResourcePlayed(sounds[i]));
                // each screen loads the current instrument again as it opens
                Statics.playSound(RunApp.setup(DuckPiano_PlayMode.class, new Intent()), 0);
                assertTrue(shadowOf(Statics.spSoundPool).wasResourcePlayed(sounds[i]));
            }
        } finally {
            // Reset in finally so a failed assertion can't leave instruments unlocked for later
            // tests.
            PurchaseActivity.instrumentsNotBlocked = false;
        }
    }

    @Test
    public void lockedInstrumentShowsTheToastAndStays() throws Exception {
        PickAnInstrumentActivity picker = instrumentsFromAGameScreen();
        int before = Statics.currentInstrumentIndex;
        // Row 20 is locked while instrumentsNotBlocked is false.
        shadowOf(picker.getListView()).performItemClick(20);
        assertEquals(picker.getString(R.string.instrument_blocked), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Statics.currentInstrumentIndex);
        assertFalse(picker.isFinishing());
    }

    @Test
    public void settingsStartCheckedPersistAndReachTheGameScreens() throws Exception {
        DuckPiano_PlayMode game = PlayTest.open(R.id.play, R.id.piano, DuckPiano_PlayMode.class);
        // Both settings start true: the seventh bar shows si, and back in baby mode only shows a
        // toast.
        assertTrue(picture((ImageView) game.findViewById(R.id.si)).contains("drawable/si_off_duck"));
        game.onBackPressed();
        assertEquals(game.getString(R.string.baby_mode_info), ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        game.findViewById(R.id.buttonSettings).performClick();
        SettingsActivity settings = next(SettingsActivity.class);
        CheckBox si = settings.findViewById(R.id.use_si_not_ti);
        CheckBox baby = settings.findViewById(R.id.defaultBabyMode);
        assertTrue(si.isChecked());
        assertTrue(baby.isChecked());
        // Each click writes its box to the preferences at once, with no save step.
        si.performClick();
        baby.performClick();
        SharedPreferences prefs = settings.getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("useSiNotTi", true));
        assertFalse(prefs.getBoolean("defaultBabyMode", true));

        // Pausing and resuming makes the game read the changed settings: the seventh bar shows ti
        // and back finishes.
        game.onPause();
        game.onResume();
        assertTrue(picture((ImageView) game.findViewById(R.id.si)).contains("drawable/ti_off_duck"));
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void settingsLinksOpenTheirUrlsOrSayNothingCan() throws Exception {
        SettingsActivity settings = RunApp.setup(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.link_market).performClick();
        assertOpens(settings.getString(R.string.banner_url));
        settings.findViewById(R.id.link_webpage).performClick();
        assertOpens(settings.getString(R.string.website_url));
        settings.findViewById(R.id.link_facebook).performClick();
        assertOpens(settings.getString(R.string.facebook_url));
        settings.findViewById(R.id.about).performClick();
        assertTrue(settings.findViewById(R.id.buttonOK).isShown());

        // With unresolved intents failing, a fresh settings screen's facebook link shows the toast
        // and records no intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingsActivity again = RunApp.setup(SettingsActivity.class, new Intent());
        again.findViewById(R.id.link_facebook).performClick();
        assertEquals(again.getString(R.string.msg_browsernotfound), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void gamesOpenTheirStorePages() throws Exception {
        Activity menu = launch(MenuActivity.class);
        menu.findViewById(R.id.games).performClick();
        PickAGameActivity games = next(PickAGameActivity.class);
        games.findViewById(R.id.colors).performClick();
        assertOpens(url(R.string.market_url, games.getString(R.string.colors_package)));
        games.findViewById(R.id.funnyCats).performClick();
        assertOpens(url(R.string.market_url, games.getString(R.string.kittens_package)));
    }

    @Test
    public void otherAppsTilesOpenTheirPages() throws Exception {
        Activity menu = launch(MenuActivity.class);
        menu.findViewById(R.id.otherapps).performClick();
        OtherApps apps = next(OtherApps.class);
        String[] packages = {"pl.weldevo.dots", "pl.weldevo.shapes", "pl.weldevo.bestpianocats",
                "pl.weldevo.bestanimalworld", "com.weldevo.pianokids", "pl.weldevo.puzzle"};
        // Eight tiles: the first six open store pages for these packages in order, app7 opens the
        // facebook page and app8 the website.
        int[] tiles = {R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6, R.id.app7, R.id.app8};
        for (int i = 0; i < 6; i++) {
            apps.findViewById(tiles[i]).performClick();
            assertOpens(url(R.string.market_url, packages[i]));
        }
        apps.findViewById(R.id.app7).performClick();
        assertOpens(apps.getString(R.string.facebook_url));
        apps.findViewById(R.id.app8).performClick();
        assertOpens(apps.getString(R.string.website_url));
    }
}
