/*
 * Tests the saved-profile screens on Robolectric: the add form, the list and the edit form. Each
 * test seeds or fills data, clicks the real buttons, then checks two things: the table as read
 * back through rows(), and the intent the activity tried to start. Robolectric does not follow
 * started intents on its own, so each test takes the intent from the activity's shadow and builds
 * the next screen from it. The list and forms are expected to read and write the same database
 * that the test's helper opens.
 */
package com.valmetia.kidsbirthdaycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The saved profiles' list, the add form and the edit form. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    /**
     * Opened on the test application, so inserts made here are what the list activity later reads,
     * and the forms' saves show up in rows().
     */
    private MS_DatabaseHelper db;

    @Before
    public void setUp() {
        db = new MS_DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns one string per row, in cursor order, made of columns 1 to 5 joined by "|". Column 0
     * is skipped. For example, the first seeded row comes out as "Mia|05/03/2027|03:00
     * PM|Party|Park".
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        Cursor cursor = db.getAllData();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3) + "|"
                    + cursor.getString(4) + "|" + cursor.getString(5));
        }
        // Closing here frees the cursor before the next query in the same test.
        cursor.close();
        return rows;
    }

    /** Saves the profiles Mia and Leo and opens the list on them. */
    private MS_MyQuotesActivity listOfMiaAndLeo() {
        db.insertData("Mia", "05/03/2027", "03:00 PM", "Party", "Park");
        db.insertData("Leo", "06/04/2027", "11:00 AM", "Picnic", "Garden");
        // The rows are inserted before setup() runs create, start and resume, so the list is built
        // with both profiles already in it.
        return Robolectric.buildActivity(MS_MyQuotesActivity.class).setup().get();
    }

    /**
     * Fills only the three text fields; the date and time views are left as they are.
     */
    private static void fill(MS_Add_Profile form, String name, String title, String location) {
        ((EditText) form.findViewById(R.id.edBoyName)).setText(name);
        ((EditText) form.findViewById(R.id.edWeddingMsg)).setText(title);
        ((EditText) form.findViewById(R.id.edLocation)).setText(location);
    }

    @Test
    public void anAddedProfileIsInTheTableAndTheList() {
        MS_Add_Profile form = Robolectric.buildActivity(MS_Add_Profile.class).setup().get();
        fill(form, "Mia", "Mia turns five!", "Park");
        ((TextView) form.findViewById(R.id.tvDate)).setText("05/03/2027");
        ((TextView) form.findViewById(R.id.tvtime)).setText("03:00 PM");
        form.findViewById(R.id.btn_add).performClick();

        // The saved row holds the fields in column order: name, date, time, title, location.
        assertEquals(List.of("Mia|05/03/2027|03:00 PM|Mia turns five!|Park"), rows());
        Intent back = shadowOf(form).getNextStartedActivity();
        assertEquals(MS_MyQuotesActivity.class.getName(), back.getComponent().getClassName());
        // Masking with the two flags lets other flags be present, while the check still requires
        // both of these bits to be set.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, back.getFlags() & newTask);
        // The list is built from the intent the form started, not opened fresh, so it is the
        // screen the user lands on.
        MS_MyQuotesActivity list = Robolectric.buildActivity(MS_MyQuotesActivity.class, back).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Mia", ((TextView) listView.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void backFromTheListStartsHomeInAFreshTask() {
        MS_MyQuotesActivity list = Robolectric.buildActivity(MS_MyQuotesActivity.class).setup().get();
        list.findViewById(R.id.btn_back).performClick();
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(MS_MainActivity.class.getName(), home.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, home.getFlags() & newTask);
    }

    /**
     * Each round leaves exactly one field empty, so each click checks the error set on that one
     * field.
     */
    @Test
    public void theFormAsksForEachEmptyFieldInTurnAndAddsNothing() {
        MS_Add_Profile form = Robolectric.buildActivity(MS_Add_Profile.class).setup().get();
        fill(form, "", "Party", "Park");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("Enter Name", ((EditText) form.findViewById(R.id.edBoyName)).getError().toString());

        fill(form, "Mia", "", "Park");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("Enter Data", ((EditText) form.findViewById(R.id.edWeddingMsg)).getError().toString());

        fill(form, "Mia", "Party", "");
        form.findViewById(R.id.btn_add).performClick();
        assertEquals("Enter Location", ((EditText) form.findViewById(R.id.edLocation)).getError().toString());

        // None of the three rejected clicks may write a row or leave the form.
        assertEquals(List.of(), rows());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void editingChangesThatRowAndNoOther() {
        MS_MyQuotesActivity list = listOfMiaAndLeo();
        ListView listView = list.findViewById(R.id.listview);
        // Child 1 is Leo's row, in insert order; the edit form showing "Picnic" below confirms
        // which row was chosen.
        listView.getChildAt(1).findViewById(R.id.btn_edit).performClick();

        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(MS_Edit_Profile.class.getName(), edit.getComponent().getClassName());
        MS_Edit_Profile form = Robolectric.buildActivity(MS_Edit_Profile.class, edit).setup().get();
        assertEquals("Picnic", ((EditText) form.findViewById(R.id.edWeddingMsg)).getText().toString());
        ((EditText) form.findViewById(R.id.edLocation)).setText("Beach");
        form.findViewById(R.id.btn_add).performClick();

        // Only Leo's location changes; Mia's row and Leo's other fields must stay as seeded.
        assertEquals(List.of("Mia|05/03/2027|03:00 PM|Party|Park", "Leo|06/04/2027|11:00 AM|Picnic|Beach"), rows());
        assertEquals(MS_MyQuotesActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingRemovesTheRowFromTheTableAndTheList() {
        MS_MyQuotesActivity list = listOfMiaAndLeo();
        ListView listView = list.findViewById(R.id.listview);
        // Child 0 is Mia's row.
        listView.getChildAt(0).findViewById(R.id.btn_delete).performClick();

        assertEquals(List.of("Leo|06/04/2027|11:00 AM|Picnic|Garden"), rows());
        assertEquals(1, listView.getAdapter().getCount());
        // The adapter's items are the names, so the remaining item is the plain string "Leo".
        assertEquals("Leo", listView.getAdapter().getItem(0));
    }

    @Test
    public void theDateTimeAndQuotePickersFillTheForm() {
        MS_Add_Profile form = Robolectric.buildActivity(MS_Add_Profile.class).setup().get();
        form.findViewById(R.id.tvDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePicker month is zero-based, so 2 is March. The form shows it day first: 5, 2,
        // 2027 becomes "05/03/2027".
        date.updateDate(2027, 2, 5);
        CardEditorTest.press(date, DatePickerDialog.BUTTON_POSITIVE);
        assertEquals("05/03/2027", ((TextView) form.findViewById(R.id.tvDate)).getText().toString());

        form.findViewById(R.id.tvtime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 0 is midnight, so 0:30 is shown in 12-hour form as "12:30 AM".
        time.updateTime(0, 30);
        CardEditorTest.press(time, TimePickerDialog.BUTTON_POSITIVE);
        assertEquals("12:30 AM", ((TextView) form.findViewById(R.id.tvtime)).getText().toString());

        form.findViewById(R.id.btn_quote).performClick();
        // Runs pending main-thread work, so the quote dialog's list has its rows before a child is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView quotes = form.dialog.findViewById(R.id.listview);
        quotes.performItemClick(quotes.getChildAt(0), 0, 0);
        // Clicking row 0 copies the first entry of the quotes array into the title field.
        assertEquals(form.getResources().getStringArray(R.array.quotes)[0],
                ((EditText) form.findViewById(R.id.edWeddingMsg)).getText().toString());
    }
}
