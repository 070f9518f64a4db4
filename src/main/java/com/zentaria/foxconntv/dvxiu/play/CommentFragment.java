/*
 * Loads pages of comments for the current video on worker threads and shows them in a pull-to-load
 * list. Each thread fills tempList and then posts a numbered message; the handler applies the
 * result on the thread that created it, switching between the loading layout and the list.
 * onAttach hands the handler to PlayDVActivity, which can send 292 to ask for more comments or 294
 * to reload the first page. A full page is treated as 10 comments: commentNum decides both whether
 * more loading is allowed and which page is requested next.
 */
package com.zentaria.foxconntv.dvxiu.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.domain.PostApp;
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;
import com.zentaria.foxconntv.view.LoadVerticalXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线播放界面的评论Fragment
 *
 */
public class CommentFragment extends BaseFragment implements
		LoadVerticalXListView.IXLoadListViewListener{
	private View view;
	private CommentListAdapter adapter;
	private LoadVerticalXListView commentListView;
	/**
	 * The same list object is passed to CommentListAdapter, so anything appended here is what
	 * notifyDataSetChanged displays.
	 */
	private List<PostApp> commentList;
	private PlayDVActivity activity;
	private int commentNum = 0; // 刷新界面时 需要的起始跳转位置
	private FrameLayout layout;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView failureText;
	/**
	 * Written by the worker threads and read by the handler once the following message arrives.
	 */
	private List<PostApp> tempList = null; // 临时存放List<PostApp>的容器
	/**
	 * Holds the id carried by message 294.
	 */
	private int cid = -1;
	
	/**
	 * A Handler built with no arguments binds to the creating thread's looper, so every view
	 * change requested by the worker threads goes through these cases.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// The first page replaces the whole list. commentNum records its size; onLoadMore checks
			// it and the next page starts at commentNum + 1.
			case 291:
				hasInitData = true;			//表示已经初始化过数据了	
				commentList.clear();
				commentList.addAll(tempList); //判断总数是否小于指定数字的逻辑
				commentNum = commentList.size();
				// A first page of fewer than 10 comments turns pull-to-load off.
				if(commentList.size() < 10){
					commentListView.setPullLoadEnable(false);
				}else{
					commentListView.setPullLoadEnable(true);
				}
				// A new adapter is built on each first-page load, so a reload through 294 replaces
				// the previous one.
				adapter = new CommentListAdapter(context, commentList);
				commentListView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				break;
			case 292:
				System.out.println("CommentFragment 响应了Activity 的加载更多");
				// Only starts a load when the list's mEnablePullLoad flag is set.
				if(commentListView.mEnablePullLoad){
					commentListView.startLoadMore();
				}
				break;
			case 293:
				// With 20 comments shown and a page of 4 new ones, loading is switched off and
				// commentNum becomes 24, which onLoadMore also skips because 24 % 10 is not 0.
				if (tempList.size() < 10) {
					commentListView.setPullLoadEnable(false);
				}else{
					commentListView.setPullLoadEnable(true);
				}
				commentList.addAll(tempList);
				commentNum = commentList.size();
				adapter.notifyDataSetChanged(); //刷新
				commentListView.stopLoadMore(); //表示加载完毕
				break;
			case 294:
				// The activity must send an Integer as msg.obj; otherwise the cast throws.
				cid = (Integer)((Message)msg).obj;
				getFirstItems();
				break;
			case 295:
				Toast.makeText(context, "无可用网络", Toast.LENGTH_SHORT).show();
				// On failure the loading layout stays visible, and its spinner is replaced by the
				// failure text.
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			case 296:
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			case 297:
				// An empty response shows the list area with no rows plus a toast, instead of the
				// failure text.
				loadingLayout.setVisibility(View.GONE);
				Toast.makeText(context, "暂无评论", Toast.LENGTH_SHORT).show();
				layout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment can only be hosted by PlayDVActivity; any other host throws
		// ClassCastException here.
		this.activity = (PlayDVActivity) activity;
		//将自己的handler传给Activity
		this.activity.setCommentHandler(handler);
	}
	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(
				R.layout.fragment_firstpage_play_comment_layout, null, false);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.fragment_comment_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_comment_loading_progress);
		failureText = (TextView) view.findViewById(R.id.fragment_comment_loaded_failure_text);
		commentListView = (LoadVerticalXListView) view
				.findViewById(R.id.fragment_comment_listview);
		layout = (FrameLayout) view.findViewById(R.id.fragment_comment_frame_layout);
		commentList = new ArrayList<PostApp>();
		commentListView.setXListViewListener(this);
		// The first request starts as soon as the views exist, because initData and the handler
		// cases change their visibility.
		initData();
		return view;
	}
	
	@Override
	public void initData() {
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		failureText.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		getFirstItems();
	}
	/**
	 * 第一次联网请求评论数据
	 */
	private void getFirstItems() {
		
		// One container is reused between loads; a successful parse on the worker thread then
		// replaces it with a new list.
		if (tempList == null) {
			tempList = new ArrayList<PostApp>();
		} else {
			tempList.clear();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The first load always asks for page 1.
				String path = "http://media.example:8080/tv/servlet/PostListServlet?pageNow="+1+"&videoId="
						+ PlayDVActivity.cid;
				if (NetCheck.isConnectedToNet(context)) { // 判断网络状况
					try {
						String json = HttpUtils.getRequest(path);
						// A null or empty body is treated as having no comments (297), not as a
						// server error.
						if (json == null || "".equals(json)) {
							handler.sendEmptyMessage(297);
						} else {
							tempList = new GsonTools().getListWithPost(json);
							handler.sendEmptyMessage(291);
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(296);  //服务器响应异常
					}
				} else {
					handler.sendEmptyMessage(295);  //无可用网络
				}

			}
		}).start();

	}

	/**
	 * 加载更多数据，联网请求数据；结果由调用方发送的293消息处理
	 */
	private void loadMoreItems() {
		// Runs on the onLoadMore worker thread. Clearing first means a failed, empty or offline
		// request leaves tempList empty, so the 293 that follows appends nothing and turns
		// pull-to-load off.
		tempList.clear();
		String path = "http://media.example:8080/tv/servlet/PostListServlet?pageNow="+(commentNum + 1)+"&videoId="
				+ PlayDVActivity.cid;
		if (NetCheck.isConnectedToNet(context)) { // 判断网络状况
			try {
				String json = HttpUtils.getRequest(path);
				if (json != null && !"".equals(json)) {
					tempList = new GsonTools().getListWithPost(json);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(296);  //服务器响应异常
			}
		} else {
			handler.sendEmptyMessage(295);  //无可用网络
		}

	}

	@Override
	public void onLoadMore() {
		// For example, 20 shown comments lead to a request, while 17 do nothing.
		if (commentNum % 10 == 0) {   //如果刚好是分页的数字位数
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					loadMoreItems(); //加载更多
					// Sent after loadMoreItems returns whether or not it succeeded, so a failure
					// posts 295 or 296 and is then followed by 293.
					handler.sendEmptyMessage(293);
				}
			}).start();
		}
	}


}
