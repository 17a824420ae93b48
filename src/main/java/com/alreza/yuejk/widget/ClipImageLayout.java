/*
 * Stacks a zoomable image view and the mask-and-border view, both filling the layout, and forwards
 * image setting and cropping to the image view. Padding is taken in dp, converted to pixels once,
 * and handed to both children so the drawn square and the cropped area agree.
 */
package com.alreza.yuejk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 图片截取控件
 * 
 */
public class ClipImageLayout extends RelativeLayout
{

	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;

	/**
	 * 图片距离屏幕两边的距离
	 */
	private int horizontalPadding = 0;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.addView(zoomImageView, lp);
		// Added after the image view, so it draws on top of it. The constructor then applies the
		// default padding of 0, which makes the square as wide as the layout.
		this.addView(borderView, lp);
		// 计算padding的px
		setHorizontalPadding(horizontalPadding);
	}


	/**
	 * 对外公布设置边距的方法
	 */
	public void setHorizontalPadding(int horizontalPadding)
	{
		// Takes dips. Both children get the same pixel padding so the drawn square matches the
		// area clip() cuts from.
		this.horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		zoomImageView.setHorizontalPadding(this.horizontalPadding);
		borderView.setHorizontalPadding(this.horizontalPadding);
	}

	/**
	 * 裁切图片
	 */
	public final Bitmap clip()
	{
		// Delegates entirely to the image view.
		return zoomImageView.clip();
	}

	public void setImageBitmap(Bitmap bitmap)
	{
		zoomImageView.setImageBitmap(bitmap);
	}

	public void setImageDrawable(Drawable drawable)
	{
		zoomImageView.setImageDrawable(drawable);
	}

}
