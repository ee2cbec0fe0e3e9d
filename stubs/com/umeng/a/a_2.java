// Stand-in for an analytics SDK's start call that no registry serves: it records nothing.
package com.umeng.a;

import android.content.Context;

public class a_2 {
	public static void a(Context context) {
	}
}
