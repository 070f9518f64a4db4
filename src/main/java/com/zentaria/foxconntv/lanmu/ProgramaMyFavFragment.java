/*
 * Shows the favourites page as a single TextView built in code with no layout, and initData does
 * nothing.
 */
package com.zentaria.foxconntv.lanmu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentaria.foxconntv.base.BaseFragment;

public class ProgramaMyFavFragment extends BaseFragment {

	@Override
	public View initView(LayoutInflater inflater) {
		TextView view = new TextView(getActivity());
		view.setText("我的最爱");
		return view;
	}

	@Override
	public void initData() {
	}
}
