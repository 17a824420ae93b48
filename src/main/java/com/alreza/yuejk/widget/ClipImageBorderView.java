/*
 * Draws a translucent dark mask over everything outside a centred square and a stroked border
 * around that square, so whatever lies beneath shows clearly only inside the crop area. The
 * square's side is the view width minus twice the horizontal padding. Its vertical offset is
 * recomputed on every draw, so setHorizontalPadding must be given pixels before the view draws.
 */
package com.alreza.yuejk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View
{

	private int borderColor = Color.parseColor("#FFFFFF");
	/**
	 * 边框宽度 单位dp
	 */
	private int borderWidth = 1;

	private int horizontalPadding;
	private int verticalPadding;
	private int clipSize;

	private Paint paint;

	public ClipImageBorderView(Context context)
	{
		this(context, null);

	}

	public ClipImageBorderView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// Converts the 1 dp default to pixels once, so a density of 2.0 gives a 2 px stroke.
		borderWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
						.getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);

	}


	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Example: width 1080, height 1920 and padding 40 give clipSize 1000 and verticalPadding
		// (1920 - 1000) / 2 = 460.
		clipSize = getWidth() - horizontalPadding * 2;
		verticalPadding = (getHeight() - clipSize) / 2;
		// Left and right strips span the full height, while top and bottom span only between them,
		// so no translucent area is painted twice and darkened further.
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Style.FILL);
		// 左边
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// 右边
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
				getHeight(), paint);
		// 上边
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
				verticalPadding, paint);
		// 下边
		canvas.drawRect(horizontalPadding, getHeight() - verticalPadding,
				getWidth() - horizontalPadding, getHeight(), paint);
		// 画边框
		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Style.STROKE);
		// The stroke is centred on the square's edges, so half of its width falls over the mask.
		canvas.drawRect(horizontalPadding, verticalPadding, getWidth()
				- horizontalPadding, getHeight() - verticalPadding,
				paint);

	}

	/**
	 * 设置边框到屏幕两边的距离
	 */
	public void setHorizontalPadding(int horizontalPadding)
	{
		this.horizontalPadding = horizontalPadding;
	}

}
