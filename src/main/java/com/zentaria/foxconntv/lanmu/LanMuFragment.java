/*
 * Builds a column screen where the existing child views of ll_content act as tabs above a
 * ViewPager holding two child fragments. initView finds the views before calling setChannelView,
 * because both the tab setup and the pager setup use those fields. A tab click selects the tapped
 * child and moves the pager. The pager's page change then calls selectTab, which stores the index,
 * scrolls the strip and re-marks the selection, so tab and page stay in step from either side.
 */
package com.zentaria.foxconntv.lanmu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.firstpage.FirstPageChannelFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Column page: a row of tab views in ll_content above a ViewPager that holds the all-columns page
 * and the my-favourites page.
 */
public class LanMuFragment extends BaseFragment {
	/**
	 * Shows one page per entry of fragments, so page i corresponds to tab child i.
	 */
	private ViewPager mViewPager;
	/**
	 * Index of the selected tab; starts at 0, so the first child is marked selected on creation
	 * and clicks on it are ignored.
	 */
	private int currentSelectIndex = 0;
	private Context mContext;
	private View view;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private HorizontalScrollView mHorizontalScrollView;
	private LinearLayout ll_content;
	private List<View> channelList = new ArrayList<View>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for the Toast in the tab click listener.
		mContext = getActivity();
	}

	/**
	 * The tabs must be wired before the pager gets its adapter and listener, since selectTab reads
	 * the same ll_content children.
	 */
	private void setChannelView() {
		initTabColumns();
		initFragment();
	}

	/**
	 * 初始化Column栏目项
	 */
	private void initTabColumns() {
		int count = ll_content.getChildCount();
		for (int i = 0; i < count; i++) {
			View localView = ll_content.getChildAt(i);
			channelList.add(localView);
			if (currentSelectIndex == i) {
				localView.setSelected(true);
			}
			localView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-tapping the current tab does nothing; the index comes from the child's
					// position in ll_content, not from a stored id.
					if (currentSelectIndex != ll_content.indexOfChild(v)) {
						int count = ll_content.getChildCount();
						for (int i = 0; i < count; i++) {
							View localView = ll_content.getChildAt(i);
							if (localView != v) {
								localView.setSelected(false);
							} else {
								localView.setSelected(true);
								// Changing the page fires onPageSelected, which calls selectTab
								// and updates currentSelectIndex; the click handler does not set
								// it itself.
								mViewPager.setCurrentItem(i);
							}
						}
						// Casts the tapped view to TextView, so every tab child must be a TextView
						// or this throws ClassCastException.
						Toast.makeText(mContext, ((TextView) v).getText(),
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * 选择的Column里面的Tab
	 */
	private void selectTab(int tab_position) {
		// Called on every page change, so it is the one place the selected index is stored.
		currentSelectIndex = tab_position;
		int count = ll_content.getChildCount();
		View checkView = ll_content.getChildAt(tab_position);
		int width = checkView.getMeasuredWidth();
		int l = checkView.getLeft();
		// Scrolls so the tab's centre sits 85 px from the strip's left edge; e.g. left 300 and
		// width 100 give x = 300 + 50 - 85 = 265.
		int x = l + width / 2 - 85;
		mHorizontalScrollView.smoothScrollTo(x, 0);
		// 判断是否选中
		for (int j = 0; j < count; j++) {
			View localView = ll_content.getChildAt(j);
			if (j == tab_position) {
				localView.setSelected(true);
			} else {
				localView.setSelected(false);
			}
		}
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragment() {
		// Clearing first keeps repeated calls from stacking extra pages, so the two fragments stay
		// at pages 0 and 1.
		fragments.clear();// 清空
		int count = ll_content.getChildCount();

		ProgramaAllFragment allCol = new ProgramaAllFragment();
		fragments.add(allCol);
		fragments.add(new ProgramaMyFavFragment());

		FirstPageChannelFragmentPagerAdapter mAdapter = new FirstPageChannelFragmentPagerAdapter(
				getChildFragmentManager(), fragments);

		mViewPager.setAdapter(mAdapter);
		// Keeps the tab strip in step when the user swipes instead of tapping; the scroll
		// callbacks are not needed.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				selectTab(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	@Override
	public View initView(LayoutInflater inflater) {
		// Inflated without a parent; the returned view is attached by the fragment framework.
		view = inflater.inflate(R.layout.fragment_lanmu, null, false);

		mHorizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.programa_hscrollview);
		ll_content = (LinearLayout) view
				.findViewById(R.id.programa_ll_content);
		mViewPager = (ViewPager) view.findViewById(R.id.programa_viewpager);
		mViewPager.setOffscreenPageLimit(0);

		setChannelView();
		return view;
	}

	@Override
	public void initData() {
	}
}
