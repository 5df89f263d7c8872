/*
 * Reuses the add-profile screen for editing. After the parent's onCreate builds the form, the
 * fields are filled from the stored row, and the save button gets a listener that updates the row
 * instead of inserting one. The row's ID arrives as an intent extra and is kept in profileId, so
 * the click handler writes back to the same row.
 */
package com.valmetia.kidsbirthdaycard;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

/**
 * The add form, filled from the profile whose ID comes in "intVariableName"; saving writes the
 * changes back to that row.
 */
public class MS_Edit_Profile extends MS_Add_Profile {
    int profileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first: the parent sets up myDb and the form views that the lines below
        // read and fill.
        super.onCreate(savedInstanceState);
        // Without the extra the ID is 0, which no AUTOINCREMENT row has, so the form stays empty.
        profileId = getIntent().getIntExtra("intVariableName", 0);
        Cursor cursor = myDb.getData(profileId);
        if (cursor.moveToFirst()) {
            BoyName.setText(cursor.getString(cursor.getColumnIndex("NAME")));
            tvDate.setText(cursor.getString(cursor.getColumnIndex("DATE")));
            tvTime.setText(cursor.getString(cursor.getColumnIndex("TIME")));
            WedingTitle.setText(cursor.getString(cursor.getColumnIndex("VD_MESSAGE")));
            Location.setText(cursor.getString(cursor.getColumnIndex("LOCATION")));
        }
        cursor.close();

        // A view holds only one click listener, so this replaces whatever listener the parent set
        // on Add.
        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_validation();
                // check_validation sets invalid_flag. On invalid input nothing is written and the
                // screen stays open.
                if (!invalid_flag) {
                    myDb.updateData(profileId, BoyName.getText().toString(), tvDate.getText().toString(),
                            tvTime.getText().toString(), WedingTitle.getText().toString(),
                            Location.getText().toString());
                    // Leaves the screen once the update has been sent.
                    onBackPressed();
                }
            }
        });
    }
}
