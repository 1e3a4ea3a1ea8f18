/*
 * Shows each city entry from a city-list response as a grid item whose one text view holds the
 * entry's area name.
 */
package com.quavero.widget.cityview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespCityList;

public class CityAdapter extends BaseAdapter<RespCityList.Values> {

	public CityAdapter(Context context) {
		super(context);
	}

	@Override
	public int getContentView() {
		return R.layout.gridview_item;
	}

	private TextView tv_city;

	@Override
	public void onInitView(View convertView, int position) {
		// Reassigned on every bind, so the field only refers to the text view of the most recently
		// bound row.
		tv_city = get(convertView, R.id.tv_city);

		RespCityList.Values data = getItem(position);
		tv_city.setText(data.nameValuePairs.areaName);

	}

}
