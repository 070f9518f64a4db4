/*
 * Builds the home page: a scrollable row of four channel tabs above a ViewPager that holds one
 * child fragment per channel. Tab i, its text, its indicator and page i are tied by index, so the
 * order of ll_content's children, textList, indicatorList and fragments must match. A tab tap
 * moves the pager. The pager's onPageSelected then calls selectTab, which stores the index, marks
 * the tab and scrolls the strip; a swipe takes the same path. initView fills the lists and then
 * calls setChannelView, which must run after the views are found.
 */
package com.zentaria.foxconntv.firstpage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.firstpage.companynews.CompanyNewsFragment;
import com.zentaria.foxconntv.firstpage.liveinfo.LiveInfoFragment;
import com.zentaria.foxconntv.firstpage.notice.CompanyNoticeFragment;
import com.zentaria.foxconntv.firstpage.socialnews.SocialNewsFragment;

import java.util.ArrayList;
import java.util.List;

public class FirstPageFragment extends BaseFragment {
	private LinearLayout ll_content;
	private HorizontalScrollView mHorizontalScrollView;
	private ViewPager mViewPager;
	/**
	 * Page list for the adapter, cleared and refilled each time initFragment runs.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	private View companyNewsView;
	private View companyNoticeView;
	private View liveInfoView;
	private View socialNewsView;
	private TextView companyNewsText;
	private TextView companyNoticeText;
	private TextView liveInfoText;
	private TextView socialNewsText;

	/**
	 * Index of the selected tab. Only selectTab changes it, so a tab tap updates it through the
	 * pager callback and not directly.
	 */
	private int currentSelectIndex = 0;
	/**
	 * Filled in initTabColumns from ll_content's children, after initView has cleared it.
	 */
	private List<View> channelList = new ArrayList<View>();
	private List<TextView> textList = new ArrayList<TextView>();
	private List<View> indicatorList = new ArrayList<View>();

	private View view;
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	private void setChannelView() {
		initTabColumns();
		// The tabs are wired before the pager gets its adapter and page listener.
		initFragment();
	}

	private void initTabColumns() {
		// Each child of ll_content is a tab read with the same index in textList and
		// indicatorList. ll_content must have no more children than those four entries, or get
		// throws.
		int count = ll_content.getChildCount();
		for (int i = 0; i < count; i++) {
			View text = ll_content.getChildAt(i);
			channelList.add(text);
			if (currentSelectIndex == i) {
				textList.get(i).setSelected(true);
				indicatorList.get(i).setVisibility(View.VISIBLE);
			} else {
				textList.get(i).setSelected(false);
				indicatorList.get(i).setVisibility(View.GONE);
			}
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the tab already selected does nothing. Otherwise the marks are set
					// here, and setCurrentItem fires onPageSelected, which updates
					// currentSelectIndex and the scroll.
					if (currentSelectIndex == ll_content.indexOfChild(v))
						return;
					int count = ll_content.getChildCount();
					for (int i = 0; i < count; i++) {
						View localView = ll_content.getChildAt(i);
						if (localView != v) {
							textList.get(i).setSelected(false);
							indicatorList.get(i).setVisibility(View.GONE);
						} else {
							// 将点中标题的选中
							textList.get(i).setSelected(true);
							indicatorList.get(i).setVisibility(View.VISIBLE);
							mViewPager.setCurrentItem(i);
						}
					}
				}
			});
		}
	}

	private void selectTab(int position) { // 页面切换的时候，改变顶部TAB的选中状态
		currentSelectIndex = position;
		int count = ll_content.getChildCount();
		View checkView = ll_content.getChildAt(position);
		// Measured width, which is zero before the first layout pass.
		int width = checkView.getMeasuredWidth();
		int l = checkView.getLeft();
		// Puts the tab's centre 85 px from the strip's left edge: a tab at left 300 with width 120
		// gives 300 + 60 - 85 = 275. smoothScrollTo keeps the target inside the scroll range, so a
		// negative x leaves the strip at its start.
		int x = l + width / 2 - 85;

		mHorizontalScrollView.smoothScrollTo(x, 0);
		for (int i = 0; i < count; i++) {
			boolean isCheck = false;
			if (i == position) {
				isCheck = true;
				indicatorList.get(i).setVisibility(View.VISIBLE);
			} else {
				indicatorList.get(i).setVisibility(View.GONE);
			}
			textList.get(i).setSelected(isCheck);
		}
	}

	private void initFragment() {
		// Cleared first so that a rebuilt view does not add four more pages to the old ones.
		fragments.clear();
		CompanyNewsFragment companyNewsFragment = new CompanyNewsFragment();
		CompanyNoticeFragment companyNoticeFragment = new CompanyNoticeFragment();
		LiveInfoFragment liveInfoFragment = new LiveInfoFragment();
		SocialNewsFragment socialNewsFragment = new SocialNewsFragment();
		fragments.add(companyNewsFragment);
		fragments.add(companyNoticeFragment);
		fragments.add(liveInfoFragment);
		fragments.add(socialNewsFragment);

		FirstPageChannelFragmentPagerAdapter mAdapter = new FirstPageChannelFragmentPagerAdapter(
				getChildFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The only path that updates currentSelectIndex, used by both swipes and tab taps.
				selectTab(position);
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
		view = inflater.inflate(R.layout.fragment_firstpage, null, false);
		mHorizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.firstpage_hscrollview);
		ll_content = (LinearLayout) view
				.findViewById(R.id.firstpage_ll_content);
		mViewPager = (ViewPager) view.findViewById(R.id.firstpage_viewpager);
		companyNewsText = (TextView) view
				.findViewById(R.id.firstpage_channel_text_1);
		companyNoticeText = (TextView) view
				.findViewById(R.id.firstpage_channel_text_2);
		liveInfoText = (TextView) view
				.findViewById(R.id.firstpage_channel_text_3);
		socialNewsText = (TextView) view
				.findViewById(R.id.firstpage_channel_text_4);
		// The add order here sets each tab's index. A view built again replaces the old tabs.
		textList.clear();
		indicatorList.clear();
		channelList.clear();
		textList.add(companyNewsText);
		textList.add(companyNoticeText);
		textList.add(liveInfoText);
		textList.add(socialNewsText);

		companyNewsView = view.findViewById(R.id.firstPage_chanel_view_1);
		companyNoticeView = view.findViewById(R.id.firstPage_chanel_view_2);
		liveInfoView = view.findViewById(R.id.firstPage_chanel_view_3);
		socialNewsView = view.findViewById(R.id.firstPage_chanel_view_4);
		indicatorList.add(companyNewsView);
		indicatorList.add(companyNoticeView);
		indicatorList.add(liveInfoView);
		indicatorList.add(socialNewsView);
		// ViewPager raises a limit below 1 to 1, so one page on each side of the current one is
		// still created.
		mViewPager.setOffscreenPageLimit(0);
		// Runs last because it reads ll_content, textList, indicatorList and mViewPager, all found
		// above.
		setChannelView();
		return view;
	}

	@Override
	public void initData() {

	}

}
