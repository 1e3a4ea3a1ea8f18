/*
 * Reads phone and password from the login layout, rejects an empty field with a toast, and posts
 * user/login with both. On a reply coded "0000" the returned account goes to
 * QuaveRoApp.setUserInfo, which also gives its token and id to HttpManager for later requests, and
 * the screen closes; any other code shows the server's msg instead.
 */
package com.quavero.activity;

import android.view.View;
import android.widget.EditText;

import com.ooframework.net.JsonHelper;
import com.quavero.R;
import com.quavero.app.QuaveRoApp;
import com.quavero.model.response.RespLogin;

/** 登录: phone and password; the account is kept by QuaveRoApp. */
public class LoginRegisterAty extends BaseTitleAty {
	private EditText edt_phone, edt_password;

	@Override
	protected int layoutId() {
		return R.layout.aty_login;
	}

	@Override
	protected void initView() {
		initTitle("登录");
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		edt_password = (EditText) findViewById(R.id.edt_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() != R.id.btn_login) return;
		// The phone is trimmed but the password is sent as typed, so spaces in it count.
		String phone = edt_phone.getText().toString().trim();
		String password = edt_password.getText().toString();
		if (phone.isEmpty()) {
			showToast("请输入手机号");
		} else if (password.isEmpty()) {
			showToast("请输入密码");
		} else {
			post("user/login", "phone", phone, "password", password);
		}
	}

	@Override
	public void updateSuccess(String taskid, String json) {
		super.updateSuccess(taskid, json);
		RespLogin data = JsonHelper.getObjFromJson(json, RespLogin.class);
		if ("0000".equals(data.nameValuePairs.code)) {
			QuaveRoApp.getInstance().setUserInfo(data.nameValuePairs.data.nameValuePairs);
			showToast("登录成功");
			finish();
		} else {
			showToast(data.nameValuePairs.msg);
		}
	}
}
