/*
 * Pull-to-refresh list: a header row whose content height follows the finger, a refresh that
 * starts when the header is released taller than mHeaderHeight, and a click-to-load footer from
 * LoadMoreFooter. startRefresh and startLoadMore call the listener. The owner must then call
 * stopRefresh or stopLoadMore, because each flag blocks new requests until it is cleared.
 */
package com.zentaria.foxconntv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 列表的第一行是刷新头部，下拉超过头部高度后松开即刷新；点击底部即加载更多。
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 下拉时头部增长为手指移动距离的一半 */
	private static final float OFFSET_RATIO = 2f;

	private IXListViewListener mListViewListener;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private View mHeaderArrow;
	private View mHeaderProgress;
	/**
	 * 60 dp in pixels, for example 120 at density 2; it is both the release threshold and the
	 * height held while refreshing.
	 */
	private int mHeaderHeight;
	private boolean mPullRefreshing = false;

	private LoadMoreFooter mFooter;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	/**
	 * -1 marks that no gesture is in progress.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		mHeaderArrow = header.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		// Starts collapsed, so the header takes no space until it is pulled.
		setHeaderHeight(0);
		addHeaderView(header, null, false);

		mFooter = new LoadMoreFooter(this, new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部在第一次设置适配器前加入，保证它总在最后一行
		mFooter.addOnce(this);
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/**
	 * 是否允许加载更多；不允许时底部隐藏
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooter.show(enable);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooter.setLoading(false);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Negative heights from an upward drag are clamped to 0.
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
		// While refreshing, the hint keeps the loading text set by startRefresh.
		if (!mPullRefreshing) {
			mHeaderHint.setText(height > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderHeight(mHeaderHeight);
		mHeaderHint.setText("正在加载...");
		mHeaderArrow.setVisibility(View.GONE);
		mHeaderProgress.setVisibility(View.VISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Loading more waits until any refresh ends, so the two never overlap.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooter.setLoading(true);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move adds half the distance since the last event: an 80 px move grows the
			// header by 40 px, so with a 120 px threshold it takes more than 240 px of pull to arm
			// a refresh.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int height = mHeaderContent.getLayoutParams().height;
			// The header reacts only at the top of the list and not during a refresh; once it
			// shows, an upward move shrinks it again.
			if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
				mHeaderArrow.setVisibility(View.VISIBLE);
				mHeaderProgress.setVisibility(View.GONE);
				setHeaderHeight(height + (int) (deltaY / OFFSET_RATIO));
				// Consuming the event keeps the list from scrolling while the header resizes.
				return true;
			}
			break;
		// Up, cancel and every other action end the gesture: a header above the threshold starts a
		// refresh, and otherwise it collapses.
		default:
			mLastY = -1;
			if (!mPullRefreshing && getFirstVisiblePosition() == 0) {
				if (mHeaderContent.getLayoutParams().height > mHeaderHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
