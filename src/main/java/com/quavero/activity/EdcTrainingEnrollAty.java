package com.quavero.activity;

import android.os.Bundle;

/** Sign-up from the training list: personType 1 signs oneself up (KEY_ZJ_QX), 0 someone else (KEY_BT_QX). */
public class EdcTrainingEnrollAty extends AddJobHunterLearnerAty {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra(KEY_MODE, getIntent().getIntExtra("personType", 0) == 1 ? KEY_ZJ_QX : KEY_BT_QX);
		super.onCreate(savedInstanceState);
	}
}
