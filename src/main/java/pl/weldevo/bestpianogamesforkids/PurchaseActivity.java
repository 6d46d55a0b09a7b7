/*
 * Sells four in-app products and records which content the user has unlocked. On creation it loads
 * three unlock flags from the "apprater" preferences into static fields that other screens read.
 * It then starts the billing helper, whose setup callback queries owned items through
 * mGotInventoryListener. Each owned product sets and saves its flags, and the bundle product sets
 * all three. The shop layout is shown only when the launching intent carries "setView" as true;
 * otherwise the activity forwards to SplashActivity and finishes. Each shop button launches a
 * purchase flow whose successful result is routed by SKU to a method that saves the matching
 * flags, and onActivityResult hands the flow's result back to the helper.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PurchaseActivity extends Activity {
	
	/**
	 * Preference keys for the three unlock flags; each is also passed as the extra data of its own
	 * purchase flow. EVERYTHING_UNLOCKED is used only as the bundle's extra data and is not
	 * written to preferences here.
	 */
	protected static final String ADS_BLOCKED = "adds_disabled";
	protected static final String SONGS_NOT_BLOCKED = "songs_enabled";
	protected static final String INSTRUMENTS_NOT_BLOCKED = "instruments_enabled";
	protected static final String EVERYTHING_UNLOCKED = "everything_unlocked";
	/**
	 * In-memory copies of the flags, static so other activities such as SettingsActivity can read
	 * them without opening preferences. In this class they become true only when onCreate loads
	 * them or when billing confirms a purchase.
	 */
	protected static boolean adsBlocked = false;
	protected static boolean songsNotBlocked = false;
	protected static boolean instrumentsNotBlocked = false;
	private static boolean firstTime = true;
    /**
     * Shared by every method that writes a flag; each write takes a fresh editor from appPrefs and
     * commits it synchronously before moving on.
     */
    public static SharedPreferences appPrefs;
    public static SharedPreferences.Editor editor;
    /**
     * Assigned only in initListeners, so they stay null whenever the activity forwards to the
     * splash screen instead of showing the shop.
     */
    private Button blockAds, buySongs, buyInstruments, buyPackage;
	
    /*
	 * in app billing
	 */
    IabHelper mHelper;
	final String INAPP_TAG = "neti_billing";
	/**
	 * Product IDs queried in the inventory and compared against Purchase.getSku(); the bundle ID
	 * grants all three flags at once.
	 */
	final String BLOCK_ADDS_PACKAGE_SKU = "pl.weldevo.bestpianogamesforkids.packageads";
	final String SONGS_PACKAGE_SKU = "pl.weldevo.bestpianogamesforkids.packagesongs";
	final String INSTRUMENTS_PACKAGE_SKU = "pl.weldevo.bestpianogamesforkids.packageinstruments";
	final String ALL_PACKAGE_SKU = "pl.weldevo.bestpianogamesforkids.packageall";
    /**
     * Assigned in setupInvListener, which runs after setInAppBilling has started setup. The setup
     * callback reads this field when it fires, not when the callback is registered.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	
	/*
	 * END in app billing
	 */

	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * Masks screenLayout with SCREENLAYOUT_SIZE_MASK so only the size bits decide the label, e.g.
	 * a large screen yields "large". Any size without a case falls to "undefined".
	 */
	private static String getSizeName(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        String sizeName;
        switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                sizeName = "small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                sizeName = "normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                sizeName = "large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                sizeName = "xlarge";
                break;
            case 0x00000005:
                sizeName = "xxlarge";
                break;
            default:
                sizeName = "undefined";
        }
        return sizeName;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/**
		 * load preferences
		 */
        appPrefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        editor = appPrefs.edit();
        // Flags that were never stored read as false, so on a fresh install every product shows as
        // locked until billing reports otherwise.
        adsBlocked = appPrefs.getBoolean(ADS_BLOCKED, false);
        songsNotBlocked = appPrefs.getBoolean(SONGS_NOT_BLOCKED, false);
        instrumentsNotBlocked = appPrefs.getBoolean(INSTRUMENTS_NOT_BLOCKED, false);
        
		/*
		 * set up in app billing
		 */
        setInAppBilling();
        // Assigns mGotInventoryListener, which the setup callback started just above passes to
        // queryInventoryAsync, so it must be set before that callback fires.
        setupInvListener();
        
        /*
         * show the shop only when requested, otherwise go back to the splash screen
         */
        
    	if(getIntent().getBooleanExtra("setView", false)){
    		
    		setContentView(R.layout.activity_purchase);
    		// initListeners must precede setUpScreen because it assigns the button fields that
    		// setUpScreen styles.
    		initListeners();
    		setUpScreen();
    		
    	}else{
    		
    		// Without "setView", the user is sent to the splash screen. CLEAR_TOP removes any
    		// activities above an existing SplashActivity in the task, and finish() removes this
    		// one.
    		Intent startPianoActivity = new Intent(PurchaseActivity.this, SplashActivity.class);
    		startPianoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(startPianoActivity);
    		finish();
    		
    	}
		
	}

	private void setUpScreen() {
		
		// The custom font is loaded from assets each time the shop opens and is applied to the
		// four buttons and the title.
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),"kids_font.ttf");
		blockAds.setTypeface(myTypeface);
		buySongs.setTypeface(myTypeface);
		buyInstruments.setTypeface(myTypeface);
		buyPackage.setTypeface(myTypeface);
        TextView textView = (TextView) findViewById(R.id.shopTitle);
        textView.setTypeface(myTypeface);
        String mySize = getSizeName(this);
        setDispStyle(mySize,blockAds);
        setDispStyle(mySize,buySongs);
        setDispStyle(mySize,buyInstruments);
        setDispStyle(mySize,buyPackage);
        setDispStyle(mySize, textView);
	}
	
	/**
	 * Matches by substring, so "large", "xlarge" and "xxlarge" all get text size 20 in scaled
	 * pixels. "small", "normal" and "undefined" keep the size set in the layout.
	 */
	private void setDispStyle(String mySize, TextView myText) {
		
        if (mySize.contains("large"))
        	myText.setTextSize(20);
		
	}
	

	/**
	 * Hides each product already owned, using the flags as loaded in onCreate. Visibility is
	 * decided only here, so a purchase that completes while the shop is open does not hide its
	 * button.
	 */
	private void initListeners() {

		blockAds = (Button) findViewById(R.id.blockAds);
		if(adsBlocked)
			blockAds.setVisibility(View.GONE);
		buySongs = (Button) findViewById(R.id.buySongs);
		if(songsNotBlocked)
			buySongs.setVisibility(View.GONE);
		buyInstruments = (Button) findViewById(R.id.buyInstruments);
		if(instrumentsNotBlocked)
			buyInstruments.setVisibility(View.GONE);
		buyPackage = (Button) findViewById(R.id.buyPackage);
		// The bundle stays visible unless all three flags are true; for example, owning ads and
		// songs but not instruments still shows it.
		if(instrumentsNotBlocked && songsNotBlocked && adsBlocked)
			buyPackage.setVisibility(View.GONE);
		
		// Each button starts the purchase flow for exactly one SKU.
		blockAds.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				buyBlockAdds();
			}
		});
		
		buySongs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				buyUnlockSongs();
			}
		});
		
		buyInstruments.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				buyUnlockInstruments();
			}
		});
		
		buyPackage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				buyAll();
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	};
	
	/**
	 * BILLINGS ==========================================================================================================
	 */
	
	public void setInAppBilling(){
		
		mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	        
            @Override
			public void onIabSetupFinished(IabResult result) {
            	// The inventory is queried only after setup succeeds; a failed setup leaves the
            	// flags as they were loaded from preferences.
            	if (result.isSuccess() && mHelper != null ) {
            		mHelper.queryInventoryAsync(mGotInventoryListener);
            	}
            }
        });

        // Runs when a purchase flow ends. On failure the inventory is read again, so a product the
        // user already owns still gets its flag set. On success the SKU picks which flags to save,
        // and an unrecognised SKU changes nothing.
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            	if (mHelper != null){
            		
            		if(result.isFailure()) {
            			mHelper.queryInventoryAsync(mGotInventoryListener);
            		} else {
            			if(purchase.getSku().equals(BLOCK_ADDS_PACKAGE_SKU)){
            				consumeAddsItem();
            			}else if(purchase.getSku().equals(SONGS_PACKAGE_SKU)){
            				consumeSongItem();
            			}else if(purchase.getSku().equals(INSTRUMENTS_PACKAGE_SKU)){
            				consumeInstrumentItem();
            			}else if(purchase.getSku().equals(ALL_PACKAGE_SKU)){
            				consumeAllItem();
            			}
            		}
            	}
            }
        };
		
        mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
            @Override
			public void onConsumeFinished(Purchase purchase, IabResult result) {
            	if (mHelper != null){
            		if (!result.isSuccess())
            			mHelper.queryInventoryAsync(mGotInventoryListener);
            	}
            }
        };
		
	}
	
	private void setupInvListener() {

        // Reads the owned products and turns each one on in memory and in preferences. A failed
        // query changes nothing, and flags are only ever set to true here, so a product missing
        // from the inventory never relocks content already recorded.
        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            @Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            	if (mHelper != null && !result.isFailure()){
            		
            		Purchase addsOwned = inventory.getPurchase(BLOCK_ADDS_PACKAGE_SKU);
            		if (addsOwned!=null){
            			
            			adsBlocked = true;
                        editor = appPrefs.edit();
                        editor.putBoolean(ADS_BLOCKED, true);
                        editor.commit();
            		}
                	
            		Purchase songsOwned = inventory.getPurchase(SONGS_PACKAGE_SKU);
            		if (songsOwned!=null){
            			
            			songsNotBlocked = true;
                        editor = appPrefs.edit();
                        editor.putBoolean(SONGS_NOT_BLOCKED, true);
                        editor.commit();
            		}
                	
            		Purchase instrumentsOwned = inventory.getPurchase(INSTRUMENTS_PACKAGE_SKU);
            		if (instrumentsOwned!=null){
            			
            			instrumentsNotBlocked = true;
                        editor = appPrefs.edit();
                        editor.putBoolean(INSTRUMENTS_NOT_BLOCKED, true);
                        editor.commit();
            		}
            		
            		// Owning only ALL_PACKAGE_SKU still sets all three flags, the same result as
            		// owning the three single products.
            		Purchase allOwned = inventory.getPurchase(ALL_PACKAGE_SKU);
		    		if (allOwned!=null){
		    			
		    			adsBlocked = true;
	                    editor = appPrefs.edit();
	                    editor.putBoolean(ADS_BLOCKED, true);
	                    editor.commit();
		    			
		    			songsNotBlocked = true;
	                    editor = appPrefs.edit();
	                    editor.putBoolean(SONGS_NOT_BLOCKED, true);
	                    editor.commit();
		    			
		    			instrumentsNotBlocked = true;
	                    editor = appPrefs.edit();
	                    editor.putBoolean(INSTRUMENTS_NOT_BLOCKED, true);
	                    editor.commit();
		    		}
                	
            	}
            }
        };
	}
	
	/**
	 * Records the ad-free purchase in memory and preferences, then starts another inventory query
	 * with mReceivedInventoryListener.
	 */
	public void consumeAddsItem() {
		adsBlocked = true;
        editor = appPrefs.edit();
        editor.putBoolean(ADS_BLOCKED, true);
        editor.commit();
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }
	
	public void consumeSongItem() {
		songsNotBlocked = true;
        editor = appPrefs.edit();
        editor.putBoolean(SONGS_NOT_BLOCKED, true);
        editor.commit();
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
	
	public void consumeInstrumentItem() {
		instrumentsNotBlocked = true;
        editor = appPrefs.edit();
        editor.putBoolean(INSTRUMENTS_NOT_BLOCKED, true);
        editor.commit();
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
	
	/**
	 * Sets the same three flags that the inventory listener sets for the bundle. Each commit
	 * stands on its own, so the order of the three writes does not matter.
	 */
	public void consumeAllItem(){
		instrumentsNotBlocked = true;
        editor = appPrefs.edit();
        editor.putBoolean(INSTRUMENTS_NOT_BLOCKED, true);
        editor.commit();
        songsNotBlocked = true;
        editor = appPrefs.edit();
        editor.putBoolean(SONGS_NOT_BLOCKED, true);
        editor.commit();
        adsBlocked = true;
        editor = appPrefs.edit();
        editor.putBoolean(ADS_BLOCKED, true);
        editor.commit();
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
	}
	
	/**
	 * Request code 10001 is shared by all four flows, and the flag's preference key is passed as
	 * the flow's extra data. Any exception thrown while launching shows the billing dialog instead
	 * of propagating.
	 */
	public void buyBlockAdds() {
        try{
        	mHelper.launchPurchaseFlow(this, BLOCK_ADDS_PACKAGE_SKU, "inapp", 10001, mPurchaseFinishedListener, ADS_BLOCKED);
	    } catch(Exception e) {
	        billingDLG();
	    }
    }
    
	public void buyUnlockSongs() {
        try{
        	mHelper.launchPurchaseFlow(this, SONGS_PACKAGE_SKU, "inapp", 10001, mPurchaseFinishedListener, SONGS_NOT_BLOCKED);
    	} catch(Exception e) {
    	    billingDLG();
    	}
    }
	
	public void buyUnlockInstruments() {
        try{
        	mHelper.launchPurchaseFlow(this, INSTRUMENTS_PACKAGE_SKU, "inapp", 10001, mPurchaseFinishedListener, INSTRUMENTS_NOT_BLOCKED);
    	} catch(Exception e) {
    	    billingDLG();
    	}
    }
	
	/**
	 * Works like the other buy methods, but passes EVERYTHING_UNLOCKED as the extra data.
	 */
	private void buyAll() {
        try{
        	mHelper.launchPurchaseFlow(this, ALL_PACKAGE_SKU, "inapp", 10001, mPurchaseFinishedListener, EVERYTHING_UNLOCKED);
    	} catch(Exception e) {
    	    billingDLG();
    	}
    }
	
	public void billingDLG() {
        alert("Probably your device cannot setup in-app billings");
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // A neutral button with a null listener just dismisses the dialog.
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the helper handles the result, the method ends there. When mHelper is null, nothing
        // is done either. Only a non-null helper that does not handle the result falls through to
        // the default handler.
        if (mHelper == null || mHelper.handleActivityResult(requestCode, resultCode, data)) {
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
	
}
