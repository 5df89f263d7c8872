/*
 * Shows an exit screen that plays a rating animation once and then swaps it for a five-star bar
 * with "later" and "rate now" buttons. The yes and later buttons both leave the app through
 * finishAffinity. Tapping a star clears all five through disableAllStars, fills stars from s1 up
 * to the tapped one, and writes the shared rating field. rate_now reads that field: 1 opens this
 * app's store page, 0 shows a thanks toast, and -1 asks for a star. After the first two cases it
 * resets the field to -1 and clears the stars.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MS_ExitActivity extends AppCompatActivity
{
    ImageView yes;
    ImageView exit_logo,rate_gif1;
    ImageView s1,s2,s3,s4,s5,later,rate_now;
    ConstraintLayout liner_rate;
    Context mCon;
    /**
     * Shared between the star listeners and rate_now; -1 means no star has been chosen yet, and
     * rate_now puts it back to -1 after it acts.
     */
    int rating=-1;
    private boolean isFirstDone = false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ms_activity_exit);
        // The fullscreen flag is added on the window after the layout is set, so the screen covers
        // the status bar.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Keeps the activity as a Context so the anonymous click listeners below can pass it to
        // Toast.makeText.
        mCon=this;
        yes = (ImageView) findViewById(R.id.ivok);
        exit_logo = (ImageView) findViewById(R.id.exit_logo);
        rate_gif1=(ImageView)findViewById(R.id.rate_gif1);
        liner_rate=(ConstraintLayout)findViewById(R.id.liner_rate);
        s1=(ImageView)findViewById(R.id.s1);
        s2=(ImageView)findViewById(R.id.s2);
        s3=(ImageView)findViewById(R.id.s3);
        s4=(ImageView)findViewById(R.id.s4);
        s5=(ImageView)findViewById(R.id.s5);
        later=(ImageView)findViewById(R.id.later);
        rate_now=(ImageView)findViewById(R.id.rate_now);


        // getHeightAndWidth runs once with this activity before every setSize call that follows,
        // each of which gets a fixed width and height pair.
        ResizeHelper.getHeightAndWidth(this);
        ResizeHelper.setSize(yes, 500, 100, false);
        ResizeHelper.setSize(exit_logo, 604, 543, false);
        ResizeHelper.setSize(rate_gif1, 640, 120, false);
        ResizeHelper.setSize(liner_rate, 640, 120, false);
        ResizeHelper.setSize(s1, 84, 80, false);
        ResizeHelper.setSize(s2, 84, 80, false);
        ResizeHelper.setSize(s3, 84, 80, false);
        ResizeHelper.setSize(s4, 84, 80, false);
        ResizeHelper.setSize(s5, 84, 80, false);
        ResizeHelper.setSize(later, 320, 100, false);
        ResizeHelper.setSize(rate_now, 320, 100, false);

        yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // finishAffinity finishes this activity and the ones below it in the task with the
                // same affinity, so the app closes instead of going back a screen.
                finishAffinity();
            }
        });
        // Glide decodes the popup_rate resource as a GIF into rate_gif1. Both listener callbacks
        // return false, so Glide still handles failure and sets the drawable on the view itself;
        // the listener only hooks the end of playback.
        Glide.with(this).asGif().load(R.drawable.popup_rate).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {


                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource)
            {
                // One loop makes the animation actually end, so onAnimationEnd fires and reveals
                // the star bar. With the default endless looping, the bar would appear only after
                // a tap.
                resource.setLoopCount(1);

                // once the gif has played, swap it for the star rating bar
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable)
                    {
                        rate_gif1.setVisibility(View.INVISIBLE);
                        liner_rate.setVisibility(View.VISIBLE);
                    }
                });
                return false;
            }
        }).into(rate_gif1);

        // Lets the user skip the animation and go straight to the star bar.
        rate_gif1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rate_gif1.setVisibility(View.INVISIBLE);
                liner_rate.setVisibility(View.VISIBLE);
            }
        });
        // Every star listener clears all five stars before filling, so choosing a lower star after
        // a higher one removes the extra fills. For example, tapping s4 then s2 leaves only s1 and
        // s2 pressed.
        s1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rate_gif1.setVisibility(View.INVISIBLE);
                liner_rate.setVisibility(View.VISIBLE);
                rating=1;
                disableAllStars();
                s1.setImageResource(R.drawable.star_press);
            }
        });
        s2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rate_gif1.setVisibility(View.INVISIBLE);
                liner_rate.setVisibility(View.VISIBLE);
                rating=1;
                disableAllStars();
                s1.setImageResource(R.drawable.star_press);
                s2.setImageResource(R.drawable.star_press);
            }
        });
        s3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                rate_gif1.setVisibility(View.INVISIBLE);
                liner_rate.setVisibility(View.VISIBLE);
                rating=1;
                disableAllStars();
                s1.setImageResource(R.drawable.star_press);
                s2.setImageResource(R.drawable.star_press);
                s3.setImageResource(R.drawable.star_press);
            }
        });
        s4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                rating=1;
                disableAllStars();
                s1.setImageResource(R.drawable.star_press);
                s2.setImageResource(R.drawable.star_press);
                s3.setImageResource(R.drawable.star_press);
                s4.setImageResource(R.drawable.star_press);
            }
        });
        s5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                rating=1;
                disableAllStars();
                s1.setImageResource(R.drawable.star_press);
                s2.setImageResource(R.drawable.star_press);
                s3.setImageResource(R.drawable.star_press);
                s4.setImageResource(R.drawable.star_press);
                s5.setImageResource(R.drawable.star_press);
            }
        });
        rate_now.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Branches on the value the star taps left in rating.
                if(rating==1)
                {
                    // The store link is built from getPackageName, so it always points at the
                    // installed app's own listing. Afterwards the stars and rating are cleared, so
                    // another tap on rate_now asks for a star again.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                    rating=-1;
                    disableAllStars();
                }
                else if(rating==0)
                {
                    Toast.makeText(mCon,"Thanks For FeedBack",Toast.LENGTH_SHORT).show();
                    rating=-1;
                    disableAllStars();
                }
                else
                {
                    // With no star chosen, only the toast is shown and the rating and stars stay
                    // as they are.
                    Toast.makeText(mCon,"Please Select at least one Star.",Toast.LENGTH_SHORT).show();
                }
            }
        });
        later.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishAffinity();

            }
        });
    }
    /**
     * Sets all five stars back to the unpressed image. It is called before each fill and after
     * rate_now acts.
     */
    private void disableAllStars()
    {
        s1.setImageResource(R.drawable.star_unpress);
        s2.setImageResource(R.drawable.star_unpress);
        s3.setImageResource(R.drawable.star_unpress);
        s4.setImageResource(R.drawable.star_unpress);
        s5.setImageResource(R.drawable.star_unpress);
    }
    @Override
    public void onBackPressed()
    {
        // Uses the default back behaviour, which finishes only this activity, unlike the yes and
        // later buttons.
        super.onBackPressed();
    }

}
