/*
 * Builds the app's home screen: four menu tiles, a rating dialog, a native ad slot and two
 * interstitial ads, with the saved theme colour applied to the tile labels. onCreate loads the
 * ads, picks the theme colour from preferences and wires each tile, and onResume repaints the
 * labels from MS_Utils.theme_color. Each navigation tap shows the main interstitial if one is
 * ready and opens the target screen only when that ad closes, then reloads the ad. Back goes
 * through the exit interstitial in the same way. MyApplication.needToShow is raised while a
 * full-screen ad is up and lowered when it closes.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class MS_MainActivity extends Activity {
    RelativeLayout Setting,Rate;
    LinearLayout new_card,Save_profile,My_Creation;
    private AdLoader adLoader;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView tv_App_title,tv_Make_card,tv_profile,tv_Mycreation;
    RateDialog rateDialog;
    /**
     * interstitialAd serves the four menu tiles and interstitialAdExit serves back. Each is
     * replaced by a new instance after its ad is closed.
     */
    InterstitialAd interstitialAd,interstitialAdExit;
    private FrameLayout flNativeAds;
    public UnifiedNativeAdView nativeAdView;
    private boolean isPause = false;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public static UnifiedNativeAd unifiedNativeAd1;

    @Override
    protected void onPause() {
        this.isPause = true;
        super.onPause();
    }

    /**
     * Runs after onCreate as well as on every return, so colour changes made on the theme screen
     * show up here once it is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.isPause = false;

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // theme_color must hold a form such as "#e66883".
        if (MS_Utils.theme_color != null) {
            tv_App_title.setTextColor(Color.parseColor(MS_Utils.theme_color));
            tv_Make_card.setTextColor(Color.parseColor(MS_Utils.theme_color));
            tv_profile.setTextColor(Color.parseColor(MS_Utils.theme_color));
            tv_Mycreation.setTextColor(Color.parseColor(MS_Utils.theme_color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The native ad views are looked up inside initNativeAdvanceAds, so setContentView must
        // come first.
        loadInterstitial();
        initNativeAdvanceAds();
        loadInterstitialExit();
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        new_card = (LinearLayout) findViewById(R.id.btn_card);
        Save_profile = (LinearLayout) findViewById(R.id.cvProfile);
        My_Creation = (LinearLayout) findViewById(R.id.cvAllCards);
        Rate = findViewById(R.id.llRate);
        Setting = findViewById(R.id.llSetting);
        tv_App_title = (TextView) findViewById(R.id.tvApplicationTitle);
        tv_Make_card = findViewById(R.id.tvMakeCard);
        tv_profile = findViewById(R.id.tvProfile);
        tv_Mycreation = findViewById(R.id.tvMyCreation);
        Typeface font = Typeface.createFromAsset (getAssets (), "font/Filxgirl.ttf");
        tv_App_title.setTypeface(font, Typeface.BOLD);
        // The "first" flag is stored as the string "true" or "false", not as a boolean. With no
        // stored value the default "false" marks a first launch.
        String check = pref.getString("first", "false");
        if (check.equals("false")) {
            MS_Utils.theme_color = "#e66883";
            editor.putString("first", "true");
            // commit writes synchronously, so the flag is on disk before the user can leave this
            // screen.
            editor.commit();
        } else {
            // On later launches the colour saved under "color_name" is used, and the same default
            // covers a missing value.
            MS_Utils.theme_color = pref.getString("color_name", "#e66883");
        }

        Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad is not ready yet, the screen opens at once and no reload is started
                // here, so the instance created earlier keeps loading.
                if (interstitialAd.isLoaded()) {
                    MyApplication.needToShow = true;
                    // The listener is set again on each tap, so only the most recent target screen
                    // opens when the ad closes.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            Intent i = new Intent(getApplicationContext(), MS_Theme.class);
                            startActivity(i);
                            // A fresh InterstitialAd is needed because an instance that has been
                            // shown is not shown again; loadInterstitial replaces the field.
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(getApplicationContext(), MS_Theme.class);
                    startActivity(i);
                }
            }
        });


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Runtime permission checks exist only from API 23 (M). On older versions the manifest
            // grant is enough.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 tags the permission result for this request.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        new_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same show-then-navigate pattern as the settings tile, leading to MS_New_Card.
                if (interstitialAd.isLoaded()) {
                    MyApplication.needToShow = true;
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            Intent i = new Intent(getApplicationContext(), MS_New_Card.class);
                            startActivity(i);
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(getApplicationContext(), MS_New_Card.class);
                    startActivity(i);
                }
            }
        });

        Save_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, leading to the profile list in MS_MyQuotesActivity.
                if (interstitialAd.isLoaded()) {
                    MyApplication.needToShow = true;
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            Intent i = new Intent(getApplicationContext(), MS_MyQuotesActivity.class);
                            startActivity(i);
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(getApplicationContext(), MS_MyQuotesActivity.class);
                    startActivity(i);
                }

            }
        });

        My_Creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, leading to the saved image collection.
                if (interstitialAd.isLoaded()) {
                    MyApplication.needToShow = true;
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            MyApplication.needToShow = false;
                            Intent i = new Intent(getApplicationContext(), MS_Save_Image_collection.class);
                            startActivity(i);
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(getApplicationContext(), MS_Save_Image_collection.class);
                    startActivity(i);
                }
            }
        });
        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RatingLayout();
            }
        });
    }

    /**
     * Creates a new RateDialog on each tap. When rating completes, "rate_count" in the default
     * preferences is reset to 0 before the dialog closes.
     */
    private void RatingLayout() {
        rateDialog = new RateDialog(this, new RateDialog.onRateListener() {
            @Override
            public void onComplete() {
                PreferenceManager.getDefaultSharedPreferences(MS_MainActivity.this).edit()
                        .putInt("rate_count", 0).apply();
                rateDialog.dismiss();
            }
        });
        // The dialog is dismissed on any key event. True is returned only for Back, so other keys
        // are not consumed.
        rateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                rateDialog.dismiss();
                return i == KeyEvent.KEYCODE_BACK;

            }
        });
        // requestWindowFeature has to run before the dialog is shown. The transparent window
        // background lets the dialog layout set its own shape.
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rateDialog.show();
    }
    /**
     * super.onBackPressed is not called, so this activity is not finished by Back. MS_ExitActivity
     * is started on top of it, after the exit ad if one is loaded.
     */
    @Override
    public void onBackPressed() {
        if(interstitialAdExit.isLoaded()){
            MyApplication.needToShow = true;
            interstitialAdExit.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    MyApplication.needToShow = false;
                    startActivity(new Intent(getApplicationContext(), MS_ExitActivity.class));
                    loadInterstitialExit();
                }
            });
            interstitialAdExit.show();
        }else{
            startActivity(new Intent(getApplicationContext(), MS_ExitActivity.class));
        }
    }
    /**
     * Ad unit IDs are read from static fields on MS_SplashActivity. Each call builds a new
     * instance and starts loading it with the request from ConsentSDK.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(MS_SplashActivity.fullscreen_Main);
        // Begin loading your interstitial.
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void loadInterstitialExit(){
        interstitialAdExit = new InterstitialAd(this);
        interstitialAdExit.setAdUnitId(MS_SplashActivity.fullscreen_Exit);
        // Begin loading your interstitial.
        interstitialAdExit.loadAd(ConsentSDK.getAdRequest(this));
    }
    /**
     * The container stays GONE until an ad arrives, so a failed load leaves no empty space.
     * Registering each asset view tells the ad SDK which view shows which asset, and
     * populateNativeAdView reads these views back through the getters.
     */
    private void initNativeAdvanceAds() {
        flNativeAds = (FrameLayout) findViewById(R.id.flNativeAds);
        flNativeAds.setVisibility(View.GONE);
        nativeAdView = (UnifiedNativeAdView) findViewById(R.id.ad_view);

        // The headline is guaranteed to be in every UnifiedNativeAd.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        loadNativeAds();
    }

    /**
     * Fills the registered views from one loaded ad. Headline, body and call to action are set
     * unconditionally, while the icon and star rating may be null.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // an asset is missing.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);

        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Video ads start with sound, because setStartMuted is false.
     */
    private void loadNativeAds() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader.Builder builder = new AdLoader.Builder(this, MS_SplashActivity.nativeid_main);

        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // isLoading is true while the loader still has further ads pending, so the
                        // slot is filled only once loading has finished.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);

                            populateNativeAdView(unifiedNativeAd, nativeAdView);
                        }
                    }


                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The failure is only logged. No retry is started, and the container stays
                        // hidden.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                    }
                }).withNativeAdOptions(adOptions).build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }
}
