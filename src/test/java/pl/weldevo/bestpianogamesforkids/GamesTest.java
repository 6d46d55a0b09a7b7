/*
 * Robolectric tests that reach the seal game and the memory game from the menu and play them with
 * touch events dispatched to the window. They check which sound-pool resources played and which
 * drawables views show. Time moves only through idle, which advances the main looper in
 * frame-sized steps so animations and timers fire as on a device. freshStart clears the static
 * instrument choice and both games' static players, so no test depends on what an earlier one left
 * in them.
 */
package pl.weldevo.bestpianogamesforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.weldevo.bestpianogamesforkids.PlayTest.NAMES;
import static pl.weldevo.bestpianogamesforkids.PlayTest.NOTES;
import static pl.weldevo.bestpianogamesforkids.PlayTest.played;
import static pl.weldevo.bestpianogamesforkids.PlayTest.shown;
import static pl.weldevo.bestpianogamesforkids.PlayTest.touch;
import static pl.weldevo.bestpianogamesforkids.RunApp.launch;
import static pl.weldevo.bestpianogamesforkids.RunApp.next;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The two games, opened from the games screen. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Hole views in note order, do1 to do2, the same order as NOTES and NAMES.
     */
    private static final int[] HOLES = {R.id.do1_hole, R.id.re_hole, R.id.mi_hole, R.id.fa_hole, R.id.so_hole,
            R.id.la_hole, R.id.si_hole, R.id.do2_hole};

    @Before
    public void freshStart() {
        // NOTES are the sounds checked for, so each test starts on instrument 5.
        Statics.currentInstrumentIndex = 5;
        Memory.player = null;
        Whack_The_Seal.player = null;
    }

    /** Which note's picture a view shows, told by the drawable its bitmap was decoded from. */
    private static int note(Activity activity, int id) {
        String shown = shown(activity, id);
        // The trailing space keeps nuta_do from also matching nuta_do2, so a picture resolves to
        // one note from 0 to 7.
        for (int note = 0; note < 8; note++)
            if (shown.contains("drawable/nuta_" + NAMES[note] + " "))
                return note;
        throw new AssertionError("no note shown: " + shown);
    }

    private static <T extends Activity> T openGame(int icon, Class<T> game) throws Exception {
        launch(MenuActivity.class).findViewById(R.id.games).performClick();
        next(PickAGameActivity.class).findViewById(icon).performClick();
        return next(game);
    }

    /** Runs the clock on, frame by frame as a device's display does. */
    private static void idle(int millis) {
        // Steps of 16 ms, about one frame at 60 Hz, with the last cut to the remainder: idle(50)
        // runs 16, 16, 16 and 2. idle(0) runs no step, only the final idle() for tasks already
        // due.
        for (int passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - passed)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(Activity activity, View view) {
        touch(activity, view, MotionEvent.ACTION_DOWN);
        touch(activity, view, MotionEvent.ACTION_UP);
        // A view posts its click on the up event, so idle(0) lets it run before the caller checks.
        idle(0);
    }

    @Test
    public void touchedSealPlaysItsNoteThenClapsAndTheHolesShowTheHit() throws Exception {
        Whack_The_Seal whack = openGame(R.id.whackAMole, Whack_The_Seal.class);
        assertTrue(Whack_The_Seal.player.isPlaying());
        assertTrue(Whack_The_Seal.player.isLooping());
        View seal = whack.findViewById(R.id.seal);
        // Waits up to 50 steps of 100 ms for the seal to surface, then reads the note it carries.
        for (int step = 0; step < 50 && seal.getVisibility() != View.VISIBLE; step++)
            idle(100);
        idle(50);
        int hole = note(whack, R.id.currentSoundImageView);

        // Cleared so played() reports only the touch that follows.
        shadowOf(Statics.spSoundPool).clearPlayed();
        touch(whack, seal, MotionEvent.ACTION_DOWN);
        assertTrue(played(NOTES[hole]));
        assertEquals(hole, note(whack, R.id.dzwiek_0));
        // Within 400 ms one of the three sealhit claps follows.
        idle(400);
        assertTrue(played(R.raw.sealhit) || played(R.raw.sealhit_2) || played(R.raw.sealhit_3));

        Rect sealRect = new Rect();
        seal.getGlobalVisibleRect(sealRect);
        // Touches the first hole whose rect doesn't overlap the visible seal, since a touch at its
        // centre could reach the seal instead; one such hole is enough, hence the return.
        for (int id : HOLES) {
            View other = whack.findViewById(id);
            Rect rect = new Rect();
            other.getGlobalVisibleRect(rect);
            if (seal.getVisibility() == View.VISIBLE && Rect.intersects(rect, sealRect))
                continue;
            shadowOf(Statics.spSoundPool).clearPlayed();
            touch(whack, other, MotionEvent.ACTION_DOWN);
            assertTrue(played(R.raw.hit));
            assertEquals(View.VISIBLE, whack.findViewById(R.id.hit).getVisibility());
            return;
        }
    }

    @Test
    public void sealExitAndBackFollowBabyMode() throws Exception {
        Whack_The_Seal whack = openGame(R.id.whackAMole, Whack_The_Seal.class);
        // Baby mode is on by default, so exit only shows a toast. commit() writes before
        // returning, so the next exit touch sees baby mode off and finishes.
        touch(whack, whack.findViewById(R.id.buttonExit), MotionEvent.ACTION_DOWN);
        assertEquals(whack.getString(R.string.baby_mode_info), ShadowToast.getTextOfLatestToast());
        assertFalse(whack.isFinishing());
        whack.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("defaultBabyMode", false).commit();
        touch(whack, whack.findViewById(R.id.buttonExit), MotionEvent.ACTION_DOWN);
        assertTrue(whack.isFinishing());
    }

    private static Bitmap face(View card) {
        // Callers compare these with assertSame, so the test relies on the game reusing one Bitmap
        // object per face and one for the back.
        return ((BitmapDrawable) ((ImageView) card).getDrawable()).getBitmap();
    }

    /** Opens two cards; true when they were a pair and stayed open, false when they turned back. */
    private static boolean openPair(Memory memory, View first, View second, Bitmap blank) {
        shadowOf(Statics.spSoundPool).clearPlayed();
        press(memory, first);
        idle(450);
        Bitmap one = face(first);
        assertNotSame(blank, one);
        // The card's note isn't known in advance, so any of the eight counts.
        assertTrue(PlayTest.played(NOTES[0]) || played(NOTES[1]) || played(NOTES[2]) || played(NOTES[3])
                || played(NOTES[4]) || played(NOTES[5]) || played(NOTES[6]) || played(NOTES[7]));
        press(memory, second);
        idle(450);
        Bitmap two = face(second);
        idle(600);
        // Bitmap identity decides the pair. After the extra 600 ms a pair stays open with a good
        // sound, and a miss shows the back on both cards.
        if (one == two) {
            assertSame(one, face(first));
            assertSame(two, face(second));
            assertTrue(played(R.raw.good_0) || played(R.raw.good_1) || played(R.raw.good_2) || played(R.raw.good_3));
            return true;
        }
        assertSame(blank, face(first));
        assertSame(blank, face(second));
        return false;
    }

    @Test
    public void memoryKeepsPairsOpenTurnsOthersBackAndMovesOnWhenTheBoardIsDone() throws Exception {
        Memory memory = openGame(R.id.memory, Memory.class);
        assertTrue(Memory.player.isLooping());
        RelativeLayout board = memory.findViewById(R.id.memoryBoard);
        TextView level = memory.findViewById(R.id.levelCounter);
        boolean sawPair = false, sawWrong = false;
        // At most two boards are played: the loop stops after round 2, or sooner once both a pair
        // and a miss were seen. Each new board starts face down, so card 0 shows the back.
        for (int round = 1; round <= 4 && !(sawPair && sawWrong); round++) {
            assertEquals(String.valueOf(round), level.getText().toString());
            assertEquals(6, board.getChildCount());
            Bitmap blank = face(board.getChildAt(0));
            java.util.List<View> left = new java.util.ArrayList<View>();
            for (int i = 0; i < board.getChildCount(); i++)
                left.add(board.getChildAt(i));
            // Tries the first remaining card with each other card in turn. A miss turns both back,
            // so the first card stays a candidate until its partner turns up, at most five tries
            // on six cards.
            while (!left.isEmpty()) {
                View first = left.get(0);
                for (int j = 1; j < left.size(); j++) {
                    if (openPair(memory, first, left.get(j), blank)) {
                        sawPair = true;
                        left.remove(j);
                        left.remove(0);
                        break;
                    }
                    sawWrong = true;
                }
            }
            // the caption bounces, then the next level's board is dealt
            assertEquals(View.VISIBLE, memory.findViewById(R.id.napisImageView).getVisibility());
            idle(1200);
            if (round == 2)
                break;
        }
        assertTrue(sawPair);
        assertTrue(sawWrong);
    }

    @Test
    public void memoryLevelButtonsChangeTheBoardNeverBelowOneAndTheClockCounts() throws Exception {
        Memory memory = openGame(R.id.memory, Memory.class);
        RelativeLayout board = memory.findViewById(R.id.memoryBoard);
        TextView level = memory.findViewById(R.id.levelCounter);
        // Card counts by level, index 0 unused: levels 1 and 2 deal 6, 3 to 7 deal 8, 8 to 13 deal
        // 12, and 14 deals 16.
        int[] cards = {0, 6, 6, 8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 12, 16};
        for (int to = 2; to <= 14; to++) {
            touch(memory, memory.findViewById(R.id.next_level), MotionEvent.ACTION_DOWN);
            assertEquals(String.valueOf(to), level.getText().toString());
            assertEquals(cards[to], board.getChildCount());
        }
        // Fourteen presses from level 14, one more than needed, so the level must stop at 1.
        for (int to = 13; to >= 0; to--)
            touch(memory, memory.findViewById(R.id.previous_level), MotionEvent.ACTION_DOWN);
        assertEquals("1", level.getText().toString());
        assertEquals(6, board.getChildCount());

        TextView time = memory.findViewById(R.id.timeCounter);
        // The clock reads whole seconds then " s"; 3 s of idling must add at least 2, which leaves
        // room for where the first tick falls.
        int seconds = Integer.parseInt(time.getText().toString().replace(" s", ""));
        idle(3000);
        assertTrue(Integer.parseInt(time.getText().toString().replace(" s", "")) >= seconds + 2);
    }

    @Test
    public void memoryLevelChangedMidPairDealsAFreshBoard() throws Exception {
        Memory memory = openGame(R.id.memory, Memory.class);
        RelativeLayout board = memory.findViewById(R.id.memoryBoard);
        View nextLevel = memory.findViewById(R.id.next_level);
        touch(memory, nextLevel, MotionEvent.ACTION_DOWN);
        touch(memory, nextLevel, MotionEvent.ACTION_DOWN);
        assertEquals(8, board.getChildCount());
        // two cards picked on the eight-card board, then back to six before they are checked
        press(memory, board.getChildAt(7));
        idle(450);
        press(memory, board.getChildAt(6));
        touch(memory, memory.findViewById(R.id.previous_level), MotionEvent.ACTION_DOWN);
        // 1100 ms outlasts the 1050 ms openPair waits for a pair to settle, so any check of the
        // two old picks has run.
        idle(1100);
        assertEquals(6, board.getChildCount());

        // the new board takes taps; one card open, then the next level: its first tap is a first
        // pick again
        Bitmap blank = face(board.getChildAt(0));
        press(memory, board.getChildAt(0));
        idle(450);
        assertNotSame(blank, face(board.getChildAt(0)));
        touch(memory, nextLevel, MotionEvent.ACTION_DOWN);
        // The back is read from the new board. After 1100 ms, card 0 still shows a face and no
        // good sound played, so it counted as a first pick, not paired with the card left open on
        // the old board.
        blank = face(board.getChildAt(0));
        shadowOf(Statics.spSoundPool).clearPlayed();
        press(memory, board.getChildAt(0));
        idle(1100);
        assertNotSame(blank, face(board.getChildAt(0)));
        assertFalse(played(R.raw.good_0) || played(R.raw.good_1) || played(R.raw.good_2) || played(R.raw.good_3));
    }

    @Test
    public void memoryClosedStopsItsClock() throws Exception {
        ActivityController<? extends Activity> controller = RunApp.start(
                new Intent(RuntimeEnvironment.getApplication(), Memory.class));
        // Memory is started directly and idled 2 s so its clock is running. After destroy, its
        // handler must hold no pending post of the timer runnable. The fields are read by
        // reflection, so renaming either breaks this test.
        idle(2000);
        controller.pause().stop().destroy();
        Field handler = Memory.class.getDeclaredField("myHandler");
        Field timer = Memory.class.getDeclaredField("backgroundTimer");
        handler.setAccessible(true);
        timer.setAccessible(true);
        assertFalse(((Handler) handler.get(controller.get())).hasCallbacks((Runnable) timer.get(controller.get())));
    }
}
