/*
 * Supplies a ViewPager with an endless carousel of images taken from a list of VideoApp entries.
 * getCount reports Integer.MAX_VALUE whenever the list has items, and instantiateItem maps any
 * page position onto the list with position modulo size. For each page it inflates an image
 * layout, loads the picture through the shared ImageLoader and attaches a click that opens
 * FirstPlayActivity for that entry. Pages are added to and removed from the container directly.
 * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a list
 * swapped in by setImageList shows once the caller notifies.
 */
package com.zentaria.foxconntv.firstpage.companynews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.domain.VideoApp;
import com.zentaria.foxconntv.firstpage.play.FirstPlayActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NewsSlidingPagerAdapter extends PagerAdapter {
	private Context context = null;
	private List<VideoApp> imageList = null;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public NewsSlidingPagerAdapter(List<VideoApp> imageList, Context context) {
		this.context = context;
		this.imageList = imageList;
		imageLoader = ImageLoader.getInstance();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Uses the test_1 drawable while loading, for an empty URI and on failure, caches in
		// memory and on disk, and stretches each bitmap to fill the view exactly.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.test_1)
				// resource or drawable
				.showImageForEmptyUri(R.drawable.test_1)
				// resource or drawable
				.showImageOnFail(R.drawable.test_1)
				// resource or drawable
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	/**
	 * 返回极大值以实现无限循环轮播
	 */
	@Override
	public int getCount() {
		// The empty check also protects instantiateItem, which would otherwise take a modulo by
		// zero.
		return imageList == null || imageList.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity is the whole test.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View imageLayout = LayoutInflater.from(context).inflate(
				R.layout.image_view, container, false);
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.image_view);
		// The index wraps around the list: with 4 images, position 1000 gives 1000 % 4 = 0, the
		// first entry.
		imageLoader.displayImage("http://media.example:8080/"
				+ imageList.get(position % imageList.size()).getPicnetpath(),
				imageView, options, animateFirstListener);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The listener captures the final position and recomputes the index on each click, so it
		// reads the list as it is at click time; titleId is fixed at 5 for this screen.
		imageLayout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FirstPlayActivity.class);
				intent.putExtra("cid",
						imageList.get(position % imageList.size()).getId());
				intent.putExtra("titleId", 5);
				context.startActivity(intent);
			}
		});
		// The page fills the width and wraps its height; destroyItem later removes this same view.
		container.addView(imageLayout, params);
		return imageLayout;
	}

	public void setImageList(List<VideoApp> imageList) {
		this.imageList = imageList;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so one set is shared by every instance of this adapter; entries are only added,
		 * so each URI fades in once per process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap is skipped and the URI is not recorded, so a later successful load
			// still fades in.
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

	@Override
	public int getItemPosition(Object object) {
		// Marks every existing page stale on notifyDataSetChanged, so the pager destroys and
		// re-creates them.
		return POSITION_NONE;
	}
}
