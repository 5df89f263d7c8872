package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views that are given for a 1080x1920 screen on the real screen, whose size is kept in
 * MS_Utils.width and MS_Utils.height.
 */
public class ResizeHelper {

    public static void getHeightAndWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        MS_Utils.width = metrics.widthPixels;
        MS_Utils.height = metrics.heightPixels;
    }

    /**
     * Scales width by the screen's width and height by its height; with sameRatio the height
     * follows the width's scale instead, so the view keeps its shape.
     */
    public static void setSize(View view, int width, int height, boolean sameRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = MS_Utils.width * width / 1080;
        params.height = sameRatio ? params.width * height / width : MS_Utils.height * height / 1920;
        view.setLayoutParams(params);
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
