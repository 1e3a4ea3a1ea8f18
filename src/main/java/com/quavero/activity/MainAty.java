package com.quavero.activity;

import android.app.Activity;
import android.os.Bundle;

import com.quavero.fragment.MainFrgm;

/** The launcher: MainFrgm fills the window's content frame. */
public class MainAty extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) { // after a restart the fragment manager restores it
			getFragmentManager().beginTransaction().add(android.R.id.content, new MainFrgm()).commit();
		}
	}

	/** Runs after onStart, once the fragment has its view (refreshData may set tv_city). */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getFragmentManager().executePendingTransactions();
		((MainFrgm) getFragmentManager().findFragmentById(android.R.id.content)).refreshData();
	}
}
