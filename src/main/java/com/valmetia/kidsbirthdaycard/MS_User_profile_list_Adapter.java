package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * The saved profiles as the new card form offers them: a tap on a row calls itemClickOnGrid; there
 * is no edit or delete here.
 */
public class MS_User_profile_list_Adapter extends MS_MyQuoteslist_Adapter {

    public MS_User_profile_list_Adapter(Activity activity, ArrayList<Integer> ID, ArrayList<String> NAME,
                                        ArrayList<String> DATE, ArrayList<String> TIME, ArrayList<String> TITLE,
                                        ArrayList<String> LOCATION) {
        super(activity, ID, NAME, DATE, TIME, TITLE, LOCATION);
    }

    @Override
    void bindRow(View row, final int position) {
        row.findViewById(R.id.btn_edit).setVisibility(View.GONE);
        row.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MS_New_Card) activity).itemClickOnGrid(position);
            }
        });
    }
}
