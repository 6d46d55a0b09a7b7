/*
 * Robolectric tests of free play and practice on both skins. Screens are reached through the menu
 * and played with MotionEvents dispatched to the window. Results are checked through the shadow
 * sound pool's played resources and the drawable names views show. GamesTest and MenuTest also use
 * NOTES, NAMES, open, touch, played and shown from here, so changing their order or behaviour
 * changes those tests too.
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
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Free play and note practice on the xylophone and the duck piano. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * BARS, NOTES and NAMES share one index: 0 is do1 and 7 is do2. NAMES holds the drawable
     * spelling, so index 4 is "sol" while its bar id is so.
     */
    static final int[] BARS = {R.id.do1, R.id.re, R.id.mi, R.id.fa, R.id.so, R.id.la, R.id.si, R.id.do2};
    static final int[] NOTES = {R.raw.vbf_0, R.raw.vbf_1, R.raw.vbf_2, R.raw.vbf_3, R.raw.vbf_4, R.raw.vbf_5,
            R.raw.vbf_6, R.raw.vbf_7};
    static final String[] NAMES = {"do", "re", "mi", "fa", "sol", "la", "si", "do2"};

    @Before
    public void xylophoneSoundsAsAtAFreshStart() {
        Statics.currentInstrumentIndex = 5;
    }

    /** Opens a game screen from the menu: the mode's button, then the skin's icon. */
    static <T extends Activity> T open(int mode, int skin, Class<T> screen) throws Exception {
        launch(MenuActivity.class).findViewById(mode).performClick();
        next(PickASkinActivity.class).findViewById(skin).performClick();
        T activity = next(screen);
        // The game screen must be the last intent started on the way, with nothing else left
        // queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return activity;
    }

    /** A finger on the middle of the view, sent through the window as a device sends it. */
    static void touch(Activity activity, View view, int action) {
        // frame() first, so the view's position and size are current before its centre is
        // computed.
        RunApp.frame();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f,
                at[1] + view.getHeight() / 2f, 0);
        // Hit testing routes the event like a real touch, so it reaches whatever view is on top at
        // that point, not necessarily the one given.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
    }

    static void tap(Activity activity, int bar) {
        // Cleared first so played() answers for this tap alone.
        shadowOf(Statics.spSoundPool).clearPlayed();
        touch(activity, activity.findViewById(bar), MotionEvent.ACTION_DOWN);
        touch(activity, activity.findViewById(bar), MotionEvent.ACTION_UP);
    }

    static boolean played(int raw) {
        return shadowOf(Statics.spSoundPool).wasResourcePlayed(raw);
    }

    static String shown(Activity activity, int id) {
        return picture((ImageView) activity.findViewById(id));
    }

    private static void assertPlayedAndShown(Activity activity, int note, String bar) {
        // Checks the sound, the note's picture, the bar's picture (e.g. "fa_duck" on the piano)
        // and the newest history slot.
        assertTrue(played(NOTES[note]));
        assertTrue(shown(activity, R.id.currentSoundImageView).contains("drawable/nuta_" + NAMES[note] + " "));
        assertTrue(shown(activity, R.id.currentNoteImageView).contains("drawable/" + bar + " "));
        assertTrue(shown(activity, R.id.dzwiek_0).contains("drawable/nuta_" + NAMES[note] + " "));
    }

    @Test
    public void xylophoneBarPlaysShowsItsNoteAndSendsItFlying() throws Exception {
        Xylophone_PlayMode xylophone = open(R.id.play, R.id.xylophone, Xylophone_PlayMode.class);
        RelativeLayout hipek = xylophone.findViewById(R.id.hipekLayout);
        // A tap adds one child view to hipekLayout: ten before, eleven after.
        assertEquals(10, hipek.getChildCount());
        tap(xylophone, R.id.mi);
        assertPlayedAndShown(xylophone, 2, "mi");
        assertEquals(11, hipek.getChildCount());
    }

    @Test
    public void duckPianoKeyPlaysAndShowsItsNote() throws Exception {
        DuckPiano_PlayMode duck = open(R.id.play, R.id.piano, DuckPiano_PlayMode.class);
        tap(duck, R.id.fa);
        assertPlayedAndShown(duck, 3, "fa_duck");
    }

    @Test
    public void historyPushesOlderNotesDownAndSlidingPlaysTheNextBar() throws Exception {
        for (Activity screen : new Activity[] {open(R.id.play, R.id.xylophone, Xylophone_PlayMode.class),
                open(R.id.play, R.id.piano, DuckPiano_PlayMode.class)}) {
            // The newest note goes to dzwiek_0 and the one before moves to dzwiek_1. A finger put
            // down on do1 and then moved onto re plays both notes.
            tap(screen, R.id.mi);
            tap(screen, R.id.la);
            assertTrue(shown(screen, R.id.dzwiek_0).contains("nuta_la "));
            assertTrue(shown(screen, R.id.dzwiek_1).contains("nuta_mi "));

            shadowOf(Statics.spSoundPool).clearPlayed();
            touch(screen, screen.findViewById(R.id.do1), MotionEvent.ACTION_DOWN);
            touch(screen, screen.findViewById(R.id.re), MotionEvent.ACTION_MOVE);
            assertTrue(played(NOTES[0]));
            assertTrue(played(NOTES[1]));
            assertTrue(shown(screen, R.id.dzwiek_0).contains("nuta_re "));
        }
    }

    /** The bar the practice screen asks for, read off the target picture it shows. */
    private static int target(Activity activity, String suffix) {
        String picture = shown(activity, R.id.currentNoteImageView);
        for (int note = 0; note < 8; note++)
            if (picture.contains("drawable/" + (note == 0 ? "do1" : NAMES[note]) + suffix + " "))
                return note;
        throw new AssertionError("no target shown: " + picture);
    }

    private static boolean playedWrong() {
        return played(R.raw.wrong_0) || played(R.raw.wrong_1) || played(R.raw.wrong_2) || played(R.raw.wrong_3);
    }

    @Test
    public void practiceRightBarPlaysItsNoteAndWrongBarPlaysAWrongSound() throws Exception {
        Activity[] screens = {open(R.id.excercise, R.id.xylophone, Xylophone_ExcerciseMode.class),
                open(R.id.excercise, R.id.piano, DuckPiano_ExcerciseMode.class)};
        String[] suffixes = {"", "_duck"};
        for (int s = 0; s < 2; s++) {
            Activity screen = screens[s];
            int note = target(screen, suffixes[s]);
            // (note + 1) % 7 always differs from note: 2 gives 3, 6 gives 0, 7 gives 1. A wrong
            // tap plays a wrong sound, not its note, and keeps the target.
            int wrong = (note + 1) % 7;
            tap(screen, BARS[wrong]);
            assertTrue(playedWrong());
            assertFalse(played(NOTES[wrong]));
            assertEquals(note, target(screen, suffixes[s]));

            tap(screen, BARS[note]);
            assertTrue(played(NOTES[note]));
            assertFalse(playedWrong());
            // The next target must be one of the first seven bars, never do2.
            assertTrue(target(screen, suffixes[s]) < 7);
        }
    }

    @Test
    public void gameScreenButtonsOpenSettingsAndInstrumentsAndBackFollowsBabyMode() throws Exception {
        Activity[] screens = {open(R.id.play, R.id.xylophone, Xylophone_PlayMode.class),
                open(R.id.play, R.id.piano, DuckPiano_PlayMode.class),
                open(R.id.excercise, R.id.xylophone, Xylophone_ExcerciseMode.class),
                open(R.id.excercise, R.id.piano, DuckPiano_ExcerciseMode.class)};
        // next() reads each intent without leaving, so the same screen takes every click; with
        // baby mode on, exit only shows a toast.
        for (Activity screen : screens) {
            screen.findViewById(R.id.buttonSettings).performClick();
            next(SettingsActivity.class);
            screen.findViewById(R.id.buttonInstrument).performClick();
            next(PickAnInstrumentActivity.class);
            screen.openOptionsMenu();
            next(SettingsActivity.class);

            screen.findViewById(R.id.buttonExit).performClick();
            assertEquals(screen.getString(R.string.baby_mode_info), ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
        // Preferences are shared by name, so one write through screens[0] turns baby mode off for
        // all four screens.
        screens[0].getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("defaultBabyMode", false).commit();
        for (Activity screen : screens) {
            screen.findViewById(R.id.buttonExit).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
