package com.quavero.activity;

import com.quavero.adapter.CustomerServiceAdapter;

/** 联系我们: the customer-service entries (czList type "1"); request and reply as in OperationActivity. */
public class ContactUsAty extends OperationActivity {
	@Override
	protected void initView() {
		mType = "1";
		initTitle("联系我们");
		mAdapter = new CustomerServiceAdapter(this);
		lv.setAdapter(mAdapter);
	}
}
