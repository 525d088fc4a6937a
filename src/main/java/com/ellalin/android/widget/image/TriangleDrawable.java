/*
 * Fills the whole view white, then fills a grey, anti-aliased triangle over its lower-left half,
 * below the diagonal from the top-left corner to the bottom-right corner.
 */
package com.ellalin.android.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ellalin.android.widget.R;

public class TriangleDrawable extends View{

	public TriangleDrawable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public TriangleDrawable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TriangleDrawable(Context context) {
		super(context);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.WHITE);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.grey_more_tran));
		paint.setStyle(Paint.Style.FILL);

		// Vertices are top-left, bottom-right and bottom-left; on a 100x40 view they are (0,0),
		// (100,40), (0,40), leaving the upper-right half white.
		Path path = new Path();
		path.moveTo(0, 0);
		path.lineTo(this.getWidth(), this.getHeight());
		path.lineTo(0, this.getHeight());
		path.close();
		canvas.drawPath(path, paint);
	}
}
