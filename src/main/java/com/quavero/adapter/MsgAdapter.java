/*
 * Binds message rows with a title, date, text and optional picture, and reports delete taps as an
 * event instead of removing the item itself. When img is null or empty, the picture is hidden and
 * a divider line shown; otherwise the divider is hidden and the image loaded through the shared
 * ImageManager. The delete icon posts a DeleteMsgEvent with the row position on the default
 * EventBus, so a subscriber elsewhere owns removal and refresh.
 */
package com.quavero.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ooframework.ImageManager;
import com.ooframework.base.BaseAdapter;
import com.quavero.R;
import com.quavero.model.eventbus.DeleteMsgEvent;
import com.quavero.model.response.RespMsglist;

import de.greenrobot.event.EventBus;

/**
 * 消息列表
 *
 */
public class MsgAdapter extends BaseAdapter<RespMsglist.Values> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_msg;
    }

    @Override
    public void onInitView(final View view, final int position) {
        TextView tv = get(view, R.id.tv_title);
        ImageView iv_pic = get(view, R.id.iv_pic);
        TextView tv_date = get(view, R.id.tv_date);
        TextView tv_content = get(view, R.id.tv_content);
        View view_line = get(view, R.id.view_line);

        RespMsglist.Values data = getItem(position);
        tv.setText(data.nameValuePairs.title);
        tv_date.setText(data.nameValuePairs.cTime);
        tv_content.setText(data.nameValuePairs.des);
        // Both visibilities are set in each branch because recycled rows may still carry the other
        // state.
        if (data.nameValuePairs.img == null||"".equals(data.nameValuePairs.img)) {
            view_line.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            ImageManager.getInstance().displayImage(data.nameValuePairs.img, iv_pic);
        }
        // 删除按钮
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the position captured at bind time, so the subscriber
                // must resolve it against the same list order.
                EventBus.getDefault().post(new DeleteMsgEvent(position));
            }
        });
    }

    /**
     * Both network callbacks only delegate to BaseAdapter and add no handling of their own.
     */
    @Override
    public void updateSuccess(String taskid, String json) {
        super.updateSuccess(taskid, json);


    }

    @Override
    public void updateResponseError(String taskid, String rspdesc) {
        super.updateResponseError(taskid, rspdesc);
    }
}
