/*
 * Draws its bitmap as a circle inside two rings, outer and inner, each borderThickness wide; the
 * thickness and colors come from layout attributes and are transparent by default. Drawables that
 * are not bitmaps, and views that have no size yet, fall back to plain ImageView drawing.
 */
package com.zentaria.foxconntv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zentaria.foxconntv.R;

/**
 * 圆形头像：图片裁成圆形，外面可画内、外两圈边框
 */
public class RoundImageView extends ImageView {

	private int borderThickness = 0;
	private int insideColor = Color.TRANSPARENT;
	private int outsideColor = Color.TRANSPARENT;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		borderThickness = a.getDimensionPixelSize(R.styleable.RoundImageView_border_thickness, 0);
		insideColor = a.getColor(R.styleable.RoundImageView_border_inside_color, Color.TRANSPARENT);
		outsideColor = a.getColor(R.styleable.RoundImageView_border_outside_color, Color.TRANSPARENT);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (!(drawable instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The circle fits the shorter side. For example, a 100 by 80 view with borderThickness 5
		// gives center (50,40) and radius 40, an inner ring at 35 and an image radius of 30, so
		// the bitmap is scaled to 60 by 60.
		float radius = Math.min(cx, cy);
		// 外圈、内圈边框各占borderThickness
		paint.setShader(null);
		// The paint is reused across draws, and the shader was cleared just above; a leftover
		// image shader would fill the rings with the picture.
		paint.setColor(outsideColor);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(insideColor);
		canvas.drawCircle(cx, cy, radius - borderThickness, paint);
		float imageRadius = radius - 2 * borderThickness;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (2 * imageRadius), (int) (2 * imageRadius), true);
		BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		canvas.save();
		// Moves the origin to the image square's top-left corner, (20,10) in the example, because
		// the shader maps the scaled bitmap from (0,0).
		canvas.translate(cx - imageRadius, cy - imageRadius);
		paint.setShader(shader);
		canvas.drawCircle(imageRadius, imageRadius, imageRadius, paint);
		canvas.restore();
	}
}
