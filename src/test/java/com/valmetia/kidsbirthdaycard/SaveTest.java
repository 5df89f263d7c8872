/*
 * Checks two paths. The first is saving a card: it writes one JPEG into a folder under external
 * storage and opens the viewer on it. The second is the collection grid, which lists the files in
 * that same folder and opens the viewer on a tapped one. Native graphics mode makes bitmaps really
 * encode, decode and lay out, so file headers, sizes and view heights hold real values.
 */
package com.valmetia.kidsbirthdaycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Saving a card, and the grid of the saved cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    /**
     * Both tests depend on this being the folder the card is saved to and the collection lists.
     */
    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Kids Birthday Card");
    }

    @Test
    public void savingACardWritesItsJpegAndShowsIt() throws Exception {
        MS_Redymade_card card = CardEditorTest.open(1);
        card.findViewById(R.id.btn_save).performClick();

        // Expecting exactly one entry means the folder must start empty in this test and the save
        // must write a single file.
        File[] saved = folder().listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is read, which gives the type and size without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // The saved card is 950 by 1380 pixels, the same size the second test gives its own files.
        assertEquals(950, bounds.outWidth);
        assertEquals(1380, bounds.outHeight);

        Intent viewer = shadowOf(card).getNextStartedActivity();
        assertEquals(MS_Save_display_image.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved[0].getPath(), viewer.getStringExtra("image_path"));
        MS_Save_display_image display = Robolectric.buildActivity(MS_Save_display_image.class, viewer).setup().get();
        ImageView image = display.findViewById(R.id.img_display);
        assertEquals(950, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // A positive height shows the image view was laid out with the picture, not just handed a
        // drawable.
        assertTrue(image.getHeight() > 0);
    }

    @Test
    public void myCreationsShowsTheSavedCardsAndATapShowsThatOne() throws Exception {
        // The folder is created first, because FileOutputStream does not create missing parent
        // folders.
        folder().mkdirs();
        for (String name : new String[]{"Wedding_card_2027-01-01 10.00.00.jpg", "Wedding_card_2027-01-02 10.00.00.jpg"}) {
            Bitmap card = Bitmap.createBitmap(950, 1380, Bitmap.Config.ARGB_8888);
            card.eraseColor(Color.MAGENTA);
            try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
                // Real JPEGs at quality 80, so the grid decodes actual images rather than empty
                // files.
                card.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        MS_Save_Image_collection collection = Robolectric.buildActivity(MS_Save_Image_collection.class).setup().get();
        GridView grid = collection.findViewById(R.id.grid);
        // One cell per file in the folder: two files, two cells.
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getChildAt(1);
        assertTrue(cell.getHeight() > 0);
        // Tapping position 1 is expected to open the file named for 2027-01-02, so the path sent
        // to the viewer is that of the second cell.
        grid.performItemClick(cell, 1, 1);
        Intent viewer = shadowOf(collection).getNextStartedActivity();
        assertEquals(MS_Save_display_image.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(folder(), "Wedding_card_2027-01-02 10.00.00.jpg").getPath(), viewer.getStringExtra("image_path"));
    }
}
