/*
 * A dialog with five star images and a rate button. Tapping star n fills stars 1 to n, empties the
 * rest and records n. If a rating is recorded, the rate button opens this package's store listing
 * and calls the listener; otherwise it shows a toast and the dialog stays open.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Rating dialog: five stars and a rate button. With a star chosen, the button opens this app's
 * store page and the listener hears that rating is complete.
 */
public class RateDialog extends Dialog {

    public interface onRateListener {
        void onComplete();
    }

    private final onRateListener listener;
    private final ImageView[] stars = new ImageView[5];
    /** Number of stars chosen; 0 while none is. */
    private int rating = 0;

    public RateDialog(Context context, onRateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_rate_dialog);
        int[] ids = {R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5};
        for (int i = 0; i < stars.length; i++) {
            // A final copy of i + 1 gives each star's listener its own fixed value: the third star
            // records 3.
            final int count = i + 1;
            stars[i] = findViewById(ids[i]);
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = count;
                    for (int j = 0; j < stars.length; j++) {
                        // With count 3, indices 0 to 2 get the pressed image and 3 and 4 the
                        // unpressed one.
                        stars[j].setImageResource(j < count ? R.drawable.star_press : R.drawable.star_unpress);
                    }
                }
            });
        }
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is only checked for being set; any value from 1 to 5 leads to the
                // same store page.
                if (rating > 0) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                    // The dialog doesn't dismiss itself here; closing it is left to whoever gets
                    // onComplete.
                    listener.onComplete();
                } else {
                    Toast.makeText(getContext(), "Please Select at least one Star.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
