/*
 * Runs a card-matching memory game: the level decides how many pairs are dealt (3 for levels 1–2,
 * 4 for 3–7, 6 for 8–13, otherwise 8), and the board is shuffled so that each pair sits on two
 * random fields. Slot positions start in 1920×1080 design pixels and are shrunk by the static
 * bitmap sampleSize and by totalScale, the same factors applied to every card bitmap, so images
 * and slots line up. Taps go from one listener per field into firstCheck and secondCheck. The
 * shared flags clicking and picked block input during flips and track whether one card is already
 * face up. A delayed runnable keeps or turns back the second card, and clearing the board plays a
 * bounce animation whose end raises the level and deals again through initGrid. A self-reposting
 * handler timer counts seconds while timerPaused is false, and a static looping MediaPlayer
 * follows onResume and onPause.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class Memory extends Activity {
    /**
     * Parent of the card ImageViews; it is emptied with removeAllViews before each new deal.
     */
    private RelativeLayout memoryBoard;

    /**
     * One ImageView per board slot, in the order of fTargets. initGraphics replaces it with a new
     * Vector on every deal, and secondCheck compares references to detect that.
     */
    Vector<ImageView> fields;
    /**
     * Face images indexed by pair number, cardsCount entries, each already divided by sampleSize
     * and multiplied by totalScale.
     */
    Vector<Bitmap> cards;
    /**
     * A permutation of field indexes: status[i] is the field holding card i/2, so entries 2k and
     * 2k+1 are the two fields of pair k. Example with 3 pairs: {4,0,2,5,1,3} puts pair 0 on fields
     * 4 and 0.
     */
    int[] status;
    Bitmap blank;
    /**
     * Top-left corner of each slot, in 1920×1080 design pixels until scaleTargets overwrites the
     * points in place with screen pixels.
     */
    private Vector<Point> fTargets;
    Bitmap logoDzwieku;
    int[] indexes;
    /**
     * True while one card is face up, so the next accepted tap is the second pick.
     */
    boolean picked=false;
    /**
     * Field index and pair number of the first pick. The delayed pair check reads them again when
     * it runs.
     */
    int pickFieldNumber;
    int pickCardNumber;
    /**
     * Tap gate: each accepted tap clears it at once. It comes back when a flip ends with clicks
     * true, when the pair check matches, or when a new board is dealt.
     */
    boolean clicking=true;
    /**
     * Pairs matched on the current board; reaching cardsCount ends the board.
     */
    int pointCount=0;
    private ImageView napis;
    private Animation animacjaNapisu;
    /**
     * Starts true so nothing is counted before the first onResume clears it.
     */
    boolean timerPaused =true;
    private ImageView next_level;
    private ImageView previous_level;
    private TextView levelTV;
    private TextView levelCounterTV;
    /**
     * Starts at 1; the previous-level button clamps it at 1, and nothing caps it from above.
     */
    private int levelCounter=1;
    private TextView timeTV;
    private TextView timeCounterTV;
    /**
     * Pairs on the current board, set by initTargets; the board has twice this many fields.
     */
    int cardsCount;

    private int stateIndex=0;
    private int revealedCardsCounter=0;

    private ImageView honeycomb;

    /**
     * Seconds counted on the current board; a new deal sets it back to 0.
     */
    private int startTime=0;
    /**
     * Created with the activity, so backgroundTimer runs on that thread and can update
     * timeCounterTV directly.
     */
    private Handler myHandler = new Handler();

    /**
     * Reposts itself every second even while paused, until onDestroy removes it; while
     * timerPaused is true it only skips the count. Example: three unpaused runs show "3 s".
     */
    private Runnable backgroundTimer = new Runnable(){
        public void run() {
            if (!timerPaused) {
                startTime++;
                timeCounterTV.setText(startTime + " s");
            }
            myHandler.postDelayed(this, 1000);
        }
    };
    Bitmap bitmap;

    private ImageView bee, eyes, antennae, brwi;
    private AnimationDrawable antennaeAnimation ,eyesAnimation;

    BitmapFactory.Options bitmapOptions;
    private ViewGroup m_Layout;
    private ImageView settings;
    private ImageView exit;
    private ImageView pickInstrument;

    private int screenWidth;
    private int screenHeight;

    private float totalScale; // stosunek przeskalowanych konkretnie imageviewew do 1080*1920

    /**
     * Static so the static getBitmapFromAsset can read it. It stays 0 until calculateSampleSize
     * runs, and scaleTargets divides by it, so initGameboard must run first.
     */
    private static int sampleSize;

    /**
     * Static, so the looping music player outlives a single activity instance; playSound creates
     * it only while it is still null.
     */
    public static MediaPlayer player = null;

    /**
     * Decodes an asset with the shared sampleSize: 2 yields a bitmap half as wide and half as high
     * as the file. It returns null if the asset can't be opened, because the IOException is
     * swallowed.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;

        try {
            InputStream input = assetManager.open(strName);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * Compares the width with 1280: a ratio above 0.7 keeps full size, above 0.4 halves, otherwise
     * quarters. Examples: 1920 px gives 1.5 → 1, 800 px gives 0.625 → 2, 480 px gives 0.375 → 4.
     * It also stores the result in the static field.
     */
    protected static int calculateSampleSize(int screenWidth) {
        float tempRatio = screenWidth / 1280f;
        int sampleSize = 1;
        if (tempRatio > 0.7f) {
            sampleSize = 1;
        }
        else if (tempRatio > 0.4f) {
            sampleSize = 2;
        }
        else {
            sampleSize = 4;
        }
        Memory.sampleSize = sampleSize;
        return sampleSize;
    }
    //Losowanie n różnych liczb z zakresu 0..m (null, gdy n > m+1)
    public static int[] getRandomArray(int n, int m) {
        int[] ret = null;
        // No array is built when more distinct values are asked for than 0..m holds. Callers here
        // ask for at most 6 from 0..7 or 8 from 0..15.
        if (n>(m+1)) {
        }
        else {
            // Builds the pool 0..m, then removes a random position n times, so no value repeats.
            // Example: n=3, m=7 may yield {5,0,6}; n=0 yields an empty array.
            ArrayList<Integer> temp = new ArrayList<Integer>();
            for (int i=0; i<(m+1); i++) {
                temp.add(i);
            }
            ret = new int[n];
            for (int i=0; i<n; i++) {
                int position = new Random().nextInt(temp.size());
                ret[i] = temp.remove(position);
            }
        }
        return ret;
    }

    /**
     * Google Analytics
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Ends the Google Analytics activity report begun in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before any init method calls findViewById.
        m_Layout = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_memory, null);
        setContentView(m_Layout);
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        appPrefs = getSharedPreferences("settings", MODE_PRIVATE);

        // Statics gets the application context before loadPresentSound and before any
        // Statics.playSound call from the tap handlers.
        Statics.contextApp = getApplicationContext();
        Statics.loadPresentSound();

        // Creates the shared music player if missing; onResume calls start on it later, so this
        // must run first.
        playSound();

        initTargets(); //Tworzenie listy pozycji Po³ówek kart (wektor Targetów) z wczesniej ustalonymi wspó³rzêdnymi
        // initGameboard must come before setupScaling and scaleTargets, because it sets
        // screenWidth, screenHeight and the static sampleSize that they read.
        initGameboard(); // pobranie pozycji gameboardu
        setupScaling(); //Obliczenie współczynnika skalowania totalScale
        // The points are changed in place, so this runs once per fresh initTargets; a second run
        // would shrink the positions again.
        scaleTargets(); //skalowanie targetów o sampleSize i totalScale
        initGraphics(); //Wczytuje grafiki do pamiêci i ustawia ich odpowiednie miejsce docelowe (tworzy wektory) i ustawia grafiki i tłoa
        initTabele(cardsCount); // Losujê wektor rozmieszczajæcy w tabeli indeksy kart
        initListeners(); //Lisnery kart i ich obsługa
        initAnimations(); //Animacje
        // Both animations are created in initAnimations, so that call must precede these.
        eyes.startAnimation(doingNothing);
        antennae.startAnimation(doingNothing2);
        // The first tick comes after 1.5 s, then one every second. It counts only after onResume
        // has cleared timerPaused.
        myHandler.postDelayed(backgroundTimer, 1500);
        // loaderTask is assigned only when ads are shown, and onResume uses it under the same
        // condition.
        if (!PurchaseActivity.adsBlocked) {
            loaderTask = LoaderTask.getInstance(this);
            loaderTask.showFullScreenAd(AdName.FULL);
        }

    }

    /**
     * Deals a new board for the current levelCounter, reusing sampleSize and totalScale from
     * onCreate; the screen is not measured again. It zeroes the count and unpauses the timer, but
     * the label keeps its old text until the next tick unless the caller resets it.
     */
    private void initGrid() {
        memoryBoard.removeAllViews();
        initTargets(); //Tworzenie listy pozycji Po³ówek kart (wektor Targetów) z wczesniej ustalonymi wspó³rzêdnymi
        scaleTargets(); //Skaluje ustalone wspó³rzêdne targetów
        initGraphics(); //Wczytuje grafiki do pamiêci i ustawia ich odpowiednie miejsce docelowe (tworzy wektory) i ustawia grafiki i tłoa
        initTabele(cardsCount); // Losujê wektor rozmieszczajæcy w tabeli indeksy kart
        initListeners(); //Lisnery kart i ich obsługa
        clicking=true;
        picked=false;


        startTime=0;

        timerPaused =false;
    }

    /**
     * Integer division by sampleSize happens before the float scale. Example: x=775, sampleSize 2,
     * totalScale 0.8333 gives 387, then 322.
     */
    private void scaleTargets() {
        for(int i=0;i<cardsCount*2;i++){
            fTargets.get(i).x=(int) ((fTargets.get(i).x / sampleSize) * totalScale); // ustawiam pozycjê lewego rogu tabeli po-³ówek na porz¹dan¹
            fTargets.get(i).y=(int) ((fTargets.get(i).y / sampleSize) * totalScale);
        }
    }

    /**
     * Places the board background, loads cardsCount random face images and the card back, then
     * creates one empty ImageView per target and adds it to memoryBoard. Faces are assigned to
     * fields later through status.
     */
    private void initGraphics() {
        honeycomb = (ImageView) findViewById(R.id.honeycomb);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) honeycomb.getLayoutParams();
        // 450/sampleSize is integer division before totalScale is applied, matching scaleTargets.
        layoutParams.leftMargin=(int)(450/sampleSize * totalScale);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plaster, bitmapOptions);
        // The background is stretched to a fixed fraction of the screen width and the full
        // screenHeight, so it ignores totalScale.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.74555075f*screenWidth), screenHeight , true);
        honeycomb.setImageBitmap(bitmap);
        honeycomb.setLayoutParams(layoutParams);

        cards= new Vector<Bitmap>();
        int i=1;
        // The outer loop body runs once: whichever branch is taken, its inner loop carries i past
        // cardsCount.
        while(i-1<cardsCount) {
            // Levels 1 to 13 draw distinct face numbers from 0..7; any other level draws from
            // 0..15. Example: level 1 with 3 pairs may load cards/2.png, cards/7.png and
            // cards/0.png as pairs 0, 1 and 2.
            if (levelCounter >0 && levelCounter<= 2 ) {
                indexes = getRandomArray(cardsCount, 7);
                for (; i-1<cardsCount;i++) {
                    Bitmap tempBitmap = getBitmapFromAsset(this, "cards/" + indexes[i-1] + ".png");
                    tempBitmap = Bitmap.createScaledBitmap(tempBitmap, (int)(tempBitmap.getWidth()* totalScale), (int)(tempBitmap.getHeight()* totalScale), true);
                    cards.add(tempBitmap);
                }
            }
            else if(levelCounter >2 && levelCounter<= 7 ) {
                int[] indexes = getRandomArray(cardsCount, 7);
                for (; i-1<cardsCount;i++) {
                    Bitmap tempBitmap =getBitmapFromAsset(this, "cards/" + indexes[i-1] + ".png");
                    tempBitmap =Bitmap.createScaledBitmap(tempBitmap, (int)(tempBitmap.getWidth()* totalScale), (int)(tempBitmap.getHeight()* totalScale), true);
                    cards.add(tempBitmap);
                }
            }
            else if(levelCounter >7 && levelCounter<= 13 ) {
                int[] indexes = getRandomArray(cardsCount, 7);
                for (; i-1<cardsCount;i++) {
                    Bitmap tempBitmap =getBitmapFromAsset(this, "cards/" + indexes[i-1] + ".png");
                    tempBitmap =Bitmap.createScaledBitmap(tempBitmap, (int)(tempBitmap.getWidth()* totalScale), (int)(tempBitmap.getHeight()* totalScale), true);
                    cards.add(tempBitmap);
                }
            }
            else {
                // Reached for levels above 13, where initTargets set 8 pairs.
                int[] indexes = getRandomArray(cardsCount, 15);
                for (; i-1<cardsCount;i++) {
                    Bitmap tempBitmap =getBitmapFromAsset(this, "cards/" + indexes[i-1] + ".png");
                    tempBitmap =Bitmap.createScaledBitmap(tempBitmap, (int)(tempBitmap.getWidth()* totalScale), (int)(tempBitmap.getHeight()* totalScale), true);
                    cards.add(tempBitmap);
                }
            }
        }

        // The face-down image gets the same scaling as the faces so it fills the same slot.
        Bitmap tempBitmap = getBitmapFromAsset(this, "blank.png");
        tempBitmap = Bitmap.createScaledBitmap(tempBitmap, (int)(tempBitmap.getWidth()* totalScale), (int)(tempBitmap.getHeight()* totalScale), true);
        blank=tempBitmap;

        fields=new Vector<ImageView>();

        // Field i sits at target i; which pair it shows is decided later by status.
        for(i=0;i<cardsCount*2;i++){ // ustawiam ImageViewy w pozycjach zadanych
            final  ImageView cur = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.leftMargin=fTargets.get(i).x;
            layoutParams2.topMargin=fTargets.get(i).y;
            cur.setLayoutParams(layoutParams2); // ustawiam pozycjê lewego rogu tabeli po-³ówek na porz¹dan¹
            memoryBoard.addView(cur);
            fields.add(cur);   // dodajê po-³ówki do wektora fields
        }
    }

    // generuje losowe rozmieszczenie kart
    private int[] initStatus(int cardsCount) {
        // Draws a random remaining field index for each slot, giving a permutation of
        // 0..2·cardsCount-1.
        int[] status = new int[cardsCount * 2];
        List<Integer> picks = new ArrayList<Integer>();
        for (int i = 0; i < cardsCount * 2; i++) {
            picks.add(i);
        }
        Random random = new Random();
        for (int i = 0; i < cardsCount * 2; i++) {
            int poz = random.nextInt(picks.size());
            status[i] = picks.get(poz);
            // get returns an Integer, so remove(Object) deletes by value; the values are unique,
            // so exactly the drawn entry goes.
            picks.remove(picks.get(poz));
        }
        return status;
    }

    /**
     * The parameter shadows the field, but both hold the same value at the call sites. Because
     * status is a permutation, the loop turns every field face down.
     */
    private void initTabele(int cardsCount) {
        status = initStatus(this.cardsCount);
        for (int i = 0; i < cardsCount * 2; i++) {
            fields.get(status[i]).setImageBitmap(blank);
        }
    }

    /**
     * Sets both the slot layout and cardsCount from the level. Example: level 5 gives 8 targets
     * and 4 pairs, level 14 gives 16 targets and 8 pairs.
     */
    private void initTargets() {
        if (levelCounter >0 && levelCounter<= 2 ) {
            initSixTargets(); //Tworzy wektor targetów
            cardsCount=3;
        }
        else if (levelCounter >2 && levelCounter<= 7 ) {
            initEightTargets();
            cardsCount=4;
        }
        else if (levelCounter >7 && levelCounter<= 13 ) {
            initTwelveTargets();
            cardsCount=6;
        }
        else{
            initSixteenTargets();
            cardsCount=8;
        }

    }


    /**
     * Four columns 200 design px apart and four rows, listed column by column; field indexes
     * follow this order.
     */
    private void initSixteenTargets() {
        fTargets = new Vector<Point>();
// Left column
        fTargets.add(new Point(775, 110));
                fTargets.add(new Point(775, 340));
        fTargets.add(new Point(775, 580));
        fTargets.add(new Point(775, 820));
        // Middle left column
        fTargets.add(new Point(975, 110));
        fTargets.add(new Point(975, 340));
        fTargets.add(new Point(975, 580));
        fTargets.add(new Point(975, 820));
        // Middle right column
        fTargets.add(new Point(1175, 110));
        fTargets.add(new Point(1175, 340));
        fTargets.add(new Point(1175, 580));
        fTargets.add(new Point(1175, 820));
        // Right column
        fTargets.add(new Point(1375, 110));
        fTargets.add(new Point(1375, 340));
        fTargets.add(new Point(1375, 580));
        fTargets.add(new Point(1375, 820));
    }

    /**
     * The same four columns as the sixteen-slot board, with three rows shifted down 100 design px.
     */
    private void initTwelveTargets() {
        fTargets = new Vector<Point>();
        fTargets = new Vector<Point>();
        // Left column
        fTargets.add(new Point(775, 210));
        fTargets.add(new Point(775, 440));
        fTargets.add(new Point(775, 680));

        // Middle column
        fTargets.add(new Point(975, 210));
        fTargets.add(new Point(975, 440));
        fTargets.add(new Point(975, 680));

        // Middle right column
        fTargets.add(new Point(1175, 210));
        fTargets.add(new Point(1175, 440));
        fTargets.add(new Point(1175, 680));

        // Right column
        fTargets.add(new Point(1375, 210));
        fTargets.add(new Point(1375, 440));
        fTargets.add(new Point(1375, 680));
    }

    /**
     * Only the two middle rows of the four columns.
     */
    private void initEightTargets() {
        fTargets = new Vector<Point>();
        // Left column
        fTargets.add(new Point(775	, 340));
        fTargets.add(new Point(775	, 580));
        // Middle column 1
        fTargets.add(new Point(975, 340));
        fTargets.add(new Point(975, 580));
        // Middle column 2
        fTargets.add(new Point(1175, 340));
        fTargets.add(new Point(1175, 580));
        // Right column
        fTargets.add(new Point(1375, 340));
        fTargets.add(new Point(1375, 580));
    }

    /**
     * Three columns shifted right by 100 design px, keeping the same centre as the four-column
     * boards.
     */
    private void initSixTargets() {
        fTargets = new Vector<Point>();
        // Middle column 1
        fTargets.add(new Point(875, 340));
        fTargets.add(new Point(875, 580));
        // Middle column 2
        fTargets.add(new Point(1075, 340));
        fTargets.add(new Point(1075, 580));
        // Right column
        fTargets.add(new Point(1275, 340));
        fTargets.add(new Point(1275, 580));
    }

    /**
     * Each listener keeps its own field number. A tap is taken only while clicking is true and
     * clears it at once, so taps during a flip or a pending check are dropped; picked alternates
     * between first and second picks.
     */
    private void initListeners() {
        for (int i = 0; i < fields.size(); i++) {
            final int fieldIndex = i;
            fields.get(i).setOnClickListener(new View.OnClickListener() {
                int fieldNumber = fieldIndex;
                @Override
                public void onClick(View v) {
                    if (clicking) {
                        clicking=false;
                        if (!picked) {
                            picked=true;
                            firstCheck(fieldNumber);
                        } else {
                            picked=false;
                            secondCheck(fieldNumber);
                        }
                    }
                }
            });
        }
    }

    /**
     * getCardStatusID maps the field back to its slot in status, and halving gives the pair.
     * Example: with status {4,0,2,5,1,3}, field 5 → slot 3 → pair 1. The flip ends with clicks
     * true, which reopens taps for the second pick.
     */
    private void firstCheck(int fieldIndex) {
        int id = getCardStatusID(fieldIndex);
        pickFieldNumber = fieldIndex;
        pickCardNumber = id / 2;
        flipCard(fields.get(fieldIndex), cards.get(id / 2), true);
        // Passes the pair number, 0 to cardsCount-1, as the sound index.
        Statics.playSound(getApplicationContext(),pickCardNumber);


    }

    /**
     * A second tap on the first-picked field flips nothing: taps reopen and picked is set back to
     * true, so the next tap is still the second pick. Any other field flips face up with clicks
     * false, which keeps taps closed until the delayed check.
     */
    private void secondCheck(final int fieldIndex) {
        final int id = getCardStatusID(fieldIndex);
        if (fieldIndex != pickFieldNumber) {
            flipCard(fields.get(fieldIndex), cards.get(id / 2), false);

//            Dźwięk 2
            if((id/2)!=pickCardNumber) { // Obsługa dźwięku
                Statics.playSound(getApplicationContext(),id / 2);
            }
            else{
                Statics.playSound(getApplicationContext(),pickCardNumber);

            }

            // The 500 ms delay is longer than the 200 + 200 ms flip, so the second card is fully
            // face up before it is kept or turned back. A level changed meanwhile has dealt new
            // fields: the check is dropped, and taps, which the flip's end has blocked, are let
            // through again.
            final Vector<ImageView> checkedFields = fields;
            Handler handler = new Handler();
            Runnable runner = new Runnable() {
                @Override
                public void run() {

                    if (checkedFields != fields) {
                        clicking=true;
                        return;
                    }
                    // Match: both fields lose their listeners, so they stay face up and ignore
                    // later taps. A random sound index from 8 to 11 plays.
                    if (id / 2 == pickCardNumber) {
                        Random aRandom = new Random();
                        int rand=aRandom.nextInt(4)+8;
                        Statics.playSound(getApplicationContext(),rand);
                        fields.get(fieldIndex).setOnClickListener(null);
                        fields.get(pickFieldNumber).setOnClickListener(null);
                        clicking=true;
                        pointCount++;
                        // All pairs found: the timer pauses, and the end of the bounce animation
                        // moves to the next level.
                        if (pointCount==(cardsCount)) { // warunek zwyckięstwa na planszy
                            animacjaNapisu(); // inicjalizacja animacji sukcesu i nastepujacy po niej grid
                            Random bRandom = new Random();
                            int rand2=bRandom.nextInt(4)+8;
                            Statics.playSound(getApplicationContext(),rand2);
                            timerPaused =true;
                            pointCount =0;
                        }
                    }
                    else {
                        // Mismatch: both cards turn face down. Each flip ends with clicks true,
                        // which reopens taps.
                        flipCard(fields.get(fieldIndex), blank, true);
                        flipCard(fields.get(pickFieldNumber), blank, true);
                    }
                }
            };
            handler.postDelayed(runner, 500);      // sprawdzenie pary po 500 ms, gdy druga karta jest już odkryta
        }
        else {
            clicking=true;
            picked=true;
        }
    }

    /**
     * Shrinks the view horizontally to 1% over 200 ms, swaps in the new bitmap at its narrowest,
     * then widens it back over 200 ms. clicking takes the value of clicks only after the full 400
     * ms. New animation objects are built on every call, so two cards can flip at once.
     */
    private void flipCard(final ImageView field, final Bitmap card, final boolean clicks) {
        final Animation scaleDown = getScaleDownAnimation();
        final Animation scaleUp = getScaleUpAnimation();
        scaleUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clicking=clicks;
            }
        });
        scaleDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                field.setImageBitmap(card);
                field.startAnimation(scaleUp);
            }
        });
        field.startAnimation(scaleDown);
    }


    /**
     * Linear search for the inverse of status. It returns -1 when no slot holds the field, which
     * does not happen for indexes below 2·cardsCount, since status is a permutation of them.
     */
    private int getCardStatusID(int fieldIndex) {
        for (int i = 0; i < status.length; i++)
            if (status[i] == fieldIndex)
                return i;
        return -1;
    }

    /**
     * Scales only the X axis; Y stays at 1, so the card looks like it turns on a vertical axis.
     */
    private Animation getScaleDownAnimation() {
        Animation inFromLeft = new ScaleAnimation(1.0f, 0.01f, 1.0f, 1.0f);
        inFromLeft.setDuration(200);
        inFromLeft.setInterpolator(new AccelerateDecelerateInterpolator());
        return inFromLeft;
    }

    private Animation getScaleUpAnimation() {
        Animation inFromLeft = new ScaleAnimation(0.01f, 1.0f, 1.0f, 1.0f);
        inFromLeft.setDuration(200);
        inFromLeft.setInterpolator(new AccelerateDecelerateInterpolator());
        return inFromLeft;
    }

    private TranslateAnimation doingNothing, doingNothing2;

    /**
     * The two zero-distance translations move nothing. They act as repeating clocks: their start
     * and repeat callbacks replay the eyes frame animation every 4 s and the antennae every 3 s.
     */
    private void initAnimations(){
        animacjaNapisu = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        doingNothing = new TranslateAnimation(0, 0, 0, 0);
        doingNothing.setDuration(4000);
        doingNothing.setRepeatMode(-1);
        doingNothing.setRepeatCount(Animation.INFINITE);
        doingNothing.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                eyes.setBackgroundResource(0);
                eyes.setBackgroundResource(R.drawable.eyes_animation);
                eyesAnimation =(AnimationDrawable) eyes.getBackground();
                eyesAnimation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                eyes.setBackgroundResource(0);
                eyes.setBackgroundResource(R.drawable.eyes_animation);
                eyesAnimation =(AnimationDrawable) eyes.getBackground();
                eyesAnimation.start();
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });

        doingNothing2 = new TranslateAnimation(0, 0, 0, 0);
        doingNothing2.setDuration(3000);
        doingNothing2.setRepeatMode(-1);
        doingNothing2.setRepeatCount(Animation.INFINITE);
        doingNothing2.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationStart(Animation arg0) {
                antennae.setBackgroundResource(0);
                antennae.setBackgroundResource(R.drawable.antennae_animation);
                antennaeAnimation =(AnimationDrawable) antennae.getBackground();
                antennaeAnimation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                antennae.setBackgroundResource(0);
                antennae.setBackgroundResource(R.drawable.antennae_animation);
                antennaeAnimation =(AnimationDrawable) antennae.getBackground();
                antennaeAnimation.start();
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });
    }
    /**
     * Shows the success image for the length of the bounce animation. When it ends, the image
     * hides, the level goes up by one and initGrid deals the new board. The listener is replaced
     * on each call, so only one such callback is attached.
     */
    public void animacjaNapisu() {

        animacjaNapisu.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                napis.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                napis.setVisibility(View.INVISIBLE);
                levelCounter++;
                levelCounterTV.setText(levelCounter +"");
                pointCount=0;
                initGrid();
            }
        });
        napis.startAnimation(animacjaNapisu);
    }

    /**
     * Measures the screen, fixes sampleSize and the decode options, then sizes and places each
     * fixed control as a fraction of the screen. Example: on a 1920 px wide screen the settings
     * button is 1920·114/2079 ≈ 105 px wide.
     */
    private void initGameboard() {
        // pobieram wymiar obrazu (ekranu pomniejszonego przez bannery)
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // With ads shown, the smart banner's height is taken off the usable height, so all
        // height-based sizes and the scale factor fit above it.
        if (!PurchaseActivity.adsBlocked) {
            screenHeight = metrics.heightPixels - AdSize.SMART_BANNER.getHeightInPixels(this);
        }
        else {
            screenHeight = metrics.heightPixels;
        }

        bitmapOptions = new BitmapFactory.Options();
        // This call also sets the static sampleSize that getBitmapFromAsset, setupScaling and
        // scaleTargets read later.
        bitmapOptions.inSampleSize=calculateSampleSize(screenWidth);
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565; // dziêki temu zu¿yjemy połowê pamiêci

        memoryBoard=(RelativeLayout) findViewById(R.id.memoryBoard);

        napis = (ImageView) findViewById(R.id.napisImageView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) napis.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin=(int)(0.18278018f*screenHeight);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.napis, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth*1120f/2079f), (int) (screenHeight*504f/1135f) , true);
        napis.setImageBitmap(bitmap);
        napis.setLayoutParams(layoutParams);
        napis.setVisibility(View.INVISIBLE);

        settings = (ImageView)findViewById(R.id.buttonSettings);
        layoutParams = (RelativeLayout.LayoutParams) settings.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin=(int)(0.03848004f*screenWidth);
        layoutParams.bottomMargin=(int)(0.030837005f*screenHeight);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_settings_duck, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth*114f/2079f), (int) (screenHeight*100f/1135f), true);
        settings.setImageBitmap(bitmap);
        settings.setLayoutParams(layoutParams);
        // Acts on ACTION_DOWN alone and returns true to consume the whole gesture, so one touch
        // starts one activity.
        settings.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Intent myIntent = new Intent(Memory.this,
                                SettingsActivity.class);
                        startActivity(myIntent);
                        break;
                }
                return true;
            }
        });

        exit = (ImageView)findViewById(R.id.buttonExit);
        layoutParams = (RelativeLayout.LayoutParams) exit.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin=(int)(0.115440115f*screenWidth);
        layoutParams.bottomMargin=(int)(0.030837005f*screenHeight);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_exit_duck, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth*120f/2079f), (int) (screenHeight*63f/1135f), true);
        exit.setImageBitmap(bitmap);
        exit.setLayoutParams(layoutParams);
        exit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Goes through onBackPressed, so baby mode blocks this button too.
                        onBackPressed();
                        break;
                }
                return true;
            }
        });

        next_level = (ImageView)findViewById(R.id.next_level);
        layoutParams = (RelativeLayout.LayoutParams) next_level.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin=(int)(0.028860029f*screenWidth);
        layoutParams.topMargin=(int)(0.37885463f*screenHeight);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.next_level, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth*194f/2079f*1.3f),(int) (screenHeight*94f/1135f*1.3f), true);
        next_level.setImageBitmap(bitmap);
        next_level.setLayoutParams(layoutParams);
        next_level.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Moves up one level with no upper limit; every level above 13 deals 8
                        // pairs. The label is reset here because initGrid does not update it.
                        levelCounter++;
                        levelCounterTV.setText(levelCounter +"");
                        startTime=0;
                        timeCounterTV.setText(startTime + " s");
                        memoryBoard.removeAllViews();
                        initGrid();
                        pointCount=0;
                        timerPaused =false;
                        clicking=true;
                        break;
                }
                return true;
            }
        });

        // Loaded once and shared by the four labels.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "kids_font.ttf");
        levelTV = (TextView) findViewById(R.id.level);
        layoutParams = (RelativeLayout.LayoutParams) levelTV.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin=(int)(0.041847043f*screenWidth);
        layoutParams.topMargin=(int)(0.39647576f*screenHeight);
        levelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.024050023f*screenWidth));
        levelTV.setLayoutParams(layoutParams);
        levelTV.setTypeface(myTypeface);


        levelCounterTV = (TextView) findViewById(R.id.levelCounter);
        layoutParams = (RelativeLayout.LayoutParams) levelCounterTV.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin=(int)(0.045695044f*screenWidth);
        layoutParams.topMargin=(int)(0.46696034f*screenHeight);
        levelCounterTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.021645023f*screenWidth));
        levelCounterTV.setText(levelCounter +"");
        levelCounterTV.setLayoutParams(layoutParams);
        levelCounterTV.setTypeface(myTypeface);

        previous_level = (ImageView)findViewById(R.id.previous_level);
        layoutParams = (RelativeLayout.LayoutParams) previous_level.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin=(int)(0.028860029f*screenWidth);
        layoutParams.topMargin=(int)(0.5814978f*screenHeight);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.previous_level, bitmapOptions);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth*194f/2079f*1.3f), (int) (screenHeight*94f/1135f*1.3f), true);
        previous_level.setImageBitmap(bitmap);
        previous_level.setLayoutParams(layoutParams);
        previous_level.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        levelCounter--;
                        // The level never drops below 1.
                        if(levelCounter<=0){levelCounter=1;}
                        levelCounterTV.setText(levelCounter +"");
                        startTime=0;
                        timeCounterTV.setText(startTime + " s");
                        memoryBoard.removeAllViews();
                        initGrid();
                        pointCount=0;
                        timerPaused =false;
                        clicking=true;
                        break;
                }
                return true;
            }
        });

        timeTV = (TextView) findViewById(R.id.time);
        layoutParams = (RelativeLayout.LayoutParams) timeTV.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin=(int)(0.041847043f*screenWidth);
        layoutParams.topMargin=(int)(0.6255507f*screenHeight);
        timeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.024050023f*screenWidth));
        timeTV.setLayoutParams(layoutParams);
        timeTV.setTypeface(myTypeface);


        timeCounterTV = (TextView) findViewById(R.id.timeCounter);
        layoutParams = (RelativeLayout.LayoutParams) timeCounterTV.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin=(int)(0.041847043f*screenWidth);
        layoutParams.topMargin=(int)(0.69603527f*screenHeight);
        timeCounterTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.021645023f*screenWidth));
        timeCounterTV.setText("0 s");
        timeCounterTV.setLayoutParams(layoutParams);
        timeCounterTV.setTypeface(myTypeface);

        bee = (ImageView)findViewById(R.id.bee);
        layoutParams = (RelativeLayout.LayoutParams) bee.getLayoutParams();
        layoutParams.leftMargin=(int)(0.057291668f*screenWidth);
        layoutParams.topMargin=(int)(0.083333336f*screenHeight);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bee, bitmapOptions);
        // The bee and its parts are measured against 1920×1080 rather than the ratios used for the
        // buttons.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth*272f/1920f),(int) (screenHeight*286f/1080f), true);
        bee.setImageBitmap(bitmap);
        bee.setLayoutParams(layoutParams);

        eyes = (ImageView)findViewById(R.id.eyes);
        // eyes and antennae get fixed-size layout params here; their frames arrive later as
        // backgrounds set in initAnimations.
        layoutParams= new RelativeLayout.LayoutParams((int) (screenWidth*259f/1920f),(int) (screenHeight*245f/1080f));
        layoutParams.leftMargin=(int)(0.067708336f*screenWidth);
        layoutParams.topMargin=(int)(0.060185187f*screenHeight);
        eyes.setLayoutParams(layoutParams);


        antennae = (ImageView)findViewById(R.id.antennae);
        layoutParams= new RelativeLayout.LayoutParams((int) (screenWidth*77f/1920f*1.2),(int) (screenHeight*81f/1080f*1.2));
        layoutParams.leftMargin=(int)(0.16145833f*screenWidth);
        layoutParams.topMargin=(int)(0.041666668f*screenHeight);
        antennae.setLayoutParams(layoutParams);

        brwi = (ImageView)findViewById(R.id.brwi);
        layoutParams= new RelativeLayout.LayoutParams((int) (screenWidth*76f/1920f),(int) (screenHeight*44f/1080f));
        layoutParams.leftMargin=(int)(0.16145833f*screenWidth);
        layoutParams.topMargin=(int)(0.083333336f*screenHeight);
        brwi.setLayoutParams(layoutParams);
    }

    private LoaderTask loaderTask;
    @Override
    protected void onResume() {
        if (!PurchaseActivity.adsBlocked) {
            loaderTask.onBannerAdResume((RelativeLayout)findViewById(R.id.adsLayout), AdName.BANNER);
        }
        else {
            findViewById(R.id.adsLayout).setVisibility(View.GONE);
        }
        // Rebuilds the instrument button on every resume, so it shows whatever
        // Statics.setInstrumentBitmap returns at that moment.
        instrumentChange();
        appPrefs = getSharedPreferences("settings", MODE_PRIVATE);
        // The player was created in onCreate through playSound; onPause pauses it again.
        player.start();
        // Unpauses the timer on every resume, whatever paused it before.
        if(timerPaused){
            timerPaused =false;
        }
        super.onResume();
    }

    /**
     * Shrinks the design size after sampling to fit the screen and takes the smaller factor, never
     * enlarging. Example: 800×480 with sampleSize 2 gives 960×540, factors 0.8333 and 0.8889, so
     * totalScale is 0.8333; 1920×990 gives 1 and 0.9167, so 0.9167.
     */
    private void setupScaling() {
        float sw = screenWidth;
        float sh = screenHeight;
        float bw = 1920f / sampleSize;
        float bh = 1080f / sampleSize;

        float widthSc = 1;
        float heightSc = 1;
        if (bw > sw) {
            widthSc = sw / bw;
        }
        if (bh > sh) {
            heightSc = sh / bh;
        }
        if(widthSc<1 || heightSc<1){
            if (widthSc<heightSc) {
                totalScale=widthSc;
            }
            else {
                totalScale=heightSc;
            }
        }
        else {
            totalScale = 1f;
        }
    }

    private SharedPreferences appPrefs;
    private SharedPreferences.Editor appPrefsEditor;


    /**
     * Looks up the raw resource by name. The player is built only while the static field is null,
     * so later activity instances reuse the same looping player; volume is 0.1 on the left and 0.5
     * on the right.
     */
    private void playSound()
    {
        int idSoundMemory = getResources().getIdentifier("podklad_memory", "raw", getPackageName());
        if(player == null)
        {
            player = MediaPlayer.create(getApplicationContext(), idSoundMemory);
            player.setVolume(0.1f, 0.5f);
            player.setLooping(true);
        }
    }

    /**
     * Baby mode counts as on when the preference is unset, so back shows only a toast until it is
     * turned off.
     */
    @Override
    public void onBackPressed() {
        if(appPrefs.getBoolean("defaultBabyMode", true)==true) {
            Toast.makeText(getApplicationContext(), R.string.baby_mode_info, Toast.LENGTH_SHORT).show();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        player.pause();
        timerPaused =true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer reposts itself forever, so its pending callback must be removed here.
        myHandler.removeCallbacks(backgroundTimer);
        super.onDestroy();
    }

    // Zmiana instrumentu
    private void instrumentChange() {

        // Placed beside the settings and exit buttons with the same bottom margin; touching it
        // opens PickAnInstrumentActivity.
        pickInstrument = (ImageView) findViewById(R.id.buttonInstrument);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pickInstrument.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin=(int)(0.19240019f*screenWidth);
        layoutParams.bottomMargin=(int)(0.030837005f*screenHeight);
        bitmap = Statics.setInstrumentBitmap(bitmapOptions, getApplicationContext());
        bitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (screenWidth*150f/2079f),
                (int) (screenHeight*150f/1135f),
                true);
        pickInstrument.setImageBitmap(bitmap);
        pickInstrument.setLayoutParams(layoutParams);
        pickInstrument.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Intent myIntent = new Intent(Memory.this,
                                PickAnInstrumentActivity.class);
                        startActivity(myIntent);
                        break;
                }
                return true;
            }
        });
    }
}
