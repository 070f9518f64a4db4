/*
 * Binds PostApp comments to list rows. Each row shows the user name, date, content and like count.
 * The user's avatar is loaded asynchronously through the Universal Image Loader singleton, and a
 * placeholder drawable is shown while loading, for an empty URI and on failure. Rows are recycled
 * through a ViewHolder kept in the view tag. The list is held by reference, so the owner appends
 * to it and then calls notifyDataSetChanged.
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

public class CommentListAdapter extends BaseAdapter{
	
	private Context context;
	private List<PostApp> commentList;
	private LayoutInflater inflater;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	public CommentListAdapter(Context context, List<PostApp> commentList){
		this.context = context;
		this.commentList = commentList;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Memory and disk caching are both on, so a repeated avatar is not fetched again over the
		// network.
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.news_default_image)
			.showImageForEmptyUri(R.drawable.news_default_image)
			.showImageOnFail(R.drawable.news_default_image)
			.cacheInMemory(true).cacheOnDisc(true).build();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return commentList==null ? 0 : commentList.size();
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the row order, not the comment.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated and their child views looked up once. Recycled rows take the
		// holder back from the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.fragment_comment_listview_item, null, false);
			holder = new ViewHolder();
			holder.image = (RoundImageView) convertView.findViewById(R.id.fragment_comment_listview_item_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.fragment_comment_list_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.fragment_comment_list_item_time);
			holder.commentText = (TextView) convertView.findViewById(R.id.fragment_comment_list_item_comment);
			holder.zanQtyText = (TextView) convertView.findViewById(R.id.fragment_comment_list_item_zan_qty);
			holder.zanBtn = (ImageView) convertView.findViewById(R.id.fragment_comment_list_item_zan_btn);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		PostApp app = commentList.get(position);
		holder.nameText.setText(app.getUsername());
		holder.timeText.setText(app.getDate());
		holder.commentText.setText(app.getContent());
		// Adding an empty string turns the count into text, because an int passed to setText is
		// read as a string resource id.
		holder.zanQtyText.setText(app.getSupportsum()+"");
		// The avatar path from the post is appended to the server root to form the image URI.
		imageLoader.displayImage("http://video.example:8080/" + app.getUserpic(), holder.image, options, animateFirstListener);
		return convertView;
	}
	
	/**
	 * Caches a row's child views so getView does not call findViewById on every bind.
	 */
	private class ViewHolder{
		private RoundImageView image;
		private TextView nameText,timeText,commentText,zanQtyText;
		private ImageView zanBtn;
	}
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so all adapters and image-loader threads share it. It keeps
		 * every URI that has already faded in and grows with each new one.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first completed load of a URI fades in over 500 ms. Later displays,
				// cache hits included, appear at once.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
