/*
 * Shows a list of ten guide titles and opens SeeGonglueActivity for the one tapped.
 * buildGuideItems makes one map per entry holding its title, an Intent and a type number from 0 to
 * 9. The SimpleAdapter binds only the title to each row's text view. On a tap, the map is fetched
 * back from the list and its type is copied into the Intent as an int extra before the Intent is
 * started. SeeGonglueActivity picks its layout from that number.
 */
package com.app.jipaiqi;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongLueListActivity extends ListActivity {
	/**
	 * Each type must match a case in SeeGonglueActivity, which maps 0-9 to its ten layouts; here
	 * list position and type agree.
	 */
	protected List buildGuideItems() {
		List list = new ArrayList();
		this.addGuideItem(list, 0, "斗地主必赢秘籍", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 1, "斗地主术语", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 2, "怎样记牌", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 3, "怎样看牌形", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 4, "怎样做门板", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 5, "怎样用炸弹", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 6, "浅谈出牌的先后顺序", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 7, "斗地主技巧大全", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 8, "最高境界：心算", new Intent(this,
				SeeGonglueActivity.class));
		this.addGuideItem(list, 9, "出牌方法", new Intent(this,
				SeeGonglueActivity.class));
		return list;
	}

	protected void addGuideItem(List list, int type, String title, Intent intent) {
		Map map = new HashMap();
		map.put("title", title);
		map.put("intent", intent);
		map.put("type", type);
		list.add(map);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SimpleAdapter simple = new SimpleAdapter(this, buildGuideItems(),
				android.R.layout.simple_list_item_1,
				new String[] { "title" }, new int[] { android.R.id.text1, });
		setListAdapter(simple);
	}

	@SuppressWarnings("unchecked")
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Map map = (Map) l.getItemAtPosition(position);
		Intent intent = (Intent) map.get("intent");
		// type is stored as a boxed Integer, so toString followed by parseInt gives back the same
		// int.
		intent.putExtra("type", Integer.parseInt(map.get("type").toString()));
		startActivity(intent);
	}
}
