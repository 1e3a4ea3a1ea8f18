/*
 * Searches postings by keyword: initData sends nothing, so the list stays empty until the search
 * button posts home/zpList with the trimmed keyword and rows 0 to 100. Reply handling and taps
 * come from AllRecruitAty; this class only sets up the layout, button and adapter.
 */
package com.quavero.activity;

import android.view.View;
import android.widget.EditText;

import com.quavero.R;
import com.quavero.adapter.MainRecruidAdapter;

/** 搜索: the postings of both kinds matching a keyword; list, reply and tap as in AllRecruitAty. */
public class SearchJobAty extends AllRecruitAty {
	private EditText edt_keyword;

	@Override
	protected int layoutId() {
		return R.layout.aty_search;
	}

	@Override
	protected void initView() {
		initTitle("搜索");
		edt_keyword = (EditText) findViewById(R.id.edt_keyword);
		findViewById(R.id.btn_search).setOnClickListener(this);
		mAdapter = new MainRecruidAdapter(this, "0");
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() != R.id.btn_search) return;
		String keyword = edt_keyword.getText().toString().trim();
		if (keyword.isEmpty()) {
			showToast("请输入关键字");
		} else {
			post("home/zpList", "keyword", keyword, "startPages", "0", "endPages", "100");
		}
	}
}
