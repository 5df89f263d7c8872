/*
 * Builds an AlertDialog around four seek bars that hold a colour as hue, saturation, value and
 * alpha. The constructor turns the starting colour into HSV and sets the bars, then gives all four
 * bars one listener that repaints the preview on each change, and only then builds the dialog.
 * getColor reads the bars back into an ARGB int. The colour lives only in the bars, so OK reports
 * whatever they hold at that moment, and show must be called for the dialog to appear.
 */
package com.valmetia.kidsbirthdaycard.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.valmetia.kidsbirthdaycard.R;

/**
 * Colour picker: bars for hue, saturation, value and, with alpha support, opacity, over a preview
 * of the colour. It starts on the colour it is given; OK hands the chosen colour to the listener.
 */
public class MS_AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(MS_AmbilWarnaDialog dialog);

        void onOk(MS_AmbilWarnaDialog dialog, int color);
    }

    final AlertDialog dialog;
    final View preview;
    final SeekBar hue, saturation, value, alpha;

    public MS_AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.ms_ambilwarna_dialog, null);
        preview = view.findViewById(R.id.color_preview);
        hue = (SeekBar) view.findViewById(R.id.seek_hue);
        saturation = (SeekBar) view.findViewById(R.id.seek_saturation);
        value = (SeekBar) view.findViewById(R.id.seek_value);
        alpha = (SeekBar) view.findViewById(R.id.seek_alpha);

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The bars hold hue in whole degrees and saturation and value as truncated percentages. A
        // saturation of 0.456 becomes 45, so the colour read back can differ slightly from the one
        // given.
        hue.setProgress((int) hsv[0]);
        saturation.setProgress((int) (hsv[1] * 100));
        value.setProgress((int) (hsv[2] * 100));
        // Without alpha support the bar is pinned at 255 and hidden, so getColor returns an opaque
        // colour even if the starting colour wasn't.
        alpha.setProgress(supportsAlpha ? Color.alpha(color) : 255);
        alpha.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);

        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // The alpha bar is wired too, even when it is hidden.
        for (SeekBar bar : new SeekBar[]{hue, saturation, value, alpha}) {
            bar.setOnSeekBarChangeListener(update);
        }
        // The listeners react only to later changes; the progress set above came before them, so
        // the preview gets its first colour here.
        preview.setBackgroundColor(getColor());

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The bars are read at the moment OK is pressed.
                        listener.onOk(MS_AmbilWarnaDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(MS_AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    int getColor() {
        // Example: bars at 120, 100, 100 and 255 give hue 120, saturation 1 and value 1 at full
        // alpha, which is opaque green.
        return Color.HSVToColor(alpha.getProgress(), new float[]{hue.getProgress(),
                saturation.getProgress() / 100f, value.getProgress() / 100f});
    }

    public void show() {
        dialog.show();
    }
}
