/*
 * Runs an editor screen for a ready-made card: the theme artwork picked by the "theme_pos" extra
 * is loaded from assets and scaled to the screen, and six text labels are laid over it, filled
 * from static strings in MS_Utils. Touches on a label either drag it or, on a confirmed tap, open
 * a bottom popup that edits its text. Each touch also records which label is current in
 * selected_text, and every toolbar action (alignment, bold, italic, underline, strike, font,
 * color, shadow, shader, size) applies only to that label. Save draws the card layout into a
 * bitmap, writes it as a JPEG under a Pictures subfolder, and opens MS_Save_display_image with its
 * path, after an interstitial ad if one is loaded.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.valmetia.kidsbirthdaycard.ambilwarna.MS_AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Deprecation warnings are suppressed because the activity relies on older framework calls such as
 * ProgressDialog, AsyncTask, showDialog and the soft input toggle.
 */
@SuppressWarnings("deprecation")
public class MS_Redymade_card extends Activity {

    /**
     * Index into the name list of the "Theme_img" asset folder, read from the launching intent;
     * MaskingImage uses the same index to pick the label layout model, so both lists must stay in
     * the same order.
     */
    int Theme_pos;
    ImageView  Card_img,btnDone;
    ImageView Save,Back;
    FrameLayout relative_format;
    RelativeLayout rel_title,lin_format,lin_theme,lin_font,lin_color,lin_shadow,lin_shader,lin_fonsize;
    /**
     * One open flag per toolbar panel. Opening any panel sets the other five flags false and
     * closing a panel clears only its own flag, so after any toolbar click at most one of these is
     * true.
     */
    boolean format_flag = false,font_flag=false,colorbar_flag=false,shadow_flag=false,shader_flag=false,size_flag=false;
    LinearLayout format_bottom_bar,Left_align,Center_align,Right_align, Format_bold,Format_italic,Format_underline,Format_scretch,rel_font_list,rel_color_list,rel_shadow_list,rel_shader_list,rel_format_line;
    LinearLayout lin_pop;
    // 0 name, 3 date, 4 time, 5 location, 6 invite title, 7 title
    int selected_text = 0;
    ImageView btn_format,btn_font,btn_color,btn_shadow,btn_shader,btn_size;
    LinearLayout rel_font_size;
    ImageView btn_image_picker,btn_color_picker,btn_shadow_color_picker;
    MS_HorizontalListView ho_font_list,ho_color_list,ho_shadow_list,ho_shader_list,ho_sticker_list,ho_picture_list;
    String format,applicationName;
    /**
     * Theme artwork scaled to the screen; its width and height also become the size of mainLayout
     * in onCreate, so the saved capture has the artwork's proportions.
     */
    Bitmap bmp;
    /**
     * Set in MaskingImage's background step from MS_TextDimention at Theme_pos; its font fields
     * give each label its starting typeface in onPostExecute.
     */
    MS_SubFormat_model model;
    MS_HorizontalListView Horizontal_list;
    private GestureDetector gestureDetector;
    /**
     * Request code for the pixel color screen; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int IMAGE_PICKER_CODE = 1;
    SeekBar seekbar_font;
    private File mGalleryFolder;
    DisplayMetrics metrics;
    /**
     * Screen size in pixels, read once in onCreate; the artwork is scaled by w/720 horizontally
     * and h/1280 vertically.
     */
    int w, h;
    TextView Date,Time,Boyname,Location,Invit_title,Wed_title;
    private ViewGroup mainLayout;
    private int xDelta;
    private int yDelta;
    /**
     * Bold, italic, underline and strike each use a single flag shared by all six labels, so a
     * toggle on one label followed by the same toggle on another label takes the opposite branch
     * on the second one.
     */
    boolean bold_flag = false;
    boolean italic_flag = false;
    /**
     * Set true in onPause and false in onResume, tracking whether the activity is in the
     * foreground.
     */
    private boolean isPause = false;
    boolean underline_flag = false;
    boolean strike_flag = false;
    /**
     * Last size handled by the size panel: the rounded pixel size read from the label when the
     * panel opens, then the seek bar progress as it moves.
     */
    int font_size = 0;
    /**
     * Filled by listing the "font", "Color_pick" and "shader_img" asset folders each time the
     * matching panel opens; list item positions index straight into these arrays.
     */
    String[] fonts, Colors, Shader_img;
    /**
     * Color values from the Color_code resource array, matched by position to the images of the
     * color list.
     */
    int[] color_code;
    /**
     * Edit field of the most recent popup; the date and time dialogs write into it, and only the
     * popup's done button copies it to a label.
     */
    EditText edText;
    static final int DATE_DIALOG_ID = 0;
    Calendar calendar;
    TimePickerDialog rTimePickerDialog;
    private int CalendarHour, CalendarMinute;
    /**
     * Start at today's date; the date listener overwrites them, so they always hold the last date
     * chosen in this activity.
     */
    private int mYear = Calendar.getInstance().get(Calendar.YEAR);
    private int mMonth = Calendar.getInstance().get(Calendar.MONTH);
    private int mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    /**
     * Last color accepted in either color picker dialog; both dialogs open with it as their
     * starting color.
     */
    int color;
    /**
     * Set to "Pictures/<app name>" in onCreate, before createFolders reads it to build the gallery
     * folder path.
     */
    private static String FOLDER_NAME = "";
    /**
     * Shadow offsets by list position: position 0 is handled as a centered shadow, and positions 1
     * to 10 give offsets of 10 down to 1 pixels.
     */
    int[] shadow_no = {0,10,9,8,7,6,5,4,3,2,1};
    int shadow_num = 0;
    /**
     * Shadow color; it stays 0 until a shadow color is chosen, and the shadow list replaces 0 with
     * a fixed default color before applying an offset shadow.
     */
    int color_shadwo = 0;
    InputMethodManager imm;
    /**
     * Replaced with a new window each time ShowActionPopup runs; the done button dismisses
     * whichever popup is current.
     */
    public static PopupWindow popupEditText;
    ImageView calender_img,clock_img;
    /**
     * Tile image most recently decoded for the shader list.
     */
    Bitmap bitmap=null;
    /**
     * Target of the last saveImage call; the Save handler passes its path to the display screen
     * once the save has run.
     */
    File file;
    InterstitialAd interstitialAd;

    /**
     * Starts true; drag sets it false on down, move and up, and a confirmed tap only opens the
     * edit popup while it is false.
     */
    boolean isMoving = true;

    @Override
    protected void onPause() {
        isPause=true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ms_redymade_card);

        // The interstitial starts loading here so it has the whole editing session to be ready
        // before Save checks isLoaded.
        loadInterstitial();

        metrics = new DisplayMetrics();
        // Fills metrics with the display size in pixels; w and h are the scale factors for every
        // artwork bitmap decoded later.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        h = metrics.heightPixels;
        w = metrics.widthPixels;

        // SingleTapConfirm makes onTouchEvent return true for the up event of a tap, which each
        // label's touch handler uses to tell a tap from a drag.
        gestureDetector=new GestureDetector( MS_Redymade_card.this,new SingleTapConfirm());

        // With no "theme_pos" extra the first name in the Theme_img listing is used.
        Theme_pos = getIntent().getIntExtra("theme_pos", 0);
        // Relative path inside external storage where saved cards go; the app name comes from
        // resources.
        applicationName = "Pictures/" + getResources().getString(R.string.app_name);

        FOLDER_NAME =  applicationName ;
        // Must run after FOLDER_NAME is set, because createFolders builds the folder from it.
        mGalleryFolder = createFolders();

        Invit_title=(TextView)findViewById(R.id.invite_title);
        Boyname = (TextView) findViewById(R.id.boyname);
        Date=(TextView)findViewById(R.id.date);
        Time=(TextView)findViewById(R.id.time);
        Wed_title=(TextView)findViewById(R.id.wed_title);
        Location=(TextView)findViewById(R.id.location);

        Card_img = (ImageView) findViewById(R.id.card_img);
        mainLayout = (FrameLayout) findViewById(R.id.main);

        Back=(ImageView)findViewById(R.id.back);
        Save=(ImageView)findViewById(R.id.btn_save);

        // Labels start with the shared text in MS_Utils; Invit_title is not set here and keeps its
        // layout text.
        Boyname.setText(MS_Utils.Boyname);
        Date.setText(MS_Utils.Date);
        Time.setText(MS_Utils.Time);
        Wed_title.setText(MS_Utils.Wedding_title);
        Location.setText(MS_Utils.Location);

        relative_format = (FrameLayout) findViewById(R.id.relative_format);
        rel_title= (RelativeLayout) findViewById(R.id.rel_title);
        lin_format = (RelativeLayout) findViewById(R.id.lin_format);
        lin_font = (RelativeLayout) findViewById(R.id.lin_font);
        lin_color = (RelativeLayout) findViewById(R.id.lin_color);
        lin_shadow = (RelativeLayout) findViewById(R.id.lin_shadow);
        lin_shader = (RelativeLayout) findViewById(R.id.lin_shader);
        lin_fonsize=(RelativeLayout)findViewById(R.id.lin_fontsize);
        lin_theme=(RelativeLayout)findViewById(R.id.lin_theme);

        format_bottom_bar = (LinearLayout) findViewById(R.id.format_bottom_bar);
        Left_align = (LinearLayout) findViewById(R.id.left_align);
        Center_align = (LinearLayout) findViewById(R.id.center_align);
        Right_align = (LinearLayout) findViewById(R.id.right_align);
        Format_bold = (LinearLayout) findViewById(R.id.format_bold);
        Format_italic = (LinearLayout) findViewById(R.id.format_italic);
        Format_underline = (LinearLayout) findViewById(R.id.format_underline);
        Format_scretch = (LinearLayout) findViewById(R.id.format_scretch);
        rel_font_list = (LinearLayout) findViewById(R.id.rel_font_list);
        ho_font_list = (MS_HorizontalListView) findViewById(R.id.ho_font_list);
        ho_color_list = (MS_HorizontalListView) findViewById(R.id.ho_color_list);
        ho_shadow_list = (MS_HorizontalListView) findViewById(R.id.ho_shadow_list);
        ho_shader_list = (MS_HorizontalListView) findViewById(R.id.ho_shader_list);
        btn_format = (ImageView) findViewById(R.id.btn_format);
        btn_font = (ImageView) findViewById(R.id.btn_font);
        btn_color = (ImageView) findViewById(R.id.btn_color);
        btn_shadow = (ImageView) findViewById(R.id.btn_shadow);
        btn_shader = (ImageView) findViewById(R.id.btn_shader);
        btn_size=(ImageView)findViewById(R.id.btn_size);
        rel_color_list=(LinearLayout) findViewById(R.id.rel_color_list);
        rel_shadow_list=(LinearLayout) findViewById(R.id.rel_shadow_list);
        rel_shader_list=(LinearLayout) findViewById(R.id.rel_shader_list);
        rel_format_line=(LinearLayout) findViewById(R.id.rel_format_line);
        rel_font_list=(LinearLayout) findViewById(R.id.rel_font_list);
        rel_font_size = (LinearLayout) findViewById(R.id.rel_font_size);

        btn_image_picker=(ImageView)findViewById(R.id.btn_image_picker);
        btn_color_picker=(ImageView)findViewById(R.id.btn_color_picker);
        btn_shadow_color_picker=(ImageView)findViewById(R.id.btn_shadow_color_picker);

        // When a theme color string is shared, the title bar and bottom toolbar take it;
        // Color.parseColor throws for strings it cannot parse.
        if (MS_Utils.theme_color!=null) {

            rel_title.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
            format_bottom_bar.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
        }
        seekbar_font = (SeekBar) findViewById(R.id.seekBar);

        try {
            AssetManager assets = getAssets();
            // The artwork is chosen by position in the asset listing, so Theme_pos must be smaller
            // than the number of files in "Theme_img".
            String img[] = assets.list("Theme_img");
            InputStream inputStream = getApplicationContext().getAssets().open("Theme_img/" + img[Theme_pos]);
            bmp = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // Scales each side by the screen-to-720x1280 ratio. Example: a 720x1280 asset on a
            // 1080x1920 screen gives 1080*720/720 = 1080 by 1920*1280/1280 = 1920; a 600-wide
            // asset on that screen gives 1080*600/720 = 900.
            bmp = Bitmap.createScaledBitmap(bmp, (w * bmp.getWidth()) / 720, (h * bmp.getHeight()) / 1280, true);


            // The bitmap is set again after 300 ms on the main thread. MaskingImage also sets it
            // once its background step is done.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Card_img.setImageBitmap(bmp);
                }
            }, 300);
            // Shares the scaled artwork through a static field; MaskingImage later stores its own
            // decode there as well.
            MS_Utils.send_bitmap = bmp;
        } catch (Exception e) {
        }

        // Sizes the card frame to the scaled artwork and centers it in its RelativeLayout parent,
        // so labels are dragged within the artwork area and the capture in Save covers exactly
        // that area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.setLayoutParams(layoutParams);

        // Starts the background load of the artwork and label fonts behind a progress dialog.
        MaskingImage();

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order matters: the frame is drawn into MS_Utils.bits, that bitmap is written to
                // disk, and only then is file holding a path that can be handed to the display
                // screen.
                mainLayout.invalidate();
                getBitmapFromView(mainLayout);
                saveImage(MS_Utils.bits);

                // With a loaded ad, the display screen opens only when the ad is closed; otherwise
                // it opens at once.
                if (interstitialAd.isLoaded())
                {
                    // MyApplication.needToShow is true while the interstitial is on screen and set
                    // back to false in onAdClosed.
                    MyApplication.needToShow=true;
                    interstitialAd.setAdListener(new AdListener(){
                           @Override
                           public void onAdClosed(){
                               MyApplication.needToShow=false;
                                  Intent intent = new Intent(getApplicationContext(), MS_Save_display_image.class);
                                  intent.putExtra("image_path", file.toString());
                                  startActivity(intent);
                                  // A new ad is requested after closing because loadInterstitial
                                  // builds a fresh InterstitialAd object, ready for the next save.
                                  loadInterstitial();
                           }
                      });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MS_Save_display_image.class);
                    intent.putExtra("image_path", file.toString());
                    startActivity(intent);
                }
            }
        });


        // The theme button closes this editor the same way the back button does.
        lin_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        seekbar_font.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is applied as the new text size of the current label;
                // setTextSize with a plain number is taken in scaled pixels.
                font_size = progress;
                if (selected_text == 0) {
                    Boyname.setTextSize(font_size);
                } else if(selected_text == 3){
                    Date.setTextSize(font_size);
                } else if(selected_text == 4){
                    Time.setTextSize(font_size);
                } else if(selected_text == 5){
                    Location.setTextSize(font_size);
                } else if(selected_text == 6){
                    Invit_title.setTextSize(font_size);
                } else if(selected_text == 7){
                    Wed_title.setTextSize(font_size);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Wed_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Pattern shared by all six labels: the down event reaches drag first, which
                // records the touch offset and clears isMoving; move events keep dragging; the up
                // event of a tap is confirmed by the detector and then opens the edit popup with
                // the label's text. Every branch returns true so the label keeps receiving the
                // rest of the gesture.
                if (gestureDetector.onTouchEvent(event)) {
                    if(!isMoving) {
                        selected_text = 7;
                        String s = Wed_title.getText().toString();
                        ShowActionPopup(s, v);
                        Toast.makeText(getApplicationContext(), "single", Toast.LENGTH_SHORT).show();
                    }
                        return true;

                }else{
                    // Setting the selection while dragging means moving a label also makes it the
                    // target of the toolbar actions.
                    selected_text = 7;
                    drag(event, v);

                }
                return true;
            }
        });

        Invit_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (gestureDetector.onTouchEvent(event)) {
                    if(!isMoving) {
                        selected_text = 6;
                        String s = Invit_title.getText().toString();
                        ShowActionPopup(s, v);
                        Toast.makeText(getApplicationContext(), "single", Toast.LENGTH_SHORT).show();
                    }
                    return true;

                }else{
                    selected_text = 6;
                    drag(event, v);

                }
                return true;
            }
        });

        Boyname.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (gestureDetector.onTouchEvent(event)) {
                    if(!isMoving) {
                        selected_text = 0;
                        String s = Boyname.getText().toString();
                        ShowActionPopup(s, v);
                        Toast.makeText(getApplicationContext(), "single", Toast.LENGTH_SHORT).show();
                    }
                        return true;

                }else{
                    selected_text = 0;
                    drag(event, v);

                }
                return true;
            }

        });


        Date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (gestureDetector.onTouchEvent(event)) {
                    if(!isMoving) {
                        selected_text = 3;
                        String s = Date.getText().toString();
                        ShowActionPopup(s, v);

                        Toast.makeText(getApplicationContext(), "single", Toast.LENGTH_SHORT).show();
                    }
                    return true;

                }else{
                    selected_text = 3;
                    drag(event, v);

                }
                return true;
            }
        });

        Time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (gestureDetector.onTouchEvent(event)) {
                    if(!isMoving) {
                        selected_text = 4;
                        String s = Time.getText().toString();
                        ShowActionPopup(s, v);
                        Toast.makeText(getApplicationContext(), "single", Toast.LENGTH_SHORT).show();
                    }
                    return true;

                }else{
                    selected_text = 4;
                    drag(event, v);

                }
                return true;
            }
        });

        Location.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (gestureDetector.onTouchEvent(event)) {
                    if(!isMoving) {
                        selected_text = 5;
                        String s = Location.getText().toString();
                        ShowActionPopup(s, v);

                        Toast.makeText(getApplicationContext(), "single", Toast.LENGTH_SHORT).show();
                    }
                    return true;

                }else{
                    selected_text = 5;
                    drag(event, v);
                }
                return true;
            }
        });

        // Toggles the format panel: closing hides the panel row and the shared container; opening
        // resets the other five toolbar icons, hides their panels and clears their flags before
        // showing the format row.
        lin_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(format_flag){
                    btn_format.setImageResource(R.drawable.format_unpressed);
                    rel_format_line.setVisibility(View.GONE);
                    format_flag = false;
                    relative_format.setVisibility(View.GONE);
                }else {
                    btn_format.setImageResource(R.drawable.format_pressed);
                    btn_font.setImageResource(R.drawable.font_unpressed);
                    btn_color.setImageResource(R.drawable.color_unpressed);
                    btn_shadow.setImageResource(R.drawable.shadow_unpressed);
                    btn_shader.setImageResource(R.drawable.shader_unpressed);
                    btn_size.setImageResource(R.drawable.size_unpress);
                    relative_format.setVisibility(View.VISIBLE);
                    rel_font_list.setVisibility(View.GONE);
                    font_flag = false;
                    rel_color_list.setVisibility(View.GONE);
                    colorbar_flag = false;
                    rel_shadow_list.setVisibility(View.GONE);
                    shadow_flag = false;
                    rel_shader_list.setVisibility(View.GONE);
                    shader_flag = false;
                    rel_font_size.setVisibility(View.GONE);
                    size_flag = false;
                    rel_format_line.setVisibility(View.VISIBLE);
                    format_flag = true;
                }
            }
        });

        // Alignment changes only the gravity inside the label's own bounds; where the label sits
        // on the card is set by dragging.
        Left_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_text == 0) {
                    Boyname.setGravity(Gravity.LEFT);
                } else if(selected_text == 3){
                    Date.setGravity(Gravity.LEFT);

                }else if(selected_text == 4){
                    Time.setGravity(Gravity.LEFT);

                }else if(selected_text == 5){
                    Location.setGravity(Gravity.LEFT);
                }else if(selected_text == 6){
                    Invit_title.setGravity(Gravity.LEFT);

                }else if(selected_text == 7){
                    Wed_title.setGravity(Gravity.LEFT);
                }
            }
        });
        Right_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_text == 0) {
                    Boyname.setGravity(Gravity.RIGHT);
                } else if (selected_text == 3) {
                    Date.setGravity(Gravity.RIGHT);
                } else if (selected_text == 4) {
                    Time.setGravity(Gravity.RIGHT);
                } else if (selected_text == 5) {
                    Location.setGravity(Gravity.RIGHT);
                }else if(selected_text == 6){
                    Invit_title.setGravity(Gravity.RIGHT);

                }else if(selected_text == 7){
                    Wed_title.setGravity(Gravity.RIGHT);
                }
            }
        });
        Center_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selected_text==0){
                    Boyname.setGravity(Gravity.CENTER);
                }else if(selected_text==3){
                    Date.setGravity(Gravity.CENTER);
                }else if(selected_text==4){
                    Time.setGravity(Gravity.CENTER);
                }else if(selected_text==5){
                    Location.setGravity(Gravity.CENTER);

                }else if(selected_text==6){
                    Invit_title.setGravity(Gravity.CENTER);
                }else if(selected_text==7){
                    Wed_title.setGravity(Gravity.CENTER);
                }


            }
        });
        Format_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each press flips bold_flag and applies NORMAL or BOLD to the current label.
                // Passing null as the typeface selects the default family in that style, so a font
                // set from the font list or by MaskingImage is replaced, and any italic style is
                // dropped.
                if (selected_text == 0) {
                    if (bold_flag) {
                        Boyname.setTypeface(null, Typeface.NORMAL);
                        bold_flag = false;
                    } else {
                        Boyname.setTypeface(null, Typeface.BOLD);
                        bold_flag = true;
                    }
                } else if (selected_text == 3) {
                    if (bold_flag) {
                        Date.setTypeface(null, Typeface.NORMAL);
                        bold_flag = false;
                    } else {
                        Date.setTypeface(null, Typeface.BOLD);
                        bold_flag = true;
                    }
                } else if (selected_text == 4) {
                    if (bold_flag) {
                        Time.setTypeface(null, Typeface.NORMAL);
                        bold_flag = false;
                    } else {
                        Time.setTypeface(null, Typeface.BOLD);
                        bold_flag = true;
                    }
                } else if (selected_text == 5) {
                    if (bold_flag) {
                        Location.setTypeface(null, Typeface.NORMAL);
                        bold_flag = false;
                    } else {
                        Location.setTypeface(null, Typeface.BOLD);
                        bold_flag = true;
                    }
                }else if (selected_text == 6) {
                    if (bold_flag) {
                        Invit_title.setTypeface(null, Typeface.NORMAL);
                        bold_flag = false;
                    } else {
                        Invit_title.setTypeface(null, Typeface.BOLD);
                        bold_flag = true;
                    }
                }else if (selected_text == 7) {
                    if (bold_flag) {
                        Wed_title.setTypeface(null, Typeface.NORMAL);
                        bold_flag = false;
                    } else {
                        Wed_title.setTypeface(null, Typeface.BOLD);
                        bold_flag = true;
                    }
                }
            }
        });

        Format_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works like bold with italic_flag; since the whole style is replaced, turning
                // italic on removes bold and turning it off leaves NORMAL in the default family.
                if (selected_text == 0) {
                    if (italic_flag) {
                        Boyname.setTypeface(null, Typeface.NORMAL);
                        italic_flag = false;
                    } else {
                        Boyname.setTypeface(null, Typeface.ITALIC);
                        italic_flag = true;
                    }
                }else if (selected_text == 3) {
                    if (italic_flag) {
                        Date.setTypeface(null, Typeface.NORMAL);
                        italic_flag = false;
                    } else {
                        Date.setTypeface(null, Typeface.ITALIC);
                        italic_flag = true;
                    }
                }else if(selected_text == 4 ){
                    if (italic_flag) {
                        Time.setTypeface(null, Typeface.NORMAL);
                        italic_flag= false;
                    } else {
                        Time.setTypeface(null, Typeface.ITALIC);
                        italic_flag = true;
                    }
                }else if(selected_text == 5 ){

                    if (italic_flag) {
                        Location.setTypeface(null, Typeface.NORMAL);
                        italic_flag = false;
                    } else {
                        Location.setTypeface(null, Typeface.ITALIC);
                        italic_flag = true;
                    }
                }else if(selected_text == 6 ){

                    if (italic_flag) {
                        Invit_title.setTypeface(null, Typeface.NORMAL);
                        italic_flag = false;
                    } else {
                        Invit_title.setTypeface(null, Typeface.ITALIC);
                        italic_flag = true;
                    }
                }else if(selected_text == 7 ){

                    if (italic_flag) {
                        Wed_title.setTypeface(null, Typeface.NORMAL);
                        italic_flag = false;
                    } else {
                        Wed_title.setTypeface(null, Typeface.ITALIC);
                        italic_flag = true;
                    }
                }


            }
        });

        Format_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // underline and strike rebuild the label's text as spans, so the styling covers
                // the whole text as it is at the time of the press.
                if (selected_text == 0) {
                    underline(Boyname);
                } else if (selected_text == 3) {
                    underline(Date);
                } else if (selected_text == 4) {
                    underline(Time);
                } else if (selected_text == 5) {
                    underline(Location);
                }else if(selected_text == 6){
                    underline(Invit_title);

                }else if(selected_text == 7){
                    underline(Wed_title);

                }


            }
        });

        Format_scretch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selected_text == 0) {
                    strike(Boyname);
                } else if (selected_text == 3) {
                    strike(Date);
                } else if (selected_text == 4) {
                    strike(Time);
                } else if (selected_text == 5) {
                    strike(Location);
                }else if(selected_text == 6){
                    strike(Invit_title);

                }else if(selected_text == 7){
                    strike(Wed_title);

                }

            }
        });

        // Toggles the size panel; when opening, it closes the other panels, reads the current
        // label's size and moves the seek bar to match.
        lin_fonsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (size_flag) {
                    size_flag = false;
                    relative_format.setVisibility(View.GONE);
                    rel_font_size.setVisibility(View.GONE);
                    btn_size.setImageResource(R.drawable.size_unpress);
                } else {
                    btn_format.setImageResource(R.drawable.format_unpressed);
                    btn_font.setImageResource(R.drawable.font_unpressed);
                    btn_color.setImageResource(R.drawable.color_unpressed);
                    btn_shadow.setImageResource(R.drawable.shadow_unpressed);
                    btn_shader.setImageResource(R.drawable.shader_unpressed);
                    btn_size.setImageResource(R.drawable.size_press);
                    relative_format.setVisibility(View.VISIBLE);
                    rel_font_size.setVisibility(View.VISIBLE);
                    size_flag = true;
                    rel_font_list.setVisibility(View.GONE);
                    font_flag = false;
                    rel_color_list.setVisibility(View.GONE);
                    colorbar_flag = false;
                    rel_format_line.setVisibility(View.GONE);
                    format_flag = false;
                    rel_shadow_list.setVisibility(View.GONE);
                    shadow_flag = false;
                    rel_shader_list.setVisibility(View.GONE);
                    shader_flag = false;
                    // getTextSize returns pixels, rounded down here by the int cast; setTextSize
                    // in the seek bar listener takes scaled pixels, so the two scales differ by
                    // the display's scaled density.
                    if (selected_text == 0) {
                        font_size = (int) Boyname.getTextSize();
                    } else if (selected_text == 3) {
                        font_size = (int) Date.getTextSize();
                    } else if (selected_text == 4) {
                        font_size = (int) Time.getTextSize();
                    } else if (selected_text == 5) {
                        font_size = (int) Location.getTextSize();
                    }else if(selected_text==6){
                        font_size = (int) Invit_title.getTextSize();
                    }else if(selected_text==7){
                        font_size = (int) Wed_title.getTextSize();
                    }
                    // The seek bar shows half the pixel size. Example: a label of 48 px sets
                    // progress 24; when that changes the progress, the bar's listener runs with 24
                    // and sets the label to 24 scaled pixels.
                    seekbar_font.setProgress(font_size / 2);
                }
            }
        });

        lin_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (font_flag) {
                    btn_font.setImageResource(R.drawable.font_unpressed);
                    rel_font_list.setVisibility(View.GONE);
                    font_flag = false;
                    relative_format.setVisibility(View.GONE);
                } else {
                    btn_format.setImageResource(R.drawable.format_unpressed);
                    btn_font.setImageResource(R.drawable.font_pressed);
                    btn_color.setImageResource(R.drawable.color_unpressed);
                    btn_shadow.setImageResource(R.drawable.shadow_unpressed);
                    btn_shader.setImageResource(R.drawable.shader_unpressed);
                    btn_size.setImageResource(R.drawable.size_unpress);
                    relative_format.setVisibility(View.VISIBLE);
                    rel_format_line.setVisibility(View.GONE);
                    format_flag = false;
                    rel_color_list.setVisibility(View.GONE);
                    colorbar_flag = false;
                    rel_shadow_list.setVisibility(View.GONE);
                    shadow_flag = false;
                    rel_shader_list.setVisibility(View.GONE);
                    shader_flag = false;
                    rel_font_size.setVisibility(View.GONE);
                    size_flag = false;
                    rel_font_list.setVisibility(View.VISIBLE);
                    // The font folder is listed and a new adapter built every time the panel
                    // opens; fonts keeps the previous listing if the listing throws.
                    AssetManager assets = getAssets();
                    try {
                        fonts = assets.list("font");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    MS_FontStyleAdapter fontStyleAdapter = new MS_FontStyleAdapter(fonts, MS_Redymade_card.this);
                    ho_font_list.setAdapter(fontStyleAdapter);
                    font_flag = true;
                }
            }
        });
        ho_font_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first item applies the system "sans-serif-medium" family instead of loading
                // fonts[0] from assets.
                if (position == 0) {
                    if (selected_text == 0) {
                        Boyname.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    } else if (selected_text == 3) {
                        Date.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    } else if (selected_text == 4) {
                        Time.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    } else if (selected_text == 5) {
                        Location.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    }else if (selected_text == 6) {
                        Invit_title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    }else if (selected_text == 7) {
                        Wed_title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    }

                } else {
                    // Other items load the asset font at the same position and also store it in
                    // the shared MS_Utils.font_style before applying it to the current label.
                    MS_Utils.font_style = Typeface.createFromAsset(getAssets(), "font/" + fonts[position]);
                    if (selected_text == 0) {
                        Boyname.setTypeface(MS_Utils.font_style);
                    } else if (selected_text == 3) {
                        Date.setTypeface(MS_Utils.font_style);
                    } else if (selected_text == 4) {
                        Time.setTypeface(MS_Utils.font_style);
                    } else if (selected_text == 5) {
                        Location.setTypeface(MS_Utils.font_style);
                    }else if (selected_text == 6) {
                        Invit_title.setTypeface(MS_Utils.font_style);
                    }else if (selected_text == 7) {
                        Wed_title.setTypeface(MS_Utils.font_style);
                    }
                }
            }
        });
        ho_color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The tapped position picks a value from color_code, so the Color_code array must
                // have at least as many entries as the Color_pick listing.
                int color = color_code[position];
                if (selected_text == 0) {
                    // The paint's shader is cleared before setting a color because a paint with a
                    // shader draws the shader's pixels and ignores the color's RGB, so a shader
                    // applied earlier would hide the new color.
                    Boyname.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Boyname.getPaint().setShader(null);
                    Boyname.setTextColor(color);
                } else if (selected_text == 3) {
                    Date.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Date.getPaint().setShader(null);
                    Date.setTextColor(color);
                } else if (selected_text == 4) {
                    Time.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Time.getPaint().setShader(null);
                    Time.setTextColor(color);
                } else if (selected_text == 5) {
                    Location.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Location.getPaint().setShader(null);
                    Location.setTextColor(color);
                }else if (selected_text == 6) {
                    Invit_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Invit_title.getPaint().setShader(null);
                    Invit_title.setTextColor(color);
                }else if (selected_text == 7) {
                    Wed_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Wed_title.getPaint().setShader(null);
                    Wed_title.setTextColor(color);

                }

            }
        });

        lin_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (colorbar_flag) {
                    btn_color.setImageResource(R.drawable.color_unpressed);
                    rel_color_list.setVisibility(View.GONE);
                    colorbar_flag = false;
                    relative_format.setVisibility(View.GONE);
                } else {
                    btn_format.setImageResource(R.drawable.format_unpressed);
                    btn_font.setImageResource(R.drawable.font_unpressed);
                    btn_color.setImageResource(R.drawable.color_pressed);
                    btn_shadow.setImageResource(R.drawable.shadow_unpressed);
                    btn_shader.setImageResource(R.drawable.shader_unpressed);
                    btn_size.setImageResource(R.drawable.size_unpress);
                    relative_format.setVisibility(View.VISIBLE);
                    rel_format_line.setVisibility(View.GONE);
                    format_flag = false;
                    rel_font_list.setVisibility(View.GONE);
                    font_flag = false;
                    rel_shadow_list.setVisibility(View.GONE);
                    shadow_flag = false;
                    rel_shader_list.setVisibility(View.GONE);
                    shader_flag = false;
                    rel_font_size.setVisibility(View.GONE);
                    size_flag = false;
                    rel_color_list.setVisibility(View.VISIBLE);
                    AssetManager assets = getAssets();
                    try {
                        Colors = assets.list("Color_pick");
                        // The shared asset folder name is set to "Color_pick" just before the
                        // image adapter for that folder is built; the shader panel sets it to
                        // "shader_img" the same way.
                        MS_Utils.asst_color_shader = "Color_pick";
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Read each time the panel opens, alongside the image list, so positions in
                    // both stay aligned.
                    color_code = getResources().getIntArray(R.array.Color_code);

                    MS_Color_ImageAdapter colorImageAdapter = new MS_Color_ImageAdapter(MS_Redymade_card.this, Colors);

                    ho_color_list.setAdapter(colorImageAdapter);
                    colorbar_flag = true;
                }

            }
        });

        btn_color_picker.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Opens the color wheel starting from the last accepted color; onOk stores the
                // result and applies it to the current label the same way as the color list, while
                // onCancel changes nothing.
                MS_AmbilWarnaDialog dialog = new MS_AmbilWarnaDialog(MS_Redymade_card.this, color, true,
                        new MS_AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(MS_AmbilWarnaDialog dialog, int color) {
                        MS_Redymade_card.this.color = color;
                        if (selected_text == 0) {
                            Boyname.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Boyname.getPaint().setShader(null);
                            Boyname.setTextColor(color);
                        } else if (selected_text == 3) {
                            Date.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Date.getPaint().setShader(null);
                            Date.setTextColor(color);
                        } else if (selected_text == 4) {
                            Time.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Time.getPaint().setShader(null);
                            Time.setTextColor(color);
                        } else if (selected_text == 5) {
                            Location.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Location.getPaint().setShader(null);
                            Location.setTextColor(color);
                        }else if (selected_text == 6) {
                            Invit_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Invit_title.getPaint().setShader(null);
                            Invit_title.setTextColor(color);
                        }else if (selected_text == 7) {
                            Wed_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Wed_title.getPaint().setShader(null);
                            Wed_title.setTextColor(color);
                        }

                    }

                    @Override
                    public void onCancel(MS_AmbilWarnaDialog dialog) {

                    }

                });
                dialog.show();
            }

        });

        btn_image_picker.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Starts the pixel color screen for a result; onActivityResult applies the
                // returned color when the request code matches and the result is OK.
                Intent intent = new Intent(MS_Redymade_card.this, MS_Pixcel_color.class);
                startActivityForResult(intent,IMAGE_PICKER_CODE);

            }
        });

        lin_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shadow_flag) {
                    btn_shadow.setImageResource(R.drawable.shadow_unpressed);
                    rel_shadow_list.setVisibility(View.GONE);
                    shadow_flag = false;
                    relative_format.setVisibility(View.GONE);
                } else {
                    btn_format.setImageResource(R.drawable.format_unpressed);
                    btn_font.setImageResource(R.drawable.font_unpressed);
                    btn_color.setImageResource(R.drawable.color_unpressed);
                    btn_shadow.setImageResource(R.drawable.shadow_pressed);
                    btn_shader.setImageResource(R.drawable.shader_unpressed);
                    btn_size.setImageResource(R.drawable.size_unpress);
                    relative_format.setVisibility(View.VISIBLE);
                    rel_format_line.setVisibility(View.GONE);
                    format_flag = false;
                    rel_color_list.setVisibility(View.GONE);
                    colorbar_flag = false;
                    rel_font_list.setVisibility(View.GONE);
                    font_flag = false;
                    rel_shader_list.setVisibility(View.GONE);
                    shader_flag = false;
                    rel_font_size.setVisibility(View.GONE);
                    size_flag = false;
                    rel_shadow_list.setVisibility(View.VISIBLE);
                    shadow_flag = true;
                    // The shadow list is built from shadow_no, so it shows 11 items, one per
                    // entry.
                    MS_Shadow_StyleAdapter styleAdapter = new MS_Shadow_StyleAdapter(shadow_no, MS_Redymade_card.this);
                    ho_shadow_list.setAdapter(styleAdapter);
                }
            }
        });
        ho_shadow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The first item gives a 1.5 px blur with zero offset in the current shadow color,
                // a glow around the text rather than a cast shadow.
                if (position == 0) {
                    if (selected_text == 0) {
                        Boyname.setShadowLayer(1.5f, 0, 0, color_shadwo);
                    } else if (selected_text == 3) {
                        Date.setShadowLayer(1.5f, 0, 0, color_shadwo);
                    } else if (selected_text == 4) {
                        Time.setShadowLayer(1.5f, 0, 0, color_shadwo);
                    } else if (selected_text == 5) {
                        Location.setShadowLayer(1.5f, 0, 0, color_shadwo);
                    }else if (selected_text == 6) {
                        Invit_title.setShadowLayer(1.5f, 0, 0, color_shadwo);
                    }else if (selected_text == 7) {
                        Wed_title.setShadowLayer(1.5f, 0, 0, color_shadwo);
                    }

                } else {
                    // Other items use the table value as both x and y offset. Example: position 1
                    // gives 10 px right and 10 px down, position 10 gives 1 px.
                    shadow_num = shadow_no[position];
                    // While no shadow color has been chosen the value is still 0, so a fixed
                    // default color is put in first; after that the chosen color is kept.
                    if (color_shadwo == 0) {
                        color_shadwo = Color.parseColor("#585858");
                    }
                    if (selected_text == 0) {
                        set_shadow(Boyname);
                    } else if (selected_text == 3) {
                        set_shadow(Date);
                    } else if (selected_text == 4) {
                        set_shadow(Time);
                    } else if (selected_text == 5) {
                        set_shadow(Location);
                    }else if (selected_text == 6) {
                        set_shadow(Invit_title);
                    }else if (selected_text == 7) {
                        set_shadow(Wed_title);
                    }
                }
            }
        });
        btn_shadow_color_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shadow color dialog stores the result both as the shared picker color and as
                // the shadow color, then reapplies the shadow with the current offset, so the new
                // color shows at once.
                MS_AmbilWarnaDialog dialog = new MS_AmbilWarnaDialog(MS_Redymade_card.this, color, true, new MS_AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(MS_AmbilWarnaDialog dialog, int color) {
                        MS_Redymade_card.this.color = color;
                        color_shadwo = color;
                        if (selected_text == 0) {
                            set_shadow(Boyname);
                        } else if (selected_text == 3) {
                            set_shadow(Date);
                        } else if (selected_text == 4) {
                            set_shadow(Time);
                        } else if (selected_text == 5) {
                            set_shadow(Location);
                        }else if (selected_text == 6) {
                            set_shadow(Invit_title);
                        }else if (selected_text == 7) {
                            set_shadow(Wed_title);
                        }
                    }

                    @Override
                    public void onCancel(MS_AmbilWarnaDialog dialog) {

                    }
                });
                dialog.show();
            }
        });

        lin_shader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                        // Toggles the shader panel with the same open and close rules as the other
                        // panels, listing "shader_img" on each open.
                        if (shader_flag) {
                            btn_shader.setImageResource(R.drawable.shader_unpressed);
                            rel_shader_list.setVisibility(View.GONE);
                            shader_flag = false;
                            relative_format.setVisibility(View.GONE);
                        } else {
                            btn_format.setImageResource(R.drawable.format_unpressed);
                            btn_font.setImageResource(R.drawable.font_unpressed);
                            btn_color.setImageResource(R.drawable.color_unpressed);
                            btn_shadow.setImageResource(R.drawable.shadow_unpressed);
                            btn_shader.setImageResource(R.drawable.shader_pressed);
                            btn_size.setImageResource(R.drawable.size_unpress);
                            relative_format.setVisibility(View.VISIBLE);
                            rel_format_line.setVisibility(View.GONE);
                            format_flag = false;
                            rel_color_list.setVisibility(View.GONE);
                            colorbar_flag = false;
                            rel_font_list.setVisibility(View.GONE);
                            font_flag = false;
                            rel_shadow_list.setVisibility(View.GONE);
                            shadow_flag = false;
                            rel_font_size.setVisibility(View.GONE);
                            size_flag = false;
                            rel_shader_list.setVisibility(View.VISIBLE);
                            AssetManager asset = getAssets();
                            try {
                                Shader_img = asset.list("shader_img");
                                MS_Utils.asst_color_shader = "shader_img";
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            MS_Color_ImageAdapter shader_imageAdapter = new MS_Color_ImageAdapter(MS_Redymade_card.this, Shader_img);
                            ho_shader_list.setAdapter(shader_imageAdapter);
                            shader_flag = true;
                        }
                    }

        });
        ho_shader_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first item removes any shader and sets a fixed text color on the current
                // label.
                if (position == 0) {
                    if (selected_text == 0) {
                        Boyname.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Boyname.getPaint().setShader(null);
                        Boyname.setTextColor(Color.parseColor("#72706b"));
                    } else if (selected_text == 3) {
                        Date.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Date.getPaint().setShader(null);
                        Date.setTextColor(Color.parseColor("#72706b"));
                    } else if (selected_text == 4) {
                        Time.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Time.getPaint().setShader(null);
                        Time.setTextColor(Color.parseColor("#72706b"));
                    } else if (selected_text == 5) {
                        Location.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Location.getPaint().setShader(null);
                        Location.setTextColor(Color.parseColor("#72706b"));
                    }else if (selected_text == 6) {
                        Invit_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Invit_title.getPaint().setShader(null);
                        Invit_title.setTextColor(Color.parseColor("#72706b"));
                    }else if (selected_text == 7) {
                        Wed_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Wed_title.getPaint().setShader(null);
                        Wed_title.setTextColor(Color.parseColor("#72706b"));
                    }
                } else {
                    try {
                        // Other items decode the tile image at that position; if opening or
                        // decoding throws, the current label is left unchanged.
                        InputStream inputstream = getAssets().open("shader_img/" + Shader_img[position]);
                        bitmap = BitmapFactory.decodeStream(inputstream);
                        inputstream.close();
                        if (selected_text == 0) {
                            // REPEAT in both directions tiles the image across the glyphs, so text
                            // of any size is filled with the pattern.
                            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            Boyname.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Boyname.getPaint().setShader(bitmapShader);
                        } else if (selected_text == 3) {
                            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            Date.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Date.getPaint().setShader(bitmapShader);
                        } else if (selected_text == 4) {
                            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            Time.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Time.getPaint().setShader(bitmapShader);
                        } else if (selected_text == 5) {
                            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            Location.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Location.getPaint().setShader(bitmapShader);
                        }else if (selected_text == 6) {
                            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            Invit_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Invit_title.getPaint().setShader(bitmapShader);
                        }else if (selected_text == 7) {
                            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            Wed_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Wed_title.getPaint().setShader(bitmapShader);
                        }
                    } catch (IOException e) {


                    }
                } } });

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        // Starts a second load task; each call shows its own progress dialog and applies the theme
        // fonts again when it finishes.
        MaskingImage();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only for the pixel color request and only when it ended with RESULT_OK;
        // a missing "color_code" extra gives color 0.
        if (requestCode == IMAGE_PICKER_CODE && resultCode == Activity.RESULT_OK) {
            int colorValue = data.getIntExtra("color_code",0);

            if (selected_text == 0) {
                Boyname.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Boyname.getPaint().setShader(null);
                Boyname.setTextColor(colorValue);
            } else if (selected_text == 3) {
                Date.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Date.getPaint().setShader(null);
                Date.setTextColor(colorValue);
            } else if (selected_text == 4) {
                Time.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Time.getPaint().setShader(null);
                Time.setTextColor(colorValue);
            } else if (selected_text == 5) {
                Location.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Location.getPaint().setShader(null);
                Location.setTextColor(colorValue);
            }else if (selected_text == 6) {
                Invit_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Invit_title.getPaint().setShader(null);
                Invit_title.setTextColor(colorValue);
            }else if (selected_text == 7) {
                Wed_title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Wed_title.getPaint().setShader(null);
                Wed_title.setTextColor(colorValue);

            }
        }
    }
    /**
     * Only onSingleTapUp is overridden, so the detector reports true for the up event of a tap and
     * false for down and move events under this listener.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * Writes the chosen date into the popup's edit field as day/month/year without padding; the
     * month is zero-based in the picker, so monthOfYear 0 is written as 1.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            edText.setText(new StringBuilder().append(mDay).append("/").append((mMonth + 1)).append("/").append(mYear));
        }
    };
    /**
     * Builds the date dialog for the older showDialog call, opening at mYear, mMonth and mDay; any
     * other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Opens a 12-hour time picker that starts at the current hour and minute and writes the chosen
     * time into the popup's edit field.
     */
    public void clock_show(){
        calendar = Calendar.getInstance();
        CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
        CalendarMinute = calendar.get(Calendar.MINUTE);
        rTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute)
            {
                // Converts 24-hour values to a 12-hour clock: hour 0 becomes 12 AM, 12 stays 12
                // PM, 15 becomes 3 PM, and 9 stays 9 AM.
                if(hour == 0){
                    hour += 12;
                    format = "AM";
                }
                else if(hour == 12)
                {
                    format = "PM";
                }
                else if(hour > 12){
                    hour -= 12;
                    format = "PM";
                }
                else
                {
                    format = "AM";
                }

                // Both parts are zero-padded, so 3 PM and 5 minutes give "03:05 PM".
                edText.setText(String.format("%02d", hour) + ":" + String.format("%02d", minute) + " " + format);
            }
        },CalendarHour, CalendarMinute,false);
        rTimePickerDialog.show();
    }

    /**
     * Opens an edit popup at the bottom of the screen for the current label. The fields lin_pop,
     * btnDone, edText and the icon views are bound to the new popup each time, so the date and
     * time listeners always write to the most recent popup.
     */
    private void ShowActionPopup(String s, View anchorView)
    {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.ms_popup_addtext, null);

        lin_pop=(LinearLayout)popupView.findViewById(R.id.lin_pop);
        btnDone = (ImageView) popupView.findViewById(R.id.btndone);
        edText = (EditText) popupView.findViewById(R.id.ed_text);
        calender_img=(ImageView)popupView.findViewById(R.id.cal_img);
        clock_img=(ImageView)popupView.findViewById(R.id.clock_img);

        if (MS_Utils.theme_color!=null) {
            lin_pop.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
        }

        // The calendar icon shows only for the date label and the clock icon only for the time
        // label; for other labels both are hidden.
        if(selected_text==3){
            calender_img.setVisibility(View.VISIBLE);
        }else{
            calender_img.setVisibility(View.GONE);
        }

        if(selected_text==4){
            clock_img.setVisibility(View.VISIBLE);
        }else{
            clock_img.setVisibility(View.GONE);
        }

        calender_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDialog(DATE_DIALOG_ID);
            }
        });
        clock_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clock_show();
            }
        });

        // The edit field starts with the label's current text, passed in by the touch handler.
        edText.setText(s);

        // The popup spans the full width with a fixed height of 125 pixels and is focusable, so
        // the edit field can take keyboard input.
        popupEditText = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, 125, true);
        popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupEditText.setBackgroundDrawable(new BitmapDrawable()); // to dismiss when touching outside
        popupEditText.setContentView(popupView);
        popupEditText.setOutsideTouchable(true);
        popupEditText.setFocusable(true);
        popupEditText.setTouchable(true);
        // INPUT_METHOD_NEEDED lets the keyboard open over the popup, and the resize mode asks the
        // window to shrink so the popup stays above the keyboard.
        popupEditText.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupEditText.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        try {
            // Gaining focus forces the keyboard open and losing focus hides it; any exception
            // while attaching the listener is ignored.
            edText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            });

        } catch (Exception e) {

        }
        // Requesting focus fires the listener above, so the keyboard opens as the popup appears.
        edText.requestFocus();

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String temp = edText.getText().toString();
                // An empty field leaves the label unchanged; either way the keyboard is hidden and
                // the popup closed.
                if (!temp.equals("")) {
                    if (selected_text == 0) {
                        Boyname.setText(temp);
                    } else if (selected_text == 3) {
                        Date.setText(temp);
                    } else if (selected_text == 4) {
                        Time.setText(temp);
                    } else if (selected_text == 5) {
                        Location.setText(temp);
                    }else if (selected_text == 6) {
                        Invit_title.setText(temp);
                    }else if (selected_text == 7) {
                        Wed_title.setText(temp);
                    }
                }
                    // Focus is cleared before the popup closes so the focus listener hides the
                    // keyboard, and the explicit hide covers the case where that does not happen.
                    edText.clearFocus();
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
                    popupEditText.dismiss();
                }

        });
        // Only when the popup did not show is the keyboard hidden here.
        if (!popupEditText.isShowing()) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
        }
    }

    /**
     * Loads the theme artwork and label fonts off the main thread behind a modal progress dialog.
     * The background step decodes and scales the artwork and picks the layout model; the
     * main-thread step shows the artwork and sets each label's typeface.
     */
    private void MaskingImage(){

        AsyncTask<Void, Void, Void>  task = new AsyncTask<Void, Void, Void>(){
            ProgressDialog pd;
            Bitmap bmp=null;
            @Override
            protected void onPreExecute() {

                // The dialog cannot be dismissed by the user, so the screen stays blocked until
                // onPostExecute dismisses it.
                pd=new ProgressDialog(MS_Redymade_card.this);
                pd.setMessage("Loading...");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();

            }

            @Override
            protected Void doInBackground(Void... params) {

                try{
                    AssetManager assets=getAssets();
                    // Uses the same listing and Theme_pos index as onCreate, so both decodes load
                    // the same artwork.
                    String img[]=assets.list("Theme_img");
                    InputStream ims=getApplicationContext().getAssets().open("Theme_img/"+img[Theme_pos]);

                    bmp=BitmapFactory.decodeStream(ims);
                    ims.close();
                    // Same scaling as in onCreate but without bitmap filtering; example: 720x1280
                    // on a 1080x1920 screen gives 1080x1920.
                    bmp=Bitmap.createScaledBitmap(bmp, w * bmp.getWidth() / 720, h * bmp.getHeight() /1280, false);

                    MS_Utils.send_bitmap=bmp;
                    MS_TextDimention textDimention = new MS_TextDimention();
                    // Picks the layout model at Theme_pos; any exception here leaves model
                    // unchanged and is ignored.
                    model = textDimention.models.get(Theme_pos);

                }catch (Exception e){
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {

                // A view may only be changed on the main thread, so the scaled artwork is shown here.
                Card_img.setImageBitmap(bmp);

                try{

                    // Each label uses its model font path when present and the "font/font_05.ttf"
                    // asset otherwise; name uses font1, date font4, time font5, location font6,
                    // invite title font7 and the last title font8.
                    if(model.font1!=null){

                        Typeface myTf = Typeface.createFromAsset(getAssets(), model.font1);
                        Boyname.setTypeface(myTf);

                    }else{

                        Typeface myTf = Typeface.createFromAsset(getAssets(),"font/font_05.ttf");
                        Boyname.setTypeface(myTf);
                    }

                    if(model.font4!=null){

                        Typeface myTf = Typeface.createFromAsset(getAssets(), model.font4);
                        Date.setTypeface(myTf);

                    }else{

                        Typeface myTf = Typeface.createFromAsset(getAssets(),"font/font_05.ttf");
                        Date.setTypeface(myTf);
                    }

                    if(model.font5!=null){

                        Typeface myTf = Typeface.createFromAsset(getAssets(), model.font5);
                        Time.setTypeface(myTf);

                    }else{

                        Typeface myTf = Typeface.createFromAsset(getAssets(),"font/font_05.ttf");
                        Time.setTypeface(myTf);
                    }

                    if(model.font6!=null){

                        Typeface myTf = Typeface.createFromAsset(getAssets(), model.font6);
                        Location.setTypeface(myTf);

                    }else{

                        Typeface myTf = Typeface.createFromAsset(getAssets(),"font/font_05.ttf");
                        Location.setTypeface(myTf);
                    }

                    if(model.font7!=null){

                        Typeface myTf = Typeface.createFromAsset(getAssets(), model.font7);
                        Invit_title.setTypeface(myTf);

                    }else{

                        Typeface myTf = Typeface.createFromAsset(getAssets(),"font/font_05.ttf");
                        Invit_title.setTypeface(myTf);
                    }


                    if(model.font8!=null){

                        Typeface myTf = Typeface.createFromAsset(getAssets(), model.font8);
                        Wed_title.setTypeface(myTf);

                    }else{

                        Typeface myTf = Typeface.createFromAsset(getAssets(),"font/font_05.ttf");
                        Wed_title.setTypeface(myTf);
                    }

                }catch (Exception e){

                }
                pd.dismiss();
            }

        };

        task.execute();


    }


    /**
     * Offset from the touch's raw screen position to the view's position, recorded on down and
     * reused for each move so the label does not jump to the finger.
     */
    float dX;
    float dY;

    /**
     * Moves a label with the finger and clears isMoving for down, move and up events.
     */
    public void drag(MotionEvent event, View view){


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            isMoving = false;
            // Example: a label at x 100 touched at raw x 250 gives dX = -150; when the finger
            // reaches 300 the label is placed at 300 - 150 = 150.
            dX = view.getX() - event.getRawX();
            dY = view.getY() - event.getRawY();
            break;
            case MotionEvent.ACTION_MOVE:
            isMoving = false;
            // A zero-duration animation sets the new x and y immediately, changing only the view's
            // drawn position within its parent.
            view.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
            break;
            case MotionEvent.ACTION_UP:
            isMoving = false;
            break;
        }
    }


    /**
     * Runs the normal back handling and then finish, used by both the back button and the theme
     * button.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
    /**
     * Toggles strike-through on the given label according to the shared strike_flag.
     */
    public void strike(TextView txtPlain) {
        if (strike_flag) {
            String plainTxt = txtPlain.getText().toString();
            // Turning it off replaces the text with a span-free copy and resets the typeface to
            // the default family in NORMAL style.
            txtPlain.setText(new SpannableString(plainTxt));
            txtPlain.setTypeface(null, Typeface.NORMAL);
            strike_flag = false;
        } else {
            String plainTxt = txtPlain.getText().toString();
            StrikethroughSpan STRIKE_THROUGH_SPAN = new StrikethroughSpan();
            // The text is set with a SPANNABLE buffer so getText returns a Spannable that can take
            // the span; the span covers the whole text, from 0 to its length.
            txtPlain.setText(plainTxt, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) txtPlain.getText();
            spannable.setSpan(STRIKE_THROUGH_SPAN, 0, plainTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strike_flag = true;
        }
    }
    /**
     * Toggles underline on the given label according to the shared underline_flag; turning it off
     * also resets the typeface to the default family in NORMAL style.
     */
    public void underline(TextView txtplain) {
        if (underline_flag) {
            String plainTxt = txtplain.getText().toString();
            txtplain.setText(new SpannableString(plainTxt));
            txtplain.setTypeface(null, Typeface.NORMAL);
            underline_flag = false;
        } else {
            String plainTxt = txtplain.getText().toString();
            SpannableString text = new SpannableString(plainTxt);
            // The span covers the whole text, and flags 0 means the span does not grow when text
            // is inserted at its ends.
            text.setSpan(new UnderlineSpan(), 0, plainTxt.length(), 0);
            txtplain.setText(text);
            underline_flag = true;
        }
    }
    /**
     * Applies a 1.5 px blur with shadow_num as both x and y offset in the current shadow color.
     */
    public void set_shadow(TextView text){
        text.setShadowLayer(1.5f, shadow_num, shadow_num, color_shadwo);
    }

    /**
     * Draws a view into a new bitmap of the same size and stores it in MS_Utils.bits for saveImage
     * and other screens.
     */
    public void getBitmapFromView(View view) {

        // The view must already be laid out: createBitmap throws for a width or height of 0.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        // The background is drawn first, or white when the view has none, so transparent parts of
        // the card come out white in the JPEG.
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }   else{
            canvas.drawColor(Color.WHITE);
        }
        // view.draw paints the view and its children, the artwork and every label, onto the
        // canvas.
        view.draw(canvas);
        MS_Utils.bits = returnedBitmap;
    }

    /**
     * Returns the gallery folder under external storage, creating it when missing; if the base is
     * null or mkdirs fails, the external storage root is returned instead.
     */
    private File createFolders() {
        File baseDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else
            baseDir = Environment.getExternalStorageDirectory();

        if (baseDir == null)
            return Environment.getExternalStorageDirectory();
        File galleryFolder = new File(baseDir, FOLDER_NAME);
        if (galleryFolder.exists())
            return galleryFolder;
        if (galleryFolder.mkdirs())
            return galleryFolder;

        return Environment.getExternalStorageDirectory();
    }

    /**
     * Writes the bitmap as a JPEG named with the current time into the gallery folder and returns
     * whether the write succeeded; file stays null when the folder is missing.
     */
    private boolean saveImage(Bitmap bitmap) {
        file = null;
        if (mGalleryFolder != null && mGalleryFolder.exists() ) {
            Calendar cal = Calendar.getInstance();
            // The pattern uses dots in the time part, so a name looks like
            // "Wedding_card_YYYY-MM-DD HH.mm.ss.jpg"; two saves in the same second get the same
            // name and the second overwrites the first.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
            String dt = f.format(cal.getTime());
            file = new File(mGalleryFolder,"Wedding_card_"+ dt +".jpg");
        }
        try {
            // The capture is scaled to a fixed 950x1380 whatever its own size, so a card with
            // other proportions is stretched to fit.
            bitmap = Bitmap.createScaledBitmap(bitmap, 950, 1380, true);
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // Quality 80 on the JPEG scale of 0 to 100; the stream is flushed and then closed
                // in the finally block even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // Asks the media scanner to index the new file so it shows up in gallery apps; any
            // exception on the way returns false.
            MediaScannerConnection.scanFile(MS_Redymade_card.this, new String[] {file.getAbsolutePath() }, new String[] { "image/*" }, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Builds a new interstitial for the ad unit id in MS_SplashActivity and starts loading it with
     * the request built by ConsentSDK; it is called in onCreate and again after each ad is closed.
     */
    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(MS_SplashActivity.fullscreen_redymade);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
