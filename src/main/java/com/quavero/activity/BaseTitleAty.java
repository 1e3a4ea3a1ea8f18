package com.quavero.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ooframework.HttpManager;
import com.ooframework.base.OOBaseAppCompatActivity;
import com.ooframework.net.BaseRequest;
import com.quavero.R;
import com.quavero.model.response.BaseResponse;

import java.util.HashMap;

/**
 * Plumbing shared by the simple screens: the title bar (iv_back finishes), the ListView "lv" of
 * aty_list when the layout has one, requests in one line, and the reply-code rule.
 */
public abstract class BaseTitleAty extends OOBaseAppCompatActivity implements AdapterView.OnItemClickListener {
	protected ListView lv;

	@Override
	protected int layoutId() {
		return R.layout.aty_list;
	}

	protected void initTitle(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
		findViewById(R.id.iv_back).setOnClickListener(this);
		lv = (ListView) findViewById(R.id.lv);
		if (lv != null) lv.setOnItemClickListener(this);
	}

	/** Posts to .../sshtest/path with the params given as key, value, key, value...; returns the task id. */
	protected String post(String path, String... keyValues) {
		BaseRequest request = new BaseRequest();
		request.setUrl("https://www.jobportal.example/sshtest/" + path);
		HashMap<String, String> params = new HashMap<>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
		request.setParams(params);
		showLoadDialog();
		return HttpManager.getInstance().requestPost(request, this);
	}

	/** "0000" is success; "0002"/"0103" (login expired) open the login screen and close this one; every failure shows msg. */
	protected boolean isOk(BaseResponse r) {
		if ("0000".equals(r.code)) return true;
		if ("0002".equals(r.code) || "0103".equals(r.code)) {
			gotoActivty(LoginRegisterAty.class);
			finish();
		}
		showToast(r.msg);
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		cancelLoadDialog();
	}

	@Override
	public void updateResponseError(String taskid, String rspdesc) {
		super.updateResponseError(taskid, rspdesc);
		cancelLoadDialog();
	}
}
