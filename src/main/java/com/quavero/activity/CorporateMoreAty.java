/*
 * Lists the companies from home/groupList with groupType "0", up to 100 entries. A tap opens
 * WebActivity with the company's name as title and its url. The first successful reply, and every
 * later one, replaces the list.
 */
package com.quavero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ooframework.net.JsonHelper;
import com.quavero.adapter.CorporateMoreAdapter;
import com.quavero.model.response.RespGroupList;

/** 企业风采: the companies; a tap shows the company's page. */
public class CorporateMoreAty extends BaseTitleAty {
	private CorporateMoreAdapter mAdapter;

	@Override
	protected void initView() {
		initTitle("企业风采");
		mAdapter = new CorporateMoreAdapter(this);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		// Asks for entries 0 to 100 in one page.
		post("home/groupList", "groupType", "0", "startPages", "0", "endPages", "100");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RespGroupList.Values item = (RespGroupList.Values) parent.getItemAtPosition(position);
		// No login check here, unlike the posting lists; the name and url go to the web screen as
		// they arrive.
		startActivity(new Intent(this, WebActivity.class).putExtra("key_title", item.nameValuePairs.groupName)
				.putExtra("key_url", item.nameValuePairs.groupUrl));
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		// The superclass closes the loading dialog first.
		super.updateSuccess(taskid, json);
		RespGroupList data = JsonHelper.getObjFromJson(json, RespGroupList.class);
		// Only a success code replaces the list; other codes are handled by isOk.
		if (isOk(data.nameValuePairs)) mAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.list.values);
	}
}
