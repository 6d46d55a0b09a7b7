/*
 * Shows a splash screen while a shared loader task runs in the background. onCreate starts the
 * task unless its taskStarted flag is set, decodes ten logo frames scaled to the screen, sizes the
 * background, text and logo views as fractions of the screen, and queues the logo frame changes on
 * a handler. A static state field goes from STARTED to LOADED in onCreate and to STOPPED in
 * onPause, and other code can read it through getState. onDestroy drops the pending frames, clears
 * the loader instance, recycles the frame bitmaps and recycles any bitmaps still shown in the view
 * tree.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;

public class SplashActivity extends Activity {

    // =================
    // ===== MEMBERS ===
    // =================
    LoaderTask loaderTask;
    /**
     * Static, so getState returns whatever the most recent instance set, even after that instance
     * is gone.
     */
    private static State state;

    // window size
    private int screenWidth;
    private int screenHeight;

    // view objects
    private ImageView logo;

    // runs the logo frames; onDestroy drops those still to come
    private final Handler handler = new Handler();

    // resource arrays
    private Bitmap[] logoBitmaps;

    // =================
    // ===== CONST =====
    // =================

    // view sizes
    private final double LOGO_DIM_X = 0.232;
    /**
     * These are fractions of the screen size. On a 1280x720 screen the logo box is
     * (int)(0.232*1280)=296 by (int)(0.413*720)=297 pixels.
     */
    private final double LOGO_DIM_Y = 0.413;
    private final double TEXT_DIM_X = 0.329;
    private final double TEXT_DIM_Y = 0.178;

    // animation properties
    private final boolean logoAnim = true;
    private final int ANIM_FRAMES = 10;
    /**
     * Both values are milliseconds and are passed as delays to postDelayed.
     */
    private final int ANIM_PAUSE = 2000;
    private final int ANIM_FREQ = 100;

    // ======================
    // ==== GET/SET =========
    // ======================
    public static State getState() {
        return state;
    }

    // ===============================
    // ===== ACTIVITY LIFE CYCLE =====
    // ===============================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_loader);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            Const.animation_on = true;
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        state = State.STARTED;

        // get size of working screen
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // create & start loader task
        loaderTask = LoaderTask.getInstance(this);
        // The taskStarted flag lets a task obtained from getInstance be reused without calling
        // execute on it a second time.
        if(!loaderTask.taskStarted)
            loaderTask.execute();

        // Screen sizes must be read before this call, and loadLogos must run before setUpLayout,
        // which shows logoBitmaps[0].
        loadLogos();
        setUpLayout();
        startLogoAnimation();

        state = State.LOADED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        state = State.STOPPED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending Runnable, so none of the 950 queued frame changes
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);

        // clear loader instance
        LoaderTask.clearInstance();

        // recycle images
        if (logoBitmaps != null)
            for (Bitmap bitmap : logoBitmaps) {
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

        // release bitmap resources
        clearMemory((ViewGroup) findViewById(R.id.loader_root));
    }


    // =================================
    // ==== MEMORY MANAGEMENT ======
    // =================================
    private Bitmap getScaledBitmap(int resID, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
        // no bitmap.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resID, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        bm = BitmapFactory.decodeResource(getResources(), resID, options);
        // When width is 0, the ratio keeps the aspect. For example, a 400x200 decode with a target
        // height of 100 gives rat 2 and a width of 200. In every other case the bitmap is
        // stretched to exactly width by height.
        double rat = bm.getHeight() / (double) height;
        if (width == 0)
            width = (int) (bm.getWidth() / rat);

        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // The sample size doubles while half the source still exceeds the request in both
        // directions. For a 2000x1000 source and a 300x300 request, the halves are 1000x500, and
        // the loop stops at 2 because 500/2=250 is not above 300.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Walks the view tree depth-first and recurses into nested groups.
     */
    private void clearMemory(ViewGroup vg) {

        View child;

        for (int i = 0; i < vg.getChildCount(); i++) {

            child = vg.getChildAt(i);

            if (child instanceof ImageView) {
                releaseBitmap((ImageView) child);
            }

            if (child instanceof ViewGroup) {
                clearMemory((ViewGroup) child);
            }
        }

    }

    private void releaseBitmap(ImageView iv) {
        if (iv != null) {
            // The cast expects a BitmapDrawable, which is what setImageBitmap installs.
            BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
            if (bd != null) {
                Bitmap bm = bd.getBitmap();
                // The view is detached from the bitmap before recycling, so it won't draw a
                // recycled bitmap.
                iv.setImageBitmap(null);
                if (bm != null)
                    bm.recycle();
            }

        }
    }

    // ==============================
    // ==== LAYOUT & RESOURCES ======
    // ==============================
    private void loadLogos() {
        int i;

        // load logo
        logoBitmaps = new Bitmap[ANIM_FRAMES];
        for (i = 0; i < ANIM_FRAMES; i++) {
            // Frame resources are looked up by name at runtime, from loader_logo1 through
            // loader_logo10.
            int resID = this.getResources().getIdentifier("loader_logo" + (i + 1), "drawable", this.getPackageName());
            // The width and height are both derived from screen width, so each frame is decoded as
            // a square.
            logoBitmaps[i] = getScaledBitmap(resID, (int) (LOGO_DIM_X * screenWidth), (int) (LOGO_DIM_X * screenWidth));
        }
    }

    private void setUpLayout() {

        final ImageView root = (ImageView) findViewById(R.id.loader_bg);
        int imgID = R.drawable.loader_bg_landscape;
        // The background is scaled to the full screen and its aspect ratio is not kept.
        root.setImageBitmap(getScaledBitmap(imgID, screenWidth, screenHeight));

        ImageView text = (ImageView) findViewById(R.id.loader_weldevo);
        // The text view uses the same box as its bitmap, so the image fills it exactly.
        LinearLayout.LayoutParams txtP = new LinearLayout.LayoutParams((int) (TEXT_DIM_X * screenWidth), (int) (TEXT_DIM_Y * screenHeight));
        txtP.gravity = Gravity.CENTER;
        text.setLayoutParams(txtP);
        imgID = R.drawable.loader_weldevo;
        text.setImageBitmap(getScaledBitmap(imgID, (int) (TEXT_DIM_X * screenWidth), (int) (TEXT_DIM_Y * screenHeight)));

        logo = (ImageView) findViewById(R.id.loader_logo);
        LinearLayout.LayoutParams logoP = new LinearLayout.LayoutParams((int) (LOGO_DIM_X * screenWidth), (int) (LOGO_DIM_Y * screenHeight));
        logoP.gravity = Gravity.CENTER;
        logo.setLayoutParams(logoP);
        logo.setImageBitmap(logoBitmaps[0]);
    }

    private void startLogoAnimation() {
        if (logoAnim) {
            int time = 0;
            int i;
            // schedule every frame ahead, pausing before each animation cycle
            for (i = 0; i < 950; i++) {
                // The index j cycles through 0 to 9, and each cycle starts with a 2000 ms pause.
                // Each cycle therefore lasts 2000+10*100=3000 ms, so frame k of cycle c shows at
                // c*3000+2000+k*100 ms. The 950 posts make 95 cycles, about 285 seconds in total.
                final int j = i % ANIM_FRAMES;
                if (j == 0)
                    time += ANIM_PAUSE;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable reads the logo field only when it runs, by which point
                        // setUpLayout has assigned it.
                        logo.setImageBitmap(logoBitmaps[j]);
                    }
                }, time);

                time += ANIM_FREQ;
            }
        }
    }

    // ================
    // ==== ENUM ======
    // ================
    enum State {
        STARTED, LOADED, STOPPED
    }

}
