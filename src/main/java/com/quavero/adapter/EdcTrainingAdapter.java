/*
 * Lists training companies from EdcTrainingBean items, one item_edc_training row each with the
 * company name. The adapter is its own click listener: onInitView tags the row and its button with
 * the item position, and onClick reads the tag back to find the bean. The button opens a
 * two-choice bottom menu, and either choice starts EdcTrainingEnrollAty with a personType extra.
 * Every click, on the row or the button, also shows a toast with the company name.
 */
package com.quavero.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.ooframework.utils.ToastUtil;
import com.quavero.R;
import com.quavero.activity.EdcTrainingEnrollAty;
import com.quavero.model.adatper.EdcTrainingBean;
import com.quavero.widget.BottomMenu;

import java.util.ArrayList;
import java.util.List;

public class EdcTrainingAdapter extends BaseAdapter<EdcTrainingBean> implements View.OnClickListener {

    public EdcTrainingAdapter(Context context) {
        super(context);
    }

    public EdcTrainingAdapter(Context context, List<EdcTrainingBean> list) {
        super(context, list);
    }

    @Override
    public int getContentView() {
        return R.layout.item_edc_training;
    }


    @Override
    public void onInitView(View view, final int position) {
        EdcTrainingBean bean = getItem(position);

        TextView tv_company = (TextView) view.findViewById(R.id.tv_company);
        Button btn_payroll = (Button) view.findViewById(R.id.btn_payroll);
        tv_company.setText(bean.companyName);

        View rel_item = view.findViewById(R.id.rel_item);
        // The position stored as a tag is how onClick, shared by all rows, knows which item was
        // tapped.
        rel_item.setTag(position);
        btn_payroll.setTag(position);
        rel_item.setOnClickListener(this);
        btn_payroll.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The tag was set as an int in onInitView and is unboxed back to the item position here.
        int index = (int) v.getTag();
        EdcTrainingBean bean = getItem(index);
        final Context ctx = v.getContext();
        switch (v.getId()) {
            case R.id.btn_payroll:
                ArrayList<BottomMenu.MenuItem> list = new ArrayList<>(2);
                list.add(new BottomMenu.MenuItem("帮TA报名", "#333333"));
                list.add(new BottomMenu.MenuItem("自己报名", "#333333"));
                // The menu lists "帮TA报名" (enroll someone else) at index 0 and "自己报名" (enroll
                // yourself) at index 1; their order sets the personType value.
                BottomMenu enrollMenu = new BottomMenu(v.getContext(), list, new BottomMenu.MenuItemOnClickListener() {
                    @Override
                    public void onClick(int position, BottomMenu dialog) {
                        if (position >= 0) {
                            Intent intent = new Intent(ctx, EdcTrainingEnrollAty.class);
                            // personType is 1 for enrolling yourself and 0 for enrolling someone
                            // else; the switch has only a default case, so any index of 0 or more
                            // starts the activity.
                            intent.putExtra("personType", position == 1 ? 1 : 0);
                            switch (position) {
                                default:
                                    ctx.startActivity(intent);
                                    break;
                            }
                        }
                        // The dialog closes on every menu callback, including a negative position
                        // that starts nothing.
                        dialog.dismiss();
                    }
                });
                enrollMenu.show();
                break;
        }

        // Runs after the switch, so it shows for row clicks and button clicks alike.
        ToastUtil.showLongToast(v.getContext(), ".." + bean.companyName);
    }
}
