/*
 * Lists postings of one type, read from KEY_TYPE, and replaces the list each time the server
 * answers. The request runs in initData after initView has built the adapter. A tap opens the
 * posting's detail screen, or the login screen when no account is logged in.
 */
package com.quavero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ooframework.net.JsonHelper;
import com.quavero.adapter.MainRecruidAdapter;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.response.RespZpList;

/** All postings of KEY_TYPE ("0" jobs, "1" training); a tap opens the posting once logged in. */
public class AllRecruitAty extends BaseTitleAty {
	protected MainRecruidAdapter mAdapter;
	private String mType;

	@Override
	protected void initView() {
		// The type is read first because the title, the adapter and the request all depend on it.
		mType = getIntent().getStringExtra("KEY_TYPE");
		initTitle("0".equals(mType) ? "最新招聘" : "培训招生");
		mAdapter = new MainRecruidAdapter(this, mType);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		// Asks for entries 0 to 100 in one page.
		post("home/zpList", "type", mType, "startPages", "0", "endPages", "100");
	}

	/** As on the home screen; KEY_TYPE is the posting's own type. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RespZpList.Values item = (RespZpList.Values) parent.getItemAtPosition(position);
		// Without a login the tap opens the login screen instead of the posting.
		if (!QuaveRoApp.getInstance().isLogin()) {
			gotoActivty(LoginRegisterAty.class);
			return;
		}
		Intent intent = new Intent(this, RecruitEduDetatilAty.class);
		intent.putExtra("key_id", item.nameValuePairs.id);
		// The posting's own type is passed, not this screen's mType.
		intent.putExtra("KEY_TYPE", item.nameValuePairs.type);
		startActivity(intent);
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		// The superclass closes the loading dialog before the reply is read.
		super.updateSuccess(taskid, json);
		RespZpList data = JsonHelper.getObjFromJson(json, RespZpList.class);
		// isOk shows the server message, and on a login-expired code it opens login; only a
		// success code replaces the list.
		if (isOk(data.nameValuePairs)) mAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.list.values);
	}
}
