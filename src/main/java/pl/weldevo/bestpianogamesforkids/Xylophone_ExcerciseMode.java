/*
 * Runs a note-matching exercise on an on-screen xylophone. A card shows a target note; tapping the
 * matching bar plays that note, floats a note graphic and draws a new target, while tapping any
 * other bar plays one of several other sounds. onCreate loads the animations and sounds once.
 * Every onResume inflates a fresh layout and calls initXylophone, which sizes and places each
 * image from fractions of a 1920 by 1080 reference and attaches the listeners. The static
 * randomNote is the shared state: the eight touch listeners compare against it, and
 * setDzwiekINutka redraws the card whenever it changes.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Random;

public class Xylophone_ExcerciseMode extends Activity {
	private ViewGroup m_Layout;
	private ImageView record, pickInstrument, settings, exit, refresh, leweUcho,
			praweUcho;
	ImageView imageView;
	private ImageView do1, re, mi, fa, so, la, si, do2;
	/**
	 * Card showing the target note the player must find; its image is swapped by setDzwiekINutka.
	 */
	private ImageView currentNoteImageView;
	private ImageView dzwiek0, dzwiek1, dzwiek2, dzwiek3, dzwiek4, dzwiek5,
			dzwiek6;
	private ImageView[] dzwieki;
	/**
	 * Loaded in onCreate. The two ear animations loop through their own end listeners, and
	 * animacjaNutki drives the floating note.
	 */
	Animation animacjaNutki, animacjaLewegoUcha, animacjaPrawegoUcha;

	private RelativeLayout hipekLayout;
	private RelativeLayout blaszkiLayout;

	private ImageView stelaz_gora, stelaz_dol;
	/**
	 * Bars indexed 0 to 7 from do1 to do2, the same indices the touch handlers pass to animateBar
	 * and compare with randomNote.
	 */
	private ImageView[] blaszki;

	/**
	 * Resource id of the floating note last shown by animacjaNutki.
	 */
	private int currentNutkaId = R.drawable.nuta_do;

	private RelativeLayout.LayoutParams do1Params, reParams, miParams,
			faParams, soParams, laParams, siParams, do2Params;

	/**
	 * Index of the note the player must tap next. It is static, so every instance of this activity
	 * shares it, but initXylophone overwrites it on each resume.
	 */
	public static int randomNote;

	/**
	 * Pixel size of the bar area; every frame and bar position is a fraction of these, not of the
	 * screen.
	 */
	private int xylophoneWidth, xylophoneHeight;

	/**
	 * Total relative size change of the tap pulse: a bar scales from 1 - 0.05 to 1 + 0.05, that is
	 * from 95% to 105%.
	 */
	static float barResizeScale = 0.1f;

	/**
	 * Replaced in onResume by the "settings" file, which is the one read later for baby mode and
	 * the si/ti choice.
	 */
	private SharedPreferences appPrefs;
	private Editor appPrefsEditor;

	/**
	 * Scratch reference reused for each decode-and-scale step; each image view keeps its own
	 * bitmap once setImageBitmap is called.
	 */
	Bitmap bitmap;
	/**
	 * Decode options shared by every resource decode here. initXylophone sets them up before any
	 * use, including the calls to setDzwiekINutka.
	 */
	BitmapFactory.Options bitmapOptions;

	/**
	 * Single floating note view, created lazily and reused across taps; animacjaNutki adds it to
	 * hipekLayout and onPause removes it.
	 */
	private ImageView nutkaImageView1 = null;
	private ImageView currentSoundImageView;

	int screenWidth, screenHeight;

	private ImageView currentSound;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Activity-private preferences; onResume replaces this reference with the "settings" file
		// before anything reads it.
		appPrefs = getPreferences(Context.MODE_PRIVATE);
		// Set before loading sounds and before any listener exists, since a wrong tap passes
		// Statics.contextApp to playSound.
		Statics.contextApp = getApplicationContext();

		// Loaded once per creation, but the views in initXylophone restart them on every resume.
		animacjaNutki = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.together);

		animacjaLewegoUcha = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.lewe_ucho);
		animacjaPrawegoUcha = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.prawe_ucho);
		Statics.loadPresentSound();

	}

	@Override
	protected void onResume() {
		// The layout is inflated anew on every resume, so initXylophone rebuilds all views, params
		// and listeners each time and draws a new target note.
		m_Layout = (ViewGroup) getLayoutInflater().inflate(
				R.layout.activity_xylophone_excercise, null);
		setContentView(m_Layout);
		// Reread on each resume, so settings changed in SettingsActivity apply when the player
		// comes back.
		appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

		initXylophone();

		super.onResume();
	}

	private void initXylophone() {
		// Screen size in pixels drives every size below; fractions of a 1920 by 1080 reference are
		// multiplied by these values.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		bitmapOptions = new BitmapFactory.Options();
		// Downsamples decodes on smaller screens before they are scaled, which cuts memory; see
		// calculateSampleSize.
		bitmapOptions.inSampleSize = calculateSampleSize(screenWidth);
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
		bitmapOptions.inPreferredConfig = Config.RGB_565;
		hipekLayout = (RelativeLayout) findViewById(R.id.hipekLayout);

		// ============================Ustawianie Hipoka===============================
		imageView = (ImageView) findViewById(R.id.hipek);
		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.hipopotam_bez_uszu, bitmapOptions);
		// Scaled by the reference ratio: on a 1280 by 720 screen the image becomes 1280*1700/1920
		// = 1133 by 720*900/1080 = 600 pixels.
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) ((screenWidth * 1700f / 1920f)),
				(int) ((screenHeight * 900f / 1080f)), true);
		imageView.setImageBitmap(bitmap);
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		imageView.setLayoutParams(lp2);
		// =========================Lewe ucho==================================
		leweUcho = (ImageView) findViewById(R.id.leweUcho);
		RelativeLayout.LayoutParams leweUchoParams = (RelativeLayout.LayoutParams) leweUcho
				.getLayoutParams();
		// Margins are screen fractions; on a 1280 by 720 screen this places the ear at 620, 173
		// pixels.
		leweUchoParams.leftMargin = (int) (0.484375f * screenWidth);
		leweUchoParams.topMargin = (int) (0.24074075f * screenHeight);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.leweucho, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((screenWidth
				* 110f / 1920f)), (int) ((screenHeight * 110f / 1080f)),
				true);
		leweUcho.setImageBitmap(bitmap);
		leweUcho.setLayoutParams(leweUchoParams);
		leweUcho.startAnimation(animacjaLewegoUcha);

		// Restarting in onAnimationEnd loops the ear animation indefinitely. The listener is
		// attached after the first start but is already in place when that run ends.
		animacjaLewegoUcha.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				leweUcho.startAnimation(animacjaLewegoUcha);

			}
		});
		// =========================Prawe ucho==================================
		praweUcho = (ImageView) findViewById(R.id.praweUcho);
		RelativeLayout.LayoutParams praweUchoParams = (RelativeLayout.LayoutParams) praweUcho
				.getLayoutParams();
		praweUchoParams.leftMargin = (int) (0.5520833f * screenWidth);
		praweUchoParams.topMargin = (int) (0.20925926f * screenHeight);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.praweucho, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((screenWidth
				* 110f / 1920f)), (int) ((screenHeight * 110f / 1080f)),
				true);
		praweUcho.setImageBitmap(bitmap);
		praweUcho.setLayoutParams(praweUchoParams);
		praweUcho.startAnimation(animacjaPrawegoUcha);
		// Same self-restarting loop as the left ear.
		animacjaPrawegoUcha.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				praweUcho.startAnimation(animacjaPrawegoUcha);

			}
		});
		// ===========================Settings==============================
		settings = (ImageView) findViewById(R.id.buttonSettings);
		RelativeLayout.LayoutParams settingsParams = (RelativeLayout.LayoutParams) settings
				.getLayoutParams();
		settingsParams.leftMargin = (int) (0.7291667f * screenWidth);
		settingsParams.topMargin = (int) (0.046296295f * screenHeight);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.button_settings, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((screenWidth
				* 120f / 1920f)), (int) ((screenHeight * 100f / 1080f)),
				true);
		settings.setImageBitmap(bitmap);
		settings.setLayoutParams(settingsParams);
		// Opens settings on top of this activity; on return, onResume rebuilds the screen, so a
		// changed si/ti choice shows at once.
		settings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Xylophone_ExcerciseMode.this,
						SettingsActivity.class);
				startActivity(myIntent);

			}
		});
		// =============================Exit===================================
		exit = (ImageView) findViewById(R.id.buttonExit);
		RelativeLayout.LayoutParams exitParams = (RelativeLayout.LayoutParams) exit
				.getLayoutParams();
		exitParams.leftMargin = (int) (0.8333333f * screenWidth);
		exitParams.topMargin = (int) (0.046296295f * screenHeight);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.button_exit, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((screenWidth
				* 120f / 1920f)), (int) ((screenHeight * 60f / 1080f)),
				true);
		exit.setImageBitmap(bitmap);
		exit.setLayoutParams(exitParams);
		// Routed through onBackPressed, so the exit button follows the baby-mode setting.
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		// ===========================Pick an instrument==============================
		pickInstrument = (ImageView) findViewById(R.id.buttonInstrument);
		RelativeLayout.LayoutParams pickInstrumentParams = (RelativeLayout.LayoutParams) pickInstrument
				.getLayoutParams();
		pickInstrumentParams.leftMargin = (int) (0.625f * screenWidth);
		pickInstrumentParams.topMargin = (int) (0.018518519f * screenHeight);

		// Statics.setInstrumentBitmap supplies the icon. Because this runs on every resume, the
		// icon is fetched again after returning from the instrument picker.
		bitmap = Statics.setInstrumentBitmap(bitmapOptions,
				getApplicationContext());
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((screenWidth
				* 150f / 1920f)), (int) ((screenHeight * 150f / 1080f)),
				true);
		pickInstrument.setImageBitmap(bitmap);
		pickInstrument.setLayoutParams(pickInstrumentParams);
		pickInstrument.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Xylophone_ExcerciseMode.this,
						PickAnInstrumentActivity.class);
				startActivity(myIntent);

			}
		});
		// =============================Ustawianie DŻWIĘKÓW/NUTEK===================================
		currentNoteImageView = (ImageView) findViewById(R.id.currentNoteImageView);
		RelativeLayout.LayoutParams currentNoteParams = (RelativeLayout.LayoutParams) currentNoteImageView
				.getLayoutParams();
		currentNoteParams.leftMargin = (int) (0.16666667f * screenWidth);
		currentNoteParams.topMargin = (int) (0.027777778f * screenHeight);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.do1, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((screenWidth * 240f / 1920f)),
				(int) ((screenHeight * 240f / 1080f)), true);
		currentNoteImageView.setImageBitmap(bitmap);
		currentNoteImageView.setLayoutParams(currentNoteParams);

		// ============================Ustawiania Ksylofonu===============================
		xylophoneWidth = (int) (0.6770833f * screenWidth);
		// Height follows the screen width, not its height: two thirds of the width times 9/16. On
		// a 1920-wide screen the area is about 1300 by 720 pixels.
		xylophoneHeight = (int) (0.6666667f * screenWidth * 0.5625f);

		blaszkiLayout = (RelativeLayout) findViewById(R.id.blaszkiLayout);
		// New params replace those from the layout file and pin the bar area to the bottom-left
		// corner of its parent.
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				xylophoneWidth, xylophoneHeight);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		blaszkiLayout.setLayoutParams(relativeParams);

		// Stelaz góra
		stelaz_gora = (ImageView) findViewById(R.id.stelaz_gora);
		RelativeLayout.LayoutParams stelazGoraParams = (RelativeLayout.LayoutParams) stelaz_gora
				.getLayoutParams();
		stelazGoraParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		stelazGoraParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		stelazGoraParams.topMargin = (int) (0.109375f * xylophoneHeight);
		stelazGoraParams.leftMargin = (int) (0.02f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.stelaz1v2, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth,
				(int) (xylophoneHeight * 4 / 13f), true);
		stelaz_gora.setImageBitmap(bitmap);
		stelaz_gora.setLayoutParams(stelazGoraParams);

		// Stelaz dół
		stelaz_dol = (ImageView) findViewById(R.id.stelaz_dol);
		RelativeLayout.LayoutParams stelazDolParams = (RelativeLayout.LayoutParams) stelaz_dol
				.getLayoutParams();
		stelazDolParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		stelazDolParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		stelazDolParams.bottomMargin = (int) (0.1875f * xylophoneHeight);
		stelazDolParams.leftMargin = (int) (0.02f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.stelaz2v2, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth,
				(int) (xylophoneHeight * 4 / 13f), true);
		stelaz_dol.setImageBitmap(bitmap);
		stelaz_dol.setLayoutParams(stelazDolParams);

		// Do1
		do1 = (ImageView) findViewById(R.id.do1);
		// Bar k, from 0 (do1) to 7 (do2), is 0.0988 of the area wide and starts at 0.05 + 0.12k of
		// its width. It is 0.89 - 0.055k of the height tall, with a top margin of 0.0275(k+1). So
		// every bar's vertical centre sits at 0.4725 of the height while the bars shorten to the
		// right. Keep these in step when changing one.
		RelativeLayout.LayoutParams do1LayoutParams = (RelativeLayout.LayoutParams) do1
				.getLayoutParams();
		do1LayoutParams.topMargin = (int) (0.055f * xylophoneHeight / 2f);
		do1LayoutParams.leftMargin = (int) (0.05f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.do_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.89f), true);
		do1.setImageBitmap(bitmap);
		do1.setLayoutParams(do1LayoutParams);
		do1Params = do1LayoutParams;
		// Only ACTION_DOWN is handled. Returning false leaves the event unconsumed, so the view's
		// own touch handling still runs.
		do1.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// Match: pulse the bar, play sound index 0, float the note, then pick a new
					// target. Miss: play a random other sound and pulse the bar, leaving the
					// target unchanged.
					if (randomNote == 0) {
						animateBar(0, do1.getId());
						Statics.playSound(getApplicationContext(), 0);
						animacjaNutki(0);

						// nextInt(7) yields 0 to 6. The card is redrawn right after, so it stays
						// in step with randomNote; the same index can be drawn twice in a row.
						randomNote = new Random().nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						// nextInt(4) + 12 gives sound index 12, 13, 14 or 15.
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(0, do1.getId());
					}

				}
				}
				return false;
			}
		});

		// RE
		re = (ImageView) findViewById(R.id.re);
		RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams) re
				.getLayoutParams();
		reLayoutParams.topMargin = (int) (0.11f * xylophoneHeight / 2f);
		reLayoutParams.leftMargin = (int) (0.17f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.re_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.835f), true);
		re.setImageBitmap(bitmap);
		re.setLayoutParams(reLayoutParams);
		reParams = reLayoutParams;
		// Same handling as do1 with index 1; each bar's listener differs only in its index and the
		// sound played on a match.
		re.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (randomNote == 1) {
						animateBar(1, re.getId());
						Statics.playSound(getApplicationContext(), 1);
						animacjaNutki(1);

						randomNote = new Random().nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(1, re.getId());
					}

				}
				}
				return false;
			}
		});
		// MI
		mi = (ImageView) findViewById(R.id.mi);
		RelativeLayout.LayoutParams miLayoutParams = (RelativeLayout.LayoutParams) mi
				.getLayoutParams();
		miLayoutParams.topMargin = (int) (0.165f * xylophoneHeight / 2f);
		miLayoutParams.leftMargin = (int) (0.29f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mi_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.78f), true);
		mi.setImageBitmap(bitmap);
		mi.setLayoutParams(miLayoutParams);
		miParams = miLayoutParams;
		// Index 2 handling, as for do1.
		mi.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (randomNote == 2) {
						animateBar(2, mi.getId());
						Statics.playSound(getApplicationContext(), 2);
						animacjaNutki(2);

						randomNote = new Random().nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(2, mi.getId());
					}

				}
				}
				return false;
			}
		});
		// FA
		fa = (ImageView) findViewById(R.id.fa);
		RelativeLayout.LayoutParams faLayoutParams = (RelativeLayout.LayoutParams) fa
				.getLayoutParams();
		faLayoutParams.topMargin = (int) (0.22f * xylophoneHeight / 2f);
		faLayoutParams.leftMargin = (int) (0.41f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.fa_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.725f), true);
		fa.setImageBitmap(bitmap);
		fa.setLayoutParams(faLayoutParams);
		faParams = faLayoutParams;
		// Index 3 handling, as for do1.
		fa.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (randomNote == 3) {
						animateBar(3, fa.getId());
						Statics.playSound(getApplicationContext(), 3);
						animacjaNutki(3);

						randomNote = new Random().nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(3, fa.getId());
					}

				}
				}
				return false;
			}
		});
		// SO
		so = (ImageView) findViewById(R.id.so);
		RelativeLayout.LayoutParams soLayoutParams = (RelativeLayout.LayoutParams) so
				.getLayoutParams();
		soLayoutParams.topMargin = (int) (0.275f * xylophoneHeight / 2f);
		soLayoutParams.leftMargin = (int) (0.53f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.sol_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.67f), true);
		so.setImageBitmap(bitmap);
		so.setLayoutParams(soLayoutParams);
		soParams = soLayoutParams;
		// Index 4 handling, as for do1.
		so.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (randomNote == 4) {
						animateBar(4, so.getId());
						Statics.playSound(getApplicationContext(), 4);
						animacjaNutki(4);

						randomNote = new Random().nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(4, so.getId());
					}

				}
				}
				return false;
			}
		});
		// LA
		la = (ImageView) findViewById(R.id.la);
		RelativeLayout.LayoutParams laLayoutParams = (RelativeLayout.LayoutParams) la
				.getLayoutParams();
		laLayoutParams.topMargin = (int) (0.33f * xylophoneHeight / 2f);
		laLayoutParams.leftMargin = (int) (0.65f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.lo_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.615f), true);
		la.setImageBitmap(bitmap);
		la.setLayoutParams(laLayoutParams);
		laParams = laLayoutParams;
		// Index 5 handling, as for do1.
		la.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {

					if (randomNote == 5) {
						animateBar(5, la.getId());
						Statics.playSound(getApplicationContext(), 5);
						animacjaNutki(5);

						randomNote = new Random().nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(5, la.getId());
					}

				}
				}
				return false;
			}
		});

		// SI
		si = (ImageView) findViewById(R.id.si);
		RelativeLayout.LayoutParams siLayoutParams = (RelativeLayout.LayoutParams) si
				.getLayoutParams();
		siLayoutParams.topMargin = (int) (0.385f * xylophoneHeight / 2f);
		siLayoutParams.leftMargin = (int) (0.77f * xylophoneWidth);

		// The si/ti label comes from the "settings" preferences and defaults to si; it is reread
		// on each resume.
		if (appPrefs.getBoolean("useSiNotTi", true)) {
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.si_off, bitmapOptions);
		} else {
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ti_off, bitmapOptions);
		}
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.56f), true);
		si.setImageBitmap(bitmap);
		si.setLayoutParams(siLayoutParams);
		siParams = siLayoutParams;
		// Index 6 handling, as for do1.
		si.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (randomNote == 6) {
						animateBar(6, si.getId());
						Statics.playSound(getApplicationContext(), 6);
						animacjaNutki(6);

						randomNote = new Random().nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(6, si.getId());
					}

				}
				}
				return false;
			}
		});
		// DO2
		do2 = (ImageView) findViewById(R.id.do2);
		RelativeLayout.LayoutParams do2LayoutParams = (RelativeLayout.LayoutParams) do2
				.getLayoutParams();
		do2LayoutParams.topMargin = (int) (0.44f * xylophoneHeight / 2f);
		do2LayoutParams.leftMargin = (int) (0.89f * xylophoneWidth);

		bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.do2_off, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneWidth * 0.09876543f),
				(int) (xylophoneHeight * 0.505f), true);
		do2.setImageBitmap(bitmap);
		do2.setLayoutParams(do2LayoutParams);
		do2Params = do2LayoutParams;

		// Compares against 7, and a match plays sound index 0, the same sound as do1.
		do2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (randomNote == 7) {
						animateBar(7, do2.getId());
						Statics.playSound(getApplicationContext(), 0);
						animacjaNutki(7);

						Random random = new Random();
						randomNote = random.nextInt(7);
						setDzwiekINutka(randomNote);
					} else {
						Random random = new Random();
						int randomInstrument = random.nextInt(4) + 12;
						Statics.playSound(Statics.contextApp, randomInstrument);
						animateBar(7, do2.getId());

					}

				}
				}
				return false;
			}
		});

		// =====================================================================
		// ======================Tablica Blaszek================================
		hipekLayout = (RelativeLayout) findViewById(R.id.hipekLayout);
		// Order matters: the array position of each bar equals the index its listener uses.
		blaszki = new ImageView[8];
		blaszki[0] = do1;
		blaszki[1] = re;
		blaszki[2] = mi;
		blaszki[3] = fa;
		blaszki[4] = so;
		blaszki[5] = la;
		blaszki[6] = si;
		blaszki[7] = do2;

		// =============================Tworzenie nowej losowej nutki==============
		randomNote = new Random().nextInt(7);
		setDzwiekINutka(randomNote);

	}

	/**
	 * Shows the card for note index 0 to 7 in currentNoteImageView, decoding it and scaling it to
	 * 240/1920 of the screen width by 240/1080 of the height, e.g. 160 by 160 on a 1280 by 720
	 * screen. Any other value leaves the card unchanged. It relies on initXylophone having set
	 * bitmapOptions, the screen size and the view.
	 */
	private void setDzwiekINutka(int randomNumber) {
		switch (randomNumber) {
		case 0:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.do1, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 1:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 5:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 6:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.si, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 7:
			bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) ((screenWidth * 240f / 1920f)),
					(int) ((screenHeight * 240f / 1080f)), true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		}

	}

	/**
	 * Shows the floating note for index 0 to 7 on the shared nutkaImageView1 and plays the loaded
	 * animation on it, clearing the image when the animation ends.
	 */
	private void animacjaNutki(int noteInt) {
		// Wygenerowanie nowego ImageView z nuteczką
		if (nutkaImageView1 == null) {
			nutkaImageView1 = new ImageView(this);
		}

		// Square with side screenHeight * 0.14285715; a 720-pixel-high screen gives 102 pixels.
		// The position is the same spot for every note.
		RelativeLayout.LayoutParams nutkaParams = new RelativeLayout.LayoutParams(
				(int) (screenHeight * 0.14285715f),
				(int) (screenHeight * 0.14285715f));

		nutkaParams.leftMargin = (int) (0.6770833f * screenWidth);
		nutkaParams.topMargin = (int) (0.5555556f * screenHeight);
		nutkaImageView1.setLayoutParams(nutkaParams);

		if (nutkaImageView1 != null) {
			switch (noteInt) {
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
				// Only this case depends on the si/ti preference, matching the label on the si
				// bar.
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
			}
		}
		// Adds the view only while hipekLayout holds 10 children; once added the count is 11, so
		// later taps reuse it in place. Adding a view that already has a parent throws
		// IllegalStateException, so onPause must detach it before the next resume inflates a fresh
		// layout.
		if (hipekLayout.getChildCount() == 10) {
			hipekLayout.addView(nutkaImageView1);
		}
		// Replaced on each call. At the end the image is set to resource 0, which leaves the view
		// empty until the next match.
		animacjaNutki.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				nutkaImageView1.setImageResource(0);
			}
		});
		if (nutkaImageView1 != null) {
			nutkaImageView1.startAnimation(animacjaNutki);
		}
	}

	/**
	 * Plays a short pulse on the view with the given id, scaling it from 95% to 105% about its
	 * centre over 20 ms. Without fill-after, the bar returns to normal size afterwards. If no view
	 * has that id, nothing happens.
	 */
	private void animateBar(int time, int id) {
		ImageView view = (ImageView) findViewById(id);
		if (view != null) {
			ScaleAnimation scale = new ScaleAnimation(1 - barResizeScale / 2,
					1 + barResizeScale / 2, // Start and end values for the X
											// axis scaling
					1 - barResizeScale / 2, 1 + barResizeScale / 2, // Start and
																	// end
																	// values
																	// for the Y
																	// axis
																	// scaling
					Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X
														// scaling
					Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(20);

			view.startAnimation(scale);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Opening the menu launches settings instead; returning false means no options menu is
		// shown.
		Intent openStartingPoint = new Intent(this, SettingsActivity.class);
		startActivity(openStartingPoint);

		return false;
	}

	@Override
	public void onBackPressed() {
		// wylaczenie funkcji back navBara

		if (appPrefs.getBoolean("defaultBabyMode", true)) {
			Toast.makeText(getApplicationContext(), R.string.baby_mode_info,
					Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		// Detaches the floating note if animacjaNutki added it, so it has no parent when the
		// layout from the next onResume adds it again.
		if (hipekLayout.getChildCount() == 11) {
			hipekLayout.removeView(nutkaImageView1);

		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Maps screen width to a decode sample size from its ratio to 1920: above 0.7 gives 1, above
	 * 0.4 gives 2, otherwise 4. For example, 1920 gives 1, 1280 (0.667) gives 2 and 720 (0.375)
	 * gives 4, while exactly 1344 (0.7) falls to 2. A size of 2 halves each dimension of the
	 * decoded image.
	 */
	protected static int calculateSampleSize(int screenWidth) {
		if ((screenWidth / 1920f) > 0.7f)
			return 1;
		else if ((screenWidth / 1920f) > 0.4f)
			return 2;
		else
			return 4;

	}

	/**
	 * Converts dp to pixels by multiplying by densityDpi / 160, the default density, and rounding:
	 * 10 dp at 480 dpi gives 30 pixels.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = Math.round(dp
				* (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}
}
