/*
 * Lets the user choose the app's theme colour from a grid of 24 swatches built from color_code.
 * Tapping a swatch paints the screen background and stores the hex string both in
 * MS_Utils.theme_color and under "color_name" in the default SharedPreferences, then leaves. The
 * back button and a swatch tap both end in onBackPressed, which also sets MS_Utils.checkAds to 0.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MS_Theme extends Activity {

    ImageView Back;
    RelativeLayout rel_theme;
    GridView grid;
    String[] color_code = {"#e6e013", "#33ee91", "#ff8f1f", "#8b4eb1", "#334256", "#e7be00", "#d5741a", "#d34337", "#5632b6", "#a41942", "#437ef0", "#ae48ed", "#ff80c0", "#b1b1b1", "#dc8c27",
            "#ff2b95", "#ff00ff", "#ff0000", "#00d2d2", "#0000ff", "#05a018", "#b45cb1", "#cf9e9e", "#46c2ff"};

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_theme);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();

        Back = (ImageView) findViewById(R.id.back);
        rel_theme = (RelativeLayout) findViewById(R.id.rel_theme);
        grid = (GridView) findViewById(R.id.grid_color);


        // The starting background is the current MS_Utils.theme_color. Color.parseColor throws
        // IllegalArgumentException if that string is not a colour it can parse.
        rel_theme.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));

        MS_Grid_Color_ImageAdapter adapter = new MS_Grid_Color_ImageAdapter(getApplicationContext(), color_code);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,

                                    int position, long id) {
                // position is used as an index into the same array given to the adapter.
                rel_theme.setBackgroundColor(Color.parseColor(color_code[position]));
                MS_Utils.theme_color = color_code[position];

                editor.putString("color_name", MS_Utils.theme_color);
                // commit writes synchronously, so the colour is saved before the screen closes.
                editor.commit();
                onBackPressed();
            }
        });
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This clears the flag that MS_SplashActivity sets to 1.
        MS_Utils.checkAds = 0;

        finish();
    }

}
