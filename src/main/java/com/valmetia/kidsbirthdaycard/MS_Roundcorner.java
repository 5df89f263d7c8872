/*
 * An ImageView whose drawn output has its four corners cut away to a rounded rectangle. draw
 * renders the normal image into an offscreen ARGB bitmap, erases it through a cached alpha mask
 * that covers only the corners, and copies the result onto the real canvas.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class MS_Roundcorner extends ImageView {
	private Paint paint;
	private Paint maskPaint;
	private float cornerRadius;
	/**
	 * Given in dp. init converts it to pixels, so at a density of 2 the radius is 80 pixels.
	 */
	private static final float CORNER_RADIUS = 40.0f;
	private Bitmap maskBitmap;

	public MS_Roundcorner(Context context) {
		super(context);
		init(context, null, 0);
	}

	public MS_Roundcorner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public MS_Roundcorner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				CORNER_RADIUS, context.getResources().getDisplayMetrics());

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		// CLEAR makes drawing the mask erase the offscreen pixels it covers, rather than paint
		// over them.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// Keeps the view's own draw pass enabled, so the overridden draw is reached.
		setWillNotDraw(false);
	}

	@Override
	public void draw(Canvas canvas) {
		// A separate full-size bitmap each frame lets the corners be erased to transparent without
		// touching what is already on the real canvas.
		Bitmap offscreenBitmap = Bitmap.createBitmap(canvas.getWidth(),
				canvas.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas offscreenCanvas = new Canvas(offscreenBitmap);
		super.draw(offscreenCanvas);
		// The mask is built for the canvas size and rebuilt whenever that size changes.
		if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
				|| maskBitmap.getHeight() != canvas.getHeight()) {
			maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
		}
		offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
		canvas.drawBitmap(offscreenBitmap, 0, 0, paint);
	}

	/**
	 * ALPHA_8 mask: fully opaque, then the rounded rectangle is cleared, leaving coverage only in
	 * the corners. The radius is cornerRadius, CORNER_RADIUS dp scaled by density, in both axes.
	 */
	private Bitmap createMask(int width, int height) {
		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.WHITE);
		// Starts from full coverage over the whole bitmap, before the rounded interior is cleared.
		canvas.drawRect(0, 0, width, height, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius,
				cornerRadius, paint);
		return mask;
	}
}
