/*
 * Tracks the play a tap on the hand row makes and removes its cards from MainActivity.cardCounts,
 * according to activity.mode. Single-step modes subtract at once. Multi-step modes collect taps in
 * activity.selectedCards and show each accepted pick in the preview row through showAppearedCards.
 * A tap that breaks the combination is dropped by removing it from the end of the list. When a
 * play is complete, the counts are cut and activity.refreshTable() redraws both rows and clears
 * selectedCards, so the next tap starts a new play. isStraight and isPairRun screen taps in the
 * straight and pair-run modes.
 */
package com.app.jipaiqi;

import android.view.View;

public class CardClickListener implements View.OnClickListener {

	/**
	 * The activity whose cardCounts, selectedCards and mode fields this listener reads and writes
	 * directly; every change shows on the next redraw.
	 */
	final MainActivity activity;

	/**
	 * True if rank i has at least two cards and a neighbouring rank within 0-11 also has two, e.g.
	 * i=5 passes when counts[4] or counts[6] is 2 or more. Index 0 looks only right and 11 only
	 * left, which keeps the array in bounds. 12-14 (the 2 and the jokers) return false, so those
	 * ranks never take part in a pair run.
	 */
	private boolean isPairRun(int i) {
		if (i == 0) {
			return (activity.cardCounts[i] >= 2 && activity.cardCounts[i + 1] >= 2);
		} else if (i >= 1 && i <= 10) {
			return ((activity.cardCounts[i] >= 2 && activity.cardCounts[i + 1] >= 2) || (activity.cardCounts[i] >= 2 && activity.cardCounts[i - 1] >= 2));
		} else if (i == 11) {
			return (activity.cardCounts[i] >= 2 && activity.cardCounts[i - 1] >= 2);
		}
		return false;
	}

	/**
	 * True if rank i has a card and so do the four ranks after it or the four before it, all within
	 * 0-11. The range checks keep indices inside cardCounts, and 12-14 always return false.
	 */
	private boolean isStraight(int i) {
		if (i < 4) {
			return (activity.cardCounts[i] > 0)
					&& (activity.cardCounts[i + 1] > 0)
					&& (activity.cardCounts[i + 2] > 0)
					&& (activity.cardCounts[i + 3] > 0)
					&& (activity.cardCounts[i + 4] > 0);
		} else if (i >= 4 && i <= 7) {
			// Ranks 4-7 have room on both sides, so either window counts, e.g. i=5 passes with
			// ranks 1-5 or 5-9 all present.
			return ((activity.cardCounts[i] > 0)
					&& (activity.cardCounts[i - 1] > 0)
					&& (activity.cardCounts[i - 2] > 0)
					&& (activity.cardCounts[i - 3] > 0)
					&& (activity.cardCounts[i - 4] > 0))
					|| ((activity.cardCounts[i] > 0)
							&& (activity.cardCounts[i + 1] > 0)
							&& (activity.cardCounts[i + 2] > 0)
							&& (activity.cardCounts[i + 3] > 0) && (activity.cardCounts[i + 4] > 0));
		} else if (i > 7 && i <= 11) {
			return ((activity.cardCounts[i] > 0)
					&& (activity.cardCounts[i - 1] > 0)
					&& (activity.cardCounts[i - 2] > 0)
					&& (activity.cardCounts[i - 3] > 0) && (activity.cardCounts[i - 4] > 0));
		}
		return false;
	}

	public CardClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag is set by MainActivity.renderHand on every tappable hand image, and its
		// cardIndex is the rank tapped.
		CardTag tag = (CardTag) v.getTag();

		// In every mode, a rank with no cards left ignores the tap.
		if (activity.cardCounts[tag.cardIndex] != 0) {
			if (activity.mode == ButtonMode.btndzhang) {
				// Single mode: one tap removes one card.
				activity.cardCounts[tag.cardIndex]--;
				activity.refreshTable();
			} else if (activity.mode == ButtonMode.btnsz) {
				// The first pick previews one card. The second must be at least 4 ranks away: e.g.
				// 0 and 4 removes one each of 3, 4, 5, 6, 7. A closer second pick, or one with an
				// empty rank between, is dropped and the first is kept.
				if (isStraight(tag.cardIndex)) {
					// Only reached when isStraight holds; otherwise the tap is ignored and the
					// selection is unchanged.
					activity.selectedCards.add(tag);
					// The size is 1 on the first pick. After a second pick, the list is either
					// cleared by refreshTable or trimmed back to 1, so it never grows past 2.
					if (activity.selectedCards.size() != 2) {
						activity.showAppearedCards(tag.cardIndex, 1);
					} else {
						if (Math.abs(activity.selectedCards.get(0).cardIndex
								- activity.selectedCards.get(1).cardIndex) >= 4) {
							int st = Math.min(
									activity.selectedCards.get(0).cardIndex,
									activity.selectedCards.get(1).cardIndex);
							int ed = Math.max(
									activity.selectedCards.get(0).cardIndex,
									activity.selectedCards.get(1).cardIndex);
							// Every rank in the span is checked before any is subtracted, so a gap
							// leaves all counts untouched.
							for (int i = st; i <= ed; i++) {
								if (activity.cardCounts[i] < 1) {
									// Only the second pick is dropped; the first stays selected
									// and its preview stays shown.
									activity.selectedCards.remove(activity.selectedCards.size() - 1);
									return;
								}
							}
							for (int i = st; i <= ed; i++) {
								activity.cardCounts[i]--;
							}
							activity.refreshTable();
						} else {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);
						}

					}
				}
			} else if (activity.mode == ButtonMode.btndz) {
				// Pair mode takes two of the rank at once and ignores ranks with fewer than two.
				if (activity.cardCounts[tag.cardIndex] >= 2) {
					activity.cardCounts[tag.cardIndex] -= 2;
					activity.refreshTable();

				} else
					return;
			} else if (activity.mode == ButtonMode.btnld) {
				// Same two-click scheme with pairs. Any two different ranks remove two of each
				// rank between them, e.g. 0 and 2 removes 33 44 55, if each has two left.
				if (isPairRun(tag.cardIndex)) {
					activity.selectedCards.add(tag);
					if (activity.selectedCards.size() != 2) {
						activity.showAppearedCards(tag.cardIndex, 2);
					} else {
						// A gap of at least 1 only rejects tapping the same rank twice, so a run
						// of just two ranks such as 33 44 is allowed.
						if (Math.abs(activity.selectedCards.get(0).cardIndex
								- activity.selectedCards.get(1).cardIndex) >= 1) {
							int st = Math.min(
									activity.selectedCards.get(0).cardIndex,
									activity.selectedCards.get(1).cardIndex);
							int ed = Math.max(
									activity.selectedCards.get(0).cardIndex,
									activity.selectedCards.get(1).cardIndex);
							// Each rank from st to ed must still hold two, e.g. picks 0 and 3 need
							// counts[0..3] >= 2 before any is cut.
							for (int i = st; i <= ed; i++) {
								if (activity.cardCounts[i] < 2) {
									activity.selectedCards.remove(activity.selectedCards.size() - 1);
									return;
								}
							}
							for (int i = st; i <= ed; i++) {
								activity.cardCounts[i] -= 2;
							}
							activity.refreshTable();
						} else {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);
						}

					}
				}
			}

			// A second chain of checks. The modes tested above and below are distinct, so at most
			// one branch of the two chains runs per tap.
			if (activity.mode == ButtonMode.btnzd) {
				// Either joker stands for the joker pair: both must remain, and one of each is
				// removed.
				if (tag.cardIndex == 13 || tag.cardIndex == 14) {
					if (activity.cardCounts[13] > 0
							&& activity.cardCounts[14] > 0) {
						activity.cardCounts[13]--;
						activity.cardCounts[14]--;
						activity.refreshTable();// zhadan
					} else
						return;
				} else if (activity.cardCounts[tag.cardIndex] == 4) {
					// Any other rank needs all four cards left; with three or fewer the tap is
					// ignored.
					activity.cardCounts[tag.cardIndex] -= 4;
					activity.refreshTable();
				} else
					return;
			} else if (activity.mode == ButtonMode.btn31) {
				// Three with one: the first tap picks the triple's rank and the second picks the
				// single.
				activity.selectedCards.add(tag);
				if (activity.selectedCards.size() == 2) {
					// Picking the triple's rank again as the single is rejected. Any other rank is
					// accepted, since the outer check already ensures it has a card, e.g. 7 then 9
					// subtracts 3 from index 4 and 1 from index 6.
					if (activity.selectedCards.get(1).cardIndex == activity.selectedCards
							.get(0).cardIndex) {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);

					} else {
						activity.cardCounts[activity.selectedCards.get(0).cardIndex] -= 3;
						activity.cardCounts[activity.selectedCards.get(1).cardIndex] -= 1;
						activity.refreshTable();
					}
				} else {
					// First tap: the rank needs three cards, or the tap is undone.
					if (activity.cardCounts[tag.cardIndex] >= 3) {
						activity.showAppearedCards(tag.cardIndex, 3);
					} else {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);
					}
				}
			} else if (activity.mode == ButtonMode.btn32) {
				// Three with two singles: the taps are the triple, the first single and the second
				// single.
				activity.selectedCards.add(tag);
				if (activity.selectedCards.size() == 3) {
					// The third tap can't match the triple. It may match the first single only if
					// that rank has two left, e.g. two taps on rank 5 with counts[5]=2 remove both
					// cards.
					if (activity.selectedCards.get(2).cardIndex == activity.selectedCards
							.get(0).cardIndex
							|| (activity.selectedCards.get(2).cardIndex == activity.selectedCards.get(1).cardIndex && activity.cardCounts[activity.selectedCards
									.get(2).cardIndex] < 2)) {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);

					} else {
						activity.cardCounts[activity.selectedCards.get(0).cardIndex] -= 3;
						activity.cardCounts[activity.selectedCards.get(1).cardIndex] -= 1;
						activity.cardCounts[activity.selectedCards.get(2).cardIndex] -= 1;

						activity.refreshTable();
					}
				} else {
					if (activity.selectedCards.size() == 1) {
						if (activity.cardCounts[tag.cardIndex] >= 3) {
							activity.showAppearedCards(tag.cardIndex, 3);

						} else {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);
						}
					} else {
						// Second tap: any rank but the triple's is accepted and previewed as one
						// card.
						if (activity.selectedCards.get(1).cardIndex == activity.selectedCards
								.get(0).cardIndex) {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);

						} else {
							activity.showAppearedCards(tag.cardIndex, 1);
						}
					}
				}
			} else if (activity.mode == ButtonMode.btn31d) {
				// Three with a pair: the second tap ends the play at once, without a preview, if
				// it is another rank holding two or more; 3 and 2 are removed.
				activity.selectedCards.add(tag);
				if (activity.selectedCards.size() == 2) {
					if (activity.cardCounts[activity.selectedCards.get(1).cardIndex] >= 2
							&& activity.selectedCards.get(1).cardIndex != activity.selectedCards
									.get(0).cardIndex) {
						activity.cardCounts[activity.selectedCards.get(0).cardIndex] -= 3;
						activity.cardCounts[activity.selectedCards.get(1).cardIndex] -= 2;
						activity.refreshTable();
					} else {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);
					}
				} else {
					if (activity.cardCounts[tag.cardIndex] >= 3) {
						activity.showAppearedCards(tag.cardIndex, 3);
					} else {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);
					}

				}
			} else if (activity.mode == ButtonMode.btn42d) {
				// Four with two pairs: a rank of four, then two distinct pair ranks that both
				// differ from it.
				activity.selectedCards.add(tag);
				if (activity.selectedCards.size() == 3) {
					// The third tap must differ from both earlier picks and have two left; then 4,
					// 2 and 2 are removed.
					if (activity.selectedCards.get(2).cardIndex == activity.selectedCards
							.get(0).cardIndex
							|| activity.selectedCards.get(2).cardIndex == activity.selectedCards
									.get(1).cardIndex
							|| activity.cardCounts[activity.selectedCards
									.get(2).cardIndex] < 2) {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);
					} else {
						activity.cardCounts[activity.selectedCards.get(0).cardIndex] -= 4;
						activity.cardCounts[activity.selectedCards.get(1).cardIndex] -= 2;
						activity.cardCounts[activity.selectedCards.get(2).cardIndex] -= 2;
						activity.refreshTable();
					}
				} else {
					if (activity.selectedCards.size() == 1) {

						// The first tap needs all four cards of its rank.
						if (activity.cardCounts[tag.cardIndex] >= 4) {
							activity.showAppearedCards(tag.cardIndex, 4);
						} else {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);

						}
					} else {
						// The second tap is previewed as a pair only if it is a new rank with two
						// left.
						if (activity.selectedCards.get(1).cardIndex != activity.selectedCards
								.get(0).cardIndex
								&& activity.cardCounts[activity.selectedCards
										.get(1).cardIndex] >= 2) {
							activity.showAppearedCards(tag.cardIndex, 2);
						} else {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);
						}
					}
				}
			} else if (activity.mode == ButtonMode.btn42) {
				// Four with two singles follows the same tap rules as three with two singles, but
				// starts from a rank holding four.
				activity.selectedCards.add(tag);
				if (activity.selectedCards.size() == 3) {
					if (activity.selectedCards.get(2).cardIndex == activity.selectedCards
							.get(0).cardIndex
							|| (activity.selectedCards.get(2).cardIndex == activity.selectedCards.get(1).cardIndex && activity.cardCounts[activity.selectedCards
									.get(2).cardIndex] < 2)) {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);

					} else {
						activity.cardCounts[activity.selectedCards.get(0).cardIndex] -= 4;
						activity.cardCounts[activity.selectedCards.get(1).cardIndex] -= 1;
						activity.cardCounts[activity.selectedCards.get(2).cardIndex] -= 1;
						activity.refreshTable();
					}
				} else {
					if (activity.selectedCards.size() == 1) {
						if (activity.cardCounts[tag.cardIndex] >= 4) {
							activity.showAppearedCards(tag.cardIndex, 4);
						} else {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);

						}
					} else {
						if (activity.selectedCards.get(1).cardIndex == activity.selectedCards
								.get(0).cardIndex) {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);

						} else {
							activity.showAppearedCards(tag.cardIndex, 1);
						}
					}
				}
			} else if (activity.mode == ButtonMode.btn43) {
				// Four with three singles: a rank of four, then three singles that may repeat each
				// other but not the first rank.
				activity.selectedCards.add(tag);
				if (activity.selectedCards.size() == 4) {
					// needCount is how many cards of the fourth tap's rank the whole play uses: 1,
					// plus one for each earlier single of that rank. E.g. singles 5, 5, 5 need
					// counts[5] >= 3, while 5, 6, 5 need 2.
					int needCount = 1;
					if (activity.selectedCards.get(3).cardIndex == activity.selectedCards
							.get(1).cardIndex) {
						needCount += 1;
					}
					if (activity.selectedCards.get(3).cardIndex == activity.selectedCards
							.get(2).cardIndex) {
						needCount += 1;
					}
					if (activity.selectedCards.get(3).cardIndex == activity.selectedCards
							.get(0).cardIndex
							|| activity.cardCounts[activity.selectedCards
									.get(3).cardIndex] < needCount) {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);

					} else {
						activity.cardCounts[activity.selectedCards.get(0).cardIndex] -= 4;
						activity.cardCounts[activity.selectedCards.get(1).cardIndex] -= 1;
						activity.cardCounts[activity.selectedCards.get(2).cardIndex] -= 1;
						activity.cardCounts[activity.selectedCards.get(3).cardIndex] -= 1;
						activity.refreshTable();
					}
				} else {
					if (activity.selectedCards.size() == 1) {
						if (activity.cardCounts[tag.cardIndex] >= 4) {
							activity.showAppearedCards(tag.cardIndex, 4);
						} else {
							activity.selectedCards
									.remove(activity.selectedCards.size() - 1);

						}
					} else {
						if (activity.selectedCards.size() == 2) {
							if (activity.selectedCards.get(1).cardIndex == activity.selectedCards
									.get(0).cardIndex) {
								activity.selectedCards
										.remove(activity.selectedCards.size() - 1);
							} else {
								activity.showAppearedCards(tag.cardIndex, 1);
							}
						} else {
							// Third tap: same rule as the second single of four with two singles;
							// tag.cardIndex equals the third pick here.
							if (activity.selectedCards.get(2).cardIndex == activity.selectedCards
									.get(0).cardIndex
									|| (activity.selectedCards.get(2).cardIndex == activity.selectedCards
											.get(1).cardIndex && activity.cardCounts[tag.cardIndex] < 2)) {
								activity.selectedCards
										.remove(activity.selectedCards.size() - 1);
							} else {
								activity.showAppearedCards(tag.cardIndex, 1);
							}
						}
					}
				}
			} else if (activity.mode == ButtonMode.btn41d) {
				// Four with a pair ends on the second tap, like three with a pair, removing 4 and
				// 2.
				activity.selectedCards.add(tag);
				if (activity.selectedCards.size() == 2) {
					if (activity.cardCounts[activity.selectedCards.get(1).cardIndex] >= 2
							&& activity.selectedCards.get(1).cardIndex != activity.selectedCards
									.get(0).cardIndex) {
						activity.cardCounts[activity.selectedCards.get(0).cardIndex] -= 4;
						activity.cardCounts[activity.selectedCards.get(1).cardIndex] -= 2;
						activity.refreshTable();
					} else {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);
					}
				} else {
					if (activity.cardCounts[tag.cardIndex] >= 4) {
						activity.showAppearedCards(tag.cardIndex, 4);
					} else {
						activity.selectedCards
								.remove(activity.selectedCards.size() - 1);

					}

				}
			}
		}
	}

}
