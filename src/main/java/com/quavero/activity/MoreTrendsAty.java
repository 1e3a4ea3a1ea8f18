/*
 * Lists the trends from home/dtList, asking for rows 0 to 100 in one request, and opens
 * TrendsDetailActivity on a tap with a fixed title and the row's url as key_url. A reply that
 * passes isOk replaces the adapter's rows through addWithClear; a failing one leaves the list as
 * it was.
 */
package com.quavero.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ooframework.net.JsonHelper;
import com.quavero.adapter.TrendsAdapter;
import com.quavero.model.response.RespDtList;

/** 最新动态: the trends; a tap shows the article. */
public class MoreTrendsAty extends BaseTitleAty {
	private TrendsAdapter mAdapter;

	@Override
	protected void initView() {
		initTitle("最新动态");
		mAdapter = new TrendsAdapter(this);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		post("home/dtList", "startPages", "0", "endPages", "100");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because updateSuccess fills the adapter with RespDtList.Values.
		RespDtList.Values item = (RespDtList.Values) parent.getItemAtPosition(position);
		startActivity(new Intent(this, TrendsDetailActivity.class).putExtra("key_title", "动态详情")
				.putExtra("key_url", item.nameValuePairs.url));
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		RespDtList data = JsonHelper.getObjFromJson(json, RespDtList.class);
		if (isOk(data.nameValuePairs)) mAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.list.values);
	}
}
