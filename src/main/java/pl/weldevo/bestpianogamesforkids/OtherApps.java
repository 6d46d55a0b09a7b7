/*
 * Shows a landscape-only list of eight tappable rows that each open a link outside the app. Six
 * rows build a store link from the market_url string plus a package name, and two open the
 * facebook_url and website_url strings. onCreate applies a font from assets to the header and the
 * eight titles and wires the rows through initListeners. It then enlarges the titles on larger
 * screens, using a size name that getSizeName derives from the configuration. Every link uses
 * ACTION_VIEW and falls back to a short toast when no activity can handle it.
 */
package pl.weldevo.bestpianogamesforkids;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class OtherApps extends Activity {
    LinearLayout app1, app2, app3, app4, app5, app6, app7, app8;

    // Get current screen size
    private static String getSizeName(Context context) {
        String sizeName;
        // Masks screenLayout down to its size bits and maps them to a name. XLARGE + 1 is the next
        // value after XLARGE and is named "xxlarge". Anything unmatched, including the undefined
        // size, becomes "undefined".
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        switch ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)) {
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
            case Configuration.SCREENLAYOUT_SIZE_XLARGE + 1:
                sizeName = "xxlarge";
                break;
            default:
                sizeName = "undefined";
                break;
        }
        return sizeName;
    }

    @Override
    public void onCreate(Bundle poprzednia) {
        super.onCreate(poprzednia);
        // Orientation is locked before the layout is set.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.otherapps_layout);

        TextView topText = (TextView) findViewById(R.id.id_otherapps_top);
        TextView tit1 = (TextView) findViewById(R.id.oters_title1);
        TextView tit2 = (TextView) findViewById(R.id.oters_title2);
        TextView tit3 = (TextView) findViewById(R.id.oters_title3);
        TextView tit4 = (TextView) findViewById(R.id.oters_title4);
        TextView tit5 = (TextView) findViewById(R.id.oters_title5);
        TextView tit6 = (TextView) findViewById(R.id.oters_title6);
        TextView tit7 = (TextView) findViewById(R.id.oters_title7);
        TextView tit8 = (TextView) findViewById(R.id.oters_title8);

        // The typeface is loaded once and shared by all nine TextViews. createFromAsset throws if
        // the file is missing from assets.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "kids_font.ttf");
        topText.setTypeface(myTypeface);
        tit1.setTypeface(myTypeface);
        tit2.setTypeface(myTypeface);
        tit3.setTypeface(myTypeface);
        tit4.setTypeface(myTypeface);
        tit5.setTypeface(myTypeface);
        tit6.setTypeface(myTypeface);
        tit7.setTypeface(myTypeface);
        tit8.setTypeface(myTypeface);

        initListeners();
        // The size name is computed once and reused for all eight titles; the header text keeps
        // its layout size.
        String mySize = getSizeName(OtherApps.this);
        setDispStyle(mySize, tit1);
        setDispStyle(mySize, tit2);
        setDispStyle(mySize, tit3);
        setDispStyle(mySize, tit4);
        setDispStyle(mySize, tit5);
        setDispStyle(mySize, tit6);
        setDispStyle(mySize, tit7);
        setDispStyle(mySize, tit8);

    }

    private void initListeners() {
        // The row views are looked up here rather than earlier in onCreate, so these fields are
        // only valid once this method has run.
        app1 = (LinearLayout) findViewById(R.id.app1);
        app2 = (LinearLayout) findViewById(R.id.app2);
        app3 = (LinearLayout) findViewById(R.id.app3);
        app4 = (LinearLayout) findViewById(R.id.app4);
        app5 = (LinearLayout) findViewById(R.id.app5);
        app6 = (LinearLayout) findViewById(R.id.app6);
        app7 = (LinearLayout) findViewById(R.id.app7);
        app8 = (LinearLayout) findViewById(R.id.app8);


        // Rows 1 to 6 go through linkToApi with a package name. Rows 7 and 8 open full URLs from
        // string resources with the same toast fallback.
        app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkToApi("pl.weldevo.dots");
            }
        });

        app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkToApi("pl.weldevo.shapes");
            }
        });

        app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkToApi("pl.weldevo.bestpianocats");
            }
        });

        app4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkToApi("pl.weldevo.bestanimalworld");
            }
        });

        app5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkToApi("com.weldevo.pianokids");
            }
        });

        app6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkToApi("pl.weldevo.puzzle");
            }
        });

        app7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getString(R.string.facebook_url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(url);
                i.setData(u);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getBaseContext(), getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show();
                }
            }
        });

        app8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = getString(R.string.website_url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri u = Uri.parse(url);
                i.setData(u);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getBaseContext(), getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the store link by plain concatenation of the market_url string and the package name.
     * Only ActivityNotFoundException is caught here, whereas the rate button in MenuActivity
     * catches any Exception.
     */
    private void linkToApi(String packageStr) {
        String shop = getString(R.string.market_url);
        String url = shop + packageStr;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri u = Uri.parse(url);
        intent.setData(u);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getBaseContext(), getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Matches by substring, so "large", "xlarge" and "xxlarge" all get 20 sp text. "small",
     * "normal" and "undefined" leave the size set by the layout.
     */
    private void setDispStyle(String mySize, TextView myText) {
        if (mySize.contains("large"))
            myText.setTextSize(20);
    }
}
