package com.app.jipaiqi;

//Card Object
public class CardTag {
	public int cardCount;
	/**
	 * cardIndex is a position in MainActivity.cardCounts, 0 to 14.
	 */
	public int cardIndex;
}
