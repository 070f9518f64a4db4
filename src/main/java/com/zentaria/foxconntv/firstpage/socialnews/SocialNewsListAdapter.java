/*
 * Binds VideoApp records to news rows showing a title, time, reply count, play count and a
 * thumbnail. Row views are inflated once and then reused, with their child views cached in a
 * ViewHolder stored in the view's tag. Thumbnails come from the shared ImageLoader, with the news
 * placeholder drawable while loading, for an empty URI and on failure. A static listener fades
 * each image URI in only the first time it finishes loading.
 */
package com.zentaria.foxconntv.firstpage.socialnews;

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

public class SocialNewsListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Held by reference, so the fragment can change this list in place and call
	 * notifyDataSetChanged to redraw.
	 */
	private List<VideoApp> list;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;
	
	public SocialNewsListAdapter(Context context,List<VideoApp> list){
		this.list = list;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Memory and disc caching let recycled rows show a thumbnail again without a new download.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.news_default_image)
		.showImageForEmptyUri(R.drawable.news_default_image)
		.showImageOnFail(R.drawable.news_default_image)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
	}
	
	@Override
	public int getCount() {
		// A null list is reported as zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listview_news_item_1, null, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.company_news_listview_item_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.company_news_listview_item_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.company_news_listview_item_time);
			holder.genTieText = (TextView) convertView.findViewById(R.id.company_news_listview_item_gentie);
			holder.boFangText = (TextView) convertView.findViewById(R.id.company_news_listview_item_qty);
			// The tag carries the holder, so the else branch can skip findViewById on recycled
			// rows.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		VideoApp vap = list.get(position);
		holder.titleText.setText(vap.getTitle());
		// The count is joined to a fixed suffix; a postsum of 3 shows as "3次跟帖".
		holder.genTieText.setText(vap.getPostsum()+"次跟帖");
		holder.boFangText.setText(vap.getClicksum()+"次播放");
		holder.timeText.setText(vap.getDate());
		// The image URL is the fixed server base plus picnetpath, and a recycled row's ImageView
		// is switched to the new row's image.
		imageLoader.displayImage("http://video.example:8080/" + vap.getPicnetpath(), holder.image, options, animateFirstListener);
		return convertView;
	}
	
	class ViewHolder{
		ImageView image; 
		TextView boFangText;
		TextView genTieText;
		TextView titleText;
		TextView timeText;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * This static list belongs to this nested class alone, separate from the one in
		 * VideoListAdapter; it is synchronized for callbacks that may come from other threads and
		 * grows by one entry per distinct URI.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades the image in over 500 ms, and only for a URI not yet recorded.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	

}
