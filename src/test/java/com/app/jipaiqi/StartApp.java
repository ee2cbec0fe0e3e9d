/*
 * Launches MainActivity through its whole start sequence and prints every button, marking the
 * chosen mode, then the card count of each row and whether the ad area shows.
 */
package com.app.jipaiqi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on Robolectric (left out of the test run): launches MainActivity as Android does
 * and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// The lifecycle steps are called one by one, in the order Android runs them.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start()
				.resume().visible().get();
		print(activity.getWindow().getDecorView());
		System.out.println("hand row: " + activity.currentCardLayout.getChildCount() + " cards");
		System.out.println("preview row: " + activity.appearCardLayout.getChildCount() + " cards");
		System.out.println("deck rows: "
				+ ((LinearLayout) activity.leaveCardLayout.getChildAt(0)).getChildCount() + " + "
				+ ((LinearLayout) activity.leaveCardLayout.getChildAt(1)).getChildCount() + " cards");
		System.out.println("ad area: " + (activity.findViewById(R.id.adlayout).getVisibility()
				== View.VISIBLE ? "shown" : "hidden"));
	}

	/**
	 * Walks the view tree depth first, printing only buttons and descending only into view groups.
	 */
	private void print(View view) {
		if (view instanceof Button) {
			Button button = (Button) view;
			System.out.println("button " + button.getText()
					+ (button == ((MainActivity) view.getContext()).selectedButton ? " (chosen)" : ""));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
