package com.quavero.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavero.R;

/** Shows the page key_url under the title key_title. */
public class WebActivity extends BaseTitleAty {
	@Override
	protected int layoutId() {
		return R.layout.aty_web;
	}

	@Override
	protected void initView() {
		initTitle(getIntent().getStringExtra("key_title"));
		WebView web = (WebView) findViewById(R.id.web);
		web.setWebViewClient(new WebViewClient()); // links open here, not in a browser
		String url = getIntent().getStringExtra("key_url");
		if (url != null) web.loadUrl(url);
	}
}
