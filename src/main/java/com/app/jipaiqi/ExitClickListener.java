/*
 * Closes MainActivity when the positive button of its exit confirmation dialog is pressed.
 */
package com.app.jipaiqi;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
