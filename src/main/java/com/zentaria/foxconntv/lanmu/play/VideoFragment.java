/*
 * Shows the paged videos of the current channel and lets the user switch the player to one of
 * them. Worker threads fetch a page over HTTP into tempList and send message codes to a Handler,
 * which copies it into videoList, the adapter's backing list. The first page replaces the list,
 * and pull-to-load pages are appended. Tapping a row asks PlayActivityPrograma to load that video
 * and stores its id in the activity's static cid, which the comment list builds its URL from. The
 * failure text doubles as a retry button.
 */
package com.zentaria.foxconntv.lanmu.play;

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

public class VideoFragment extends BaseFragment implements LoadVerticalXListView.IXLoadListViewListener{
	
	private View view;
	
	private PlayActivityPrograma activity;
	
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView failureText;
	private LoadVerticalXListView videoListView;
	private List<VideoApp> videoList;
	private VideoListAdapter adapter;
	/**
	 * Last fetched page: worker threads write it, and the Handler reads it for 291 and 293.
	 */
	private List<VideoApp> tempList = null;
	
	/**
	 * Count of videos shown; it sets the next page (videoNum + 1) and gates onLoadMore.
	 */
	private int videoNum = 0;
	
	@Override
	public View initView(LayoutInflater inflater) {
		this.view = inflater.inflate(R.layout.fragment_firstpage_play_video_layout, null, false);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.fragment_video_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_video_loading_progress);
		failureText = (TextView) view.findViewById(R.id.fragment_video_loaded_failure_text);
		videoListView = (LoadVerticalXListView) view.findViewById(R.id.fragment_video_listview);
		//视频列表集合
		this.videoList = new ArrayList<VideoApp>();
		videoListView.setXListViewListener(this);
		// The first page is requested as soon as the views exist.
		initData();
		System.out.println("VideoFragment 的 initView()方法");
		//加载失败按钮的点击事件
		failureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//重新加载数据
				initData();
			}
		});
		videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions index videoList directly, assuming the list view adds no header
				// offset.
				int videoId = videoList.get(position).getId();
				// Cleared before the activity reloads, so it starts the new video as not yet
				// loaded.
				PlayActivityPrograma.isLoadSuccess = false;
				activity.initData(videoId);
				//保存当前的cid
				PlayActivityPrograma.cid = videoId;
			}
		});
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (PlayActivityPrograma) activity;
		// After this call the activity can send messages, such as 294, to this fragment's Handler.
		this.activity.setVideoHandler(handler);
	}
	
	@Override
	public void initData() {
		// Back to loading state with the failure text hidden, so a retry starts out clean.
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		failureText.setVisibility(View.GONE);
		getFirstItems();
	}
	
	private void getFirstItems(){
		// A fresh list on every first-page fetch, so a failed request leaves an empty page for the
		// Handler, not stale data.
		tempList = new ArrayList<VideoApp>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Page 1 of the channel in the activity's static titleId, read when the thread
				// runs.
				String path = "http://video.example:8080/tv/servlet/VideoListServlet?pageNow=1&channelId=" + PlayActivityPrograma.titleId;
				if (NetCheck.isConnectedToNet(context)) {
					try {
						String result = HttpUtils.getRequest(path);
						// An empty response is shown as an empty first page.
						if(result==null || "".equals(result)){
							//没有接收到视频条目
							handler.sendEmptyMessage(291);
							return;
						}
						// Parsed page replaces tempList, and 291 copies it into videoList.
						tempList = new GsonTools().getListWithObject(result);
						handler.sendEmptyMessage(291);
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(296);
					}
				}
				else{
					handler.sendEmptyMessage(295);
				}
			}
		}).start();
	}
	
	private void loadMoreItems(){
		// tempList is null only before the first fetch has started.
		if(tempList!=null){
			tempList.clear();
		}
		// Like the first page, the channel comes from PlayActivityPrograma.titleId.
		String path = "http://video.example:8080/tv/servlet/VideoListServlet?pageNow=" + (videoNum+1) + "&channelId=" + PlayActivityPrograma.titleId;
		if (NetCheck.isConnectedToNet(context)) {
			try {
				String result = HttpUtils.getRequest(path);
				//没有返回数据
				if(result==null || "".equals(result)){
					// Returns with tempList empty, so the 293 that follows appends nothing and
					// turns pull loading off.
					return;
				}
				// 完成消息由 onLoadMore 统一发送
				tempList = new GsonTools().getListWithObject(result);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(296);
			}
		}
		else{
			handler.sendEmptyMessage(295);
		}
	}

	@Override
	public void onLoadMore() {
		// Fetches only when the count is a multiple of 10. For example, 30 fetches and 27 does
		// not.
		if(videoNum % 10 == 0){
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Waits 3 seconds before fetching.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					loadMoreItems();
					// Always sent after the fetch, even after 295 or 296, so the footer is
					// stopped.
					handler.sendEmptyMessage(293);
				}
			}).start();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				//初始化 List集合
				hasInitData = true;
				// The notice is shown, yet the list is still rebuilt, so an empty page clears the
				// old entries.
				if (tempList==null || tempList.size()<1) {
					Toast.makeText(context, "暂时没有相关视频", Toast.LENGTH_SHORT).show();
				}
				videoList.clear();
				videoList.addAll(tempList);
				videoNum = videoList.size();
				// Fewer than 10 videos on the first page means there is no next page.
				if (videoList.size() < 10) {
					videoListView.setPullLoadEnable(false);
				}
				else {
					videoListView.setPullLoadEnable(true);
				}
				// A new adapter on each first-page load, so 293 always has one to notify.
				adapter = new VideoListAdapter(context, videoList);
				videoListView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				break;
			case 292:
				if (videoListView.mEnablePullLoad) {
					videoListView.startLoadMore();
				}
				break;
			case 293://加载更多完成，重新绑定数据
				// A short page (under 10) ends paging. For example, 4 new items give false.
				if (tempList.size() < 10) {
					videoListView.setPullLoadEnable(false);
				}
				else {
					videoListView.setPullLoadEnable(true);
				}
				videoList.addAll(tempList);
				videoNum = videoList.size();
				adapter.notifyDataSetChanged();
				videoListView.stopLoadMore();
				break;
			case 294:
				System.out.println("VideoFragment 响应了Activity 的 点击事件");
				// msg.obj must be an Integer; it is stored and then the list is reloaded.
				titleId = (Integer) msg.obj;
				initData();
				break;
			case 295:
				Toast.makeText(context, "无可用网络" , Toast.LENGTH_SHORT).show();
				// loadingLayout stays visible with the spinner hidden, so the failure text shows
				// as a retry button.
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			case 296:
				Toast.makeText(context, "服务器响应异常" , Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 栏目ID
	 */
	private int titleId = -1;
	
}
