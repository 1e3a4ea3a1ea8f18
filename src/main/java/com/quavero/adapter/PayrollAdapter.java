/*
 * Binds payroll rows: every row except the last shows an image loaded from imgUrl, and the last
 * row shows a separate payroll_rl block instead of an image.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ooframework.ImageManager;
import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespJobdetails;

/**
 * 工资条
 *
 */
public class PayrollAdapter extends BaseAdapter<RespJobdetails.Values> {
    private ImageView iv;
    private RelativeLayout payroll_rl;

    public PayrollAdapter(Context context) {
        super(context);

    }

    @Override
    public int getContentView() {
        return R.layout.item_payroll;
    }

    @Override
    public void onInitView(View view, int position) {

        iv = get(view, R.id.iv);
        payroll_rl = get(view, R.id.payroll_rl);


        RespJobdetails.Values data = getItem(position);

        // The last row is found by comparing with getList().size() - 1. In a 3-item list, index 2
        // shows payroll_rl and indexes 0 and 1 show images.
        if (position == getList().size() - 1) {
            iv.setVisibility(View.GONE);
            payroll_rl.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            payroll_rl.setVisibility(View.GONE);
            // Only an imgUrl equal to the empty string hides the image; any other value goes to
            // displayImage.
            if ("".equals(data.nameValuePairs.imgUrl)) {
                iv.setVisibility(View.GONE);
            } else {
                ImageManager.getInstance().displayImage(data.nameValuePairs.imgUrl, iv);

            }

        }

    }

}
