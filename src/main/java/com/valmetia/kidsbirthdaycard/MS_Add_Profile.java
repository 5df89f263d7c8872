/*
 * Collects a name, date, time, message and location for one entry, checks that none is empty, and
 * stores them through MS_DatabaseHelper.insertData. The date and time live only as text in two
 * TextViews. onCreate fills them with the current moment, then the date picker or the 12-hour time
 * picker replaces that text, and the saved values are whatever text is shown. A quote dialog fills
 * the message field from the quotes string array. Leaving the screen, by the back icon or after a
 * successful insert, goes through onBackPressed, which may show a preloaded interstitial before
 * opening MS_MyQuotesActivity on a cleared task.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MS_Add_Profile extends Activity
{
    /**
     * Quote picker dialog, built once in onCreate and reopened on every tap of the quote button.
     */
    Dialog dialog;
    ImageView quote;

    /**
     * AM or PM for the initial time text only; the time picker listener writes format instead.
     */
    String AM_PM;
    String format;
    TextView tvDate, tvTime, bg_boyname, bg_date, bg_time, bg_wedtitle, bg_location;
    LinearLayout Add, LocationBackGround, bottombar;
    RelativeLayout Topbar;
    Calendar calendar;
    /**
     * Hour (0–23) and minute read each time the time picker opens, used as its starting position.
     */
    private int CalendarHour, CalendarMinute;
    TimePickerDialog timepickerdialog;
    DatePickerDialog datePickerDialog;
    /**
     * Last chosen date, seeded with today in onCreate and updated by mDateSetListener; mMonth is
     * zero-based as Calendar and DatePicker use it.
     */
    private int mYear, mMonth, mDay;
    Calendar mcalendar;
    int day;
    int month;
    int year;
    static final int DATE_DIALOG_ID = 0;
    EditText BoyName, Location, WedingTitle;
    MS_DatabaseHelper myDb;
    Calendar dateSelected = Calendar.getInstance();
    /**
     * Quote texts from R.array.quotes; both the list adapter and the item click read this same
     * array.
     */
    String[] quote_array;
    ListView quote_list;
    ImageView back;
    /**
     * Replaced with a new instance by each loadInterstitial call, so onBackPressed checks the most
     * recent load.
     */
    InterstitialAd interstitialAd;
    RelativeLayout rel_title;

    /**
     * True when a field failed validation. check_validation rewrites it before every save
     * attempt.
     */
    boolean invalid_flag = false;

    /**
     * Stores the picked date so the picker's state and the shown text stay in step.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener()
            {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;


                    // monthOfYear is zero-based, so it is shown +1. Day and month are zero-padded
                    // like the text set in onCreate, so day 5 and monthOfYear 2 show as "05/03/…".
                    tvDate.setText(String.format("%02d/%02d/%d", mDay, mMonth + 1, mYear));
                }
            };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_add_profile);

        // Starts the ad load as soon as the screen opens, so it may be ready by the time the user
        // leaves.
        loadInterstitial();

        myDb = new MS_DatabaseHelper(this);

        back = (ImageView) findViewById(R.id.back);

        BoyName = (EditText) findViewById(R.id.edBoyName);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvTime = (TextView) findViewById(R.id.tvtime);
        WedingTitle = (EditText) findViewById(R.id.edWeddingMsg);
        Location = (EditText) findViewById(R.id.edLocation);


        Add = (LinearLayout) findViewById(R.id.btn_add);
        quote = (ImageView) findViewById(R.id.btn_quote);


        // No title and a transparent window background, so only the ms_quote_list layout is
        // visible.
        dialog = new Dialog(MS_Add_Profile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ms_quote_list);
        quote_list = (ListView) dialog.findViewById(R.id.listview);
        rel_title = (RelativeLayout) dialog.findViewById(R.id.rel_title);

        quote_array = getResources().getStringArray(R.array.quotes);


        Topbar = (RelativeLayout) findViewById(R.id.topbar);
        LocationBackGround = (LinearLayout) findViewById(R.id.llLocationBackGround);
        bottombar = (LinearLayout) findViewById(R.id.bottombar);

        bg_boyname = (TextView) findViewById(R.id.tvBoyNameTitle);
        bg_date = (TextView) findViewById(R.id.tvDateTitle);
        bg_time = (TextView) findViewById(R.id.tvtimeTitle);
        bg_wedtitle = (TextView) findViewById(R.id.tvWedingTitle);
        bg_location = (TextView) findViewById(R.id.tvLocation);

        // theme_color is a string for Color.parseColor, such as "#RRGGBB", and a malformed value
        // throws. When it is null, the layout's own colors stay.
        if (MS_Utils.theme_color != null)
        {
            Topbar.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            LocationBackGround.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            bottombar.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            rel_title.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));

            bg_boyname.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            bg_date.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            bg_time.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            bg_wedtitle.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            bg_location.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
        }

        // Seeds the date picker's starting date with today.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        Calendar calander = Calendar.getInstance();
        // dd/MM/yyyy gives the same form as the picker's %02d/%02d/%d output, so a defaulted date
        // and a picked one are stored alike.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");
        String Date = simpledateformat.format(calander.getTime());
        tvDate.setText(Date);

        Calendar calander1 = Calendar.getInstance();
        // The same 12-hour form as the time picker writes, e.g. "03:07 PM"; hour 0 shows as 12.
        int hour = calander1.get(Calendar.HOUR) == 0 ? 12 : calander1.get(Calendar.HOUR);
        int minute = calander1.get(Calendar.MINUTE);

        if (calander1.get(Calendar.AM_PM) == Calendar.AM)
            AM_PM = "AM";
        else
            AM_PM = "PM";

        tvTime.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + " " + AM_PM);

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // A dialog opened through showDialog is created once by onCreateDialog and then
                // cached, so later taps reopen the same picker with its last selection.
                showDialog(DATE_DIALOG_ID);
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Get Current Time
                calendar = Calendar.getInstance();
                // Read on every tap, so the time picker always opens at the current time, unlike
                // the date picker, which keeps its last choice.
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                timepickerdialog = new TimePickerDialog(MS_Add_Profile.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute)
                            {

                                // Converts the 24-hour hourOfDay to 12-hour text: 0 becomes 12 AM,
                                // 12 stays 12 PM, 13–23 drop by 12 as PM (15 gives "03 PM"), and
                                // 1–11 stay AM.
                                if(hourOfDay == 0)
                                {
                                    hourOfDay +=12;
                                    format = "AM";
                                }
                                else if(hourOfDay == 12)
                                    format = "PM";
                                else if(hourOfDay > 12)
                                {
                                    hourOfDay -= 12;
                                    format = "PM";
                                }
                                else
                                    format = "AM";


                                tvTime.setText(String.format("%02d",hourOfDay) +":"+ String.format("%02d",minute) + " " + format);

                            }
                        }, CalendarHour, CalendarMinute, false);
                timepickerdialog.show();
            }
        });


        Add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Validation runs first and sets invalid_flag. The row is inserted only when every
                // field is non-empty.
                check_validation();

                if(!invalid_flag)
                {
                    // The stored date and time are the TextView strings, for example "05/03/yyyy"
                    // and "03:07 PM", not Calendar values.
                    boolean isInserted = myDb.insertData(BoyName.getText().toString(),
                    tvDate.getText().toString(),
                    tvTime.getText().toString(),
                    WedingTitle.getText().toString(),
                    Location.getText().toString());


                    // A failed insert only shows a toast and the form stays open with its values,
                    // so the user can try again.
                    if (!isInserted)
                        Toast.makeText(MS_Add_Profile.this, "Data not Inserted", Toast.LENGTH_LONG).show();
                    else
                        onBackPressed();
                }


            }
        });

        quote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.show();
                // A new adapter is built and set every time the dialog opens.
                MS_QuotoesAdapter adapter = new MS_QuotoesAdapter(MS_Add_Profile.this, quote_array);
                quote_list.setAdapter(adapter);
            }
        });

        quote_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes quote_array directly because the adapter was built from that
                // array.
                WedingTitle.setText(quote_array[position]);
                dialog.dismiss();

            }
        });
    }


    /**
     * The framework calls this only the first time showDialog runs with an id for this activity
     * instance. Any id other than DATE_DIALOG_ID returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id)
        {
            case DATE_DIALOG_ID:

                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

        }
        return null;
    }


    /**
     * Handles the hardware back key, the back icon and the step after a successful save. If an
     * interstitial has finished loading, navigation waits for onAdClosed. Otherwise it navigates
     * at once. Either way MS_MyQuotesActivity starts and this activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (interstitialAd.isLoaded())
        {
            // needToShow stays true from showing the ad until it is closed.
            MyApplication.needToShow = true;
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed()
                {
                    MyApplication.needToShow = false;
                    Intent intent = new Intent(getApplicationContext(), MS_MyQuotesActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the task, so back from
                    // MS_MyQuotesActivity does not return to this form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                    // Queues a fresh ad load after the shown one closes.
                    loadInterstitial();

                }


            });

            interstitialAd.show();
        } else
        {
            Intent intent = new Intent(getApplicationContext(), MS_MyQuotesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        }
    }

    private void loadInterstitial()
    {
        interstitialAd = new InterstitialAd(MS_Add_Profile.this);
        // Ad unit id from MS_SplashActivity.fullscreen_AddProfile; the request comes from
        // ConsentSDK.getAdRequest.
        interstitialAd.setAdUnitId(MS_SplashActivity.fullscreen_AddProfile);

        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }


    /**
     * Checks the fields in a fixed order: name, date, time, message, location. It stops at the
     * first empty one, which alone gets the error and focus, so several empty fields are reported
     * one per save attempt. invalid_flag ends false only when all five have text.
     */
    public void check_validation()
    {
        String boyName = BoyName.getText().toString();
        String date = tvDate.getText().toString();
        String time = tvTime.getText().toString();
        String wedTitle = WedingTitle.getText().toString();
        String location = Location.getText().toString();
        if (TextUtils.isEmpty(boyName)) {
            BoyName.setError("Enter Name");
            BoyName.requestFocus();
            invalid_flag = true;
        }
        else if (TextUtils.isEmpty(date)) {
            tvDate.requestFocus();
            tvDate.setError("Enter Date");
            invalid_flag = true;
        }

        else if (TextUtils.isEmpty(time)) {
            tvTime.requestFocus();
            tvTime.setError("Enter Time");
            invalid_flag = true;
        }

        else if (TextUtils.isEmpty(wedTitle)) {
            WedingTitle.requestFocus();
            WedingTitle.setError("Enter Data");
            invalid_flag = true;
        }

        else if (TextUtils.isEmpty(location)) {
            Location.requestFocus();
            Location.setError("Enter Location");
            invalid_flag = true;
        }


        else
        {
            invalid_flag = false;
        }
    }

}
