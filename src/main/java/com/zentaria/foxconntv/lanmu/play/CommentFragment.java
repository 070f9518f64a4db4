/*
 * Shows the paged comments for the video being played. A worker thread fetches one page over HTTP,
 * parses it into tempList and sends a numbered message to the fragment's Handler. The Handler runs
 * on the thread that created the fragment and copies tempList into commentList, the list the
 * adapter shows. The first page replaces the list, and each page from the list view's load-more
 * callback is appended. The Handler is also given to PlayActivityPrograma on attach, so the
 * activity can send message 294 to ask for a reload.
 */
package com.zentaria.foxconntv.lanmu.play;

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

public class CommentFragment extends BaseFragment implements LoadVerticalXListView.IXLoadListViewListener{
	
	/**
	 * Cast from the attaching activity, so hosting this fragment in any other activity throws
	 * ClassCastException in onAttach.
	 */
	private PlayActivityPrograma activity;

	private CommentListAdapter adapter;
	
	private View view;
	
	private TextView failureText;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	
	private LoadVerticalXListView commentListView;
	/**
	 * Backing list shared by reference with the adapter; only the Handler changes it, and then it
	 * calls setAdapter or notifyDataSetChanged.
	 */
	private List<PostApp> commentList;
	/**
	 * Count of comments shown; it sets the next page number (commentNum + 1) and decides whether
	 * onLoadMore fetches at all.
	 */
	private int commentNum = 0;
	
	private FrameLayout layout;
	
	/**
	 * Last fetched page: worker threads fill it, and the Handler reads it for 291 and 293.
	 */
	private List<PostApp> tempList = null;
	
	/**
	 * 节目ID
	 */
	private int cid = -1;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (PlayActivityPrograma) activity;
		// Registered before initView, so the activity can post to this fragment as soon as it is
		// attached.
		this.activity.setCommentHandler(handler);
	}
	
	@Override
	public View initView(LayoutInflater inflater) {
		this.view = inflater.inflate(R.layout.fragment_firstpage_play_comment_layout, null, false);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.fragment_comment_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.fragment_comment_loading_progress);
		failureText = (TextView) view.findViewById(R.id.fragment_comment_loaded_failure_text);
		commentListView = (LoadVerticalXListView) view.findViewById(R.id.fragment_comment_listview);
		layout = (FrameLayout) view.findViewById(R.id.fragment_comment_frame_layout);
		this.commentList = new ArrayList<PostApp>();
		commentListView.setXListViewListener(this);
		initData();
		return view;
	}
	
	@Override
	public void initData() {
		// Puts the view back in its loading state: spinner on, failure text and list frame hidden
		// until a result message arrives.
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		failureText.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		getFirstItems();
	}
	
	private void getFirstItems(){
		if(tempList==null){
			tempList = new ArrayList<PostApp>();
		}
		else{
			tempList.clear();
		}
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Always page 1 for the id in the activity's static cid, read when the thread
				// runs.
				String path = "http://video.example:8080/tv/servlet/PostListServlet?pageNow=1&videoId=" + PlayActivityPrograma.cid;
				if (NetCheck.isConnectedToNet(context)) {
					try {
						String result = HttpUtils.getRequest(path);
						// An empty body means no comments (297), which is handled apart from a
						// failed request (296).
						if(result==null || "".equals(result)){
							handler.sendEmptyMessage(297);
						}
						else{
							tempList = new GsonTools().getListWithPost(result);
							handler.sendEmptyMessage(291);
						}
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
	
	/**
	 * Runs on the onLoadMore worker thread and sends no success message itself. If the reply is
	 * empty, tempList stays cleared, so 293 appends nothing and turns pull loading off.
	 */
	private void loadMoreItems(){
		tempList.clear();
		// Example: with commentNum 10 this asks for pageNow=11.
		String path = "http://video.example:8080/tv/servlet/PostListServlet?pageNow=" + (commentNum + 1) + "&videoId=" + PlayActivityPrograma.cid;
		if (NetCheck.isConnectedToNet(context)) {
			try {
				String result = HttpUtils.getRequest(path);
				if(result!=null && !"".equals(result)){
					// 完成消息由 onLoadMore 统一发送
					tempList = new GsonTools().getListWithPost(result);
				}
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
		// Fetches only when the count is a multiple of 10. For example, 20 or 0 fetches, but 23
		// does nothing.
		if(commentNum % 10 == 0){
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					loadMoreItems();
					// Sent even after loadMoreItems posts 295 or 296, so the load-more footer is
					// always stopped.
					handler.sendEmptyMessage(293);
				}
			}).start();
		}
	}
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				//初始化 List集合
				hasInitData = true;
				commentList.clear();
				commentList.addAll(tempList);
				commentNum = commentList.size();
				// A first page with fewer than 10 entries has nothing after it, so pull-to-load is
				// turned off. For example, 7 comments gives false and 10 gives true.
				if (commentNum < 10) {
					commentListView.setPullLoadEnable(false);
				}
				else {
					commentListView.setPullLoadEnable(true);
				}
				// A new adapter is made on each first-page load, so 293 always finds one to
				// notify.
				adapter = new CommentListAdapter(context, commentList);
				commentListView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				layout.setVisibility(View.VISIBLE);
				break;
			case 292:
				// 292 starts the list view's load-more only when pull loading is enabled.
				if (commentListView.mEnablePullLoad) {
					commentListView.startLoadMore();
				}
				break;
				case 293://加载更多完成，重新绑定数据
					// A page with fewer than 10 entries ends paging.
					if (tempList.size() < 10) {
						commentListView.setPullLoadEnable(false);
					}
					else {
						commentListView.setPullLoadEnable(true);
					}
					commentList.addAll(tempList);
					commentNum = commentList.size();
					adapter.notifyDataSetChanged();
					commentListView.stopLoadMore();
					break;
				case 294://接收 Activity 点击事件的反馈
					// The activity sends the id as msg.obj, so it must be an Integer.
					cid = (Integer) msg.obj;
					getFirstItems();
					break;
				case 295:
					Toast.makeText(context, "无可用网络" , Toast.LENGTH_SHORT).show();
					// Only the spinner is hidden and loadingLayout stays visible, so the failure
					// text takes its place.
					progressBar.setVisibility(View.GONE);
					failureText.setVisibility(View.VISIBLE);
					break;
				case 296:
					Toast.makeText(context, "服务器响应异常" , Toast.LENGTH_SHORT).show();
					progressBar.setVisibility(View.GONE);
					failureText.setVisibility(View.VISIBLE);
					break;
				case 297:
					// An empty result still shows the (empty) list frame, with a notice instead of
					// the failure text.
					loadingLayout.setVisibility(View.GONE);
					Toast.makeText(context, "暂无评论" , Toast.LENGTH_SHORT).show();
					layout.setVisibility(View.VISIBLE);
					break;
			default:
				break;
			}
		}
	};
	
}
