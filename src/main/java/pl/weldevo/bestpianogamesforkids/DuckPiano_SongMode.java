/*
 * Runs a song-learning mode on an eight-bar xylophone. A song asset is parsed into an ordered list
 * of bar indices with times, and the player either taps the bar the strip asks for next or presses
 * play to have the song performed by simulated taps. onCreate parses the song and loads sounds,
 * and onResume lays out the views and fills the seven-slot strip of upcoming notes. Every tap,
 * real or simulated, goes through onTouchPlay, which plays the bar's sound, advances the strip
 * and, at the end, shows a caption and starts over. The play button hands off to MenuPlay, whose
 * startPlaying runnable reposts itself on playHandler with the gap between note times, while
 * m_nCurrentPlayPos, m_nCurrentState, isPaused and songInitiated are the state all of these share.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DuckPiano_SongMode extends Activity{

	/**
	 * m_nCurrentState holds one of these, and the shown code only ever sets STATE_IDLE or
	 * STATE_PLAY: play while startPlaying drives the song, idle while the player taps along by
	 * hand.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_RECORD = 1;
	public static final int STATE_PLAY = 2;
	
	private SharedPreferences appPrefs;
	private SharedPreferences.Editor appPrefsEditor;

	public int bottomNoteId;
	/**
	 * False means the strip still has to be filled: onResume then calls initSong, and
	 * setDzwiekINutka shifts the strip as it adds each note. onResume sets it true; the song end
	 * and the refresh button set it false to restart from note 0.
	 */
	public boolean songInitiated=false;
	/**
	 * Gate for startPlaying: while true, a queued step neither plays nor reposts. onResume and
	 * onPause set it, and the play button flips it.
	 */
	public boolean isPaused;
	String songName;

	int screenWidth;
	/**
	 * Height left for the game; initXylophone takes the smart banner's height off it when ads are
	 * shown.
	 */
	int screenHeight;

	private LinearLayout dzwiekiLayout;
	private RelativeLayout kaczusiaLayout;
	private RelativeLayout blaszkiLayout;

	private ImageView pickInstrument;
	private ImageView settings;
	private ImageView refresh;

	private ImageView record;
	private ImageView play;	

	/**
	 * Shared decode options: inSampleSize comes from calculateSampleSize, and RGB_565 uses two
	 * bytes per pixel instead of the default four.
	 */
	BitmapFactory.Options bitmapOptions;
	Bitmap bitmap;
	ImageView imageView;
	/**
	 * The eight bar views, indexed by the same 0 to 7 number that SongItem.imageID holds and that
	 * is passed to Statics.playSound.
	 */
	private ImageView[] blaszki;
	/**
	 * The strip of upcoming notes: slot 6 shows the next note to hit and slot 0 the note six
	 * places after it.
	 */
	private ImageView[] dzwieki;
	private RelativeLayout.LayoutParams do1Params;
	private RelativeLayout.LayoutParams reParams;
	private RelativeLayout.LayoutParams miParams;
	private RelativeLayout.LayoutParams faParams;
	private RelativeLayout.LayoutParams soParams;
	private RelativeLayout.LayoutParams laParams;
	private RelativeLayout.LayoutParams siParams;
	private RelativeLayout.LayoutParams do2Params;
	private int xylophoneWidth;
	private int xylophoneHeight;

	private ImageView do1;
	private ImageView re;
	private ImageView mi;
	private ImageView fa;
	private ImageView so;
	private ImageView la;
	private ImageView si;
	private ImageView do2;
	private ImageView stelaz_gora;
	private ImageView stelaz_dol;
	private ImageView dzwiek0;
	private ImageView dzwiek1;
	private ImageView dzwiek2;
	private ImageView dzwiek3;
	private ImageView dzwiek4;
	private ImageView dzwiek5;
	private ImageView dzwiek6;
	private ImageView skrzydelko;
	private ImageView exit;
	private ImageView currentNoteImageView;
	private ImageView currentSoundImageView;
	private ImageView currentSound;
	private ImageView napis;

	Animation animacjaNutki;
	Animation animacjaNapisu;
	AnimationSet animacjaSkrzydelka;

	// Private Members
	private boolean m_bNeedExit;
	private int m_nCurrentState;
	/**
	 * The song in play order; each item's imageID picks a bar (0 to 7), and its time, used as
	 * milliseconds, sets the gap to the next note in play mode.
	 */
	private Vector <SongItem> vectSong;
	/**
	 * In manual mode, the index of the next note the player must hit; in play mode, one past the
	 * note startPlaying last played. initSong resets it to 0.
	 */
	private int m_nCurrentPlayPos;
	/**
	 * Time of the note startPlaying just played, subtracted from the next note's time to get the
	 * delay.
	 */
	private long m_lCurrentPlayTime;
	/**
	 * startPlaying's chain runs on this one handler, so MenuPlay can drop a step still pending.
	 */
	private Handler playHandler = new Handler();
	/**
	 * True only while startPlaying's own touch runs.
	 */
	private boolean m_bSimulatedTouch;
	private ViewGroup m_Layout;
	private int currentX;
	private int currentY;
	
	private Vector<SongItem> vectSongDouble;
	private ImageView nutkaImageView1 = null;
	private int currentNutkaId = R.drawable.nuta_do;
	
	private LoaderTask loaderTask;
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// sending new event to analitycs
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_duckpiano_song);
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Holds useSiNotTi, read when drawing the seventh bar and its note symbols, and
		// defaultBabyMode, read by onBackPressed.
		appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

		// create context
		Statics.contextApp = getApplicationContext();
		
		// animation of the caption
		animacjaNapisu = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

		// loading song
		songName = getIntent().getExtras().getString("song_name");
		
		// vectSong must be filled before onResume, because initSong reads its first seven items.
		parseSongXML(songName);
		
		// loading sounds
		Statics.loadPresentSound();
		
		// full screen ads
		if (!PurchaseActivity.adsBlocked)
		{
			// loaderTask is only assigned when ads are not blocked, and onResume uses it only
			// under the same check.
			loaderTask = LoaderTask.getInstance(this);
			loaderTask.showFullScreenAd(AdName.FULL);
		}
	}
	
	/**
	 * Collects the strip slots in order, so the shift helpers can move images by index.
	 */
	private void initDzwieki () {
		dzwieki = new ImageView[7];
		dzwiek0 = (ImageView)findViewById(R.id.dzwiek_0);
		dzwiek1 = (ImageView)findViewById(R.id.dzwiek_1);
		dzwiek2 = (ImageView)findViewById(R.id.dzwiek_2);
		dzwiek3 = (ImageView)findViewById(R.id.dzwiek_3);
		dzwiek4 = (ImageView)findViewById(R.id.dzwiek_4);
		dzwiek5 = (ImageView)findViewById(R.id.dzwiek_5);
		dzwiek6 = (ImageView)findViewById(R.id.dzwiek_6);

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
		// With ads blocked the banner area is removed, which matches the full-height screenHeight
		// that initXylophone then computes.
		if (!PurchaseActivity.adsBlocked){
			loaderTask.onBannerAdResume((RelativeLayout)findViewById(R.id.adsLayout), AdName.BANNER);
		}else{
			findViewById(R.id.adsLayout).setVisibility(View.GONE);
		}
		// Set before initXylophone so the play button is drawn in its off state, and so any
		// startPlaying step still queued does nothing.
		isPaused = true;
		appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// The layout, bitmaps and listeners are rebuilt on every resume, so a Si/Ti choice or
		// instrument picked in another screen shows up on return.
		initXylophone();
		initDzwieki();
		
		// A fresh start fills the strip from note 0. Otherwise only the two big images are redrawn
		// for the note at m_nCurrentPlayPos; since songInitiated is true, the strip stays as it
		// was.
		if (songInitiated == false) {
			initSong();
		}else {
			setDzwiekINutka(vectSong.elementAt(m_nCurrentPlayPos).imageID);
		}
	m_nCurrentState = STATE_IDLE;
	songInitiated = true;

		super.onResume();
	}


	/**
	 * fills the queue of upcoming notes with the beginning of the song
	 */
	private void initSong(){
		// Adds notes 6 down to 0. Each call shifts the strip one slot toward 0 and writes slot 6,
		// so after seven calls slot 6 holds note 0, slot 0 holds note 6, and the big images show
		// note 0. The song needs at least seven items, since elementAt throws for a missing index.
		for (int i=6; i>=0; i--)
			setDzwiekINutka(vectSong.elementAt(i).imageID);
		m_nCurrentPlayPos = 0;
	}

	/*
	 * inicjacja wlasciwa ksylofonu
	 */
	private void initXylophone(){
		// Display Metrics
		DisplayMetrics dm = getResources().getDisplayMetrics();
			
		screenWidth = dm.widthPixels;
		
		if (!PurchaseActivity.adsBlocked){
			// Subtracting the smart banner's pixel height makes the game fit above the ad.
			screenHeight = dm.heightPixels - AdSize.SMART_BANNER.getHeightInPixels(this);
		}else
			screenHeight = dm.heightPixels; 
		
		bitmapOptions = new BitmapFactory.Options();
		// Example: a 1280-pixel-wide screen gives a ratio of 0.67, so bitmaps decode at half size.
		bitmapOptions.inSampleSize = calculateSampleSize(screenWidth);
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// -------------------------

		int dzwiekiWidth = (int)(150f/1920 * screenWidth)+2;
		
		dzwiekiLayout = (LinearLayout)findViewById(R.id.dzwiekiLayout);
		// The strip column is dzwiekiWidth wide, 150 of 1920 reference pixels plus 2 (152 on a
		// 1920-wide screen), and it spans the full game height.
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(dzwiekiWidth, screenHeight);
		lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lay.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		dzwiekiLayout.setLayoutParams(lay);
		
		kaczusiaLayout = (RelativeLayout)findViewById(R.id.kaczusiaLayout);
		// Sizes are scaled from a 1920×1080 reference layout.
		xylophoneWidth = (int) (1770f/1920 * screenWidth);
		xylophoneHeight = (int) (630f/1080 * screenHeight);
		
		
		int kaczusiaWidth = (int) (1770f/1920 * screenWidth);
		int kaczusiaHeight = (int) (460f/1080 * screenHeight);
		// Example at 1920×1080 without ads: the xylophone starts at 1770×630. Since 630×3 = 1890
		// exceeds 1770, its height becomes 590, and the duck area takes the remaining 490 rows
		// instead of 460.
		if (xylophoneHeight*3 > xylophoneWidth){
			// the xylophone is at most a third as high as it is wide
			xylophoneHeight = xylophoneWidth/3;
			kaczusiaHeight= screenHeight-xylophoneHeight;
			
		}
		
		kaczusiaLayout = (RelativeLayout)findViewById(R.id.kaczusiaLayout);
		lay = new RelativeLayout.LayoutParams(kaczusiaWidth, kaczusiaHeight);
		lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		kaczusiaLayout.setLayoutParams(lay);

		imageView = (ImageView)findViewById(R.id.kaczusia);
		lay = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.kaczusia, bitmapOptions);
		// The duck is drawn square, kaczusiaHeight on each side, so its size follows the space
		// left above the xylophone.
		bitmap = Bitmap.createScaledBitmap(bitmap, kaczusiaHeight, kaczusiaHeight, true);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(lay);
		
		skrzydelko = (ImageView)findViewById(R.id.skrzydelko);
		lay = (RelativeLayout.LayoutParams)skrzydelko.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The wing's margins are fractions of the duck size, so the wing stays on the body at any
		// scale.
		lay.rightMargin = (int) (kaczusiaHeight * 0.19f);
		lay.bottomMargin = (int) (kaczusiaHeight * 0.26f);		
	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.skrzydlo_1);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(kaczusiaHeight*0.43f), (int)(kaczusiaHeight*0.32f), true);
		skrzydelko.setImageBitmap(bitmap);
		skrzydelko.setLayoutParams(lay);
	
		animacjaSkrzydelka = new AnimationSet(true);  
		// Rocks the wing up to 10 degrees about the middle of its left edge, going back and forth
		// in 100 ms swings.
		RotateAnimation r = new RotateAnimation(0.0f, 10.0f, 
		    Animation.RELATIVE_TO_SELF, 0.0f,
		    Animation.RELATIVE_TO_SELF,0.5f);  
		r.setRepeatCount(7);  
		r.setRepeatMode(Animation.REVERSE);
		r.setDuration(100);
		  
		
		// pause between wing flaps
		TranslateAnimation a=new TranslateAnimation(  
		    Animation.ABSOLUTE,    0f,
		    Animation.ABSOLUTE,    0f,  
		    Animation.ABSOLUTE,    0f,
		    Animation.ABSOLUTE,    0f);  
		// This translate moves nothing. Its 600 ms offset and 1000 ms duration only stretch the
		// set past the flapping, which gives the rest before the set ends.
		a.setStartOffset(600);
		a.setDuration(1000);
		  
		animacjaSkrzydelka.addAnimation(r);
		animacjaSkrzydelka.addAnimation(a);
		skrzydelko.startAnimation(animacjaSkrzydelka);
		animacjaSkrzydelka.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Restarting from onAnimationEnd loops the flap-and-rest cycle for as long as the
				// view is shown.
				skrzydelko.startAnimation(animacjaSkrzydelka);
			}
		});
		
		exit = (ImageView)findViewById(R.id.buttonExit);
		lay = (RelativeLayout.LayoutParams)exit.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.rightMargin = (int) (kaczusiaWidth * 0.02f);
		lay.topMargin = (int) (kaczusiaHeight *0.12f);	
	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_exit_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(kaczusiaWidth*0.08f), (int)(kaczusiaWidth*0.04f), true);
		exit.setImageBitmap(bitmap);
		exit.setLayoutParams(lay);
		exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes through onBackPressed, so baby mode can block leaving.
				onBackPressed();
			}
		});
		

		settings = (ImageView)findViewById(R.id.buttonSettings);
		lay = (RelativeLayout.LayoutParams)settings.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.rightMargin = (int) (kaczusiaWidth * 0.35f);
		lay.topMargin = (int) (kaczusiaHeight *0.10f);	
	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_settings_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(kaczusiaWidth*0.07f), (int)(kaczusiaWidth*0.065f), true);
		settings.setImageBitmap(bitmap);
		settings.setLayoutParams(lay);
		settings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(DuckPiano_SongMode.this, SettingsActivity.class);
				startActivity(myIntent);
			}
		});
		
		pickInstrument = (ImageView)findViewById(R.id.buttonInstrument);
		lay = (RelativeLayout.LayoutParams)pickInstrument.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.rightMargin = (int) (kaczusiaWidth * 0.45f);
		lay.topMargin = (int) (kaczusiaHeight *0.10f);	
	
		// Statics supplies the icon for the chosen instrument; it is read again on each resume.
		bitmap = Statics.setInstrumentBitmap(bitmapOptions, getApplicationContext());
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(kaczusiaWidth*0.07f), (int)(kaczusiaWidth*0.07f), true);
		pickInstrument.setImageBitmap(bitmap);
		pickInstrument.setLayoutParams(lay);
		pickInstrument.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(DuckPiano_SongMode.this, PickAnInstrumentActivity.class);
				startActivity(myIntent);
			}
		});
		
		// caption shown when the song is finished
		napis = (ImageView)findViewById(R.id.napisImageView);
		lay = (RelativeLayout.LayoutParams)napis.getLayoutParams();
		lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lay.topMargin = (int) (screenHeight * 0.19791667f);	
	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.napis, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, kaczusiaWidth*1500/1920, kaczusiaHeight*500/1080, true);
		napis.setImageBitmap(bitmap);
		napis.setLayoutParams(lay);
		// Stays hidden until animacjaNapisu shows it at the end of a song.
		napis.setVisibility(View.INVISIBLE);		
		
		// refresh
		refresh = (ImageView)findViewById(R.id.buttonRefresh);
		lay = (RelativeLayout.LayoutParams)refresh.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.rightMargin = (int) (kaczusiaWidth * 0.53f);
		lay.topMargin = (int) (kaczusiaHeight *0.10f);	
	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_refresh_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(kaczusiaWidth*0.06f), (int)(kaczusiaWidth*0.06f), true);
		refresh.setImageBitmap(bitmap);
		refresh.setLayoutParams(lay);
		refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restarts the song. With songInitiated false and isPaused true, onResume refills
				// the strip from note 0, resets the position and returns to idle, so a queued play
				// step stops.
				songInitiated = false;
				isPaused = true;
				onResume();
			}
		});
		
		

		play = (ImageView)findViewById(R.id.buttonPlay);
		lay = (RelativeLayout.LayoutParams)play.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.rightMargin = (int) (kaczusiaWidth * 0.6f);
		lay.topMargin = (int) (kaczusiaHeight *0.10f);	
	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_play_duck, bitmapOptions);
		// initXylophone runs only from onResume, which has just set isPaused to true, so the icon
		// is drawn as off here.
		if (!isPaused)
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_play_on_duck, bitmapOptions);
		else
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_play_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*120/1920, screenHeight*100/1080, true);
		play.setImageBitmap(bitmap);
		play.setLayoutParams(lay);
		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// isPaused flips together with the state change below: a first press starts play,
				// a second pauses it, and a third resumes from m_nCurrentPlayPos.
				if (!isPaused)
					isPaused = true;
				else
					isPaused = false;
				
				
				// Stopping only switches the state and the icon; the step queued on playHandler
				// then finds isPaused true and does not repost.
				if (m_nCurrentState == STATE_PLAY) {
					m_nCurrentState = STATE_IDLE;
					
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_play_duck, bitmapOptions);
					bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*120/1920, screenHeight*100/1080, true);
					play.setImageBitmap(bitmap);
				}
				else {
					// MenuPlay acts only in STATE_IDLE, and this branch is reached only in that
					// state.
					MenuPlay();
				}
			}
		});
		
		currentSoundImageView = (ImageView) findViewById(R.id.currentSoundImageView);
		lay = (RelativeLayout.LayoutParams)currentSoundImageView.getLayoutParams();
		lay.leftMargin = (int) (screenWidth * 0.036458332f);
		lay.topMargin = (int) (screenHeight * 0.027777778f);	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_do, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
		currentSoundImageView.setImageBitmap(bitmap);
		currentSoundImageView.setLayoutParams(lay);
		// Both big images stay hidden until setDzwiekINutka shows them.
		currentSoundImageView.setVisibility(View.INVISIBLE);
		
		
		
		currentNoteImageView = (ImageView) findViewById(R.id.currentNoteImageView);
		lay = (RelativeLayout.LayoutParams)currentNoteImageView.getLayoutParams();
		lay.leftMargin = (int) (screenWidth * 0.16666667f);
		lay.topMargin = (int) (screenHeight * 0.027777778f);	
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
		currentNoteImageView.setImageBitmap(bitmap);
		currentNoteImageView.setLayoutParams(lay);
		currentNoteImageView.setVisibility(View.INVISIBLE);
		
		blaszkiLayout = (RelativeLayout)findViewById(R.id.blaszkiLayout);
		// The xylophone area sits at the bottom right, sized by the capped xylophoneWidth and
		// xylophoneHeight computed above.
		lay = new RelativeLayout.LayoutParams(xylophoneWidth, xylophoneHeight);
		lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		blaszkiLayout.setLayoutParams(lay);
		

		// stelaz gora INITIATING
		stelaz_gora = (ImageView)findViewById(R.id.stelaz_gora);
		lay = (RelativeLayout.LayoutParams)stelaz_gora.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.listwa_gorna, bitmapOptions);
		// The top and bottom rails span the xylophone's width at a fixed fraction of its height.
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth, xylophoneHeight/23, true);
		stelaz_gora.setImageBitmap(bitmap);
		stelaz_gora.setLayoutParams(lay);

		// stelaz dol INITIATING
		stelaz_dol = (ImageView)findViewById(R.id.stelaz_dol);
		lay = (RelativeLayout.LayoutParams)stelaz_dol.getLayoutParams();
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.listwa_dolna, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth, xylophoneHeight/15, true);
		stelaz_dol.setImageBitmap(bitmap);
		stelaz_dol.setLayoutParams(lay);
		
		// " Przyciski " blaszki
		// Do 1 INITIATING
		do1 = (ImageView)findViewById(R.id.do1);
		lay = (RelativeLayout.LayoutParams)do1.getLayoutParams();
		// Each bar's left margin is a fixed fraction of the xylophone width, placing the eight
		// bars left to right from do1 to do2.
		lay.leftMargin = (int) (xylophoneWidth*0.0056497175f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1_off_duck, bitmapOptions);
		// Bars take the xylophone's full height, and each width is that height divided by the bar
		// image's own ratio, so the bars differ in width.
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/1.84f), xylophoneHeight, true);
		do1.setImageBitmap(bitmap);
		do1.setLayoutParams(lay);
		do1Params = lay;
		// Each bar's listener passes its index from 0 to 7, the same index the song items and
		// blaszki use.
		do1.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
		          {
		              case MotionEvent.ACTION_DOWN:
		            	  onTouchPlay(0);
		                  	            	  
		                  break;
		              case MotionEvent.ACTION_UP:
		            	  
		                  break;
		          }
				// Returning false leaves the event unconsumed; only ACTION_DOWN does any work.
				return false;
			}
		});
		
		
		// Re INITIATING
		re = (ImageView)findViewById(R.id.re);
		lay = (RelativeLayout.LayoutParams)re.getLayoutParams();
		lay.leftMargin = (int) (xylophoneWidth*0.1361582f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/2.09f), xylophoneHeight, true);
		re.setImageBitmap(bitmap);
		re.setLayoutParams(lay);
		reParams = lay;
		re.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction())
				          {
				              case MotionEvent.ACTION_DOWN:
				            	  onTouchPlay(1);
				            	  
				                  break;
				              case MotionEvent.ACTION_UP:
				            	  
				                  break;
				          }
						return false;
					}
				});
		

		// Mi INITIATING
		mi = (ImageView)findViewById(R.id.mi);
		lay = (RelativeLayout.LayoutParams)mi.getLayoutParams();
		lay.leftMargin = (int) (xylophoneWidth*0.26045197f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/2.16f), xylophoneHeight, true);
		mi.setImageBitmap(bitmap);
		mi.setLayoutParams(lay);
		miParams = lay;
		mi.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction())
				          {
				              case MotionEvent.ACTION_DOWN:
				            	  onTouchPlay(2);
				            	  
				                  break;
				              case MotionEvent.ACTION_UP:
				            	  
				                  break;
				          }
						return false;
					}
				});

		// Fa INITIATING
		fa = (ImageView)findViewById(R.id.fa);
		lay = (RelativeLayout.LayoutParams)fa.getLayoutParams();
		lay.leftMargin = (int) (xylophoneWidth*0.38305086f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/2.34f), xylophoneHeight, true);
		fa.setImageBitmap(bitmap);
		fa.setLayoutParams(lay);
		faParams = lay;
		fa.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction())
				          {
				              case MotionEvent.ACTION_DOWN:
				            	  onTouchPlay(3);				            	  
				                  break;
				              case MotionEvent.ACTION_UP:				            	  
				                  break;
				          }
						return false;
					}
				});

		// So INITIATING
		so = (ImageView)findViewById(R.id.so);
		lay = (RelativeLayout.LayoutParams)so.getLayoutParams();
		lay.leftMargin = (int) (xylophoneWidth*0.5079096f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/2.42f), xylophoneHeight, true);
		so.setImageBitmap(bitmap);
		so.setLayoutParams(lay);
		soParams = lay;
		so.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction())
				          {
				              case MotionEvent.ACTION_DOWN:
				            	  onTouchPlay(4);
				            	  
				                  break;
				              case MotionEvent.ACTION_UP:
				            	  
				                  break;
				          }
						return false;
					}
				});

		// La INITIATING
		la = (ImageView)findViewById(R.id.la);
		lay = (RelativeLayout.LayoutParams)la.getLayoutParams();
		lay.leftMargin = (int) (xylophoneWidth*0.6101695f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/2.13f), xylophoneHeight, true);
		la.setImageBitmap(bitmap);
		la.setLayoutParams(lay);
		laParams = lay;
		la.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction())
				          {
				              case MotionEvent.ACTION_DOWN:
				            	  onTouchPlay(5);
				            	  
				                  break;
				              case MotionEvent.ACTION_UP:
				            	  
				                  break;
				          }
						return false;
					}
				});
	
	

		// Si INITIATING
		si = (ImageView)findViewById(R.id.si);
		lay = (RelativeLayout.LayoutParams)si.getLayoutParams();
		lay.leftMargin = (int) (xylophoneWidth*0.72316384f);
		
		// useSiNotTi, true when unset, picks the Si or Ti picture for the seventh bar.
		if (appPrefs.getBoolean("useSiNotTi", true) == true)
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si_off_duck, bitmapOptions);
		else 
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ti_off_duck, bitmapOptions);
			
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/1.89f), xylophoneHeight, true);
		si.setImageBitmap(bitmap);
		si.setLayoutParams(lay);
		siParams = lay;
		si.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction())
				          {
				              case MotionEvent.ACTION_DOWN:
				            	  onTouchPlay(6);		            
				            	  
				                  break;
				              case MotionEvent.ACTION_UP:
				            	  
				                  break;
				          }
						return false;
					}
				});

		// Do2 INITIATING
		do2 = (ImageView)findViewById(R.id.do2);
		lay = (RelativeLayout.LayoutParams)do2.getLayoutParams();
		lay.leftMargin = (int) (xylophoneWidth*0.8305085f);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do2_off_duck, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(xylophoneHeight/1.94f), xylophoneHeight, true);
		do2.setImageBitmap(bitmap);
		do2.setLayoutParams(lay);
		do2Params = lay;
		do2.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch(event.getAction())
				          {
				              case MotionEvent.ACTION_DOWN:
				            	  onTouchPlay(7);
				            	  
				                  break;
				              case MotionEvent.ACTION_UP:
				            	  
				                  break;
				          }
						return false;
					}
				});	

		kaczusiaLayout = (RelativeLayout)findViewById(R.id.kaczusiaLayout);
		
		// This order must match the indices the touch listeners pass and the song's imageIDs,
		// since onTouchPlay indexes this array with them.
		blaszki = new ImageView[8];
		blaszki[0] = do1;
		blaszki[1] = re;
		blaszki[2] = mi;
		blaszki[3] = fa;
		blaszki[4] = so;
		blaszki[5] = la;
		blaszki[6] = si;
		blaszki[7] = do2;
	}
	
	
	// MOVING LEFT TO RIGHT
	private void movingSoundsTopToBottom () {
		// Copies each slot's bitmap one slot toward 0, from 1→0 up to 6→5, reading each source
		// before it is overwritten. Slot 6 keeps its old image until the caller writes it, and an
		// empty slot leaves the one below unchanged.
		for (int i=1;i<=6;i++){ 
			if (dzwieki[i].getDrawable()!=null){
				BitmapDrawable drawable = (BitmapDrawable) dzwieki[i].getDrawable();
				Bitmap bm = drawable.getBitmap();
				dzwieki[i-1].setImageBitmap(bm);
			}
		}		
	}
	
	
	// MOVING RIGHT TO LEFT
	private void movingSoundsBottomToTop () {
		// Copies 5→6 down to 0→1, going downward so each bitmap is read before it is overwritten.
		// Slot 0 keeps its image until setDzwiekOnTheRight writes the new one.
		for (int i=5;i>=0;i--){ 
			if (dzwieki[i].getDrawable()!=null){
				BitmapDrawable drawable = (BitmapDrawable) dzwieki[i].getDrawable();
				Bitmap bm = drawable.getBitmap();
				dzwieki[i+1].setImageBitmap(bm);
			}
		}		
	}
	
	
	
	/**
	 * Shows note i (0 to 7) in both big images: the note symbol in currentSoundImageView and the
	 * bar picture in currentNoteImageView. While songInitiated is false, as during initSong, it
	 * also shifts the strip and writes the same symbol into slot 6. An index outside 0 to 7 only
	 * makes both images visible.
	 */
	private void setDzwiekINutka (int i) {
		currentSoundImageView.setVisibility(View.VISIBLE);		
		currentNoteImageView.setVisibility(View.VISIBLE);		
		switch (i) {
		case 0:
			// change currentSoundImageView picture to do1
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_do, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}				
			// change currentNoteImageView(nuta) picture to do1
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do1_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);			
			break;
		case 1:
			// change currentSoundImageView picture to re
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}				
			//	 change currentNoteImageView(nuta) picture to re
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 2:
			// change currentSoundImageView picture to mi
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}				
			// change currentNoteImageView picture to mi
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 3:
			// change currentSoundImageView picture to fa
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}
			// change currentNoteImageView picture to fa
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 4:
			// change currentSoundImageView picture to so
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}				
			// change currentNoteImageView picture to so
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 5:
			// change currentSoundImageView picture to la
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}				
			//	 change currentNoteImageView(nuta) picture to la
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.la_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 6:
			// change currentSoundImageView picture to si
			if (appPrefs.getBoolean("useSiNotTi", true) == true)
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_si, bitmapOptions);
			else 
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_ti, bitmapOptions);
			
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}				
		
			// change currentNoteImageView picture to si
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		case 7:
			// change currentSoundImageView picture to do2
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentSoundImageView.setImageBitmap(bitmap);
			if (songInitiated == false) {
				movingSoundsTopToBottom();
				dzwiek6.setImageBitmap(bitmap);
			}				
			// change currentNoteImageView(nuta) picture to do2
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do2_duck, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			currentNoteImageView.setImageBitmap(bitmap);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Pushes a note into the far end of the strip: shifts every slot one place toward 6, then
	 * writes note i's symbol in slot 0. Index 8 writes the blank image, used when there is no note
	 * six places ahead.
	 */
	private void setDzwiekOnTheRight (int i) {
		switch (i) {
		case 0:
			// change dzwiek0 picture to do1
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_do, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 1:
			// change dzwiek0 picture to re
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 2:
			// change mini picture to mi
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 3:
			// change mini picture to fa
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 4:
			// change mini picture to so
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 5:
			// change mini picture to la
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 6:
			// change mini picture to si
			if (appPrefs.getBoolean("useSiNotTi", true) == true)
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_si, bitmapOptions);
			else 
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_ti, bitmapOptions);
			
				bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
				movingSoundsBottomToTop();
				dzwiek0.setImageBitmap(bitmap);
			break;
		case 7:
			// change mini picture to do2
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nuta_do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 8:
			// change mini picture to blank
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blank, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*240/1920, screenHeight*240/1080, true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		default:
			break;
		}
	}
	

	/**
	 * Plays the bounce animation on the end-of-song caption, which is shown at the animation's
	 * start and hidden at its end. Both callers run onResume right after, which sets the caption
	 * invisible; the start callback, which fires once drawing begins, is what makes it appear.
	 */
	public void animacjaNapisu () {
		animacjaNapisu.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				napis.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				napis.setVisibility(View.INVISIBLE);
			}
		});
		napis.startAnimation(animacjaNapisu);
	}
	
	/**
	 * One step of play mode: it records the time of the note at m_nCurrentPlayPos, advances the
	 * position, queues itself for the next note, then plays the note it just passed with a
	 * simulated touch.
	 */
	private Runnable startPlaying = new Runnable() {
		
		@Override
		public void run() {

			if (isPaused == false) {
				// The current time is read before the position moves on, so that the delay to the
				// next note can be computed from it.
				m_lCurrentPlayTime = vectSong.elementAt(m_nCurrentPlayPos).time;
				m_nCurrentPlayPos++;
				// The next step is queued before the touch. At the last note nothing is queued,
				// and that touch reaches onTouchPlay's end branch with the position equal to the
				// song length.
				if (m_nCurrentPlayPos < vectSong.size()) {
					Handler h = playHandler;
					// The delay is the difference between consecutive note times; notes at 336 and
					// 672 give 336 ms.
					h.postDelayed(this, vectSong.elementAt(m_nCurrentPlayPos).time - m_lCurrentPlayTime);
				}
				
				// simulating the touch
				int imageID = vectSong.elementAt(m_nCurrentPlayPos-1).imageID;
				// The flag tells onTouchPlay that this touch belongs to play mode, so it moves the
				// images. It is cleared right after, so real taps are not mistaken for it.
				m_bSimulatedTouch = true;
				onTouchPlay(imageID);
				m_bSimulatedTouch = false;
			}

			// Also runs while paused with the position at the song length. After the last
			// simulated touch, the reset in onTouchPlay has already set the position back to 0
			// through onResume, so this does not fire a second time.
			if (m_nCurrentPlayPos == vectSong.size()) {
				int imageID = vectSong.elementAt(m_nCurrentPlayPos-1).imageID;
				onTouchPlay(imageID);
			}
		}
	};
	
	
	/**
	 * Handles a touch on a bar, real or simulated while the song is played.
	 */
	private void onTouchPlay(int numerBlaszki) {
		// A position below the song length means notes remain. In STATE_PLAY the note was already
		// counted by startPlaying, so only a touch on that bar plays and the position is left
		// alone; a child's tap along with the song, or before its first note, moves no images.
		// Otherwise the player must hit the next expected bar, which advances the position;
		// wrong bars are ignored.
		if (m_nCurrentPlayPos < vectSong.size()) {
			if (m_nCurrentState ==  STATE_PLAY){
				if (m_nCurrentPlayPos > 0 && vectSong.elementAt(m_nCurrentPlayPos-1).imageID == numerBlaszki) {
					animateBar(numerBlaszki, blaszki[numerBlaszki].getId());
	
					Statics.playSound(getApplicationContext(), numerBlaszki);
					currentSound = blaszki[numerBlaszki];
					if (!m_bSimulatedTouch)
						return;
					try {
						// Shows the note now at m_nCurrentPlayPos, which startPlaying plays next;
						// songInitiated is true, so this does not shift the strip.
						setDzwiekINutka(vectSong.elementAt(m_nCurrentPlayPos).imageID); }
					catch (ArrayIndexOutOfBoundsException e) {currentSoundImageView.setVisibility(View.INVISIBLE);
															currentNoteImageView.setVisibility(View.INVISIBLE);}
					
					try {
						// Slides the strip and brings in the note six places ahead, so slot 6
						// again shows the note at m_nCurrentPlayPos. Past the end, elementAt
						// throws and a blank is added instead.
						setDzwiekOnTheRight(vectSong.elementAt(m_nCurrentPlayPos +6).imageID); }
					catch (ArrayIndexOutOfBoundsException e ) {setDzwiekOnTheRight(8);}
					
					
				}						
			} 
			
			else if (vectSong.elementAt(m_nCurrentPlayPos).imageID == numerBlaszki) {
				// The position advances before the images update, so they show the new next note.
				// Example: hitting note 4 of a 20-note song moves the position to 5, shows note 5
				// in the big images and adds note 11 at slot 0.
				m_nCurrentPlayPos ++;
				animateBar(numerBlaszki, blaszki[numerBlaszki].getId());
				
				Statics.playSound(getApplicationContext(), numerBlaszki);
				currentSound = blaszki[numerBlaszki];
				// Reading the item at the song length throws; that is how the end of a manual run
				// is detected.
				try {
					setDzwiekINutka(vectSong.elementAt(m_nCurrentPlayPos).imageID); }
				catch (ArrayIndexOutOfBoundsException e) {currentSoundImageView.setVisibility(View.INVISIBLE);
														currentNoteImageView.setVisibility(View.INVISIBLE);
														// The position, strip flag and pause state are
														// reset, so onResume below restarts the song from
														// note 0 in idle.
														m_nCurrentPlayPos = 0;
														songInitiated = false;
														isPaused = true;
														animacjaNapisu();
														Random r = new Random();
														// Plays a random sound index from 8 to 11, above the
														// eight bar indices.
														int randomNumber = r.nextInt(4)+8;
														Statics.playSound(getApplicationContext(), randomNumber);
														// onResume has filled the strip from note 0 again
														onResume();
														return;}
				try {
				
					setDzwiekOnTheRight(vectSong.elementAt(m_nCurrentPlayPos +6).imageID); }
				catch (ArrayIndexOutOfBoundsException e) {
														setDzwiekOnTheRight(8);
				}
			}
		} 

		// end playing song
		else if (m_nCurrentPlayPos == vectSong.size()) {
			// Reached from the last step of startPlaying. The passed bar plays, and the throw
			// below triggers the same ending as a manual run, except that initSong inside onResume
			// resets the position.
			animateBar(numerBlaszki, blaszki[numerBlaszki].getId());
			Statics.playSound(getApplicationContext(), numerBlaszki);
			try {
				setDzwiekINutka(vectSong.elementAt(m_nCurrentPlayPos).imageID); }
			catch (ArrayIndexOutOfBoundsException e) {currentSoundImageView.setVisibility(View.INVISIBLE);
													currentNoteImageView.setVisibility(View.INVISIBLE);

													animacjaNapisu();
													
													isPaused = true;
													songInitiated = false;
													Random r = new Random();
													int randomNumber = r.nextInt(4)+8;
													Statics.playSound(getApplicationContext(), randomNumber);
													onResume();}
		}
	}
	/**
	 * Half of this is applied each way, so the bars scale from 0.95 to 1.05 of their size.
	 */
	static float barResizeScale = 0.1f;
	
	//animacja sie odpala
	private void animateBar(int sound, int id) {
		
		// Looks the bar up again by its id; if the view is not found, nothing animates.
		ImageView imageView = (ImageView) findViewById(id);
		
		if (imageView != null) {
			// Scales about the bar's centre. At 20 ms the pop is brief, and the bar returns to its
			// size when the animation ends.
			ScaleAnimation scaleAnimation = new ScaleAnimation(
					1.0f - barResizeScale / 2, barResizeScale / 2 + 1.0f, 
					1.0f - barResizeScale / 2, barResizeScale / 2 + 1.0f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f, 
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(20);
			imageView.startAnimation(scaleAnimation);
		}
	}
	
	 public void MenuPlay() {
			
			
			if (m_nCurrentState == STATE_IDLE){
				
				// read the file if it is not read yet
				if (vectSong.size()==0) {	
					// Parses again only when the song is empty; a loaded song is reused.
					parseSongXML(songName);
				}

				m_nCurrentState = STATE_PLAY;
				
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.button_play_on_duck, bitmapOptions);
				bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth*120/1920, screenHeight*100/1080, true);
				play.setImageBitmap(bitmap);
								
				// play first note; a step of a stopped run still pending is dropped first
				Handler h = playHandler;
				// Removing first keeps a single chain on playHandler, so a stop followed quickly
				// by play does not run two chains at once.
				h.removeCallbacks(startPlaying);
				// The first step starts after 100 ms and plays the note at m_nCurrentPlayPos, so a
				// resumed run continues where it stopped.
				h.postDelayed(startPlaying, 100);
			}

		}
	 
	 /**
	  * 
	  * Set a sample size according with the screen width
	  * @param widthPixels - screen width
	  * @return the sample size
	  */
		protected static int calculateSampleSize(int widthPixels) {
			
			int sampleSize = 1;
			float ratio = ((float)widthPixels/1920);
			
			// Width relative to 1920: above 0.7 decodes at full size, above 0.4 at half, otherwise
			// at a quarter; a 720-wide screen gives 0.375 and a sample size of 4.
			if (ratio > 0.7f){
				sampleSize = 1;
			}
			else if (ratio > 0.4f){
				sampleSize = 2;
			}
			else{
				sampleSize = 4; 
			}
			return sampleSize;
		}
		
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
					// The menu key opens the settings screen; returning false shows no options
					// menu.
					Intent openStartingPoint = new Intent(this, SettingsActivity.class);
					startActivity(openStartingPoint);
			return false;
	    }

		/**
		 * Asks for confirmation and finishes the activity only on OK; cancel just closes the
		 * dialog.
		 */
		private void MenuExit(){
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle(getString(R.string.menu_exit_title));
			dlg.setMessage(getString(R.string.menu_exit));
			dlg.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) {
					finish();
				}
			});

			dlg.setNegativeButton (getString(R.string.cancel), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton) {				
				}
			});
			dlg.show();
		}


		@Override
	    public void onBackPressed() {
			// defaultBabyMode is true when unset, so by default both back and the exit button only
			// show a toast.
			if (appPrefs.getBoolean("defaultBabyMode", true) == true){ // baby mode on
				Toast.makeText(getApplicationContext(), R.string.baby_mode_info, Toast.LENGTH_SHORT).show();	
			}else // baby mode off
				super.onBackPressed();
		}

 	@Override
	protected void onPause() {
		// A queued play step now finds isPaused true and ends the chain, so the song does not keep
		// playing while the activity is away.
		isPaused=true;
		super.onPause();
	}
	 /**
     * This function converts decimal dp values to pixels.
     *
     * @param dp a value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return int
     */
    public int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();                
        // Scales dp by densityDpi over the 160 dpi baseline; 10 dp at 480 dpi gives 30 px.
        int px =   Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));        
        return px;
    }
	 
	/**
	 * Opens the named asset and fills vectSong through parseMidiXML. On an XML or I/O error the
	 * trace is printed and vectSong keeps what it had: the items appended so far, or its earlier
	 * value if the asset failed to open.
	 */
	private void parseSongXML (String fileName) {
		
		try {

		   XmlPullParserFactory pullParserFactory;

		  pullParserFactory = XmlPullParserFactory.newInstance();
		  XmlPullParser parser = pullParserFactory.newPullParser();
		  

		 InputStream in_s = getApplicationContext().getAssets().open(fileName);
		  // With namespaces off, tag names are matched exactly as written.
		  parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

		  // A null encoding lets the parser work the encoding out from the document.
		  parser.setInput(in_s, null);
		  parseMidiXML(parser);
		  in_s.close();

		 } catch (XmlPullParserException e) {

		  e.printStackTrace();

		 } catch (IOException e) {

		  e.printStackTrace();

		 }
	}
	 
	/**
	 * Reads a simpler format in which each note tag starts an item and the id and t tags after it
	 * set that item's bar and time. An id or t before any note would index -1, and get throws.
	 */
	private void parseXML(XmlPullParser parser)
	 throws XmlPullParserException,IOException
	{
	 int eventType=parser.getEventType();
	 int pointCount=0;
	 vectSong = new Vector<SongItem>();
	 while (eventType != XmlPullParser.END_DOCUMENT)
	 {
		 if(eventType == XmlPullParser.START_TAG)
		 {
			 String name=parser.getName();
			 
			 if (name.compareTo("note")==0){
				 vectSong.add(new SongItem()); 
				 pointCount++;
			 }
			 else if (name.compareTo("id")==0){
				 // nextText reads the tag's text and moves to its end tag, so the loop's next()
				 // carries on after it.
				 vectSong.get(pointCount-1).imageID = Integer.parseInt(parser.nextText());
			 } 
				
			 
			 else if (name.compareTo("t")==0){
				 vectSong.get(pointCount-1).time = Long.parseLong(parser.nextText());
			 }
		 }	
		 eventType = parser.next();
	 }
	}
	
	
	/**
	 * Reads a MIDI song exported as XML into vectSong. pointCount is the index of the item being
	 * filled. Each Event tag appends an item, and Absolute and NoteOn write into slot pointCount.
	 * Only a kept NoteOn moves pointCount on, and the items past it are dropped at the end. The
	 * NoteOn attributes are read by position, not by name.
	 */
	private void parseMidiXML(XmlPullParser parser) 
			throws XmlPullParserException,IOException{
		
		 int eventType=parser.getEventType();
		 int pointCount=0;
		 vectSong = new Vector<SongItem>();
		 
		 while (eventType != XmlPullParser.END_DOCUMENT)
		 {
			 if(eventType == XmlPullParser.START_TAG)
			 {
				 String name=parser.getName();
				 
				 // Every Event appends an item, even one that ends with no note; these spare items
				 // are trimmed by setSize at the end.
				 if (name.compareTo("Event")==0){
					 vectSong.add(new SongItem());
				 }
					
				 
				 else if (name.compareTo("Absolute")==0){
					 // Times are scaled to 70 percent, which shortens every gap; an Absolute of
					 // 480 gives 336. Because it writes slot pointCount, that slot ends up with
					 // the last Absolute seen before its NoteOn.
					 vectSong.get(pointCount).time = (long) (Long.parseLong(parser.nextText())* 0.7f);
				 }
				 
				 else if (name.compareTo("NoteOn")==0){
					 // The second attribute's number picks the bar: 60, 62, 64, 65, 67, 69 and 71
					 // give bars 0 to 6, and any other number gives bar 7.
					 switch(Integer.parseInt(parser.getAttributeValue(1))){
					 case 60:
						 vectSong.get(pointCount).imageID = 0;
						 break;					 
					 case 62:
						vectSong.get(pointCount).imageID = 1;
						break;
					 case 64:
						vectSong.get(pointCount).imageID = 2;
						break;
					 case 65:
						vectSong.get(pointCount).imageID = 3;
						break;
					 case 67:
						vectSong.get(pointCount).imageID = 4;
						break;
					 case 69:
						vectSong.get(pointCount).imageID = 5;
						break;
					 case 71:
						vectSong.get(pointCount).imageID = 6;
						break;
					 default:
						vectSong.get(pointCount).imageID = 7;
					 }
					
					 // an event with zero in the third attribute is dropped
					 if (Integer.parseInt(parser.getAttributeValue(2))==0){
						 // Removes slot pointCount and leaves pointCount unchanged, so the item
						 // count drops back by one and the next Absolute writes that slot again.
						 // Example: an Event, an Absolute of 480 and a NoteOn with 0 in its third
						 // attribute leave the kept notes as they were.
						 vectSong.removeElementAt(pointCount);
					 } else
					 pointCount++;
				 }
			 }	
			 eventType = parser.next();
		 }
		 // Items past pointCount were appended by events with no kept note, such as the end of
		 // the track, and are dropped.
		 vectSong.setSize(pointCount);
	}
}
