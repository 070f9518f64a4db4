/*
 * Binds a list of VideoApp items to news rows using the view-holder pattern and loads each row's
 * picture through Universal Image Loader, with a placeholder and memory and disk caching. The
 * adapter keeps the caller's list reference, so changes the caller makes show up after
 * notifyDataSetChanged. A shared listener fades in each picture only the first time its URI is
 * displayed.
 */
package com.zentaria.foxconntv.firstpage.companynews;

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

public class CompanyNewsListAdapter extends BaseAdapter {

	private List<VideoApp> list;
	private LayoutInflater inflater;

	// 图片加载
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;

	/**
	 * The list is stored by reference, not copied.
	 */
	public CompanyNewsListAdapter(Context context, List<VideoApp> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);

		//图片缓存
		 imageLoader = ImageLoader.getInstance();
		 animateFirstListener = new AnimateFirstDisplayListener();
		 // The same placeholder image is used while loading, for an empty URI and after a failure.
		 options =  new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.news_default_image) // resource or
		// drawable
		.showImageForEmptyUri(R.drawable.news_default_image) // resource or drawable
		.showImageOnFail(R.drawable.news_default_image) // resource or drawable
		.cacheInMemory(true).cacheOnDisc(true)
		.build();
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	                            
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		

		ViewHolder holder = null;
		// Views are inflated and looked up only for new rows. Recycled rows reuse the holder
		// stored in their tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.listview_news_item_1, null,false);
			holder=new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.company_news_listview_item_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.company_news_listview_item_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.company_news_listview_item_time);
		    holder.genTieText = (TextView) convertView.findViewById(R.id.company_news_listview_item_gentie);
			holder.boFangText=(TextView) convertView.findViewById(R.id.company_news_listview_item_qty);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder) convertView.getTag();
		}
		
		VideoApp news = list.get(position);
		
		holder.titleText.setText(news.getTitle());
		// The follow-up and play counts are shown as the number followed by a fixed Chinese
		// suffix.
		holder.genTieText.setText(news.getPostsum()+"次跟帖");
		holder.boFangText.setText(news.getClicksum()+"次播放");
		holder.timeText.setText(news.getDate());
		//加载图片
		imageLoader.displayImage("http://media.example:8080/"+news.getPicnetpath(), holder.image, options, animateFirstListener);
		return convertView;
	}

	class ViewHolder{
		ImageView image;
		TextView titleText;
		TextView timeText;
		TextView genTieText;
		TextView boFangText;
	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * static and synchronized, so it is shared by all adapters and image-loading threads. It
		 * grows by one entry for each distinct URI displayed.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first successful display of a URI fades in over 500 ms. Later displays
				// appear without animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
