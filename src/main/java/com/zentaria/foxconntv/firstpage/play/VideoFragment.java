/*
 * Lists the videos of the selected channel in pages of up to ten, fetched on background threads
 * and applied through numbered handler messages. initView builds the list and starts the first
 * request. The worker thread parses the reply into tempList and sends 291, 295 or 296. The handler
 * then copies tempList into videoList, which the adapter shares. Reaching the list end calls
 * onLoadMore, which appends the next batch with message 293. Tapping a video passes its id to the
 * hosting activity, and tapping the failure text retries.
 */
package com.zentaria.foxconntv.firstpage.play;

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
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;
import com.zentaria.foxconntv.view.LoadVerticalXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频 fragment
 */

public class VideoFragment extends BaseFragment implements LoadVerticalXListView.IXLoadListViewListener  {

	private View view;
	private LoadVerticalXListView videoListView;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView failureText;
	
	private List<VideoApp> videoList;
	private VideoListAdapter adapter;
	private FirstPlayActivity activity;

	private List<VideoApp> tempList = null;
	private int videoNum = 0; 		// 视频数量
	
	/**
	 * Set from message 294; the request URLs read FirstPlayActivity.titleId, not this field.
	 */
	private int titleId = -1; 		// 选中的标题id

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 291:
				hasInitData = true;
				// An empty batch still goes on to rebuild the list, after a toast saying there are
				// no related videos.
				if (tempList == null || tempList.size() < 1) {
					Toast.makeText(context, "暂时没有相关视频", Toast.LENGTH_SHORT).show();
				}
				// 得到数据更新 adapter
				videoList.clear();
				videoList.addAll(tempList);
				videoNum = videoList.size();
				// 判断是否加载更多
				if (videoList.size() < 10) {
					videoListView.setPullLoadEnable(false);
				} else {
					videoListView.setPullLoadEnable(true);
				}
				adapter = new VideoListAdapter(context, videoList);
				videoListView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				break;
			case 292:
				if (videoListView.mEnablePullLoad) {
					videoListView.startLoadMore();
				}
				break;
			case 293:
				// The new batch size decides: fewer than ten, e.g. 3, means no further page is
				// expected, so load-more is turned off.
				if(tempList.size() < 10){
					videoListView.setPullLoadEnable(false);
				}else{
					videoListView.setPullLoadEnable(true);
				}
				videoList.addAll(tempList);
				videoNum = videoList.size();
				adapter.notifyDataSetChanged();
				videoListView.stopLoadMore();
				break;
			case 294:
				System.out.println("VideoFragment 响应了Activity 的 点击事件");
				// msg.obj must be an Integer. Both pages read FirstPlayActivity.titleId.
				titleId = (Integer) msg.obj;
				initData();
				break;
			case 295:
				Toast.makeText(context, "无可用网络", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			case 296:
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_firstpage_play_video_layout,
				null, false);
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_video_loading_layout);
		progressBar = (ProgressBar) view
				.findViewById(R.id.fragment_video_loading_progress);
		failureText = (TextView) view
				.findViewById(R.id.fragment_video_loaded_failure_text);
		videoListView = (LoadVerticalXListView) view
				.findViewById(R.id.fragment_video_listview);

		videoList = new ArrayList<VideoApp>();

		videoListView.setXListViewListener(VideoFragment.this);
		
		initData();
		
		System.out.println("VideoFragment 的 initView()方法");
		
		// Tapping the failure text shows the loading state again and repeats the first-page
		// request.
		failureText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		
		//判断是否点击了列表 选项
		videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int videoId = -1; 
				videoId = videoList.get(position).getId();
				// The flag is cleared before the activity loads the chosen video, and the static
				// cid is set only after that call returns.
				FirstPlayActivity.isLoadSuccess = false;
				activity.initData(videoId);
				FirstPlayActivity.cid = videoId;
			}
		});
		
		videoListView.setFocusable(false);
		
		return view;
	}

	// 加载activity 对象
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FirstPlayActivity) activity;
		this.activity.setVideoHandler(handler);

	}

	@Override
	public void initData() {
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		failureText.setVisibility(View.GONE);
		getFirstItems();
	}

	// 得到首页的数据
	private void getFirstItems() {
		// A fresh list on every request; an empty reply leaves it empty, so 291 shows no videos.
		tempList = new ArrayList<VideoApp>();

		// 开启子线程获取服务端JSON格式的视频数据
		new Thread(new Runnable() {

			@Override
			public void run() {
				String videoUrl = "http://video.example:8080/tv/servlet/VideoListServlet?pageNow="
						+ 1 + "&channelId=" + FirstPlayActivity.titleId;

				if (NetCheck.isConnectedToNet(context)) {
					try {
						String result = HttpUtils.getRequest(videoUrl);
						// An empty reply is shown as an empty first page.
						if (result != null && !"".equals(result)) {
							GsonTools gsonTools = new GsonTools();
							tempList = gsonTools.getListWithObject(result);
						}
						handler.sendEmptyMessage(291);
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(296);
					}
				} else {
					handler.sendEmptyMessage(295);
				}

			}
		}).start();
	}

	// 加载更多，结果由 onLoadMore 通知界面
	private void loadMoreItems() {
		if (tempList != null){
			tempList.clear();
		}

		// The page number is the loaded count plus one: with 20 videos loaded it asks for
		// pageNow=21.
		String videoUrl = "http://video.example:8080/tv/servlet/VideoListServlet?pageNow="
				+ (videoNum + 1) + "&channelId=" + FirstPlayActivity.titleId;

		if (NetCheck.isConnectedToNet(context)) {
			try {
				String result = HttpUtils.getRequest(videoUrl);
				if (result != null && !"".equals(result)) {
					GsonTools gsonTools = new GsonTools();
					tempList = gsonTools.getListWithObject(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(296);
			}
		} else {
			handler.sendEmptyMessage(295);
		}
	}

	@Override
	public void onLoadMore() {
		// Only counts that are multiples of ten continue, e.g. 10 or 20, and 0 passes too, while
		// 15 skips loading.
		if (videoNum % 10 == 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// After a three-second pause the batch is fetched on this thread, and 293
						// follows whether loadMoreItems succeeded, failed or found no network.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					loadMoreItems();
					handler.sendEmptyMessage(293);
				}
			}).start();
		}
	}

}
