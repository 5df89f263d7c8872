/*
 * Lists the saved profiles from the local database under a banner ad, and offers adding, editing
 * and deleting entries. onCreate reads every row into six parallel lists whose indices match the
 * list rows, and hands them to MS_MyQuoteslist_Adapter. The position-based methods itemClickOnGrid
 * and edititemClickOnGrid look entries up through those same lists. The top bar and the add button
 * take the theme colour stored in preferences.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MS_MyQuotesActivity extends Activity {

    List<Bitmap> drawer_list = new ArrayList<Bitmap>();
    LinearLayout rel_Add_profile;
    ListView list;
    String TITLES[];
    static TextView mTitle;
    TextView title;
    ImageView back;
    ArrayList<String> listPath;
    SQLiteDatabase SQLITEDATABASE;
    public static String Quotes_List[] = null;
    ArrayList<String> database_array_list;
    RelativeLayout rel_topbar;
    MS_DatabaseHelper databaseHelper;
    Cursor cursor;
    /**
     * Parallel lists, one entry per database row: index i in each list belongs to the same row and
     * to list position i.
     */
    ArrayList<Integer> ID = new ArrayList<Integer>();
    ArrayList<String> NAME = new ArrayList<String>();
    ArrayList<String> DATE = new ArrayList<String>();
    ArrayList<String> TIME = new ArrayList<String>();
    ArrayList<String> TITLE = new ArrayList<String>();
    ArrayList<String> LOCATION = new ArrayList<String>();

    int quote_position;
    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_managequotes);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadBanner();


        databaseHelper = new MS_DatabaseHelper(this);
        list = (ListView) findViewById(R.id.listview);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.btn_back);
        rel_Add_profile = (LinearLayout) findViewById(R.id.add_new_profile);
        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);

        // The static theme colour is overwritten from preferences here, and a missing value falls
        // back to the same default used on the home screen.
        MS_Utils.theme_color = PreferenceManager.getDefaultSharedPreferences(MS_MyQuotesActivity.this).getString("color_name", "#e66883");
        if (MS_Utils.theme_color != null) {
            rel_Add_profile.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            rel_topbar.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
        }
        title.setText("New Profile");

        cursor = databaseHelper.getAllData();
        // The lists are cleared before filling, so rows are not duplicated if this code runs again
        // on the same instance.
        ID.clear();
        NAME.clear();
        DATE.clear();
        TIME.clear();
        TITLE.clear();
        LOCATION.clear();

        // moveToFirst returns false for an empty table, leaving every list empty and the adapter
        // with no rows.
        if (cursor.moveToFirst()) {
            do {
                // Passing values
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String name = cursor.getString(cursor.getColumnIndex("NAME"));
                String date = cursor.getString(cursor.getColumnIndex("DATE"));
                String time = cursor.getString(cursor.getColumnIndex("TIME"));
                String quote = cursor.getString(cursor.getColumnIndex("VD_MESSAGE"));
                String location = cursor.getString(cursor.getColumnIndex("LOCATION"));
                ID.add(id);
                NAME.add(name);
                DATE.add(date);
                TIME.add(time);
                TITLE.add(quote);
                LOCATION.add(location);

            } while (cursor.moveToNext());
        }
        cursor.close();
        list.setAdapter(new MS_MyQuoteslist_Adapter(MS_MyQuotesActivity.this, ID, NAME, DATE, TIME, TITLE, LOCATION));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        rel_Add_profile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View bView) {
                Intent i = new Intent(getApplicationContext(), MS_Add_Profile.class);
                startActivity(i);
            }
        });
    }

    public void itemClickOnGrid(int position) {

        // The row is chosen by the name at this position, not by its ID, so the lookup depends on
        // NAME matching the adapter's order.
        databaseHelper.deleteQuote(NAME.get(position));

    }

    public void edititemClickOnGrid(int position) {

        Intent i = new Intent(getApplicationContext(), MS_Edit_Profile.class);
        // sending data to new activity
        i.putExtra("intVariableName", ID.get(position));
        startActivity(i);
    }


    /**
     * Instead of returning to a previous screen, this clears the whole task and starts the home
     * activity as its new root. Before that, MS_Utils.checkAds is reset to 0.
     */
    @Override
    public void onBackPressed() {
        MS_Utils.checkAds = 0;
        Intent i = new Intent(getApplicationContext(), MS_MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(MS_SplashActivity.banner_MyQuotes);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        View bannerLayout = findViewById(R.id.layADs);
        // The holder's height is set to the banner height before loading, converted from dp to
        // pixels, so the space is reserved and content does not jump when the ad appears.
        bannerLayout.getLayoutParams().height = (int)ResizeHelper.convertDpToPixel(adSize.getHeight(),this);

        adView.loadAd(ConsentSDK.getAdRequest(this));
    }
    /**
     * The banner width in dp is the screen width in pixels divided by density, truncated; for
     * example, 1080 px at density 2.75 gives 392 dp. The adaptive size then picks a height suited
     * to that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
