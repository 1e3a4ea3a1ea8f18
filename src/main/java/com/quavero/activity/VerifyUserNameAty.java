/*
 * Collects a real name and an 18-character ID number and posts them to user/verify. On a reply
 * that passes isOk the in-memory account gets isVerify 2 and the sent name and ID, then the
 * server's msg is shown and the screen closes.
 */
package com.quavero.activity;

import android.view.View;
import android.widget.EditText;

import com.model.UserInfo;
import com.ooframework.net.JsonHelper;
import com.quavero.R;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.response.RespUpdatejob;

/** 实名认证: sends real name and ID card; the account is then under review (isVerify 2). */
public class VerifyUserNameAty extends BaseTitleAty {
	private EditText edt_name, edt_id_card;
	/**
	 * Kept from the click so the reply writes back exactly the values that were sent, even if the
	 * fields changed meanwhile.
	 */
	private String mName, mIdCard;

	@Override
	protected int layoutId() {
		return R.layout.aty_verify;
	}

	@Override
	protected void initView() {
		initTitle("实名认证");
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_id_card = (EditText) findViewById(R.id.edt_id_card);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() != R.id.btn_submit) return;
		mName = edt_name.getText().toString().trim();
		mIdCard = edt_id_card.getText().toString().trim();
		if (mName.isEmpty()) {
			showToast("请输入姓名");
		} else if (mIdCard.length() != 18) {
			showToast("请输入正确的身份证号");
		} else {
			post("user/verify", "name", mName, "idCard", mIdCard);
		}
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		RespUpdatejob data = JsonHelper.getObjFromJson(json, RespUpdatejob.class);
		if (isOk(data.nameValuePairs)) {
			UserInfo u = QuaveRoApp.getInstance().getUserInfo();
			u.isVerify = 2;
			u.userName = mName;
			u.idCard = mIdCard;
			showToast(data.nameValuePairs.msg);
			finish();
		}
	}
}
