/*
 * Turns a list of VideoApp records into notice rows. getView inflates a row or reuses one, fills
 * in the title, date and counts, and asks the shared ImageLoader to fetch the picture from the
 * server path. A static listener fades each picture in the first time its URI is shown. The
 * adapter reads the list live, so its owner must change the list on the main thread and then call
 * notifyDataSetChanged.
 */
package com.zentaria.foxconntv.firstpage.notice;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.domain.VideoApp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 加载公司公告栏目的adapter
 */
public class CompanyNoticeListAdapter extends BaseAdapter {

	/**
	 * 数据源
	 */
	private List<VideoApp> list;

	private LayoutInflater inflater;

	/**
	 * The process-wide singleton, initialized once in FTVApplication.onCreate before any row is
	 * bound.
	 */
	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	private ImageLoadingListener animateFirstListener;

	/**
	 * Keeps the caller's list by reference; the fragment mutates it in place and calls
	 * notifyDataSetChanged.
	 */
	public CompanyNoticeListAdapter(Context context, List<VideoApp> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// One placeholder drawable covers loading, an empty URI and a failed load. Results are
		// cached in memory and on disk, so scrolling back to a row can be served from the cache
		// instead of the network.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.news_default_image)// 设置图片加载期间显示的图片
		.showImageForEmptyUri(R.drawable.news_default_image)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.news_default_image) // 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
		.build();
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across refreshes that reorder or replace
		// items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Reused rows carry their ViewHolder in the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listview_news_item_1, null,
					false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
			.findViewById(R.id.company_news_listview_item_image);
			holder.titleText = (TextView) convertView
			.findViewById(R.id.company_news_listview_item_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.company_news_listview_item_time);
			holder.genTieText = (TextView) convertView.findViewById(R.id.company_news_listview_item_gentie);
			holder.boFangText = (TextView) convertView.findViewById(R.id.company_news_listview_item_qty);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Every field is set on each call, because a reused row still shows the previous item's
		// values.
		VideoApp video = list.get(position);
		holder.titleText.setText(video.getTitle());
		// Counts are shown as a number plus a suffix; for example, postsum 12 gives "12次跟帖".
		holder.genTieText.setText(video.getPostsum()+"次跟帖");
		holder.boFangText.setText(video.getClicksum()+"次播放");
		holder.timeText.setText(video.getDate());
		// picnetpath is relative and is appended to the fixed server prefix below. displayImage is
		// bound to the ImageView, so a row recycled mid-load ends up showing the new item's
		// picture.
		String mPoint = video.getPicnetpath();
		/** 图片路径 */
		String imageSrc = "http://video-server.example:8080/"+mPoint;
		// 显示图片的配置
		imageLoader.displayImage(imageSrc, holder.image, options, animateFirstListener);

		return convertView;
	}

	/**
	 * Holds a row's child views so that getView can reach them without searching.
	 */
	class ViewHolder {
		ImageView image;
		TextView titleText;
		TextView timeText;
		TextView boFangText;
		TextView genTieText;
	}

	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every adapter instance and only grows; each URI fades in only
		 * the first time it is shown while the process lives.
		 */
		static final List<String> displayedImages = Collections
		.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap gets no fade and is not recorded, so a later successful load still
			// animates.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The fade lasts 500 ms.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
