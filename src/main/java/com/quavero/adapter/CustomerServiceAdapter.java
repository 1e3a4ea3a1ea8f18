/*
 * Binds each customer-service entry of a RespCzList response to an item_customer_service row,
 * showing its title and content.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespCzList;

/**
 * 客服 列表
 */
public class CustomerServiceAdapter extends BaseAdapter<RespCzList.Values> {

    /**
     * Both fields are reassigned for each bound row, so they hold only the views of the most
     * recent row.
     */
    private TextView mTitleTV, mContentTV;

    public CustomerServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_customer_service;
    }

    @Override
    public void onInitView(View view, int position) {
        mTitleTV = get(view, R.id.tv_title);
        mContentTV = get(view, R.id.tv_content);

        RespCzList.Values data = getItem(position);
        mTitleTV.setText(data.nameValuePairs.title);
        mContentTV.setText(data.nameValuePairs.content);

    }

}
