package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view the drag test moves beside a plain one. */
public class MS_CustomTextView extends TextView {
    public MS_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
