/*
 * Binds each bonus record of a RespMoneyList response to an item_bonus_record row, showing the
 * masked name and phone, the update time and the amount.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespMoneyList;

public class BonusRecordAdapter extends BaseAdapter<RespMoneyList.Values> {

    /**
     * The view fields are reassigned on every onInitView call, so between calls they refer only to
     * the row bound last.
     */
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_money;

    public BonusRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_bonus_record;
    }

    @Override
    public void onInitView(View view, int position) {
        tv_name = get(view, R.id.tv_name);
        tv_time = get(view, R.id.tv_time);
        tv_money = get(view, R.id.tv_money);


        RespMoneyList.Values data = getItem(position);

        // The masked name is only shown when both name and phone are present, otherwise the name is
        // blank. phone then needs at least 8 characters, e.g. "12345678901" becomes "123*****901".
        if (data.nameValuePairs.name != null && data.nameValuePairs.phone != null) {
            String nameStr = data.nameValuePairs.name + " (" + data.nameValuePairs.phone.substring(0, 3) + "*****" + data.nameValuePairs.phone.substring(8, data.nameValuePairs.phone.length()) + ")";
            tv_name.setText(nameStr);
        } else {
            tv_name.setText("");
        }


        tv_time.setText(data.nameValuePairs.upTime);
        // Unlike the withdrawal list, no space follows the yuan sign here, e.g. money 80 shows
        // "￥80".
        tv_money.setText("￥" + data.nameValuePairs.money);
    }
}
