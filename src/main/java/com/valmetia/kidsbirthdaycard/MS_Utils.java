package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Values the screens share: the theme colour, the screen size, the card's texts as the forms fill
 * them, and the bitmaps and fonts the card editor hands on.
 */
public class MS_Utils {
    public static String theme_color;
    public static int checkAds;
    public static int width, height;
    public static String Boyname, Date, Time, Wedding_title, Location;
    public static int Id;
    public static Bitmap send_bitmap, bits;
    /** Asset folder of the colour or shader list that is open: "Color_pick" or "shader_img". */
    public static String asst_color_shader;
    public static Typeface font_style;

    public static void setSize(View view, int width, int height, boolean sameRatio) {
        ResizeHelper.setSize(view, width, height, sameRatio);
    }

    /** Puts a banner of the given unit into the screen's R.id.ad_view_container. */
    public static void loadBanner(Activity activity, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, 320));
        ((FrameLayout) activity.findViewById(R.id.ad_view_container)).addView(adView);
        adView.loadAd(ConsentSDK.getAdRequest(activity));
    }
}
