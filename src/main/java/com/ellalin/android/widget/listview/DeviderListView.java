/*
 * Extends ListView with a header and a footer that cannot be selected, each built from XML
 * attributes as an optional blank strip plus an optional divider line, and insets the list's
 * dividers by left and right padding. The constructor reads every attribute, builds the footer and
 * header, then installs a scroll listener that reports scroll direction to an optional callback.
 * setDivider wraps any non-null drawable in DividerDrawable, which asks getBounds for the padded
 * rectangle each time its bounds are set, so padding changed through the setters applies at the
 * next bounds update.
 */
package com.ellalin.android.widget.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ellalin.android.widget.R;

/**
 * 自定义listview,可以配置顶部和底部的分割线及padding,也可以配置listview顶部和底部的空白view的高度和颜色
 * 
 */
public class DeviderListView extends ListView {

	private boolean mLvTopDividerVisible;
	private boolean mLvBottomDividerVisible;

	private int mLvTopDividerColor;
	private int mLvBottomDividerColor;

	private float mLvTopDividerHeight;
	private float mLvBottomDividerHeight;

	private int mDividerPaddingLeft;
	private int mDividerPaddingRight;

	private float mLvTopBlankViewHeight;
	private float mLvBottomBlankViewHeight;

	private int mLvTopBlankViewColor;
	private int mLvBottomBlankViewColor;

	private Context mContext;

	public DeviderListView(Context context) {
		this(context, null);
	}

	public DeviderListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DeviderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// defStyle is passed as the default style attribute, and each attribute missing from XML
		// takes the fallback given in its read below.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DividerListView, defStyle, 0);
		mDividerPaddingLeft = a.getDimensionPixelSize(R.styleable.DividerListView_dividerPaddingLeft, 0);
		mDividerPaddingRight = a.getDimensionPixelSize(R.styleable.DividerListView_dividerPaddingRight, 0);

		mLvTopDividerVisible = a.getBoolean(R.styleable.DividerListView_listTopDividerLineVisible, false);
		mLvBottomDividerVisible = a.getBoolean(R.styleable.DividerListView_listBottomDividerLineVisible, false);

		mLvTopDividerColor = a.getColor(R.styleable.DividerListView_listTopDividerLineColor,
				mContext.getResources().getColor(R.color.grey_holo_light));
		mLvBottomDividerColor = a.getColor(R.styleable.DividerListView_listBottomDividerLineColor,
				mContext.getResources().getColor(R.color.grey_holo_light));

		// The default of 0.5 pixels becomes 0 when cast to int in genHeaderView and genFooterView,
		// so a divider line only shows once a height of at least one pixel is set.
		mLvTopDividerHeight = a.getDimension(R.styleable.DividerListView_listTopDividerLineHeight, 0.5f);
		mLvBottomDividerHeight = a.getDimension(R.styleable.DividerListView_listBottomDividerLineHeight, 0.5f);

		mLvTopBlankViewHeight = a.getDimension(R.styleable.DividerListView_listTopBlankViewHeight, 0);
		mLvBottomBlankViewHeight = a.getDimension(R.styleable.DividerListView_listBottomBlankViewHeight, 0);

		mLvTopBlankViewColor = a.getColor(R.styleable.DividerListView_listTopBlankViewColor,
				mContext.getResources().getColor(R.color.background));
		mLvBottomBlankViewColor = a.getColor(R.styleable.DividerListView_listBottomBlankViewColor,
				mContext.getResources().getColor(R.color.background));

		// Every attribute has been copied into fields by this point, and the TypedArray must not
		// be read after recycling.
		a.recycle();

		// Both are added even when empty, so each instance carries one header and one footer, and
		// the header shifts adapter positions, including firstVisibleItem in onScroll, by one.
		addFooterView(genFooterView(), null, false);
		addHeaderView(genHeaderView(), null, false);
		setOnScrollLsn();
	}

	/**
	 * Optional direction callback; it stays null until setMyScrollLsn is called, and null means no
	 * reports are sent.
	 */
	private MyScrollLsn myScrollLsn;

	public void setMyScrollLsn(MyScrollLsn scrollLsn) {
		this.myScrollLsn = scrollLsn;
	}

	public interface MyScrollLsn {
		/**
		 * Receives true when the content moved up since the previous onScroll and false otherwise,
		 * including when nothing moved.
		 */
		void scrollUp(boolean isUp);
	}

	/**
	 * The first visible position and the top of the first child from the previous onScroll; both
	 * start at 0 and are compared against the current frame.
	 */
	private int mFirstPosition;
	private int mFirstTop;
	private boolean isScrollUp;

	/**
	 * 监听是否向上滑动
	 */
	private void setOnScrollLsn() {
		this.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With no children there is nothing to compare, so the stored state is left as it
				// was and the callback is skipped.
				View firstChild = view.getChildAt(0);
				if (firstChild == null)
					return;
				// Up means the first visible position grew or the first child's top decreased; at
				// the same position, a top going from -10 to -30 gives true, while equal tops give
				// false.
				int newTop = firstChild.getTop();
				/* newTop与mFirstTop有可能是同样的值 */
				isScrollUp = ((firstVisibleItem > mFirstPosition) || (mFirstTop > newTop)) ? true
						: false;
				// Stored only after the comparison, so the next call compares against this frame.
				mFirstTop = newTop;
				mFirstPosition = firstVisibleItem;
				if (myScrollLsn != null) {
					myScrollLsn.scrollUp(isScrollUp);
				}
			}
		});
	}

	/** listview顶部view */
	private View genHeaderView() {
		// The blank strip gets id 1 so that the divider's BELOW rule places the line under it;
		// without the strip, the rule has no view to anchor to and the line sits at the top.
		RelativeLayout viewGens = new RelativeLayout(mContext);
		if (mLvTopBlankViewHeight > 0) {
			View view = new View(mContext);
			view.setId(1);
			LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) mLvTopBlankViewHeight);
			view.setLayoutParams(viewParams);
			view.setBackgroundColor(mLvTopBlankViewColor);
			viewGens.addView(view);
		}
		if (mLvTopDividerVisible) {
			View view = new View(mContext);
			RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) mLvTopDividerHeight);
			viewParams.addRule(RelativeLayout.BELOW, 1);
			view.setLayoutParams(viewParams);
			view.setBackgroundColor(mLvTopDividerColor);
			viewGens.addView(view);
		}

		return viewGens;
	}

	/** listview底部的view */
	private View genFooterView() {
		// Same layout as the header but built from the bottom attributes; id 1 is resolved within
		// this RelativeLayout only, so it does not clash with the header's.
		RelativeLayout viewGens = new RelativeLayout(mContext);
		if (mLvBottomBlankViewHeight > 0) {
			View view = new View(mContext);
			view.setId(1);
			LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					(int) mLvBottomBlankViewHeight);
			view.setLayoutParams(viewParams);
			view.setBackgroundColor(mLvBottomBlankViewColor);
			viewGens.addView(view);
		}
		if (mLvBottomDividerVisible) {
			View view = new View(mContext);

			RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) mLvBottomDividerHeight);
			viewParams.addRule(RelativeLayout.BELOW, 1);
			view.setLayoutParams(viewParams);
			view.setBackgroundColor(mLvBottomDividerColor);
			viewGens.addView(view);
		}

		return viewGens;
	}

	@Override
	public void setDivider(Drawable divider) {
		Drawable md = divider;

		// A null divider is passed through unwrapped, so ListView receives null rather than a
		// wrapper.
		if (divider != null) {
			md = new DividerDrawable(divider, this);
		}

		super.setDivider(md);
	}

	public void setDividerPaddingLeft(int dividerPaddingLeft) {
		mDividerPaddingLeft = dividerPaddingLeft;
	}

	public int getDividerPaddingLeft() {
		return mDividerPaddingLeft;
	}

	public void setDividerPaddingRight(int dividerPaddingRight) {
		mDividerPaddingRight = dividerPaddingRight;
	}

	public int getDividerPaddingRight() {
		return mDividerPaddingRight;
	}

	/**
	 * Only the horizontal edges are inset; with bounds 0..720, a left padding of 16 and a right
	 * padding of 32 give left 16 and right 688, and top and bottom are unchanged.
	 */
	public Rect getBounds(int left, int top, int right, int bottom) {
		Rect rectBounds = new Rect();

		rectBounds.set(left + mDividerPaddingLeft, top, right - mDividerPaddingRight, bottom);
		return rectBounds;
	}

	/**
	 * Drawing, alpha, color filter, opacity and intrinsic size all go straight to the wrapped
	 * drawable; setBounds is the only call that is changed.
	 */
	class DividerDrawable extends Drawable {

		private Drawable mDrawable;
		private DeviderListView mDeviderBounds;
		private Rect mRectBounds;

		public DividerDrawable(Drawable drawable, DeviderListView deviderBounds) {
			mDrawable = drawable;
			mDeviderBounds = deviderBounds;
		}

		@Override
		public void draw(Canvas canvas) {
			mDrawable.draw(canvas);
		}

		@Override
		public void setAlpha(int alpha) {
			mDrawable.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			mDrawable.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			return mDrawable.getOpacity();
		}

		@Override
		public void setBounds(int left, int top, int right, int bottom) {
			// The rectangle ListView gives for a divider row is replaced by the padded one from
			// the owning list before it reaches the wrapped drawable.
			if (mDeviderBounds != null) {
				if (mRectBounds == null)
					mRectBounds = new Rect();
				mRectBounds = mDeviderBounds.getBounds(left, top, right, bottom);
				left = mRectBounds.left;
				top = mRectBounds.top;
				right = mRectBounds.right;
				bottom = mRectBounds.bottom;
			}
			mDrawable.setBounds(left, top, right, bottom);
		}

		@Override
		public int getIntrinsicHeight() {
			// Passing the intrinsic height through lets ListView take its divider height from the
			// wrapped drawable.
			return mDrawable.getIntrinsicHeight();
		}

		@Override
		public int getIntrinsicWidth() {
			return mDrawable.getIntrinsicWidth();
		}

	}

}
