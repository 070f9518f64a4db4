/*
 * Shows a paged list of videos for the current channel inside PlayDVActivity, and a tap on a row
 * starts that video in the activity. Network work runs on plain background threads. Each thread
 * fills the shared tempList and then posts a message code to the handler, and the handler copies
 * tempList into videoList and makes every view change. The first page comes from initData through
 * getFirstItems and code 291, which replaces the list; later pages come from onLoadMore through
 * loadMoreItems and code 293, which appends. Codes 295 and 296 report no network and a failed
 * request, and code 294 reloads the list.
 */
package com.zentaria.foxconntv.dvxiu.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import com.zentaria.foxconntv.lanmu.play.VideoListAdapter;
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;
import com.zentaria.foxconntv.view.LoadVerticalXListView;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements LoadVerticalXListView.IXLoadListViewListener {
	private PlayDVActivity activity;
	private TextView failureText;
	private ProgressBar progressBar;
	private View view;
	private LoadVerticalXListView videoListView;
	private RelativeLayout loadingLayout;
	private List<VideoApp> videoList;
	/**
	 * Written by the background threads and read by the handler; each thread writes it before
	 * posting its message, so the handler sees the new list.
	 */
	private List<VideoApp> tempList = null;
	private VideoListAdapter adapter;
	/**
	 * Row count of videoList after each merge; onLoadMore uses it to decide whether another page
	 * may exist.
	 */
	private int videoNum = 0;
	private int titleId = -1;

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(
				R.layout.fragment_firstpage_play_video_layout, null, false);
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_video_loading_layout);
		progressBar = (ProgressBar) view
				.findViewById(R.id.fragment_video_loading_progress);
		failureText = (TextView) view
				.findViewById(R.id.fragment_video_loaded_failure_text);
		videoListView = (LoadVerticalXListView) view
				.findViewById(R.id.fragment_video_listview);
		videoList = new ArrayList<VideoApp>();
		videoListView.setXListViewListener(this);
		// Starts the first-page request as soon as the view is built; it needs the views found
		// above.
		initData();
		System.out.println("VideoFragment 的 initView()方法");
		// The failure text is shown only after code 295 or 296, and tapping it retries the first
		// page.
		failureText.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
			}
		});
		videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes videoList directly, so the adapter's rows must stay in
				// videoList's order.
				int videoId = videoList.get(position).getId(); 
				// The load flag is cleared before initData runs, and cid is set after it.
				PlayDVActivity.isLoadSuccess = false; 
				activity.initData(videoId);
				PlayDVActivity.cid = videoId;
			}
		});
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (PlayDVActivity) activity;
		// Passes this fragment's handler to the activity through setVideoHandler.
		this.activity.setVideoHandler(handler);
	}

	@Override
	public void initData() {
		// Shows the spinner and hides the retry text before each request, so a retry looks like a
		// fresh load.
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		failureText.setVisibility(View.GONE);
		getFirstItems();
	}

	private void getFirstItems() {
		// A fresh empty list, so a null or empty response merges no rows in case 291.
		tempList = new ArrayList<VideoApp>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Always page 1 of the channel held in the static PlayDVActivity.titleId, read
				// when the thread runs.
				String path = "http://media.example:8080/videoTV/servlet/VideoListServlet?pageNow=1&channelId="
						+ PlayDVActivity.titleId;
				if (NetCheck.isConnectedToNet(context)) {
					try {
						String result = HttpUtils.getRequest(path);
						// A null or empty response is shown as an empty first page.
						if (result != null && !"".equals(result)) {
							tempList = (new GsonTools()).getListWithObject(
                                    result);
						}
						handler.sendEmptyMessage(291);
					} catch (Exception e) {
						e.printStackTrace();
						// A request or parse error posts 296 instead of 291, so the list keeps its
						// old rows.
						handler.sendEmptyMessage(296);
					}

				} else {
					handler.sendEmptyMessage(295);
				}
			}
		}).start();
	}

	/**
	 * @function 获取数据
	 */
	private void loadMoreItems() { 
		// Runs on the onLoadMore thread. Clearing here does not touch rows already shown, since
		// 291 and 293 copied the elements into videoList.
		if (tempList != null) {
			tempList.clear();
		}
		String path = "http://media.example:8080/videoTV/servlet/VideoListServlet?pageNow="
				+ (videoNum + 1) + "&channelId=" + PlayDVActivity.titleId;
		if (NetCheck.isConnectedToNet(context)) {
			try {
				String result = HttpUtils.getRequest(path);
				if (result != null && !"".equals(result)) {
					// 由 onLoadMore() 发送 293 消息刷新列表
					tempList = (new GsonTools()).getListWithObject(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// onLoadMore still posts 293 after this, which finds the cleared list, appends
				// nothing and turns pull loading off.
				handler.sendEmptyMessage(296);
			}
		} else {
			handler.sendEmptyMessage(295);
		}
	}

	/**
	 * Created without a Looper argument, so messages run on the looper of the thread that builds
	 * the fragment.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				hasInitData = true; 
				if (tempList == null || tempList.size() < 1) {
					Toast.makeText(context, "暂时没有相关视频", Toast.LENGTH_SHORT).show();
				}
				videoList.clear();
				videoList.addAll(tempList);
				videoNum = videoList.size();
				// A first page under 10 rows is taken as the last one, so pull loading is switched
				// off; with exactly 10 it stays on.
				if (videoList.size() < 10) {
					videoListView.setPullLoadEnable(false);
				} else {
					videoListView.setPullLoadEnable(true);
				}

				// Case 293 calls notifyDataSetChanged on this adapter, so a 291 must come before
				// any 293.
				adapter = new VideoListAdapter(context, videoList);
				videoListView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				break;
			case 292:
				// Starts a load-more only while pull loading is on, so this message cannot load
				// past the last page.
				if (videoListView.mEnablePullLoad) {
					videoListView.startLoadMore();
				}
				break;
			case 293:
				// Same 10-row rule as 291, checked on the new page alone: 10 rows plus 7 new ones
				// gives 17 and disables pull loading.
				if (tempList.size() < 10) {
					videoListView.setPullLoadEnable(false);
				} else {
					videoListView.setPullLoadEnable(true);
				}
				videoList.addAll(tempList);
				videoNum = videoList.size();
				adapter.notifyDataSetChanged();
				videoListView.stopLoadMore();
				break;
			case 294://接收Activity 的 点击事件
				System.out.println("VideoFragment 响应了Activity 的 点击事件");
				// msg.obj must hold an Integer, or the cast throws; the list then reloads from
				// page 1.
				titleId = (Integer) msg.obj;
				initData();
				break;
			case 295:
				Toast.makeText(context, "无可用网络", Toast.LENGTH_SHORT).show();
				// Only the spinner is hidden; the loading layout stays up with the retry text in
				// it.
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			case 296:
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	@Override
	public void onLoadMore() {
		// A page is requested only while the row count is a multiple of 10, that is, when the last
		// page came back full: with 20 rows it loads, with 17 it does not.
		if (videoNum % 10 == 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Waits 3 seconds before the request; an interrupt only cuts the wait
						// short.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// loadMoreItems blocks this thread on the request, and then 293 merges
					// whatever tempList holds.
					loadMoreItems();
					handler.sendEmptyMessage(293);
				}
			}).start();
		}
	}
}
