/*
 * Shows the help layout and nothing else; the screen keeps no state and handles no input of its
 * own.
 */
package com.app.jipaiqi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen, opened from the options menu item 操作帮助: how to use the counter.
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
