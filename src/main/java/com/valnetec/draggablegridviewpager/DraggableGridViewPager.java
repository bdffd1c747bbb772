package com.valnetec.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * A grid of the adapter's views, 4 columns by 5 rows a page, with the pages side by side. A
 * horizontal swipe moves the pages; a long press that the listener accepts picks the item up to
 * be dragged to another place.
 */
public class DraggableGridViewPager extends ViewGroup {

	private static final int COL_COUNT = 4;
	private static final int ROW_COUNT = 5;
	private static final int PAGE_SIZE = COL_COUNT * ROW_COUNT;
	private static final int SCROLL_DURATION = 600;

	private Adapter adapter;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int minimumVelocity;
	private int maximumVelocity;

	private int currentPage = 0;
	private int scrollState = 0;
	private boolean isBeingDragged = false;
	private float initialX, initialY, lastMotionX, lastMotionY;
	private int downIndex = -1;
	private int lastDragged = -1;
	private int lastTarget = -1;

	private OnPageChangeListener onPageChangeListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private AdapterView.OnItemLongClickListener onItemLongClickListener;
	private OnItemMovedListener onRearrangeListener;

	private final Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			if (onItemLongClickListener != null
					&& onItemLongClickListener.onItemLongClick(null, getChildAt(downIndex), downIndex, downIndex)) {
				lastDragged = downIndex;
				lastTarget = downIndex;
				invalidate();
			}
		}
	};

	public DraggableGridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new QuintEaseOutInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		setChildrenDrawingOrderEnabled(true);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new AdapterDataObserver(this));
		reload();
	}

	void onDataSetChanged() {
		post(new ReloadRunnable(this));
	}

	/** Child i becomes the view of item i; the old child i is handed to the adapter to reuse. */
	void reload() {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			View view = adapter.getView(i, child, this);
			if (view != child) {
				if (child != null) {
					removeViewAt(i);
				}
				addView(view, i);
			}
		}
		if (getChildCount() > count) {
			removeViews(count, getChildCount() - count);
		}
		if (currentPage >= getPageCount()) {
			scrollToPage(getPageCount() - 1);
		}
	}

	void setScrollState(int state) {
		if (scrollState == state) {
			return;
		}
		scrollState = state;
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener l) {
		onPageChangeListener = l;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		onItemClickListener = l;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener l) {
		onItemLongClickListener = l;
	}

	public void setOnRearrangeListener(OnItemMovedListener l) {
		onRearrangeListener = l;
	}

	private int getPageCount() {
		return (getChildCount() - 1) / PAGE_SIZE + 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() / COL_COUNT, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() / ROW_COUNT, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			layoutChild(i);
		}
	}

	/** Lays a child out in its cell; while an item is dragged the others make room for it. */
	private void layoutChild(int index) {
		int cell = index;
		int dx = 0, dy = 0;
		if (index == lastDragged) {
			dx = (int) (lastMotionX - initialX);
			dy = (int) (lastMotionY - initialY);
		} else if (lastDragged >= 0 && lastDragged < lastTarget && index > lastDragged && index <= lastTarget) {
			cell = index - 1;
		} else if (lastDragged >= 0 && lastTarget < lastDragged && index >= lastTarget && index < lastDragged) {
			cell = index + 1;
		}
		int cellWidth = getWidth() / COL_COUNT;
		int cellHeight = getHeight() / ROW_COUNT;
		int left = cell / PAGE_SIZE * getWidth() + cell % COL_COUNT * cellWidth + dx;
		int top = cell % PAGE_SIZE / COL_COUNT * cellHeight + dy;
		getChildAt(index).layout(left, top, left + cellWidth, top + cellHeight);
	}

	/** The dragged item is drawn last, above the others. */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (lastDragged < 0 || i < lastDragged) {
			return i;
		}
		return i == childCount - 1 ? lastDragged : i + 1;
	}

	/** The index of the item under a point of this view, or -1 over an empty place. */
	private int getTargetByXY(float x, float y) {
		int width = getWidth();
		int scrolledX = (int) x + getScrollX();
		int col = scrolledX % width / (width / COL_COUNT);
		int row = (int) y / (getHeight() / ROW_COUNT);
		if (x < 0 || y < 0 || x >= width || col >= COL_COUNT || row >= ROW_COUNT) {
			return -1;
		}
		int index = scrolledX / width * PAGE_SIZE + row * COL_COUNT + col;
		return index < getChildCount() ? index : -1;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// a child had the touch: only a picked-up item is dropped
			touchUp(ev, false);
			break;
		}
		return isBeingDragged || lastDragged >= 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			touchMove(ev);
			break;
		case MotionEvent.ACTION_UP:
			touchUp(ev, true);
			break;
		case MotionEvent.ACTION_CANCEL:
			touchUp(ev, false);
			break;
		}
		return true;
	}

	private void touchDown(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.clear();
		velocityTracker.addMovement(ev);
		initialX = lastMotionX = ev.getX();
		initialY = lastMotionY = ev.getY();
		isBeingDragged = false;
		if (!scroller.isFinished()) {
			// the finger catches the settling pages, unless they are all but there
			isBeingDragged = Math.abs(scroller.getFinalX() - getScrollX()) > touchSlop;
			scroller.abortAnimation();
			if (isBeingDragged) {
				setScrollState(1);
			} else {
				scrollTo(scroller.getFinalX(), 0);
				setScrollState(0);
			}
		}
		downIndex = getTargetByXY(initialX, initialY);
		if (downIndex >= 0 && !isBeingDragged) {
			postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
		}
	}

	private void touchMove(MotionEvent ev) {
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		float y = ev.getY();
		if (lastDragged >= 0) {
			lastMotionX = x;
			lastMotionY = y;
			int target = getTargetByXY(x, y);
			if (target >= 0 && target != lastTarget) {
				lastTarget = target;
				onLayout(false, getLeft(), getTop(), getRight(), getBottom());
			} else {
				layoutChild(lastDragged);
			}
			invalidate();
			return;
		}
		if (!isBeingDragged) {
			float dx = Math.abs(x - initialX);
			float dy = Math.abs(y - initialY);
			if (dx > touchSlop || dy > touchSlop) {
				removeCallbacks(longPressRunnable);
			}
			if (dx > touchSlop && dx > dy) {
				isBeingDragged = true;
				setScrollState(1);
			}
		}
		if (isBeingDragged) {
			int maxScrollX = (getPageCount() - 1) * getWidth();
			int scrollX = Math.max(0, Math.min(maxScrollX, getScrollX() + (int) (lastMotionX - x)));
			lastMotionX = x;
			scrollTo(scrollX, 0);
			pageScrolled(scrollX);
		}
	}

	private void touchUp(MotionEvent ev, boolean isTap) {
		removeCallbacks(longPressRunnable);
		if (lastDragged >= 0) {
			int from = lastDragged;
			int to = lastTarget;
			lastDragged = -1;
			lastTarget = -1;
			if (to != from) {
				View view = getChildAt(from);
				removeViewInLayout(view);
				addViewInLayout(view, to, view.getLayoutParams(), true);
			}
			onLayout(false, getLeft(), getTop(), getRight(), getBottom());
			invalidate();
			if (to != from && onRearrangeListener != null) {
				onRearrangeListener.onItemMoved(from, to);
			}
		} else if (isBeingDragged) {
			isBeingDragged = false;
			velocityTracker.addMovement(ev);
			velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
			float velocity = velocityTracker.getXVelocity();
			int width = getWidth();
			int page;
			if (Math.abs(velocity) > minimumVelocity) {
				// a fling goes on to the next page in its direction
				page = getScrollX() / width + (velocity < 0 ? 1 : 0);
			} else {
				page = (getScrollX() + width / 2) / width;
			}
			scrollToPage(page);
		} else if (isTap && downIndex >= 0 && getTargetByXY(ev.getX(), ev.getY()) == downIndex
				&& onItemClickListener != null) {
			onItemClickListener.onItemClick(null, getChildAt(downIndex), downIndex, downIndex);
		}
	}

	private void scrollToPage(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		if (page != currentPage) {
			currentPage = page;
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(page);
			}
		}
		int dx = page * getWidth() - getScrollX();
		if (dx == 0) {
			setScrollState(0);
			return;
		}
		setScrollState(2);
		scroller.startScroll(getScrollX(), 0, dx, 0, SCROLL_DURATION);
		invalidate();
	}

	private void pageScrolled(int scrollX) {
		if (onPageChangeListener != null) {
			int width = getWidth();
			onPageChangeListener.onPageScrolled(scrollX / width, (float) (scrollX % width) / width, scrollX % width);
		}
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			pageScrolled(getScrollX());
			if (scroller.isFinished()) {
				post(new ScrollStateResetRunnable(this));
			} else {
				postInvalidateOnAnimation();
			}
		}
	}
}
