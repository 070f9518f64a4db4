/*
 * A plain Gallery subclass with the two standard constructors, so layouts can name it; it adds no
 * behavior of its own.
 */
package com.zentaria.foxconntv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * DV秀的分类画廊
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context) {
		super(context);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
