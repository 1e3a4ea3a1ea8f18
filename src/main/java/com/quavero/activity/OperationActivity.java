/*
 * Lists the operation entries of the type passed as key_type, fetched from home/czList for rows 0
 * to 100, and replaces the adapter's rows with a reply that passes isOk. mAdapter and mType are
 * protected, so a subclass can reuse this list and request.
 */
package com.quavero.activity;

import com.ooframework.base.BaseAdapter;
import com.ooframework.net.JsonHelper;
import com.quavero.adapter.OperationAdapter;
import com.quavero.model.response.RespCzList;

/** 操作说明: the entries of key_type. */
public class OperationActivity extends BaseTitleAty {
	protected BaseAdapter<RespCzList.Values> mAdapter;
	protected String mType;

	@Override
	protected void initView() {
		mType = getIntent().getStringExtra("key_type");
		initTitle("操作说明");
		mAdapter = new OperationAdapter(this);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		post("home/czList", "type", mType, "startPages", "0", "endPages", "100");
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		RespCzList data = JsonHelper.getObjFromJson(json, RespCzList.class);
		if (isOk(data.nameValuePairs)) mAdapter.addWithClear(data.nameValuePairs.data.nameValuePairs.list.values);
	}
}
