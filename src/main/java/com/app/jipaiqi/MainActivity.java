/*
 * Runs the card-counting screen: cardCounts holds how many cards of each of the 15 ranks are still
 * unplayed, 54 at the start. A tap on a rank goes to CardClickListener, which reads mode and
 * selectedCards, cuts cardCounts and calls refreshTable. ModeClickListener changes mode, and
 * ResetClickListener restores the full deck. refreshTable clears the selection and preview, draws
 * every remaining card in two rows, then calls renderHand to redraw one tappable image per rank.
 * showAppearedCards adds preview images while a multi-tap play is in progress.
 */
package com.app.jipaiqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	/**
	 * Counts only go down during play; onCreate and ResetClickListener set them to 4 for indices
	 * 0-12 and 1 for each joker.
	 */
	int[] cardCounts = new int[15];

	/*
	 * Card class		CardCount	Class name
	 * 3					4			3
	 * 4					4			4
	 * ...
	 * A					4			A
	 * 2					4			2
	 * black joker			1		X
	 * red  joker			1		Y
	 */

	List<CardTag> selectedCards = new ArrayList<CardTag>();

	/**
	 * Hand row holding one tappable image per rank still held, rebuilt by renderHand.
	 */
	LinearLayout currentCardLayout;
	/**
	 * Preview row for the picks of a play in progress. Only showAppearedCards adds to it;
	 * refreshTable, ModeClickListener and ResetClickListener clear it.
	 */
	LinearLayout appearCardLayout;
	/**
	 * Two-row view of every remaining card, rebuilt by refreshTable.
	 */
	LinearLayout leaveCardLayout;

	/**
	 * Current play type, read by CardClickListener on each tap.
	 */
	ButtonMode mode;
	private Button dzhangButton;
	private Button szButton;
	private Button dzButton;
	private Button ldButton;
	private Button zdButton;
	private Button btn31Button;
	private Button btn31dButton;
	private Button btn32Button;
	private Button btn42Button;
	private Button btn41dButton;
	private Button clearButton;
	private Button btn43Button;
	private Button btn42dButton;
	private Button gonglueButton;
	
	/**
	 * The mode button now drawn highlighted; ModeClickListener swaps its background when another
	 * button is picked.
	 */
	Button selectedButton;
	public static int pendingCount = 0;

	/**
	 * Landscape screen width, the longer display side; card image widths are fractions of it.
	 */
	private int screenWidth = 0;

	/**
	 * Each image is screenWidth/15 wide, so all 15 ranks fit on one row, and uses the drawable
	 * card_ followed by index+1. Each image gets its own CardTag and CardClickListener, so a tap
	 * reports its rank.
	 */
	private void renderHand() {
		currentCardLayout.removeAllViews();
		ViewGroup.LayoutParams cardParams = new ViewGroup.LayoutParams(
				screenWidth / 15, 100);
		for (int i = 0; i < 15; i++) {
			if (cardCounts[i] > 0) {
				ImageView cardImgView = new ImageView(this);
				int resId = this.getResources().getIdentifier(
						"card_" + String.valueOf(i + 1), "drawable",
						getPackageName());
				cardImgView.setImageResource(resId);
				cardImgView.setLayoutParams(cardParams);
				CardTag cardTag = new CardTag();
				cardTag.cardCount = 4;
				cardTag.cardIndex = i;
				cardImgView.setTag(cardTag);
				cardImgView.setOnClickListener(new CardClickListener(this));
				currentCardLayout.addView(cardImgView);
			}
		}
	}

	/**
	 * Called after every finished play. Clearing selectedCards here ends the multi-tap
	 * combination, so the next tap starts a new one.
	 */
	final void refreshTable() {
		selectedCards.clear();
		appearCardLayout.removeAllViews();
		leaveCardLayout.removeAllViews();
		int placedCount = 0;
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout layout2 = new LinearLayout(this);
		layout2.setOrientation(LinearLayout.HORIZONTAL);

		// A width of screenWidth/27 fits 27 small cards per row, so a full 54-card deck fills
		// exactly two rows, e.g. a 1280-pixel screen gives 47-pixel cards.
		ViewGroup.LayoutParams cardParams = new ViewGroup.LayoutParams(
				(int) (screenWidth / 27.0), 60);
		for (int i = 0; i < 15; i++) {
			for (int j = 0; j < cardCounts[i]; j++) {
				ImageView cardImgView = new ImageView(this);
				// The small images use the drawable card followed by the index, unlike the hand
				// row's card_ with index+1.
				int resId = this.getResources().getIdentifier(
						"card" + String.valueOf(i), "drawable",
						getPackageName());
				cardImgView.setImageResource(resId);
				CardTag cardTag = new CardTag();
				cardTag.cardCount = 4;
				cardTag.cardIndex = i;
				cardImgView.setLayoutParams(cardParams);
				cardImgView.setTag(cardTag);
				placedCount++;
				// the remaining cards wrap onto a second row after 27
				if (placedCount > 27) {
					layout2.addView(cardImgView);
				} else {
					layout.addView(cardImgView);
				}
			}
		}
		leaveCardLayout.addView(layout);
		leaveCardLayout.addView(layout2);
		// Rebuilding the hand drops any rank whose count has reached zero.
		renderHand();

	}

	/**
	 * Appends count copies of rank i's large image to the preview row. The row is never cleared
	 * here, so earlier picks of the same play stay visible.
	 */
	void showAppearedCards(int i, int count) {
		ViewGroup.LayoutParams cardParams = new ViewGroup.LayoutParams(
				screenWidth / 15, 100);
		for (int j = 0; j < count; j++) {
			ImageView cardImgView = new ImageView(this);
			int resId = this.getResources().getIdentifier(
					"card_" + String.valueOf(i + 1), "drawable",
					getPackageName());
			cardImgView.setImageResource(resId);
			cardImgView.setLayoutParams(cardParams);
			appearCardLayout.addView(cardImgView);
		}
	}

	@Override
	public void onBackPressed() {
		// The positive button closes the activity through ExitClickListener; the negative one has
		// no listener and only dismisses the dialog.
		new AlertDialog.Builder(this).setTitle("退出软件")
				.setMessage("亲！您真的要退出么？")
				.setPositiveButton("确定", new ExitClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DisplayMetrics outMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		// The ad banner gets a BannerAdListener holding the view, its parent layout and this
		// activity.
		AdView adView = findViewById(R.id.adView);
		RelativeLayout adLayout = findViewById(R.id.adlayout);
		adView.setListener(new BannerAdListener(adView, adLayout, this));

		// screenWidth becomes the longer side. In portrait, the height is used and landscape is
		// requested, so card widths match the rotated screen, e.g. 720x1280 gives 1280.
		int width = outMetrics.widthPixels;
		screenWidth = outMetrics.heightPixels;
		if (width < screenWidth) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//default is landscape
			}
		} else
			screenWidth = width;
		// Fills a full deck before the first refreshTable draws it.
		for (int i = 0; i < 13; i++) {
			cardCounts[i] = 4;
		}
		cardCounts[13] = 1;
		cardCounts[14] = 1;

		this.dzhangButton = findViewById(R.id.btndzhang);
		this.dzButton = findViewById(R.id.btndz);
		this.szButton = findViewById(R.id.btnsz);
		this.ldButton = findViewById(R.id.btnld);
		this.zdButton = findViewById(R.id.btnzd);
		this.btn31Button = findViewById(R.id.btn31);
		this.btn32Button = findViewById(R.id.btn32);
		this.btn31dButton = findViewById(R.id.btn31d);
		this.btn42Button = findViewById(R.id.btn42);
		this.btn41dButton = findViewById(R.id.btn41d);
		this.btn43Button = findViewById(R.id.btn43);
		this.clearButton = findViewById(R.id.btnclear);
		this.btn42dButton = findViewById(R.id.btn42d);
		this.gonglueButton=findViewById(R.id.btnGonglue);
		
		// All play-type buttons share one listener class, which tells them apart by view id.
		dzhangButton.setOnClickListener(new ModeClickListener(this));
		dzButton.setOnClickListener(new ModeClickListener(this));
		szButton.setOnClickListener(new ModeClickListener(this));
		ldButton.setOnClickListener(new ModeClickListener(this));
		zdButton.setOnClickListener(new ModeClickListener(this));
		btn31Button.setOnClickListener(new ModeClickListener(this));
		btn32Button.setOnClickListener(new ModeClickListener(this));
		btn31dButton.setOnClickListener(new ModeClickListener(this));
		btn42Button.setOnClickListener(new ModeClickListener(this));
		btn41dButton.setOnClickListener(new ModeClickListener(this));
		btn43Button.setOnClickListener(new ModeClickListener(this));
		clearButton.setOnClickListener(new ResetClickListener(this));
		gonglueButton.setOnClickListener(new GongLueClickListener(this));

		btn42dButton.setOnClickListener(new ModeClickListener(this));

		// Single mode starts highlighted, matching the mode set below.
		dzhangButton.setBackgroundResource(R.drawable.btn_bg);
		selectedButton = dzhangButton;

		currentCardLayout = findViewById(R.id.hsvCurrentCard);
		appearCardLayout = findViewById(R.id.hsvAppearCard);
		leaveCardLayout = findViewById(R.id.LeaveCard);
		mode = ButtonMode.btndzhang;

		// Must follow the lookup of the layouts and the filling of the counts, since it draws from
		// both.
		refreshTable();
		
		// Umeng SDK calls
		a_2.a(this);

		com.umeng.b.c.a(this);

		com.umeng.b.c.a(false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are matched in onOptionsItemSelected; order 2 lists the exit item
		// before the help item.
		menu.add(Menu.NONE, 1, 5, "操作帮助").setIcon(R.drawable.userhelper);
		menu.add(Menu.NONE, 2, 2, "退出系统").setIcon(R.drawable.menu_exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Id 1 opens AboutActivity and id 2 finishes the activity; both then fall through to the
		// superclass.
		switch (item.getItemId()) {
		case 1:
			Intent intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			// 执行Intent
			startActivity(intent);
			break;
		case 2:
			// 退出系统
			this.finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
