/*
 * Lists learners from EdcTrainingSelectLearnerBean items in item_edc_training_select_learner rows,
 * each showing a name. onInitView tags each row with its position and registers the adapter as the
 * click listener. onClick uses the tag to find the learner and shows a toast with the name.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ooframework.base.BaseAdapter;
import com.ooframework.utils.ToastUtil;
import com.quavero.R;
import com.quavero.model.adatper.EdcTrainingSelectLearnerBean;

import java.util.List;

public class EdcTrainingSelectLearnerAdapter extends BaseAdapter<EdcTrainingSelectLearnerBean> implements View.OnClickListener {

    public EdcTrainingSelectLearnerAdapter(Context context) {
        super(context);
    }

    public EdcTrainingSelectLearnerAdapter(Context context, List<EdcTrainingSelectLearnerBean> list) {
        super(context, list);
    }

    @Override
    public int getContentView() {
        return R.layout.item_edc_training_select_learner;
    }


    @Override
    public void onInitView(View view, int position) {
        EdcTrainingSelectLearnerBean bean = getItem(position);

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(bean.name);

        View rel_item = view.findViewById(R.id.rel_item);
        // The position tag lets the single shared onClick find the bean for whichever row was
        // tapped.
        rel_item.setTag(position);
        rel_item.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        EdcTrainingSelectLearnerBean bean = getItem(index);

        switch (v.getId()) {
            case R.id.btn_payroll:

                break;
        }

        // The toast shows for every click regardless of which view id was tapped.
        ToastUtil.showLongToast(v.getContext(), ".." + bean.name);
    }
}
