/*
 * A vertical picker that draws the current item of a WheelAdapter in a tinted centre band, with
 * neighbours above and below, and changes the selection by drag or fling. Touch moves and the
 * fling animation both pass pixel deltas to scrollBy. scrollBy adds them to offset, turns every
 * half item height into a setCurrentItem call and keeps the remainder as a drawing shift.
 * startScrolling and finishScrolling bracket a gesture so scroll listeners hear one start and one
 * finish, and finishScrolling snaps offset back to 0.
 */
package com.elnetro.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.elnetro.app.wheel.OnWheelChangedListener;
import com.elnetro.app.wheel.OnWheelScrollListener;
import com.elnetro.app.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示当前项及上下各两项，拖动或快速滑动切换当前项。
 * 当前项改变时通知OnWheelChangedListener，滚动开始和结束时通知OnWheelScrollListener。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;

	private int currentItem;

	private boolean cyclic;

	private Interpolator interpolator;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/** 拖动中的像素偏移，正值表示内容向下移动 */
	private int offset;

	private float lastY;

	private boolean scrolling;

	private Scroller scroller;

	private int lastScrollerY;

	private final GestureDetector gestureDetector;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		// Only flings are handled here. When onFling returns true, onTouchEvent returns before its
		// own switch, so the fling animation ends that gesture rather than ACTION_UP.
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				fling((int) velocityY);
				return true;
			}
		});
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		offset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			// The double modulo maps any index into range: with 5 items, -1 becomes ((-1 % 5) + 5)
			// % 5 = 4 and 7 becomes 2.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		// Listeners fire only on a real change. A copy of the list is iterated, so a listener may
		// add listeners during the callback without a ConcurrentModificationException.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	/**
	 * Kept at 1 or more so the division in scrollBy cannot be by zero before layout gives the view
	 * a height.
	 */
	private int getItemHeight() {
		return Math.max(getHeight() / VISIBLE_ITEMS, 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (80 * density), widthMeasureSpec),
				resolveSize((int) (VISIBLE_ITEMS * 40 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		paint.setColor(0x220000FF);
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
		paint.setTextSize(itemHeight / 2f);
		int count = adapter.getItemsCount();
		// Runs i from -3 to 3, one row past each visible edge, so a row sliding in during a drag
		// is drawn before it fully enters.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Centres the glyphs on the row: ascent is negative, so subtracting (descent + ascent)
			// / 2 moves the baseline down by half the text height.
			float y = centerY + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops a running fling; its posted runnable then finds the scroller
			// finished and calls finishScrolling.
			if (scroller != null) {
				scroller.forceFinished(true);
			}
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			startScrolling();
			scrollBy((int) (event.getY() - lastY));
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// While a fling is still animating, its runnable finishes the scroll; otherwise the
			// shift is snapped away now.
			if (scroller == null || scroller.isFinished()) {
				finishScrolling();
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		offset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	/**
	 * 移动内容，每超过半个项高就换一项；非循环时到两端停止
	 */
	private void scrollBy(int delta) {
		offset += delta;
		int itemHeight = getItemHeight();
		// Rounds offset to whole items, half away from zero. With itemHeight 40, offset 25 gives
		// (25 + 20) / 40 = 1, and -25 gives -45 / 40 = -1 by truncation, while 15 gives 0.
		int steps = (offset + (offset > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
		if (steps != 0) {
			int target = currentItem - steps;
			// At a non-cyclic end the drag is absorbed: the shift is dropped and the index
			// clamped, so setCurrentItem sees no change and notifies no one.
			if (!cyclic && (target < 0 || target >= adapter.getItemsCount())) {
				offset = 0;
				target = Math.max(0, Math.min(target, adapter.getItemsCount() - 1));
			} else {
				// Keeps the remainder so drawing stays continuous: offset 25 becomes -15 after
				// moving back one item.
				offset -= steps * itemHeight;
			}
			setCurrentItem(target);
		}
		invalidate();
	}

	/**
	 * 快速滑动：按速度滚过若干项，动画使用setInterpolator给出的插值器
	 */
	private void fling(int velocityY) {
		startScrolling();
		scroller = new Scroller(getContext(), interpolator);
		lastScrollerY = 0;
		// Travel is a quarter of the fling velocity, spread over 400 ms. For example, 2000 px/s
		// moves 500 px, about 12 items of 40 px.
		scroller.startScroll(0, 0, 0, velocityY / 4, 400);
		post(new Runnable() {
			@Override
			public void run() {
				if (scroller.computeScrollOffset()) {
					scrollBy(scroller.getCurrY() - lastScrollerY);
					lastScrollerY = scroller.getCurrY();
					post(this);
				} else {
					finishScrolling();
				}
			}
		});
	}
}
