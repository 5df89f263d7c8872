/*
 * Drags each of three views on the drag screen with a down, move and up touch, then checks that
 * the view's layout margins followed the finger and that a thank-you toast appeared on release.
 */
package com.valmetia.kidsbirthdaycard;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drag test screen. */
@RunWith(RobolectricTestRunner.class)
public class DragTest {

    @Test
    public void eachOfTheThreeViewsMovesWithTheFingerAndThanksOnRelease() {
        MS_Test screen = Robolectric.buildActivity(MS_Test.class).setup().get();
        for (int id : new int[]{R.id.image, R.id.text1, R.id.custom_text_view}) {
            View view = screen.findViewById(id);
            // The top margin is read before the drag so that the vertical shift can be checked
            // relative to it.
            int top = ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin;
            CardEditorTest.touch(view, MotionEvent.ACTION_DOWN, 10, 300);
            // The finger moves 50 px right (10 to 60) and 20 px down (300 to 320); the up event
            // repeats that point, so it adds no motion.
            CardEditorTest.touch(view, MotionEvent.ACTION_MOVE, 60, 320);
            CardEditorTest.touch(view, MotionEvent.ACTION_UP, 60, 320);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            assertEquals(50, params.leftMargin);
            assertEquals(top + 20, params.topMargin);
            assertEquals("thanks for new location!", ShadowToast.getTextOfLatestToast());
        }
    }
}
