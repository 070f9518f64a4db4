/*
 * Shows the comment list for the video being played, loading it in pages of up to ten from a
 * servlet on background threads and applying each result through numbered handler messages.
 * initView builds the views and starts the first request. The worker thread parses the reply into
 * tempList and sends 291, 297, 295 or 296. The handler then copies tempList into commentList,
 * which the adapter shares. Reaching the list end calls onLoadMore, which fetches the next batch
 * and sends 293 to append it, while message 294 carries a new id and reloads the first page.
 */
package com.zentaria.foxconntv.firstpage.play;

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
 * 评论 Fragment
 */

public class CommentFragment extends BaseFragment implements LoadVerticalXListView.IXLoadListViewListener {

	private View view;
	private LoadVerticalXListView commentListView;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView failureText;
	private FrameLayout layout;

	private List<PostApp> commentList;
	private CommentListAdapter adapter;
	private FirstPlayActivity activity;
	private int commentNum = 0; 		// 评论数量

	/**
	 * Staging list written by the worker threads and read by the handler; a request replaces it
	 * with the parsed list, so the handler reads it only once the matching message arrives.
	 */
	private List<PostApp> tempList = null;
	
	/**
	 * Set from message 294; the request URLs read FirstPlayActivity.cid, not this field.
	 */
	private int cid = -1;				// 视频id

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				hasInitData = true;
				commentList.clear();
				commentList.addAll(tempList);
				commentNum = commentList.size();
				// 判断是否加载更多
				if (commentList.size() < 10) {
					commentListView.setPullLoadEnable(false);
				} else {
					commentListView.setPullLoadEnable(true);
				}
				// A new adapter is built on every first-page load; it holds a reference to
				// commentList, so the appends in 293 only need notifyDataSetChanged.
				adapter = new CommentListAdapter(context, commentList);
				commentListView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				break;

			case 292:
				if (commentListView.mEnablePullLoad) {
					commentListView.startLoadMore();
				}
				break;
			case 293:
				// The size of the new batch decides, not the whole list: a batch of 4 turns
				// load-more off. After a failed request tempList was cleared, so the batch is
				// empty and load-more is switched off as well.
				if(tempList.size() < 10){
					commentListView.setPullLoadEnable(false);
				}else{
					commentListView.setPullLoadEnable(true);
				}
				commentList.addAll(tempList);
				commentNum = commentList.size();
				adapter.notifyDataSetChanged();
				commentListView.stopLoadMore();
				break;
			case 294:
				// msg.obj must be an Integer or this cast throws; the first page is then fetched
				// again.
				cid = (Integer) msg.obj;
				getFirstItems();
				break;
			case 295:
				Toast.makeText(context, "无可用网络", Toast.LENGTH_SHORT)
						.show();
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			case 296:
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT)
						.show();
				progressBar.setVisibility(View.GONE);
				failureText.setVisibility(View.VISIBLE);
				break;
			case 297:
				loadingLayout.setVisibility(View.GONE);
				Toast.makeText(context, "暂无评论", Toast.LENGTH_SHORT).show();
				layout.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the fragment is attached to any other activity.
		this.activity = (FirstPlayActivity) activity;
		this.activity.setCommentHandler(handler);
	}

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.fragment_firstpage_play_comment_layout,
				null, false);
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_comment_loading_layout);
		progressBar = (ProgressBar) view
				.findViewById(R.id.fragment_comment_loading_progress);
		failureText = (TextView) view
				.findViewById(R.id.fragment_comment_loaded_failure_text);
		commentListView = (LoadVerticalXListView) view.findViewById(R.id.fragment_comment_listview);
		layout = (FrameLayout) view.findViewById(R.id.fragment_comment_frame_layout);
		
		commentList = new ArrayList<PostApp>();

		commentListView.setXListViewListener(CommentFragment.this);
		
		initData();
		
		commentListView.setFocusable(false);
		
		return view;
	}

	@Override
	public void initData() {
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		failureText.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		
		// 初始化数据
		getFirstItems();
	}
	
	// 得到首页的数据
	private void getFirstItems() {
		if (tempList == null) {
			tempList = new ArrayList<PostApp>();
		}else{
			tempList.clear();
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				String commentUrl = "http://video.example:8080/tv/servlet/PostListServlet?pageNow="
						+ 1 + "&videoId=" + FirstPlayActivity.cid;

				if (NetCheck.isConnectedToNet(context)) {
					try {
						String result = HttpUtils.getRequest(commentUrl);
						// A null or empty reply sends 297, which shows the empty layout with a
						// toast instead of the failure text.
						if(result != null && !"".equals(result)){
							GsonTools gsonTools = new GsonTools();
							tempList = gsonTools.getListWithPost(result);
							handler.sendEmptyMessage(291);
						}else{ 
							handler.sendEmptyMessage(297);
						}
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
		tempList.clear();

		// The page number is the count of loaded comments plus one; with 10 comments loaded it
		// requests pageNow=11.
		String commentUrl = "http://video.example:8080/tv/servlet/PostListServlet?pageNow="
				+ (commentNum + 1) + "&videoId=" + FirstPlayActivity.cid;

		if (NetCheck.isConnectedToNet(context)) {
			try {
				String result = HttpUtils.getRequest(commentUrl);
				if (result != null && !"".equals(result)) {
					GsonTools gsonTools = new GsonTools();
					tempList = gsonTools.getListWithPost(result);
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
		// Load-more runs only when the count is a multiple of ten: 10 or 20 proceed, 13 does
		// nothing, and 0 also passes.
		if (commentNum % 10 == 0) {
			new Thread(new Runnable() {
				public void run() {
					try {
						// After a three-second pause the batch is fetched on this thread, and 293
						// is sent once loadMoreItems returns, whether the request succeeded or
						// not.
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
