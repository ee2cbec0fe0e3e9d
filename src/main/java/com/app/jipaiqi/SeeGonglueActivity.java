/*
 * Shows one guide page chosen by the int extra type that GongLueListActivity sets: values 0-9
 * select layouts zjhgonglue1 to zjhgonglue10.
 */
package com.app.jipaiqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SeeGonglueActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// The activity must be started with extras. A type outside 0-9 sets no content view, so
		// the screen stays empty.
		Bundle b = i.getExtras();
		int type = b.getInt("type");
		switch (type) {
		case 0:
			setContentView(R.layout.zjhgonglue1);
			break;
		case 1:
			setContentView(R.layout.zjhgonglue2);
			break;
		case 2:
			setContentView(R.layout.zjhgonglue3);
			break;
		case 3:
			setContentView(R.layout.zjhgonglue4);
			break;
		case 4:
			setContentView(R.layout.zjhgonglue5);
			break;
		case 5:
			setContentView(R.layout.zjhgonglue6);
			break;
		case 6:
			setContentView(R.layout.zjhgonglue7);
			break;
		case 7:
			setContentView(R.layout.zjhgonglue8);
			break;
		case 8:
			setContentView(R.layout.zjhgonglue9);
			break;
		case 9:
			setContentView(R.layout.zjhgonglue10);
			break;
		default:
			break;
		}
	}
}
