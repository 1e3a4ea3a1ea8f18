/*
 * Binds each FilterModel item to an item_filter row that shows only its name.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.normal.FilterModel;

public class FilterAdapter extends BaseAdapter<FilterModel> {

    private TextView mTV;

    public FilterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_filter;
    }

    @Override
    public void onInitView(View view, int position) {
        // mTV is reassigned for each bound row and holds only the last row's view.
        mTV = get(view, R.id.filter_tv);

        FilterModel data = getItem(position);
        mTV.setText(data.name);
    }


}
