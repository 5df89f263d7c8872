/*
 * Lets the user drag three views (an image, a text view and a custom text view) around a
 * RelativeLayout. Each view gets its own listener from onTouchListener(), but every listener
 * shares the xDelta and yDelta fields. On a press the listener records the offset between the
 * finger and the view's top-left margins. On a move it sets the margins to the finger position
 * minus that offset. On release it shows a toast. Each view must have RelativeLayout.LayoutParams,
 * or the casts fail.
 */
package com.valmetia.kidsbirthdaycard;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MS_Test extends Activity {

    private ViewGroup mainLayout;
    MS_CustomTextView custom_text_view;


    /**
     * Shared by all three listeners, so a second finger pressing another view replaces the offset
     * of the first drag.
     */
    private int xDelta;
    private int yDelta;
    private ImageView image;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_test);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        image = (ImageView) findViewById(R.id.image);
        text = (TextView) findViewById(R.id.text1);

        custom_text_view = findViewById(R.id.custom_text_view);

        image.setOnTouchListener(onTouchListener());
        text.setOnTouchListener(onTouchListener());
        custom_text_view.setOnTouchListener(onTouchListener());
    }

    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Raw screen coordinates are used because event coordinates relative to the view
                // would shift as the view itself moves.
                final int x = (int) event.getRawX();
                final int y = (int) event.getRawY();


                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:

                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                        // Example: a press at x=300 on a view with leftMargin 100 gives xDelta
                        // 200. Moving the finger to 350 then sets leftMargin to 150.
                        xDelta = x - lParams.leftMargin;
                        yDelta = y - lParams.topMargin;
                        break;

                    case MotionEvent.ACTION_UP:
                        Toast.makeText(MS_Test.this, "thanks for new location!", Toast.LENGTH_SHORT).show();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)

                                view.getLayoutParams();


                        layoutParams.leftMargin = x - xDelta;

                        layoutParams.topMargin = y - yDelta;

                        // Right and bottom margins are cleared so only the left and top margins
                        // set the position.
                        layoutParams.rightMargin = 0;

                        layoutParams.bottomMargin = 0;
                        view.setLayoutParams(layoutParams);

                        break;

                }

                mainLayout.invalidate();

                // Returning true consumes the press, which the view needs in order to receive the
                // later MOVE and UP events.
                return true;

            }

        };

    }
}
