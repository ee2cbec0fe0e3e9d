// Stand-in for the banner view of an ad SDK that no registry serves. There is no ad server
// here, so it shows nothing and tells its listener that no ad came.
package com.baidu.mobads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(AdViewListener listener) {
		listener.onAdFailed("no ad server");
	}
}
