package com.quavero.activity;

/** 动态详情: a WebActivity opened from the trends lists. */
public class TrendsDetailActivity extends WebActivity {
}
