/*
 * Collects the details for a new birthday card (name, date, time, message, location) and then
 * opens MS_Select_theme. onCreate builds the form and two dialogs: one lists quotes from a string
 * array, and the other lists saved profiles read from MS_DatabaseHelper into parallel lists. It
 * also tints the bars and titles with MS_Utils.theme_color when that is set. Field values reach
 * the next screen through static fields on MS_Utils, written both by itemClickOnGrid and when Add
 * is pressed. Add goes on only when check_validation leaves invalid_flag false, and it shows a
 * loaded interstitial first, moving on when the ad closes.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MS_New_Card extends Activity {
	LinearLayout Add, Add_Profle;
	ImageView quote, back;
	RelativeLayout Topbar;
	LinearLayout LocationBackGround, bottombar;
	TextView tvDate, tvTime, bg_boyname, bg_date, bg_time, bg_wedtitle,
			bg_location;
	EditText WedingTitle, BoyName, Location;
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Date the picker opens on. It is seeded with today in onCreate and updated by
	 * mDateSetListener, and the month is zero-based as Calendar gives it.
	 */
	private int mYear, mMonth, mDay;
	/**
	 * Current 24-hour hour and minute, captured each time the time field is tapped so the picker
	 * opens on the present time.
	 */
	private int CalendarHour, CalendarMinute;
	TimePickerDialog timepickerdialog;
	Calendar mcalendar;
	Dialog dialog, dialog_profile;
	ListView quote_list, profile_list;
	Calendar dateSelected = Calendar.getInstance();
	int year, month, day;
	DatePickerDialog datePickerDialog;
	Calendar calendar;
	String format, AM_PM;
	String[] quote_array;
	RelativeLayout rel_title, rel_title_pro;
	// Database
	MS_DatabaseHelper databaseHelper;
	Cursor cursor;

	/**
	 * Parallel lists with one entry per saved profile row, in cursor order. Index i in every list
	 * belongs to the same row, and both the profile adapter and itemClickOnGrid rely on that
	 * alignment.
	 */
	ArrayList<Integer> ID = new ArrayList<Integer>();
	ArrayList<String> NAME = new ArrayList<String>();
	ArrayList<String> DATE = new ArrayList<String>();
	ArrayList<String> TIME = new ArrayList<String>();
	ArrayList<String> TITLE = new ArrayList<String>();
	ArrayList<String> LOCATION = new ArrayList<String>();
	/**
	 * Result of the last check_validation call. While it is true, Add stops before opening the
	 * next screen.
	 */
	boolean invalid_flag = false;

	/**
	 * Replaced by a new instance on each loadInterstitial call, so listeners and show calls act on
	 * the latest one.
	 */
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ms_new_card);
		// Starts loading at once so that an ad may be ready by the time Add is pressed.
		loadInterstitial();
		databaseHelper = new MS_DatabaseHelper(this);

		MS_Utils.checkAds = 0;

		BoyName = (EditText) findViewById(R.id.edBoyName);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvTime = (TextView) findViewById(R.id.tvtime);
		WedingTitle = (EditText) findViewById(R.id.edWeddingMsg);
		Location = (EditText) findViewById(R.id.edLocation);
		Add = (LinearLayout) findViewById(R.id.btn_add);
		Add_Profle = (LinearLayout) findViewById(R.id.btn_profile);
		quote = (ImageView) findViewById(R.id.btn_quote);
		back = (ImageView) findViewById(R.id.back);

		dialog = new Dialog(MS_New_Card.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.ms_quote_list);
		quote_list = (ListView) dialog.findViewById(R.id.listview);
		rel_title = (RelativeLayout) dialog.findViewById(R.id.rel_title);
		quote_array = getResources().getStringArray(R.array.quotes);

		dialog_profile = new Dialog(MS_New_Card.this);
		dialog_profile.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_profile.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_profile.setContentView(R.layout.ms_user_profile_list);
		rel_title_pro = (RelativeLayout) dialog_profile
				.findViewById(R.id.rel_title1);
		profile_list = (ListView) dialog_profile.findViewById(R.id.listview);

		Topbar = (RelativeLayout) findViewById(R.id.topbar);
		LocationBackGround = (LinearLayout) findViewById(R.id.llLocationBackGround);
		bottombar = (LinearLayout) findViewById(R.id.bottombar);
		bg_boyname = (TextView) findViewById(R.id.tvBoyNameTitle);
		bg_date = (TextView) findViewById(R.id.tvDateTitle);
		bg_time = (TextView) findViewById(R.id.tvtimeTitle);
		bg_wedtitle = (TextView) findViewById(R.id.tvWedingTitle);
		bg_location = (TextView) findViewById(R.id.tvLocation);

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
		// non-null theme_color must hold a colour such as #RRGGBB.
		if (MS_Utils.theme_color != null) {
			Topbar.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			LocationBackGround.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
			bottombar
					.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			rel_title_pro.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
			rel_title.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_boyname
					.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_date.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_time.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_wedtitle.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
			bg_location.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
		}

		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		Calendar cal = Calendar.getInstance();
		// The default date is today, zero-padded as dd/MM/yyyy. A date chosen in the picker is
		// written unpadded by mDateSetListener.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		tvDate.setText(sdf.format(cal.getTime()));

		Calendar now = Calendar.getInstance();

		// The same 12-hour form as the time picker listener writes: a zero-padded hour where 0
		// shows as 12, then an uppercase AM/PM.
		int hours = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
		int minutes = now.get(Calendar.MINUTE);
		int AMPM = now.get(Calendar.AM_PM);

		if (AMPM == Calendar.AM) {
			AM_PM = "AM";
		} else {

			AM_PM = "PM";
		}

		tvTime.setText(String.format("%02d", hours) + ":"
				+ String.format("%02d", minutes) + " " + AM_PM);

		// The lists are cleared before filling, so they hold exactly the rows this cursor returns,
		// in its order.
		cursor = databaseHelper.getAllData();
		ID.clear();
		NAME.clear();
		DATE.clear();
		TIME.clear();
		TITLE.clear();
		LOCATION.clear();

		// moveToFirst returns false on an empty result, which leaves every list empty and the
		// profile dialog blank.
		if (cursor.moveToFirst()) {
			do {
				ID.add(cursor.getInt(cursor.getColumnIndex("ID")));
				NAME.add(cursor.getString(cursor.getColumnIndex("NAME")));
				DATE.add(cursor.getString(cursor.getColumnIndex("DATE")));
				TIME.add(cursor.getString(cursor.getColumnIndex("TIME")));
				TITLE.add(cursor.getString(cursor.getColumnIndex("VD_MESSAGE")));
				LOCATION.add(cursor.getString(cursor.getColumnIndex("LOCATION")));
			} while (cursor.moveToNext());
		}
		cursor.close();

		// The adapter receives these same list objects, so its rows line up index for index with
		// ID as used by itemClickOnGrid.
		profile_list.setAdapter(new MS_User_profile_list_Adapter( this, ID, NAME, DATE,TIME,TITLE, LOCATION));
		profile_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		tvDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// showDialog calls onCreateDialog only the first time for this id and reuses that
				// dialog afterwards.
				showDialog(DATE_DIALOG_ID);
			}
		});

		tvTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calendar = Calendar.getInstance();
				CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
				CalendarMinute = calendar.get(Calendar.MINUTE);

				// The final false argument asks for a 12-hour picker, but onTimeSet still receives
				// hourOfDay in the range 0 to 23.
				timepickerdialog = new TimePickerDialog(MS_New_Card.this,
						new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay,
								        int minute) {
								// Converts 0 to 23 into 12-hour form. Hour 0 becomes 12 AM, 12
								// stays 12 PM, 15 becomes 3 PM (printed as 03:05 PM for minute 5),
								// and 1 to 11 stay AM.
								if (hourOfDay == 0) {
									hourOfDay += 12;
									format = "AM";
								} else if (hourOfDay == 12) {

									format = "PM";

								} else if (hourOfDay > 12) {
									hourOfDay -= 12;
									format = "PM";
								} else {

									format = "AM";
								}
								tvTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + " " + format);
							}
						}, CalendarHour, CalendarMinute, false);
				timepickerdialog.show();
			}
		});

		Add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets invalid_flag to true when any field is empty.
				check_validation();

				// The fields are copied to MS_Utils before invalid_flag is checked, so they are
				// written even when validation fails.
				MS_Utils.Boyname = BoyName.getText().toString();
				MS_Utils.Date = tvDate.getText().toString();
				MS_Utils.Time = tvTime.getText().toString();
				MS_Utils.Wedding_title = WedingTitle.getText().toString();
				MS_Utils.Location = Location.getText().toString();

				if (!invalid_flag) {
					// isLoaded is false while the ad is still loading or after it failed. In that
					// case the next screen opens at once with no ad.
					if (interstitialAd.isLoaded()) {
						// Set while the interstitial is on screen and cleared again in onAdClosed.
						MyApplication.needToShow = true;
						interstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								MyApplication.needToShow = false;
								Intent intent = new Intent(getApplicationContext(), MS_Select_theme.class);
								startActivity(intent);
								// A shown interstitial is not shown again, so a fresh one is
								// requested for the next press of Add.
								loadInterstitial();
							}
						});
						interstitialAd.show();

					} else {
						Intent intent = new Intent(getApplicationContext(), MS_Select_theme.class);
						startActivity(intent);
					}
				}
			}
		});

		Add_Profle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_profile.show();
			}
		});

		quote.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
				// A new adapter over the same quote_array is set each time the dialog opens.
				MS_QuotoesAdapter adapter = new MS_QuotoesAdapter(
						MS_New_Card.this, quote_array);
				quote_list.setAdapter(adapter);
			}
		});

		quote_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row position indexes quote_array directly, because the adapter shows that
				// same array in order.
				WedingTitle.setText(quote_array[position]);
				dialog.dismiss();
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Fills the form and MS_Utils from one saved profile. position indexes the ID list, so it must
	 * be a row index from the list the profile adapter shows; a position out of range throws
	 * IndexOutOfBoundsException. Each value is set on its view first and then read back from that
	 * view into MS_Utils.
	 */
	public void itemClickOnGrid(int position) {
		dialog_profile.dismiss();
		int profileId = ID.get(position);
		// If the query returns no row, the form and MS_Utils stay as they were.
		cursor = databaseHelper.getData(profileId);
		if (cursor.moveToFirst()) {
			do {
				MS_Utils.Id = cursor.getInt(cursor
						.getColumnIndex("ID"));
				BoyName.setText(cursor.getString(cursor
						.getColumnIndex("NAME")));
				MS_Utils.Boyname = BoyName.getText().toString();
				tvDate.setText(cursor.getString(cursor
						.getColumnIndex("DATE")));
				MS_Utils.Date = tvDate.getText().toString();
				tvTime.setText(cursor.getString(cursor
						.getColumnIndex("TIME")));
				MS_Utils.Time = tvTime.getText().toString();
				WedingTitle.setText(cursor.getString(cursor
						.getColumnIndex("VD_MESSAGE")));
				MS_Utils.Wedding_title = WedingTitle.getText().toString();
				Location.setText(cursor.getString(cursor
						.getColumnIndex("LOCATION")));
				MS_Utils.Location = Location.getText().toString();
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		}
		return null;
	}

	/**
	 * Stores the picked date so the picker reopens on it, then writes it as day/month/year without
	 * padding. monthOfYear is zero-based, so a month value of 0 shows as 1.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			tvDate.setText(new StringBuilder().append(mDay).append("/")
					.append(mMonth + 1).append("/").append(mYear));
		}
	};

	/**
	 * Checks the fields in the order name, date, time, message, location, and gives an error and
	 * focus only to the first empty one. The flag turns false only when all five are non-empty, so
	 * a later valid press clears an earlier failure.
	 */
	public void check_validation() {
		String boyName = BoyName.getText().toString();
		String date = tvDate.getText().toString();
		String time = tvTime.getText().toString();
		String wedTitle = WedingTitle.getText().toString();
		String location = Location.getText().toString();

		if (TextUtils.isEmpty(boyName)) {
			BoyName.setError("Enter Name");
			BoyName.requestFocus();
			invalid_flag = true;
		} else if (TextUtils.isEmpty(date)) {
			tvDate.requestFocus();
			tvDate.setError("Enter Date");
			invalid_flag = true;
		} else if (TextUtils.isEmpty(time)) {
			tvTime.requestFocus();
			tvTime.setError("Enter Time");
			invalid_flag = true;
		} else if (TextUtils.isEmpty(wedTitle)) {
			WedingTitle.requestFocus();
			WedingTitle.setError("Enter Data");
			invalid_flag = true;
		} else if (TextUtils.isEmpty(location)) {
			Location.requestFocus();
			Location.setError("Enter Location");
			invalid_flag = true;
		}else{
			invalid_flag = false;
		}
	}
	@Override
	public void onBackPressed() {
		// Ends this screen directly instead of using the default back handling.
		finish();
	}
	
	/**
	 * Builds a new InterstitialAd for the unit id in MS_SplashActivity.fullscreen_Newcard and
	 * requests an ad using the request that ConsentSDK builds for this context.
	 */
	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(MS_SplashActivity.fullscreen_Newcard);
		interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
	}
}
