/*
 * Opens the guide list screen, GongLueListActivity, through an explicit Intent when MainActivity's
 * guide button is tapped.
 */
package com.app.jipaiqi;

import android.content.Intent;
import android.view.View;

class GongLueClickListener implements View.OnClickListener {

	final MainActivity activity;

	GongLueClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, GongLueListActivity.class);
		// 执行Intent
		activity.startActivity(intent);

	}
}
