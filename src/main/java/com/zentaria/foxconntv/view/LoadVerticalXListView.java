/*
 * A ListView for use inside a ScrollView that only loads more. onMeasure gives it room for every
 * row, startLoadMore refuses repeat requests and calls the listener, and the owner ends each
 * request with stopLoadMore.
 */
package com.zentaria.foxconntv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 放在ScrollView中的只加载更多的ListView：高度展开到全部行，
 * 由外层滑动到底部时调用startLoadMore，或点击底部加载更多。
 */
public class LoadVerticalXListView extends ListView {

	public interface IXLoadListViewListener {
		void onLoadMore();
	}

	public boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private IXLoadListViewListener mListViewListener;
	private LoadMoreFooter mFooter;

	public LoadVerticalXListView(Context context) {
		this(context, null);
	}

	public LoadVerticalXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooter = new LoadMoreFooter(this, new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setPullLoadEnable(false);
	}

	/**
	 * Integer.MAX_VALUE >> 2 fits below the two mode bits of a MeasureSpec and is large enough
	 * that, with AT_MOST, the list measures every row rather than one screen.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 在ScrollView中展开全部行
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer must be added before the adapter so that it stays the last row.
		mFooter.addOnce(this);
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXLoadListViewListener listener) {
		mListViewListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooter.show(enable);
	}

	public void startLoadMore() {
		// Ignored while loading is disabled or while a request is still open, so a second scroll
		// to the bottom does not ask twice.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooter.setLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	/**
	 * Ends a request unconditionally and restores the idle footer, so the next startLoadMore can
	 * run.
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		mFooter.setLoading(false);
	}
}
