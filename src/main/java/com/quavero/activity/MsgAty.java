/*
 * Shows the account's messages from user/msglist and deletes one when MsgAdapter posts a
 * DeleteMsgEvent, which EventBus delivers on the main thread. Both requests keep the task id that
 * post returns, and updateSuccess tells the replies apart by comparing taskid with them. The row
 * of a pending delete is held in mDelPosition and removed from the adapter's list only when the
 * delete reply passes isOk.
 */
package com.quavero.activity;

import com.ooframework.net.JsonHelper;
import com.quavero.adapter.MsgAdapter;
import com.quavero.model.eventbus.DeleteMsgEvent;
import com.quavero.model.response.RespMsglist;
import com.quavero.model.response.RespUpdatejob;

import de.greenrobot.event.EventBus;

/** 我的消息: the account's messages; MsgAdapter's delete button arrives as DeleteMsgEvent. */
public class MsgAty extends BaseTitleAty {
	private MsgAdapter mAdapter;
	private String idMsglist, idDelmsg;
	/** Row of the delete waiting for its reply. */
	private int mDelPosition;

	@Override
	protected void initView() {
		// Registered here and unregistered in onDestroy, so no events reach the screen once it is
		// gone.
		EventBus.getDefault().register(this);
		initTitle("我的消息");
		mAdapter = new MsgAdapter(this);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		idMsglist = post("user/msglist", "startPages", "0", "endPages", "100");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(DeleteMsgEvent event) {
		mDelPosition = event.position;
		idDelmsg = post("user/delmsg", "id", mAdapter.getItem(event.position).nameValuePairs.id);
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		if (taskid.equals(idMsglist)) {
			RespMsglist data = JsonHelper.getObjFromJson(json, RespMsglist.class);
			if (isOk(data.nameValuePairs)) mAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.list.values);
		} else if (taskid.equals(idDelmsg)) {
			RespUpdatejob data = JsonHelper.getObjFromJson(json, RespUpdatejob.class);
			if (isOk(data.nameValuePairs)) {
				mAdapter.getList().remove(mDelPosition);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
