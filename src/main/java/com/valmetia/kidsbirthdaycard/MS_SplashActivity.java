/*
 * Shows the splash screen, loads the ad ids and moves on to MS_MainActivity. onCreate sizes the
 * views and starts the loading animation, then getOnlineIds fills the public static id fields from
 * the "bdcPref" cache. When online, it refreshes them from a remote text file on an OkHttp
 * background thread and saves them back. Each outcome it handles ends in next() on the UI thread,
 * which may show the consent form before goToMain. goToMain starts loading an app-open ad through
 * MyApplication and runs a 9-second countdown that opens the main screen once the ad is shown or
 * has failed, the device is offline, or time runs out.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MS_SplashActivity extends AppCompatActivity {
    /**
     * Whole seconds left on the countdown, rounded up by onTick. goToMain and onFinish reset it to
     * 0.
     */
    private long secondsRemaining;
    /**
     * Kept as a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    ImageView logo, text,gif;
    Context context;
    public static boolean isLoaded = false;
    /**
     * Ad id fields, public and static so they can be read without this activity. "11" is also the
     * fallback used in getOnlineIds when a key has never been saved.
     */
    public static String banner_Display_image = "11";
    public static String banner_MyQuotes = "11";
    public static String banner_SaveImage = "11";
    public static String banner_SaveDisplay = "11";
    public static String banner_select_theme = "11";
    public static String fullscreen_AddProfile = "11";
    public static String fullscreen_Main = "11";
    public static String fullscreen_Exit = "11";
    public static String fullscreen_Newcard = "11";
    public static String fullscreen_redymade = "11";
    public static String nativeid_main = "11";
    public static String pubid = "11";
    public static String appopen = "11";
    /** Where the remote id list lives; a run or a test may point it at another server. */
    public static String ids_base_url = "https://ads-config.example/";
    /**
     * Assigned in getOnlineIds before the request is sent, because the response callback writes
     * through this editor.
     */
    SharedPreferences.Editor myEdit;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_splash);
        context = this;
        // Set to 1 on every splash launch; MS_Theme.onBackPressed sets it back to 0.
        MS_Utils.checkAds = 1;
        init();
        // Runs after init() because it sizes the views that init() looked up.
        ReSize();
        // A failure to load the animation is ignored so the splash still moves on to the id
        // loading.
        try {
            Glide.with(this)
                    .load(R.drawable.loading)
                    .into(gif);
        } catch (Exception ignored) {
        }
        OnSuccess();
    }

    private void OnSuccess() {
        getOnlineIds();
    }

    private void ReSize() {
        // The screen size is stored in MS_Utils before the setSize calls below run.
        MS_Utils.width = getResources().getDisplayMetrics().widthPixels;
        MS_Utils.height = getResources().getDisplayMetrics().heightPixels;
        MS_Utils.setSize(logo, 600, 600, false);
        MS_Utils.setSize(text, 800, 500, false);
        MS_Utils.setSize(gif, 250, 250, false);
    }

    private void init() {
        logo = findViewById(R.id.logo);
        text = findViewById(R.id.text);
        gif = findViewById(R.id.gif);
    }

    // Loads the cached ad ids, then refreshes them from the remote "key$value#..." list when online
    private void getOnlineIds() {

        // Cached ids are loaded first, so the app keeps working with the last saved set when the
        // device is offline or the request fails.
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        banner_Display_image = sharedPreferences.getString("banner_Display_image", "11");
        banner_MyQuotes = sharedPreferences.getString("banner_MyQuotes", "11");
        banner_SaveImage = sharedPreferences.getString("banner_SaveImage", "11");
        banner_SaveDisplay = sharedPreferences.getString("banner_SaveDisplay", "11");
        banner_select_theme = sharedPreferences.getString("banner_select_theme", "11");
        fullscreen_AddProfile = sharedPreferences.getString("fullscreen_AddProfile", "11");
        fullscreen_Main = sharedPreferences.getString("fullscreen_Main", "11");
        fullscreen_Exit = sharedPreferences.getString("fullscreen_Exit", "11");
        fullscreen_Newcard = sharedPreferences.getString("fullscreen_Newcard", "11");
        fullscreen_redymade = sharedPreferences.getString("fullscreen_redymade", "11");
        nativeid_main = sharedPreferences.getString("nativeid_main", "11");
        appopen = sharedPreferences.getString("appopen", "11");
        pubid = sharedPreferences.getString("pubid", "11");

        // With no connection the fetch is skipped and next() runs at once with the cached values.
        if (isNetworkAvailable()) {

            try {
                OkHttpClient client = new OkHttpClient();

                // For an app whose package name is com.valmetia.kidsbirthdaycard, this requests
                // ids_base_url followed by "com.valmetia.kidsbirthdaycard.txt".
                String url = ids_base_url + getPackageName() + ".txt";

                // enqueue returns at once and calls back on an OkHttp worker thread, which is why
                // every call to next() below is posted with runOnUiThread.
                client.newCall(new Request.Builder().url(url).build()).enqueue(
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // On a network error the cached ids stay in place and no values
                                // are saved.
                                runOnUiThread(() -> next());
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // For a non-2xx status, next() is posted before the response is
                                // closed and the exception thrown, so the splash moves on anyway.
                                if (!response.isSuccessful()) {
                                    runOnUiThread(() -> next());
                                    response.close();
                                    throw new IOException("Unexpected code " + response);
                                } else {

                                    // Get response headers
                                    Headers responseHeaders = response.headers();
                                    // Headers go only to standard output and have no effect on the
                                    // ids.
                                    for (int i = 0; i < responseHeaders.size(); i++) {
                                        System.out.println(
                                                responseHeaders.name(i) + ": " + responseHeaders.value(i));
                                    }

                                    // Get response body. A read that fails part way also
                                    // falls back to the cached ids.
                                    String body;
                                    try {
                                        body = response.body().string();
                                    } catch (IOException e) {
                                        runOnUiThread(() -> next());
                                        throw e;
                                    }
                                    // The body is a list of "key$value" entries split by '#'. For
                                    // example, "pubid$abc # appopen$xyz" sets pubid to "abc" and
                                    // appopen to "xyz". Keys and values are trimmed, so spaces and
                                    // newlines around the separators are allowed. Unknown keys are
                                    // ignored, as is an entry with no value after its '$', and
                                    // a repeated key keeps its last value.
                                    String array[] = body.trim().split("#");
                                    for (int i = 0; i < array.length; i++) {
                                        // split drops trailing empty strings, so "pubid$" gives
                                        // one piece and is skipped. With "pubid$a$b" only "a", the
                                        // second piece, is used.
                                        if (array[i].split("\\$").length < 2) continue;

                                        // Keys are matched after trimming but are case-sensitive,
                                        // so "PubId$x" counts as an unknown key.
                                        switch (array[i].split("\\$")[0].trim()) {
                                            case "banner_Display_image":
                                                banner_Display_image = array[i].split("\\$")[1].trim();
                                                break;
                                            case "banner_MyQuotes":
                                                banner_MyQuotes = array[i].split("\\$")[1].trim();
                                                break;
                                            case "banner_SaveImage":
                                                banner_SaveImage = array[i].split("\\$")[1].trim();
                                                break;
                                            case "banner_SaveDisplay":
                                                banner_SaveDisplay = array[i].split("\\$")[1].trim();
                                                break;
                                            case "banner_select_theme":
                                                banner_select_theme = array[i].split("\\$")[1].trim();
                                                break;
                                            case "fullscreen_AddProfile":
                                                fullscreen_AddProfile = array[i].split("\\$")[1].trim();
                                                break;
                                            case "fullscreen_Main":
                                                fullscreen_Main = array[i].split("\\$")[1].trim();
                                                break;
                                            case "fullscreen_Exit":
                                                fullscreen_Exit = array[i].split("\\$")[1].trim();
                                                break;
                                            case "fullscreen_Newcard":
                                                fullscreen_Newcard = array[i].split("\\$")[1].trim();
                                                break;
                                            case "fullscreen_redymade":
                                                fullscreen_redymade = array[i].split("\\$")[1].trim();
                                                break;
                                            case "nativeid_main":
                                                nativeid_main = array[i].split("\\$")[1].trim();
                                                break;
                                            case "appopen":
                                                appopen = array[i].split("\\$")[1].trim();
                                                break;
                                            case "pubid":
                                                pubid = array[i].split("\\$")[1].trim();
                                                break;
                                        }
                                    }

                                    // All thirteen fields are written back, including ones the
                                    // response did not mention, so the cache always matches the
                                    // in-memory set.
                                    myEdit.putString("banner_Display_image", banner_Display_image);
                                    myEdit.putString("banner_MyQuotes", banner_MyQuotes);
                                    myEdit.putString("banner_SaveImage", banner_SaveImage);
                                    myEdit.putString("banner_SaveDisplay", banner_SaveDisplay);
                                    myEdit.putString("banner_select_theme", banner_select_theme);
                                    myEdit.putString("fullscreen_AddProfile", fullscreen_AddProfile);
                                    myEdit.putString("fullscreen_Main", fullscreen_Main);
                                    myEdit.putString("fullscreen_Exit", fullscreen_Exit);
                                    myEdit.putString("fullscreen_Newcard", fullscreen_Newcard);
                                    myEdit.putString("fullscreen_redymade", fullscreen_redymade);
                                    myEdit.putString("nativeid_main", nativeid_main);
                                    myEdit.putString("appopen", appopen);
                                    myEdit.putString("pubid", pubid);
                                    // commit writes synchronously, which is acceptable here
                                    // because this callback is not on the UI thread.
                                    myEdit.commit();

                                    // next() is posted only after the cache is saved, so
                                    // initConsentSDK gets the newly fetched pubid.
                                    runOnUiThread(() -> next());
                                }
                            }
                        });
            } catch (Exception ex) {
                next();
            }

        } else {
            next();
        }
    }


    void next() {

        // The consent builder takes pubid at build time, which is why this runs only after the ids
        // are loaded.
        initConsentSDK(getApplicationContext());

        // The consent form appears only when consent has not been recorded, the device is online
        // and the SDK places the user in the EEA. In every other case the splash goes straight on.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {

            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean b) {
                    // Either answer is recorded as done, so the form is not shown again on later
                    // launches.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {
            goToMain();
        }
    }

    public void goToMain() {
        secondsRemaining = 0;
        // A new ad load starts only when none is ready. The countdown then polls the ad manager to
        // see how the load turned out.
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        }
        // With 9 seconds, onFinish acts as the deadline if no branch in onTick ends the countdown
        // first.
        createTimer(9);
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // This is null when there is no active network, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    private void initConsentSDK(Context context) {
        // The builder is given this activity and the current static pubid, so its result depends
        // on getOnlineIds having run.
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG") // Add custom tag, default: ConsentSDK
                .addPrivacyPolicy(getString(R.string.privacy_link)) // Add your privacy policy url
                .addPublisherId(MS_SplashActivity.pubid) // Add your admob publisher id
                .build();
    }

    private ConsentSDK consentSDK;

    void setPref() {
        // Consent state is kept in its own "consentpreff" file under the "isDone" flag, apart from
        // the ad id cache.
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    boolean isConsentDone() {
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }

    private void createTimer(long seconds) {
        countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: millisUntilFinished 5999 gives 5 + 1 = 6. The checks below need
                        // a value under 7, so roughly the first three seconds go by before any of
                        // them can end the splash.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        // Offline: the splash goes straight to the main screen without waiting for
                        // the ad.
                        if (secondsRemaining < 7 && !isNetworkAvailable()) {
                            MyApplication.needToShow = false;
                            startActivity(new Intent(MS_SplashActivity.this, MS_MainActivity.class));
                            finish();
                            this.cancel();
                        } else if (secondsRemaining < 7 && ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                            MyApplication.needToShow = false;
                            ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                            startActivity(new Intent(MS_SplashActivity.this, MS_MainActivity.class));
                            finish();
                            this.cancel();
                        } else if (secondsRemaining < 7 && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                            Application application = getApplication();
                            if (!(application instanceof MyApplication)) {
                                MyApplication.needToShow = false;
                                startActivity(new Intent(MS_SplashActivity.this, MS_MainActivity.class));
                                finish();
                                this.cancel();
                                return;
                            }
                            ((MyApplication) application)
                                    .showAdIfAvailable(
                                            MS_SplashActivity.this,
                                            new MyApplication.OnShowAdCompleteListener() {
                                                @Override
                                                public void onShowAdComplete() {
                                                    MyApplication.needToShow = false;
                                                    startActivity(new Intent(MS_SplashActivity.this, MS_MainActivity.class));
                                                    finish();
                                                }
                                            });
                            // The countdown is cancelled so onFinish cannot show the ad or start
                            // the main screen a second time.
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {

                        // This is reached only if no onTick branch cancelled the countdown,
                        // meaning 9 seconds passed with no ad ready, no failure reported and the
                        // device online.
                        secondsRemaining = 0;
                        // Show the ad once the countdown is complete.
                        Application application = getApplication();
                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow = false;
                            startActivity(new Intent(MS_SplashActivity.this, MS_MainActivity.class));
                            finish();
                            return;
                        }
                        ((MyApplication) application)
                                .showAdIfAvailable(
                                        MS_SplashActivity.this,
                                        new MyApplication.OnShowAdCompleteListener() {
                                            @Override
                                            public void onShowAdComplete() {
                                                MyApplication.needToShow = false;
                                                startActivity(new Intent(MS_SplashActivity.this, MS_MainActivity.class));
                                                finish();
                                            }
                                        });
                    }
                };
        countDownTimer.start();
    }

    /** Leaving the splash early, e.g. with back, stops the countdown so it opens no screen later. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if goToMain never ran, for example while the fetch or the consent form
        // was still pending.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
