/*
 * Checks navigation out of MainActivity on Robolectric: the guide button to the list and on to one
 * guide, the options menu items, and the confirmation dialog on back. Robolectric only records
 * started activities, so follow reads the recorded intent and builds the target from it.
 */
package com.app.jipaiqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private MainActivity main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity that the given one asked for, as Android would. */
	private Activity follow(Activity from, Class<? extends Activity> expected) {
		// Takes the next recorded start off the queue, so each started activity is followed once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The text of a screen whose layout is a ScrollView holding one TextView. */
	private String shownText(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 of content is the ScrollView and its child 0 the TextView; a layout of another
		// shape throws here.
		return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void guideRowOpensItsOwnGuide() {
		main.findViewById(R.id.btnGonglue).performClick();
		GongLueListActivity list = (GongLueListActivity) follow(main, GongLueListActivity.class);
		ListView listView = list.getListView();
		assertEquals(10, listView.getAdapter().getCount());
		// Position 3 is the fourth row, whose guide text is gonglue4.
		TextView row = (TextView) listView.getAdapter().getView(3, null, listView);
		assertEquals("怎样看牌形", row.getText().toString());
		listView.performItemClick(row, 3, 3);
		Activity guide = follow(list, SeeGonglueActivity.class);
		assertEquals(main.getString(R.string.gonglue4), shownText(guide));
	}

	@Test
	public void helpItemOpensHelpText() {
		// Menu item id 1 opens the help screen and id 2 finishes the activity.
		shadowOf(main).clickMenuItem(1);
		Activity about = follow(main, AboutActivity.class);
		assertEquals(main.getString(R.string.about_text), shownText(about));
	}

	@Test
	public void exitItemFinishes() {
		shadowOf(main).clickMenuItem(2);
		assertTrue(main.isFinishing());
	}

	private AlertDialog pressBack() {
		// Sends a whole back press, key down then key up.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backThenConfirmFinishes() {
		pressBack().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dialog button clicks reach their listener and the dismiss through main-looper messages,
		// so these are run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backThenCancelStays() {
		AlertDialog dialog = pressBack();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}
}
