/*
 * Turns an array of shadow offsets into cells of the font-option layout. Position 0 hides the text
 * and shows the cancel image. Every other position hides the cancel image and draws "Ab" with a
 * grey shadow moved by that entry's value on both axes, so the cell previews the shadow.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shadow choices, in cells like the font list's: entry 0 is the "no shadow" entry and shows the
 * cancel image, every other entry shows "Ab" with its shadow offset.
 */
public class MS_Shadow_StyleAdapter extends BaseAdapter {
    private int[] shadows;
    private Context context;

    public MS_Shadow_StyleAdapter(int[] shadows, Context context) {
        this.shadows = shadows;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shadows.length;
    }

    @Override
    public Object getItem(int position) {
        // The offset itself, boxed as an Integer.
        return shadows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent, and convertView is not reused.
        View cell = LayoutInflater.from(context).inflate(R.layout.ms_font_option_dropdown_layout, null);
        TextView text = (TextView) cell.findViewById(R.id.txt_font_name);
        // The value stored at entry 0 is never read.
        if (position == 0) {
            text.setVisibility(View.GONE);
        } else {
            cell.findViewById(R.id.cancel_image).setVisibility(View.GONE);
            text.setText("Ab");
            text.setTextSize(20);
            // One value moves the shadow both right and down: 10 gives a 10 px diagonal offset
            // with a blur radius of 1.5.
            text.setShadowLayer(1.5f, shadows[position], shadows[position], Color.parseColor("#585858"));
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Each cell is a seventh of the screen's width and a twelfth of its height, for example
        // 154x160 on a 1080x1920 screen.
        cell.setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels / 7, displayMetrics.heightPixels / 12));
        return cell;
    }
}
