/*
 * Binds a list of VideoApp records to list rows, filling each row's title, date, play count and
 * comment count and loading its thumbnail through the shared ImageLoader. getView reuses recycled
 * rows through a ViewHolder stored as the view's tag, so the findViewById lookups run only when a
 * row is first inflated. Each thumbnail URL is built from the record's picnetpath. Loading, empty
 * and failed states all show one placeholder, and images are cached in memory and on disc.
 * AnimateFirstDisplayListener fades an image in only the first time its URI finishes loading.
 */
package com.zentaria.foxconntv.lanmu.play;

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

public class VideoListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied. getCount treats null as an empty list, but getItem and
	 * getView index it directly.
	 */
	private List<VideoApp> videoList;
	private LayoutInflater inflater;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;

	public VideoListAdapter(Context context, List<VideoApp> videoList) {
		super();
		this.context = context;
		this.videoList = videoList;
		this.inflater = LayoutInflater.from(context);

		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();

		// One options object serves every row, so all thumbnails share the same placeholder and
		// caching rules.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.view_pager_default)
				.showImageForEmptyUri(R.drawable.view_pager_default)
				.showImageOnFail(R.drawable.view_pager_default).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return videoList == null ? 0 : videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A null convertView means no recycled row is available. Otherwise the holder saved by
		// setTag at inflation is reused, so the tag and the layout ids must stay in step.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.fragment_video_listview_item, null, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.fragment_video_list_item_image);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.fragment_video_list_item_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.fragment_video_list_item_tiem);
			holder.playText = (TextView) convertView
					.findViewById(R.id.fragment_video_list_item_play_qty);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.fragment_video_list_item_comment_qty);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VideoApp app = videoList.get(position);
		holder.titleText.setText(app.getTitle());
		holder.timeText.setText(app.getDate());
		// Counts are joined to fixed suffixes, so a clicksum of 12 shows as 12次播放.
		holder.playText.setText(app.getClicksum() + "次播放");
		holder.commentText.setText(app.getPostsum() + "次评论");

		String imageUrl = "http://media.example:8080/" + app.getPicnetpath();
		// Runs on every bind, so a recycled row gets a request for its new item's image.
		imageLoader.displayImage(imageUrl, holder.image, options,animateFirstListener);

		return convertView;
	}

	private class ViewHolder {
		private ImageView image;
		private TextView titleText;
		private TextView timeText;
		private TextView playText;
		private TextView commentText;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of URIs already shown is shared by all adapters
		 * for the life of the process, and entries are never removed.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI already in the list is shown without animation, as when scrolling back to
				// a row whose image loaded earlier.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
