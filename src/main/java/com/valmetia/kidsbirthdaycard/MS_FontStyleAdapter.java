/*
 * Turns an array of font file names into dropdown cells. Each cell shows the sample "Ab" drawn in
 * the font loaded from assets/font/<name>, except position 0, which shows only a cancel image.
 * getView inflates a cell only when no recycled view is passed in and stores a ViewHolder in its
 * tag, so setView runs once per inflation while setData runs on every bind. Each cell is then
 * sized to a seventh of the screen width and a twelfth of its height.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MS_FontStyleAdapter extends BaseAdapter
{

    private Typeface defaultTypeface;
    private Typeface entryTypeface;
    private String[] fonts;
    private Context context;


    public MS_FontStyleAdapter(String[] fonts, Context context) {
        this.fonts = fonts;
        this.context = context;

    }

    @Override
    public int getCount()
    {
        return fonts.length;
    }

    @Override
    public Object getItem(int position)
    {
        return fonts[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = new ViewHolder();
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ms_font_option_dropdown_layout, null);
            setView(holder, convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every bind because a recycled view may still carry another position's font and
        // visibility.
        setData(holder, position);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels ;
        int height = displayMetrics.heightPixels ;

        // On a 1080x1920 screen, integer division gives cells of 154 by 160 pixels (1080/7 = 154,
        // 1920/12 = 160).
        convertView.setLayoutParams(new ViewGroup.LayoutParams(width / 7, height / 12));
        return convertView;
    }

    private void setView(ViewHolder holder, View convertView) {
        holder.txt_font_name = (TextView) convertView.findViewById(R.id.txt_font_name);
        holder.txt_font_name.setTypeface(defaultTypeface);
        holder.img_cancel = (ImageView) convertView.findViewById(R.id.cancel_image);
    }

    private void setData(ViewHolder holder, int position) {

        // the first entry stands for "no font" and shows a cancel icon
        if(position == 0){
            holder.img_cancel.setVisibility(View.VISIBLE);
            holder.txt_font_name.setVisibility(View.GONE);
        } else {


            holder.img_cancel.setVisibility(View.GONE);
            holder.txt_font_name.setVisibility(View.VISIBLE);
            // The font is read from assets on every bind, with the name taken as it appears in the
            // array. A name with no matching file under assets/font makes createFromAsset throw.
            entryTypeface = Typeface.createFromAsset(context.getAssets(), "font/"+ fonts[position]);
            holder.txt_font_name.setText("Ab");
            holder.txt_font_name.setTextSize(20);
            holder.txt_font_name.setTypeface(entryTypeface);
        }

    }

    class ViewHolder{

        public TextView txt_font_name;
        public ImageView img_cancel;

    }
}
