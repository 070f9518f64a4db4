/*
 * Binds a list of VideoApp records to list rows, each showing a title, date, play count, comment
 * count and a thumbnail. Each row view is inflated once and then reused, with its child views
 * cached in a holder stored in the view's tag. Thumbnails load asynchronously through the shared
 * ImageLoader singleton, with a placeholder drawable while loading, for an empty URI and on
 * failure. A static listener records which image URIs have been shown, so the fade-in plays only
 * the first time each URI completes loading in this process.
 */
package com.zentaria.foxconntv.firstpage.play;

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

public class VideoListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so the caller's later changes to this list show up once
	 * notifyDataSetChanged is called.
	 */
	private List<VideoApp> videoList;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;
	
	public VideoListAdapter(Context context, List<VideoApp> videoList){
		this.context = context;
		this.videoList = videoList;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		
		// Caching in memory and on disc lets rows scrolled back into view reuse the bitmap instead
		// of fetching it again.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.view_pager_default)
		.showImageForEmptyUri(R.drawable.view_pager_default)
		.showImageOnFail(R.drawable.view_pager_default)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks getView for a position.
		return videoList == null ? 0 : videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.fragment_video_listview_item, null, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.fragment_video_list_item_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.fragment_video_list_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.fragment_video_list_item_tiem);
			holder.playText = (TextView) convertView.findViewById(R.id.fragment_video_list_item_play_qty);
			holder.commentText = (TextView) convertView.findViewById(R.id.fragment_video_list_item_comment_qty);
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		VideoApp vap = videoList.get(position);
		holder.titleText.setText(vap.getTitle());
		holder.timeText.setText(vap.getDate());
		// Count and suffix are concatenated as text; for example a clicksum of 120 displays as
		// "120次播放".
		holder.playText.setText(vap.getClicksum()+"次播放");
		holder.commentText.setText(vap.getPostsum()+"次评论");
		// The thumbnail URL is the fixed server base followed by picnetpath; calling displayImage
		// again on a recycled row makes the loader switch that ImageView to the new row's image.
		imageLoader.displayImage("http://video.example:8080/" + vap.getPicnetpath(), holder.image, options, animateFirstListener);
		return convertView;
	}

	private class ViewHolder {
		private ImageView image; 
		private TextView titleText;
		private TextView timeText;
		private TextView playText;
		private TextView commentText;
	}
	
	/**
	 * Being a static nested class, its static URI list is shared by every instance of this
	 * adapter.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * The list is synchronized because completion callbacks and adapter code may touch it from
		 * different threads; it gains one entry per distinct URI and is never cleared.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains scans the linked list, so each check costs time in proportion to the
				// number of URIs already shown.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
