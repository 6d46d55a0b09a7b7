/*
 * Runs an eight-bar play screen. Bars in blaszkiLayout at the bottom right play a sound through
 * Statics.playSound when tapped or slid over. The kaczusia image and an animated skrzydelko fill
 * the area above, and dzwiekiLayout down the left edge keeps the last seven nuta_ icons played.
 * onCreate loads the layout, the sounds and an optional full-screen ad; onResume recomputes every
 * size from the display metrics and rebuilds all bitmaps and listeners through initXylophone and
 * then initDzwieki. Taps go through onTouchPlay and slides are hit-tested against the blaszki
 * array; both paths call setDzwiekINutka, animateBar and Statics.playSound with the same bar
 * index, 0 to 7.
 */
package pl.weldevo.bestpianogamesforkids;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;

public class DuckPiano_PlayMode extends Activity{

	private ViewGroup m_Layout;
	
	/**
	 * Pixel size of blaszkiLayout, set in initXylophone; every bar's margin and size is a fraction
	 * of these, and the height is capped at a third of the width.
	 */
	private int xylophoneWidth,xylophoneHeight;
	private RelativeLayout blaszkiLayout;
	private LinearLayout dzwiekiLayout;
	/**
	 * blaszki holds the eight bars in order do1..do2, so an index also serves as the sound number
	 * passed to Statics.playSound. dzwieki holds the seven history slots, and slot 0 is the newest
	 * note.
	 */
	private ImageView[] blaszki, dzwieki;
	/**
	 * Last slide position, converted into blaszkiLayout's coordinates so it can be compared with
	 * each bar's hit rectangle.
	 */
	private int currentX, currentY;
	/**
	 * currentSound is the bar played last. The slide handler plays a sound only when the finger
	 * reaches a bar other than this one, so moving within one bar does not retrigger it.
	 */
	private ImageView currentSound, pickInstrument;

	private RelativeLayout kaczusiaLayout;
	private ImageView exit, settings;
	private ImageView record, refresh;
	ImageView imageView;
	/**
	 * Shared decode options: inSampleSize comes from calculateSampleSize, and RGB_565 stores two
	 * bytes per pixel instead of four.
	 */
	BitmapFactory.Options bitmapOptions;

	/**
	 * Scratch bitmap reused by every decode and scale step. Each ImageView keeps its own reference
	 * after setImageBitmap, so reassigning this field does not change what is already shown.
	 */
	Bitmap bitmap;

	/**
	 * Read for "useSiNotTi" (the label of the seventh bar) and "defaultBabyMode" (whether back is
	 * ignored); both count as true when missing.
	 */
	private SharedPreferences appPrefs;
	private SharedPreferences.Editor appPrefsEditor;
	private ImageView currentNoteImageView;
	private ImageView currentSoundImageView;
	/**
	 * Assigned in onCreate only when ads are not blocked; onResume uses it under the same check.
	 */
	private LoaderTask loaderTask;
	/**
	 * Wing animation set. Its end listener starts it again, so the flap repeats indefinitely; each
	 * onResume builds a new set.
	 */
	AnimationSet animacjaSkrzydelka;
	/**
	 * Usable height in pixels. When ads are shown, the smart banner's height is subtracted so the
	 * layout fits above the banner.
	 */
	int screenHeight;
	int screenWidth;
	Animation animacjaNutki;

	/**
	 * Total swing of the tap animation: 0.11 makes a bar go from 0.945 to 1.055 of its size.
	 */
	static float barResizeScale=0.11f;
	
	/**
	 * Picks the BitmapFactory downsampling factor from the screen width relative to a 1920-pixel
	 * reference. Above half of it, images decode at full size; above a quarter, at half; otherwise
	 * at a quarter. For example, 1280 gives 0.67 and 1, 720 gives 0.375 and 2, and 480 gives
	 * exactly 0.25, which is not greater than 0.25, so it gives 4.
	 */
	protected static int calculateSampleSize(int screenWidth){
		int sampleSize;
		if (screenWidth / 1920.0f > 0.5f)
			sampleSize = 1;
		else if (screenWidth / 1920.0f > 0.25f)
			sampleSize = 2;
		else
			sampleSize = 4;
		return sampleSize;
	}

	@Override
	protected void onStart() {		
		super.onStart();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated and set before super.onCreate; every view found later in onResume
		// comes from this tree.
		m_Layout = (ViewGroup) getLayoutInflater()
				.inflate(R.layout.activity_duckpiano_play, null);
		setContentView(m_Layout);

		super.onCreate(savedInstanceState);
		// Hardware volume keys control the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
		
		// Statics gets the application context before loadPresentSound runs.
		Statics.contextApp=getApplicationContext();
		animacjaNutki = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.together);

					
		Statics.loadPresentSound();
		
		// The LoaderTask instance and the full-screen ad exist only when ads are not blocked.
		if(!PurchaseActivity.adsBlocked){
			loaderTask = LoaderTask.getInstance(this);
			loaderTask.showFullScreenAd(AdName.FULL);
		}	
	}

	/**
	 * Fills the seven history slots in the order dzwiek_0..dzwiek_6. movingSoundsBottomToTop
	 * shifts along this order, and setDzwiekINutka writes the newest note straight to dzwiek0.
	 * This runs right after initXylophone in onResume, before any touch event can reach the bars.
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
		
		// Either resumes the banner inside adsLayout or hides that layout. Hiding it matches
		// initXylophone using the full display height when ads are blocked.
		if(!PurchaseActivity.adsBlocked){
			loaderTask.onBannerAdResume((RelativeLayout) findViewById(R.id.adsLayout), AdName.BANNER);
		} else 
			findViewById(R.id.adsLayout).setVisibility(View.GONE);
		
		// Preferences are fetched again so that changes made in SettingsActivity apply on return.
		appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

		// Both init methods run on every resume, so returning from the settings or instrument
		// screens rebuilds sizes, bitmaps, the si/ti label and the instrument icon. initXylophone
		// creates the views and listeners that initDzwieki's arrays work alongside.
		initXylophone();
		initDzwieki();
		
		super.onResume();
	}

	private void initXylophone() {
		
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        if(!PurchaseActivity.adsBlocked)
        screenHeight=(displayMetrics.heightPixels-AdSize.SMART_BANNER.getHeightInPixels(this));
        else
        	screenHeight=displayMetrics.heightPixels;
        
        Log.d("DisplayMetrics", "sh:"+screenHeight+",sw:"+screenWidth);
        		
		bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = calculateSampleSize(screenWidth);
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		// The note column takes 0.078125 of the width plus 2 pixels, and the bar and kaczusia
		// areas take 0.921875, so the two shares cover the full width. On a 1920-pixel screen that
		// is 152 and 1770 pixels.
		int dzwiekiWidth = ((int) (0.078125f * screenWidth) + 2);
		dzwiekiLayout = (LinearLayout) findViewById(R.id.dzwiekiLayout);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dzwiekiWidth,
				screenHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		dzwiekiLayout.setLayoutParams(layoutParams);

		kaczusiaLayout = (RelativeLayout) findViewById(R.id.kaczusiaLayout);

		xylophoneWidth = (int) (0.921875f * screenWidth);

		xylophoneHeight = (int) (0.5833333f * screenHeight);

		int kaczusiaWidth = (int) (0.921875f * screenWidth);
		int kaczusiaHeight = (int) (0.42592594f * screenHeight);

		// Keeps the bar area at least three times as wide as it is tall. When three times the
		// height exceeds the width, the height is cut to width / 3 and the kaczusia area takes all
		// the remaining height. At 1920×1080 with no banner, the height starts near 630; 3 × 630 =
		// 1890 > 1770, so it becomes 590 and the kaczusia area gets 1080 − 590 = 490.
		if ((3f * xylophoneHeight) > xylophoneWidth) {
			xylophoneHeight = (int) (xylophoneWidth / 3f);
			kaczusiaHeight = screenHeight - xylophoneHeight;
		}

		// kaczusia
		kaczusiaLayout = (RelativeLayout) findViewById(R.id.kaczusiaLayout);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				kaczusiaWidth, kaczusiaHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		kaczusiaLayout.setLayoutParams(params);

		imageView = (ImageView) findViewById(R.id.kaczusia);
		RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.kaczusia, bitmapOptions);
		// The kaczusia image is scaled to a square whose side equals the kaczusia area's height,
		// and it is anchored bottom-right.
		bitmap = Bitmap.createScaledBitmap(bitmap, kaczusiaHeight,
				kaczusiaHeight, true);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(imageParams);

		// skrzydełka
		skrzydelko = (ImageView) findViewById(R.id.skrzydelko);

		RelativeLayout.LayoutParams skrzydelkoParams = (RelativeLayout.LayoutParams) skrzydelko
				.getLayoutParams();
		skrzydelkoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		skrzydelkoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The skrzydelko margins and size are fractions of kaczusiaHeight, so the wing keeps the
		// same place on the kaczusia image at any scale.
		skrzydelkoParams.rightMargin = (int) (0.19f * kaczusiaHeight);
		skrzydelkoParams.bottomMargin = (int) (0.26f * kaczusiaHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.skrzydlo_1);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (kaczusiaHeight * 0.43f),
				(int) (kaczusiaHeight * 0.32f), true);
		skrzydelko.setImageBitmap(bitmap);
		skrzydelko.setLayoutParams(skrzydelkoParams);

		// AnimationSet(true) - animacje dzielą wspólny interpolator
		animacjaSkrzydelka = new AnimationSet(true);

		// animacja skrzydelka: obrót o 10 stopni wokół punktu (0, 0.5)
		RotateAnimation rotateAnim = new RotateAnimation(0, 10, 1, 0f, 1, 0.5f);
		// Pivot type 1 (relative to self) at x 0, y 0.5 turns the view around its left middle.
		// Seven repeats in mode 2 (reverse) give eight 100 ms swings back and forth, 800 ms of
		// flapping.
		rotateAnim.setRepeatCount(7);
		rotateAnim.setRepeatMode(2);
		rotateAnim.setDuration(100);

		// pusta animacja jako przerwa między machnięciami
		TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, 0);
		// This no-op translation stretches the set to 600 + 1000 = 1600 ms, so each loop is 800 ms
		// of flapping followed by about 800 ms of stillness.
		translateAnim.setStartOffset(600);
		translateAnim.setDuration(1000);

		animacjaSkrzydelka.addAnimation(rotateAnim);
		animacjaSkrzydelka.addAnimation(translateAnim);

		skrzydelko.startAnimation(animacjaSkrzydelka);

		// Starting the set again in onAnimationEnd makes it loop. The listener is attached after
		// startAnimation, which still works because the end callback only fires once the first run
		// completes.
		animacjaSkrzydelka.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				skrzydelko.startAnimation(animacjaSkrzydelka);
			}
		});

		// exit
		exit = (ImageView) findViewById(R.id.buttonExit);

		RelativeLayout.LayoutParams exitParams = (RelativeLayout.LayoutParams) exit
				.getLayoutParams();
		exitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The exit and settings icons are sized from kaczusiaWidth and positioned from the right
		// edge of the kaczusia area.
		exitParams.rightMargin = (int) (0.02f * kaczusiaWidth);
		exitParams.topMargin = (int) (0.12f * kaczusiaHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_exit_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (kaczusiaWidth * 0.08f),
				(int) (kaczusiaWidth * 0.04f), true);
		exit.setImageBitmap(bitmap);
		exit.setLayoutParams(exitParams);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The exit button goes through onBackPressed, so in baby mode it shows the toast
				// instead of leaving.
				onBackPressed();
			}
		});

		settings = (ImageView) findViewById(R.id.buttonSettings);

		RelativeLayout.LayoutParams settingsParams = (RelativeLayout.LayoutParams) settings
				.getLayoutParams();
		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingsParams.rightMargin = (int) (0.35f * kaczusiaWidth);
		settingsParams.topMargin = (int) (0.1f * kaczusiaHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_settings_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (kaczusiaWidth * 0.07f),
				(int) (kaczusiaWidth * 0.065f), true);
		settings.setImageBitmap(bitmap);
		settings.setLayoutParams(settingsParams);
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(DuckPiano_PlayMode.this,
						SettingsActivity.class);
				startActivity(myIntent);
			}
		});

		pickInstrument = (ImageView) findViewById(R.id.buttonInstrument);

		RelativeLayout.LayoutParams pickInstrumentParams = (RelativeLayout.LayoutParams) pickInstrument
				.getLayoutParams();
		pickInstrumentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		pickInstrumentParams.rightMargin = (int) (0.45f * kaczusiaWidth);
		pickInstrumentParams.topMargin = (int) (0.1f * kaczusiaHeight);
		// The instrument icon comes from Statics.setInstrumentBitmap, so after the user picks an
		// instrument, the next onResume shows the new icon.
		bitmap = Statics.setInstrumentBitmap(bitmapOptions, getApplicationContext());
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (kaczusiaWidth * 0.07f),
				(int) (kaczusiaWidth * 0.07f), true);
		pickInstrument.setImageBitmap(bitmap);
		pickInstrument.setLayoutParams(pickInstrumentParams);
		pickInstrument.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(DuckPiano_PlayMode.this,
						PickAnInstrumentActivity.class);
				startActivity(myIntent);
			}
		});

		currentSoundImageView = (ImageView) findViewById(R.id.currentSoundImageView);
		RelativeLayout.LayoutParams currentSoundParams = (RelativeLayout.LayoutParams) currentSoundImageView
				.getLayoutParams();
		// Both current-note views are 240×240 on a 1920×1080 reference, scaled per axis, so their
		// shape follows the screen's; for example, 1280×720 gives 160×160.
		currentSoundParams.leftMargin = (int) (0.036458332f*screenWidth);
		currentSoundParams.topMargin = (int) (0.027777778f*screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.nuta_do, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int)(screenWidth*240.0f/1920.0f),
				(int)(screenHeight*240.0f/1080.0f), true);
		currentSoundImageView.setImageBitmap(bitmap);
		currentSoundImageView.setLayoutParams(currentSoundParams);
		// Hidden until the first bar is played; setDzwiekINutka makes both views visible.
		currentSoundImageView.setVisibility(View.INVISIBLE);

		currentNoteImageView = (ImageView) findViewById(R.id.currentNoteImageView);
		RelativeLayout.LayoutParams currentNoteParams = (RelativeLayout.LayoutParams) currentNoteImageView
				.getLayoutParams();
		currentNoteParams.leftMargin = (int) (0.16666667f*screenWidth);
		currentNoteParams.topMargin = (int) (0.027777778f*screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do1_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int)(screenWidth*240.0f/1920.0f),
				(int)(screenHeight*240.0f/1080.0f), true);
		currentNoteImageView.setImageBitmap(bitmap);
		currentNoteImageView.setLayoutParams(currentNoteParams);
		currentNoteImageView.setVisibility(View.INVISIBLE);
		
		// blaszki do nut
		blaszkiLayout = (RelativeLayout) findViewById(R.id.blaszkiLayout);

		params = new RelativeLayout.LayoutParams(xylophoneWidth,
				xylophoneHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		blaszkiLayout.setLayoutParams(params);

		stelaz_gora = (ImageView) findViewById(R.id.stelaz_gora);

		RelativeLayout.LayoutParams gora_Params = (RelativeLayout.LayoutParams) stelaz_gora
				.getLayoutParams();
		gora_Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		gora_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.listwa_gorna, bitmapOptions);
		// The rails span the full width of the bar area and take 1/23 (top) and 1/15 (bottom) of
		// its height.
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth,
				(int) (xylophoneHeight * 1 / 23.0f), true);
		stelaz_gora.setImageBitmap(bitmap);
		stelaz_gora.setLayoutParams(gora_Params);

		stelaz_dol = (ImageView) findViewById(R.id.stelaz_dol);

		RelativeLayout.LayoutParams dol_Params = (RelativeLayout.LayoutParams) stelaz_dol
				.getLayoutParams();
		dol_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		dol_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.listwa_dolna, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth,
				(int) (xylophoneHeight * 1 / 15.0f), true);
		stelaz_dol.setImageBitmap(bitmap);
		stelaz_dol.setLayoutParams(dol_Params);

		do1 = (ImageView) findViewById(R.id.do1);

		RelativeLayout.LayoutParams do1_Params = (RelativeLayout.LayoutParams) do1
				.getLayoutParams();
		// Each bar sits at a fixed fraction of xylophoneWidth. Its height is xylophoneHeight and
		// its width is xylophoneHeight divided by its own ratio (1.84 here, 2.09 for re), so the
		// bars keep their proportions when the height is capped.
		do1_Params.leftMargin = (int) (0.0056497175f * xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do1_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 1.840f), xylophoneHeight, true);
		do1.setImageBitmap(bitmap);
		do1.setLayoutParams(do1_Params);

		do1Params = do1_Params;
		// Index 0 matches blaszki[0]. The listener reacts only to ACTION_DOWN and returns false,
		// so the rest of the gesture can pass to blaszkiLayout's listener, which handles sliding.
		do1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(0);
					break;
				}
				return false;
			}
		});

		re = (ImageView) findViewById(R.id.re);

		RelativeLayout.LayoutParams re_Params = (RelativeLayout.LayoutParams) re
				.getLayoutParams();
		re_Params.leftMargin = (int) (0.1361582f * xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.re_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 2.090f), xylophoneHeight, true);
		re.setImageBitmap(bitmap);
		re.setLayoutParams(re_Params);

		reParams = re_Params;
		re.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(1);
					break;
				}

				return false;
			}
		});

		mi = (ImageView) findViewById(R.id.mi);

		RelativeLayout.LayoutParams mi_Params = (RelativeLayout.LayoutParams) mi
				.getLayoutParams();
		mi_Params.leftMargin = (int) (0.26045197f * xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mi_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 2.160f), xylophoneHeight, true);
		mi.setImageBitmap(bitmap);
		mi.setLayoutParams(mi_Params);

		miParams = mi_Params;
		mi.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(2);
					break;
				}
				return false;
			}
		});

		fa = (ImageView) findViewById(R.id.fa);

		RelativeLayout.LayoutParams fa_Params = (RelativeLayout.LayoutParams) fa
				.getLayoutParams();
		fa_Params.leftMargin = (int) (0.38305086f * xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.fa_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 2.340f), xylophoneHeight, true);
		fa.setImageBitmap(bitmap);
		fa.setLayoutParams(fa_Params);

		faParams = fa_Params;
		fa.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(3);
					break;
				}
				return false;
			}
		});

		so = (ImageView) findViewById(R.id.so);

		RelativeLayout.LayoutParams so_Params = (RelativeLayout.LayoutParams) so
				.getLayoutParams();
		so_Params.leftMargin = (int) (0.5079096f * xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sol_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 2.420f), xylophoneHeight, true);
		so.setImageBitmap(bitmap);
		so.setLayoutParams(so_Params);

		soParams = so_Params;
		so.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(4);
					break;
				}
				return false;
			}
		});

		la = (ImageView) findViewById(R.id.la);

		RelativeLayout.LayoutParams la_Params = (RelativeLayout.LayoutParams) la
				.getLayoutParams();
		la_Params.leftMargin = (int) (0.6101695f * xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.la_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 2.130f), xylophoneHeight, true);
		la.setImageBitmap(bitmap);
		la.setLayoutParams(la_Params);

		laParams = la_Params;
		la.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(5);
					break;
				}
				return false;
			}
		});

		si = (ImageView) findViewById(R.id.si);

		RelativeLayout.LayoutParams si_Params = (RelativeLayout.LayoutParams) si
				.getLayoutParams();
		si_Params.leftMargin = (int) (0.72316384f * xylophoneWidth);
		// A preference of true, or a missing one, shows the si label; false shows ti. The bar's
		// index, 6, is the same either way.
		if (appPrefs.getBoolean("useSiNotTi", true)) {// true si , false ti //default true
			bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.si_off_duck, bitmapOptions);
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ti_off_duck, bitmapOptions);
		}
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 1.890f), xylophoneHeight, true);
		si.setImageBitmap(bitmap);
		si.setLayoutParams(si_Params);

		siParams = si_Params;
		si.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(6);
					break;
				}
				return false;
			}
		});

		do2 = (ImageView) findViewById(R.id.do2);

		RelativeLayout.LayoutParams do2_Params = (RelativeLayout.LayoutParams) do2
				.getLayoutParams();
		do2_Params.leftMargin = (int) (0.8305085f * xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do2_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (xylophoneHeight / 1.940f), xylophoneHeight, true);
		do2.setImageBitmap(bitmap);
		do2.setLayoutParams(do2_Params);

		do2Params = do2_Params;
		do2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onTouchPlay(7);
					break;
				}
				return false;

			}

		});

		kaczusiaLayout = (RelativeLayout) findViewById(R.id.kaczusiaLayout);
		// This order defines the index-to-bar mapping shared by onTouchPlay, setDzwiekINutka and
		// Statics.playSound. It must agree with the numbers passed in each bar's own touch
		// listener.
		blaszki = new ImageView[8];

		blaszki[0] = do1;
		blaszki[1] = re;
		blaszki[2] = mi;
		blaszki[3] = fa;
		blaszki[4] = so;
		blaszki[5] = la;
		blaszki[6] = si;
		blaszki[7] = do2;

		View.OnTouchListener onTouchListener = new View.OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_MOVE: {
					Rect rect = new Rect();
					int[] imgCoord = new int[2];
					// Raw coordinates are absolute on the screen. Subtracting the layout's
					// on-screen origin puts them in blaszkiLayout's space, the parent space in
					// which getHitRect reports each bar.
					blaszkiLayout.getLocationOnScreen(imgCoord);
					currentX = (int) motionEvent.getRawX() - imgCoord[0];
					currentY = (int) motionEvent.getRawY() - imgCoord[1];

					// Every bar is tested, and a sound plays only when the finger is inside a bar
					// other than currentSound. For example, sliding from do1 onto re plays index 1
					// on the first MOVE inside re, and nothing more until the finger enters
					// another bar.
					for (int i = 0; i < blaszki.length; i++) {
						blaszki[i].getHitRect(rect);

						if (rect.contains(currentX, currentY)) {
							if (blaszki[i] != currentSound) {
								currentSound = blaszki[i];
								setDzwiekINutka(i);
								animateBar(i, currentSound.getId());
								// teraz user zobaczy i usłyszy kiedy przejedzie po
								// innym dzwieku
								Statics.playSound(getApplicationContext(), i);
							}
						}
					}
				}

					break;
				default:
					break;

				}
				// Returning true for every action keeps the layout receiving the MOVE events of
				// the gesture.
				return true;
			}
		};

		blaszkiLayout.setOnTouchListener(onTouchListener);
	}

	// obsluga blaszek po dotknieciu zamiast przejechaniu po nich palcem
	private void onTouchPlay(int numerBlaszki) {
		// A tap always plays bar numerBlaszki, even if it equals currentSound. It is then recorded
		// as currentSound, so a slide that starts on the same bar does not play it a second time.
		setDzwiekINutka(numerBlaszki);
		animateBar(numerBlaszki, blaszki[numerBlaszki].getId());
		Statics.playSound(getApplicationContext(), numerBlaszki);
		currentSound = blaszki[numerBlaszki];
	}

	/**
	 * Shifts the history column by one slot. Walking from slot 5 down to 0, each bitmap is copied
	 * into the next slot before that slot's own bitmap is overwritten, and slot 6's old picture is
	 * dropped. For example, [A, B, C, empty…] becomes [A, A, B, C, …], and the caller then puts
	 * the new note in slot 0. Empty slots are skipped, and each drawable is cast to BitmapDrawable
	 * because the slots are filled with setImageBitmap.
	 */
	private void movingSoundsBottomToTop() {
		for (int i = 5; i >= 0; i--) {
			if (dzwieki[i].getDrawable() != null) {
				Bitmap bm = ((BitmapDrawable) dzwieki[i].getDrawable())
						.getBitmap();
				dzwieki[i + 1].setImageBitmap(bm);
			}
		}
	}

	// SetDzwiek Nutka
	private void setDzwiekINutka(int i) {
		// Each case, for bar index 0 to 7, shows the matching nuta_ icon in currentSoundImageView
		// and the bar's picture in currentNoteImageView, both scaled to 240×240 on a 1920×1080
		// reference. History shifts only when slot 0 already holds a picture, so the first note
		// simply fills slot 0. The same icon bitmap then goes into dzwiek0. Any other index only
		// makes the two views visible.
		currentSoundImageView.setVisibility(View.VISIBLE);
		currentNoteImageView.setVisibility(View.VISIBLE);
		switch (i) {
		case 0: {// do
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.do1_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		case 1: {// re
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.re_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		case 2: {// mi
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mi_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		case 3: {// fa
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.fa_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		case 4: {// so
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.sol_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		case 5: {// la
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.la_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		case 6: {// si
			// The same si/ti preference used in initXylophone chooses which icon enters the
			// current view and the history.
			if (appPrefs.getBoolean("useSiNotTi", true)) {// true si , false ti //default true
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.nuta_si, bitmapOptions);
			}
			else {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.nuta_ti, bitmapOptions);
			}
			
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.si_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		case 7: {// do2
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentSoundImageView.setImageBitmap(bitmap);

			if (dzwieki[0].getDrawable() != null)
				movingSoundsBottomToTop();

			dzwiek0.setImageBitmap(bitmap);

			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.do2_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int)(screenWidth*240.0f/1920.0f),
					(int)(screenHeight*240.0f/1080.0f), true);
			currentNoteImageView.setImageBitmap(bitmap);
		}
			break;
		default:
			break;
		}
	}

	// krótkie powiększenie wciśniętej blaszki
	private void animateBar(int sound, int id) {

		// Finds the bar by its view id and runs a 20 ms scale from 0.945 to 1.055 of its size
		// around its centre. Fill-after is left at its default, so the bar returns to normal size
		// afterwards; a missing view is ignored.
		ImageView view = (ImageView) findViewById(id);
		if (view != null) {
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f-barResizeScale/2, barResizeScale/2+1.0f,
					1.0f-barResizeScale/2, barResizeScale/2+1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(20);
			view.startAnimation(scaleAnimation);
			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Pressing the menu key opens SettingsActivity. Returning false stops the options menu
		// itself from being shown.
		Intent openStartingPoint = new Intent(this, SettingsActivity.class);
		startActivity(openStartingPoint);
		return false;
	}

	@Override
	public void onBackPressed() {
		// Baby mode counts as true when the preference is missing, so by default back and the exit
		// button only show a toast. Only an explicit false lets the activity close.
		if (appPrefs.getBoolean("defaultBabyMode", true))
			Toast.makeText(getApplicationContext(), R.string.baby_mode_info,
					Toast.LENGTH_SHORT).show();
		else
			super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Converts dp to pixels with densityDpi / 160. For example, 10 dp at 480 dpi gives round(3 ×
	 * 10) = 30 px.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = Math.round(displayMetrics.densityDpi / 160f * dp);
		return px;
	}

	// deklaracje
	
	// stelaze
	private ImageView stelaz_gora, stelaz_dol;

	// blaszki
	private ImageView do1, re, mi, fa, so, la, si, do2;

	// nuty
	private ImageView dzwiek0, dzwiek1, dzwiek2, dzwiek3, dzwiek4, dzwiek5,
			dzwiek6;

	// skrzydelka
	private ImageView skrzydelko;

	// Paramsy dla blaszek
	private RelativeLayout.LayoutParams do1Params, reParams, miParams,
			faParams, soParams, laParams, siParams, do2Params;

	// nutka
	private ImageView nutkaImageView1 = null;
	private int currentNutkaId = R.drawable.nuta_do;
}
