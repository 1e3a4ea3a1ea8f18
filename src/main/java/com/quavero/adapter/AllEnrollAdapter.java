/*
 * Binds each enrollment record of a RespZpapplylist response to an item_all_enroll row. onInitView
 * masks the applicant's phone next to their name and maps the status code to a label and colour.
 * orderType "0" selects a job row (position and salary) and any other value a school row (tuition
 * and programme text). The deadline fields are set first and then adjusted by the bmType check,
 * which can hide most of the row.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.ooframework.utils.DateUtil;
import com.quavero.R;
import com.quavero.model.response.RespZpapplylist;

public class AllEnrollAdapter extends BaseAdapter<RespZpapplylist.Values> {

    private String mOrderType = "";

    public AllEnrollAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_all_enroll;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView tv_name = get(view, R.id.tv_name);
        TextView tv_status = get(view, R.id.tv_status);
        TextView tv_company = get(view, R.id.tv_company);
        TextView tv_company_address = get(view, R.id.tv_company_address);
        TextView tv_reward = get(view, R.id.tv_reward);
        TextView tv_job = get(view, R.id.tv_job);
        TextView tv_pay = get(view, R.id.tv_pay);
        TextView tv_need_people_value = get(view, R.id.tv_need_people_value);
        TextView tv_get_people_value = get(view, R.id.tv_get_people_value);
        TextView tv_deadline_value = get(view, R.id.tv_deadline_value);
        TextView tv_remain_time_value = get(view, R.id.tv_remain_time_value);

        RespZpapplylist.Values data = getItem(position);

        String phone = data.nameValuePairs.phone;
        // Keeps the first three and everything from index 8 of phone, so phone must be non-null
        // and at least 8 characters; e.g. "13800001111" gives "name (138*****111)".
        String nameStr = data.nameValuePairs.name + " (" + phone.substring(0, 3) + "*****" + phone.substring(8, phone.length()) + ")";
        tv_name.setText(nameStr);

        // Status codes map to labels: "0" pending review, "1" approved, "2" rejected; "-1" and
        // "3"/"4" get a label that also depends on orderType. Any other status sets neither text
        // nor colour.
        if ("0".equals(data.nameValuePairs.status)) tv_status.setText("待审核");
        else if ("1".equals(data.nameValuePairs.status)) tv_status.setText("已通过");
        else if ("2".equals(data.nameValuePairs.status)) tv_status.setText("不通过");
        else if ("-1".equals(data.nameValuePairs.status)) {
            // For status "-1", orderType "0" reads as having left the job, while any other
            // orderType reads as having left school.
            if ("0".equals(data.nameValuePairs.orderType)) tv_status.setText("已离职");
            else tv_status.setText("已退学");

        } else if ("3".equals(data.nameValuePairs.status) || "4".equals(data.nameValuePairs.status)) {
            // Statuses "3" and "4" share one label: started the job for orderType "0", enrolled in
            // school otherwise.
            if ("0".equals(data.nameValuePairs.orderType)) tv_status.setText("已入职");
            else tv_status.setText("已入学");

        }

        // Only pending status "0" is grey; every other listed status uses the same blue, so colour
        // separates pending from decided rows only.
        if ("0".equals(data.nameValuePairs.status))
            tv_status.setTextColor(getColor(R.color.gray_b6b6b6));
        else if ("1".equals(data.nameValuePairs.status) || "2".equals(data.nameValuePairs.status)
                || "3".equals(data.nameValuePairs.status) || "4".equals(data.nameValuePairs.status)
                || "-1".equals(data.nameValuePairs.status))
            tv_status.setTextColor(getColor(R.color.blue_3fc5f3));


        tv_company.setText(data.nameValuePairs.groupName);
        tv_company_address.setText(data.nameValuePairs.groupAddress);

        // orderType "0" fills the job title and salary; otherwise the job view shows zyDes and the
        // pay view shows the tuition fee.
        if ("0".equals(data.nameValuePairs.orderType)) {
            tv_job.setText(data.nameValuePairs.zwName);

            // gzType 0 shows a salary range, e.g. moneyMin 3000 and moneyMax 5000 give
            // "3000元-5000元"; any other gzType shows moneyZerohour as a rate per hour.
            if (data.nameValuePairs.gzType == 0) {
                String pay = data.nameValuePairs.moneyMin + "元-" + data.nameValuePairs.moneyMax + "元";
                tv_pay.setText(" 薪资: " + pay);
            } else {
                String pay = data.nameValuePairs.moneyZerohour + "元/小时";
                tv_pay.setText("薪资: " + pay);
            }
        } else {
            tv_pay.setText("学费: " + data.nameValuePairs.tuitionFee + "元");
            tv_job.setText(data.nameValuePairs.zyDes);
        }

        tv_reward.setText("奖金" + " \u00A5" + data.nameValuePairs.jjMoney + "元/人");
        tv_need_people_value.setText(data.nameValuePairs.needNum + "人");
        tv_get_people_value.setText(data.nameValuePairs.bmNum + "人");

        if (data.nameValuePairs.endTime != null) {
            // endTime holds a date and a time separated by a space; only the part before the first
            // space is shown, so endTime needs a space here.
            tv_deadline_value.setText(data.nameValuePairs.endTime.substring(0, data.nameValuePairs.endTime.indexOf(" ")));
            tv_remain_time_value.setText(DateUtil.getDistanceTime(DateUtil.getCurrentTime(), data.nameValuePairs.endTime));

            view.findViewById(R.id.tv_deadline).setVisibility(View.VISIBLE);
            tv_deadline_value.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_remain_time).setVisibility(View.VISIBLE);
            tv_remain_time_value.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the deadline rows' space in the layout, unlike the GONE used for
            // bmType "1" below.
            view.findViewById(R.id.tv_deadline).setVisibility(View.INVISIBLE);
            tv_deadline_value.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_remain_time).setVisibility(View.INVISIBLE);
            tv_remain_time_value.setVisibility(View.INVISIBLE);
        }

        // This runs after the deadline block. bmType "1" hides every field except name, status
        // and company; otherwise the deadline fields show only when the row has an end time.
        if ("1".equals(data.nameValuePairs.bmType)) {
            tv_reward.setVisibility(View.GONE);
            tv_job.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);

            view.findViewById(R.id.tv_need_people).setVisibility(View.GONE);
            tv_need_people_value.setVisibility(View.GONE);
            view.findViewById(R.id.tv_get_people).setVisibility(View.GONE);
            tv_get_people_value.setVisibility(View.GONE);
            view.findViewById(R.id.tv_deadline).setVisibility(View.GONE);
            tv_deadline_value.setVisibility(View.GONE);
            view.findViewById(R.id.tv_remain_time).setVisibility(View.GONE);
            tv_remain_time_value.setVisibility(View.GONE);
        } else {
            tv_reward.setVisibility(View.VISIBLE);
            tv_job.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.VISIBLE);

            view.findViewById(R.id.tv_need_people).setVisibility(View.VISIBLE);
            tv_need_people_value.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_get_people).setVisibility(View.VISIBLE);
            tv_get_people_value.setVisibility(View.VISIBLE);
            // Without an end time the deadline fields stay INVISIBLE from the block above, because
            // this branch only turns them visible.
            if (data.nameValuePairs.endTime != null) {
                view.findViewById(R.id.tv_deadline).setVisibility(View.VISIBLE);
                tv_deadline_value.setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_remain_time).setVisibility(View.VISIBLE);
                tv_remain_time_value.setVisibility(View.VISIBLE);
            }
        }


    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
    }
}
