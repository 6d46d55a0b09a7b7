/*
 * Tests the song screens of both skins, reached from the launcher through the skin and song
 * pickers, against the notes read straight from each song's XML asset. It relies on PlayTest's
 * tap, played and shown helpers and its BARS and NOTES tables, which are indexed by bar 0 to 7,
 * the same index that bars yields. Time moves only through RunApp.pass, so timed playback is
 * checked in steps of 100 ms.
 */
package pl.weldevo.bestpianogamesforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.bestpianogamesforkids.PlayTest.BARS;
import static pl.weldevo.bestpianogamesforkids.PlayTest.NOTES;
import static pl.weldevo.bestpianogamesforkids.PlayTest.played;
import static pl.weldevo.bestpianogamesforkids.PlayTest.shown;
import static pl.weldevo.bestpianogamesforkids.PlayTest.tap;
import static pl.weldevo.bestpianogamesforkids.RunApp.launch;
import static pl.weldevo.bestpianogamesforkids.RunApp.next;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Picking a song and playing it, by touch and by itself, on both skins. */
@RunWith(RobolectricTestRunner.class)
public class SongTest {

    /**
     * Every song asset the screens can load; the parse test runs each of them on both skins.
     */
    private static final String[] FILES = {"oda_do_radosci.xml", "frere_jaques.xml", "london_bridge.xml",
            "mac_donald.xml", "wlazl_kotek.xml", "twinkle_twinkle.xml", "row_row.xml", "counting_ducks.xml",
            "dolls_and_dancing_bear.xml", "go_to_school.xml", "little_donkey.xml", "little_rabbit_foo_foo.xml",
            "lullaby.xml", "mary_had_a_little_lamb.xml", "oh_susanna.xml"};
    /**
     * Current-note drawable names by bar index; expect appends the skin's suffix, "" for the
     * xylophone and "_duck" for the piano.
     */
    private static final String[] PICTURES = {"do1", "re", "mi", "fa", "sol", "la", "si", "do2"};
    private static final String[] NAMES = {"do", "re", "mi", "fa", "sol", "la", "si", "do2"};
    /**
     * Sorted ascending, as Arrays.binarySearch in bars requires; a pitch's position here is its
     * bar index.
     */
    private static final int[] MIDI = {60, 62, 64, 65, 67, 69, 71, 72};
    private static final int[] SKINS = {R.id.xylophone, R.id.piano};
    /**
     * SKINS, SCREENS and SUFFIXES are parallel: index 0 is the xylophone, index 1 the duck piano.
     */
    private static final Class<?>[] SCREENS = {Xylophone_SongMode.class, DuckPiano_SongMode.class};
    private static final String[] SUFFIXES = {"", "_duck"};

    @Before
    public void xylophoneSoundsAsAtAFreshStart() {
        // The instrument index is static and survives between tests (ShopTest sets it to 20), so
        // it is reset to 5 here so that each test starts with the same sounds.
        Statics.currentInstrumentIndex = 5;
    }

    /** The bars a song file asks for, read straight from the file: MIDI 60..71 white keys, 72 do2. */
    private static List<Integer> bars(String file) throws Exception {
        List<Integer> bars = new ArrayList<Integer>();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(file)) {
            // The \A delimiter makes Scanner return the whole asset as one string, and each
            // Note="..." attribute is then matched in file order.
            Matcher note = Pattern.compile("Note=\"(\\d+)\"").matcher(new Scanner(in).useDelimiter("\\A").next());
            while (note.find())
                bars.add(Math.max(0, Arrays.binarySearch(MIDI, Integer.parseInt(note.group(1)))));
        }
        return bars;
    }

    /**
     * Each next call fails unless the click started exactly the expected screen, so the whole
     * route from menu to song is checked on the way.
     */
    private static Activity songScreen(int skin, int button, Class<?> screen) throws Exception {
        launch(MenuActivity.class).findViewById(R.id.song).performClick();
        next(PickASkinActivity.class).findViewById(skin).performClick();
        next(PickASongActivity.class).findViewById(button).performClick();
        return next(screen.asSubclass(Activity.class));
    }

    /** The strip previews the song from the given note: that note at the bottom, the next above it. */
    private static void assertStripFrom(Activity song, List<Integer> bars, int note) {
        // The trailing space ends the drawable name, so nuta_do does not also match nuta_do2.
        assertTrue(shown(song, R.id.dzwiek_6).contains("drawable/nuta_" + NAMES[bars.get(note)] + " "));
        assertTrue(shown(song, R.id.dzwiek_5).contains("drawable/nuta_" + NAMES[bars.get(note + 1)] + " "));
    }

    private static boolean playedGood() {
        // The screen may play any one of the four good sounds, so any of them counts.
        return played(R.raw.good_0) || played(R.raw.good_1) || played(R.raw.good_2) || played(R.raw.good_3);
    }

    private static void expect(Activity song, int bar, String suffix) {
        assertTrue(shown(song, R.id.currentNoteImageView).contains("drawable/" + PICTURES[bar] + suffix + " "));
    }

    @Test
    public void freeSongPlayedToTheEndByTouchStartsOver() throws Exception {
        List<Integer> bars = bars("wlazl_kotek.xml");
        for (int skin = 0; skin < 2; skin++) {
            Activity song = songScreen(SKINS[skin], R.id.kitten, SCREENS[skin]);
            assertEquals("wlazl_kotek.xml", song.getIntent().getStringExtra("song_name"));
            assertStripFrom(song, bars, 0);
            // Each bar is tapped in song order after checking it is the one asked for; a correct
            // tap sounds that bar's note.
            for (int bar : bars) {
                expect(song, bar, SUFFIXES[skin]);
                tap(song, BARS[bar]);
                assertTrue(played(NOTES[bar]));
            }
            assertTrue(playedGood());
            assertNotNull(song.findViewById(R.id.napisImageView).getAnimation());
            // After the last note, the good sound and the napis animation run, and both the
            // current note and the strip go back to the song's first note.
            expect(song, bars.get(0), SUFFIXES[skin]);
            assertStripFrom(song, bars, 0);
        }
    }

    @Test
    public void tapsAndAQuickRestartDuringPlaybackKeepTheSongToOneNoteAtATime() throws Exception {
        // twinkle opens C C G G: notes 0 and 1 are the same bar, note 2 comes 336 ms after note 1
        List<Integer> bars = bars("twinkle_twinkle.xml");
        for (int skin = 0; skin < 2; skin++) {
            Activity song = songScreen(SKINS[skin], R.id.twinkle, SCREENS[skin]);
            // Starts playback by itself; the first note is not due straight away, so the tap that
            // follows comes before it.
            song.findViewById(R.id.buttonPlay).performClick();
            // a tap before the first note comes is ignored
            tap(song, BARS[bars.get(0)]);
            assertFalse(played(NOTES[bars.get(0)]));
            // After 100 ms, note 0 has come and the strip has moved on to show note 1 at the
            // bottom.
            RunApp.pass(100);
            assertStripFrom(song, bars, 1);
            // a tap along with the note just played sounds it and leaves the strip where the song is
            tap(song, BARS[bars.get(0)]);
            assertTrue(played(NOTES[bars.get(0)]));
            assertStripFrom(song, bars, 1);

            // stopped and started again before note 1 was due: note 1 comes 100 ms later, note 2
            // 336 ms after that, and nothing from the stopped run
            song.findViewById(R.id.buttonPlay).performClick();
            song.findViewById(R.id.buttonPlay).performClick();
            // Only sounds after the restart should count, so the pool's record is cleared first.
            shadowOf(Statics.spSoundPool).clearPlayed();
            // 400 ms covers note 1 at 100 ms but not note 2, which is due at 436 ms; the next 100
            // ms takes the clock past 436.
            RunApp.pass(400);
            assertTrue(played(NOTES[bars.get(1)]));
            assertFalse(played(NOTES[bars.get(2)]));
            assertStripFrom(song, bars, 2);
            RunApp.pass(100);
            assertTrue(played(NOTES[bars.get(2)]));
        }
    }

    @Test
    public void playButtonPlaysTheSongInItsTimingAndASecondTapStops() throws Exception {
        Activity song = songScreen(R.id.piano, R.id.twinkle, DuckPiano_SongMode.class);
        List<Integer> bars = bars("twinkle_twinkle.xml");
        song.findViewById(R.id.buttonPlay).performClick();
        // Clears what was played before the clock moves, so the check below sees only notes from
        // this run.
        shadowOf(Statics.spSoundPool).clearPlayed();
        RunApp.pass(100);
        assertTrue(played(NOTES[bars.get(0)]));
        assertFalse(played(NOTES[bars.get(2)]));
        // the third note comes two beats in: 960 ticks, played at 0.7 ms a tick, 672 ms
        RunApp.pass(700);
        assertTrue(played(NOTES[bars.get(2)]));

        // A second press stops playback; twinkle's bars 0, 4 and 5 (do, sol, la) must stay silent
        // for five seconds.
        song.findViewById(R.id.buttonPlay).performClick();
        shadowOf(Statics.spSoundPool).clearPlayed();
        RunApp.pass(5000);
        assertFalse(played(NOTES[0]) || played(NOTES[4]) || played(NOTES[5]));

        song.findViewById(R.id.buttonPlay).performClick();
        // A third press plays the song again from its start; this waits up to 200 steps of 100 ms,
        // 20 s, for the good sound that ends the song.
        for (int step = 0; step < 200 && !playedGood(); step++)
            RunApp.pass(100);
        assertTrue(playedGood());
        expect(song, bars.get(0), "_duck");
    }

    @Test
    public void lockedSongOffersTheShop() throws Exception {
        launch(MenuActivity.class).findViewById(R.id.song).performClick();
        next(PickASkinActivity.class).findViewById(R.id.piano).performClick();
        PickASongActivity songs = next(PickASongActivity.class);
        // Mary is locked while songs are unpaid, so a dialog shows instead of the song screen, and
        // no activity is started.
        songs.findViewById(R.id.mary).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MenuTest.press(AlertDialog.BUTTON_NEGATIVE);
        // The dialog's negative button opens the shop with the setView extra set to true.
        assertTrue(next(PurchaseActivity.class).getIntent().getBooleanExtra("setView", false));
    }

    @Test
    public void everySongFileParsesToItsNotesWithNoJunkTail() throws Exception {
        for (Class<?> screen : SCREENS) {
            for (String file : FILES) {
                // vectSong is private, so it is read by reflection from a screen started on its
                // own with only the song_name extra.
                Field field = screen.getDeclaredField("vectSong");
                field.setAccessible(true);
                Activity song = RunApp.setup(screen.asSubclass(Activity.class), new Intent().putExtra("song_name", file));
                Vector<?> notes = (Vector<?>) field.get(song);
                List<Integer> bars = bars(file);
                assertTrue(file, bars.size() >= 7);
                // Equal counts mean the parsed song has no items beyond the file's notes.
                assertEquals(file, bars.size(), notes.size());
                // Starting at -1 lets the first note fall at time 0 while requiring each later
                // time to be strictly greater.
                long time = -1;
                for (int i = 0; i < bars.size(); i++) {
                    SongItem item = (SongItem) notes.get(i);
                    assertEquals(file, (int) bars.get(i), item.imageID);
                    assertTrue(file, item.time > time);
                    time = item.time;
                }
            }
        }
    }

    @Test
    public void wrongBarIsIgnoredAndRefreshStartsOver() throws Exception {
        Activity song = songScreen(R.id.piano, R.id.songOfJoy, DuckPiano_SongMode.class);
        List<Integer> bars = bars("oda_do_radosci.xml");
        // Adding 3 mod 8 never lands on the first bar; for example, a first bar of 2 gives 5.
        int wrong = (bars.get(0) + 3) % 8;
        tap(song, BARS[wrong]);
        assertFalse(played(NOTES[wrong]));
        expect(song, bars.get(0), "_duck");

        tap(song, BARS[bars.get(0)]);
        tap(song, BARS[bars.get(1)]);
        tap(song, BARS[bars.get(2)]);
        // Three correct taps move the song on to note 3, and refresh brings it back to note 0 and
        // the strip back to its start.
        expect(song, bars.get(3), "_duck");
        song.findViewById(R.id.buttonRefresh).performClick();
        expect(song, bars.get(0), "_duck");
        assertTrue(shown(song, R.id.dzwiek_6).contains("drawable/nuta_" + NAMES[bars.get(0)] + " "));
    }
}
