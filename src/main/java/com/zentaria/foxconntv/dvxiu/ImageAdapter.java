/*
 * Feeds a gallery an endless row of drawable images. getCount reports Integer.MAX_VALUE and every
 * position wraps onto the array by remainder, so scrolling never reaches an end. The array must
 * not be empty, since every lookup divides by its length.
 */
package com.zentaria.foxconntv.dvxiu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * DV秀分类图片的循环适配器：位置对图片数取余，选中的一项完全不透明，其余半透明
 */
@SuppressWarnings("deprecation")
public class ImageAdapter extends BaseAdapter {

	private Context context;
	private int[] images;
	private int selected = 0;

	public ImageAdapter(Context context, int[] images) {
		this.context = context;
		this.images = images;
	}

	/**
	 * The selected value may be any raw position and is reduced by the same remainder as the
	 * items; with 4 images, a selection of 9 makes every position with remainder 1 fully opaque.
	 */
	public void notifyDataSetChanged(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return images[position % images.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setImageResource(images[position % images.length]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each image takes half the screen width, so two fit across.
		imageView.setLayoutParams(new android.widget.Gallery.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setAlpha(position % images.length == selected % images.length ? 1f : 0.5f);
		return imageView;
	}
}
