/*
 * Drives MainActivity on Robolectric by choosing a play-type button and tapping ranks in the hand
 * row, then checks the per-rank counts and the deck rows drawn from them. setUp builds a fresh
 * activity for each test, so every test starts from a full deck. Tests show that a play lands only
 * once its last needed rank is tapped, with earlier picks shown in the preview row. A refused tap
 * leaves the counts untouched and keeps the earlier picks in selectedCards.
 */
package com.app.jipaiqi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		// setup() runs the activity through create, start, resume and visible, so its layouts are
		// filled before any tap.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Chooses a play type by its button, then taps the given ranks in the hand row. */
	private void play(int buttonId, int... ranks) {
		activity.findViewById(buttonId).performClick();
		for (int rank : ranks) {
			tap(rank);
		}
	}

	/**
	 * Matches the rank against each hand-row card's CardTag.cardIndex, so a rank that is no longer
	 * in that row fails the test instead of tapping nothing.
	 */
	private void tap(int rank) {
		for (int i = 0; i < activity.currentCardLayout.getChildCount(); i++) {
			View card = activity.currentCardLayout.getChildAt(i);
			if (((CardTag) card.getTag()).cardIndex == rank) {
				card.performClick();
				return;
			}
		}
		throw new AssertionError("rank " + rank + " is not in the hand row");
	}

	/** Asserts the counts of the ranks given as rank, count pairs; every other rank is full. */
	private void assertCounts(int... rankCounts) {
		// Ranks 0 to 12 start with four cards and ranks 13 and 14 with one, 54 in all; with no
		// arguments the full deck is expected.
		int[] expected = { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1 };
		for (int i = 0; i < rankCounts.length; i += 2) {
			expected[rankCounts[i]] = rankCounts[i + 1];
		}
		assertArrayEquals(expected, activity.cardCounts);
		int total = 0;
		for (int count : expected) {
			total += count;
		}
		LinearLayout row1 = (LinearLayout) activity.leaveCardLayout.getChildAt(0);
		LinearLayout row2 = (LinearLayout) activity.leaveCardLayout.getChildAt(1);
		// The deck rows hold one view per remaining card, so their sizes must add up to the
		// counts' total.
		assertEquals(total, row1.getChildCount() + row2.getChildCount());
	}

	private boolean isChosen(int buttonId) {
		// A chosen mode button is recognised by its background having been created from btn_bg.
		return shadowOf(activity.findViewById(buttonId).getBackground())
				.getCreatedFromResId() == R.drawable.btn_bg;
	}

	@Test
	public void startShowsFullDeck() {
		assertEquals(27, ((LinearLayout) activity.leaveCardLayout.getChildAt(0)).getChildCount());
		assertEquals(27, ((LinearLayout) activity.leaveCardLayout.getChildAt(1)).getChildCount());
		assertEquals(15, activity.currentCardLayout.getChildCount());
		assertEquals(0, activity.appearCardLayout.getChildCount());
		assertTrue(isChosen(R.id.btndzhang));
		assertEquals(View.GONE, activity.findViewById(R.id.adlayout).getVisibility());
	}

	@Test
	public void singleRemovesOneCard() {
		play(R.id.btndzhang, 5);
		assertCounts(5, 3);
	}

	@Test
	public void pairRemovesTwoCards() {
		play(R.id.btndz, 5);
		assertCounts(5, 2);
	}

	@Test
	public void straightRemovesOneOfEachRankBetweenItsEnds() {
		// The first end only previews; tapping rank 4 removes one each of ranks 0 to 4 and clears
		// the preview.
		play(R.id.btnsz, 0);
		assertEquals(1, activity.appearCardLayout.getChildCount());
		tap(4);
		assertCounts(0, 3, 1, 3, 2, 3, 3, 3, 4, 3);
		assertEquals(0, activity.appearCardLayout.getChildCount());
	}

	@Test
	public void straightOverAnEmptiedRankDropsSecondTap() {
		// Rank 5 is emptied first, so a straight from 0 to 11 cannot pass through it; the tap on
		// 11 is refused and rank 0 stays picked.
		play(R.id.btnzd, 5);
		play(R.id.btnsz, 0, 11);
		assertCounts(5, 0);
		assertEquals(1, activity.selectedCards.size());
	}

	@Test
	public void pairRunRemovesTwoOfEachRankBetweenItsEnds() {
		play(R.id.btnld, 2, 4);
		assertCounts(2, 2, 3, 2, 4, 2);
	}

	@Test
	public void pairRunOverARankWithOneLeftDropsSecondTap() {
		// The three singles leave one card of rank 5, short of the two that a pair run from 3 to 7
		// needs at each rank.
		play(R.id.btndzhang, 5, 5, 5);
		play(R.id.btnld, 3, 7);
		assertCounts(5, 1);
		assertEquals(1, activity.selectedCards.size());
	}

	@Test
	public void bombRemovesAllFour() {
		play(R.id.btnzd, 7);
		assertCounts(7, 0);
		assertEquals(14, activity.currentCardLayout.getChildCount());
	}

	@Test
	public void rocketRemovesBothJokersFromEither() {
		play(R.id.btnzd, 14);
		assertCounts(13, 0, 14, 0);
	}

	@Test
	public void threeWithSingle() {
		play(R.id.btn31, 3, 8);
		assertCounts(3, 1, 8, 3);
	}

	@Test
	public void threeWithPair() {
		play(R.id.btn31d, 3, 8);
		assertCounts(3, 1, 8, 2);
	}

	@Test
	public void threeWithTwoSingles() {
		play(R.id.btn32, 3, 8, 9);
		assertCounts(3, 1, 8, 3, 9, 3);
	}

	@Test
	public void fourWithTwoSingles() {
		play(R.id.btn42, 3, 8, 9);
		assertCounts(3, 0, 8, 3, 9, 3);
	}

	@Test
	public void fourWithPair() {
		play(R.id.btn41d, 3, 8);
		assertCounts(3, 0, 8, 2);
	}

	@Test
	public void fourWithThreeSingles() {
		play(R.id.btn43, 3, 8, 9, 10);
		assertCounts(3, 0, 8, 3, 9, 3, 10, 3);
	}

	@Test
	public void fourWithTwoPairsPreviewsUntilComplete() {
		play(R.id.btn42d, 3, 8);
		// After the main rank and one pair, the preview holds four 3s and two 8s, 6 cards, while
		// the counts stay full.
		assertEquals(6, activity.appearCardLayout.getChildCount());
		assertCounts();
		tap(9);
		assertCounts(3, 0, 8, 2, 9, 2);
		assertEquals(0, activity.appearCardLayout.getChildCount());
	}

	@Test
	public void modeSwitchDropsHalfPickedPlay() {
		play(R.id.btnsz, 0);
		play(R.id.btndz);
		assertEquals(0, activity.appearCardLayout.getChildCount());
		assertTrue(isChosen(R.id.btndz));
		assertFalse(isChosen(R.id.btnsz));
		assertFalse(isChosen(R.id.btndzhang));
		tap(0);
		assertCounts(0, 2);
	}

	@Test
	public void resetBringsBackFullDeck() {
		play(R.id.btnzd, 7);
		play(R.id.btn31, 3, 8);
		activity.findViewById(R.id.btnclear).performClick();
		assertCounts();
		assertEquals(15, activity.currentCardLayout.getChildCount());
	}

	@Test
	public void straightSecondTapTooCloseIsDroppedAndFirstKept() {
		// Ranks 0 to 2 are too short a straight, so only the tap on 2 is dropped; 0 to 5 then goes
		// through.
		play(R.id.btnsz, 0, 2);
		assertCounts();
		assertEquals(1, activity.selectedCards.size());
		tap(5);
		assertCounts(0, 3, 1, 3, 2, 3, 3, 3, 4, 3, 5, 3);
	}

	@Test
	public void playsOnRanksWithTooFewLeftChangeNothing() {
		// Rank 5 now has one card and rank 6 three; each later play asks for more of its rank than
		// is left, so none lands.
		play(R.id.btndzhang, 5, 5, 5, 6);
		play(R.id.btndz, 5);
		play(R.id.btnzd, 6);
		play(R.id.btn31, 5);
		assertEquals(0, activity.appearCardLayout.getChildCount());
		assertCounts(5, 1, 6, 3);
	}

	@Test
	public void rocketNeedsBothJokers() {
		play(R.id.btndzhang, 13);
		play(R.id.btnzd, 14);
		assertCounts(13, 0);
	}

	@Test
	public void repeatingTheMainRankIsRefused() {
		// The kicker may not repeat the main rank; the next tap, 8, completes the play.
		play(R.id.btn31, 3, 3);
		assertCounts();
		assertEquals(1, activity.selectedCards.size());
		tap(8);
		assertCounts(3, 1, 8, 3);
	}

	@Test
	public void repeatedKickerNeedsEnoughLeft() {
		play(R.id.btndzhang, 8, 8, 8);
		// Only one 8 is left, so the second 8 is refused and the play stays half-picked.
		play(R.id.btn32, 3, 8, 8);
		assertCounts(8, 1);
		// Switching mode drops that half-picked play before two 9s are taken.
		play(R.id.btndzhang, 9, 9);
		// With two 9s left, the third 9 is refused; tapping 10 then removes four 4s, both 9s and
		// one 10.
		play(R.id.btn43, 4, 9, 9, 9);
		assertCounts(8, 1, 9, 2);
		tap(10);
		assertCounts(4, 0, 8, 1, 9, 0, 10, 3);
	}
}
