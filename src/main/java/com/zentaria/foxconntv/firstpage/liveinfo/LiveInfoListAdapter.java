/*
 * Binds a list of VideoApp entries to rows showing a picture, title, date, reply count and play
 * count. getView reuses recycled rows through a ViewHolder kept in the view tag, fills the text
 * from the entry at that position and hands the picture URL to the shared ImageLoader. A default
 * drawable stands in while loading, for an empty URI and on failure. A static listener fades a
 * picture in only the first time its URI finishes loading, so a recycled row showing an image seen
 * before appears without animation. The adapter reads the list it was given, so changes to that
 * list show after notifyDataSetChanged.
 */
package com.zentaria.foxconntv.firstpage.liveinfo;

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

public class LiveInfoListAdapter extends BaseAdapter {

	private List<VideoApp> list;
	private LayoutInflater inflater;

	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public LiveInfoListAdapter(Context context, List<VideoApp> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Unlike the carousel's options, no scale type is set here, so the loader's default
		// scaling applies.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.news_default_image) // resource
																	// or
																	// drawable
				.showImageForEmptyUri(R.drawable.news_default_image) // resource
																		// or
																		// drawable
				.showImageOnFail(R.drawable.news_default_image) // resource or
																// drawable
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when rows are inserted before a given entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated and their child views looked up only when there is no recycled row;
		// otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_news_item_1, null,
					false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.company_news_listview_item_image);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.company_news_listview_item_title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.company_news_listview_item_time);
			holder.genTieText = (TextView) convertView
					.findViewById(R.id.company_news_listview_item_gentie);
			holder.boFangText = (TextView) convertView
					.findViewById(R.id.company_news_listview_item_qty);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VideoApp liveInfo = list.get(position);
		holder.titleText.setText(liveInfo.getTitle());
		// Both counts are shown as the raw number followed by a fixed text suffix.
		holder.genTieText.setText(liveInfo.getPostsum() + "次跟帖");
		holder.boFangText.setText(liveInfo.getClicksum() + "次播放");
		holder.timeText.setText(liveInfo.getDate());
		// The load is issued on every bind, so a recycled ImageView is given the current row's
		// picture rather than keeping its previous one.
		imageLoader.displayImage("http://media.example:8080/"
				+ liveInfo.getPicnetpath(), holder.image, options,
				animateFirstListener);

		return convertView;
	}

	/**
	 * Caches the five child views of one row so rebinding skips findViewById.
	 */
	class ViewHolder {
		ImageView image;
		TextView titleText;
		TextView timeText;
		TextView genTieText;
		TextView boFangText;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and shared by every instance of this adapter, separate from the carousel's own
		 * set; entries are only added.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A failed load passes a null bitmap and is not recorded, so a later success still
			// fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
