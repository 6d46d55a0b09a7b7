/*
 * Runs a tap game in which a seal pops out of one of eight note holes at random, and tapping it
 * plays that hole's note. onCreate lays out every view from fractions of a 1920x1080 reference
 * scaled to the real screen, builds the tap animations and creates the looping background music.
 * onResume restarts the music and a Handler loop that calls showSeal every 400 to 1899 ms until
 * onPause sets finish. showSeal stores the hole index in sealPostion and shows that hole's sound
 * and note pictures; a tap on the seal reads the same index to play the note and pushes the sound
 * picture into a column of recent ones. Taps elsewhere on the hole layout flash a hit marker for
 * 300 ms.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Random;

public class Whack_The_Seal extends Activity {
	/**
	 * Static, so it is shared by every instance of the activity; playSound creates it only while
	 * it is null, so one looping track outlives a new instance, and onResume and onPause start and
	 * pause it.
	 */
	public static MediaPlayer player = null;

	ImageView imageView;
	private RelativeLayout holesLayout;
	private LinearLayout dzwiekiLayout;
	private ImageView do1_hole, re_hole, mi_hole, fa_hole, so_hole, la_hole,
			si_hole, do2_hole;
	private ImageView do1_sign, re_sign, mi_sign, fa_sign, so_sign, la_sign,
			do2_sign;
	private ImageView settings;
	private ImageView exit;
	private ImageView pickInstrument;
	private ImageView currentNoteImageView;
	private ImageView currentSoundImageView;

	/**
	 * Index 0..7 into holes for the seal's latest position; showSeal writes it and the seal's
	 * touch listener reads it to pick the note sound, so a tap plays the position shown last.
	 */
	private int sealPostion;
	private ImageView[] holes;
	/**
	 * Frame animation now on the seal's background; each swap of the background resource reassigns
	 * it from getBackground.
	 */
	private AnimationDrawable animacjaFoki;
	/**
	 * Rebuilt on every showSeal call, so each appearance gets a fresh set and listener.
	 */
	private AnimationSet animationSet;
	private TranslateAnimation standingStill;

	private TranslateAnimation immerse1;
	private AnimationSet immerseWithClapping;
	private TranslateAnimation doingNothing;

	private SharedPreferences appPrefs;
	/**
	 * Both sizes are in pixels and set in initGameboard; screenHeight leaves out the smart banner
	 * height when ads are shown, so every vertical fraction is taken of that reduced height.
	 */
	private int screenWidth;
	private int screenHeight;
	boolean addShowed = false;

	private Random random;

	private Handler handler;

	/**
	 * Obtained only when ads are not blocked; onResume uses it only under the same condition.
	 */
	private LoaderTask loaderTask;

	/**
	 * Stops the seal loop: onPause sets it, onResume clears it, and backgroundTimer reposts itself
	 * only while it is false.
	 */
	private boolean finish = false;

	private ViewGroup m_Layout;
	/**
	 * Chooses a power-of-two decode sample size from the width relative to 1920: 1920 px gives
	 * ratio 1.0 and size 1, 1080 px gives 0.5625 and size 2, 720 px gives 0.375 and size 4.
	 */
	protected static int calculateSampleSize(int scrwidth) {
		int sampleSize;
		float ratio = scrwidth / 1920f;
		if (ratio > 0.7f) {
			sampleSize = 1;
		} else if (ratio > 0.4f) {
			sampleSize = 2;
		} else {
			sampleSize = 4;
		}
		return sampleSize;
	}

	/**
	 * Reports the start to the analytics library; onStop reports the matching stop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Inflated without a parent, so the layout is attached only through setContentView.
		m_Layout = (ViewGroup) getLayoutInflater().inflate(
				R.layout.activity_whack_a_mole, null);
		setContentView(m_Layout);
		// Makes the volume keys adjust the music stream that the background track and note sounds
		// play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Assigned before the Statics calls that follow in this method.
		Statics.contextApp = getApplicationContext();
		// Creates the shared player if needed; onResume calls player.start and relies on it being
		// set here.
		playSound();
		Statics.loadPresentSound();
		// Runs after the content view is set, so the views that initDzwieki and initGameboard look
		// up below already exist.
		super.onCreate(savedInstanceState);
		// odwołanie do obiektu z biblioteki preferences
		appPrefs = getSharedPreferences("settings", MODE_PRIVATE);
		initDzwieki();
		initGameboard();
		random = new Random();
		// Gives sealPostion a valid index in 0..7 before the first showSeal replaces it.
		sealPostion = random.nextInt(8);
		initAnimations();
		// Full-screen ads load only when PurchaseActivity.adsBlocked is false; loaderTask stays
		// null otherwise.
		if (!PurchaseActivity.adsBlocked) {
			loaderTask = LoaderTask.getInstance(this);
			loaderTask.showFullScreenAd(AdName.FULL);
		}
	}

	/**
	 * Builds the two hide animations once; immerse1 drops the seal from -10 to 30 px in 80 ms, and
	 * immerseWithClapping is started by the seal's touch listener.
	 */
	private void initAnimations() {
		// immersed animation
		immerse1 = new TranslateAnimation(0, 0, -10, 30);
		immerse1.setDuration(80);
		immerse1.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// foka schodzi pod wodę
				seal.setBackgroundResource(0);
				// The background was just cleared; the cast that follows holds only while this
				// resource is a frame animation.
				seal.setBackgroundResource(R.drawable.seal_immerse);
				animacjaFoki = (AnimationDrawable) seal.getBackground();
				animacjaFoki.start();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the seal once the drop ends, so it can't be tapped again until the next
				// showSeal makes it visible.
				seal.setVisibility(View.INVISIBLE);
			}
		});

		// true makes the children share the set's bounce interpolator; the whole set runs for 300
		// ms.
		immerseWithClapping = new AnimationSet(true);
		immerseWithClapping.setFillEnabled(true);
		immerseWithClapping.setInterpolator(new BounceInterpolator());
		immerseWithClapping.setDuration(300);
		// A translate of zero distance, so the set moves nothing and serves as a timer whose start
		// and end drive the clap frames and the closing sound.
		doingNothing = new TranslateAnimation(0, 0, 0, 0);
		doingNothing.setDuration(10);
		immerseWithClapping.addAnimation(doingNothing);

		immerseWithClapping.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				seal.setBackgroundResource(0);
				// Swaps the seal's frames to the clapping animation for the length of the set.
				seal.setBackgroundResource(R.drawable.clap_animation);
				animacjaFoki = (AnimationDrawable) seal.getBackground();
				animacjaFoki.start();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the seal after clapping, then plays a random sound: nextInt(3) gives 0..2,
				// so the id passed to Statics.playSound is 19, 20 or 21.
				seal.setVisibility(View.INVISIBLE);
				int id;
				Random r = new Random();
				id = r.nextInt(3) + 19;
				Statics.playSound(getApplicationContext(), id);
			}
		});
	}

	/**
	 * Scaled sound picture for the current seal position, set by setDzwiekINutka; the seal's touch
	 * listener copies it into the first slot of the recent-sounds column.
	 */
	Bitmap logoDzwieku;

	// ustalenie pozycji foczki i jej wynurzenie
	private void showSeal() {
		// Moves the seal to a new random hole and brings it up: picks the index, updates the note
		// pictures, plays a surfacing sound, places the seal over the hole and runs the
		// resurfacing frames with a short jitter, after which the immerse frames start.
		random = new Random();
		sealPostion = random.nextInt(8);
		// ustalenie zależnie od pozycji nuty jaki to ma być dźwięk
		setDzwiekINutka(sealPostion);
		seal.setVisibility(View.VISIBLE);
		int id;
		Random r = new Random();
		// nextInt(2) gives 0 or 1, so the id played is 17 or 18.
		id = r.nextInt(2) + 17;
		Statics.playSound(getApplicationContext(), id);
		RelativeLayout.LayoutParams parametry = (LayoutParams) holes[sealPostion]
				.getLayoutParams();
		RelativeLayout.LayoutParams sealParametry = (LayoutParams) seal
				.getLayoutParams();
		// The seal sits right of and above its hole: on a 1920x1080 area it is 62 px right of the
		// hole's left margin and 200 px above its top margin, e.g. the do1 hole at about (460,
		// 695) puts the seal at about (522, 495).
		sealParametry.leftMargin = (int) (parametry.leftMargin
				+ 0.0322916666666667f * screenWidth);
		sealParametry.topMargin = (int) (parametry.topMargin
				- 0.18518518518518518518518518518519f * screenHeight);

		// The margins are written into the seal's own params, so they stay in force until the next
		// showSeal moves it.
		seal.setLayoutParams(sealParametry);

		// Clears the old background first so getBackground returns the resurfacing animation that
		// is set next.
		seal.setBackgroundResource(0);
		seal.setBackgroundResource(R.drawable.seal_resurfacing);
		animacjaFoki = (AnimationDrawable) seal.getBackground();
		// uruchomienie exposing animation
		animacjaFoki.start();
		animationSet = new AnimationSet(true);
		animationSet.setFillEnabled(true);
		animationSet.setInterpolator(new BounceInterpolator());

		// Moves the seal between -1 and +1 px for 100 ms, with a repeat count of 5 set on it, to
		// make it wobble while it stands above water.
		standingStill = new TranslateAnimation(0, 0, -1, 1);
		standingStill.setDuration(100);
		standingStill.setRepeatCount(5);
		animationSet.addAnimation(standingStill);
		animationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// When the wobble ends the seal switches to the immerse frames but stays visible and
			// tappable until the next showSeal or a tap hides it.
			@Override
			public void onAnimationEnd(Animation animation) {
				// foka schodzi pod wodę
				seal.setBackgroundResource(0);
				seal.setBackgroundResource(R.drawable.seal_immerse);
				animacjaFoki = (AnimationDrawable) seal.getBackground();
				animacjaFoki.start();
			}
		});
		seal.startAnimation(animationSet);
	}

	/**
	 * Restarts music, refreshes the si/ti sign and instrument icon that other screens may have
	 * changed, and restarts the seal loop; the first seal comes 1000 ms after resume.
	 */
	@Override
	protected void onResume() {
		// reklamy
		if (!PurchaseActivity.adsBlocked) {
			// The banner resumes only when ads are not blocked, matching where loaderTask was set.
			loaderTask.onBannerAdResume(((RelativeLayout) findViewById(R.id.adsLayout)), AdName.BANNER);
		}
		player.start();
		// Redrawn on each resume so a changed useSiNotTi setting shows after returning from
		// SettingsActivity.
		siNotTi();
		// Redrawn on each resume so the icon follows the choice made in PickAnInstrumentActivity.
		instrumentChange();
		activator = true;
		finish = false;
		if (sealVisibilityHandler == null) {
			sealVisibilityHandler = new Handler();
			sealVisibilityHandler.postDelayed(backgroundTimer, 1000);
		} else {
			// Drops any run still pending from before the pause, so resuming twice in quick
			// succession never leaves two loops posting seals.
			sealVisibilityHandler.removeCallbacksAndMessages(null);
			sealVisibilityHandler.postDelayed(backgroundTimer, 1000);
		}
		appPrefs = getSharedPreferences("settings", MODE_PRIVATE);
		super.onResume();
	}

	/**
	 * Column of recent sound pictures; initDzwieki puts views in slots 0 to 5, slot 0 holds the
	 * newest picture and older ones move toward slot 5.
	 */
	private ImageView[] dzwieki;
	private ImageView dzwiek0, dzwiek1, dzwiek2, dzwiek3, dzwiek4, dzwiek5,
			dzwiek6, seal;

	// pobranie zdefiniowanych wcześniej obiektów do obiektów w activity
	private void initDzwieki() {
		// Takes the six sound views from the inflated layout and stores them in order in dzwieki.
		dzwieki = new ImageView[7];
		dzwiek0 = (ImageView) findViewById(R.id.dzwiek_0);
		dzwiek1 = (ImageView) findViewById(R.id.dzwiek_1);
		dzwiek2 = (ImageView) findViewById(R.id.dzwiek_2);
		dzwiek3 = (ImageView) findViewById(R.id.dzwiek_3);
		dzwiek4 = (ImageView) findViewById(R.id.dzwiek_4);
		dzwiek5 = (ImageView) findViewById(R.id.dzwiek_5);
		dzwieki[0] = dzwiek0;
		dzwieki[1] = dzwiek1;
		dzwieki[2] = dzwiek2;
		dzwieki[3] = dzwiek3;
		dzwieki[4] = dzwiek4;
		dzwieki[5] = dzwiek5;
	}

	/**
	 * Scratch bitmap reused by every decode-and-scale step; each step overwrites it before handing
	 * it to a view.
	 */
	Bitmap bitmap;
	/**
	 * Decode options set once in initGameboard; every later decode, including those in siNotTi,
	 * instrumentChange and setDzwiekINutka, uses the same sample size and format.
	 */
	BitmapFactory.Options bitmapOptions;

	/**
	 * Places and sizes every game view from fractions of the screen and wires the touch listeners;
	 * each view decodes its picture with bitmapOptions, scales it to an exact pixel size and sets
	 * its margins, so a 1920x1080 screen reproduces the reference layout.
	 */
	private void initGameboard() {
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		if (!PurchaseActivity.adsBlocked) {
			// With ads on, the banner height is subtracted first: if heightPixels is 1080 and the
			// banner is 90 px, screenHeight is 990 and all vertical fractions shrink with it.
			screenHeight = displaymetrics.heightPixels- AdSize.SMART_BANNER.getHeightInPixels(this);
		} else {
			screenHeight = displaymetrics.heightPixels;
		}
		bitmapOptions = new BitmapFactory.Options();
		// Decoding at a reduced size first keeps memory low before the exact scale below.
		bitmapOptions.inSampleSize = calculateSampleSize(screenWidth);
		// RGB_565 stores two bytes per pixel and no alpha channel.
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		settings = (ImageView) findViewById(R.id.buttonSettings);
		RelativeLayout.LayoutParams settingsLayout = (LayoutParams) settings
				.getLayoutParams();
		// On a 1920x1080 area the settings button sits at about (1400, 50).
		settingsLayout.leftMargin = (int) (0.729166667f * screenWidth);
		settingsLayout.topMargin = (int) (0.0462962962962963f * screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_settings, bitmapOptions);
		// Scales to 100x100 on the reference screen; a 1280x720 area gives 66x66.
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 100f / 1920f),
				(int) (screenHeight * 100f / 1080f), true);
		settings.setImageBitmap(bitmap);
		settings.setLayoutParams(settingsLayout);
		// Opens SettingsActivity on finger down and consumes the event by returning true.
		settings.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Intent myIntent = new Intent(Whack_The_Seal.this,
							SettingsActivity.class);
					startActivity(myIntent);
					break;
				}
				return true;
			}
		});

		exit = (ImageView) findViewById(R.id.buttonExit);
		RelativeLayout.LayoutParams exitLayout = (LayoutParams) exit
				.getLayoutParams();
		// About 1550 px from the left on a 1920-wide screen, beside the settings button.
		exitLayout.leftMargin = (int) (0.8072916666666666666666666666667f * screenWidth);
		exitLayout.topMargin = (int) (0.0462962962962963f * screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_exit, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 130f / 1920f),
				(int) (screenHeight * 80f / 1080f), true);
		exit.setImageBitmap(bitmap);
		exit.setLayoutParams(exitLayout);
		// Goes through onBackPressed, so baby mode blocks this button in the same way as the back
		// key.
		exit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onBackPressed();
					break;
				}
				return true;
			}

		});

		// Sound picture at the top; it stays invisible until setDzwiekINutka shows it on the first
		// seal.
		currentSoundImageView = (ImageView) findViewById(R.id.currentSoundImageView);
		RelativeLayout.LayoutParams currentSoundLayout = (LayoutParams) currentSoundImageView
				.getLayoutParams();
		currentSoundLayout.leftMargin = (int) (0.1666666666666666666666666666666666667f * screenWidth);
		currentSoundLayout.topMargin = (int) (0.027777777777777778f * screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_do,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 240f / 1920f),
				(int) (screenHeight * 240f / 1080f), true);
		currentSoundImageView.setImageBitmap(bitmap);
		currentSoundImageView.setLayoutParams(currentSoundLayout);
		currentSoundImageView.setVisibility(View.INVISIBLE);

		// Note picture beside the sound picture, at about x 550 on a 1920-wide screen; it is
		// likewise hidden until the first seal.
		currentNoteImageView = (ImageView) findViewById(R.id.currentNoteImageView);
		RelativeLayout.LayoutParams currentNoteLayout = (LayoutParams) currentNoteImageView
				.getLayoutParams();
		currentNoteLayout.leftMargin = (int) (0.2864583333333334f * screenWidth);
		currentNoteLayout.topMargin = (int) (0.027777777777777778f * screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 240f / 1920f),
				(int) (screenHeight * 240f / 1080f), true);
		currentNoteImageView.setImageBitmap(bitmap);
		currentNoteImageView.setLayoutParams(currentNoteLayout);
		currentNoteImageView.setVisibility(View.INVISIBLE);

		// wysokość otworu w procentach ekranu
		final float hib = 0.17870370370370370370370370370370f;
		// Each hole and sign below follows the same steps: margins from fractions, decode, scale
		// and set; holes become 366 x 193 px and signs about 136 x 60 px on a 1920x1080 area.
		do1_hole = (ImageView) findViewById(R.id.do1_hole);
		RelativeLayout.LayoutParams do1HoleLayout = (LayoutParams) do1_hole
				.getLayoutParams();
		// On the reference screen the do1 hole's top-left corner is at about (460, 695).
		do1HoleLayout.topMargin = (int) (0.6435185185185186f * screenHeight);
		do1HoleLayout.leftMargin = (int) (0.23958333f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do1_hole, bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		do1_hole.setImageBitmap(bitmap);
		do1_hole.setLayoutParams(do1HoleLayout);

		do1_sign = (ImageView) findViewById(R.id.do1_sign);
		RelativeLayout.LayoutParams do1SignLayout = (LayoutParams) do1_sign
				.getLayoutParams();
		do1SignLayout.topMargin = (int) (0.7824074074074074f * screenHeight);
		do1SignLayout.leftMargin = (int) (0.29947916666666668f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do_sign,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);
		do1_sign.setImageBitmap(bitmap);
		do1_sign.setLayoutParams(do1SignLayout);

		// re
		re_hole = (ImageView) findViewById(R.id.re_hole);
		RelativeLayout.LayoutParams reHoleLayout = (LayoutParams) re_hole
				.getLayoutParams();
		reHoleLayout.topMargin = (int) (0.6296296296296297f * screenHeight);
		reHoleLayout.leftMargin = (int) (0.49479166f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_hole,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		re_hole.setImageBitmap(bitmap);
		re_hole.setLayoutParams(reHoleLayout);
		re_sign = (ImageView) findViewById(R.id.re_sign);
		RelativeLayout.LayoutParams reSignLayout = (LayoutParams) re_sign
				.getLayoutParams();
		reSignLayout.topMargin = (int) (0.7685185185185185f * screenHeight);
		reSignLayout.leftMargin = (int) (0.5572916666666667f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_sign,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);
		re_sign.setImageBitmap(bitmap);
		re_sign.setLayoutParams(reSignLayout);
		// mi
		mi_hole = (ImageView) findViewById(R.id.mi_hole);
		RelativeLayout.LayoutParams miHoleLayout = (LayoutParams) mi_hole
				.getLayoutParams();
		miHoleLayout.topMargin = (int) (0.537037037037037f * screenHeight);
		miHoleLayout.leftMargin = (int) (0.6953125f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_hole,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		mi_hole.setImageBitmap(bitmap);
		mi_hole.setLayoutParams(miHoleLayout);

		mi_sign = (ImageView) findViewById(R.id.mi_sign);
		RelativeLayout.LayoutParams miSignLayout = (LayoutParams) mi_sign
				.getLayoutParams();
		miSignLayout.topMargin = (int) (0.6759259259259259f * screenHeight);
		miSignLayout.leftMargin = (int) (0.752604166666667f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_sign,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);
		mi_sign.setImageBitmap(bitmap);
		mi_sign.setLayoutParams(miSignLayout);
		// fa
		fa_hole = (ImageView) findViewById(R.id.fa_hole);
		RelativeLayout.LayoutParams faHoleLayout = (LayoutParams) fa_hole
				.getLayoutParams();
		faHoleLayout.topMargin = (int) (0.49074074074074076f * screenHeight);
		faHoleLayout.leftMargin = (int) (0.15885417f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_hole,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		fa_hole.setImageBitmap(bitmap);
		fa_hole.setLayoutParams(faHoleLayout);

		fa_sign = (ImageView) findViewById(R.id.fa_sign);
		RelativeLayout.LayoutParams faSignLayout = (LayoutParams) fa_sign
				.getLayoutParams();
		faSignLayout.topMargin = (int) (0.6342592592592592f * screenHeight);
		faSignLayout.leftMargin = (int) (0.20833333333333333f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_sign,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);
		fa_sign.setImageBitmap(bitmap);
		fa_sign.setLayoutParams(faSignLayout);
		// sol
		so_hole = (ImageView) findViewById(R.id.so_hole);
		RelativeLayout.LayoutParams soHoleLayout = (LayoutParams) so_hole
				.getLayoutParams();
		soHoleLayout.topMargin = (int) (0.5f * screenHeight);
		soHoleLayout.leftMargin = (int) (0.43229166f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.so_hole,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		so_hole.setImageBitmap(bitmap);
		so_hole.setLayoutParams(soHoleLayout);

		so_sign = (ImageView) findViewById(R.id.so_sign);
		RelativeLayout.LayoutParams soSignLayout = (LayoutParams) so_sign
				.getLayoutParams();
		soSignLayout.topMargin = (int) (0.6296296296296297f * screenHeight);
		soSignLayout.leftMargin = (int) (0.484375f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol_sign,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);
		so_sign.setImageBitmap(bitmap);
		so_sign.setLayoutParams(soSignLayout);

		// la
		la_hole = (ImageView) findViewById(R.id.la_hole);
		RelativeLayout.LayoutParams laHoleLayout = (LayoutParams) la_hole
				.getLayoutParams();
		laHoleLayout.topMargin = (int) (0.4074074074074074f * screenHeight);
		laHoleLayout.leftMargin = (int) (0.3125f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la_hole,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		la_hole.setImageBitmap(bitmap);
		la_hole.setLayoutParams(laHoleLayout);

		la_sign = (ImageView) findViewById(R.id.la_sign);
		RelativeLayout.LayoutParams laSignLayout = (LayoutParams) la_sign
				.getLayoutParams();
		laSignLayout.topMargin = (int) (0.5277777777777778f * screenHeight);
		laSignLayout.leftMargin = (int) (0.375f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la_sign,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);
		la_sign.setImageBitmap(bitmap);
		la_sign.setLayoutParams(laSignLayout);

		// si
		si_hole = (ImageView) findViewById(R.id.si_hole);
		RelativeLayout.LayoutParams siHoleLayout = (LayoutParams) si_hole
				.getLayoutParams();
		siHoleLayout.topMargin = (int) (0.3425925925925926f * screenHeight);
		siHoleLayout.leftMargin = (int) (0.5442708f * screenWidth);
		if (appPrefs.getBoolean("useSiNotTi", true)) {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.si_hole, bitmapOptions);
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.si_hole, bitmapOptions);
		}
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		si_hole.setImageBitmap(bitmap);
		si_hole.setLayoutParams(siHoleLayout);
		// Draws the si or ti sign now so it is right on first display; onResume calls it again.
		siNotTi();
		// do

		do2_hole = (ImageView) findViewById(R.id.do2_hole);
		RelativeLayout.LayoutParams do2HoleLayout = (LayoutParams) do2_hole
				.getLayoutParams();
		do2HoleLayout.topMargin = (int) (0.3611111111111111f * screenHeight);
		do2HoleLayout.leftMargin = (int) (0.7291667f * screenWidth);
		// The upper do hole uses the same do1_hole picture, and its sign below uses do_sign.
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do1_hole, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 0.190625f),
				(int) (hib * screenHeight), true);
		do2_hole.setImageBitmap(bitmap);
		do2_hole.setLayoutParams(do2HoleLayout);

		do2_sign = (ImageView) findViewById(R.id.do2_sign);
		RelativeLayout.LayoutParams do2SignLayout = (LayoutParams) do2_sign
				.getLayoutParams();
		do2SignLayout.topMargin = (int) (0.5f * screenHeight);
		do2SignLayout.leftMargin = (int) (0.7890625f * screenWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do_sign,
				bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);

		do2_sign.setImageBitmap(bitmap);
		do2_sign.setLayoutParams(do2SignLayout);

		// The order maps indexes to notes: 0 do1, 1 re, 2 mi, 3 fa, 4 so, 5 la, 6 si, 7 do2;
		// setDzwiekINutka and the sound id in the seal listener use the same numbering.
		holes = new ImageView[8];

		holes[0] = do1_hole;
		holes[1] = re_hole;
		holes[2] = mi_hole;
		holes[3] = fa_hole;
		holes[4] = so_hole;
		holes[5] = la_hole;
		holes[6] = si_hole;
		holes[7] = do2_hole;
		// The hit marker keeps its layout params from the XML; only its picture is replaced,
		// scaled to 207 x 128 px on the reference screen.
		hit = (ImageView) findViewById(R.id.hit);
		RelativeLayout.LayoutParams hitLayout = (LayoutParams) hit
				.getLayoutParams();
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hit,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.1078125f * screenWidth),
				(int) (0.11851851851851851851851851851852f * screenHeight), true);
		hit.setImageBitmap(bitmap);
		hit.setLayoutParams(hitLayout);
		hit.setVisibility(View.INVISIBLE);
		seal = (ImageView) findViewById(R.id.seal);
		// Fresh params fix the seal size at 244 x 331 px on a 1920x1080 area; showSeal sets the
		// margins later.
		RelativeLayout.LayoutParams sealLayout = new RelativeLayout.LayoutParams(
				(int) (0.12708333333333333f * screenWidth),
				(int) (0.30648148148148148148148148148148f * screenHeight));
		seal.setLayoutParams(sealLayout);
		seal.setVisibility(View.INVISIBLE);
		// Tapping the seal records its note in the column, hides it, plays the note and runs the
		// clap animation.
		seal.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The column shifts only once slot 0 holds a picture, so the first tap fills
					// slot 0 without moving anything.
					if (dzwieki[0].getDrawable() != null) {
						movingSoundsBottomToTop();
					}
					dzwiek0.setImageBitmap(logoDzwieku);
					// Hides the seal at once so a second tap during the clap can't fire again.
					onTouchPlay(sealPostion);
					// The sound id equals the hole index, so hole 3 plays id 3.
					Statics.playSound(getApplicationContext(), sealPostion);
					seal.startAnimation(immerseWithClapping);
					break;

				}
				return true;
			}
		});

		// Taps on the hole area flash the hit marker at the finger for 300 ms and play a fixed
		// sound.
		holesLayout = (RelativeLayout) findViewById(R.id.holesLayout);
		// dotknięcie otworów pokazuje uderzenie

		OnTouchListener holesTouchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int eventaction = event.getAction();
				switch (eventaction) {

				case MotionEvent.ACTION_DOWN:

					if (activator == true) {
						RelativeLayout.LayoutParams hitPozycja = (LayoutParams) hit
								.getLayoutParams();
						// Centres the marker on the finger using raw screen coordinates; both
						// offsets are taken from screenWidth, 103 px up and 113 px left on a
						// 1920-wide screen.
						hitPozycja.topMargin = (int) event.getRawY()
								- (int) (0.0536458333333333f * screenWidth);
						hitPozycja.leftMargin = (int) event.getRawX()
								- (int) (0.05925925925925925925925925925926f * screenWidth);
						hit.setLayoutParams(hitPozycja);
						hit.setVisibility(View.VISIBLE);
						// Cancels the hide still pending from an earlier tap, so a quick second
						// tap keeps the marker up for its own full 300 ms.
						if (hitVisibilityHandler != null) {
							hitVisibilityHandler.removeCallbacksAndMessages(null);
						}
						hitVisibilityHandler = new Handler();
						hitVisibilityHandler.postDelayed(hitVisibility, 300);
						// Fixed sound id 16 for every tap on the hole area.
						Statics.playSound(getApplicationContext(), 16);
						break;
					}
					// bez aktywatora uderzenie zostaje ukryte jak przy ACTION_UP

				case MotionEvent.ACTION_UP:
					hit.setVisibility(View.INVISIBLE);
					break;
				}

				// Returning false on ACTION_DOWN means later events of the same gesture do not
				// reach this listener, so the 300 ms runnable hides the marker after a tap.
				return false;
			}

		};
		holesLayout.setOnTouchListener(holesTouchListener);
		// okienko dla dzwiekow
		dzwiekiLayout = (LinearLayout) findViewById(R.id.dzwiekiLayout);
		// The column is one eighth of the width plus one pixel, 241 px on a 1920-wide screen, and
		// fills the parent's height.
		RelativeLayout.LayoutParams dzwiekiLayoutPozycja = new RelativeLayout.LayoutParams(
				(int) (screenWidth / 8f) + 1,
				ViewGroup.LayoutParams.MATCH_PARENT);
		dzwiekiLayout.setLayoutParams(dzwiekiLayoutPozycja);

	}

	/**
	 * Created on the first onResume and kept after that; it posts backgroundTimer.
	 */
	private Handler sealVisibilityHandler;

	// wybór miedzy SI NUT a TI NUT
	private void siNotTi() {
		// Draws the seventh sign as si or ti based on the useSiNotTi setting, which defaults to si
		// when unset.
		si_sign = (ImageView) findViewById(R.id.si_sign);
		RelativeLayout.LayoutParams siSignLayout = (LayoutParams) si_sign
				.getLayoutParams();
		siSignLayout.topMargin = (int) (0.4722222222222222f * screenHeight);
		siSignLayout.leftMargin = (int) (0.6171875f * screenWidth);
		if (appPrefs.getBoolean("useSiNotTi", true)) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si_sign,
					bitmapOptions);

		} else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ti_sign,
					bitmapOptions);

		}
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (0.07083333333333334f * screenWidth),
				(int) (0.05555555555555555f * screenHeight), true);
		si_sign.setImageBitmap(bitmap);
		si_sign.setLayoutParams(siSignLayout);
	}

	private void instrumentChange() {
		// Draws the instrument button with the bitmap from Statics.setInstrumentBitmap, scaled to
		// 150x150 on the reference screen, and attaches a listener that opens
		// PickAnInstrumentActivity.
		pickInstrument = (ImageView) findViewById(R.id.buttonInstrument);
		RelativeLayout.LayoutParams pickInstrLayout = (LayoutParams) pickInstrument
				.getLayoutParams();
		pickInstrLayout.leftMargin = (int) (0.625f * screenWidth);
		pickInstrLayout.topMargin = (int) (0.018518518518518517f * screenHeight);

		bitmap = Statics.setInstrumentBitmap(bitmapOptions, getApplicationContext());
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (screenWidth * 150f / 1920f),
				(int) (screenHeight * 150f / 1080f), true);
		pickInstrument.setImageBitmap(bitmap);
		pickInstrument.setLayoutParams(pickInstrLayout);

		// Each call replaces the previous listener, so calling this on every resume leaves one
		// listener.
		pickInstrument.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Intent myIntent = new Intent(Whack_The_Seal.this,
							PickAnInstrumentActivity.class);
					startActivity(myIntent);
					break;

				}
				return true;
			}
		});

	}

	// ustawienie nuty zależnie od dźwięku z obrazka
	private void setDzwiekINutka(int sealPosition) {
		// Shows both pictures and loads the sound and note images for the index; an index outside
		// 0..7 leaves the previous images in place but still shows them.
		currentSoundImageView.setVisibility(View.VISIBLE);
		currentNoteImageView.setVisibility(View.VISIBLE);
		switch (sealPosition) {
		case 0: // jeżeli to ta dziurka, to ustaw dźwięk i nutkę na nuta_do
			logoDzwieku = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do, bitmapOptions);
			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 1:
			logoDzwieku = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_re, bitmapOptions);
			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 2:
			logoDzwieku = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_mi, bitmapOptions);
			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 3:
			logoDzwieku = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_fa, bitmapOptions);
			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 4:
			logoDzwieku = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_sol, bitmapOptions);
			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 5:
			logoDzwieku = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_la, bitmapOptions);
			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 6:
			// Only the sound picture follows useSiNotTi; the note picture is si for either
			// setting.
			if (appPrefs.getBoolean("useSiNotTi", true)) {
				logoDzwieku = BitmapFactory.decodeResource(getResources(),
						R.drawable.nuta_si, bitmapOptions);

			} else {
				logoDzwieku = BitmapFactory.decodeResource(getResources(),
						R.drawable.nuta_ti, bitmapOptions);
			}
			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 7:
			logoDzwieku = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do2, bitmapOptions);

			logoDzwieku = Bitmap.createScaledBitmap(logoDzwieku,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentSoundImageView.setImageBitmap(logoDzwieku);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do2,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 240f / 1920f),
					(int) (screenHeight * 240f / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		}
	}

	/**
	 * Gate for the hole-area hit marker; the code shown sets it only to true, at declaration and
	 * in onResume.
	 */
	private boolean activator = true;

	/**
	 * Moves each recent sound picture one slot down, from slot 4 back to slot 0, so each copy
	 * reads a slot before it is overwritten; with pictures A, B in slots 0 and 1, slot 2 gets B
	 * and slot 1 gets A, and the caller then puts the new picture in slot 0.
	 */
	private void movingSoundsBottomToTop() {
		for (int i = 4; i >= 0; i--) {
			if (dzwieki[i].getDrawable() != null) {
				// The cast holds because the slots get their images only through setImageBitmap.
				Bitmap bm = ((BitmapDrawable) dzwieki[i].getDrawable())
						.getBitmap();
				dzwieki[i + 1].setImageBitmap(bm);
			}
		}
	}

	// co jest natychmiast robione gdy dotknie sie foczki
	private void onTouchPlay(final int index) {
		// foka uderzona
		seal.setVisibility(View.INVISIBLE);
	}

	private ImageView si_sign;

	private ImageView hit;
	/**
	 * Posts hitVisibility; the hole listener cancels and replaces it on each tap.
	 */
	private Handler hitVisibilityHandler = new Handler();
	/**
	 * Shows one seal, then reposts itself after a random 400 to 1899 ms while finish is false; a
	 * run still pending when onPause sets finish does nothing and ends the chain.
	 */
	private Runnable backgroundTimer = new Runnable() {

		/**
		 * generuje foke w losowym dźwięku
		 */
		@Override
		public void run() {
			if (finish == false) {
				Random r = new Random();
				// foka wychodzi z wody na dany dźwięk
				showSeal();
				sealVisibilityHandler.postDelayed(this, r.nextInt(1500) + 400);
			}
		}
	};

	/**
	 * Hides the hit marker; posted 300 ms after each tap on the hole area.
	 */
	private Runnable hitVisibility = new Runnable() {

		@Override
		public void run() {
			hit.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * Opens SettingsActivity instead of building a menu, and returning false keeps any menu from
	 * showing.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Intent openStartingPoint = new Intent(this, SettingsActivity.class);
		startActivity(openStartingPoint);
		return (false);
	}

	@Override
	public void onBackPressed() {
		// defaultBabyMode defaults to true, so unless it is turned off, back and the exit button
		// only show a toast.
		boolean blockExit = appPrefs.getBoolean("defaultBabyMode", true);
		if (blockExit) {
			Toast.makeText(getApplicationContext(), R.string.baby_mode_info, Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Pauses the shared music and sets finish so the seal loop stops after its next pending run.
	 */
	@Override
	protected void onPause() {
		player.pause();
		finish = true;
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Converts dp to pixels by the density ratio over 160 dpi: 10 dp at 320 dpi gives 20 px.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = Math.round(dp
				* (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}

	/**
	 * Creates the shared looping player once from the raw resource podklad_seal, found by name at
	 * run time; an existing player is kept as is.
	 */
	private void playSound() {
		int resID = getResources().getIdentifier("podklad_seal", "raw",
				getPackageName());
		if (player == null) {
			player = MediaPlayer.create(getApplicationContext(), resID);
			// Left channel at 0.1 and right at 0.5 of full volume.
			player.setVolume(0.1f, 0.5f);
			player.setLooping(true);
		}
	}
}
