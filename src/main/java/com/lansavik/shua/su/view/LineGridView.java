/*
 * Draws grid lines in the grid_line color over a GridView's children, after the normal child
 * drawing. The column count is estimated from the first child's width. Each visible cell gets top
 * and bottom lines, and every cell outside the last column also gets a right edge.
 */
package com.lansavik.shua.su.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.lansavik.shua.su.R;

public class LineGridView extends GridView {

	public LineGridView(Context context) {
		super(context);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View view = getChildAt(0);
		if (view != null) {
			// Example: a 720-pixel grid with 240-pixel cells gives 3 columns.
			int count = getWidth() / view.getWidth();
			int childCount = getChildCount();
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getContext().getResources().getColor(R.color.grid_line));
			for (int j = 0; j < childCount; j++) {
				View v = getChildAt(j);
				canvas.drawLine(v.getLeft(), v.getTop(), v.getRight(), v.getTop(), paint);
				canvas.drawLine(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom(), paint);
				// This is the last cell of a row, which gets no right edge.
				if ((j + 1) % count == 0) {
					canvas.drawLine(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom(), paint);
				} else if ((j + 1) > (childCount - (childCount % count))) {
					canvas.drawLine(v.getRight(), v.getTop(), v.getRight(), v.getBottom(), paint);
				} else {
					canvas.drawLine(v.getRight(), v.getTop(), v.getRight(), v.getBottom(), paint);
					canvas.drawLine(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom(), paint);
				}
			}
		}
	}
}
