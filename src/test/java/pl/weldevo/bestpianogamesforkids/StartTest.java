/*
 * Checks the app's start: a full launch that follows every started screen from the launcher to the
 * menu, and a splash screen closed before its logo animation moves on.
 */
package pl.weldevo.bestpianogamesforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoadsTheSoundsAndEndsOnTheMenu() throws Exception {
        // Fails unless the menu is reached within launch's step limit.
        Activity menu = RunApp.launch(MenuActivity.class);

        for (int id : new int[] {R.id.play, R.id.excercise, R.id.song, R.id.about, R.id.exit, R.id.games,
                R.id.otherapps, R.id.shop})
            assertTrue(menu.findViewById(id).isShown());
        // LoaderTask loaded the current instrument: 8 notes, 4 good, 4 wrong and 6 effects
        assertEquals(22, Statics.mapSounds.size());
        // ads are not paid: the banner sits in adsLayout
        assertEquals(1, ((RelativeLayout) menu.findViewById(R.id.adsLayout)).getChildCount());
    }

    @Test
    public void splashClosedBeforeItsLogoTurnsShowsNoMoreFrames() throws Exception {
        // Built alone rather than through launch, so the splash can be destroyed before it starts
        // the next screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ImageView logo = splash.get().findViewById(R.id.loader_logo);
        splash.pause().stop().destroy();
        // the first turn of the logo was due 2 s in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After destroy, the turn due at 2 s must not set a new frame, so the logo is expected to
        // hold no bitmap.
        assertNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
    }
}
