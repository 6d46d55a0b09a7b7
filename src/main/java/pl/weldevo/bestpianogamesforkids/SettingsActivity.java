/*
 * Shows app settings and outbound links. Two checkboxes are restored from, and saved to, the
 * "settings" preferences under "useSiNotTi" and "defaultBabyMode", both defaulting to true when
 * unset. Three link buttons open URLs taken from string resources, and the about button swaps the
 * screen to the about layout. A full-screen ad is requested on creation unless PurchaseActivity's
 * static ad flag is set, and Google Analytics is told when the activity starts and stops.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

public class SettingsActivity extends Activity {

	/**
	 * views
	 */
	public Button link_market, link_webpage, link_facebook, about;
	CheckBox auto_sound;
	public CheckBox use_si_not_ti, defaultBabyMode;
	SeekBar vol;
	
	/**
	 * preferences
	 */
    public static SharedPreferences appPrefs;
    /**
     * The editor is created once here and reused by both checkbox listeners; each change is
     * committed synchronously.
     */
    public static SharedPreferences.Editor editor;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		/**
		 * load prefs
		 */
        appPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = appPrefs.edit();
		
		// These lookups must come before the typeface calls and initListeners, which both
		// dereference the fields.
		link_market = (Button) findViewById(R.id.link_market);
		link_webpage = (Button) findViewById(R.id.link_webpage);
		link_facebook = (Button) findViewById(R.id.link_facebook);
		use_si_not_ti = (CheckBox) findViewById(R.id.use_si_not_ti);
		defaultBabyMode = (CheckBox) findViewById(R.id.defaultBabyMode);
		about = (Button)findViewById(R.id.about);
		
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),"kids_font.ttf");
		link_market.setTypeface(myTypeface);
		link_webpage.setTypeface(myTypeface);
		link_facebook.setTypeface(myTypeface);
		use_si_not_ti.setTypeface(myTypeface);
		defaultBabyMode.setTypeface(myTypeface);
		about.setTypeface(myTypeface);
		
		initListeners();
		
		// The flag is a static field filled only when PurchaseActivity runs or billing records a
		// purchase. If neither has happened in this process, it reads false and the ad is
		// requested.
		if (!PurchaseActivity.adsBlocked)
			LoaderTask.getInstance(this).showFullScreenAd(AdName.FULL);
		
	}
	
	private void initListeners() {
		
		link_market.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Each link builds an ACTION_VIEW intent from a string resource.
				// ActivityNotFoundException means no installed app handles the URI, which is
				// reported with a short toast.
				String url = getString(R.string.banner_url);
		    	Intent pianoBanner = new Intent(Intent.ACTION_VIEW);
		    	Uri u = Uri.parse(url);
		    	pianoBanner.setData(u);
				try {
					startActivity(pianoBanner);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getBaseContext(), getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show(); 
				}
			}
		});
		
		link_webpage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String url = getString(R.string.website_url);
		    	Intent pianoBanner = new Intent(Intent.ACTION_VIEW);
		    	Uri u = Uri.parse(url);
		    	pianoBanner.setData(u);
				try {
					startActivity(pianoBanner);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getBaseContext(), getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show(); 
				}
			}
		});
		
		link_facebook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String url = getString(R.string.facebook_url);
		    	Intent pianoBanner = new Intent(Intent.ACTION_VIEW);
		    	Uri u = Uri.parse(url);
		    	pianoBanner.setData(u);
				try {
					startActivity(pianoBanner);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getBaseContext(), getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show(); 
				}
			}
		});
		
		// The saved state is applied before the listener is attached, so restoring it does not
		// trigger a write.
		use_si_not_ti.setChecked(appPrefs.getBoolean("useSiNotTi", true));
		use_si_not_ti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				
				// isChecked() returns the same value as the isChecked argument, so the stored
				// boolean always matches the box's new state.
				if (use_si_not_ti.isChecked()){
					editor.putBoolean("useSiNotTi", true);
					editor.commit();
				}else{
					editor.putBoolean("useSiNotTi", false);
					editor.commit();
				}
				
			}
		});
		
		// Unset, baby mode also defaults to checked.
		defaultBabyMode.setChecked(appPrefs.getBoolean("defaultBabyMode", true));
		defaultBabyMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				
				if (defaultBabyMode.isChecked()){
					editor.putBoolean("defaultBabyMode", true);
					editor.commit();
				}else{
					editor.putBoolean("defaultBabyMode", false);
					editor.commit();
				}
				
			}
		});
		
		about.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Replaces the whole content with the about layout inside this same activity. The
				// view fields above keep pointing at the settings views that are no longer shown.
				setContentView(R.layout.about);
			}
		});
		
	}

	@Override
    protected void onStop() {
        super.onStop();

        // Paired with reportActivityStart in onStart, so each visible period of this screen is
        // reported to analytics.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
	
	@Override
    protected void onStart() {
        super.onStart();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
	
}
