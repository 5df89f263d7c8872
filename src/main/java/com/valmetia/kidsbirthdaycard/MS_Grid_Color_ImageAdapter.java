/*
 * Fills a grid with colour swatches, one per string in the array, each parsed and set as the
 * background of the cell's color_box frame. Cells are reused through a ViewHolder kept in the
 * view's tag. getItem returns null, so callers work from the position instead.
 */
package com.valmetia.kidsbirthdaycard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MS_Grid_Color_ImageAdapter extends BaseAdapter
{

	LayoutInflater inflater;
	private Context mContext;
	private String[] listItem;
    Bitmap bm ;

    int width;

    public MS_Grid_Color_ImageAdapter(Context c, String[] itemList)
    {
        mContext = c;
        this.listItem = itemList;
        // The inflater is fetched once from the context and reused for every cell.
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    public int getCount()
    {
        return listItem.length;
    }

    public Object getItem(int position)
    {
        return null;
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
    		// Inflating against the parent without attaching applies the layout's own size
    		// attributes, while the grid attaches the view itself.
    		convertView =  inflater.inflate(R.layout.ms_grid_color_adapter, parent, false);
    		holder = new ViewHolder();
    		holder.color_box = (FrameLayout) convertView.findViewById(R.id.color_box);

    		convertView.setTag(holder);
    	}
    	else
    	{
    		holder = (ViewHolder) convertView.getTag();
    	}
    	
    	// parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
    	// IllegalArgumentException on anything it cannot parse. For example, "#FF0000" gives
    	// opaque red.
    	holder.color_box.setBackgroundColor(Color.parseColor(listItem[position]));



        return convertView;
    }
	
    static class ViewHolder 
    {
        public FrameLayout color_box;

        public TextView title;
    }
}
