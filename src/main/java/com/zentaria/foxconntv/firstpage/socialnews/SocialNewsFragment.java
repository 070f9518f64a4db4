/*
 * Shows a paged list of channel 4 items fetched over HTTP and opens a player screen when an item
 * is tapped. Fetches run on new threads, which store the parsed page in tempList and send a code
 * from 291 to 296. The handler reads that code on the thread that owns its looper, merges tempList
 * into newsList_1, updates itemCounts and load-more, then nulls tempList. initData loads the first
 * page after a connectivity check, onRefresh fetches page one again to replace the list, and
 * onLoadMore appends further pages. Failures show a retry button only until the first page has
 * loaded.
 */
package com.zentaria.foxconntv.firstpage.socialnews;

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

public class SocialNewsFragment extends BaseFragment implements
													XListView.IXListViewListener{
	private XListView listView;
	private View view;
	/**
	 * Number of items currently held; loadMoreItems builds the next pageNow value from it.
	 */
	private int itemCounts= 0;
	private boolean isRefresh= false;  //是否进行刷新操作
	private boolean isFirstLoad = true; //是否第一次加载
	private SocialNewsListAdapter adapter;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView retryBtn;
	
	/**
	 * The adapter gets this same list object, so the handler changes it in place and then notifies
	 * the adapter.
	 */
	private List<VideoApp> newsList_1 ; //前N条数据List
	/**
	 * Hand-off slot between a fetch thread and the handler; it is nulled after each merge, so a
	 * later empty response leaves it null.
	 */
	private List<VideoApp> tempList = null;
	
	
	/**
	 * A Handler built with no argument binds to the Looper of the thread that constructs the
	 * fragment, so handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only this case creates the adapter and click listener, and cases 292 and 293 call
			// notifyDataSetChanged on that adapter.
			case 291:  //获取前N条数据成功
				hasInitData = true;
				isFirstLoad = false; //不是第一次加载 之后出错不再显示重试按钮
				newsList_1.addAll(tempList);
				itemCounts = newsList_1.size();
				// A full page of at least 10 items turns on pull-to-load-more; for example, a
				// first page of 7 items leaves it off.
				if(newsList_1.size() >= 10){
					listView.setPullLoadEnable(true);
				}else{
					listView.setPullLoadEnable(false);
				}
				
				adapter = new SocialNewsListAdapter(getActivity(), newsList_1);
				listView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				listView.setOnItemClickListener(new MyOnItemClickListener());
				tempList = null;
				break;

			case 292: //刷新完成
				onLoad();
				// The list is cleared and refilled instead of replaced, so the adapter keeps the
				// same reference.
				newsList_1.clear();
				newsList_1.addAll(tempList);
				itemCounts = newsList_1.size();
				if(newsList_1.size() >= 10){
					listView.setPullLoadEnable(true);
				}else{
					listView.setPullLoadEnable(false);
				}
				adapter.notifyDataSetChanged();
				tempList = null;
				break;

			case 293: //获取更多数据成功
				onLoad();
				// tempList is null when the load-more response was empty, so the list and the
				// load-more state stay as they were.
				if(tempList != null){
					// A page of fewer than 10 items is taken as the last one, for example 4 new
					// items turn load-more off.
					if(tempList.size() < 10){
						listView.setPullLoadEnable(false);
					}else{
						listView.setPullLoadEnable(true);
					}
					
					newsList_1.addAll(tempList);
					itemCounts = newsList_1.size();
					adapter.notifyDataSetChanged();
					tempList = null;
				}
				break;

			case 294:  //无数据
				onLoad();
				loadingLayout.setVisibility(View.GONE);
				Toast.makeText(context, "当前无任何项目", Toast.LENGTH_SHORT).show();
				break;
				
			case 295:  //服务器响应异常
				onLoad();
				// Before the first successful load, the spinner is swapped for the retry button;
				// later failures only show a toast.
				if(isFirstLoad){
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				break;
				
			case 296:  //网络连接异常                             
				onLoad();
				System.out.println("isFirstLoad="+isFirstLoad);
				if(isFirstLoad){
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	@Override
	public View initView(LayoutInflater inflater) {
		// Inflates the layout and wires the views; newsList_1 is created here, so the handler's
		// merge cases expect initView to have run first.
		view = inflater.inflate(R.layout.firstpage_social_news_layout, null, false);
		listView = (XListView) view.findViewById(R.id.social_news_listview);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.firstpage_social_news_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.firstpage_social_news_loading_progress);
		retryBtn = (TextView) view.findViewById(R.id.firstpage_social_news_loaded_failure_text);
		// Retry shows the spinner again and repeats the whole first-page load.
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				retryBtn.setVisibility(View.GONE);
				initData();
			}
		});
		newsList_1 = new ArrayList<VideoApp>();
		listView.setXListViewListener(this);
		return view;
	}
	
	@Override
	public void initData() {
		// Network I/O must stay off the main thread, so the check and the fetch run on a new
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(NetCheck.isConnectedToNet(context)){ //有网络
					getFirstItems();  //初始化ListView
				}else{ //无网络
					handler.sendEmptyMessage(296);
				}
				
			}
		}).start();
	}
	
	private void getFirstItems(){//获取第一页的新闻数据
		// Always requests page 1 of channel 4; both the first load and each refresh use it.
		String url = "http://video.example:8080/zentariaTV"+
				"/servlet/VideoListServlet?" +
				"pageNow="+1+
				"&channelId="+4;

		try {
			String result = HttpUtils.getRequest(url);
			// A null or empty response skips parsing and leaves tempList as it was.
			if(result != null && !"".equals(result)){
				GsonTools tools = new GsonTools();
				tempList = tools.getListWithObject(result);
			}
			// An empty result reports 294. Otherwise isRefresh, once a first page has loaded, picks
			// 292 (replace); else 291 (first fill).
			if(tempList == null || tempList.size() == 0){
				handler.sendEmptyMessage(294);
			}else{
				if(isRefresh && !isFirstLoad){
					handler.sendEmptyMessage(292);
				}else{
					handler.sendEmptyMessage(291);
				}
			}
		} catch (Exception e) {
			// Any exception, whether from the request or from parsing, is reported as code 295.
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
	}
	
	private void loadMoreItems() {
		// pageNow is itemCounts plus one; for example, with 10 items held it requests pageNow=11.
		String url = "http://video.example:8080/zentariaTV"+
				"/servlet/VideoListServlet?" +
				"pageNow="+(itemCounts+1)+
				"&channelId="+4;
		try {
			String result = HttpUtils.getRequest(url);
			if(result != null && !"".equals(result)){
				GsonTools tools = new GsonTools();
				tempList = tools.getListWithObject(result);
			}
			// Code 293 is sent even when nothing was parsed, and the handler's null check covers
			// that case.
			handler.sendEmptyMessage(293);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
		
	}
	
	
	/**
	 * Ends both the refresh and the load-more indicators and stamps the header with the current
	 * time in yyyy-MM-dd HH:mm:ss form.
	 */
	private void onLoad() {
		listView.stopLoadMore();
		listView.stopRefresh();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = System.currentTimeMillis();
		listView.setRefreshTime(format.format(time));
	}

	@Override
	public void onRefresh() {
			Log.i("TAG", "正在刷新");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Waits one second before fetching; if interrupted, it prints the trace
						// and fetches anyway.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Must be set before getFirstItems so the result is routed to 292 once a first
					// page has loaded.
					isRefresh = true;
					getFirstItems();
				}
			}).start();
	}
	
	@Override
	public void onLoadMore() { //加载更多
		Log.i("TAG", "正在加载更多");
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadMoreItems();
			}
		}).start();
	}

	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(SocialNewsFragment.this.getActivity(),FirstPlayActivity.class);
			// The clicked position is one past the list index, so position 1 opens
			// newsList_1.get(0).
			intent.putExtra("cid", newsList_1.get(position-1).getId());
			// titleId 4 matches the channelId used in the request URLs.
			intent.putExtra("titleId", 4);
			startActivity(intent);
		}
	}
	
}
