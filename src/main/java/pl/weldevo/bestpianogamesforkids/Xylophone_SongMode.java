/*
 * Runs a song-learning screen on an eight-bar xylophone, where the child taps the bar of the next
 * note or presses play to have the song tapped automatically. onCreate parses an XML asset of MIDI
 * events into vectSong, a list of SongItem pairs of bar index 0 to 7 and time. onResume lays out
 * every view from fractions of a 1920x1080 design and, through initSong, fills a seven-slot strip
 * (dzwieki) of upcoming notes. onTouchPlay checks each tap against vectSong at m_nCurrentPlayPos,
 * plays the bar, advances the position and slides the strip through setDzwiekINutka and
 * setDzwiekOnTheRight; in play mode the startPlaying runnable reposts itself on playHandler after
 * each gap between note times and simulates the taps. isPaused gates every automatic step, and
 * setDzwiekINutka shifts the strip only while songInitiated is false, which the restart paths
 * arrange just before onResume calls initSong.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The bar index 0 to 7 is the common key here: blaszki, SongItem.imageID, the argument to
 * Statics.playSound and the switches in setDzwiekINutka, setDzwiekOnTheRight and animacjaNutki all
 * use it in the same order, from do1 at 0 to do2 at 7.
 */
public class Xylophone_SongMode extends Activity {
	
	/**
	 * Values of m_nCurrentState; onResume always resets it to STATE_IDLE, and the play button
	 * moves it between STATE_IDLE and STATE_PLAY.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_RECORD = 1;
	public static final int STATE_PLAY = 2;
	private int m_nCurrentState;
	

	/**
	 * Total swing of a tapped bar: animateBar scales it from 1 - 0.05 to 1 + 0.05, that is from
	 * 95% to 105% of its size.
	 */
	static float barResizeScale = 0.1f;

	/**
	 * The eight bar views indexed by bar number, filled at the end of initXylophone; onTouchPlay
	 * looks up the view to animate here.
	 */
	private ImageView[] blaszki;
	/**
	 * Seven-slot strip of upcoming notes. After initSong, slot 6 shows the note to tap next and
	 * slot 0 the note six positions later; the two shift helpers copy images between neighbouring
	 * slots.
	 */
	private ImageView[] dzwieki;

	public int bottomNoteId;
	private ImageView dzwiek0;
	private ImageView dzwiek1;
	private ImageView dzwiek2;
	private ImageView dzwiek3;
	private ImageView dzwiek4;
	private ImageView dzwiek5;
	private ImageView dzwiek6;
	private ImageView play;
	private ImageView record;
	private ImageView refresh;
	private ImageView exit;
	private ImageView settings;
	private ImageView pickInstrument;
	/**
	 * The large pair of views shows the note symbol and the bar-name image of the note to tap
	 * next; both are hidden once the song has no next note.
	 */
	private ImageView currentSoundImageView;
	private ImageView currentNoteImageView;
	int screenHeight;
	int screenWidth;
	int notesCounter;
	
	/**
	 * Created on first use by animacjaNutki and reused for every flying note; added to hipekLayout
	 * once and removed again in onPause.
	 */
	private ImageView nutkaImageView1 = null;
	/**
	 * Drawable id last put into nutkaImageView1, set in animacjaNutki alongside the image.
	 */
	private int currentNutkaId = R.drawable.nuta_do;
	ImageView imageView;
	
	/**
	 * False until onResume has built the strip. While it is false, setDzwiekINutka also shifts the
	 * strip, which initSong relies on; refresh and both song-end paths clear it to force a rebuild
	 * from the first note.
	 */
	public boolean songInitiated = false;

	// Objects
	Bitmap bitmap;
	/**
	 * Decode options created in initXylophone and reused by every later decode, so initXylophone
	 * must run before setDzwiekINutka or setDzwiekOnTheRight.
	 */
	BitmapFactory.Options bitmapOptions;
	private RelativeLayout blaszkiLayout;
	private RelativeLayout hipekLayout;
	private RelativeLayout.LayoutParams do1Params;
	private RelativeLayout.LayoutParams reParams;
	private RelativeLayout.LayoutParams soParams;
	private RelativeLayout.LayoutParams laParams;
	private RelativeLayout.LayoutParams siParams;
	private RelativeLayout.LayoutParams miParams;
	private RelativeLayout.LayoutParams faParams;
	private RelativeLayout.LayoutParams do2Params;
	private ImageView do1;
	private ImageView re;
	private ImageView fa;
	private ImageView mi;
	private ImageView so;
	private ImageView la;
	private ImageView si;
	private ImageView do2;
	private ImageView stelaz_gora;
	private ImageView stelaz_dol;
	
	/**
	 * Loaded once in onCreate; animacjaNutki and animacjaNapisu replace their listeners each time
	 * they start them.
	 */
	Animation animacjaNutki;
	Animation animacjaNapisu;
	
	private boolean m_bNeedExit;

	/**
	 * Time of the note startPlaying has just played, subtracted from the next note's time to get
	 * the delay before the next step.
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
	/**
	 * In idle mode, the index in vectSong of the next note to tap; in play mode startPlaying has
	 * already moved it one past the note being played. initSong resets it to 0.
	 */
	private int m_nCurrentPlayPos;

	/**
	 * The parsed song in order, built by parseMidiXML; each item's time is used as milliseconds by
	 * startPlaying.
	 */
	private Vector<SongItem> vectSong;
	private Vector<SongItem> vectSongDouble;
	
	/**
	 * Gate for startPlaying: while true, a pending step plays nothing and posts no successor, so
	 * setting it stops automatic play. onResume, onPause and every navigation button set it, and
	 * only the play button clears it.
	 */
	public boolean isPaused;
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Loaded in onCreate and started in initXylophone, where their listeners restart them to loop
	 * the ear movement.
	 */
	Animation animacjaPrawegoUcha;
	Animation animacjaLewegoUcha;

	private int xylophoneHeight;
	private int xylophoneWidth;

	private ImageView napis;
	private ImageView leweUcho;
	
	private ImageView praweUcho;
	private ImageView currentSound;
	/**
	 * Read for useSiNotTi (default true, si images, otherwise ti) and defaultBabyMode (default
	 * true); reloaded in onResume, so changes made in SettingsActivity apply on return.
	 */
	private SharedPreferences appPrefs;
	private Editor appPrefsEditor;

	/**
	 * Asset path from the song_name extra; kept so MenuPlay can parse the song again.
	 */
	String songName;
	
	/**
	 * Loads the four animations and parses the song asset named by the launching intent's
	 * song_name extra, which the intent must carry. Views are laid out later in onResume, which
	 * runs again after each return from another activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xylophone_song);
		super.onCreate(savedInstanceState);
		// The hardware volume keys then adjust the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE );
		Statics.contextApp = getApplicationContext();
		
		animacjaNutki = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.together);
		animacjaLewegoUcha = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.lewe_ucho);
		animacjaPrawegoUcha = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.prawe_ucho);
		animacjaNapisu = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		songName = getIntent().getExtras().getString("song_name");
		parseSongXML(songName);
		Statics.loadPresentSound();
	}
	
	/**
	 * Finds the seven strip slots and indexes them 0 to 6 in dzwieki; it must run before initSong,
	 * whose setDzwiekINutka calls shift through this array.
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
	
	/**
	 * Runs on each start or return from another activity, and is also called directly by the
	 * refresh button and at song end. It rebuilds every view, then either builds the strip from
	 * the first note (songInitiated false) or redraws only the next note. Either way automatic
	 * play stops, since state goes to STATE_IDLE and isPaused to true.
	 */
	@Override
	protected void onResume() {
		isPaused = true;
		appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE );
		
		// initXylophone must come first: it sets the screen sizes, bitmapOptions and the large
		// note views that setDzwiekINutka draws into.
		initXylophone();
		initDzwieki();
		
		if(!songInitiated){
			initSong();
		}
		else {
			// With songInitiated true this only redraws the large views; the strip keeps the
			// images it already shows.
			setDzwiekINutka(vectSong.elementAt(m_nCurrentPlayPos).imageID);
		}
		m_nCurrentState = STATE_IDLE;
		// Set after initSong, so later setDzwiekINutka calls no longer shift the strip.
		songInitiated = true;
		super.onResume();
	}
	
	/**
	 * Feeds notes 6 down to 0 to setDzwiekINutka, which each time shifts the strip toward slot 0
	 * and puts the new note in slot 6. For a song C D E F G A B, slot 6 ends with C and slot 0
	 * with B, and the large views show C. The song needs at least seven notes, since elementAt
	 * past the end throws.
	 */
	private void initSong() {
		for (int i = 6; i >= 0; i--) {
			setDzwiekINutka(vectSong.elementAt(i).imageID);
		}		
		m_nCurrentPlayPos = 0;
	}
	
	/**
	 * Lays out every view from fractions of a 1920x1080 design: a size of 120f/1920f of the width
	 * is 120 px on a 1920-wide screen and 80 px on a 1280-wide one. Bitmaps are decoded at the
	 * sample size from calculateSampleSize in RGB_565, then scaled to the target size. Each click,
	 * touch and animation listener set here replaces the one from the previous onResume instead of
	 * adding another.
	 */
	private void initXylophone(){
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = calculateSampleSize(screenWidth);
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		hipekLayout = (RelativeLayout) findViewById(R.id.hipekLayout);
		int hipekWidth = screenWidth;
		int hipekHeight = screenHeight;

		imageView = (ImageView) findViewById(R.id.hipek);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.hipopotam_bez_uszu, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 1700f / 1920f),
				(int) (hipekHeight * 900f / 1080f), true);
		imageView.setImageBitmap(bitmap);
		LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
		imageView.setLayoutParams(layoutParams);

		leweUcho = (ImageView) findViewById(R.id.leweUcho);
		LayoutParams layoutParams2 = (LayoutParams) leweUcho.getLayoutParams();
		// 0.484375 and 0.24074075 are 930/1920 and 260/1080, so on a 1920x1080 screen the left ear
		// sits at (930, 260).
		layoutParams2.leftMargin = (int) (0.484375f*hipekWidth);
		layoutParams2.topMargin =  (int) (0.24074075f*hipekHeight);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.leweucho,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 110f / 1920f), (int) (hipekHeight * 110f / 1080f),
				true);
		leweUcho.setImageBitmap(bitmap);
		leweUcho.setLayoutParams(layoutParams2);
		leweUcho.startAnimation(animacjaLewegoUcha);
		// Restarting in onAnimationEnd loops the ear animation for as long as the activity runs.
		animacjaLewegoUcha.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {		
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				leweUcho.startAnimation(animacjaLewegoUcha);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			
			}
		});

		praweUcho = (ImageView) findViewById(R.id.praweUcho);
		LayoutParams layoutParams3 = (LayoutParams) praweUcho.getLayoutParams();
		layoutParams3.leftMargin = (int) (0.5520833f*hipekWidth);
		layoutParams3.topMargin =  (int) (0.20925926f*hipekHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.praweucho, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 110f / 1920f), (int) (hipekHeight * 110f / 1080f),
				true);
		praweUcho.setImageBitmap(bitmap);
		praweUcho.setLayoutParams(layoutParams3);
		praweUcho.startAnimation(animacjaPrawegoUcha);
		animacjaPrawegoUcha.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				praweUcho.startAnimation(animacjaPrawegoUcha);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		napis = (ImageView) findViewById(R.id.napisImageView);
		LayoutParams layoutParams4 = (LayoutParams) napis.getLayoutParams();
		layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// 0.19791667 of the height is 214 px on a 1080-high screen; the banner stays invisible
		// until animacjaNapisu shows it.
		layoutParams4.topMargin = (int) (0.19791667f * screenHeight);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.napis,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 1500f / 1920f), (int) (hipekHeight * 500f / 1080f),
				true);
		napis.setImageBitmap(bitmap);
		napis.setLayoutParams(layoutParams4);
		napis.setVisibility(View.INVISIBLE);
		
		play = (ImageView) findViewById(R.id.buttonPlay);
		LayoutParams layoutParams5 = (LayoutParams) play.getLayoutParams();
		layoutParams5.leftMargin =  (int) (0.41666666f * hipekWidth);
		layoutParams5.topMargin =  (int) (0.046296295f * hipekHeight);
		
		// onResume sets isPaused to true just before calling this, so on that path the plain play
		// image is chosen; button_play_on marks a running play.
		if (isPaused == false){
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_play_on, bitmapOptions);}
		else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_play, bitmapOptions);
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) ( hipekWidth * 120f / 1920f),
				(int) ( hipekHeight * 100f / 1080f), true);
		play.setImageBitmap(bitmap);
		play.setLayoutParams(layoutParams5);
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Toggles isPaused first, then stops or starts play. Stopping only changes state
				// and image: the step already posted on playHandler sees isPaused true, skips its
				// note and posts no successor. Starting goes through MenuPlay, which continues
				// from m_nCurrentPlayPos, so a stopped run resumes where it left off.
				if (!isPaused){
					isPaused = true;}
				else {
					isPaused = false;
				}
				
				if (m_nCurrentState == STATE_PLAY) {
					m_nCurrentState = STATE_IDLE;
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.button_play, bitmapOptions);
					bitmap = Bitmap.createScaledBitmap(bitmap,
							(int) (screenWidth * 120f / 1920f), (int) (screenHeight * 100f / 1080f), true);
					play.setImageBitmap(bitmap);
				} else {
					MenuPlay();}
			}
		});
		
		
		refresh = (ImageView) findViewById(R.id.buttonRefresh);
		LayoutParams layoutParams6 = (LayoutParams) refresh.getLayoutParams();
		layoutParams6.leftMargin = (int) (0.5208333f * hipekWidth);
		layoutParams6.topMargin =  (int) (0.046296295f * hipekHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_refresh, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 120f / 1920f), (int) (hipekHeight * 100f / 1080f),
				true);
		refresh.setImageBitmap(bitmap);
		refresh.setLayoutParams(layoutParams6);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing songInitiated makes the direct onResume call rebuild the strip from
				// note 0 and reset the position, and isPaused stops any automatic play.
				songInitiated = false;
				isPaused = true;
				onResume();
			}
			});
		
		settings = (ImageView) findViewById(R.id.buttonSettings);
		LayoutParams layoutParams7 = (LayoutParams) settings.getLayoutParams();
		layoutParams7.leftMargin = (int) (0.7291667f * hipekWidth);
		layoutParams7.topMargin =  (int) (0.046296295f * hipekHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_settings, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 120f / 1920f), (int) (hipekHeight * 100f / 1080f),
				true);
		settings.setImageBitmap(bitmap);
		settings.setLayoutParams(layoutParams7);
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// isPaused halts automatic play before leaving; the onResume on return redraws the
				// current note and picks up changed settings such as si or ti.
				isPaused = true;
				Intent myIntent = new Intent(Xylophone_SongMode.this,
						SettingsActivity.class);
				startActivity(myIntent);
			}
			});
		
		exit = (ImageView) findViewById(R.id.buttonExit);
		LayoutParams layoutParams8 = (LayoutParams) exit.getLayoutParams();
		layoutParams8.leftMargin = (int) (0.8333333f * hipekWidth);
		layoutParams8.topMargin =  (int) (0.046296295f * hipekHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.button_exit, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 120f / 1920f), (int) (hipekHeight * 60f / 1080f),
				true);
		exit.setImageBitmap(bitmap);
		exit.setLayoutParams(layoutParams8);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Goes through onBackPressed, so in baby mode this button only shows the toast as
				// well.
				isPaused = true;
				onBackPressed();
			}
			});
		
		pickInstrument = (ImageView) findViewById(R.id.buttonInstrument);
		LayoutParams layoutParams9 = (LayoutParams) pickInstrument.getLayoutParams();
		layoutParams9.leftMargin = (int) (0.625f * hipekWidth);
		layoutParams9.topMargin =  (int) (0.018518519f * hipekHeight);		
		bitmap = Statics.setInstrumentBitmap(bitmapOptions, getApplicationContext());
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (hipekWidth * 150f / 1920f), (int) (hipekHeight * 150f / 1080f),
				true);
		pickInstrument.setImageBitmap(bitmap);
		pickInstrument.setLayoutParams(layoutParams9);
		pickInstrument.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Pauses play before opening the picker; on return, initXylophone reloads the
				// instrument image from Statics.
				isPaused = true;
				Intent myIntent = new Intent(Xylophone_SongMode.this,
						PickAnInstrumentActivity.class);
				startActivity(myIntent);
			}
			});
		
		currentSoundImageView = (ImageView) findViewById(R.id.currentSoundImageView);
		LayoutParams layoutParams10 = (LayoutParams) currentSoundImageView.getLayoutParams();
		layoutParams10.leftMargin = (int) (0.036458332f * screenWidth);
		layoutParams10.topMargin =  (int) (0.027777778f * screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.nuta_do, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
				true);
		currentSoundImageView.setImageBitmap(bitmap);
		currentSoundImageView.setLayoutParams(layoutParams10);	
		// Hidden until setDzwiekINutka first shows them.
		currentSoundImageView.setVisibility(View.INVISIBLE);

		currentNoteImageView = (ImageView) findViewById(R.id.currentNoteImageView);
		LayoutParams layoutParams11 = (LayoutParams) currentNoteImageView.getLayoutParams();
		layoutParams11.leftMargin = (int) (0.16666667f * screenWidth);
		layoutParams11.topMargin =  (int) (0.027777778f * screenHeight);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.do1, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
				true);
		currentNoteImageView.setImageBitmap(bitmap);
		currentNoteImageView.setLayoutParams(layoutParams11);	
		currentNoteImageView.setVisibility(View.INVISIBLE);		
		
		// Both sides come from the screen width so the box keeps its shape: 0.677 of the width by
		// 0.6667*0.5625 = 0.375 of it, which is 1300 x 720 on a 1920-wide screen; it is pinned to
		// the bottom left.
		xylophoneWidth = (int) (0.6770833f * screenWidth);
		xylophoneHeight = (int) (0.6666667f*screenWidth*0.5625f);
		blaszkiLayout = (RelativeLayout) findViewById(R.id.blaszkiLayout);
		LayoutParams blaszkiLayoutParams = new LayoutParams(xylophoneWidth,xylophoneHeight);
		blaszkiLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blaszkiLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		blaszkiLayout.setLayoutParams(blaszkiLayoutParams);
		
		stelaz_gora = (ImageView) findViewById(R.id.stelaz_gora);
		LayoutParams layoutParamsStelaz_gora = (LayoutParams) stelaz_gora.getLayoutParams();
		layoutParamsStelaz_gora.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParamsStelaz_gora.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParamsStelaz_gora.topMargin = (int) (0.109375f*xylophoneHeight);
		layoutParamsStelaz_gora.leftMargin = (int) (0.02f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.stelaz1v2, bitmapOptions);
		// Each frame rail is 4/13 of the box height, 221 px of a 720 px box.
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth, (int)(xylophoneHeight*4/13f), true);
		stelaz_gora.setImageBitmap(bitmap);
		stelaz_gora.setLayoutParams(layoutParamsStelaz_gora);
		
		stelaz_dol = (ImageView) findViewById(R.id.stelaz_dol);
		LayoutParams layoutParamsStelaz_dol = (LayoutParams) stelaz_dol.getLayoutParams();
		layoutParamsStelaz_dol.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParamsStelaz_dol.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParamsStelaz_dol.bottomMargin = (int) (0.1875f*xylophoneHeight);
		layoutParamsStelaz_dol.leftMargin = (int) (0.02f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.stelaz2v2, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, xylophoneWidth, (int)(xylophoneHeight*4/13f), true);
		stelaz_dol.setImageBitmap(bitmap);
		stelaz_dol.setLayoutParams(layoutParamsStelaz_dol);

		
		// Touchable bars

		do1 = (ImageView) findViewById(R.id.do1);
		// Bar i is (0.89 - 0.055*i) of the box high with a top margin of 0.0275*(i+1) of it, so
		// every bar centres at 0.4725 of the box height: do1 spans 0.0275 to 0.9175, re 0.055 to
		// 0.89. Left margins step by 0.12 of the box width from 0.05, and each bar is 0.0988 of it
		// wide, about 128 px of a 1300 px box.
		LayoutParams layoutParams12 = (LayoutParams) do1.getLayoutParams();
		layoutParams12.topMargin = (int) (0.055f*xylophoneHeight/2f);
		layoutParams12.leftMargin = (int) (0.05f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.89f * xylophoneHeight),
				true);
		do1.setImageBitmap(bitmap);
		do1.setLayoutParams(layoutParams12);
		do1Params = layoutParams12;
		// Only ACTION_DOWN plays, so a tap sounds once however long the finger stays; returning
		// false leaves the gesture unconsumed, so the rest of it is not delivered here. The index
		// passed is this bar's slot in blaszki.
		do1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(0);
				}
				break;
				}
				return false;
			}			
		});

		re = (ImageView) findViewById(R.id.re);
		LayoutParams layoutParams13 = (LayoutParams) re.getLayoutParams();
		layoutParams13.topMargin = (int) (0.11f*xylophoneHeight/2f);
		layoutParams13.leftMargin = (int) (0.17f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.re_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.835f * xylophoneHeight),
				true);
		re.setImageBitmap(bitmap);
		re.setLayoutParams(layoutParams13);
		reParams = layoutParams13;
		re.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(1);
				}
				break;
				}
				return false;
			}
		});

		mi = (ImageView) findViewById(R.id.mi);
		LayoutParams layoutParams14 = (LayoutParams) mi.getLayoutParams();
		layoutParams14.topMargin = (int) (0.165f*xylophoneHeight/2f);
		layoutParams14.leftMargin = (int) (0.29f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mi_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.78f * xylophoneHeight),
				true);
		mi.setImageBitmap(bitmap);
		mi.setLayoutParams(layoutParams14);
		miParams = layoutParams14;
		mi.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(2);
				}
				break;
				}
				return false;
			}
		});

		fa = (ImageView) findViewById(R.id.fa);
		LayoutParams layoutParams15 = (LayoutParams) fa.getLayoutParams();
		layoutParams15.topMargin = (int) (0.22f*xylophoneHeight/2f);
		layoutParams15.leftMargin = (int) (0.41f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fa_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.725f * xylophoneHeight),
				true);
		fa.setImageBitmap(bitmap);
		fa.setLayoutParams(layoutParams15);
		faParams = layoutParams15;
		fa.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(3);
				}
					break;
				}
				return false;
			}
			});

		so = (ImageView) findViewById(R.id.so);
		LayoutParams layoutParams16 = (LayoutParams) so.getLayoutParams();
		layoutParams16.topMargin = (int) (0.275f*xylophoneHeight/2f);
		layoutParams16.leftMargin = (int) (0.53f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sol_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.67f * xylophoneHeight),
				true);
		so.setImageBitmap(bitmap);
		so.setLayoutParams(layoutParams16);
		soParams = layoutParams16;
		so.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(4);
				}
					break;
				}
				return false;
			}
			});

		la = (ImageView) findViewById(R.id.la);
		LayoutParams layoutParams17 = (LayoutParams) la.getLayoutParams();
		layoutParams17.topMargin = (int) (0.33f*xylophoneHeight/2f);
		layoutParams17.leftMargin = (int) (0.65f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lo_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.615f * xylophoneHeight),
				true);
		la.setImageBitmap(bitmap);
		la.setLayoutParams(layoutParams17);
		laParams = layoutParams17;
		la.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(5);
				}
					break;
				}
				return false;
			}
			});

		si = (ImageView) findViewById(R.id.si);
		LayoutParams layoutParams20 = (LayoutParams) si.getLayoutParams();
		layoutParams20.topMargin = (int) (0.385f*xylophoneHeight/2f);
		layoutParams20.leftMargin = (int) (0.77f*xylophoneWidth);
		// Only the bar image follows the si or ti setting; the index passed to onTouchPlay stays 6
		// either way.
		if (appPrefs.getBoolean("useSiNotTi", true)){
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.si_off,
				bitmapOptions);
		}
		else {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ti_off,
					bitmapOptions);
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.56f * xylophoneHeight),
				true);
		si.setImageBitmap(bitmap);
		si.setLayoutParams(layoutParams20);
		siParams = layoutParams20;
		si.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(6);
				}
					break;
				}
				return false;
			}
			});

		do2 = (ImageView) findViewById(R.id.do2);
		LayoutParams layoutParams21 = (LayoutParams) do2.getLayoutParams();
		layoutParams21.topMargin = (int) (0.44f*xylophoneHeight/2f);
		layoutParams21.leftMargin = (int) (0.89f*xylophoneWidth);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.do2_off,
				bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (0.09876543f * xylophoneWidth), (int) (0.505f * xylophoneHeight),
				true);
		do2.setImageBitmap(bitmap);
		do2.setLayoutParams(layoutParams21);
		do2Params = layoutParams21;
		do2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					onTouchPlay(7);
				}
					break;
				}
				return false;
			}
			});
		
		hipekLayout = (RelativeLayout) findViewById(R.id.hipekLayout);
		
		
		// This order must match onTouchPlay's bar numbers and SongItem.imageID, from do1 at 0 to
		// do2 at 7.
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

	/**
	 * Copies each slot's image one step toward slot 0, ascending so every slot takes its
	 * neighbour's image before that neighbour changes. Slot 0's old image is dropped, slot 6 keeps
	 * its own until the caller overwrites it, and an empty slot leaves the slot below it
	 * unchanged. The Bitmap objects are shared between slots, not copied.
	 */
	private void movingSoundsTopToBottom() {
		for (int i = 1; i <= 6; i++) {
			if (dzwieki[i].getDrawable() != null) {
				Bitmap bm = ((BitmapDrawable) dzwieki[i].getDrawable())
						.getBitmap();
				dzwieki[i - 1].setImageBitmap(bm);
			}
		}
	}

	/**
	 * Mirror of the shift above: slot 6 loses its image, each slot takes the one below it, and
	 * slot 0 waits for the caller's new note. The descending order matters, since ascending would
	 * copy slot 0 into every slot.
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

	/**
	 * Shows note imageId (0 to 7) in the two large views as its symbol and bar-name image. While
	 * songInitiated is false it also shifts the strip toward slot 0 and puts the symbol in slot 6,
	 * which is how initSong fills the strip. Every image is scaled to 240/1920 of the width by
	 * 240/1080 of the height, 240 x 240 on a 1920x1080 screen; any other id makes the views
	 * visible without changing their images.
	 */
	private void setDzwiekINutka(int imageId) {
		
		currentSoundImageView.setVisibility(View.VISIBLE);
		currentNoteImageView.setVisibility(View.VISIBLE);
		
		switch (imageId) {
		case 0:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentSoundImageView.setImageBitmap(bitmap);
			
			if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
			
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.do1, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentNoteImageView.setImageBitmap(bitmap);
			

			break;
		case 1:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentSoundImageView.setImageBitmap(bitmap);
			
			if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
			
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentNoteImageView.setImageBitmap(bitmap);
			
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentSoundImageView.setImageBitmap(bitmap);
			
			if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
			
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentNoteImageView.setImageBitmap(bitmap);
			
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentSoundImageView.setImageBitmap(bitmap);
			
			if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
			
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentNoteImageView.setImageBitmap(bitmap);
			
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentSoundImageView.setImageBitmap(bitmap);
			
			if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
			
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 5:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentSoundImageView.setImageBitmap(bitmap);
			
			if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
			
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentNoteImageView.setImageBitmap(bitmap);

			break;
		case 6:	
		// The si or ti setting changes only the symbol; the bar-name view below always takes the
		// si image.
		if (appPrefs.getBoolean("useSiNotTi", true)){
			bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.nuta_si, bitmapOptions);}
		else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_ti, bitmapOptions);		
			}
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
		currentSoundImageView.setImageBitmap(bitmap);
			
		if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
		
		bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.si, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
		currentNoteImageView.setImageBitmap(bitmap);
			
		break;
		case 7:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentSoundImageView.setImageBitmap(bitmap);
			
			if (songInitiated == false){
			movingSoundsTopToBottom();
			dzwiek6.setImageBitmap(bitmap);}
			
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			currentNoteImageView.setImageBitmap(bitmap);

		// Case 7 falls through to here, which only breaks.
		default:
			break;
		}
	}

	/**
	 * Pushes a note in at slot 0 after shifting the strip toward slot 6, so slot 6's note drops
	 * off. Called after each advance with the note six ahead of the position, which keeps slot 6
	 * on the next note: after the first correct tap the position is 1, slot 6 shows note 1 and
	 * slot 0 note 7. Id 8 pushes the blank image once that lookahead passes the end, and ids
	 * outside 0 to 8 leave the strip unshifted.
	 */
	private void setDzwiekOnTheRight(int imageId) {
		switch (imageId) {
		case 0:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 1:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_re, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 2:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_mi, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 3:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_fa, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 4:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_sol, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 5:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_la, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 6:
			if (appPrefs.getBoolean("useSiNotTi", true)){
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_si, bitmapOptions);}
			else {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.nuta_ti, bitmapOptions);
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 7:
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.nuta_do2, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		case 8: 
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.blank, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (screenWidth * 240f / 1920f), (int) (screenHeight * 240f / 1080f),
					true);
			movingSoundsBottomToTop();
			dzwiek0.setImageBitmap(bitmap);
			break;
		default:
			break;
		}
	}

	/**
	 * Flies a note symbol for bar imageId from a fixed spot: a square 1/7 of the screen height
	 * wide, about 154 px on a 1080-high screen, at 0.677 of the width and 0.556 of the height,
	 * which is the right edge of the xylophone box. Because the one view is reused, a new tap
	 * restarts the animation on it, and the image is cleared when the animation ends.
	 */
	private void animacjaNutki(int imageId) {
		 
		if (nutkaImageView1 == null) {
			nutkaImageView1 = new ImageView(this);
		}
		LayoutParams layoutParams = new LayoutParams(
				(int) (screenHeight * 0.14285715f),
				(int) (screenHeight * 0.14285715f));
		layoutParams.leftMargin = (int) (0.6770833f * screenWidth);
		layoutParams.topMargin = (int) (0.5555556f * screenHeight);
		nutkaImageView1.setLayoutParams(layoutParams);
		
		if (nutkaImageView1 != null) {
			switch (imageId) {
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
				if (appPrefs.getBoolean("useSiNotTi", true)){
				nutkaImageView1.setImageResource(R.drawable.nuta_si);
				currentNutkaId = R.drawable.nuta_si;}
				else {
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
		
		// The view is added only while the layout has exactly 13 children, so it goes in once;
		// onPause removes it only at 14. Both counts must change together if views are added to or
		// removed from this layout.
		if (hipekLayout.getChildCount()==13){
		hipekLayout.addView(nutkaImageView1); }
		
		animacjaNutki.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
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
	 * Shows the banner only while its bounce animation runs, on the song-end paths of onTouchPlay.
	 */
	public void animacjaNapisu() {
		animacjaNapisu.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				napis.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				napis.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		napis.startAnimation(animacjaNapisu);
	}

	/**
	 * Single entry for bar taps, real or simulated by startPlaying, choosing one of three paths
	 * from the position and state. In STATE_PLAY it echoes the note startPlaying has just passed;
	 * in idle it plays and advances only on the right bar, so a wrong bar makes no sound; at the
	 * end of the song it plays the bar and restarts. Both end paths show the banner, play a random
	 * sound id from 8 to 11, above the bar range, and call onResume to rebuild.
	 */
	private void onTouchPlay(int numerBlaszki) {
		
		if (m_nCurrentPlayPos < vectSong.size()) {
			if (m_nCurrentState == STATE_PLAY) {
				// In STATE_PLAY, startPlaying has already advanced m_nCurrentPlayPos, so the note
				// due now sits at the position minus one. A touch on any other bar, or before the
				// first note, is ignored. A child's tap along with the song moves no images.
				if (m_nCurrentPlayPos > 0 && vectSong.elementAt(m_nCurrentPlayPos - 1).imageID == numerBlaszki) {
					animateBar(numerBlaszki, (blaszki[numerBlaszki]).getId());
					Statics.playSound(getApplicationContext(),numerBlaszki);
					animacjaNutki(numerBlaszki);
					currentSound = blaszki[numerBlaszki];
					if (!m_bSimulatedTouch)
						return;
					// songInitiated is true here, so setDzwiekINutka does not shift the strip;
					// elementAt throws past the last note, and the catch then hides the large
					// views.
					try{
					setDzwiekINutka(vectSong.elementAt(
							m_nCurrentPlayPos).imageID);
					}
					catch (ArrayIndexOutOfBoundsException ex){
						currentSoundImageView.setVisibility(View.INVISIBLE);
						currentNoteImageView.setVisibility(View.INVISIBLE);						
					}
					// Brings note pos+6 into slot 0, for example note 9 at position 3; past the
					// end, id 8 pushes a blank in.
					try {
						setDzwiekOnTheRight(vectSong.elementAt(
								m_nCurrentPlayPos+6).imageID);
					} catch (ArrayIndexOutOfBoundsException ex2) {
						setDzwiekOnTheRight(8);
					}

				}

			} else {
				// Advancing first makes the views below show the note after the one tapped. For a
				// song C D E at position 0, tapping C plays it, moves to 1 and shows D; any other
				// bar at position 0 does nothing.
				if (vectSong.elementAt(m_nCurrentPlayPos).imageID == numerBlaszki) {
					m_nCurrentPlayPos++;
					animateBar(numerBlaszki, (blaszki[numerBlaszki]).getId());
					Statics.playSound(getApplicationContext(),numerBlaszki);
					animacjaNutki(numerBlaszki);
					currentSound = blaszki[numerBlaszki];
					try{
					setDzwiekINutka(vectSong.elementAt(
							m_nCurrentPlayPos).imageID);
					}
					catch (ArrayIndexOutOfBoundsException ex){
						currentSoundImageView.setVisibility(View.INVISIBLE);
						currentNoteImageView.setVisibility(View.INVISIBLE);
						
						// The position is reset and songInitiated cleared before onResume, so
						// onResume rebuilds the strip from the first note instead of redrawing the
						// current one, and the strip is left as it builds it.
						m_nCurrentPlayPos = 0;
						songInitiated = false;
						isPaused = true;
						animacjaNapisu();
						Random r = new Random();
						// nextInt(4) gives 0 to 3, so the sound id is 8, 9, 10 or 11.
						int randomSoundId = r.nextInt(4)+8;
						Statics.playSound(getApplicationContext(),randomSoundId);
						onResume();						
						return;
					}

					try {
						setDzwiekOnTheRight(vectSong.elementAt(
								m_nCurrentPlayPos+6).imageID);
					} catch (ArrayIndexOutOfBoundsException ex2) {
						setDzwiekOnTheRight(8);
					}

				}
			}
		}		
		else if (m_nCurrentPlayPos == vectSong.size()) {
			// Reached when startPlaying's last step has moved the position to the size. elementAt
			// at the size always throws, so the catch is the song-end path here, and initSong
			// inside onResume resets the position to 0.
			animateBar(numerBlaszki, (blaszki[numerBlaszki]).getId());
			Statics.playSound(getApplicationContext(),numerBlaszki);
			animacjaNutki(numerBlaszki);
						try{
					setDzwiekINutka(vectSong.elementAt(
							m_nCurrentPlayPos).imageID);
					}
					catch (ArrayIndexOutOfBoundsException ex){
						currentSoundImageView.setVisibility(View.INVISIBLE);
						currentNoteImageView.setVisibility(View.INVISIBLE);
						animacjaNapisu();
						isPaused = true;
						songInitiated = false;
						Random r = new Random();
						int randomSoundId = r.nextInt(4)+8;
						Statics.playSound(getApplicationContext(),randomSoundId);
						onResume();
						
					}

		}
	}

	/**
	 * Pulses the bar found by id from 95% to 105% of its size about its centre over 20 ms; without
	 * fillAfter the view returns to its normal size when the animation ends.
	 */
	private void animateBar(int sound, int id) {
			
			ImageView v = (ImageView) findViewById(id);
			if (v != null) {
				ScaleAnimation anim = new ScaleAnimation(1.0f
						- (barResizeScale / 2.0f), 1.0f + (barResizeScale / 2.0f),
						1.0f - (barResizeScale / 2.0f), 1.0f
								+ (barResizeScale / 2.0f),
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				anim.setDuration(20);
				v.startAnimation(anim);
			}
	}

	/**
	 * Starts automatic play from m_nCurrentPlayPos, and only from STATE_IDLE. An empty vectSong is
	 * parsed again from the same asset first; then the play button shows its running image and the
	 * first step is scheduled 100 ms later.
	 */
	public void MenuPlay() {
		if (m_nCurrentState == STATE_IDLE) {
			if (vectSong.size() == 0) {
				parseSongXML(songName);
			}
			m_nCurrentState = STATE_PLAY;
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.button_play_on, bitmapOptions);
			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (screenWidth * 120f / 1920f), (int) (screenHeight * 100f / 1080f), true);
			play.setImageBitmap(bitmap);
			// playHandler is bound to the UI thread, so startPlaying and the onTouchPlay calls it
			// makes run there too. A step of a stopped run still pending is dropped first.
			Handler h = playHandler;
			h.removeCallbacks(startPlaying);
			h.postDelayed(startPlaying, 100);
		}
	}

	/**
	 * One step of automatic play: it reads the current note's time, advances the position and,
	 * while notes remain, reposts itself after the gap to the next one, so notes at 700 and 1050
	 * give a 350 ms wait. It then simulates a tap on the note just passed. While isPaused is true
	 * it skips all of this and posts nothing, which ends the chain.
	 */
	private Runnable startPlaying = new Runnable() {

		public void run() {
			if (isPaused == false){
			m_lCurrentPlayTime = vectSong.elementAt(m_nCurrentPlayPos).time;
			m_nCurrentPlayPos++;
			if (m_nCurrentPlayPos < vectSong.size()) {
				Handler h = playHandler;
				// Posting before the simulated tap measures the delay from this step's start, not
				// from after the bitmap work the tap does.
				h.postDelayed(
						this,
						vectSong.elementAt(
								m_nCurrentPlayPos).time
								- m_lCurrentPlayTime);
			}

			int imageID = vectSong.elementAt(m_nCurrentPlayPos - 1).imageID;
			m_bSimulatedTouch = true;
			onTouchPlay(imageID);
			// Cleared straight after the call, so every real tap sees it false.
			m_bSimulatedTouch = false;}
			// Evaluated after the simulated tap; if the song-end path in onTouchPlay has already
			// run onResume, the position is back at 0 and this is skipped.
			if (m_nCurrentPlayPos == vectSong.size()) {
				int imageID = vectSong.elementAt(m_nCurrentPlayPos - 1).imageID;
				onTouchPlay(imageID);
			}
			
		}
	};

	/**
	 * The menu key opens SettingsActivity; returning false means no options menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Intent openStartingPoint = new Intent(Xylophone_SongMode.this,
				SettingsActivity.class);
		startActivity(openStartingPoint);
		return false;
	}
	@Override
	public void onBackPressed() {
		// With defaultBabyMode on, which is the default, back only shows a toast, so neither back
		// nor the exit button leaves the screen; otherwise the normal back handling runs.
		if (appPrefs.getBoolean("defaultBabyMode", true)){
			Toast.makeText(getApplicationContext(), R.string.baby_mode_info, Toast.LENGTH_SHORT).show();}
		else {
		super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		// Removes the flying note view, present once the layout holds 14 children, and sets
		// isPaused so pending automatic play stops at its next step.
		if (hipekLayout.getChildCount()==14){
		hipekLayout.removeView(nutkaImageView1);
		}
		isPaused = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Chooses a power-of-two decode factor from the screen width against 1920: above 0.7 of it
	 * gives 1, above 0.4 gives 2, otherwise 4. 1920 gives 1, 1280 gives ratio 0.667 and 2, 720
	 * gives 0.375 and 4; images are scaled to their target size afterwards either way.
	 */
	protected static int calculateSampleSize(int screenWidth) {
		float ratio = (float) screenWidth / 1920;
		return ratio > 0.7f ? 1 : (ratio > 0.4f ? 2 : 4);
	}

	/**
	 * Converts dp to pixels at densityDpi over the 160 dpi baseline, rounded, so 10 dp at 480 dpi
	 * gives 30 px.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = Math.round(dp
				* (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	/**
	 * Opens the asset at path name, parses it with namespaces off and the encoding left to the
	 * parser (null), and builds vectSong through parseMidiXML. Errors are only printed: if the
	 * asset cannot be opened vectSong keeps its previous value, and a parse error leaves the
	 * partly built vector in place.
	 */
	private void parseSongXML(String name) {
		try {
			/********** ▼Get XmlPullParserFactory▼ **********/
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

			/********** ▼Set XmlPullParser▼ **********/
			XmlPullParser parser = factory.newPullParser();
			InputStream in_s = getApplicationContext().getAssets()
					.open(name);

			/*********** ▼START PARSING▼ ***********/
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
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
	 * Reads a simpler format in which each note element starts a SongItem and its id and t
	 * children set the bar index and time of the latest item.
	 */
	private void parseXML(XmlPullParser parser) throws XmlPullParserException,IOException {
		
		int iPointCount = 0;
		
		int eventType = parser.getEventType();
		vectSong = new Vector<SongItem>();
		
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if (name.compareTo("note") == 0) {
					vectSong.add(new SongItem());
					iPointCount++;
				} else if (name.compareTo("id") == 0) {
					vectSong.get(iPointCount - 1).imageID = Integer.parseInt(parser.nextText());
				} else if (name.compareTo("t") == 0) {
					vectSong.get(iPointCount - 1).time = Long.parseLong(parser.nextText());
				}
			}

			eventType = parser.next();
		}
	}

	/**
	 * Builds vectSong from an XML list of MIDI events: Absolute gives an event time, scaled by 0.7
	 * before use as milliseconds, and NoteOn's attributes are read by position, index 1 as the
	 * pitch and index 2 as the velocity.
	 */
	private void parseMidiXML(XmlPullParser parser) throws XmlPullParserException,IOException {
		
		int iPointCount = 0;
		
		int eventType = parser.getEventType();
		vectSong = new Vector<SongItem>();
		
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// Each Event appends an item, but Absolute and NoteOn write to the item at
				// iPointCount. That index advances only after a NoteOn with nonzero velocity, and
				// the items past it, left by events with no note, are dropped at the end.
				if (name.compareTo("Event") == 0) {
					vectSong.add(new SongItem());
				}
				else if (name.compareTo("Absolute") == 0){					
					// The product is a float cast to long, so Absolute 1000 gives 700 and 1001
					// gives 700 as well.
					vectSong.get(iPointCount).time = (long) (Long.parseLong(parser.nextText())*0.7f);
				}
				else if (name.compareTo("NoteOn") == 0){
						// Pitches 60, 62, 64, 65, 67, 69 and 71 map to bars 0 to 6; any other
						// pitch, including 72, goes to bar 7.
						switch (Integer.parseInt(parser.getAttributeValue(1))){
						case 60: vectSong.get(iPointCount).imageID = 0;
							break;
						case 62: vectSong.get(iPointCount).imageID = 1;
							break;
						case 64: vectSong.get(iPointCount).imageID = 2;
							break;
						case 65: vectSong.get(iPointCount).imageID = 3;
							break;
						case 67: vectSong.get(iPointCount).imageID = 4;
							break;
						case 69: vectSong.get(iPointCount).imageID = 5;
							break;
						case 71: vectSong.get(iPointCount).imageID = 6;
							break;
						default: vectSong.get(iPointCount).imageID = 7;
							break;
						}
						// a NoteOn with zero velocity ends a note, so the event is dropped
						if (Integer.parseInt(parser.getAttributeValue(2))==0){
							// For example, Event, Absolute 1000, NoteOn 60 with velocity 100 fills
							// item 0 with time 700 and bar 0 and moves to index 1; a following
							// NoteOn 60 with velocity 0 fills and removes item 1, so the next
							// Event's item takes index 1.
							vectSong.removeElementAt(iPointCount);
						}
						else {
							iPointCount++;
						}					
				}
			}

			eventType = parser.next();
		}
		// Trims the items appended by events after the last sounding note, so five notes followed
		// by three other events leave a size of five.
		vectSong.setSize(iPointCount);
	}
}
