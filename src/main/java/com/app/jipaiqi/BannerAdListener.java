/*
 * Hides the ad area when the banner reports a failure; only the layout passed in is kept.
 */
package com.app.jipaiqi;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

/**
 * Listens to the banner ad; when no ad comes it hides the ad area so the card rows keep the
 * screen.
 */
class BannerAdListener implements AdViewListener {

	final RelativeLayout adLayout;

	BannerAdListener(AdView adView, RelativeLayout adLayout, MainActivity activity) {
		super();
		this.adLayout = adLayout;
	}

	@Override
	public void onAdFailed(String reason) {
		// GONE, unlike INVISIBLE, also frees the area's space for the rows around it.
		adLayout.setVisibility(View.GONE);
	}
}
