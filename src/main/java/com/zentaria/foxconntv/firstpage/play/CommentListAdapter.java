/*
 * Binds each comment in a shared list to a recycled row showing user name, date, text, support
 * count and a round avatar. Rows are inflated once, and their child views are kept in a ViewHolder
 * stored as the row's tag. Avatars load through the shared ImageLoader with a placeholder image. A
 * static listener fades each image in only the first time its URI completes in the process.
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

/**
 * 评论 列表
 */
public class CommentListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoadingListener animateFirstListener;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private List<PostApp> commentList;
	private Context context;

	public CommentListAdapter(Context context, List<PostApp> commentList) {
		super();
		this.context = context;
		// Keeps the caller's list reference, not a copy, so items the fragment appends appear
		// after notifyDataSetChanged.
		this.commentList = commentList;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		
		animateFirstListener = new AnimateFirstDisplayListener();
		// The placeholder is shown while loading, for an empty URI and on failure; images are
		// cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.news_default_image)
				.showImageForEmptyUri(R.drawable.news_default_image)
				.showImageOnFail(R.drawable.news_default_image)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
		ViewHolder viewHolder = null;
		// 如果convertView为空的时候再去创建
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.fragment_comment_listview_item, null, false);
			// 创建ViewHolder类对象并进行初始化
			viewHolder = new ViewHolder();
			viewHolder.image = (RoundImageView) convertView
					.findViewById(R.id.fragment_comment_listview_item_image);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.fragment_comment_list_item_name);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.fragment_comment_list_item_time);
			viewHolder.commentText = (TextView) convertView
					.findViewById(R.id.fragment_comment_list_item_comment);
			viewHolder.zanQtyText = (TextView) convertView
					.findViewById(R.id.fragment_comment_list_item_zan_qty);
			viewHolder.zanBtn = (ImageView) convertView
					.findViewById(R.id.fragment_comment_list_item_zan_btn);
			// 给converView设置tag属性，以后
			convertView.setTag(viewHolder);
		} else {
			// 如果convertView不为空则取出其中的viewHolder对象
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PostApp app = commentList.get(position);
		// 设置对应的内容
		viewHolder.nameText.setText(app.getUsername());
		viewHolder.timeText.setText(app.getDate());
		viewHolder.commentText.setText(app.getContent());
		viewHolder.zanQtyText.setText(app.getSupportsum() + "");

		// The avatar path from the comment is appended to the server's root URL; the listener
		// below decides whether the image fades in.
		imageLoader.displayImage("http://video.example:8080/" + app.getUserpic(),
				viewHolder.image, options, animateFirstListener);
		
		return convertView;
	}
	
	private class ViewHolder {
		private RoundImageView image;
		private TextView nameText;
		private TextView timeText;
		private TextView commentText;
		private TextView zanQtyText;
		private ImageView zanBtn;
	}
	
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so every adapter instance shares it, and synchronized for the loader's callback
		 * threads; entries are only added, so it grows by one per distinct URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI already in the list is shown without animation: the same avatar in a
				// second row appears at once, while its first load fades in over 500 ms.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
