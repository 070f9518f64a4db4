/*
 * Loads two lists from the server on background threads, one for a sliding banner at the top and
 * one for the news list below it, and merges them on the main thread through a Handler. Each
 * worker stores its result in a temp list and sets its own finished flag. It posts the combine
 * message only if the other worker's flag is already set, and the handler again requires both
 * flags before building or replacing the banner and the list. Pull-to-refresh reruns the same pair
 * after a one-second delay, and load-more fetches a further page and appends it. Failures stop the
 * list spinners and, until the first successful build, swap the progress bar for a retry text.
 */
package com.zentaria.foxconntv.firstpage.companynews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.firstpage.play.FirstPlayActivity;
import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.NetCheck;
import com.zentaria.foxconntv.view.SlidingViewPager;
import com.zentaria.foxconntv.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司新闻的主界面
 */
public class CompanyNewsFragment extends BaseFragment implements XListView.IXListViewListener,
		CompanyNewsPageChangedListener.NewsPageChange {

	private XListView listView;
	private View view,slidingView;
	private LinearLayout dotsLayout;
	private RelativeLayout loadingLayout,parentLayout;
	private ProgressBar progressBar;
	private TextView hintText,retryBtn;
	private SlidingViewPager newsViewPager;
	private CompanyNewsListAdapter adapter;
	private  NewsSlidingPagerAdapter newsSlidingPagerAdapter;
	private CompanyNewsPageChangedListener companyNewsPagerChangedListener;
	/**
	 * Cleared on every banner rebuild.
	 */
	private List<View> imageViewList =   new ArrayList<View>();
	/**
	 * Banner titles, kept in the same order as imageList so pageSelect can index both with one
	 * value.
	 */
	private List<String> textList = new ArrayList<String>();
	private List<VideoApp> newsList_1;
	private List<VideoApp> imageList = null;//要初始化
    /**
     * Starting pager position, set in initViewPagerLayout to a large multiple of the banner size
     * so the pager can also be swiped backwards from the start.
     */
    private int currentItem = 0;
    /**
     * Mirrors newsList_1.size() after each merge and is used by loadMoreItems to build the page
     * number it requests.
     */
    private int itemCounts=0;
    /**
     * Set by onRefresh. Together with isFirstLoad it decides whether a completed pair is built
     * from scratch (291) or replaces data in place (292).
     */
    private boolean isRefresh=false;//是否刷新
    /**
     * Cleared only when a first build succeeds in case 291. While it is true, error messages show
     * the retry text.
     */
    private boolean isFirstLoad = true;
    private String text;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.firstpage_company_news_layout, null,false);
		listView = (XListView) view.findViewById(R.id.company_news_listview);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.firstpage_company_news_loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.firstpage_company_news_loading_progress);
		retryBtn = (TextView) view.findViewById(R.id.firstpage_company_news_loaded_failure_text);
		// Retry hides itself, shows the progress bar again and reruns both fetches.
		retryBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);
				retryBtn.setVisibility(View.GONE);
				initData();
			}
		});
		// Created before any handler message can arrive, because the handler appends into these
		// lists rather than replacing them.
		newsList_1 = new ArrayList<VideoApp>();
		imageList = new ArrayList<VideoApp>();
        initViewPager();
        
        // The banner becomes a list header here, before the handler sets the adapter.
        listView.addHeaderView(slidingView);
        listView.setXListViewListener(this);
		return view;
	}

	@Override
	public void initData() {
		// The two fetches run in parallel. When offline, each thread posts 296 separately, so that
		// message can be handled twice.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (NetCheck.isConnectedToNet(context)) {
					getFirstItems();
				} else {
					handler.sendEmptyMessage(296);
				}
			}
		}).start();
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if (NetCheck.isConnectedToNet(context)) {
					initViewPagerData();
				} else {
					handler.sendEmptyMessage(296);
				}
				
			}
		}).start();
	}
	
	private void initViewPager() {
		slidingView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news_viewpager_layout, null);
        parentLayout = (RelativeLayout) slidingView.findViewById(R.id.company_news_viewpager_parent_rlayout);
		dotsLayout = (LinearLayout) slidingView.findViewById(R.id.company_news_viewpager_indicater_llayout);
		newsViewPager = (SlidingViewPager) slidingView.findViewById(R.id.compamy_news_viewpager);
		hintText = (TextView) slidingView.findViewById(R.id.company_news_viewpager_text);

		// Banner height is the display width divided by 2.34 and truncated, e.g. a width of 1080
		// gives 461.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (FTVConstant.DisplayWidth/2.34));
		parentLayout.setLayoutParams(params);
	}
	
	private void initViewPagerData() {
		String url2 = "http://media.example:8080/tvapp/servlet/VideoListServlet?pageNow=1&channelId=5";
        System.out.println("刷新前的tempViewPagerList="+tempViewPagerList);
		try {
			String result2 = HttpUtils.getRequest(url2);
			// On a null or empty response tempViewPagerList keeps its previous value, which is
			// null before the first fetch and an emptied list afterwards, so either way the next
			// check posts 294.
			if (result2 != null && !"".equals(result2)) {
				tempViewPagerList = new GsonTools().getListWithObject(result2);
			}
			if (tempViewPagerList==null||tempViewPagerList.size()==0) {
				handler.sendEmptyMessage(294);
			} else {
				// The flag is set before reading the other worker's flag, so whichever worker
				// finishes second sees both flags set and posts the combine message.
				isViewPagerFinished = true;
				if (isListViewFinished) {
					// 292 is chosen only for a refresh after a first build has already happened.
					// Otherwise 291 builds the views.
					if (isRefresh && !isFirstLoad) {
						handler.sendEmptyMessage(292); 
					} else {
						handler.sendEmptyMessage(291); 
					}
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
	}

	/**
	 * Same protocol as initViewPagerData, but for the news list, with the roles of the two flags
	 * swapped.
	 */
	private void getFirstItems() {
		String url1 = "http://media.example:8080/tvapp/servlet/VideoListServlet?pageNow=1&channelId=1";

		try {
			String result1 = HttpUtils.getRequest(url1);
			if (result1 != null && !"".equals(result1)) {
				tempListViewList = new GsonTools().getListWithObject(result1);
			}
			if (tempListViewList==null||tempListViewList.size()==0) {
				handler.sendEmptyMessage(294);
			} else {
				isListViewFinished = true;
				System.out.println("刷新后,但发送给Handler前的tempListViewList="+tempListViewList);
				if (isViewPagerFinished) {
					if (isRefresh && !isFirstLoad) {
						handler.sendEmptyMessage(292); 
					} else {
						handler.sendEmptyMessage(291); 
					}
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
		
	}
	
	/**
	 * Builds one indicator dot per banner item, highlighting the first, and collects the titles.
	 * num must not exceed imageList.size(), because titles are read from imageList.
	 */
	private void initViewPagerLayout(int num) {

		dotsLayout.removeAllViews();
		imageViewList.clear();
		textList.clear();
		for (int i = 0; i < num; i++) {
			View dots = LayoutInflater.from(getActivity()).inflate(R.layout.view_dots, null);
			// Each dot is a 50 by 4 bar with 10 on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 4);
			params.setMargins(10, 0, 10, 0);

			if (i == 0)
				dots.setBackgroundResource(R.drawable.indicator_dot_selected);
			// Each dot's id is its banner index.
			dots.setId(i);

			dotsLayout.addView(dots, params);
			textList.add(imageList.get(i).getTitle());

		}
		// For example, 4 banner items give 400000. Since 400000 % 4 is 0, the first item is shown
		// first.
		currentItem = imageList.size()*100000;
	}

	private void setListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(getActivity(),FirstPlayActivity.class);
				// The click position also counts header rows, so 2 is subtracted to index
				// newsList_1. For example, position 2 opens the first news item.
				intent.putExtra("cid", newsList_1.get(position-2).getId());
				intent.putExtra("titleId", 1);
				startActivity(intent);
			
				
			}
		});

	}
	
	/**
	 * Runs on the thread that created the fragment, so every view and list change happens here.
	 * Workers only write the temp lists and flags.
	 */
	private Handler handler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 291:
				if (isViewPagerFinished&&isListViewFinished) {
					hasInitData = true;
					// The banner data is copied out and the temp list cleared, so the next fetch
					// is judged only on its own result.
					imageList.addAll(tempViewPagerList);
					tempViewPagerList.clear();
					
					initViewPagerLayout(imageList.size());
					
					newsSlidingPagerAdapter = new NewsSlidingPagerAdapter(imageList, getActivity());
					newsViewPager.setAdapter(newsSlidingPagerAdapter);
					companyNewsPagerChangedListener = new CompanyNewsPageChangedListener(CompanyNewsFragment.this, imageList);
			        newsViewPager.setOnPageChangeListener(companyNewsPagerChangedListener);
			        setListener();
					newsViewPager.setCurrentItem( currentItem);
			        
			        isFirstLoad = false;
			        
		       	     	
					newsList_1.addAll(tempListViewList);
					itemCounts=newsList_1.size();
					// Pull-to-load is offered only when at least 10 items are present.
					if (newsList_1.size() >= 10) {
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
					// The adapter keeps a reference to newsList_1, which is why later cases can
					// change that list and just call notifyDataSetChanged.
					adapter = new CompanyNewsListAdapter(getActivity(), newsList_1);
					listView.setAdapter(adapter);
					loadingLayout.setVisibility(View.GONE);
					tempListViewList.clear();
					
					// Both flags are reset so that the next merge waits for two fresh results.
					isViewPagerFinished = false;
					isListViewFinished = false;

				}
				
				break;
			case 292:
				if (isViewPagerFinished&&isListViewFinished) {
					// On refresh the banner and list contents are replaced in place. The existing
					// list adapter is notified instead of being recreated.
					imageList.clear();
					imageList.addAll(tempViewPagerList);
					System.out.println("imageList="+imageList);
					System.out.println("tempViewPagerList="+tempViewPagerList);
					tempViewPagerList.clear();
					
					initViewPagerLayout(imageList.size());
					newsSlidingPagerAdapter = new NewsSlidingPagerAdapter(imageList, getActivity());
					newsViewPager.setAdapter(newsSlidingPagerAdapter);
					companyNewsPagerChangedListener = new CompanyNewsPageChangedListener(CompanyNewsFragment.this, imageList);
			        newsViewPager.setOnPageChangeListener(companyNewsPagerChangedListener);
			        setListener();
			        newsSlidingPagerAdapter.notifyDataSetChanged();
					newsViewPager.setCurrentItem(currentItem);	
					
					newsList_1.clear();
					newsList_1.addAll(tempListViewList);
					itemCounts=newsList_1.size();
					if (newsList_1.size() >= 10) {
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
					adapter.notifyDataSetChanged();
					tempListViewList.clear();
					
					// Stops both spinners and stamps the refresh time.
					onLoad2();
					
					isViewPagerFinished = false;
					isListViewFinished = false;

				}
				
				break;
			case 293:
				// Appends a loaded page. The list stays null when no list result has arrived yet.
				if (tempListViewList !=null) {
					// A page with fewer than 10 items turns further loading off.
					if (tempListViewList.size()<10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					newsList_1.addAll(tempListViewList);
					itemCounts=newsList_1.size();
					adapter.notifyDataSetChanged();
					onLoad1();
					tempListViewList.clear();
				}
				break;
			// 294, 295 and 296 differ only in the toast text. Each one stops the spinners and
			// shows retry only before the first successful build.
			case 294:
				onLoad1();
				if (isFirstLoad) {
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "当前无任何项目", Toast.LENGTH_SHORT).show();
				break;
			case 295:
				onLoad1();
				if (isFirstLoad) {
					progressBar.setVisibility(View.GONE);
					retryBtn.setVisibility(View.VISIBLE);
				}
				Toast.makeText(context, "服务器响应异常", Toast.LENGTH_SHORT).show();
				break;
			case 296:
				onLoad1();
				System.out.println("isFirstLoad="+isFirstLoad);
				if (isFirstLoad) {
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
	 * Written by worker threads and read and cleared by the handler.
	 */
	private List<VideoApp> tempListViewList = null;
	private List<VideoApp> tempViewPagerList = null;
	/**
	 * volatile so that each worker thread sees the flag the other one set.
	 */
	private volatile boolean isViewPagerFinished = false;
	private volatile boolean isListViewFinished = false;

	private void loadMoreItems() {
		String url;
		// The page number is the current item count plus one. For example, 10 loaded items request
		// pageNow=11.
		url = "http://media.example:8080/tvapp/servlet/VideoListServlet?pageNow="+(itemCounts+1)+"&channelId=1";		
		try {
			String result = HttpUtils.getRequest(url);
			if (result != null && !"".equals(result)) {
				tempListViewList = new GsonTools().getListWithObject(result);
				
			}
			// Posted even when the response is empty. The handler then appends whatever the temp
			// list still holds.
			handler.sendEmptyMessage(293);
			
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(295);
		}
	}

	private void onLoad1() {//加载更多
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	private void onLoad2() {//刷新
		listView.stopLoadMore();
		listView.stopRefresh();
		long timeInMillis = System.currentTimeMillis();
		// The refresh time is shown as year-month-day hour:minute:second.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(timeInMillis);
		listView.setRefreshTime(time);

	}

	@Override
	public void onRefresh() {
		Log.i("TAG", "正在刷新");
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				try {
					// Waits one second before reloading. An interruption is only printed, and the
					// reload still runs.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Once set, this flag is never cleared here, so every later initData completion after
				// a first page has loaded is handled as a refresh (292); before that it is 291.
				isRefresh=true;
				 initData();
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

	@Override
	public void pageSelect(int position) {
		
            // Maps the pager position back to a banner index. For example, with 4 items, position
            // 400005 gives 1, which highlights the second dot and shows the second title.
            int x=dotsLayout.getChildCount();
            int i=position%imageList.size();
            for(int j=0;j<x;j++)
            {
                if(j==i)
                {
                    dotsLayout.getChildAt(j).setBackgroundResource(R.drawable.indicator_dot_selected);
                }
                else
                {
                    dotsLayout.getChildAt(j).setBackgroundResource(R.drawable.indicator_dot_normal);
                }
            }
            // i is already below the banner size, so the second modulo leaves it unchanged.
            hintText.setText(textList.get(i%imageList.size()));
	}
	
}
