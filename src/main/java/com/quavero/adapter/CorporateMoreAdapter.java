/*
 * Binds each company of a RespGroupList response to an item_corporate_more row with its image and
 * group name. The binding matches MainCorporateAdapter, which only uses a different layout.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ooframework.ImageManager;
import com.ooframework.base.BaseAdapter;
import com.ooframework.image.ImageConfig;
import com.quavero.R;
import com.quavero.model.response.RespGroupList;

public class CorporateMoreAdapter extends BaseAdapter<RespGroupList.Values> {

    private ImageView iv;
    private TextView tv;

    public CorporateMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_corporate_more;
    }

    @Override
    public void onInitView(View view, int position) {
        iv = get(view, R.id.iv_company);
        tv = get(view, R.id.tv_company);


        RespGroupList.Values data = getItem(position);

        // The image loads through the shared ImageManager instance with options built by
        // ImageConfig, and the group name fills the text view.
        ImageManager.getInstance().displayImage(data.nameValuePairs.imageUrl, iv, ImageConfig.createDisplayImageOptions(10));
        tv.setText(data.nameValuePairs.groupName);
    }


}
