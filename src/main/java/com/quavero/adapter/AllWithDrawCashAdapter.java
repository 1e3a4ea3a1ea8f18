/*
 * Binds each cash withdrawal record of a RespTxDataList response to an item_all_withdraw_cash row,
 * showing its time and amount.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.response.RespTxDataList;

public class AllWithDrawCashAdapter extends BaseAdapter<RespTxDataList.Values> {
    /**
     * These fields are reassigned on every onInitView call, so they only point at the row bound
     * most recently.
     */
    private TextView tv_date;
    private TextView tv_money_value;

    public AllWithDrawCashAdapter(Context context){
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_all_withdraw_cash;
    }

    @Override
    public void onInitView(View view, int position) {
        tv_date = get(view, R.id.tv_date);
        tv_money_value = get(view, R.id.tv_money_value);


        RespTxDataList.Values data = getItem(position);

        tv_date.setText(data.nameValuePairs.cTime);
        // A full-width yuan sign and a space come before the amount, e.g. money 50 shows "￥ 50".
        tv_money_value.setText("￥ " + data.nameValuePairs.money);
    }
}
