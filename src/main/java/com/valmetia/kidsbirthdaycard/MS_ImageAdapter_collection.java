/*
 * Shows a list of bitmaps as grid cells, each an image inside a card. A cell is inflated only when
 * no recycled view is given; at that point the card gets a fixed, horizontally centred size, and
 * its holder is stored in the view's tag. Every bind then sets the bitmap for that position and
 * sizes the whole cell to a third of the screen width and a quarter of its height. The adapter
 * keeps the caller's list reference, so getCount and getItem read whatever that list holds at the
 * time.
 */
package com.valmetia.kidsbirthdaycard;

import android.annotation.SuppressLint;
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

public class MS_ImageAdapter_collection extends BaseAdapter
{
	LayoutInflater inflater;
	private Context mContext;
	private List<Bitmap> listItem;
    Bitmap bm ;

    int width;

    public MS_ImageAdapter_collection(Context c, List<Bitmap> itemList)
    {
        mContext = c;
        this.listItem = itemList;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
    }



    public int getCount()
    {
        return listItem.size();
    }

    public Object getItem(int position)
    {
        return listItem.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	ViewHolder holder;
    	if(convertView == null)
    	{
    		convertView =  inflater.inflate(R.layout.ms_save_image_adapter_list, parent, false);
    		holder = new ViewHolder();
    		holder.imageView = (ImageView) convertView.findViewById(R.id.img_gif);
            holder.cardView = (CardView) convertView.findViewById(R.id.cardView);
            // The card is 506 by 856 pixels (30+476 and 160+696). This is set only on inflation,
            // since a reused cell keeps its card size.
            RelativeLayout.LayoutParams cardParam = new RelativeLayout.LayoutParams(30+476, 160+696);
            cardParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.cardView.setLayoutParams(cardParam);
    		convertView.setTag(holder);
    	}
    	else
    	{
    		holder = (ViewHolder) convertView.getTag();
    	}
    	
    	// The bitmap is set on every bind because a recycled cell still shows the image from its
    	// previous position.
    	holder.imageView.setImageBitmap(listItem.get(position));



        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;


        // AbsListView.LayoutParams is the type list and grid views expect for their children. On a
        // 1080x1920 screen each cell comes out at 360 by 480 pixels.
        convertView.setLayoutParams(new AbsListView.LayoutParams(width / 3, height / 4));


        return convertView;
    }
	
    static class ViewHolder 
    {
        public ImageView imageView;
        public CardView cardView;
    }
}
