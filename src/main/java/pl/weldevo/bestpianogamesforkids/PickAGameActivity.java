/*
 * Shows a menu of four game icons: two start in-app game activities and two open store pages
 * through a view intent. onCreate binds the views first, because every later step uses them. It
 * then applies an asset font and, on large screens, a bigger text size. setUpScreen decodes and
 * sizes the icon bitmaps from the screen width, and initListeners attaches the click handlers.
 * Unless PurchaseActivity.adsBlocked is set, a full-screen ad is requested last.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class PickAGameActivity extends Activity {
	private ImageView whackAMole;
	private ImageView memory;
	private ImageView kidsColors;
	private TextView playWhackAMole;
	private TextView playMemory;
	private TextView downloadKidsColors;
	/**
	 * The decode options are shared by all four icon decodes. The bitmap field only holds the most
	 * recently scaled icon, because each ImageView keeps a reference to its own.
	 */
	private BitmapFactory.Options bitmapOptions;
	private Bitmap bitmap;
	
	private ImageView funnyCats;
	private TextView downloadFunnyCats;
	
	/**
	 * Picks a power-of-two decode subsampling from the width relative to a 1920 px reference. For
	 * example, 1080 px gives a ratio of 0.5625 and a sample of 2, and 720 px gives 0.375 and a
	 * sample of 4. The comparisons are strict, so 1344 px (a ratio of exactly 0.7) gives 2, not 1.
	 */
	protected static int calculateSampleSize(int width) {
		float ratio = width / 1920f;
		
		if (ratio>0.7f) return 1;
		else if (ratio>0.4f) return 2;
		 else return 4;
	}
	
	/**
	 * Keeps only the size bits of screenLayout. Value 5 is matched as a raw number, and any
	 * unlisted value gives "undefined".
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
		setContentView(R.layout.activity_pickagame);
		whackAMole=(ImageView)findViewById(R.id.whackAMole);
		memory=(ImageView)findViewById(R.id.memory);
		kidsColors=(ImageView)findViewById(R.id.colors);
		funnyCats=(ImageView)findViewById(R.id.funnyCats);
		playWhackAMole=(TextView)findViewById(R.id.play_whackamole);
		playMemory=(TextView)findViewById(R.id.play_memory);
		downloadKidsColors=(TextView)findViewById(R.id.download_colors);
		downloadFunnyCats=(TextView)findViewById(R.id.download_kittens);
		
		// The font is loaded once and shared by all four labels.
		Typeface myTypeface=Typeface.createFromAsset(getAssets(), "kids_font.ttf");		
		playWhackAMole.setTypeface(myTypeface);
		playMemory.setTypeface(myTypeface);
		downloadKidsColors.setTypeface(myTypeface);
		downloadFunnyCats.setTypeface(myTypeface);
		
	    
    	// getSizeName runs once, and its result drives all four setDispStyle calls.
    	String mySize=getSizeName(this);
    	setDispStyle(mySize, playWhackAMole);
    	setDispStyle(mySize, playMemory);
    	setDispStyle(mySize, downloadKidsColors);
    	setDispStyle(mySize, downloadFunnyCats);
    	
    	setUpScreen();
		initListeners();
		// The ad is requested only after the screen is fully set up, and only while
		// PurchaseActivity.adsBlocked is false.
		if(!PurchaseActivity.adsBlocked){
			 LoaderTask.getInstance(this).showFullScreenAd(AdName.FULL);}
		}
		
	
	
	private void setUpScreen(){
		final DisplayMetrics display = this.getResources().getDisplayMetrics();
		int width = display.widthPixels;
		bitmapOptions=new BitmapFactory.Options();
		bitmapOptions.inSampleSize = calculateSampleSize(width);
		// RGB_565 stores no alpha and uses two bytes per pixel, so any transparency in the icons
		// is lost in exchange for less memory.
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// Each icon is decoded subsampled, then scaled to an exact square 0.20833333 of the screen
		// width: 400 px at 1920 px and 225 px at 1080 px. Scaling after subsampling keeps the
		// final size independent of the sample size.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ikona_whacktheseal, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(0.20833333f * width), (int)(0.20833333f * width), true);
		whackAMole.setImageBitmap(bitmap);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ikona_memory, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(0.20833333f * width), (int)(0.20833333f * width), true);
		memory.setImageBitmap(bitmap);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ikona_colors, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(0.20833333f * width), (int)(0.20833333f * width), true);
		kidsColors.setImageBitmap(bitmap);
		
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ikona_kittens, bitmapOptions);
		bitmap = Bitmap.createScaledBitmap(bitmap, (int)(0.20833333f * width), (int)(0.20833333f * width), true);
		funnyCats.setImageBitmap(bitmap);
	}
		
	/**
	 * Two icons open game activities directly. The other two build a store URL by joining
	 * market_url with a package string.
	 */
	private void initListeners(){
		whackAMole.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent openStartingPoint = new Intent(PickAGameActivity.this, Whack_The_Seal.class);
				startActivity(openStartingPoint);
			}
		});
		
		memory.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent openStartingPoint = new Intent(PickAGameActivity.this, Memory.class);
				startActivity(openStartingPoint);
			}
		});

		kidsColors.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url= getString(R.string.market_url) + getString(R.string.colors_package);
				Intent intent=new Intent(Intent.ACTION_VIEW);
				Uri u= Uri.parse(url);
				intent.setData(u);
				// startActivity throws when no app can handle the view intent. The catch turns
				// that into a short toast instead of a crash.
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getBaseContext(),getString(R.string.msg_browsernotfound),
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		funnyCats.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url= getString(R.string.market_url) + getString(R.string.kittens_package);
				Intent intent=new Intent(Intent.ACTION_VIEW);
				Uri u= Uri.parse(url);
				intent.setData(u);
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(getBaseContext(),getString(R.string.msg_browsernotfound),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	
	/**
	 * contains matches "large", "xlarge" and "xxlarge" alike, and setTextSize(float) uses sp
	 * units. "small", "normal" and "undefined" keep the layout's text size.
	 */
	private void setDispStyle(String mySize, TextView myText){
		if (mySize.contains("large")) myText.setTextSize(20);
	}
	
}
