package com.app.jipaiqi;

//Mode Object
public enum ButtonMode {
	/**
	 * Set by ModeClickListener from the button with the matching id; read by CardClickListener.
	 */
	btndzhang, btnsz, btndz, btnld, 	//Single,Straight,Double,Pair Run
	btnzd, 	//Bomb
	btn31, 	//Three Single
	btn31d, 	//Three Double
	btn32, 	//Three Single Single
	btn42, //Four Single Single
	btn41d, //Four Double
	btn43, 	//Four Single Single Single
	btn42d	//Four Double Double
}
