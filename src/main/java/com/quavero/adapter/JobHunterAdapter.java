/*
 * Lists job seekers from a RespJobList response in item_job_hunter rows with name, phone and
 * remark. The mode passed to the constructor decides whether each row also shows a hiring status
 * and the payroll button: only KET_NORMAL shows them, and only for some zpStatus values.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespJobList;

public class JobHunterAdapter extends BaseAdapter<RespJobList.Values> {
    public static final String KET_SELECT = "KET_SELECT";
    public static final String KET_NORMAL = "KET_NORMAL";
    public static final String KET_MODE = "KET_MODE";

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_remark_value;
    private TextView tv_status;
    private TextView btn_payroll;
    /**
     * Set once in the constructor and compared to KET_NORMAL on every bind; any other value,
     * including null, hides the status and the button.
     */
    private String mMode;


    public JobHunterAdapter(Context context, String mode) {
        super(context);
        mMode = mode;
    }

    @Override
    public int getContentView() {
        return R.layout.item_job_hunter;
    }

    @Override
    public void onInitView(View view, int position) {
        tv_name = get(view, R.id.tv_name);
        tv_phone = get(view, R.id.tv_phone);
        tv_remark_value = get(view, R.id.tv_remark_value);
        tv_status = get(view,R.id.tv_status);
        btn_payroll = get(view, R.id.btn_payroll);

        RespJobList.Values data = getItem(position);

        tv_name.setText(data.nameValuePairs.name);
        tv_phone.setText(data.nameValuePairs.phone);
        tv_remark_value.setText(data.nameValuePairs.des);


        // Each branch sets both views' visibility, so a view bound earlier to another item does
        // not keep that item's state.
        if (KET_NORMAL.equals(mMode)) {
            // zpStatus "3" or "4" means the seeker has started the job; only then does the payroll
            // button show.
            if("3".equals(data.nameValuePairs.zpStatus) || "4".equals(data.nameValuePairs.zpStatus)){
                tv_status.setText("成功入职");
                tv_status.setVisibility(View.VISIBLE);
                btn_payroll.setVisibility(View.VISIBLE);
            }else if("1".equals(data.nameValuePairs.zpStatus)){
                // For zpStatus "1" the text counts the days left before starting, e.g. day 5 shows
                // "距入职还有5天".
                tv_status.setText("距入职还有" + data.nameValuePairs.day + "天");
                tv_status.setVisibility(View.VISIBLE);
                btn_payroll.setVisibility(View.INVISIBLE);
            }else {
                tv_status.setVisibility(View.INVISIBLE);
                btn_payroll.setVisibility(View.INVISIBLE);
            }

        } else {
            // INVISIBLE keeps the space of both views, so row height matches the normal mode.
            btn_payroll.setVisibility(View.INVISIBLE);
            tv_status.setVisibility(View.INVISIBLE);
        }

    }
}
