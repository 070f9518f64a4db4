/*
 * Shows a pull-to-refresh, load-more list of videos for one channel, fetched page by page from a
 * server. Each fetch runs on a new thread that leaves the parsed page in tempList and posts a
 * numeric code to handler. The handler, bound to the looper of the thread that creates the
 * fragment, applies the page to newsList_1, turns pull-to-load on or off by page size and updates
 * the views. initData loads the first page after a network check, onRefresh reloads page one and
 * onLoadMore asks for the next page. isFirstLoad and isRefresh decide whether a first-page result
 * builds the adapter (291) or replaces its contents (292), and whether errors show the retry text.
 */
package com.zentaria.foxconntv.firstpage.liveinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.firstpage.play.FirstPlayActivity;
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;
import com.zentaria.foxconntv.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播资讯界面类
 */
public class LiveInfoFragment extends BaseFragment implements
		XListView.IXListViewListener {

	private LiveInfoListAdapter adapter;
	private View view;
	private XListView listView;
	private List<VideoApp> newsList_1;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView retryBtn;

	/**
	 * Also feeds the next request: after a first page of 10 rows, loadMoreItems asks for
	 * pageNow=11.
	 */
	private int itemCounts = 0; // 记录加载项的条数
	private boolean isRefresh = false; // 标志是刷新操作，还是加载更多操作
	private boolean isFirstLoad = true; // 是否是第一次加载
	/**
	 * Hand-off between a worker thread and the handler; set by the worker and cleared to null once
	 * the handler has copied it.
	 */
	private List<VideoApp> tempList = null;

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.firstpage_live_info_layout, null,
				false);
		listView = (XListView) view.findViewById(R.id.live_info_listview);
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.firstpage_live_info_loading_layout);
		progressBar = (ProgressBar) view
				.findViewById(R.id.firstpage_live_info_loading_progress);
		retryBtn = (TextView) view
				.findViewById(R.id.firstpage_live_info_loaded_failure_text);

		// The retry text appears only after a failed first load; tapping it restores the spinner
		// and runs the whole first load again.
		retryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				retryBtn.setVisibility(View.GONE);
				initData();
				Toast.makeText(getActivity(), "刷新界面", Toast.LENGTH_SHORT).show();
			}
		});

		newsList_1 = new ArrayList<VideoApp>();
		listView.setXListViewListener(this);
		return view;
	}

	@Override
	public void initData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Without a network connection no request is made and 296 is posted at once.
				if (NetCheck.isConnectedToNet(context)) {
					getFirstItems();
				} else {
					handler.sendEmptyMessage(296);
				}
			}
		}).start();

	}

	/**
	 * 初始化列表Item
	 */
	private void getFirstItems() {
		String url = "http://media.example:8080/videoTV/servlet/VideoListServlet?pageNow=1&channelId=3";
		try {
			String json = HttpUtils.getRequest(url);
			// A null or empty body leaves tempList unchanged, which is null once the handler has
			// consumed the last result, so the request then reports 294.
			if (json != null && !"".equals(json)) {
				GsonTools tools = new GsonTools();
				tempList = tools.getListWithObject(json);
			}
			if (tempList == null || tempList.size() == 0) {
				handler.sendEmptyMessage(294);
			} else {
				// A refresh before any successful first load still goes to 291, because the
				// adapter does not exist yet.
				if (isRefresh && !isFirstLoad) {
					handler.sendEmptyMessage(292);
				} else {
					handler.sendEmptyMessage(291);
				}
			}
		} catch (Exception e) {
			// Any exception from the request or the parsing reports 295.
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
	}

	/**
	 * 加载更多列表Item
	 */
	private void loadMoreItems() {
		String url = "http://media.example:8080/videoTV/servlet/VideoListServlet?pageNow="
				+ (itemCounts + 1) + "&channelId=3";
		try {
			String json = HttpUtils.getRequest(url);
			if (json != null && !"".equals(json)) {
				GsonTools tools = new GsonTools();
				tempList = tools.getListWithObject(json);
			}
			// Posted even when the body was empty and tempList stayed null; the handler checks for
			// null.
			handler.sendEmptyMessage(293);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291: // 初始化列表Item
				hasInitData = true;
				isFirstLoad = false;
				newsList_1.addAll(tempList);
				itemCounts = newsList_1.size();
				// A full page of at least 10 rows suggests more exist; 7 rows, for example, turn
				// pull-to-load off.
				if (newsList_1.size() >= 10) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				// The adapter holds newsList_1 itself, so later additions appear after
				// notifyDataSetChanged without a new adapter.
				adapter = new LiveInfoListAdapter(getActivity(), newsList_1);
				listView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				listView.setOnItemClickListener(new MyOnItemClickListener());
				tempList = null;
				break;
			case 293: // 加载更多列表项
				// Stops the header and footer animations before the result is applied, including
				// when no rows arrived.
				onLoad();
				if (tempList != null) {
					// A short page, fewer than 10 rows, is taken as the last one and disables
					// further load-more.
					if (tempList.size() < 10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					newsList_1.addAll(tempList);
					itemCounts = newsList_1.size();
					adapter.notifyDataSetChanged();
					tempList = null;
				}
				break;
			case 292: // 刷新列表项
				onLoad();
				// Clearing and refilling the same list object keeps the adapter bound to it.
				newsList_1.clear();
				newsList_1.addAll(tempList);
				itemCounts = newsList_1.size();
				if (newsList_1.size() >= 10) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				adapter.notifyDataSetChanged();
				tempList = null;
				break;
			case 294: // 无数据
				onLoad();
				loadingLayout.setVisibility(View.GONE);
				Toast.makeText(context, "当前无任何项目", Toast.LENGTH_SHORT).show();
				break;
			case 295: // 服务器响应异常
				onLoad();
				// Only before the first successful load does a failure swap the spinner for the
				// retry text; later failures just show the toast.
				if (isFirstLoad) {
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				break;
			case 296: // 没打开网络
				onLoad();
				System.out.println("isFirstLoad=" + isFirstLoad);
				if (isFirstLoad) {
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	/**
	 * 实现列表项的点击事件
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 列表第一项为下拉刷新头部，故位置减一
			Intent intent = new Intent(getActivity(), FirstPlayActivity.class);
			intent.putExtra("cid", newsList_1.get(position - 1).getId());
			intent.putExtra("titleId", 3);
			startActivity(intent);
		}
	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		// Both are stopped whichever gesture started the load, and the header is stamped with the
		// current time.
		listView.stopLoadMore();
		listView.stopRefresh();
		long time = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf.format(time);
		listView.setRefreshTime(date);
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		Log.i("TAG", "正在刷新");
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The refresh request waits one second; an interruption is only printed and
					// the refresh goes ahead.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Set before getFirstItems so the result posts 292 (replace list) instead of 291
				// (build list), once a first page has loaded.
				isRefresh = true;
				getFirstItems(); // 执行刷新操作
			}
		}).start();

	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		Log.i("TAG", "正在加载更多");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Unlike refresh, load-more sends its request at once, with no delay.
				loadMoreItems(); // 执行加载更多操作
			}
		}).start();
	}

}
