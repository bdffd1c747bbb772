/*
 * Horizontal pager that lays its children side by side and lets the user drag between them,
 * snapping to a whole page when the finger lifts. onTouchEvent moves scrollX directly during a
 * drag, then on release picks a target page by fling speed or by nearest page and hands it to
 * scrollToPage. scrollToPage starts a Scroller animation, and computeScroll steps scrollX along it
 * each frame. currentPage is shared by the touch, measure and page-change paths, and the listener
 * hears of each page scrolled to.
 */
package com.meltelio.android.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyScrollLayout extends ViewGroup {
	private VelocityTracker velocityTracker;
	private int currentPage;
	private Scroller scroller;
	private int initialPage = 0;
	private OnPageChangedListener pageListener;
	private float lastTouchX;

	public MyScrollLayout(Context context) {
		super(context);
		initScroller(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroller(context);
	}

	private void initScroller(Context context) {
		this.currentPage = initialPage;
		scroller = new Scroller(context);
	}

	/**
	 * Blocks drags past either end: a negative diffX (finger moving right) is refused when scrollX
	 * is already 0, and a positive one once scrollX reaches the last page's left edge, (childCount
	 * - 1) * width; with 3 pages 500 wide that edge is 1000.
	 */
	private boolean canScrollBy(int diffX) {
		return (this.getScrollX() > 0 || diffX >= 0)
				&& (this.getScrollX() < (getChildCount() - 1) * getWidth() || diffX <= 0);
	}

	public void snapToNearestPage() {
		// Adding half a page width before the integer division rounds to the nearest page: with
		// width 500, scrollX 740 gives (740 + 250) / 500 = 1, while 760 gives 2.
		scrollToPage((this.getScrollX() + this.getWidth() / 2) / this.getWidth());
	}

	public void scrollToPage(int whichPage) {
		// Clamps the target to a real child index, so dot taps or flings never aim beyond the
		// pages.
		whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		if (this.getScrollX() != whichPage * getWidth()) {
			final int delta = whichPage * getWidth() - this.getScrollX();
			// Duration is two milliseconds per pixel of travel, so a 500-pixel hop animates for
			// 1000 ms.
			this.scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);
			this.currentPage = whichPage;
			invalidate();
			// Fires whenever an animation starts, including a snap back to the page that was
			// already current after a partial drag.
			if (this.pageListener != null)
				pageListener.onPageSelected(currentPage);
		}
	}

	public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
		pageListener = onPageChangedListener;
	}

	public void computeScroll() {
		// Called by the framework while drawing; as long as the Scroller runs, each frame applies
		// its current position and posts another invalidate so the next frame continues the
		// animation.
		if (this.scroller.computeScrollOffset()) {
			this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * Children go left to right at their measured widths, GONE ones skipped; positions are only
	 * recomputed when the layout bounds change.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			int childCount = getChildCount();
			int childLeft = 0;

			for (int i = 0; i < childCount; i++) {
				View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					final int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, 0, childLeft + childWidth,childView.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-applies the current page's offset at the new width, so a size change keeps the same
		// page in view.
		scrollTo(currentPage * width, 0);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int velocityX = 0;
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 获取滑动时上一次的触摸位置
			Log.i("", "onTouchEvent  ACTION_DOWN");
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// A touch during an animation stops it where it is, so the user can catch a page
			// mid-snap.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			// Positive diffX means the finger moved left, which scrolls toward later pages.
			int diffX = (int) (lastTouchX - x);
			if (canScrollBy(diffX)) {
				if (velocityTracker != null)
					velocityTracker.addMovement(event);
				// lastTouchX only advances when the scroll is allowed, so motion refused at an
				// edge keeps adding to the next diff.
				lastTouchX = x;
				scrollBy(diffX, 0);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Velocity is in pixels per second: above 600 (a flick to the right) goes back a
				// page, below -600 goes forward, anything between snaps to the nearest page.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			if (velocityX > 600 && currentPage > 0)
				scrollToPage(currentPage - 1);
			else if (velocityX < -600 && currentPage < getChildCount() - 1)
				scrollToPage(currentPage + 1);
			else
				snapToNearestPage();
			// Recycled and nulled so the next ACTION_DOWN obtains a fresh tracker.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}

		// Always consumes the event, so the rest of the gesture keeps arriving here.
		return true;
	}
}
