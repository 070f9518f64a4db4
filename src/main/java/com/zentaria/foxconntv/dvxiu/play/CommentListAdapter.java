/*
 * Binds a list of PostApp comments to list rows, reading the caller's list directly so that
 * changes to it appear after notifyDataSetChanged. Each row is inflated once, and its child views
 * are cached in a ViewHolder for reuse. The avatar is loaded through the shared ImageLoader with a
 * default drawable and memory and disc caching, and it fades in only the first time a given URL is
 * shown.
 */
package com.zentaria.foxconntv.dvxiu.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.domain.PostApp;
import com.zentaria.foxconntv.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private Context context;
	private List<PostApp> commentList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public CommentListAdapter(Context context, List<PostApp> commentList) {
		this.context = context;
		// Keeps a reference to the caller's list rather than a copy, so the owner can append rows
		// and then notify.
		this.commentList = commentList;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// Each adapter gets its own listener, but the listener's record of shown URLs is static
		// and shared by all of them.
		animateFirstListener = new AnimateFirstDisplayListener(); // 自定义对象
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.news_default_image)
				.showImageForEmptyUri(R.drawable.news_default_image)
				.showImageOnFail(R.drawable.news_default_image)
				.cacheInMemory(true).cacheOnDisc(true).build(); // 定义图片缓存形式
	}
	@Override
	public int getCount() {
		// A null list is reported as zero rows, so an adapter given null shows an empty list
		// instead of throwing.
		return commentList == null ? 0 : commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_comment_listview_item, null, false);
			holder = new ViewHolder();
			holder.image = (RoundImageView) convertView.findViewById(R.id.fragment_comment_listview_item_image);
			holder.nameText = (TextView)convertView.findViewById(R.id.fragment_comment_list_item_name);
			holder.timeText = (TextView)convertView.findViewById(R.id.fragment_comment_list_item_time);
			holder.commentText = (TextView)convertView.findViewById(R.id.fragment_comment_list_item_comment);
			holder.zanQtyText = (TextView)convertView.findViewById(R.id.fragment_comment_list_item_zan_qty);
			holder.zanBtn = (ImageView)convertView.findViewById(R.id.fragment_comment_list_item_zan_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PostApp app = commentList.get(position);
		holder.nameText.setText(app.getUsername());
		holder.timeText.setText(app.getDate());
		holder.commentText.setText(app.getContent());
		holder.zanQtyText.setText(app.getSupportsum()+"");
		// The avatar URL is the fixed host plus the stored relative path. A recycled row is given
		// its new URL on every bind, so it does not keep showing the previous row's picture.
		imageLoader.displayImage("http://media.example:8080/"+app.getUserpic(), holder.image, options,
				animateFirstListener);
		return convertView;
	}
	private class ViewHolder{
		private RoundImageView image;
		private TextView nameText;
		private TextView timeText;
		private TextView commentText;
		private TextView zanQtyText;
		private ImageView zanBtn;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every adapter instance shares one record of URLs that have
		 * already faded in, and concurrent access is serialized.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap gets no animation. The first successful display of a URI fades in over
			// 500 ms and records the URI, so later displays of the same picture appear
			// immediately.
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
