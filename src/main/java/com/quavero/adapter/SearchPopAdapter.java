/*
 * Fills a filter popup list with city names, one text row per CitySortModel, using its getName
 * value.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.widget.cityview.CitySortModel;

public class SearchPopAdapter extends BaseAdapter<CitySortModel> {

    private TextView mTV;

    public SearchPopAdapter(Context context) {
        super(context);

    }

    @Override
    public int getContentView() {
        return R.layout.item_filter;
    }

    @Override
    public void onInitView(View view, int position) {
        mTV = get(view, R.id.filter_tv);
        CitySortModel model = getItem(position);
        mTV.setText(model.getName());
    }
}
