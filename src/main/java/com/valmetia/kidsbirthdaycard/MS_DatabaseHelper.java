/*
 * Keeps saved profiles in one SQLite table that onCreate makes and onUpgrade drops and remakes
 * whole, so raising the version loses every row. Both insertData and updateData build their row
 * through values(), so they always write the same five columns. Reads return raw cursors whose
 * columns are ID and then the five texts, and the caller must close them.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved profiles: one row each with its name, date, time, title (VD_MESSAGE) and location.
 */
public class MS_DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "Profile.db";
    public static final String TABLE_NAME = "profile_table";

    public MS_DatabaseHelper(Context context) {
        // Schema version 1; raising this number makes onUpgrade run on databases that already
        // exist.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns ID. It is the key that updateData, getData and the edit screen's intent
        // extra use.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT,"
                + " DATE TEXT, TIME TEXT, VD_MESSAGE TEXT, LOCATION TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first: the CREATE TABLE in onCreate has no IF NOT EXISTS and would
        // fail on a table that is still there.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * The title goes into the VD_MESSAGE column. Every other argument goes into the column of its
     * own name.
     */
    private ContentValues values(String name, String date, String time, String title, String location) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("DATE", date);
        contentValues.put("TIME", time);
        contentValues.put("VD_MESSAGE", title);
        contentValues.put("LOCATION", location);
        return contentValues;
    }

    /** Returns whether the row went in. */
    public boolean insertData(String name, String date, String time, String title, String location) {
        // insert returns the new row's ID, or -1 on failure, so -1 is the only result reported as
        // false.
        return getWritableDatabase().insert(TABLE_NAME, null, values(name, date, time, title, location)) != -1;
    }

    /** Returns whether the row with this ID was there to change. */
    public boolean updateData(int id, String name, String date, String time, String title, String location) {
        // update returns how many rows changed. An ID that isn't there gives 0 and so false.
        return getWritableDatabase().update(TABLE_NAME, values(name, date, time, title, location),
                "ID = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * The caller owns this cursor and must close it.
     */
    public Cursor getAllData() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public Cursor getData(int id) {
        // The ID is bound as an argument. Because ID is the primary key, the cursor holds zero
        // rows or one.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE ID = ?",
                new String[]{String.valueOf(id)});
    }

    /** Deletes every row with this name. */
    public void deleteQuote(String name) {
        // Rows are matched by NAME, not by ID, so all profiles sharing this name go together.
        getWritableDatabase().delete(TABLE_NAME, "NAME = ?", new String[]{name});
    }
}
