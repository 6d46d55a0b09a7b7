/*
 * Runs a note-finding exercise on an eight-bar xylophone. A target-note picture is shown, and the
 * player must tap the matching bar. onCreate loads sounds and may show a full-screen ad. Each
 * onResume inflates a fresh layout and calls initXylophone, which sizes every view from the screen
 * metrics, wires the bar touch handlers and picks the first target. The static randomNote holds
 * the current target: a correct tap plays that bar's sound and picks a new target through
 * setDzwiekINutka, and a wrong tap plays one of sounds 12 to 15. appPrefs supplies the si/ti and
 * baby-mode choices.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;

import java.util.Random;

/**
 * Full-screen activity; its views are rebuilt on each resume, so no view reference outlives the
 * layout inflated in onResume.
 */
public class DuckPiano_ExcerciseMode extends Activity {

	private ImageView do1, re, mi,fa,so,la,si,do2;
	private RelativeLayout.LayoutParams do1Params,reParams,miParams,faParams,soParams,laParams,siParams,do2Params;
	/**
	 * Bar views ordered left to right, so an array index equals the sound index passed to
	 * Statics.playSound.
	 */
	private ImageView[] blaszki, dzwieki;
	private ImageView dzwiek0, dzwiek1, dzwiek2, dzwiek3, dzwiek4,
			dzwiek5, dzwiek6;
	private ImageView skrzydelko, stelaz_gora, stelaz_dol;
	private ImageView pickInstrument,settings,exit;
	private ImageView currentNoteImageView;
	private RelativeLayout blaszkiLayout;
	private RelativeLayout kaczusiaLayout;
	private ImageView currentSound;
	/**
	 * Index of the bar the player must hit next; the touch handlers compare against it and replace
	 * it after a correct tap. Being static, it is shared by every instance of this activity.
	 */
	public static int randomNote;
	AnimationSet animacjaSkrzydelka;
	
	private LinearLayout dzwiekiLayout;

	private ViewGroup m_Layout;
	private ImageView currentSoundImageView;
	private ImageView nutkaImageView1 = null;
	/**
	 * Drawable id last shown by animacjaNutki, starting at the first note.
	 */
	private int currentNutkaId=R.drawable.nuta_do;
	

	
	/**
	 * Created in onCreate only when ads are not blocked; onResume uses it under the same
	 * condition.
	 */
	private LoaderTask loaderTask;

	/**
	 * Total scale swing of a tapped bar: 0.1 gives a bar pulse from 0.95 to 1.05 of its size.
	 */
	static float barResizeScale = 0.1f;
	
	/**
	 * Pixel size of the bar area, computed in initXylophone and used for every bar's margin and
	 * bitmap size.
	 */
	private int xylophoneWidth;
	private int xylophoneHeight;
	int screenWidth;
	int screenHeight;
	private SharedPreferences appPrefs;
	private SharedPreferences.Editor appPrefsEditor;
	
	/**
	 * Decode options shared by most bitmap loads; initXylophone sets them before setDzwiekINutka
	 * first reads them.
	 */
	BitmapFactory.Options bitmapOptions ;
	
	/**
	 * Scratch bitmap reused for each decode-and-scale step; it holds only the last image produced.
	 */
	Bitmap bitmap;
	ImageView imageView;

	/**
	 * Compute optimal sample size for bitmaps
	 */
	protected static int calculateSampleSize(int screenWidth) {

		// Compares the screen width with a 1920-pixel reference to pick the decode downsampling
		// factor.
		float widthDividedByDefault = screenWidth / 1920f;
		int sampleSize;

		// Worked examples: 1920 px gives 1.0, so 1; 1080 px gives 0.5625, so 2; 720 px gives
		// 0.375, so 4. Exactly 0.7 (1344 px) is not above 0.7, so it takes 2.
		if (widthDividedByDefault > 0.7f)
			sampleSize = 1;
		else if (widthDividedByDefault > 0.4f)
			sampleSize = 2;
		else
			sampleSize = 4;

		return sampleSize;
	}


	protected void onStart() {
		super.onStart();
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Activity-private preferences; onResume replaces this with the shared "settings" file
		// before any preference is read.
		appPrefs = getPreferences(Activity.MODE_PRIVATE);
		
		// The application context is stored before loading sounds; the wrong-tap handlers later
		// pass this same context to playSound.
		Statics.contextApp = getApplicationContext();
		Statics.loadPresentSound();
		
		//Show full-screen ad
		if (!PurchaseActivity.adsBlocked){
			// The loader task is kept for onResume, which attaches the banner through it.
			loaderTask = LoaderTask.getInstance(this);
			loaderTask.showFullScreenAd(AdName.FULL);
			}
			
		}



	@Override
	protected void onResume () {
		
		// A new view tree is inflated on every resume, so initXylophone must run again to size the
		// views and attach listeners.
		m_Layout = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_duckpiano_excercise, null);
		setContentView(m_Layout);
		
		// From here on, baby-mode and si/ti lookups read the "settings" preferences.
		appPrefs = getSharedPreferences("settings", Activity.MODE_PRIVATE);

		if (!PurchaseActivity.adsBlocked){
		// The banner goes into adsLayout; with ads blocked, that layout is removed from the layout
		// pass instead.
		loaderTask.onBannerAdResume((RelativeLayout) findViewById(R.id.adsLayout),AdName.BANNER);
		} else {
			findViewById(R.id.adsLayout).setVisibility(View.GONE);
		};

		initXylophone();

		// super.onResume runs last, after the whole layout has been built.
		super.onResume();
	}
	
	private void initXylophone () {


		
        // Screen size drives every dimension below; the smart banner height is taken off when ads
        // show, so the playable area fits above it.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
		if (!PurchaseActivity.adsBlocked){
	        screenHeight =  metrics.heightPixels -  AdSize.SMART_BANNER.getHeightInPixels(this);
		} else {
			screenHeight =  metrics.heightPixels;
		}
        
        bitmapOptions = new BitmapFactory.Options();
        // Downsampling depends only on width; RGB_565 halves memory per pixel compared with
        // ARGB_8888, at the cost of alpha.
        bitmapOptions.inSampleSize=calculateSampleSize(screenWidth);
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        
		// Left column width scales 80 px of a 1024-px-wide design plus 2 px; for example, 1920 px
		// wide gives 150 + 2 = 152.
		int dzwiekiWidth = (int) (80*screenWidth/1024f)+2;
		

		dzwiekiLayout = (LinearLayout) findViewById(R.id.dzwiekiLayout);
		RelativeLayout.LayoutParams dzwiekiParams = new RelativeLayout.LayoutParams(
				dzwiekiWidth, screenHeight);
		dzwiekiParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dzwiekiParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		dzwiekiLayout.setLayoutParams(dzwiekiParams);

		kaczusiaLayout = (RelativeLayout) findViewById(R.id.kaczusiaLayout);
		// Bar area and duck area share 0.921875 of the width; heights start at about 58% and 43%
		// of the screen.
		xylophoneWidth = (int) (screenWidth * 0.921875f) ;
		xylophoneHeight = (int) ((screenHeight * 0.5833333f)) ;

		int kaczusiaWidth = (int) (screenWidth * 0.921875f) ;
		int kaczusiaHeight = (int) ((screenHeight * 0.42592594f)) ;

		// Keeps the bar area no taller than a third of its width and gives the rest to the duck
		// area. Example at 1920x1080 without ads: width 1770 and height 629; 1887 > 1770, so
		// height becomes 590 and the duck area 490.
		if (xylophoneHeight * 3f > xylophoneWidth) {
			xylophoneHeight = (int) (xylophoneWidth / 3f);
			kaczusiaHeight = screenHeight - xylophoneHeight;
		}

		kaczusiaLayout = (RelativeLayout) findViewById(R.id.kaczusiaLayout);
		RelativeLayout.LayoutParams kaczusiaLayoutParams = new RelativeLayout.LayoutParams(
				kaczusiaWidth, kaczusiaHeight);
		kaczusiaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		kaczusiaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		kaczusiaLayout.setLayoutParams(kaczusiaLayoutParams);

		imageView = (ImageView) findViewById(R.id.kaczusia);
		// The layout params come from the inflated XML and get extra rules here, so they are not
		// recreated.
		RelativeLayout.LayoutParams d0Params = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		
		d0Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		d0Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.kaczusia,bitmapOptions);

		// The duck bitmap is scaled square to the duck-area height.
		bitmap = Bitmap.createScaledBitmap(bitmap, kaczusiaHeight  ,kaczusiaHeight , true);
		imageView.setImageBitmap(bitmap);

		imageView.setLayoutParams(d0Params);

		skrzydelko = (ImageView) findViewById(R.id.skrzydelko);
		RelativeLayout.LayoutParams skrzydelkoParams = (RelativeLayout.LayoutParams) skrzydelko
				.getLayoutParams();
		
		skrzydelkoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		skrzydelkoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Wing margins are fractions of the duck-area height, so the wing stays on the body at any
		// screen size.
		skrzydelkoParams.rightMargin = (int) (0.19f*kaczusiaHeight);
		skrzydelkoParams.bottomMargin = (int)(0.26f*kaczusiaHeight);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.skrzydlo_1);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (kaczusiaHeight * 0.43f) ,(int) (kaczusiaHeight * 0.32f) , true);
		skrzydelko.setImageBitmap(bitmap);
		skrzydelko.setLayoutParams(skrzydelkoParams);
		

		// Shared interpolator set: the rotation makes the flaps, and the zero-distance translation
		// adds a still stretch after them.
		animacjaSkrzydelka = new AnimationSet(true);

		// Rotate
		RotateAnimation rotate = new RotateAnimation(0, 10,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// Seven reversing repeats of a 100 ms swing give eight passes, about 800 ms of flapping
		// per cycle around the wing's left-center pivot.
		rotate.setRepeatCount(7);
		rotate.setRepeatMode(Animation.REVERSE);
		rotate.setDuration(100);

		// Pause between wing flaps
		TranslateAnimation translateAnim = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		translateAnim.setStartOffset(600);
		translateAnim.setDuration(1000);

		// The listener is attached after the first start, but it is set before that run ends, so
		// the first end still restarts the set.
		animacjaSkrzydelka.addAnimation(rotate);
		animacjaSkrzydelka.addAnimation(translateAnim);

		skrzydelko.startAnimation(animacjaSkrzydelka);

		animacjaSkrzydelka.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Restarting from onAnimationEnd turns the set into an endless flap-and-pause
				// loop.
				skrzydelko.startAnimation(animacjaSkrzydelka);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		

		//Exit button
		exit = (ImageView) findViewById(R.id.buttonExit);
		RelativeLayout.LayoutParams exitParams = (RelativeLayout.LayoutParams) exit
				.getLayoutParams();
		
		exitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Button margins and sizes are fractions of the duck area, so the buttons scale with it.
		exitParams.rightMargin = (int) (0.02f*kaczusiaWidth);
		exitParams.topMargin = (int) (0.12f*kaczusiaHeight);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_exit_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (kaczusiaWidth * 0.08f) ,(int) (kaczusiaWidth * 0.04f) , true);
		exit.setImageBitmap(bitmap);
		exit.setLayoutParams(exitParams);

		  exit.setOnClickListener(new View.OnClickListener() {

		        @Override
		        public void onClick(View v) {
		        	
		        	// Goes through onBackPressed, so in baby mode the exit button only shows the
		        	// toast.
		        	onBackPressed();
		        }
		    });

		//Settings button
		settings = (ImageView) findViewById(R.id.buttonSettings);
		RelativeLayout.LayoutParams settingsParams = (RelativeLayout.LayoutParams) settings
				.getLayoutParams();
		
		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingsParams.rightMargin = (int) (0.35f*kaczusiaWidth);
		settingsParams.topMargin = (int) (0.1f*kaczusiaHeight);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_settings_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (kaczusiaWidth * 0.07f) ,(int) (kaczusiaWidth * 0.065f) , true);
		settings.setImageBitmap(bitmap);
		settings.setLayoutParams(settingsParams);

		  settings.setOnClickListener(new View.OnClickListener() {

		        @Override
		        public void onClick(View v) {
		        	
		        	// Settings opens over this activity; when it returns, onResume rebuilds the
		        	// layout and picks up changed preferences.
		        	Intent myIntent = new Intent(DuckPiano_ExcerciseMode.this, SettingsActivity.class);
		    		   	    			
		    			startActivity(myIntent);
		        
		        }
		    });
		  
		  //pickInstrument button
			pickInstrument = (ImageView) findViewById(R.id.buttonInstrument);
			RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) pickInstrument
					.getLayoutParams();
			
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			buttonParams.rightMargin = (int) (0.45f*kaczusiaWidth);
			buttonParams.topMargin = (int) (0.1f*kaczusiaHeight);
			// The instrument icon comes from Statics, so it matches the currently chosen
			// instrument.
			bitmap = Statics.setInstrumentBitmap(bitmapOptions,getApplicationContext());
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (kaczusiaWidth * 0.07f) ,(int) (kaczusiaWidth * 0.07f) , true);
			pickInstrument.setImageBitmap(bitmap);
			pickInstrument.setLayoutParams(buttonParams);

			pickInstrument.setOnClickListener(new View.OnClickListener() {

			        @Override
			        public void onClick(View v) {
			        	
			        	Intent myIntent = new Intent(DuckPiano_ExcerciseMode.this, PickAnInstrumentActivity.class);
			    			startActivity(myIntent);
			        
			        }
			    });
		
		//CurrentNoteImageView
		currentNoteImageView = (ImageView)findViewById(R.id.currentNoteImageView);
		RelativeLayout.LayoutParams currentNoteImageViewParams = (RelativeLayout.LayoutParams)currentNoteImageView.getLayoutParams();
		// Target-note picture sits one sixth of the width in from the left, about 2.8% of the
		// height down.
		currentNoteImageViewParams.leftMargin = (int)(screenWidth * 0.16666666666666666666666666666667f );
		currentNoteImageViewParams.topMargin = (int)(screenHeight * 0.027777778f);

		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1_duck,bitmapOptions);
		// Target picture size is 240/1920 of the width by 240/1080 of the height, for example
		// 240x240 at 1920x1080; setDzwiekINutka reuses the same formula.
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
		currentNoteImageView.setImageBitmap(bitmap);
		currentNoteImageView.setLayoutParams(currentNoteImageViewParams);
		
		
		/*
		 *  Xylophone elements 
		*/
		
		blaszkiLayout = (RelativeLayout) findViewById(R.id.blaszkiLayout);
		RelativeLayout.LayoutParams blaszkiLayoutParams = new RelativeLayout.LayoutParams(
				xylophoneWidth, xylophoneHeight);
		blaszkiLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blaszkiLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		blaszkiLayout.setLayoutParams(blaszkiLayoutParams);

		// top frame bar
		stelaz_gora = (ImageView) findViewById(R.id.stelaz_gora);
		RelativeLayout.LayoutParams stelaz_gora_Params = (RelativeLayout.LayoutParams) stelaz_gora
				.getLayoutParams();

		stelaz_gora_Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		stelaz_gora_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.listwa_gorna,bitmapOptions);

		// Frame bars span the bar-area width; the top bar is 1/23 and the bottom bar 1/15 of its
		// height.
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth, (int) (xylophoneHeight * 1 / 23f), true);
		stelaz_gora.setImageBitmap(bitmap);
		stelaz_gora.setLayoutParams(stelaz_gora_Params);

		// bottom frame bar
		stelaz_dol = (ImageView) findViewById(R.id.stelaz_dol);
		RelativeLayout.LayoutParams stelaz_dol_Params = (RelativeLayout.LayoutParams) stelaz_dol
				.getLayoutParams();

		stelaz_dol_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		stelaz_dol_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.listwa_dolna,bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth, (int) (xylophoneHeight * 1 / 15f), true);
		stelaz_dol.setImageBitmap(bitmap);
		stelaz_dol.setLayoutParams(stelaz_dol_Params);

		// do1
		do1 = (ImageView) findViewById(R.id.do1);
		RelativeLayout.LayoutParams do1Params = (RelativeLayout.LayoutParams) do1
				.getLayoutParams();
		
		// Each bar's left margin is a fixed fraction of the bar-area width; together they place
		// the eight bars from left to right.
		do1Params.leftMargin = (int) (xylophoneWidth * 0.0056497175f);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1_off_duck,bitmapOptions);

		// Every bar is full bar-area height, with its width set by a per-bar divisor; at height
		// 590 this bar is about 320 px wide.
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 1.84f) ,  xylophoneHeight , true);
		
		do1.setImageBitmap(bitmap);
		do1.setLayoutParams(do1Params);
		this.do1Params = do1Params;

		// Reacts only to ACTION_DOWN. Returning false leaves the event to the view's own handling.
		do1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):

					// Correct tap: pulse the bar, play its sound, set the note image, then pick a
					// new target in 0 to 6 and show its picture.
					if (randomNote==0) {
						animateBar(0, do1.getId());
						Statics.playSound(getApplicationContext(), 0);
						animacjaNutki(0);
						
						randomNote = (new Random()).nextInt(7);
						
						setDzwiekINutka(randomNote);							
							
						} else {
							// Wrong tap: one of sound indices 12 to 15 (nextInt(4) + 12) is
							// played, the bar still pulses, and the target stays the same.
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(0,do1.getId());
							
						}	
					
					
					break;
					
				default:
					break;

				}

				return false;
			}

		});

		// re
		re = (ImageView) findViewById(R.id.re);
		RelativeLayout.LayoutParams reParams = (RelativeLayout.LayoutParams) re
				.getLayoutParams();
		
		reParams.leftMargin = (int) (xylophoneWidth * 0.1361582f);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_off_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 2.09f) ,  xylophoneHeight , true);
		
		re.setImageBitmap(bitmap);
		re.setLayoutParams(reParams);
		this.reParams = reParams;

		re.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				
				
				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):
					
					if (randomNote==1) {
						animateBar(1, re.getId());
						Statics.playSound(getApplicationContext(), 1);
						randomNote = (new Random()).nextInt(7);
						setDzwiekINutka(randomNote);
						
						} else {
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(0,re.getId());
							
						}
					
					break;

				default:
					break;

				}

				return false;
			}

		});

		// mi
		mi = (ImageView) findViewById(R.id.mi);
		RelativeLayout.LayoutParams miParams = (RelativeLayout.LayoutParams) mi
				.getLayoutParams();
		
		miParams.leftMargin = (int) (xylophoneWidth * 0.26045197f);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_off_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 2.16f) ,  xylophoneHeight , true);
		
		mi.setImageBitmap(bitmap);
		mi.setLayoutParams(miParams);
		this.miParams = miParams;

		mi.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):
					
					if (randomNote==2) {
						animateBar(2, mi.getId());
						Statics.playSound(getApplicationContext(), 2);
						animacjaNutki(2);
						randomNote = (new Random()).nextInt(7);
						setDzwiekINutka(randomNote);
						
						} else {
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(2,mi.getId());
							
						}	
					
					break;
				default:
					break;

				}

				return false;
			}

		});

		// fa
		fa = (ImageView) findViewById(R.id.fa);
		RelativeLayout.LayoutParams faParams = (RelativeLayout.LayoutParams) fa
				.getLayoutParams();
		
		faParams.leftMargin = (int) (xylophoneWidth * 0.38305086f);
		
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_off_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 2.34f) ,  xylophoneHeight , true);
		
		fa.setImageBitmap(bitmap);
		fa.setLayoutParams(faParams);
		this.faParams = faParams;

		fa.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):
					
					if (randomNote==3) {
						animateBar(3, fa.getId());
						Statics.playSound(getApplicationContext(), 3);
						animacjaNutki(3);
						randomNote = (new Random()).nextInt(7);
						setDzwiekINutka(randomNote);
						
						} else {
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(3,fa.getId());
							
						}	
					
					break;
				default:
					break;

				}

				return false;
			}

		});

		// so
		so = (ImageView) findViewById(R.id.so);
		RelativeLayout.LayoutParams soParams = (RelativeLayout.LayoutParams) so
				.getLayoutParams();
		
		soParams.leftMargin = (int) (xylophoneWidth * 0.5079096f);
		
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol_off_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 2.42f) ,  xylophoneHeight , true);
		
		so.setImageBitmap(bitmap);
		so.setLayoutParams(soParams);
		this.soParams = soParams;

		so.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):
					
					if (randomNote==4) {
						animateBar(4, so.getId());
						Statics.playSound(getApplicationContext(), 4);
						animacjaNutki(4);
						randomNote = (new Random()).nextInt(7);
						setDzwiekINutka(randomNote);
						
						} else {
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(4,so.getId());
							
						}	
					
					break;
				default:
					break;

				}

				return false;
			}

		});

		// la
		la = (ImageView) findViewById(R.id.la);
		RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) la
				.getLayoutParams();
		
		laParams.leftMargin = (int) (xylophoneWidth * 0.6101695f);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la_off_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 2.13f) ,  xylophoneHeight , true);
		
		la.setImageBitmap(bitmap);
		la.setLayoutParams(laParams);
		this.laParams = laParams;

		la.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):
					
					if (randomNote==5) {
						animateBar(5, la.getId());
						Statics.playSound(getApplicationContext(), 5);
						animacjaNutki(5);
						randomNote = (new Random()).nextInt(7);
						setDzwiekINutka(randomNote);
						
						} else {
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(5,la.getId());
							
						}	
					
					break;
				default:
					break;

				}

				return false;
			}

		});

		// si
		si = (ImageView) findViewById(R.id.si);
		RelativeLayout.LayoutParams siParams = (RelativeLayout.LayoutParams) si
				.getLayoutParams();
		
		siParams.leftMargin = (int) (xylophoneWidth * 0.72316384f);
		
		// The preference defaults to true, so si is drawn unless the user has turned it off.
		if (appPrefs.getBoolean("useSiNotTi",true)) {
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si_off_duck,bitmapOptions);
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ti_off_duck,bitmapOptions);
			}
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 1.89f) ,  xylophoneHeight , true);
		
		si.setImageBitmap(bitmap);
		si.setLayoutParams(siParams);
		this.siParams = siParams;

		si.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):
					
					if (randomNote==6) {
						animateBar(6, si.getId());
						Statics.playSound(getApplicationContext(), 6);
						animacjaNutki(6);

						randomNote = (new Random()).nextInt(7);
						setDzwiekINutka(randomNote);
						
						} else {
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(6,si.getId());
							
						}	
					
					break;
				default:
					break;

				}

				return false;
			}

		});

		// do2
		do2 = (ImageView) findViewById(R.id.do2);
		RelativeLayout.LayoutParams do2Params = (RelativeLayout.LayoutParams) do2
				.getLayoutParams();
		
		do2Params.leftMargin = (int) (xylophoneWidth * 0.8305085f);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do2_off_duck,bitmapOptions);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (xylophoneHeight / 1.94f) ,  xylophoneHeight , true);
		
		do2.setImageBitmap(bitmap);
		do2.setLayoutParams(do2Params);
		this.do2Params = do2Params;

		do2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case (MotionEvent.ACTION_DOWN):
					
					if (randomNote==7) {
						animateBar(7, do2.getId());
						Statics.playSound(getApplicationContext(), 7);
						animacjaNutki(7);
						randomNote = (new Random()).nextInt(7);
						setDzwiekINutka(randomNote);
						
						} else {
							Random losuj = new Random();
							int randomDzwiek = losuj.nextInt(4)+12;
							Statics.playSound(Statics.contextApp, randomDzwiek);
							animateBar(7,do2.getId());
							
						}	
					
					break;
				default:
					break;
				}

				return false;
			}

		});

		 kaczusiaLayout = (RelativeLayout)findViewById(R.id.kaczusiaLayout);

	
				
				// Filled after all eight bars exist; onTouchPlay indexes it by bar number.
				blaszki = new ImageView[8];
				


				blaszki[0] = do1;
				blaszki[1] = re;
				blaszki[2] = mi;
				blaszki[3] = fa;
				blaszki[4] = so;
				blaszki[5] = la;
				blaszki[6] = si;
				blaszki[7] = do2;

				// The first target is drawn from 0 to 6 and shown at once, so each resume starts
				// with a fresh target.
				Random losuj = new Random();
				randomNote = losuj.nextInt(7);
				setDzwiekINutka(randomNote);
				
				
	}
	
	
	/**
	 * Decodes the target picture for index 0 to 7 and scales it to the same size as the initial
	 * one. Any other index leaves the picture unchanged. It needs bitmapOptions, screen size and
	 * currentNoteImageView from initXylophone.
	 */
	private void setDzwiekINutka(int randomNote2) {

		switch (randomNote2){
		
		case 0:
			
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 1:

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 5:
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 6:
			
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
			currentNoteImageView.setImageBitmap(bitmap);
			
			break;

		case 7:
			
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do2_duck,bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f) ,(int) (screenHeight * 240f / 1080f) , true);
			currentNoteImageView.setImageBitmap(bitmap);
			
			break;
		
		}
		
	}
	
	/**
	 * Reuses one lazily created ImageView, placing it at fixed screen fractions with its side one
	 * seventh of the screen height. It sets the note drawable for the tapped index and records it
	 * in currentNutkaId.
	 */
	private void animacjaNutki(int randomNote2) {
		
		if (nutkaImageView1 == null)
			nutkaImageView1 = new ImageView(this);
		
		// For example, at a screen height of 1050 this gives a 150x150 view at about 68% across
		// and 56% down.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(screenHeight*0.14285715f),(int)(screenHeight*0.14285715f));
		layoutParams.leftMargin = (int)(screenWidth * 0.6770833f);
		layoutParams.topMargin = (int)(screenHeight * 0.5555556f);
		
		
		nutkaImageView1.setLayoutParams(layoutParams);
		
		if (nutkaImageView1 != null) {
			switch (randomNote2){
			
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
				
				// Index 6 follows the same si/ti preference as the bar image, defaulting to si.
				if (appPrefs.getBoolean("useSiNotTi",true)  ){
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
		
	}
		
	    /**
	     * Briefly pulses the view with the given id around its center; a missing view is skipped.
	     */
	    private void animateBar(int sound, int id) {
	        
	        ImageView imageFrame = (ImageView) findViewById(id);
	        if (imageFrame != null) {
	        	// barResizeScale 0.1 gives 0.95 to 1.05 on both axes over 20 ms, after which the
	        	// view returns to its normal size.
	        	ScaleAnimation anim = new ScaleAnimation(1f-barResizeScale/2, 1f+barResizeScale/2, 1f-barResizeScale/2, 1f+barResizeScale/2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,  ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
	        	anim.setDuration(20);
	        	imageFrame.startAnimation(anim);	
	        }   
	    	    
	    }
	   
	// bottom menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		
		// The menu key opens settings instead of showing a menu; returning false means no options
		// menu is displayed.
		Intent openStartingPoint = new Intent	(DuckPiano_ExcerciseMode.this, SettingsActivity.class);
		startActivity(openStartingPoint);
		 
		return false;
	}

	
	@Override
	public void onBackPressed(){
		
		// Baby mode defaults to true, so back is blocked and a hint toast shown unless the
		// preference is false.
		if (appPrefs.getBoolean("defaultBabyMode", true)){
			
		//Show toast
			 Toast.makeText(getApplicationContext(), R.string.baby_mode_info, Toast.LENGTH_SHORT).show();
		} else {
	 // Only with baby mode off does back finish the activity normally.
	 super.onBackPressed();
		}
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop () {
		super.onStop();
	}


	
	
	/**
	 * Converts dp to pixels with the 160-dpi baseline: 480 dpi and 10 dp give 30 px.
	 */
	public int dpToPx (int dp){
		
		
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int density = metrics.densityDpi;
		int px = Math.round(density/160f*dp);
		
		return px;
		
	}

	
	 /**
	  * Plays bar numerBlaszki directly: it shows that note's picture, pulses the bar, plays its
	  * sound and records the bar in currentSound. The index must be 0 to 7, and blaszki must
	  * already be filled by initXylophone.
	  */
	 private void onTouchPlay (int numerBlaszki) {
			
			setDzwiekINutka(numerBlaszki);
			animateBar(numerBlaszki, blaszki[numerBlaszki].getId());
			Statics.playSound(getApplicationContext(), numerBlaszki);
			currentSound = blaszki[numerBlaszki];  
			
			
		}


	
}
