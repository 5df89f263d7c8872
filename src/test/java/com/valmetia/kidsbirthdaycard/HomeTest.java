/*
 * Exercises the home activity and the screens it leads to under Robolectric. Clicks on home are
 * checked by the class name of the intent each one starts. The theme picker's choice travels
 * through the default shared preferences under color_name back to home's titles. The rate dialog
 * and the exit screen both refuse to rate until a star is tapped. Each test builds its own
 * activities, and Robolectric starts each test with empty preferences, so the default colour holds
 * until a test stores one.
 */
package com.valmetia.kidsbirthdaycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen, the theme colour, the rating dialog and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Pops the next queued started intent, so each call consumes one start and the checks must
     * follow the click order; a click that started nothing gives null here and fails on
     * getComponent.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensEachOfItsScreensAndBackOpensTheExit() {
        MS_MainActivity home = Robolectric.buildActivity(MS_MainActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.flNativeAds).getVisibility());
        // With no colour stored, home shows its default colour #e66883 on this title.
        assertEquals(Color.parseColor("#e66883"), ((TextView) home.findViewById(R.id.tvMakeCard)).getCurrentTextColor());
        assertEquals("font/Filxgirl.ttf", CardEditorTest.font(home.findViewById(R.id.tvApplicationTitle)));

        home.findViewById(R.id.llSetting).performClick();
        assertEquals(MS_Theme.class.getName(), started(home));
        home.findViewById(R.id.btn_card).performClick();
        assertEquals(MS_New_Card.class.getName(), started(home));
        home.findViewById(R.id.cvProfile).performClick();
        assertEquals(MS_MyQuotesActivity.class.getName(), started(home));
        home.findViewById(R.id.cvAllCards).performClick();
        assertEquals(MS_Save_Image_collection.class.getName(), started(home));
        // Back on home does not simply close it but starts the exit screen.
        home.onBackPressed();
        assertEquals(MS_ExitActivity.class.getName(), started(home));
    }

    @Test
    public void aPickedColourIsStoredAndReachesTheTitles() {
        ActivityController<MS_MainActivity> home = Robolectric.buildActivity(MS_MainActivity.class).setup();
        home.get().findViewById(R.id.llSetting).performClick();
        // The picker is built from the intent home queued, so it runs as if the click had launched
        // it.
        MS_Theme theme = Robolectric.buildActivity(MS_Theme.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        GridView grid = theme.findViewById(R.id.grid_color);
        // Tapping the third colour cell (position 2) stores #ff8f1f and closes the picker.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertTrue(theme.isFinishing());
        assertEquals("#ff8f1f", PreferenceManager.getDefaultSharedPreferences(theme).getString("color_name", null));

        // The colour is checked after a pause and resume of the running home, as happens when the
        // picker closes over it.
        home.pause().resume();
        assertEquals(Color.parseColor("#ff8f1f"), ((TextView) home.get().findViewById(R.id.tvApplicationTitle)).getCurrentTextColor());
        // A later start reads the stored colour.
        MS_MainActivity again = Robolectric.buildActivity(MS_MainActivity.class).setup().get();
        assertEquals(Color.parseColor("#ff8f1f"), ((TextView) again.findViewById(R.id.tvMyCreation)).getCurrentTextColor());
    }

    @Test
    public void theRatingDialogOpensTheStorePageOnlyWithAStar() {
        MS_MainActivity home = Robolectric.buildActivity(MS_MainActivity.class).setup().get();
        // A nonzero count is seeded so that its reset to 0 after a successful rating can be seen.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putInt("rate_count", 3).commit();
        home.findViewById(R.id.llRate).performClick();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("Please Select at least one Star.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.s4).performClick();
        dialog.findViewById(R.id.btn_rate).performClick();
        // The store page is looked for among starts made through the application, not through the
        // home activity.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.valmetia.kidsbirthdaycard", store.getDataString());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(home).getInt("rate_count", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theExitScreensGifPlaysOnceThenTheStarsShow() throws Exception {
        MS_ExitActivity exit = Robolectric.buildActivity(MS_ExitActivity.class).setup().get();
        View stars = exit.findViewById(R.id.liner_rate);
        // An off-screen bitmap serves only as the draw target; its pixels are never checked.
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        // The gif only moves on while it is drawn.
        for (int i = 0; i < 50 && stars.getVisibility() != View.VISIBLE; i++) {
            // Each round sleeps 100 ms of real time, draws the whole window once and advances the
            // main looper 200 ms, for at most 50 rounds, about 5 s of real waiting.
            Thread.sleep(100);
            exit.getWindow().getDecorView().draw(new Canvas(screen));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(View.VISIBLE, stars.getVisibility());
        // Once the stars show, the gif view is hidden.
        assertEquals(View.INVISIBLE, exit.findViewById(R.id.rate_gif1).getVisibility());
    }

    @Test
    public void theExitScreenRatesWithAStarAndClosesTheApp() {
        MS_ExitActivity exit = Robolectric.buildActivity(MS_ExitActivity.class).setup().get();
        exit.findViewById(R.id.rate_now).performClick();
        assertEquals("Please Select at least one Star.", ShadowToast.getTextOfLatestToast());
        // Without a star the rate button only warns and starts nothing.
        assertNull(shadowOf(exit).getNextStartedActivity());

        exit.findViewById(R.id.s3).performClick();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.liner_rate).getVisibility());
        // Tapping the third star lights it and leaves the fourth unlit, and the star row stays
        // visible.
        int lit = R.drawable.star_press;
        assertEquals(lit, shadowOf(((ImageView) exit.findViewById(R.id.s3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_unpress, shadowOf(((ImageView) exit.findViewById(R.id.s4)).getDrawable()).getCreatedFromResId());
        exit.findViewById(R.id.rate_now).performClick();
        // With a star chosen, rate now opens a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(exit).getNextStartedActivity().getAction());

        exit.findViewById(R.id.later).performClick();
        assertTrue(exit.isFinishing());
        // A fresh exit screen is built because the first is already finishing; ivok closes it just
        // as later did.
        MS_ExitActivity again = Robolectric.buildActivity(MS_ExitActivity.class).setup().get();
        again.findViewById(R.id.ivok).performClick();
        assertTrue(again.isFinishing());
    }
}
