/*
 * Builds the app's main menu. onCreate loads three purchase flags from the "apprater" preferences
 * into PurchaseActivity's static fields. setUpScreen then sizes every button image to the current
 * screen, and initListeners wires each button to its next screen or dialog. The ad flag, read once
 * at creation, decides how much height the layout gets and whether LoaderTask is created; onResume
 * reads it again to show the banner or hide the ad area. Back and the exit button share MenuExit,
 * and the about button opens a popup that its OK button closes through hidePopUp.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.GoogleAnalytics;

public class MenuActivity extends Activity {

    /**
     * Static and public, so the preferences and their editor can be reached without a reference to
     * this activity. Both are assigned in onCreate and stay null until a MenuActivity has been
     * created.
     */
    public static SharedPreferences appPrefs;
    public static SharedPreferences.Editor editor;
    public ImageView play;
    public ImageView excercise;
    public ImageView song;
    public ImageView about;
    public ImageView exit;
    public ImageView games;
    public ImageView otherapps;
    public ImageView background;
    public ImageView facebook;
    public ImageView shop;
    public ImageView settings;
    public ImageView internet;
    /**
     * These three fields are declared but never assigned anywhere in this class.
     */
    CheckBox auto_sound;
    PopupWindow popupWindow;
    SeekBar vol;
    /**
     * Assigned only in onCreate, and only when ads are not blocked. onResume and MenuExit use it
     * behind the same check on PurchaseActivity.adsBlocked.
     */
    private LoaderTask loaderTask;
    /**
     * Scratch reference reused for every image decoded and scaled in setUpScreen; each ImageView
     * keeps the bitmap it was given.
     */
    private Bitmap bitmap;
    /**
     * Shared decode options holding a sample size chosen from screen width and the RGB_565 config,
     * which stores two bytes per pixel instead of the four of ARGB_8888.
     */
    private BitmapFactory.Options bitmapOptions;

    /**
     * Chooses BitmapFactory's inSampleSize by comparing the width with 1920 pixels. A width of
     * 1920 gives a ratio of 1.0 and returns 1 (full size). A width of 1280 gives about 0.67 and
     * returns 2, which halves both sides while decoding. A width of 720 gives 0.375 and returns 4.
     */
    protected static int calculateSampleSize(int srcWidth) {
        float ratio = srcWidth / (float) 1920;
        if (ratio > 0.7f) return 1;
        else if (ratio > 0.4f) return 2;
        else return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // The flags are read before setUpScreen because the ad flag changes the usable screen
        // height there. All three default to false when the keys are absent.
        appPrefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        editor = appPrefs.edit();
        PurchaseActivity.adsBlocked = appPrefs.getBoolean("adds_disabled", false);
        PurchaseActivity.songsNotBlocked = appPrefs.getBoolean("songs_enabled", false);
        PurchaseActivity.instrumentsNotBlocked = appPrefs.getBoolean("instruments_enabled", false);
        setUpScreen();
        initListeners();
        // The full-screen ad is requested right after the layout is built, on every run of
        // onCreate.
        if (!PurchaseActivity.adsBlocked) {
            loaderTask = LoaderTask.getInstance(this);
            loaderTask.showFullScreenAd(AdName.FULL);
        }

    }

    private void setUpScreen() {
        // With ads on, the height of one smart banner is subtracted, so the background and every
        // vertical size and margin below fit above the ad area. For example, a 1080-pixel-high
        // display with a 90-pixel banner leaves 990 pixels.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight;
        if (!PurchaseActivity.adsBlocked) {
            screenHeight = dm.heightPixels - AdSize.SMART_BANNER.getHeightInPixels(this);
        } else {
            screenHeight = dm.heightPixels;
        }
        int screenWidth = dm.widthPixels;

        this.bitmapOptions = new BitmapFactory.Options();
        // The sample size depends only on width, so a short but wide screen still decodes at full
        // size.
        this.bitmapOptions.inSampleSize = calculateSampleSize(screenWidth);
        this.bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        // Each image below follows the same steps: a size and margins taken as fractions of
        // screenWidth and screenHeight, a decode with the shared options, then a scale to exactly
        // the size in its layout params.
        background = (ImageView) findViewById(R.id.background);
        RelativeLayout.LayoutParams background_layout = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_tlo, bitmapOptions);
        // The sampled decode only lowers memory use during decoding. createScaledBitmap then
        // stretches the image to the exact target, so its aspect ratio follows the screen rather
        // than the source image.
        bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
        background.setLayoutParams(background_layout);
        background.setImageBitmap(bitmap);

        play = (ImageView) findViewById(R.id.play);
        RelativeLayout.LayoutParams play_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f));
        play_layout.topMargin = (int) (0.074074075f * screenHeight);
        play_layout.leftMargin = (int) (0.03125f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_play, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f), true);
        play.setLayoutParams(play_layout);
        play.setImageBitmap(bitmap);


        excercise = (ImageView) findViewById(R.id.excercise);
        RelativeLayout.LayoutParams excercise_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f));
        // Aligned to the parent's right edge, so rightMargin rather than leftMargin sets its
        // horizontal position.
        excercise_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        excercise_layout.topMargin = (int) (0.037037037f * screenHeight);
        excercise_layout.rightMargin = (int) (0.075520836f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_exercise, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f), true);
        excercise.setLayoutParams(excercise_layout);
        excercise.setImageBitmap(bitmap);


        song = (ImageView) findViewById(R.id.song);
        RelativeLayout.LayoutParams song_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f));
        song_layout.topMargin = (int) (0.11111111f * screenHeight);
        song_layout.leftMargin = (int) (0.38541666f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_song, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f), true);
        song.setLayoutParams(song_layout);
        song.setImageBitmap(bitmap);

        about = (ImageView) findViewById(R.id.about);
        RelativeLayout.LayoutParams about_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f));
        about_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        about_layout.topMargin = (int) (0.32407406f * screenHeight);
        about_layout.rightMargin = (int) (0.096354164f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_about, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f), true);
        about.setLayoutParams(about_layout);
        about.setImageBitmap(bitmap);

        exit = (ImageView) findViewById(R.id.exit);
        RelativeLayout.LayoutParams exit_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f));
        // Aligned to the parent's bottom, so bottomMargin sets its vertical gap from that edge.
        exit_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        exit_layout.bottomMargin = (int) (0.12037037f * screenHeight);
        exit_layout.leftMargin = (int) (0.046875f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_exit, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f), true);
        exit.setLayoutParams(exit_layout);
        exit.setImageBitmap(bitmap);

        games = (ImageView) findViewById(R.id.games);
        RelativeLayout.LayoutParams games_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f));
        games_layout.topMargin = (int) (0.3611111f * screenHeight);
        games_layout.leftMargin = (int) (0.119791664f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_games, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f), true);
        games.setLayoutParams(games_layout);
        games.setImageBitmap(bitmap);

        otherapps = (ImageView) findViewById(R.id.otherapps);
        RelativeLayout.LayoutParams otherapps_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f));
        otherapps_layout.topMargin = (int) (0.4537037f * screenHeight);
        otherapps_layout.leftMargin = (int) (0.3984375f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_other_apps, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.23958333f),
                (int) (screenHeight * 0.23518519f), true);
        otherapps.setLayoutParams(otherapps_layout);
        otherapps.setImageBitmap(bitmap);

        shop = (ImageView) findViewById(R.id.shop);
        // Unlike the other buttons, both sides come from screenWidth, which keeps the shop icon
        // square whatever the screen's aspect ratio.
        RelativeLayout.LayoutParams shop_layout = new RelativeLayout.LayoutParams((int) (screenWidth * 0.10729167f),
                (int) (screenWidth * 0.10729167f));
        shop_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Bottom and right rules combined pin the icon to the lower-right corner, offset by the
        // two margins.
        shop_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shop_layout.bottomMargin = (int) (0.037037037f * screenHeight);
        shop_layout.rightMargin = (int) (0.036458332f * screenWidth);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.koszyk, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 0.10729167f),
                (int) (screenWidth * 0.10729167f), true);
        shop.setLayoutParams(shop_layout);
        shop.setImageBitmap(bitmap);
    }

    private void initListeners() {
        // The three PickASkinActivity buttons differ only in the int passed as the "mode" extra: 0
        // for play, 1 for exercise and 2 for song.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mode = 0;
                Intent openStartingPoint = new Intent(MenuActivity.this, PickASkinActivity.class);
                openStartingPoint.putExtra("mode", mode);
                startActivity(openStartingPoint);
            }
        });
        excercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mode = 1;
                Intent openStartingPoint = new Intent(MenuActivity.this, PickASkinActivity.class);
                openStartingPoint.putExtra("mode", mode);
                startActivity(openStartingPoint);
            }
        });
        song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mode = 2;
                Intent openStartingPoint = new Intent(MenuActivity.this, PickASkinActivity.class);
                openStartingPoint.putExtra("mode", mode);
                startActivity(openStartingPoint);

            }
        });
        otherapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openStartingPoint = new Intent(MenuActivity.this, OtherApps.class);
                startActivity(openStartingPoint);
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuAbout();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuExit();
            }
        });
        games.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openStartingPoint = new Intent(MenuActivity.this, PickAGameActivity.class);
                startActivity(openStartingPoint);
            }
        });
        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase screen with the boolean extra "setView" set to true.
                Intent i = new Intent(MenuActivity.this, PurchaseActivity.class);
                i.putExtra("setView", true);
                startActivity(i);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with reportActivityStart in onStart, so analytics sees each visible period of
        // this screen.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }


    @Override
    protected void onResume() {
        // Runs before super.onResume and reads the flag again, so its current value decides
        // whether the banner is loaded or the adsLayout view is removed from layout.
        if (!PurchaseActivity.adsBlocked) {
            loaderTask.onBannerAdResume((RelativeLayout) findViewById(R.id.adsLayout), AdName.BANNER);
        } else {
            findViewById(R.id.adsLayout).setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it goes through the same confirm dialog as the exit
        // button.
        MenuExit();
    }

    private void MenuExit() {
        // The ad is requested before the dialog is built, so with ads on, every exit attempt
        // triggers it, even if the user then cancels.
        if (!PurchaseActivity.adsBlocked) {
            loaderTask.showFullScreenAd(AdName.FULL);
        }
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.menu_exit_title));
        dlg.setMessage(getString(R.string.menu_exit));
        dlg.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only OK ends the activity. Cancel's empty listener just lets the dialog close.
                MenuActivity.this.finish();
            }
        });
        dlg.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // the user selected Cancel
            }
        });
        dlg.setNeutralButton(getString(R.string.rate_me), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The rating link is the market_url string followed by rate_package. Any exception
                // from startActivity, not only a missing handler, ends in the browser-not-found
                // toast.
                String url = getString(R.string.market_url);
                url += getString(R.string.rate_package);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(url);
                intent.setData(u);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dlg.show();
    }

    private void MenuAbout() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the PopupWindow's own size (full width, content height)
        // governs the layout.
        final View pwLayout = layoutInflater.inflate(R.layout.about, null);
        // Each call builds a new PopupWindow and overwrites the field, so hidePopUp only reaches
        // the most recent one.
        popupWindow = new PopupWindow(pwLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        Button b1 = (Button) pwLayout.findViewById(R.id.buttonOK);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopUp();
            }
        });
        // Focusable so the popup takes input focus; it is then centred in the window that holds
        // the banner view.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.banner), Gravity.CENTER, 0, 0);
    }

    private void hidePopUp() {
        // The null check lets this run even if no popup has been created yet.
        if (popupWindow != null )
        {
            popupWindow.dismiss();
        }
    }


}
