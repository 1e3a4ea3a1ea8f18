/*
 * Binds common-operation rows, showing each entry's title on a background that cycles through four
 * drawables by position.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespCzList;

/**
 * 常用操作
 *
 */
public class OperationAdapter extends BaseAdapter<RespCzList.Values> {

    private TextView mContentTV;
    private TextView mTitleTV;
    /**
     * This field is reassigned on each bind, so it only ever holds the most recently bound row's
     * view.
     */
    private RelativeLayout rel_item;

    public OperationAdapter(Context context) {
        super(context);

    }

    @Override
    public int getContentView() {
        return R.layout.item_operation;
    }

    @Override
    public void onInitView(View view, int position) {
        rel_item = get(view, R.id.rel_item);
        mTitleTV = get(view, R.id.tv_title);
        RespCzList.Values data = getItem(position);
        mTitleTV.setText(data.nameValuePairs.title);
        // 设置根据item的下标设置背景色
        switch ((position + 1) % 4) {
            case 0:
                rel_item.setBackgroundResource(R.drawable.btn_half_circle_f0725f);
                break;
            case 1:
                rel_item.setBackgroundResource(R.drawable.btn_half_circle_73a5ff);
                break;
            case 2:
                rel_item.setBackgroundResource(R.drawable.btn_half_circle_f7bc51);
                break;
            case 3:
                rel_item.setBackgroundResource(R.drawable.btn_half_circle_c48caa);
                break;
        }
    }

}
