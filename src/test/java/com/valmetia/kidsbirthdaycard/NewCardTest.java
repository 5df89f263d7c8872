/*
 * Checks the new card form and the design grid under Robolectric. Profiles stored through the
 * database helper show in the form's profile dialog and fill the fields when picked. The add
 * button checks the fields, copies them into static fields of MS_Utils and opens the design grid.
 * Tapping a design opens the card editor with its position. The last test checks that a design
 * image's corners are cut after it is laid out at a new size.
 */
package com.valmetia.kidsbirthdaycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The new card form and the choice of a card design. */
@RunWith(RobolectricTestRunner.class)
public class NewCardTest {

    private static String text(MS_New_Card form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingASavedProfileFillsTheForm() {
        // Rows are inserted through a helper on the application context before the form exists,
        // and the form's profile dialog then lists them.
        MS_DatabaseHelper db = new MS_DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertData("Mia", "05/03/2027", "03:00 PM", "Party", "Park");
        db.insertData("Leo", "06/04/2027", "11:00 AM", "Picnic", "Garden");
        MS_New_Card form = Robolectric.buildActivity(MS_New_Card.class).setup().get();
        form.findViewById(R.id.btn_profile).performClick();
        // Idling lets the dialog show and lay out its list, so getChildAt finds rows.
        shadowOf(Looper.getMainLooper()).idle();
        ListView profiles = form.dialog_profile.findViewById(R.id.listview);
        // Row 1 is Leo, so rows are listed in insertion order; a plain click on the row view is
        // what picks it.
        profiles.getChildAt(1).performClick();

        assertEquals("Leo", text(form, R.id.edBoyName));
        assertEquals("06/04/2027", text(form, R.id.tvDate));
        assertEquals("11:00 AM", text(form, R.id.tvtime));
        assertEquals("Picnic", text(form, R.id.edWeddingMsg));
        assertEquals("Garden", text(form, R.id.edLocation));
        // Picking a profile also sets the static name at once, before any add.
        assertEquals("Leo", MS_Utils.Boyname);
    }

    @Test
    public void aFullFormIsCopiedAndOpensTheDesignsAnEmptyFieldOpensNothing() {
        MS_New_Card form = Robolectric.buildActivity(MS_New_Card.class).setup().get();
        ((EditText) form.findViewById(R.id.edBoyName)).setText("Mia");
        ((EditText) form.findViewById(R.id.edLocation)).setText("Park");
        // With the message field empty, add marks that field with an error and starts nothing.
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("Enter Data", ((EditText) form.findViewById(R.id.edWeddingMsg)).getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        // The title comes from the quote list.
        form.findViewById(R.id.btn_quote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView quotes = form.dialog.findViewById(R.id.listview);
        // Unlike the profile rows, the quote list responds to an item click; quote 1 becomes the
        // message.
        quotes.performItemClick(quotes.getChildAt(1), 1, 1);
        form.findViewById(R.id.btn_add).performClick();

        // The expected title is read from the same string array the dialog lists.
        String quote = form.getResources().getStringArray(R.array.quotes)[1];
        assertEquals(quote, MS_Utils.Wedding_title);
        assertEquals("Mia", MS_Utils.Boyname);
        assertEquals("Park", MS_Utils.Location);
        // Whatever date the form shows is what gets copied, though the test never set one.
        assertEquals(text(form, R.id.tvDate), MS_Utils.Date);
        assertEquals(MS_Select_theme.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingADesignOpensTheCardEditorOnIt() throws Exception {
        MS_Select_theme designs = Robolectric.buildActivity(MS_Select_theme.class).setup().get();
        GridView grid = designs.findViewById(R.id.grid);
        // The grid holds one cell per file in the Theme_img asset folder.
        assertEquals(designs.getAssets().list("Theme_img").length, grid.getAdapter().getCount());
        View cell = grid.getChildAt(3);
        // A nonzero height shows the cell was laid out before it is clicked.
        assertTrue(cell.getHeight() > 0);
        grid.performItemClick(cell, 3, 3);
        Intent editor = shadowOf(designs).getNextStartedActivity();
        assertEquals(MS_Redymade_card.class.getName(), editor.getComponent().getClassName());
        // The tapped position travels as theme_pos, 3 here.
        assertEquals(3, editor.getIntExtra("theme_pos", -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDesignsCornersAreCutAtItsNewSizeWhenItsCellIsResized() {
        MS_Select_theme designs = Robolectric.buildActivity(MS_Select_theme.class).setup().get();
        View image = ((GridView) designs.findViewById(R.id.grid)).getChildAt(0).findViewById(R.id.img_gif);
        // A first draw at the original size comes before the resize, so the later check sees the
        // corners at the new size rather than at this one.
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));

        int width = image.getWidth() * 2, height = image.getHeight() * 2;
        // Both sides double; a 100 by 150 image would become 200 by 300, whose last pixel is (199,
        // 299).
        image.layout(0, 0, width, height);
        Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // The centre must be fully opaque and the bottom-right corner pixel fully transparent.
        assertEquals(255, Color.alpha(drawn.getPixel(width / 2, height / 2)));
        assertEquals(0, Color.alpha(drawn.getPixel(width - 1, height - 1)));
    }
}
