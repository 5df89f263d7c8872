/*
 * Grid adapter for color swatch images whose asset file names come as a string array. On every
 * getView it opens the named file from the assets folder MS_Utils.asst_color_shader, decodes it to
 * a bitmap and shows it. It then sizes the cell to a seventh of the screen width by an eleventh of
 * its height. Row views are reused through a ViewHolder kept in the tag.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class MS_Color_ImageAdapter extends BaseAdapter {
    private Context mContext;
    private String[] listItem;
    LayoutInflater inflater;
    int width;
    Bitmap bm;


    public MS_Color_ImageAdapter(Context mContext, String[] listItem) {
        this.mContext = mContext;
        this.listItem = listItem;


        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final float scale = this.mContext.getResources().getDisplayMetrics().widthPixels;
        width = (int) (scale / 2);
    }

    @Override
    public int getCount() {
        return listItem.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ms_color_adapter, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_gif);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // The path is the folder, a slash, then the name at this position. The file is decoded
            // again on every bind, recycled views included.
            InputStream stream = mContext.getAssets().open(MS_Utils.asst_color_shader + "/" + listItem[position]);
            bm = BitmapFactory.decodeStream(stream);
            stream.close();

            holder.imageView.setImageBitmap(bm);

        } catch (IOException e) {

        }


        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        int screen_height = displayMetrics.heightPixels;

        // Integer division: a 1080x1920 screen gives 154x174-pixel cells.
        int cell_width = screen_width / 7;
        int cell_height = screen_height / 11;


        convertView.setLayoutParams(new ViewGroup.LayoutParams(cell_width, cell_height));

        return convertView;
    }

    /**
     * getView fills in only imageView.
     */
    static class ViewHolder {
        public ImageView imageView;
        public ImageView imageView2;
        public TextView title;
    }
}
