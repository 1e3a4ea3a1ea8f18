/*
 * Binds news rows with title, picture, summary and creation time from a list-response item. Each
 * bind sets the three text fields and starts the image load through the shared ImageManager with
 * the item's img value.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ooframework.ImageManager;
import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespDtList;

/**
 * 新闻适配器
 */
public class TrendsAdapter extends BaseAdapter<RespDtList.Values> {
    int mType;

    public TrendsAdapter(Context context) {
        super(context);

    }

    @Override
    public int getContentView() {
        return R.layout.item_main_trends;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView tv_title = get(view, R.id.tv_title);
        ImageView iv = get(view, R.id.iv);
        TextView tv_content = get(view, R.id.tv_content);
        TextView tv_date = get(view, R.id.tv_date);
        RespDtList.Values data = getItem(position);
        tv_title.setText(data.nameValuePairs.title);
        // Unlike the message list, the image is loaded with no null or empty check on img, and the
        // view is never hidden.
        ImageManager.getInstance().displayImage(data.nameValuePairs.img, iv);
        tv_content.setText(data.nameValuePairs.des);
        tv_date.setText(data.nameValuePairs.cTime);

    }
}
