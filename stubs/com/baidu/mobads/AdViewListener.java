// Stand-in for the ad SDK's banner listener type (see AdView): the one call the stand-in makes.
package com.baidu.mobads;

public interface AdViewListener {
	void onAdFailed(String reason);
}
