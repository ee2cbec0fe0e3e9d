/*
 * Switches the play type when a mode button is tapped. The button's id maps to a ButtonMode
 * written to activity.mode, and the highlight moves from activity.selectedButton to the tapped
 * button. A half-built play is dropped by clearing selectedCards and the preview row, so taps from
 * the old mode never finish a play in the new one.
 */
package com.app.jipaiqi;

import android.view.View;
import android.widget.Button;

class ModeClickListener implements View.OnClickListener {

	final MainActivity activity;

	ModeClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Button b = (Button) v;
		switch (b.getId()) {
		case R.id.btndzhang:
			activity.mode = ButtonMode.btndzhang;
			break;
		case R.id.btndz:
			activity.mode = ButtonMode.btndz;
			break;
		case R.id.btnsz:
			activity.mode = ButtonMode.btnsz;
			break;
		case R.id.btnld:
			activity.mode = ButtonMode.btnld;
			break;
		case R.id.btnzd:
			activity.mode = ButtonMode.btnzd;
			break;
		case R.id.btn31:
			activity.mode = ButtonMode.btn31;
			break;
		case R.id.btn32:
			activity.mode = ButtonMode.btn32;
			break;
		case R.id.btn31d:
			activity.mode = ButtonMode.btn31d;
			break;
		case R.id.btn42:
			activity.mode = ButtonMode.btn42;
			break;
		case R.id.btn41d:
			activity.mode = ButtonMode.btn41d;
			break;

		case R.id.btn43:
			activity.mode = ButtonMode.btn43;
			break;
		case R.id.btn42d:
			activity.mode = ButtonMode.btn42d;
			break;
		}
		// Runs before the next line replaces b's background, so the old button takes the tapped
		// button's plain look.
		activity.selectedButton.setBackgroundDrawable(b.getBackground());
		b.setBackgroundResource(R.drawable.btn_bg);
		activity.appearCardLayout.removeAllViews();
		activity.selectedCards.clear();
		activity.selectedButton = b;
	}
}
