/*
 * Shows a three-image gallery alongside three tab layouts and three indicator views, and keeps
 * them in step through currentItem. A gallery selection or a tab click updates currentItem, passes
 * it to the adapter and calls setIndicator, which reduces it modulo imagesQty to choose the single
 * visible indicator. Tapping a gallery item opens PlayDVActivity with a titleId chosen by that
 * same slot. initView has to run first, because it inflates the layout, fills the view fields and
 * attaches the listeners that depend on them.
 */
package com.zentaria.foxconntv.dvxiu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.dvxiu.play.PlayDVActivity;
import com.zentaria.foxconntv.view.GalleryFlow;

import java.util.ArrayList;
import java.util.List;

public class DVFragment extends BaseFragment {
	private View view;
	/**
	 * The three tab layouts; MyOnClickListener switches on their ids to decide which slot to jump
	 * to.
	 */
	private LinearLayout meizyxLayout, weidyLayout, shenghxcLayout;
	private GalleryFlow gallery;
	private View indicatorView1, indicatorView2,indicatorView3;
	private List<View> indicatorList;
	private ImageAdapter adapter;
	/**
	 * Images in slot order: slot i is the image shown for remainder i, matches indicator i, and
	 * matches the tab that MyOnClickListener handles for that remainder.
	 */
	private int[] images = { R.drawable.dv_show_weekly_star,
			R.drawable.dv_show_mirco_movie, R.drawable.dv_show_live_show};
	private Context context;
	/**
	 * Raw gallery position rather than a slot number; it can exceed the image count, so every use
	 * reduces it modulo imagesQty.
	 */
	private int currentItem = 0;
	private int imagesQty;
	
	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_dv, null, false);
		context = getActivity();
		// Must be set before setIndicator and the listeners run, since they all divide by it.
		imagesQty = images.length;
		findViewById();
		adapter = new ImageAdapter(context, images);
		gallery.setAdapter(adapter);
		// Starting at 0 highlights slot 0 and shows the first indicator before any user input.
		adapter.notifyDataSetChanged(currentItem);
		setIndicator(currentItem);
		setListener();
		return view;
	}
	
	private void findViewById() {
		meizyxLayout = (LinearLayout) view.findViewById(R.id.fragment_dv_star_of_weekly_layout);
		weidyLayout = (LinearLayout) view.findViewById(R.id.fragment_dv_micro_movie_layout);
		shenghxcLayout = (LinearLayout) view.findViewById(R.id.fragment_dv_show_of_live_layout);
		indicatorView1 = view.findViewById(R.id.fragment_dv_star_of_weekly_indicator);
		indicatorView2 = view.findViewById(R.id.fragment_dv_micro_movie_indicator);
		indicatorView3 = view.findViewById(R.id.fragment_dv_show_of_live_indicator);
		gallery = (GalleryFlow) view.findViewById(R.id.fragment_dv_gallery);
		// The order of the adds fixes which indicator belongs to which slot, so it must match the
		// order of images.
		indicatorList = new ArrayList<View>();
		indicatorList.add(indicatorView1);
		indicatorList.add(indicatorView2);
		indicatorList.add(indicatorView3);
	}

	private void setListener() {
		meizyxLayout.setOnClickListener(new MyOnClickListener());
		weidyLayout.setOnClickListener(new MyOnClickListener());
		shenghxcLayout.setOnClickListener(new MyOnClickListener());
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
				// Stores the raw position, not the slot, so the tab handlers can step relative to
				// the current group of three.
				currentItem = position;
				adapter.notifyDataSetChanged(currentItem);
				setIndicator(currentItem);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, PlayDVActivity.class);
				// Slot 0 sends titleId 50, slot 1 sends 51 and slot 2 sends 52; for example,
				// position 5 gives 5 % 3 = 2 and so titleId 52.
				if(position % imagesQty == 0){
					intent.putExtra("titleId", 50);
				}else if(position % imagesQty == 1){
					intent.putExtra("titleId", 51);
				}else if(position % imagesQty == 2){
					intent.putExtra("titleId", 52);
				}
				startActivity(intent);
			}
			
			
		});
	}

	/**
	 * Moves currentItem to the clicked tab's slot inside its current group of three by adding or
	 * subtracting the gap between slots. For example, currentItem 7 is slot 1, so the first tab
	 * makes it 6 and the third tab makes it 8. Clicking the tab that is already selected only
	 * refreshes the adapter and indicator.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_dv_star_of_weekly_layout:
				System.out.println("每周一星 点击前 currentItem = "+currentItem);
				if (currentItem % imagesQty == 0) {
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				} else if (currentItem % imagesQty == 1) {
					currentItem = currentItem - 1;
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				} else if (currentItem % imagesQty == 2) {
					// From slot 2 back to slot 0 in the same group, e.g. 5 becomes 3.
					currentItem = currentItem - 2;
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				}
				System.out.println("每周一星 点击后 currentItem = "+currentItem);
				break;
			case R.id.fragment_dv_micro_movie_layout:
				System.out.println("微电影 点击前 currentItem = "+currentItem);
				if (currentItem % imagesQty == 1) {
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				} else if (currentItem % imagesQty == 0) {
					currentItem = currentItem + 1;
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				}else if (currentItem % imagesQty == 2) {
					currentItem = currentItem - 1;
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				}
				System.out.println("微电影 点击后 currentItem = "+currentItem);
				break;
			case R.id.fragment_dv_show_of_live_layout:
				System.out.println("生活秀场点击前 currentItem = "+currentItem);
				if (currentItem % imagesQty == 2) {
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				} else if (currentItem % imagesQty == 1) {
					currentItem = currentItem + 1;
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				}else if (currentItem % imagesQty == 0) {
					// From slot 0 forward to slot 2 in the same group, e.g. 3 becomes 5.
					currentItem = currentItem + 2;
					adapter.notifyDataSetChanged(currentItem);
					setIndicator(currentItem);
				}
				System.out.println("生活秀场点击后 currentItem = "+currentItem);
				break;

			default:
				break;
			}
		}

	}

	@Override
	public void initData() {
		
	}
	
	/**
	 * The parameter shadows the field. Indicator i is shown only when the slot equals i; for
	 * example, currentItem 4 gives slot 1, so only the second indicator stays visible.
	 */
	private void setIndicator(int currentItem){
		for(int i=0; i<indicatorList.size();i++){
			if(currentItem % imagesQty == i){
				indicatorList.get(i).setVisibility(View.VISIBLE);
			}else{
				indicatorList.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

}
