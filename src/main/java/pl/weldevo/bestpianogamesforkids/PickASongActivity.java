/*
 * Presents a song-picking screen for a children's music game. On creation it inflates the layout
 * and may show a full-screen ad. It then styles fifteen song buttons with a bundled font and a
 * text size chosen from the screen size, and wires each button to start a song-playing activity. A
 * click reads the global skin index in Statics to choose between the xylophone and duck-piano song
 * activities, passing the song's XML file name as the "song_name" extra. The last eight songs are
 * gated by PurchaseActivity.songsNotBlocked; while that flag is false, a dialog offering a route
 * to PurchaseActivity appears instead.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Holds no song or purchase state of its own: every decision made at click time reads static
 * fields owned by PurchaseActivity and Statics, so a change to those fields after onCreate takes
 * effect on the next click without recreating the screen.
 */
public class PickASongActivity extends Activity {

    /**
     * Turns the size bucket of the current configuration into a text label. screenLayout packs
     * several independent fields into one int, so only the bits under SCREENLAYOUT_SIZE_MASK are
     * compared; flags such as long/notlong do not change the result. Any value not listed,
     * including SCREENLAYOUT_SIZE_UNDEFINED, yields "undefined".
     */
    private static String getSizeName(Context context) {
        String sizeName;
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                sizeName = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                sizeName = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                sizeName = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                sizeName = "xlarge";
                break;
            case 5:
                sizeName = "xxlarge";
                break;
            default:
                sizeName = "undefined";
                break;
        }
        // The label's only consumer here is setDispStyle, which tests it for the substring
        // "large".
        return sizeName;
    }


    public static SharedPreferences appPrefs;
    public static SharedPreferences.Editor editor;
    /**
     * One button per song, each looked up once in onCreate; it keeps the click listener set there
     * for the life of the activity.
     */
    public Button songOfJoy, brotherJohn, londonBridge,
            mcDonald, kitten, twinkle, row, countingDucks, dolls, goToSchool, littleDonkey, foofoo, lullaby, mary, susanna;
    CheckBox auto_sound;
    SeekBar vol;

    /**
     * Builds the screen in a fixed order. The layout must be set before any findViewById call,
     * otherwise every lookup returns null and the setTypeface calls that follow throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickasong);
        // The ad is requested on every creation, including recreation after a configuration change
        // such as rotation, unless the static ads-blocked flag is set.
        if (PurchaseActivity.adsBlocked == false) {
            LoaderTask.getInstance(this).showFullScreenAd(AdName.FULL);
        }

        songOfJoy = (Button) findViewById(R.id.songOfJoy);
        brotherJohn = (Button) findViewById(R.id.brotherJohn);
        londonBridge = (Button) findViewById(R.id.londonBridge);
        mcDonald = (Button) findViewById(R.id.mcDonald);
        kitten = (Button) findViewById(R.id.kitten);
        twinkle = (Button) findViewById(R.id.twinkle);
        row = (Button) findViewById(R.id.row);
        countingDucks = (Button) findViewById(R.id.countingDucks);
        dolls = (Button) findViewById(R.id.dolls);
        goToSchool = (Button) findViewById(R.id.goToSchool);
        littleDonkey = (Button) findViewById(R.id.littleDonkey);
        foofoo = (Button) findViewById(R.id.foofoo);
        lullaby = (Button) findViewById(R.id.lullaby);
        mary = (Button) findViewById(R.id.mary);
        susanna = (Button) findViewById(R.id.susanna);

        // A single Typeface is built from the assets folder and shared by all fifteen buttons, so
        // the font file is read once per onCreate rather than once per button.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "kids_font.ttf");
        songOfJoy.setTypeface(myTypeface);
        brotherJohn.setTypeface(myTypeface);
        londonBridge.setTypeface(myTypeface);
        mcDonald.setTypeface(myTypeface);
        kitten.setTypeface(myTypeface);
        twinkle.setTypeface(myTypeface);
        row.setTypeface(myTypeface);
        countingDucks.setTypeface(myTypeface);
        dolls.setTypeface(myTypeface);
        goToSchool.setTypeface(myTypeface);
        littleDonkey.setTypeface(myTypeface);
        foofoo.setTypeface(myTypeface);
        lullaby.setTypeface(myTypeface);
        mary.setTypeface(myTypeface);
        susanna.setTypeface(myTypeface);

        // The size label is computed once and reused for every button. On a "large" device, for
        // example, each button ends up with 20 sp text, while on a "normal" device the size from
        // the layout stays as it is.
        String mySize = getSizeName(this);
        setDispStyle(mySize, songOfJoy);
        setDispStyle(mySize, brotherJohn);
        setDispStyle(mySize, londonBridge);
        setDispStyle(mySize, mcDonald);
        setDispStyle(mySize, kitten);
        setDispStyle(mySize, twinkle);
        setDispStyle(mySize, row);
        setDispStyle(mySize, countingDucks);
        setDispStyle(mySize, dolls);
        setDispStyle(mySize, goToSchool);
        setDispStyle(mySize, littleDonkey);
        setDispStyle(mySize, foofoo);
        setDispStyle(mySize, lullaby);
        setDispStyle(mySize, mary);
        setDispStyle(mySize, susanna);

        // Free song: it starts without any purchase check. Every listener follows the same
        // pattern: fix the song file name, then switch on Statics.currentSkinIndex, read at click
        // time rather than at setup, so a skin changed elsewhere applies to the next tap.
        songOfJoy.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                String name = "oda_do_radosci.xml";
                // Index 0 opens Xylophone_SongMode and index 1 opens DuckPiano_SongMode; any other
                // index matches no case and the click does nothing at all.
                switch (Statics.currentSkinIndex) {
                    case 0:
                        Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                        // The song file name is the only extra sent, stored under the key
                        // "song_name"; both branches use the same key and differ only in the
                        // target activity.
                        i0.putExtra("song_name", name);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                        i.putExtra("song_name", name);
                        startActivity(i);
                        break;
                }


            }
        });

        // Same free-song pattern with a different file name; all seven listeners up to and
        // including row skip the purchase check.
        brotherJohn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                String name = "frere_jaques.xml";
                switch (Statics.currentSkinIndex) {
                    case 0:
                        Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                        i0.putExtra("song_name", name);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                        i.putExtra("song_name", name);
                        startActivity(i);
                        break;
                }

            }
        });

        londonBridge.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                String name = "london_bridge.xml";
                switch (Statics.currentSkinIndex) {
                    case 0:
                        Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                        i0.putExtra("song_name", name);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                        i.putExtra("song_name", name);
                        startActivity(i);
                        break;
                }

            }
        });

        mcDonald.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                String name = "mac_donald.xml";
                switch (Statics.currentSkinIndex) {
                    case 0:
                        Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                        i0.putExtra("song_name", name);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                        i.putExtra("song_name", name);
                        startActivity(i);
                        break;
                }

            }
        });

        kitten.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                String name = "wlazl_kotek.xml";
                switch (Statics.currentSkinIndex) {
                    case 0:
                        Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                        i0.putExtra("song_name", name);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                        i.putExtra("song_name", name);
                        startActivity(i);
                        break;
                }

            }
        });

        twinkle.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                String name = "twinkle_twinkle.xml";
                switch (Statics.currentSkinIndex) {
                    case 0:
                        Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                        i0.putExtra("song_name", name);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                        i.putExtra("song_name", name);
                        startActivity(i);
                        break;
                }

            }
        });


        // Last of the seven free songs; every button after this one is gated.
        row.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                String name = "row_row.xml";
                switch (Statics.currentSkinIndex) {
                    case 0:
                        Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                        i0.putExtra("song_name", name);
                        startActivity(i0);
                        break;
                    case 1:
                        Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                        i.putExtra("song_name", name);
                        startActivity(i);
                        break;
                }

            }
        });

        // From here on, the eight locked songs test PurchaseActivity.songsNotBlocked inside the
        // click, not during setup, so a change to that static flag while this screen exists is
        // honoured on the next tap.
        countingDucks.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "counting_ducks.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    // A locked song never reaches the skin switch; the user sees the purchase
                    // dialog and stays on this screen, and no song activity starts.
                    MenuPurchase();
                }
            }
        });

        // Locked song; behaves exactly like countingDucks apart from the file name.
        dolls.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "dolls_and_dancing_bear.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    MenuPurchase();
                }
            }
        });

        goToSchool.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "go_to_school.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    MenuPurchase();
                }
            }
        });

        // Locked song; only its file name differs from the other gated listeners.
        littleDonkey.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "little_donkey.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    MenuPurchase();
                }
            }
        });

        foofoo.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // Same gate as the other locked songs: with the flag true the skin switch runs,
                // and with it false the purchase dialog opens.
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "little_rabbit_foo_foo.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    MenuPurchase();
                }
            }
        });

        lullaby.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "lullaby.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    MenuPurchase();
                }
            }
        });

        mary.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "mary_had_a_little_lamb.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    MenuPurchase();
                }
            }
        });

        // Last locked song. The fifteen listeners share all logic except the file name and whether
        // the gate applies, so a change to the launch logic has to be repeated in each of them.
        susanna.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (PurchaseActivity.songsNotBlocked == true) {
                    String name = "oh_susanna.xml";
                    switch (Statics.currentSkinIndex) {
                        case 0:
                            Intent i0 = new Intent(PickASongActivity.this, Xylophone_SongMode.class);
                            i0.putExtra("song_name", name);
                            startActivity(i0);
                            break;
                        case 1:
                            Intent i = new Intent(PickASongActivity.this, DuckPiano_SongMode.class);
                            i.putExtra("song_name", name);
                            startActivity(i);
                            break;
                    }
                } else {
                    MenuPurchase();
                }
            }
        });
    }

    /**
     * Uses a substring test, so "large", "xlarge" and "xxlarge" all match, while "small", "normal"
     * and "undefined" leave the text size from the layout untouched. The one-argument setTextSize
     * works in scaled pixels, so the 20 also follows the user's font-size setting. It accepts any
     * TextView, which Button extends.
     */
    private void setDispStyle(String mySize, TextView myText) {
        if (mySize.contains("large")) {
            myText.setTextSize(20);
        }

    }

    /**
     * Paired with onStart so analytics gets a matching stop for every start, marking each period
     * the screen is visible; super is called first, as the framework requires.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the start on every onStart, so returning from a song activity or from the shop
        // counts as a new visible period.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Returns 1, 2 or 4 from the screen width relative to a 1920-pixel reference. Traced: width
     * 1920 gives 1.0, above 0.7, so 1; width 1080 gives 0.5625, above 0.4, so 2; width 720 gives
     * 0.375, so 4. Both thresholds are strict, so a ratio lying exactly on a threshold gets the
     * larger result. Zero or negative widths return 4.
     */
    protected static int calculateSampleSize(int screenWidth) {
        // The float literal forces floating-point division; with an int literal, every width below
        // 1920 would truncate to a ratio of 0 and return 4.
        float screenProportion = screenWidth / 1920f;
        if (screenProportion > 0.7f)
            return 1;
        if (screenProportion > 0.4f)
            return 2;
        return 4;
    }

    /**
     * Builds and shows a fresh modal dialog on each tap of a locked song; nothing is kept between
     * calls, so repeated taps each build a new dialog.
     */
    private void MenuPurchase() {
        AlertDialog.Builder dlg;
        // The Builder constructor that takes a theme exists only from API level 11, hence the
        // check for anything newer than GINGERBREAD_MR1; older devices get the default dialog
        // look.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            dlg = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
        } else dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.menu_purchase_title));
        dlg.setMessage(getString(R.string.menu_purchase));
        // The positive button, labelled as declining the offer, has an empty listener; AlertDialog
        // closes itself after any button press, so this button only dismisses the dialog.
        dlg.setPositiveButton(getString(R.string.not_interested), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The negative button leads to the shop: it starts PurchaseActivity with the boolean extra
        // "setView" set to true. This activity stays on the back stack, so pressing Back in the
        // shop returns here.
        dlg.setNegativeButton(getString(R.string.go_to_shop), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(PickASongActivity.this, PurchaseActivity.class);
                i.putExtra("setView", true);
                startActivity(i);

            }
        });

        // show() creates and displays the dialog in one step; the title, message and buttons must
        // all be set on the builder before this call.
        dlg.show();
    }
}
