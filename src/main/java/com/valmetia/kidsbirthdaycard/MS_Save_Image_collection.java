/*
 * Finds the .jpg files in the app's folder under Pictures on external storage and decodes each at
 * reduced size for the grid. A paths list is kept parallel to the bitmaps, so a tapped position
 * maps to its file. The viewer is then opened with that file's full path.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the cards saved in <external storage>/Pictures/<app name>. A tap shows the card.
 */
public class MS_Save_Image_collection extends Activity {
    GridView grid;
    List<Bitmap> images = new ArrayList<Bitmap>();
    List<String> paths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_save_image_collection);
        MS_Utils.loadBanner(this, MS_SplashActivity.banner_SaveImage);

        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/" + getString(R.string.app_name));
        // listFiles returns null when the folder is missing or can't be read, which leaves both
        // lists empty and the grid blank.
        File[] files = folder.listFiles();
        if (files != null) {
            // File compares by path, so the grid is in name order.
            Arrays.sort(files);
            // A quarter of each side is plenty for a grid cell.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is decoded at a quarter of its size: a 1080x1920 file becomes 270x480, one
            // sixteenth of the pixels.
            options.inSampleSize = 4;
            for (File file : files) {
                // The match is case-sensitive. Each match adds one entry to paths and one to
                // images, so their positions line up.
                if (file.getName().endsWith(".jpg")) {
                    paths.add(file.getAbsolutePath());
                    images.add(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                }
            }
        }
        grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new MS_ImageAdapter_collection(this, images));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), MS_Save_display_image.class);
                // The viewer decodes this path again, at full size.
                intent.putExtra("image_path", paths.get(position));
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
