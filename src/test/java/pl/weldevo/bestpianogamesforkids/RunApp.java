package pl.weldevo.bestpianogamesforkids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host: starts the app under Robolectric as Android does, from the manifest's MAIN/LAUNCHER
 * activity, runs the main looper and starts each activity the app asks for, until the menu is
 * shown; prints each activity shown.
 * Run with: mvn test-compile exec:exec@run
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher and follows the app until an activity of the given class is shown. */
    static Activity launch(Class<? extends Activity> until) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = null;
        for (int step = 0; step < 600; step++) {
            if (intent != null) {
                if (current != null) {
                    current.pause().stop();
                    if (current.get().isFinishing())
                        current.destroy();
                }
                current = start(intent);
                System.out.println("shown: " + current.get().getClass().getSimpleName());
                if (until.isInstance(current.get()))
                    return current.get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            intent = shadowOf(app).getNextStartedActivity();
        }
        throw new AssertionError(until.getSimpleName() + " was never shown");
    }

    /** Starts the next activity the app asked for, which must be of the given class. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        return type.cast(start(intent).get());
    }

    /** Names the drawable resource a view's bitmap was decoded from. */
    static String picture(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription();
    }

    /** Starts one screen on its own, as the app would with the given intent. */
    static <T extends Activity> T setup(Class<T> type, Intent intent) throws Exception {
        return type.cast(start(intent.setClass(RuntimeEnvironment.getApplication(), type)).get());
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // frames come only as the main looper's clock moves on, as on a device: the screens loop
        // some animations for as long as they are shown.
        ShadowChoreographer.setPaused(true);
        // the games' background music: the host describes the media it plays as a ten-minute track,
        // longer than any test or run goes on. Each time a looping player reaches its end, the host's
        // player schedules the next end twice, so a short track soon floods the main looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        frame();
        return controller;
    }

    /** Runs the main looper's clock on, a few milliseconds at a time as a device's runs. */
    static void pass(int millis) {
        for (int passed = 0; passed < millis; passed += 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - passed)));
    }

    /** Lets the next frame come, which lays out and draws what changed. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    @Test
    public void run() throws Exception {
        launch(MenuActivity.class);
    }
}
