/*
 * Restores a full deck of 54 cards, 4 for each of the 13 ranks and 1 per joker, then clears the
 * current play and redraws both rows.
 */
package com.app.jipaiqi;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

	final MainActivity activity;

	ResetClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < 13; i++) {
			activity.cardCounts[i] = 4;
		}
		activity.cardCounts[13] = 1;
		activity.cardCounts[14] = 1;
		activity.selectedCards.clear();
		activity.appearCardLayout.removeAllViews();
		activity.leaveCardLayout.removeAllViews();
		activity.refreshTable();
	}
}
