/*
 * Supplies quote rows to a ListView from a string array, one row per element in array order, so a
 * row position is also an index into that array. getView inflates ms_quotesadapter only when no
 * recycled view is given. It keeps the TextView in a ViewHolder tag, so reused rows skip
 * findViewById.
 */
package com.valmetia.kidsbirthdaycard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MS_QuotoesAdapter extends BaseAdapter {
	private Context mContext;
	LayoutInflater inflater;
	String[] listItem;
	Bitmap bm;
	int width;

	public MS_QuotoesAdapter(
			Context applicationContext,
			String[] quotes) {
		mContext = applicationContext;
		this.listItem = quotes;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		width = mContext.getResources().getDisplayMetrics().widthPixels / 2;
	}

	@Override
	public int getCount() {
		// An empty array gives an empty list.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ms_quotesadapter, parent,false);
			holder = new ViewHolder();
			holder.txt_quote = (TextView) convertView.findViewById(R.id.txt_quote);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_quote.setText(listItem[position]);

		return convertView;
	}

	static class ViewHolder {
		TextView txt_quote;
	}
}
