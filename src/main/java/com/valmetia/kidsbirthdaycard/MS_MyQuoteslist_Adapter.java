/*
 * Presents six parallel lists as list rows. Index i in every list belongs to the same profile, and
 * getItemId returns the database ID at that index. getView inflates a fresh row each time and
 * hands it to bindRow, which a subclass can override to wire other controls. The delete handler
 * removes index i from all six lists before notifying, which keeps them aligned.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per saved profile, from the activity's parallel lists. The row's edit control calls
 * edititemClickOnGrid, its delete control itemClickOnGrid, after which the row leaves the lists.
 */
public class MS_MyQuoteslist_Adapter extends BaseAdapter {
    Activity activity;
    /**
     * All six lists must have the same length, since getCount reads only the size of ID.
     */
    ArrayList<Integer> ID;
    ArrayList<String> NAME, DATE, TIME, TITLE, LOCATION;

    public MS_MyQuoteslist_Adapter(Activity activity, ArrayList<Integer> ID, ArrayList<String> NAME,
                                   ArrayList<String> DATE, ArrayList<String> TIME, ArrayList<String> TITLE,
                                   ArrayList<String> LOCATION) {
        this.activity = activity;
        this.ID = ID;
        this.NAME = NAME;
        this.DATE = DATE;
        this.TIME = TIME;
        this.TITLE = TITLE;
        this.LOCATION = LOCATION;
    }

    @Override
    public int getCount() {
        return ID.size();
    }

    @Override
    public Object getItem(int position) {
        return NAME.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ID.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row.
        View row = LayoutInflater.from(activity).inflate(R.layout.ms_myquotes_list_item, parent, false);
        ((TextView) row.findViewById(R.id.txt_name)).setText(NAME.get(position));
        ((TextView) row.findViewById(R.id.txt_date)).setText(DATE.get(position));
        ((TextView) row.findViewById(R.id.txt_time)).setText(TIME.get(position));
        ((TextView) row.findViewById(R.id.txt_title)).setText(TITLE.get(position));
        ((TextView) row.findViewById(R.id.txt_location)).setText(LOCATION.get(position));
        bindRow(row, position);
        return row;
    }

    /**
     * position is final so that each listener keeps the index the row had when it was bound.
     */
    void bindRow(View row, final int position) {
        // The activity must be an MS_MyQuotesActivity, or the cast fails on click.
        row.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MS_MyQuotesActivity) activity).edititemClickOnGrid(position);
            }
        });
        row.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MS_MyQuotesActivity) activity).itemClickOnGrid(position);
                // The activity is told first, while position still names this profile. Then the
                // same index is removed from each list. The lists are held by reference, so the
                // caller's lists shrink too.
                ID.remove(position);
                NAME.remove(position);
                DATE.remove(position);
                TIME.remove(position);
                TITLE.remove(position);
                LOCATION.remove(position);
                // Rows are rebuilt, so later profiles move up one place and get listeners with
                // their new index.
                notifyDataSetChanged();
            }
        });
    }
}
