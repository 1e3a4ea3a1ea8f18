/*
 * Lists the people entered under the account for key_type, "1" for learners and any other value
 * for job seekers. A tap posts the person's id on EventBus's default bus and closes this screen,
 * which returns to whichever screen subscribed to that event.
 */
package com.quavero.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ooframework.net.JsonHelper;
import com.quavero.adapter.JobHunterAdapter;
import com.quavero.model.eventbus.SelectJobHunterEvent;
import com.quavero.model.response.RespJobList;

import de.greenrobot.event.EventBus;

/** The account's entered people of key_type ("0" job seekers, "1" learners); a tap hands the id back. */
public class EdcTrainingSelectLearnerAty extends BaseTitleAty {
	private JobHunterAdapter mAdapter;
	private String mType;

	@Override
	protected void initView() {
		// The extra key is lowercase "key_type", unlike the "KEY_TYPE" used by the posting list.
		mType = getIntent().getStringExtra("key_type");
		initTitle("1".equals(mType) ? "选择求学者" : "选择求职者");
		// The adapter is built in select mode for this list.
		mAdapter = new JobHunterAdapter(this, JobHunterAdapter.KET_SELECT);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		// Asks for up to 100 entries of this type.
		post("user/joblist", "type", mType, "startPages", "0", "endPages", "100");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RespJobList.Values item = (RespJobList.Values) parent.getItemAtPosition(position);
		// The event is posted before finish, so it is delivered while the screen that opened this
		// one is still registered.
		EventBus.getDefault().post(new SelectJobHunterEvent(item.nameValuePairs.id));
		finish();
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		// The superclass closes the loading dialog before the reply is read.
		super.updateSuccess(taskid, json);
		RespJobList data = JsonHelper.getObjFromJson(json, RespJobList.class);
		// Only a success code replaces the list; other codes are handled by isOk.
		if (isOk(data.nameValuePairs)) mAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.list.values);
	}
}
