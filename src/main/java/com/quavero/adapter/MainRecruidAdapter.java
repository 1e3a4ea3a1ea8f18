/*
 * Binds job or training listings from a server response into list rows and handles each row's
 * sign-up button. A row is drawn as a job when its own type field is "0" and as training
 * otherwise, which picks the title and pay fields shown. For logged-in users the sign-up button
 * opens a two-item bottom menu: a broker signs someone up, or the user signs up. The chosen item
 * opens the add form with the listing id and a key_mode picked from the adapter-wide mType. The
 * broker option checks the user's verification status first.
 */
package com.quavero.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.ooframework.utils.DateUtil;
import com.quavero.R;
import com.quavero.activity.AddJobHunterLearnerAty;
import com.quavero.activity.LoginRegisterAty;
import com.quavero.activity.VerifyUserNameAty;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.response.RespZpList;
import com.quavero.widget.BottomMenu;

import java.util.ArrayList;

public class MainRecruidAdapter extends BaseAdapter<RespZpList.Values> {

    public final static String KEY_TYPE = "key_TYPE";

    /**
     * mType picks the key_mode family in the menu callback: "0" gives the part-time codes and any
     * other value the training codes. It is read at click time, so setType also affects rows
     * already bound.
     */
    private String mType;

    public void setType(String type) {
        mType = type;
    }

    public MainRecruidAdapter(Context context, String type) {
        super(context);
        mType = type;
    }

    @Override
    public int getContentView() {
        return R.layout.item_main_recruid_msg;
    }

    @Override
    public void onInitView(View view, final int position) {
        TextView tv_company = get(view, R.id.tv_company);
        TextView tv_reward = get(view, R.id.tv_reward);
        TextView tv_company_address = get(view, R.id.tv_company_address);
        TextView tv_job = get(view, R.id.tv_job);
        TextView tv_pay = get(view, R.id.tv_pay);
        TextView tv_need_people_value = get(view, R.id.tv_need_people_value);
        TextView tv_get_people_value = get(view, R.id.tv_get_people_value);
        TextView tv_deadline_value = get(view, R.id.tv_deadline_value);
        TextView tv_remain_time_value = get(view, R.id.tv_remain_time_value);
        TextView tv_rz_people_value = get(view, R.id.tv_rz_people_value);
        FrameLayout btn_payroll = (FrameLayout) view.findViewById(R.id.btn_payroll);
       final View rel_item = view.findViewById(R.id.rel_item);
        // data is final so the button and menu callbacks can read the listing id captured when
        // this row was bound.
        final RespZpList.Values data = getItem(position);

        // A null groupName becomes an empty string so a recycled row does not keep the previous
        // company name.
        if (data.nameValuePairs.groupName != null) {
            tv_company.setText(data.nameValuePairs.groupName);
        } else {
            tv_company.setText("");
        }
        // The reward text is built by concatenation; for example, jjMoney 200 shows as "奖金
        // ¥200/人".
        tv_reward.setText("奖金 ¥" + data.nameValuePairs.jjMoney + "/人");
        tv_company_address.setText(data.nameValuePairs.groupAddres);
        // Display branches on the item's own type, not on mType. "0" shows the position name and
        // wage, and anything else shows the programme description and tuition.
        if ("0".equals(data.nameValuePairs.type)) {
            tv_job.setText(data.nameValuePairs.zwName);
            // gzType 0 shows a min–max monthly range, so 3000 and 5000 give "薪资: 3000元-5000元"; any
            // other gzType shows the hourly rate from moneyZerohour.
            if (data.nameValuePairs.gzType == 0) {
                // 月工资
                tv_pay.setText("薪资: " + data.nameValuePairs.moneyMin + "元-" + data.nameValuePairs.moneyMax + "元");
            } else {
                // 小时工资
                tv_pay.setText("薪资: " + data.nameValuePairs.moneyZerohour + "元/小时");
            }

        } else {
            tv_job.setText(data.nameValuePairs.zyDes);
            tv_pay.setText("学费: " + data.nameValuePairs.tuitionFee + "元");
        }
        tv_need_people_value.setText(data.nameValuePairs.needNum + "人");
        tv_get_people_value.setText(data.nameValuePairs.bmNum + "人");
        // Only the text before the first space of endTime is shown. endTime must contain a space,
        // because indexOf returning -1 would make substring(0, -1) throw.
        tv_deadline_value.setText(data.nameValuePairs.endTime.substring(0, data.nameValuePairs.endTime.indexOf(" ")));
        tv_rz_people_value.setText(data.nameValuePairs.rzNum + "人");
        // The remaining time is measured from the current time to the full endTime string, time
        // part included.
        tv_remain_time_value.setText(DateUtil.getDistanceTime(
                DateUtil.getCurrentTime(), data.nameValuePairs.endTime));


        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        btn_payroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuaveRoApp.getInstance().isLogin()) {
                    // 已经登录
                    ArrayList<BottomMenu.MenuItem> list = new ArrayList<>(2);
                    // Menu positions follow this insertion order: 0 is the broker option and 1 is
                    // self sign-up.
                    list.add(new BottomMenu.MenuItem("经纪人帮Ta报名", "#333333"));
                    list.add(new BottomMenu.MenuItem("自己报名", "#333333"));
                    new BottomMenu(getContext(), list, new BottomMenu.MenuItemOnClickListener() {
                        @Override
                        public void onClick(int position, BottomMenu bottomMenu) {
                            // Both branches follow the same pattern and differ only in key_mode:
                            // KEY_BT_QZ or KEY_ZJ_QZZ when mType is "0", and KEY_BT_QX or
                            // KEY_ZJ_QX otherwise.
                            if ("0".equals(mType )){
                                switch (position) {
                                    case 0:
                                        // 经纪人帮Ta报名----兼职
                                        if (1 == QuaveRoApp.getInstance().getUserInfo().isVerify) {
                                            Intent intent = new Intent(getContext(), AddJobHunterLearnerAty.class);
                                            intent.putExtra("key_id", data.nameValuePairs.id);
                                            intent.putExtra("key_mode", "KEY_BT_QZ");
                                            getContext().startActivity(intent);
                                        }
                                        // 审核中
                                        else if (2 == QuaveRoApp.getInstance().getUserInfo().isVerify) {
                                            showToast("经纪人身份认证审核中");
                                        }
                                        else {
                                            // 未认证，进入认证
                                            getContext().startActivity(new Intent(getContext(), VerifyUserNameAty.class));
                                        }
                                        break;
                                    case 1:
                                        // 自己报名 --兼职
                                        Intent intent = new Intent(getContext(), AddJobHunterLearnerAty.class);
                                        intent.putExtra("key_id", data.nameValuePairs.id);
                                        intent.putExtra("key_mode", "KEY_ZJ_QZZ");
                                        getContext().startActivity(intent);
                                        break;

                                }
                            } else {
                                switch (position) {
                                    case 0:
                                        // 经纪人帮Ta报名  ----培训
                                        if (1 == QuaveRoApp.getInstance().getUserInfo().isVerify) {
                                            Intent intent = new Intent(getContext(), AddJobHunterLearnerAty.class);
                                            intent.putExtra("key_id", data.nameValuePairs.id);
                                            intent.putExtra("key_mode", "KEY_BT_QX");
                                            getContext().startActivity(intent);
                                        }
                                        // 审核中
                                        else if (2 == QuaveRoApp.getInstance().getUserInfo().isVerify) {
                                            showToast("经纪人身份认证审核中");
                                        }
                                        else {
                                            // 未认证，进入认证
                                            getContext().startActivity(new Intent(getContext(), VerifyUserNameAty.class));
                                        }
                                        break;
                                    case 1:
                                        //自己报名 培训
                                        Intent intent = new Intent(getContext(), AddJobHunterLearnerAty.class);
                                        intent.putExtra("key_id", data.nameValuePairs.id);
                                        intent.putExtra("key_mode", "KEY_ZJ_QX");
                                        getContext().startActivity(intent);
                                        break;

                                }
                                bottomMenu.dismiss();
                            }
                            // The menu is dismissed after every choice, including a position with
                            // no matching case.
                            bottomMenu.dismiss();
                        }
                    }).show();
                } else {//未登录，进入登录页
                    getContext().startActivity(new Intent(getContext(), LoginRegisterAty.class));
                }
            }
        });
    }

}
