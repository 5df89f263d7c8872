/*
 * Lets the user pick a colour by touching a bitmap that was placed in MS_Utils.send_bitmap before
 * this screen opened. Each touch down, move and up previews the colour under the finger as the
 * background of bg_img. Only the colour at finger-up is kept in color_code, and Done returns it as
 * the color_code extra with RESULT_OK.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MS_Pixcel_color extends Activity {
	ImageView image, back, done;
	RelativeLayout rel_title, bg_img;
	/**
	 * Colour at the last finger-up. It stays 0 if the image was never touched and released.
	 */
	int color_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ms_pixcel_color);
		image = (ImageView) findViewById(R.id.img_picker);
		back = (ImageView) findViewById(R.id.btn_back);
		done = (ImageView) findViewById(R.id.btn_done);
		rel_title = (RelativeLayout) findViewById(R.id.rel_title);
		bg_img = (RelativeLayout) findViewById(R.id.rel_img);

		if (MS_Utils.theme_color != null) {
			rel_title.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
		}

		image.setImageBitmap(MS_Utils.send_bitmap);

		image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int evX = (int) event.getX();
				int evY = (int) event.getY();

				int eventaction = event.getAction();
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					bg_img.setBackgroundColor(getProjectedColor((ImageView) v,
							MS_Utils.send_bitmap, evX, evY));
					break;
				case MotionEvent.ACTION_MOVE:
					bg_img.setBackgroundColor(getProjectedColor((ImageView) v,
							MS_Utils.send_bitmap, evX, evY));
					break;
				case MotionEvent.ACTION_UP:
					bg_img.setBackgroundColor(getProjectedColor((ImageView) v,
							MS_Utils.send_bitmap, evX, evY));
					color_code = getProjectedColor((ImageView) v,
							MS_Utils.send_bitmap, evX, evY);
					break;
				}

				// Returning true consumes the down event, so the move and up events of the same
				// gesture keep arriving here.
				return true;
			}

		});

		done.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				intent.putExtra("color_code", color_code);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	/**
	 * Maps view coordinates to bitmap pixels by the ratio of bitmap size to view size on each
	 * axis. For example, with a 1080-pixel-wide bitmap in a 540-pixel-wide view, a touch at x 100
	 * reads pixel 200.
	 */
	private int getProjectedColor(ImageView mImage, Bitmap bitmap, int evX,
			int evY) {

		int projectedX = (int) ((double) evX * ((double) bitmap.getWidth() / (double) mImage
				.getWidth()));
		int projectedY = (int) ((double) evY * ((double) bitmap.getHeight() / (double) mImage
				.getHeight()));

		// A drag can leave the view, so out-of-range touches return the fixed light background
		// colour instead of reading the bitmap.
		if (evX < 0 || evY < 0 || evX >= mImage.getWidth()
				|| evY >= mImage.getHeight())
			return getResources().getColor(android.R.color.background_light);
		else
			return bitmap.getPixel(projectedX, projectedY);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
