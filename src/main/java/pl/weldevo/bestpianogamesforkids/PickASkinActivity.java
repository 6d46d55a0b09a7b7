/*
 * Lets the child choose between a xylophone skin and a piano skin, then opens the screen picked by
 * the mode extra from the launching intent. onCreate reads mode, binds and styles the views,
 * attaches the click handlers and lays out both icons and their labels from the screen size. It
 * then requests a full-screen ad unless PurchaseActivity.adsBlocked is set. Each click stores the
 * skin index in the static Statics.currentSkinIndex before starting the next activity, so that
 * choice is shared state rather than an intent extra. onStart and onStop report the activity's
 * visible span to Google Analytics.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

public class PickASkinActivity extends Activity {
	public ImageView xylophone;
	public ImageView piano;
	public TextView xylophone_sign;
	public TextView piano_sign;
	public TextView title;
	public int mode;
	public Bitmap bitmap;
	CheckBox auto_sound;
	SeekBar vol;
	public static SharedPreferences appPrefs;
	public static SharedPreferences.Editor editor;
	public BitmapFactory.Options bitmapOptions;	
	
	/**
	 * Uses the same width-to-1920 thresholds as the game menu. For example, 1280 px gives a ratio
	 * of about 0.667 and a sample of 2, and 1920 px gives 1.
	 */
	protected static int calculateSampleSize(int width) {
		float ratio = width / 1920f;
		
		if (ratio>0.7f) return 1;
		else if (ratio>0.4f) return 2;
		 else return 4;
	}
	
	/**
	 * Masks the configuration down to its size bits and names them. 5 is compared as a plain
	 * number, and any other unlisted value falls to "undefined", which setDispStyle leaves at the
	 * default size.
	 */
	private static String getSizeName(Context context) {
	   int screenLayout = context.getResources().getConfiguration().screenLayout;
	   screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
	   
	   switch (screenLayout) {
	       case Configuration.SCREENLAYOUT_SIZE_SMALL:
	           return "small";
	       case Configuration.SCREENLAYOUT_SIZE_NORMAL:
	           return "normal";
	       case Configuration.SCREENLAYOUT_SIZE_LARGE:
	           return "large";
	       case Configuration.SCREENLAYOUT_SIZE_XLARGE:
	           return "xlarge";
	       case 5:
	    	   return "xxlarge";
	       default:
	           return "undefined";
	   }
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickaskin);
        // A missing extra defaults to 0, the play-mode branch.
        this.mode = getIntent().getIntExtra("mode",0);
        xylophone = (ImageView)findViewById(R.id.xylophone);
        piano = (ImageView)findViewById(R.id.piano);
        xylophone_sign = (TextView)findViewById(R.id.xylophone_sign);
        piano_sign = (TextView)findViewById(R.id.piano_sign);
        title = (TextView)findViewById(R.id.title);
        Typeface myTypeface=Typeface.createFromAsset(getAssets(), "kids_font.ttf");
        xylophone_sign.setTypeface(myTypeface);
        piano_sign.setTypeface(myTypeface);
        title.setTypeface(myTypeface);
        String mySize=getSizeName(this);
        setDispStyle(mySize, xylophone_sign);
        setDispStyle(mySize, piano_sign);
        setDispStyle(mySize, title);
        initListeners();
        setUpScreen();
		if(!PurchaseActivity.adsBlocked){
			 LoaderTask.getInstance(this).showFullScreenAd(AdName.FULL);}
       }
    
    private void initListeners(){
    	xylophone.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// The index is written before the switch, so it is set even when mode is outside 0
    			// to 2 and no activity starts. Mode 0 opens play mode, 1 opens exercise mode and 2
    			// opens the song picker.
    			Statics.currentSkinIndex=0;
    			switch(mode){
    			case 0: {Intent openStartingPoint = new Intent(PickASkinActivity.this, Xylophone_PlayMode.class);
    			startActivity(openStartingPoint); break;}
    			case 1: {Intent openStartingPoint = new Intent(PickASkinActivity.this, Xylophone_ExcerciseMode.class);
    			startActivity(openStartingPoint); break;}
    			case 2: {Intent openStartingPoint = new Intent(PickASkinActivity.this, PickASongActivity.class);
    			startActivity(openStartingPoint); break;}
    			}
    		}
    	});
    	piano.setOnClickListener(new View.OnClickListener(){
    		@Override
    		public void onClick(View v) {
    			// Uses the same mapping as the xylophone, with index 1 and the piano activities.
    			// Mode 2 goes to the same song picker, so the skin is known there only through the
    			// stored index.
    			Statics.currentSkinIndex=1;
    			switch(mode){
    			case 0: {Intent openStartingPoint = new Intent(PickASkinActivity.this, DuckPiano_PlayMode.class);
    			startActivity(openStartingPoint); break;}
    			case 1: {Intent openStartingPoint = new Intent(PickASkinActivity.this, DuckPiano_ExcerciseMode.class);
    			startActivity(openStartingPoint); break;}
    			case 2: {Intent openStartingPoint = new Intent(PickASkinActivity.this, PickASongActivity.class);
    			startActivity(openStartingPoint); break;}
    			}
    		}
    	});
    }    
    
    @Override
    protected void onStop() {
    	super.onStop();
    	// Paired with reportActivityStart in onStart, so analytics sees when this screen stops
    	// being visible.
    	GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
    
	private void setUpScreen(){
		final DisplayMetrics display = this.getResources().getDisplayMetrics();
		int height = display.heightPixels;
		int width = display.widthPixels;
		
		bitmapOptions=new BitmapFactory.Options();
		bitmapOptions.inSampleSize = calculateSampleSize(width);
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// The geometry is in fractions of the screen: the icon is a square 0.26041666 of the
		// width, placed 0.2777778 of the height from the top and 0.15625 of the width from the
		// side. On 1920x1080 that is a 500 px icon at top 300 with a side margin of 300. On
		// 1280x720 it is a 333 px icon at top 200 with a margin of 200.
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((int)(0.26041666f * width),(int)(0.26041666f * width));
		layoutParams.topMargin=(int) (0.2777778f * height);
  	    layoutParams.leftMargin=(int) (0.15625f* width);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ikona_cymbalki, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(0.26041666f * width), (int)(0.26041666f * width), true);
		xylophone.setLayoutParams(layoutParams);
		xylophone.setImageBitmap(bitmap);
		
		layoutParams=new RelativeLayout.LayoutParams((int)(0.26041666f * width),(int)(0.26041666f * width));
		// The label sits straight under the icon: its top margin is the icon's top plus the icon
		// side, with the side truncated to int first, e.g. 300 + 500 = 800 on 1920x1080. Its box
		// is the same square as the icon.
		layoutParams.topMargin=(int) (0.2777778f * height+(int)(0.26041666f * width));
  	    layoutParams.leftMargin=(int) (0.15625f* width);
  	    xylophone_sign.setLayoutParams(layoutParams);
		
		layoutParams=new RelativeLayout.LayoutParams((int)(0.26041666f * width),(int)(0.26041666f * width));
		// The piano mirrors the xylophone by aligning to the parent's right edge and using a right
		// margin instead of a left one. These params take effect only while the views sit in a
		// RelativeLayout.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layoutParams.topMargin=(int) (0.2777778f * height);
  	    layoutParams.rightMargin=(int) (0.15625f* width);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ikona_piano, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(0.26041666f * width), (int)(0.26041666f * width), true);
		piano.setLayoutParams(layoutParams);
		piano.setImageBitmap(bitmap);		
		
		layoutParams=new RelativeLayout.LayoutParams((int)(0.26041666f * width),(int)(0.26041666f * width));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// The same below-the-icon offset as the xylophone label, so both labels line up at one
		// height.
		layoutParams.topMargin=(int) (0.2777778f * height+(int)(0.26041666f * width));
  	    layoutParams.rightMargin=(int) (0.15625f* width);
  	    piano_sign.setLayoutParams(layoutParams);
	}
    
    /**
     * Sets the text to 20 sp for any size name containing "large". Smaller or undefined screens
     * keep the layout's size.
     */
    private void setDispStyle(String mySize, TextView myText){
    	if (mySize.contains("large")) myText.setTextSize(20);
    }
}
