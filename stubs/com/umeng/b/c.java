// Stand-in for an update-check SDK's calls that no registry serves: there is no update server,
// so it checks nothing.
package com.umeng.b;

import android.content.Context;

public class c {
	public static void a(Context context) {
	}

	public static void a(boolean value) {
	}
}
