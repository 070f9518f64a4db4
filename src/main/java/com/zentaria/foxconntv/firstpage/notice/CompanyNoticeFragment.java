/*
 * Shows a paged list of notices for channel 2 in a pull-to-refresh XListView, backed by newsList_1
 * and CompanyNoticeListAdapter. initData, onRefresh and onLoadMore each fetch a page on a new
 * thread, parse it into the shared tempList, and post a numeric code to handler. The handler then
 * merges tempList into newsList_1 on its own thread, updates the list and sets tempList back to
 * null. isFirstLoad and isRefresh decide whether a first-page result seeds the list or replaces
 * it. Tapping an item opens FirstPlayActivity with that item's id.
 */
package com.zentaria.foxconntv.firstpage.notice;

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
 * 公司公告列表页面
 */
public class CompanyNoticeFragment extends BaseFragment implements XListView.IXListViewListener {

	private XListView listView;

	private RelativeLayout loadingLayout;

	private ProgressBar progressBar;

	private TextView retryBtn;

	private List<VideoApp> newsList_1;

	private CompanyNoticeListAdapter adapter;

	private int itemCounts = 0;//数据总条数
	private boolean isRefresh = false;//刷新标志

	private View view;

	private boolean isFirstLoad = true;//第一次加载标志


	/**
	 * 初始化视图
	 */
	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.firstpage_company_notice_layout,
				null, false);
		listView = (XListView) view.findViewById(R.id.company_notice_listview);

		loadingLayout = (RelativeLayout) view.findViewById(R.id.firstpage_company_notice_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.firstpage_company_notice_loading_progress);
		retryBtn = (TextView) view.findViewById(R.id.firstpage_company_notice_loaded_failure_text);
		// Retrying shows the spinner again and reruns the whole first-page load, including the
		// network check.
		retryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				retryBtn.setVisibility(View.GONE);

				initData();
			}
		});

		// The list is created here rather than in the handler, so that later messages can add to
		// or clear the same instance the adapter holds.
		newsList_1 = new ArrayList<VideoApp>();

		listView.setXListViewListener(this);
		return view;
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// The work runs off the calling thread, and results reach the views only through handler
		// codes: 291 to 296.
		new Thread(new Runnable() {

			@Override
			public void run() {
				if(NetCheck.isConnectedToNet(context)){
					getFirstItems();
				}else {
					handler.sendEmptyMessage(296);
				}
			}

		}).start();
	}

	/**
	 * This field is written by worker threads and read by the handler. It is nulled after each
	 * successful use, so a stale page is not merged twice.
	 */
	private List<VideoApp> tempList = null;

	/**
	 * 获取首页第1页数据
	 */
	private void getFirstItems() {
		String urlPath = "http://video-server.example:8080/zentariaTV/servlet/VideoListServlet?pageNow=1&channelId=2";
		try {
			String result = HttpUtils.getRequest(urlPath);
			// If the response is null or empty, tempList keeps its last value, normally null, so
			// the load falls through to code 294.
			if(result != null && !"".equals(result))
				tempList = new GsonTools().getListWithObject(result);
			if(tempList == null || tempList.size() == 0){
				handler.sendEmptyMessage(294);
			}else if(isRefresh && !isFirstLoad){
				handler.sendEmptyMessage(292);
			}else {
				handler.sendEmptyMessage(291);
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
	}

	/**
	 * 获取首页下一页数据
	 */
	private void loadMoreItems() {
		// The page number is one more than the number of items held. For example, 10 items loaded
		// gives pageNow=11.
		String urlPath = "http://video-server.example:8080/zentariaTV/servlet/VideoListServlet?pageNow="+(itemCounts+1)+"&channelId=2";
		try {
			String result = HttpUtils.getRequest(urlPath);
			if(result != null && !"".equals(result))
				tempList = new GsonTools().getListWithObject(result);
			// Code 293 is posted even when nothing was parsed, and the handler then only stops the
			// loading indicators.
			handler.sendEmptyMessage(293);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
	}

	/**
	 * Each case calls onLoad where a pull gesture may be pending, so the list header and footer
	 * stop spinning whether the load succeeded or failed.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291://首屏加载
				hasInitData = true;//标识当前已加载了一屏数据
				isFirstLoad = false;
				newsList_1.addAll(tempList);
				itemCounts = newsList_1.size();

				// Ten items is treated as a full page, so fewer than that means there is no next
				// page and pull-to-load is turned off.
				if(newsList_1.size() >= 10)//当前页面显示满一屏
					listView.setPullLoadEnable(true);//设置自动加载
				else 
					listView.setPullLoadEnable(false);
				adapter = new CompanyNoticeListAdapter(getActivity(), newsList_1);
				listView.setAdapter(adapter);
				loadingLayout.setVisibility(View.GONE);
				listView.setOnItemClickListener(new MyOnItemClickListener());
				//tempList对象置空
				tempList = null;
				break;
			case 292://刷新
				onLoad();//停止加载和刷新、并更新刷新的时间
				// A refresh replaces the list contents in place rather than appending, then resets
				// itemCounts to the new first-page size.
				newsList_1.clear();
				newsList_1.addAll(tempList);
				itemCounts = newsList_1.size();
				
				if(newsList_1.size() >= 10)//当前页面显示满一屏
					listView.setPullLoadEnable(true);//设置自动加载
				else 
					listView.setPullLoadEnable(false);
				
				adapter.notifyDataSetChanged();
				//tempList对象置空
				tempList = null;
				break;
			case 293://加载
				onLoad();//停止加载和刷新、并更新刷新的时间
				if(tempList != null){
					// A page of fewer than ten items is taken as the last page, so further
					// pull-to-load is disabled.
					if(tempList.size() < 10){
						listView.setPullLoadEnable(false);//不自动加载
					}else {
						listView.setPullLoadEnable(true);//设置自动加载
					}
					newsList_1.addAll(tempList);
					itemCounts = newsList_1.size();
					adapter.notifyDataSetChanged();
					//tempList对象置空
					tempList = null;
				}
				break;
			case 294://当前无更多数据
				onLoad();
				loadingLayout.setVisibility(View.GONE);
				Toast.makeText(context, "当前无任何项目", Toast.LENGTH_SHORT).show();
				break;
			case 295://服务器响应异常
				onLoad();
				// The retry text is only offered before any page has loaded, because after that
				// the list is already showing data and a toast is enough.
				if(isFirstLoad){
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				break;
			case 296://无法连接网络异常
				onLoad();
				System.out.println("isFirstLoad="+isFirstLoad);
				if(isFirstLoad){
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 停止加载和刷新、并更新刷新的时间
	 */
	private void onLoad(){
		listView.stopLoadMore();
		listView.stopRefresh();
		long date = System.currentTimeMillis();
		// The refresh time shown in the header is the moment the load ended, formatted to the
		// second.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(date);
		listView.setRefreshTime(time);
	}
	
	@Override
	public void onRefresh() {
		Log.i("TAG", "正在刷新");
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The one-second pause holds the refresh header visible before the request
					// starts. An interruption is only logged, and the fetch still runs.
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Once a refresh has run, isRefresh stays true, so every later getFirstItems call
				// after a first page has loaded reports 292 instead of 291.
				isRefresh = true;//刷新标识
				getFirstItems();
			}
		}).start();
	}

	@Override
	public void onLoadMore() {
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
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			//减1是去掉headview
			Intent intent = new Intent(getActivity(), FirstPlayActivity.class);
			intent.putExtra("cid", newsList_1.get(position-1).getId());
			intent.putExtra("titleId", 2);
			startActivity(intent);
		}

	}
	

}
