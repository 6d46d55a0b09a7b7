/*
 * Runs a screen with an eight-bar xylophone beside a hippo whose ears loop an animation, with
 * every image sized from a 1920 by 1080 reference to the actual display. onResume rebuilds the
 * whole layout through initXylophone and then fills the seven-slot note history through
 * initDzwieki, so by the time touch handlers run both the bar array and the history array exist. A
 * tap on a bar goes through onTouchPlay, and a finger sliding across blaszkiLayout plays each
 * newly entered bar; both paths share currentSound, setDzwiekINutka, animateBar and
 * Statics.playSound, but only a tap starts the floating note. The preferences file named settings
 * chooses the si or ti label and whether back and exit are blocked.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class Xylophone_PlayMode extends Activity {

	/**
	 * Display size in pixels, read in initXylophone and reused by setDzwiekINutka and
	 * animacjaNutki to size the note images, so those methods depend on initXylophone having run
	 * first.
	 */
	int screenWidth, screenHeight;
	/**
	 * Bar pulse amount for animateBar: 0.1 gives a scale from 0.95 to 1.05 of the bar's size.
	 */
	static float barResizeScale = 0.1f;
	private int xylophoneWidth, xylophoneHeight;
	/**
	 * Last touch point during a slide, in blaszkiLayout's coordinates rather than screen
	 * coordinates.
	 */
	private int currentX, currentY;
	/**
	 * DO_1 through DO_2 are the bar indices 0 to 7; the same number indexes blaszki, selects the
	 * case in setDzwiekINutka and animacjaNutki, and is passed to Statics.playSound.
	 */
	public static final int DO_1 = 0;
	public static final int RE = 1;
	public static final int MI = 2;
	public static final int FA = 3;
	public static final int SO = 4;
	public static final int LA = 5;
	public static final int SI = 6;
	public static final int DO_2 = 7;
	/**
	 * The numbering continues past the bars, from 8 up to 21.
	 */
	public static final int GOOD_0 = 8;
	public static final int GOOD_1 = 9;
	public static final int GOOD_2 = 10;
	public static final int GOOD_3 = 11;
	public static final int WRONG_0 = 12;
	public static final int WRONG_1 = 13;
	public static final int WRONG_2 = 14;
	public static final int WRONG_3 = 15;
	public static final int HIT = 16;
	public static final int IMMERSE = 17;
	public static final int RESURFACING = 18;
	public static final int SEAL_HIT = 19;
	public static final int SEAL_HIT_2 = 20;
	public static final int SEAL_HIT_3 = 21;
	private RelativeLayout blaszkiLayout, hipekLayout;
	private RelativeLayout.LayoutParams do1Params, reParams, miParams, faParams,
			soParams, laParams, siParams, do2Params;
	private ImageView pickInstrument, do1, re, mi, fa, so, la, si, do2,
			stelaz_gora, stelaz_dol, dzwiek0, dzwiek1, dzwiek2, dzwiek3,
			dzwiek4, dzwiek5, dzwiek6, leweUcho, praweUcho, settings, exit,
			currentSoundImageView, currentNoteImageView, record, refresh;
	/**
	 * The eight bars in the order DO_1 to DO_2, so an array index equals the bar constant.
	 */
	private ImageView[] blaszki;
	/**
	 * Seven history slots; slot 0 gets the newest note image and older ones move toward slot 6.
	 */
	private ImageView[] dzwieki;
	Bitmap bitmap;
	BitmapFactory.Options bitmapOptions;
	private ImageView nutkaImageView1 = null;
	/**
	 * Bar played last; the slide listener skips a bar equal to this, so a finger resting on one
	 * bar plays it once instead of on every move event.
	 */
	private ImageView currentSound;
	/**
	 * Resource id of the note image most recently shown by animacjaNutki, starting at the do note.
	 */
	private int currentNutkaId = R.drawable.nuta_do;
	Animation animacjaLewegoUcha, animacjaPrawegoUcha, animacjaNutki;
	private ViewGroup m_Layout;
	private SharedPreferences appPrefs;
	private SharedPreferences.Editor appPrefsEditor;
	ImageView imageView;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The inflated root is kept in m_Layout and set as the content before any findViewById
		// lookups happen in onResume.
		m_Layout = (ViewGroup) getLayoutInflater().inflate(
				R.layout.activity_xylophone_play, null);
		setContentView(m_Layout);
		super.onCreate(savedInstanceState);
		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		appPrefs = getSharedPreferences("settings", MODE_PRIVATE);

		Statics.contextApp = getApplicationContext();

		animacjaNutki = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.together);
		animacjaLewegoUcha = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.lewe_ucho);
		animacjaPrawegoUcha = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.prawe_ucho);
		Statics.loadPresentSound();
	}

	/**
	 * Collects the seven history slot views into dzwieki in top-down index order; setDzwiekINutka
	 * and movingSoundsBottomToTop read this array, so it must be filled before the first touch.
	 */
	private void initDzwieki() {
		dzwieki = new ImageView[7];
		dzwiek0 = (ImageView) findViewById(R.id.dzwiek_0);
		dzwiek1 = (ImageView) findViewById(R.id.dzwiek_1);
		dzwiek2 = (ImageView) findViewById(R.id.dzwiek_2);
		dzwiek3 = (ImageView) findViewById(R.id.dzwiek_3);
		dzwiek4 = (ImageView) findViewById(R.id.dzwiek_4);
		dzwiek5 = (ImageView) findViewById(R.id.dzwiek_5);
		dzwiek6 = (ImageView) findViewById(R.id.dzwiek_6);

		dzwieki[0] = dzwiek0;
		dzwieki[1] = dzwiek1;
		dzwieki[2] = dzwiek2;
		dzwieki[3] = dzwiek3;
		dzwieki[4] = dzwiek4;
		dzwieki[5] = dzwiek5;
		dzwieki[6] = dzwiek6;
	}

	@Override
	protected void onResume() {
		// Preferences are read again on each resume so changes made in SettingsActivity apply when
		// returning here.
		appPrefs = getSharedPreferences("settings", MODE_PRIVATE);
		// Everything is decoded, scaled and positioned again on each resume, which also refreshes
		// the instrument button and the si or ti bar label after the other screens return.
		initXylophone();
		initDzwieki();
		super.onResume();
	}

	/**
	 * Builds the screen top to bottom: hippo, ears, buttons, current note views, then the
	 * xylophone frame and its eight bars, and finally the slide listener. Each image is decoded
	 * with shared bitmapOptions and then scaled to a fraction of the screen; for a 1280 by 720
	 * display the hippo becomes (int)(1280*1700/1920) = 1133 by (int)(720*900/1080) = 600 pixels.
	 */
	private void initXylophone() {
		DisplayMetrics met = this.getResources().getDisplayMetrics();
		screenWidth = met.widthPixels;
		screenHeight = met.heightPixels;

		bitmapOptions = new BitmapFactory.Options();
		// Decodes at reduced resolution on smaller screens before the exact rescale below, which
		// limits memory; see calculateSampleSize for the thresholds.
		bitmapOptions.inSampleSize = calculateSampleSize(screenWidth);

		// RGB_565 stores two bytes per pixel and no alpha channel.
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		hipekLayout = (RelativeLayout) findViewById(R.id.hipekLayout);

		imageView = (ImageView) findViewById(R.id.hipek);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.hipopotam_bez_uszu, bitmapOptions);
		// The decoded bitmap is replaced by the scaled copy, and the field bitmap is reused for
		// each later image in turn.
		bitmap = Bitmap
				.createScaledBitmap(
						bitmap,
						(int) ((screenWidth * 1700f) / 1920f),
						(int) ((screenHeight * 900f) / 1080f),
						true);

		// hippopotam width x height 1700 x 900
		imageView.setImageBitmap(bitmap);
		android.widget.RelativeLayout.LayoutParams dzwiekiParams = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		imageView.setLayoutParams(dzwiekiParams);

		leweUcho = (ImageView) findViewById(R.id.leweUcho);
		RelativeLayout.LayoutParams leweUchoParams = (RelativeLayout.LayoutParams) leweUcho
				.getLayoutParams();
		// Margins are written on the view's own params object, and setLayoutParams then applies
		// them; on a 1280 by 720 display the left ear sits at (int)(1280*0.484375) = 620 from the
		// left.
		leweUchoParams.leftMargin = (int) (screenWidth * 0.484375f);
		leweUchoParams.topMargin = (int) (screenHeight * 0.24074075f);

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.leweucho, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 110f) / 1920f),
				(int) ((screenHeight * 110f) / 1080f), true);

		leweUcho.setImageBitmap(bitmap);

		leweUcho.setLayoutParams(leweUchoParams);

		// Restarting the animation from onAnimationEnd makes the ear move in an endless loop; the
		// listener is attached to the Animation object, so setting it right after startAnimation
		// still catches the first end.
		leweUcho.startAnimation(animacjaLewegoUcha);
		animacjaLewegoUcha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				leweUcho.startAnimation(animacjaLewegoUcha);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		praweUcho = (ImageView) findViewById(R.id.praweUcho);
		RelativeLayout.LayoutParams praweUchoParams = (RelativeLayout.LayoutParams) praweUcho
				.getLayoutParams();
		praweUchoParams.leftMargin = (int) (screenWidth * 0.5520833f);
		praweUchoParams.topMargin = (int) (screenHeight * 0.20925926f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.praweucho, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 110f) / 1920f),
				(int) ((screenHeight * 110f) / 1080f), true);

		praweUcho.setImageBitmap(bitmap);

		praweUcho.setLayoutParams(praweUchoParams);

		praweUcho.startAnimation(animacjaPrawegoUcha);
		animacjaPrawegoUcha.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				praweUcho.startAnimation(animacjaPrawegoUcha);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		settings = (ImageView) findViewById(R.id.buttonSettings);
		RelativeLayout.LayoutParams settingsParams = (RelativeLayout.LayoutParams) settings
				.getLayoutParams();
		settingsParams.leftMargin = (int) (screenWidth * 0.7291667f);
		settingsParams.topMargin = (int) (screenHeight * 0.046296295f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_settings, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 100f) / 1920f),
				(int) ((screenHeight * 100f) / 1080f), true);

		settings.setImageBitmap(bitmap);
		settings.setLayoutParams(settingsParams);
		// Opens SettingsActivity; on return onResume rebuilds the layout with the new preferences.
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(Xylophone_PlayMode.this,
						SettingsActivity.class);
				startActivity(myIntent);
			}
		});

		exit = (ImageView) findViewById(R.id.buttonExit);
		RelativeLayout.LayoutParams exitParams = (RelativeLayout.LayoutParams) exit
				.getLayoutParams();
		exitParams.leftMargin = (int) (screenWidth * 0.8072917f);
		exitParams.topMargin = (int) (screenHeight * 0.046296295f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_exit, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 130f) / 1920f),
				(int) ((screenHeight * 80f) / 1080f), true);

		exit.setImageBitmap(bitmap);
		exit.setLayoutParams(exitParams);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Goes through onBackPressed, so the baby mode preference blocks this button the
				// same way it blocks the back key.
				onBackPressed();
			}
		});

		pickInstrument = (ImageView) findViewById(R.id.buttonInstrument);
		RelativeLayout.LayoutParams pickInstrumentParams = (RelativeLayout.LayoutParams) pickInstrument
				.getLayoutParams();
		pickInstrumentParams.leftMargin = (int) (screenWidth * 0.625f);
		pickInstrumentParams.topMargin = (int) (screenHeight * 0.018518519f);
		// The instrument image comes from Statics instead of a fixed drawable, so it follows the
		// instrument picked in PickAnInstrumentActivity.
		bitmap = Statics.setInstrumentBitmap(bitmapOptions,
				getApplicationContext());
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 150f) / 1920f),
				(int) ((screenHeight * 150f) / 1080f), true);

		pickInstrument.setImageBitmap(bitmap);
		pickInstrument.setLayoutParams(pickInstrumentParams);
		pickInstrument.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(Xylophone_PlayMode.this,
						PickAnInstrumentActivity.class);
				startActivity(myIntent);
			}
		});

		currentSoundImageView = (ImageView) findViewById(R.id.currentSoundImageView);
		RelativeLayout.LayoutParams currentSoundParams = (RelativeLayout.LayoutParams) currentSoundImageView
				.getLayoutParams();
		currentSoundParams.leftMargin = (int) (screenWidth * 0.036458332f);
		currentSoundParams.topMargin = (int) (screenHeight * 0.027777778f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.nuta_do, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 240f) / 1920f),
				(int) ((screenHeight * 240f) / 1080f), true);

		currentSoundImageView.setImageBitmap(bitmap);
		currentSoundImageView.setLayoutParams(currentSoundParams);
		// The current sound and current note views stay hidden until setDzwiekINutka shows them on
		// the first play.
		currentSoundImageView.setVisibility(View.INVISIBLE);

		currentNoteImageView = (ImageView) findViewById(R.id.currentNoteImageView);
		RelativeLayout.LayoutParams currentNoteParams = (RelativeLayout.LayoutParams) currentNoteImageView
				.getLayoutParams();
		currentNoteParams.leftMargin = (int) (screenWidth * 0.16666667f);
		currentNoteParams.topMargin = (int) (screenHeight * 0.027777778f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 240f) / 1920f),
				(int) ((screenHeight * 240f) / 1080f), true);

		currentNoteImageView.setImageBitmap(bitmap);
		currentNoteImageView.setLayoutParams(currentNoteParams);
		currentNoteImageView.setVisibility(View.INVISIBLE);

		// Xylophone area is a fraction of screen width; on a 1280 wide display xylophoneWidth is
		// (int)(1280*0.6770833) = 866.
		xylophoneWidth = (int) (screenWidth * 0.6770833f);
		// Height is derived from width, not from screenHeight: 1280*0.6666667*0.5625 gives 480.
		xylophoneHeight = (int) (screenWidth * 0.6666667f * 0.5625f);
		blaszkiLayout = (RelativeLayout) findViewById(R.id.blaszkiLayout);
		// blaszkiLayout gets fresh params of the xylophone size, pinned to the bottom left of its
		// parent.
		RelativeLayout.LayoutParams blaszkiParams = new RelativeLayout.LayoutParams(
				xylophoneWidth, xylophoneHeight);
		blaszkiParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blaszkiParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		blaszkiLayout.setLayoutParams(blaszkiParams);

		stelaz_gora = (ImageView) findViewById(R.id.stelaz_gora);
		RelativeLayout.LayoutParams stelazGoraParams = (RelativeLayout.LayoutParams) stelaz_gora
				.getLayoutParams();
		stelazGoraParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		stelazGoraParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Both frame rails are xylophoneWidth wide and 4/13 of xylophoneHeight high; with a height
		// of 480 that is 147, the top rail 52 down from the top and the bottom rail 90 up from the
		// bottom.
		stelazGoraParams.topMargin = (int) (xylophoneHeight * 0.109375f);
		stelazGoraParams.leftMargin = (int) (xylophoneWidth * 0.02f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.stelaz1v2, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth,
				(int) (xylophoneHeight * 4.0f / 13.0f), true);
		stelaz_gora.setImageBitmap(bitmap);
		stelaz_gora.setLayoutParams(stelazGoraParams);

		stelaz_dol = (ImageView) findViewById(R.id.stelaz_dol);
		RelativeLayout.LayoutParams stelazDolParams = (RelativeLayout.LayoutParams) stelaz_dol
				.getLayoutParams();
		stelazDolParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		stelazDolParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		stelazDolParams.bottomMargin = (int) (xylophoneHeight * 0.1875f);
		stelazDolParams.leftMargin = (int) (xylophoneWidth * 0.02f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.stelaz2v2, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth,
				(int) (xylophoneHeight * 4.0f / 13.0f), true);
		stelaz_dol.setImageBitmap(bitmap);
		stelaz_dol.setLayoutParams(stelazDolParams);

		do1 = (ImageView) findViewById(R.id.do1);
		RelativeLayout.LayoutParams do1LayoutParams = (RelativeLayout.LayoutParams) do1
				.getLayoutParams();
		// Each bar is 0.055 of xylophoneHeight shorter than the one before and its top margin
		// grows by half that, so every bar's vertical centre stays at 0.4725 of the height (0.0275
		// + 0.89/2 here); left margins step by 0.12 of the width from 0.17 for re onward.
		do1LayoutParams.topMargin = (int) (xylophoneHeight * 0.055f / 2f);
		do1LayoutParams.leftMargin = (int) (xylophoneWidth * 0.05f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do_off, bitmapOptions);
		// Every bar has the same width, (int)(866*0.09876543) = 85 on a 1280 wide display.
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.89f * xylophoneHeight), true);

		do1.setImageBitmap(bitmap);
		do1.setLayoutParams(do1LayoutParams);
		do1Params = do1LayoutParams;

		// Only ACTION_DOWN plays the bar; moves and releases fall to the default branch and are
		// handled by the slide listener on blaszkiLayout.
		do1.setOnTouchListener(new View.OnTouchListener() { // DO
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(DO_1);
					break;
				default:
					break;
				}
				// Returning false leaves the press unconsumed by this listener, so it can reach
				// the view's own handling and then blaszkiLayout, whose listener follows the
				// finger as it slides.
				return false;
			}
		});

		re = (ImageView) findViewById(R.id.re);
		RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams) re
				.getLayoutParams();
		reLayoutParams.topMargin = (int) (xylophoneHeight * 0.11f / 2f);
		reLayoutParams.leftMargin = (int) (xylophoneWidth * 0.17f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.835f * xylophoneHeight), true);
		re.setImageBitmap(bitmap);
		re.setLayoutParams(reLayoutParams);
		reParams = reLayoutParams;
		re.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(RE);
					break;
				default:
					break;
				}
				return false;
			}
		});

		mi = (ImageView) findViewById(R.id.mi);
		RelativeLayout.LayoutParams miLayoutParams = (RelativeLayout.LayoutParams) mi
				.getLayoutParams();
		miLayoutParams.topMargin = (int) (xylophoneHeight * 0.165f / 2f);
		miLayoutParams.leftMargin = (int) (xylophoneWidth * 0.29f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.78f * xylophoneHeight), true);
		mi.setImageBitmap(bitmap);
		mi.setLayoutParams(miLayoutParams);
		miParams = miLayoutParams;
		mi.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(MI);
					break;
				default:
					break;
				}
				return false;
			}
		});

		fa = (ImageView) findViewById(R.id.fa);
		RelativeLayout.LayoutParams faLayoutParams = (RelativeLayout.LayoutParams) fa
				.getLayoutParams();
		faLayoutParams.topMargin = (int) (xylophoneHeight * 0.22f / 2f);
		faLayoutParams.leftMargin = (int) (xylophoneWidth * 0.41f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.725f * xylophoneHeight), true);
		fa.setImageBitmap(bitmap);
		fa.setLayoutParams(faLayoutParams);
		faParams = faLayoutParams;
		fa.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(FA);
					break;
				default:
					break;
				}
				return false;
			}
		});

		so = (ImageView) findViewById(R.id.so);
		RelativeLayout.LayoutParams soLayoutParams = (RelativeLayout.LayoutParams) so
				.getLayoutParams();
		soLayoutParams.topMargin = (int) (xylophoneHeight * 0.275f / 2f);
		soLayoutParams.leftMargin = (int) (xylophoneWidth * 0.53f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sol_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.67f * xylophoneHeight), true);
		so.setImageBitmap(bitmap);
		so.setLayoutParams(soLayoutParams);
		soParams = soLayoutParams;
		so.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(SO);
					break;
				default:
					break;
				}
				return false;
			}
		});

		la = (ImageView) findViewById(R.id.la);
		RelativeLayout.LayoutParams laLayoutParams = (RelativeLayout.LayoutParams) la
				.getLayoutParams();
		laLayoutParams.topMargin = (int) (xylophoneHeight * 0.33f / 2f);
		laLayoutParams.leftMargin = (int) (xylophoneWidth * 0.65f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.lo_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.615f * xylophoneHeight), true);
		la.setImageBitmap(bitmap);
		la.setLayoutParams(laLayoutParams);
		laParams = laLayoutParams;
		la.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(LA);
					break;
				default:
					break;
				}
				return false;
			}
		});

		si = (ImageView) findViewById(R.id.si);
		RelativeLayout.LayoutParams siLayoutParams = (RelativeLayout.LayoutParams) si
				.getLayoutParams();
		siLayoutParams.topMargin = (int) (xylophoneHeight * 0.385f / 2f);
		siLayoutParams.leftMargin = (int) (xylophoneWidth * 0.77f);
		// The si bar image shows si or ti based on the useSiNotTi preference, which defaults to si
		// when not set.
		if (appPrefs.getBoolean("useSiNotTi", true))
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.si_off, bitmapOptions);
		else
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ti_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.56f * xylophoneHeight), true);
		si.setImageBitmap(bitmap);
		si.setLayoutParams(siLayoutParams);
		siParams = siLayoutParams;
		si.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(SI);
					break;
				default:
					break;
				}
				return false;
			}
		});

		do2 = (ImageView) findViewById(R.id.do2);
		RelativeLayout.LayoutParams do2LayoutParams = (RelativeLayout.LayoutParams) do2
				.getLayoutParams();
		do2LayoutParams.topMargin = (int) (xylophoneHeight * 0.44f / 2f);
		do2LayoutParams.leftMargin = (int) (xylophoneWidth * 0.89f);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do2_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((xylophoneWidth * 0.09876543f)),
				(int) (0.505f * xylophoneHeight), true);
		do2.setImageBitmap(bitmap);
		do2.setLayoutParams(do2LayoutParams);
		do2Params = do2LayoutParams;
		do2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(DO_2);
					break;
				default:
					break;
				}
				return false;
			}
		});
		hipekLayout = (RelativeLayout) findViewById(R.id.hipekLayout);

		// long touch moving sound
		// umieścić blaszki w tablicy

		blaszki = new ImageView[8];
		// The slide listener walks this array, so the order must match the bar constants for the
		// index passed to setDzwiekINutka and Statics.playSound to match the bar hit.
		blaszki[0] = do1;
		blaszki[1] = re;
		blaszki[2] = mi;
		blaszki[3] = fa;
		blaszki[4] = so;
		blaszki[5] = la;
		blaszki[6] = si;
		blaszki[7] = do2;

		// Plays a bar as soon as a sliding finger enters it; only ACTION_MOVE is handled, and
		// returning true for every action keeps this layout receiving the gesture.
		View.OnTouchListener blaszkiListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					Rect bottomSoundHitRect = new Rect();
					int[] location = new int[2];

					// Raw coordinates are screen based, so the layout's screen position is
					// subtracted; a touch at raw (400, 600) over a layout at (0, 240) becomes
					// (400, 360).
					blaszkiLayout.getLocationOnScreen(location);
					currentX = (int) event.getRawX() - location[0];
					currentY = (int) event.getRawY() - location[1];
					// getHitRect gives each bar's rectangle in its parent's coordinates, which the
					// converted point is tested against.
					for (int i = 0; i < blaszki.length; i++) {
						blaszki[i].getHitRect(bottomSoundHitRect);
						if (bottomSoundHitRect.contains(currentX,
								currentY)) {
							// Only a change of bar triggers sound, images and the pulse; the
							// floating note from animacjaNutki is left out on this path.
							if (blaszki[i] != currentSound) {
								currentSound = blaszki[i];
								setDzwiekINutka(i);
								animateBar(i, currentSound.getId());
								Statics.playSound(getApplicationContext(), i);
							}
						}

					}

					break;
				default:
					break;
				}
				// Consuming every action here, including the ones the switch ignores, lets the
				// following move events of the gesture arrive at this listener.
				return true;
			}
		};
		blaszkiLayout.setOnTouchListener(blaszkiListener);
	}

	/**
	 * Handles a tap: updates the current note views and history, pulses the bar, plays the sound,
	 * floats the note, then records the bar. numerBlaszki must be 0 to 7, since it indexes blaszki
	 * directly.
	 */
	private void onTouchPlay(int numerBlaszki) {
		setDzwiekINutka(numerBlaszki);
		animateBar(numerBlaszki, blaszki[numerBlaszki].getId());
		Statics.playSound(getApplicationContext(), numerBlaszki);
		animacjaNutki(numerBlaszki);
		// Recording the tapped bar stops the slide listener from playing it a second time if the
		// finger moves while still on it.
		currentSound = blaszki[numerBlaszki];
	}

	/**
	 * Shifts the history one slot down the array before a new note goes into slot 0; for slots [C,
	 * B, A, empty, ...] the result is [C, C, B, A, ...] and the caller then overwrites slot 0.
	 */
	private void movingSoundsBottomToTop() {
		// Walking from index 5 down to 0 copies each slot before it is overwritten; whatever was
		// in slot 6 is dropped, and an empty slot i leaves slot i+1 as it was.
		for (int i = 5; i >= 0; i--) {
			if (dzwieki[i].getDrawable() != null) {
				Bitmap bm = ((BitmapDrawable) dzwieki[i].getDrawable())
						.getBitmap();
				// The same Bitmap object is set on the next view, and getBitmap here relies on
				// each filled slot having been set with setImageBitmap.
				dzwieki[i + 1].setImageBitmap(bm);
			}
		}
	}

	/**
	 * For bar i, decodes the note picture at 240/1920 of the width, shows it as the current sound,
	 * pushes it into the history, then decodes the note name picture for currentNoteImageView. An
	 * i outside 0 to 7 only makes both views visible.
	 */
	private void setDzwiekINutka(int i) {
		currentSoundImageView.setVisibility(View.VISIBLE);
		currentNoteImageView.setVisibility(View.VISIBLE);
		switch (i) {
		case 0:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);
			// The history shifts only once slot 0 holds something, so on the first play the note
			// simply fills slot 0.
			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			// dzwiek0 is the same view as dzwieki[0], so the newest note always lands in the first
			// slot.
			dzwiek0.setImageBitmap(bitmap);

			// The note name picture is decoded into the shared bitmap field after the history
			// step, so the history keeps the note picture decoded above.
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.do1, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 1:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 5:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 6:
			// The useSiNotTi preference picks between nuta_si and nuta_ti for the current sound
			// and history image.
			if (appPrefs.getBoolean("useSiNotTi", true))
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.nuta_si, bitmapOptions);
			else
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.nuta_ti, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 7:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do2,
					bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f) / 1920f),
					(int) ((screenHeight * 240f) / 1080f), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		default:
			break;
		}
	}

	/**
	 * Floats the note picture for bar i over the hippo using a single reused ImageView that is
	 * created on first use and then refilled each time.
	 */
	private void animacjaNutki(int i) {
		if (nutkaImageView1 == null) {
			nutkaImageView1 = new ImageView(this);
		}
		// A square side of screenHeight/7 (0.14285715); on a 720 high display that is 102 pixels,
		// placed at (867, 400) on a 1280 by 720 screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) ((screenHeight) * 0.14285715f),
				(int) (screenHeight * 0.14285715f));
		params.leftMargin = (int) (screenWidth * 0.6770833f);
		params.topMargin = (int) (screenHeight * 0.5555556f);
		nutkaImageView1.setLayoutParams(params);
		if (nutkaImageView1 != null) {

			switch (i) {
			case 0:
				nutkaImageView1.setImageResource(R.drawable.nuta_do);
				currentNutkaId = R.drawable.nuta_do;
				break;
			case 1:
				nutkaImageView1.setImageResource(R.drawable.nuta_re);
				currentNutkaId = R.drawable.nuta_re;
				break;
			case 2:
				nutkaImageView1.setImageResource(R.drawable.nuta_mi);
				currentNutkaId = R.drawable.nuta_mi;
				break;
			case 3:
				nutkaImageView1.setImageResource(R.drawable.nuta_fa);
				currentNutkaId = R.drawable.nuta_fa;
				break;
			case 4:
				nutkaImageView1.setImageResource(R.drawable.nuta_sol);
				currentNutkaId = R.drawable.nuta_sol;
				break;
			case 5:
				nutkaImageView1.setImageResource(R.drawable.nuta_la);
				currentNutkaId = R.drawable.nuta_la;
				break;
			case 6:
				if (appPrefs.getBoolean("useSiNotTi", true)) {
					nutkaImageView1.setImageResource(R.drawable.nuta_si);
					currentNutkaId = R.drawable.nuta_si;
				} else {
					nutkaImageView1.setImageResource(R.drawable.nuta_ti);
					currentNutkaId = R.drawable.nuta_ti;
				}
				break;
			case 7:
				nutkaImageView1.setImageResource(R.drawable.nuta_do2);
				currentNutkaId = R.drawable.nuta_do2;
				break;
			default:
				break;
			}
		}
		// The view is added only when hipekLayout holds exactly ten children, so repeated taps do
		// not add it twice; onPause removes it when the count is eleven, and the next tap after
		// resuming adds it again.
		if (hipekLayout.getChildCount() == 10)
			hipekLayout.addView(nutkaImageView1);
		// The listener is replaced on each call, and clearing the image at the end hides the note
		// once it has finished its flight.
		animacjaNutki.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Resource id 0 leaves the view with no image instead of loading a drawable.
				nutkaImageView1.setImageResource(0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		if (nutkaImageView1 != null) {
			nutkaImageView1.startAnimation(animacjaNutki);
		}
	}

	/**
	 * Pulses the bar view found by id with a short scale around its centre; with barResizeScale
	 * 0.1 it scales from 0.95 to 1.05. Without setFillAfter the bar goes back to normal size when
	 * the animation ends.
	 */
	private void animateBar(int sound, int id) {
		ImageView imageView = (ImageView) findViewById(id);
		if (imageView != null) {
			ScaleAnimation scale = new ScaleAnimation(1 - (barResizeScale / 2),
					1 + (barResizeScale / 2), 1 - (barResizeScale / 2), 1
							+ (barResizeScale / 2), Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

			// Lasts 20 milliseconds, so the pulse reads as a quick flick.
			scale.setDuration(20);
			imageView.startAnimation(scale);
		}
	}

	/**
	 * The menu key opens SettingsActivity instead of a menu, and returning false keeps any menu
	 * from being shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Intent openStartingPoint = new Intent(this, SettingsActivity.class);
		startActivity(openStartingPoint);
		return false;
	}

	@Override
	public void onBackPressed() {
		// With defaultBabyMode on, which is the default, back and the exit button only show a
		// toast and the screen stays open.
		if (appPrefs.getBoolean("defaultBabyMode", true))
			Toast.makeText(getApplicationContext(), R.string.baby_mode_info,
					Toast.LENGTH_SHORT).show();
		else
			super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// Taking the floating note view out while paused brings hipekLayout back to ten children,
		// which animacjaNutki checks before adding it again.
		if (hipekLayout.getChildCount() == 11)
			hipekLayout.removeView(nutkaImageView1);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Picks the BitmapFactory sample size from the width ratio to 1920: 1920 gives 1.0 and returns
	 * 1, 1280 gives 0.667 and returns 2, and 720 gives 0.375 and returns 4. Ratios exactly at 0.7
	 * or 0.4 fall to the next larger size.
	 */
	protected static int calculateSampleSize(int sScreenWidth) {
		if (sScreenWidth / 1920f > 0.7f)
			return 1;
		else if (sScreenWidth / 1920f > 0.4f)
			return 2;
		else
			return 4;
	}

	// method for converting dp (density px) to px
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Scales by density over DENSITY_DEFAULT (160) and rounds; 10 dp at 480 dpi gives 10*3 =
		// 30 pixels.
		int px = Math.round(dp
				* (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

}
