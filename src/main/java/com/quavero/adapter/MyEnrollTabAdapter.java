/*
 * Shows a row of text tabs and highlights one selected position, tracked in a sparse boolean
 * array. setSelect clears all flags, marks the given position and asks the list to redraw, so at
 * most one tab is highlighted at a time.
 */
package com.quavero.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;

/**
 * 报名Tab
 *
 */
public class MyEnrollTabAdapter extends BaseAdapter<String> {

    private TextView tab_tv;

    /**
     * Positions never set read as false, so no tab is highlighted before the first setSelect call.
     */
    private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();

    public MyEnrollTabAdapter(Context context) {
        super(context);
    }


    @Override
    public int getContentView() {
        return R.layout.item_my_eroll_tab;
    }

    @Override
    public void onInitView(View view, final int position) {
        tab_tv = get(view, R.id.tab_tv);
        String data = getItem(position);

        tab_tv.setText(data);
        // Selected tabs get white text on the selected background. Others get grey text and
        // background 0, which clears any highlight left on a recycled view.
        if (mSparseBooleanArray.get(position, false)) {
            tab_tv.setTextColor(Color.parseColor("#ffffff"));
            tab_tv.setBackgroundResource(R.drawable.bg_tab_select);
        } else {
            tab_tv.setTextColor(Color.parseColor("#666666"));
            tab_tv.setBackgroundResource(0);
        }

    }

    public void setSelect(int postion) {
        mSparseBooleanArray.clear();
        mSparseBooleanArray.put(postion, true);
        this.notifyDataSetChanged();
    }

}
