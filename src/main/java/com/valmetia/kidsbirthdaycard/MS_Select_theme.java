/*
 * Decodes every file in the Theme_img asset folder into themes, in the order AssetManager.list
 * returns them, and shows them in a grid. A tap sends the grid position to the card editor as
 * theme_pos, so the editor must count positions against the same folder listing.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the card designs in the assets folder Theme_img. A tap opens the card editor on that
 * design's position.
 */
public class MS_Select_theme extends Activity {
    GridView grid;
    List<Bitmap> themes = new ArrayList<Bitmap>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_select_theme);
        MS_Utils.loadBanner(this, MS_SplashActivity.banner_select_theme);

        grid = (GridView) findViewById(R.id.grid);
        try {
            // list returns bare names, so each one is joined to the folder to open it.
            for (String name : getAssets().list("Theme_img")) {
                InputStream inputStream = getAssets().open("Theme_img/" + name);
                // Every design is decoded at full size, together, on the main thread.
                themes.add(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
            }
        } catch (IOException e) {
            // One failing file ends the loop. The designs decoded before it still reach the grid.
            e.printStackTrace();
        }
        grid.setAdapter(new MS_Catagory_page_ImageAdapter(this, themes));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), MS_Redymade_card.class);
                // The extra is a position, not a file name.
                intent.putExtra("theme_pos", position);
                startActivity(intent);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
