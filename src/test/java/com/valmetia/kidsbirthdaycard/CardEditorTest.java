/*
 * Robolectric tests that drive the card editor the way a user would. open sets the shared form
 * texts in MS_Utils, launches the editor on a chosen design and waits for its progress dialog to
 * close. tap, select, tapCell and press send touches or clicks and then run the main looper, so
 * posted work finishes before the asserts. Each test opens its own editor and checks the texts,
 * popup editing, dragging, the toolbar panels, their effect on the selected text, and a colour
 * taken from the picture.
 */
package com.valmetia.kidsbirthdaycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The card editor's texts, and the toolbar that styles them. */
@RunWith(RobolectricTestRunner.class)
public class CardEditorTest {

    /**
     * The editor takes the form's texts from these statics, so they are set before launch; the
     * first test finds two of them on the card.
     */
    static MS_Redymade_card open(int themePos) throws Exception {
        MS_Utils.Boyname = "Mia";
        MS_Utils.Date = "05/03/2027";
        MS_Utils.Time = "03:00 PM";
        MS_Utils.Wedding_title = "Mia turns five!";
        MS_Utils.Location = "Park";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MS_Redymade_card.class).putExtra("theme_pos", themePos);
        MS_Redymade_card card = Robolectric.buildActivity(MS_Redymade_card.class, intent).setup().get();
        // The design loads on a worker thread behind a progress dialog.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            // A real sleep gives the worker thread time to run, and idling the looper then
            // delivers its result. 200 rounds of 20 ms cap the wait at about 4 seconds.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the dialog closes, 300 ms of looper time let posted and delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return card;
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same, meta state is 0, and x and y are in the view's
        // own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        // Runs whatever the touch posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap a while after the last one, so that the two don't make a double tap. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // (5, 5) lies near the view's top-left corner, in its own coordinates.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /** Selects a text the way a user does: a tap, then Done on the popup with the text as it is. */
    static TextView select(Activity card, int id) {
        TextView text = card.findViewById(id);
        tap(text);
        // The popup is a static field of the editor, so it is reached through the class.
        MS_Redymade_card.popupEditText.getContentView().findViewById(R.id.btndone).performClick();
        return text;
    }

    /** Taps the cell at this position in one of the toolbar's horizontal lists. */
    static void tapCell(Activity card, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Child index equals position because the list makes one child per adapter item.
        MS_HorizontalListView list = card.findViewById(listId);
        View cell = list.getChildAt(position);
        // The down is sent without idling, so the up follows at once and the detector sees a tap.
        // The point is 3 px inside the cell's left edge, in the list's coordinates, and 3 px from
        // the top.
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, cell.getLeft() + 3, 3, 0));
        touch(list, MotionEvent.ACTION_UP, cell.getLeft() + 3, 3);
    }

    /** Presses a dialog's button; the dialog hears of it through the main looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String font(TextView text) {
        // Reads the family name that Robolectric's legacy typeface shadow records; for a font made
        // from assets this is its asset path, such as font/font_03.ttf.
        return ((ShadowLegacyTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void theCardShowsTheDesignAndTheFormsTextsInTheDesignsFonts() throws Exception {
        // Design 2, whose font every text is checked against below.
        MS_Redymade_card card = open(2);
        // The 720x1280 artwork is scaled to the screen, and the card's frame takes its size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.card_img)).getDrawable()).getBitmap();
        // The bitmap shown has the card size w by h that the editor computed.
        assertEquals(card.w, shown.getWidth());
        assertEquals(card.h, shown.getHeight());
        assertEquals(card.w, card.findViewById(R.id.main).getWidth());
        assertEquals("Mia", card.Boyname.getText().toString());
        assertEquals("Park", card.Location.getText().toString());
        // The invitation title isn't one of the form's texts; it comes from the app's string
        // resources.
        assertEquals(card.getString(R.string.invite_title), card.Invit_title.getText().toString());
        // Every text, whether from the form or not, takes design 2's font.
        for (TextView text : new TextView[]{card.Boyname, card.Date, card.Time, card.Location, card.Invit_title, card.Wed_title}) {
            assertEquals("font/font_03.ttf", font(text));
        }
    }

    @Test
    public void theDesignsFontsComeAlsoWhenItLoadsAfterTheScreenIsUp() throws Exception {
        // On a device the worker thread often ends after the window is attached.
        List<Runnable> worker = new ArrayList<>();
        // The AsyncTask is captured instead of run, so the worker can be started by hand after
        // setup().
        ShadowPausedAsyncTask.overrideExecutor(worker::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MS_Redymade_card.class).putExtra("theme_pos", 2);
        MS_Redymade_card card = Robolectric.buildActivity(MS_Redymade_card.class, intent).setup().get();
        // Runs the captured task on a real thread and waits for it to end.
        Thread thread = new Thread(worker.get(0));
        thread.start();
        thread.join();
        // Delivers the worker's result to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("font/font_03.ttf", font(card.Boyname));
        ImageView shown = card.findViewById(R.id.card_img);
        assertEquals(card.w, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void tappingATextEditsItInThePopupAndAnEmptyEntryLeavesIt() throws Exception {
        MS_Redymade_card card = open(0);
        // The popup opens prefilled with the text's current value.
        tap(card.Boyname);
        View popup = MS_Redymade_card.popupEditText.getContentView();
        assertTrue(MS_Redymade_card.popupEditText.isShowing());
        EditText entry = popup.findViewById(R.id.ed_text);
        assertEquals("Mia", entry.getText().toString());
        // The picker icons are for dates and times, so the name's popup hides the calendar icon.
        assertEquals(View.GONE, popup.findViewById(R.id.cal_img).getVisibility());
        entry.setText("Mia Rose");
        popup.findViewById(R.id.btndone).performClick();
        assertEquals("Mia Rose", card.Boyname.getText().toString());
        assertFalse(MS_Redymade_card.popupEditText.isShowing());

        tap(card.Boyname);
        ((EditText) MS_Redymade_card.popupEditText.getContentView().findViewById(R.id.ed_text)).setText("");
        MS_Redymade_card.popupEditText.getContentView().findViewById(R.id.btndone).performClick();
        assertEquals("Mia Rose", card.Boyname.getText().toString());

        // The date's popup has a date picker, the time's a time picker.
        tap(card.Date);
        popup = MS_Redymade_card.popupEditText.getContentView();
        popup.findViewById(R.id.cal_img).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 6 is July. The text shows day/month/year without
        // padding: 9/7/2027.
        picker.updateDate(2027, 6, 9);
        press(picker, DatePickerDialog.BUTTON_POSITIVE);
        popup.findViewById(R.id.btndone).performClick();
        assertEquals("9/7/2027", card.Date.getText().toString());

        tap(card.Time);
        popup = MS_Redymade_card.popupEditText.getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.clock_img).getVisibility());
        popup.findViewById(R.id.clock_img).performClick();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 18:05 is shown in 12-hour form with two-digit hour and minute: 06:05 PM.
        clock.updateTime(18, 5);
        press(clock, TimePickerDialog.BUTTON_POSITIVE);
        popup.findViewById(R.id.btndone).performClick();
        assertEquals("06:05 PM", card.Time.getText().toString());
    }

    @Test
    public void draggingMovesAText() throws Exception {
        MS_Redymade_card card = open(0);
        float x = card.Location.getX();
        float y = card.Location.getY();
        // A move of (40, 30) from the down point, in the view's coordinates, shifts the view by
        // the same amount.
        touch(card.Location, MotionEvent.ACTION_DOWN, 100, 200);
        touch(card.Location, MotionEvent.ACTION_MOVE, 140, 230);
        touch(card.Location, MotionEvent.ACTION_UP, 140, 230);
        // 0.5 px of tolerance allows for rounding.
        assertEquals(x + 40, card.Location.getX(), 0.5);
        assertEquals(y + 30, card.Location.getY(), 0.5);
    }

    @Test
    public void eachToolbarTabOpensItsOwnPanelAndClosesTheOthers() throws Exception {
        MS_Redymade_card card = open(0);
        int[] tabs = {R.id.lin_format, R.id.lin_font, R.id.lin_color, R.id.lin_shadow, R.id.lin_shader, R.id.lin_fontsize};
        int[] panels = {R.id.rel_format_line, R.id.rel_font_list, R.id.rel_color_list, R.id.rel_shadow_list, R.id.rel_shader_list, R.id.rel_font_size};
        for (int tab = 0; tab < tabs.length; tab++) {
            // Each tab shows the format bar and only its own panel, hiding the other five.
            card.findViewById(tabs[tab]).performClick();
            assertEquals(View.VISIBLE, card.findViewById(R.id.relative_format).getVisibility());
            for (int panel = 0; panel < panels.length; panel++) {
                assertEquals(panel == tab ? View.VISIBLE : View.GONE, card.findViewById(panels[panel]).getVisibility());
            }
        }
        // Pressing the tab that is already open hides the whole format bar.
        card.findViewById(R.id.lin_fontsize).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.relative_format).getVisibility());
    }

    @Test
    public void theFormatPanelAlignsAndStylesTheSelectedText() throws Exception {
        MS_Redymade_card card = open(0);
        // After select, the title is the editor's selected text.
        TextView title = select(card, R.id.wed_title);
        card.findViewById(R.id.lin_format).performClick();
        card.findViewById(R.id.right_align).performClick();
        // Only the horizontal gravity bits are compared.
        assertEquals(Gravity.RIGHT, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        card.findViewById(R.id.format_bold).performClick();
        // Italic replaces bold rather than adding to it.
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        card.findViewById(R.id.format_italic).performClick();
        assertEquals(Typeface.ITALIC, title.getTypeface().getStyle());
        card.findViewById(R.id.format_underline).performClick();
        // Underline and strikethrough are added as one span each on the text.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), UnderlineSpan.class).length);
        card.findViewById(R.id.format_scretch).performClick();
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), StrikethroughSpan.class).length);
        // The date is untouched.
        assertEquals("font/font_01.ttf", font(card.Date));
    }

    @Test
    public void aFontAndAColourListEntryChangeTheSelectedText() throws Exception {
        MS_Redymade_card card = open(0);
        TextView title = select(card, R.id.wed_title);
        card.findViewById(R.id.lin_font).performClick();
        // Cell 4 maps to entry 4 of the font asset listing.
        tapCell(card, R.id.ho_font_list, 4);
        assertEquals("font/" + card.getAssets().list("font")[4], font(title));

        // The row is wider than the screen: a swipe brings its later fonts in.
        MS_HorizontalListView fonts = card.findViewById(R.id.ho_font_list);
        // The drag moves 280 px left in all, from x=300 to x=20, so cell 12 should end 280 px left
        // of where it starts, within 10 px.
        int left = fonts.getChildAt(12).getLeft();
        touch(fonts, MotionEvent.ACTION_DOWN, 300, 10);
        touch(fonts, MotionEvent.ACTION_MOVE, 200, 10);
        touch(fonts, MotionEvent.ACTION_MOVE, 20, 10);
        touch(fonts, MotionEvent.ACTION_UP, 20, 10);
        assertEquals(left - 280, fonts.getChildAt(12).getLeft(), 10);
        tapCell(card, R.id.ho_font_list, 12);
        assertEquals("font/" + card.getAssets().list("font")[12], font(title));

        card.findViewById(R.id.lin_color).performClick();
        // Colour cell 2 maps to entry 2 of the Color_code array.
        tapCell(card, R.id.ho_color_list, 2);
        assertEquals(card.getResources().getIntArray(R.array.Color_code)[2], title.getCurrentTextColor());
        // Boyname isn't selected, so it keeps its own colour.
        assertEquals(Color.parseColor("#5d1a2b"), card.Boyname.getCurrentTextColor());
    }

    @Test
    public void theColourDialogSetsTheSelectedTextsColourAndItsShadowsColour() throws Exception {
        MS_Redymade_card card = open(0);
        TextView title = select(card, R.id.wed_title);
        card.findViewById(R.id.lin_color).performClick();
        // Opens the colour dialog for the text colour.
        card.findViewById(R.id.btn_color_picker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_hue)).setProgress(120);
        ((SeekBar) dialog.findViewById(R.id.seek_saturation)).setProgress(100);
        ((SeekBar) dialog.findViewById(R.id.seek_value)).setProgress(100);
        ((SeekBar) dialog.findViewById(R.id.seek_alpha)).setProgress(255);
        // Hue 120 at full saturation, value and alpha is pure green.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.GREEN, title.getCurrentTextColor());

        card.findViewById(R.id.lin_shadow).performClick();
        tapCell(card, R.id.ho_shadow_list, 1);
        // Shadow cell 1 gives an offset of 10 px and the adapter's grey.
        assertEquals(10, title.getShadowDx(), 0);
        assertEquals(Color.parseColor("#585858"), title.getShadowColor());
        card.findViewById(R.id.btn_shadow_color_picker).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog opens on the last colour picked.
        assertEquals(120, ((SeekBar) dialog.findViewById(R.id.seek_hue)).getProgress());
        ((SeekBar) dialog.findViewById(R.id.seek_hue)).setProgress(240);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // Hue 240 is pure blue. Only the shadow changes, and the text stays green.
        assertEquals(Color.BLUE, title.getShadowColor());
        assertEquals(Color.GREEN, title.getCurrentTextColor());
    }

    @Test
    public void shaderEntriesPatternTheSelectedTextAndTheFirstTakesThePatternOff() throws Exception {
        MS_Redymade_card card = open(0);
        TextView title = select(card, R.id.wed_title);
        card.findViewById(R.id.lin_shader).performClick();
        tapCell(card, R.id.ho_shader_list, 2);
        // A shader cell other than 0 puts a bitmap shader on the text's paint.
        assertTrue(title.getPaint().getShader() instanceof BitmapShader);
        tapCell(card, R.id.ho_shader_list, 0);
        // Cell 0 removes the shader and sets a fixed colour.
        assertNull(title.getPaint().getShader());
        assertEquals(Color.parseColor("#72706b"), title.getCurrentTextColor());
    }

    @Test
    public void theSizeBarSetsTheSelectedTextsSize() throws Exception {
        MS_Redymade_card card = open(0);
        TextView title = select(card, R.id.wed_title);
        card.findViewById(R.id.lin_fontsize).performClick();
        ((SeekBar) card.findViewById(R.id.seekBar)).setProgress(40);
        // The bar's progress is taken as sp, so the size in pixels is 40 times scaledDensity.
        assertEquals(40 * card.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
        // Boyname isn't selected and stays at 22 sp.
        assertEquals(22 * card.getResources().getDisplayMetrics().scaledDensity, card.Boyname.getTextSize(), 0.01);
    }

    /**
     * Native graphics mode, so the design's real pixels can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColourTakenFromThePictureColoursTheSelectedText() throws Exception {
        MS_Redymade_card card = open(0);
        TextView title = select(card, R.id.wed_title);
        card.findViewById(R.id.lin_color).performClick();
        card.findViewById(R.id.btn_image_picker).performClick();
        // The picker is started for a result, and its intent is replayed into a real picker
        // activity.
        ShadowActivity.IntentForResult forResult = shadowOf(card).getNextStartedActivityForResult();
        MS_Pixcel_color picker = Robolectric.buildActivity(MS_Pixcel_color.class, forResult.intent).setup().get();

        // The first design is pink with a darker circle near its top.
        View picture = picker.findViewById(R.id.img_picker);
        // A finger lifted off the picture shows the fixed light colour.
        touch(picture, MotionEvent.ACTION_UP, -5, -5);
        assertEquals(Color.WHITE, ((ColorDrawable) picker.findViewById(R.id.rel_img).getBackground()).getColor());
        // Half the width, and 300/1280 of the height: the point scaled from the 1280-tall artwork
        // onto the shown picture.
        touch(picture, MotionEvent.ACTION_DOWN, picture.getWidth() / 2f, picture.getHeight() * 300f / 1280);
        touch(picture, MotionEvent.ACTION_UP, picture.getWidth() / 2f, picture.getHeight() * 300f / 1280);
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result back to the editor.
        shadowOf(card).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        int color = title.getCurrentTextColor();
        // Each channel is checked within 2 to allow for scaling.
        assertEquals(0xf0, Color.red(color), 2);
        assertEquals(0x62, Color.green(color), 2);
        assertEquals(0x92, Color.blue(color), 2);
    }
}
