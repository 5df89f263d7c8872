/*
 * Grid adapter that shows a list of bitmaps already held in memory, one per cell. When a row view
 * is first inflated, its card is sized in proportion to the screen and its child views are cached
 * in a ViewHolder tag for reuse. Every returned view is then set to half the screen width by a
 * third of its height, so two columns of cells fill the grid.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import java.util.List;

public class MS_Catagory_page_ImageAdapter extends BaseAdapter
{
    private Context mContext;
    private List<Bitmap> listItem;
    LayoutInflater inflater;
    int width;
    Bitmap bm;


    public MS_Catagory_page_ImageAdapter(Context mContext, List<Bitmap> listItem)
    {
        this.mContext = mContext;
        this.listItem = listItem;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final float scale = this.mContext.getResources().getDisplayMetrics().widthPixels;
        width = (int) (scale / 2);
    }

    @Override
    public int getCount()
    {
        return listItem.size();
    }

    @Override
    public Object getItem(int position)
    {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.ms_catagory_page_imageadapter, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_gif);
            holder.cardView = (CardView) convertView.findViewById(R.id.cardView);

            int screen_width = mContext.getResources().getDisplayMetrics().widthPixels;
            int screen_height = mContext.getResources().getDisplayMetrics().heightPixels;

            // Scales a 474x765 card on a 1080x1920 screen to the actual display. A 720x1280 screen
            // gives 316x510 pixels. This is set only at inflation, so recycled views keep their
            // first size.
            int cardView_width = (screen_width*474)/1080;
            int cardView_height = (screen_height*765)/1920;

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(cardView_width, cardView_height);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.cardView.setLayoutParams(params1);


            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Bitmaps come ready-made from the list, so nothing is decoded here.
        holder.imageView.setImageBitmap(listItem.get(position));




        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        int screen_height = displayMetrics.heightPixels;

        // Applied on every call, recycled views included; a 1080x1920 screen gives 540x640-pixel
        // cells.
        int cell_width = screen_width / 2;
        int cell_height = screen_height / 3;


        convertView.setLayoutParams(new AbsListView.LayoutParams(cell_width, cell_height));

        return convertView;
    }

    /**
     * Keeps the two looked-up child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        CardView cardView;
    }

}
