/*
 * Decodes the file named by the image_path extra at full resolution and shows it, under a banner
 * and with a back button.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows one saved card, the file named by the "image_path" extra.
 */
public class MS_Save_display_image extends Activity {
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_save_display_image);
        MS_Utils.loadBanner(this, MS_SplashActivity.banner_SaveDisplay);

        image = (ImageView) findViewById(R.id.img_display);
        // If the file can't be decoded, decodeFile returns null and the view stays empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image_path")));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
