/*
 * Draws adapter items in a vertical column with the current one on a highlighted middle row, and
 * turns vertical drags into one-step changes of the current index. A drag shifts the rows by
 * scrollOffset. Each time the offset passes half a row the index moves by one, which notifies the
 * changed listeners, and lifting the finger snaps the offset back to zero. Scroll listeners hear
 * once when a drag starts and once when it ends. Non-cyclic wheels clamp the index at both ends;
 * cyclic wheels wrap around.
 */
package com.brameria.ebusinessplatform.selecttime;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brameria.ebusinessplatform.R;

/**
 * 滚轮选择控件：由WheelAdapter提供条目，上下拖动换选中项，中间一行是当前项
 */
public class WheelView extends View {
	/**
	 * Number of rows the measured height holds; onDraw also paints one extra row above and one
	 * below, so rows sliding in during a drag are visible.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;
	/** 字号（像素），WheelMain按屏幕高度设置 */
	int textSize = 24;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable bg, centerBg;
	private float lastY;
	/**
	 * Pixels the rows are shifted from rest during a drag, with positive meaning shifted down;
	 * onTouchEvent keeps it within about half a row.
	 */
	private float scrollOffset = 0;
	/**
	 * True from the first move of a drag until its up or cancel, so that start and finish are each
	 * reported once per drag.
	 */
	private boolean scrolling = false;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bg = getResources().getDrawable(R.drawable.wheel_bg);
		centerBg = getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 换选中项，变了就通知OnWheelChangedListener */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		if (cyclic) {
			// The double modulo also wraps negative indexes: with 12 items, -1 becomes ((-1 % 12)
			// + 12) % 12 = 11, and 12 becomes 0.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		// Listeners run only on a real change and after currentItem is updated, so getCurrentItem
		// already returns the new value inside them.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : changingListeners) {
				l.onChanged(this, old, currentItem);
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

	private int getItemHeight() {
		// Row height is twice the text size, for example 48 px for 24 px text; measuring, drawing
		// and dragging all derive from it.
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(textSize);
		int maxLen = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		// The width fits the widest item plus two digits of margin, plus the label: with maxLen 4
		// that is six zero widths plus the label's width.
		int width = (int) (paint.measureText("0") * (maxLen + 2) + (label == null ? 0 : paint.measureText(label)));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight(), itemHeight = getItemHeight();
		bg.setBounds(0, 0, w, h);
		bg.draw(canvas);
		// Top of the middle row: five 48 px rows in a 240 px view put it at 96.
		int centerTop = (h - itemHeight) / 2;
		centerBg.setBounds(0, centerTop, w, centerTop + itemHeight);
		centerBg.draw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		int count = adapter.getItemsCount();
		// i runs from -3 to 3: five visible rows, and the outer two show only while the offset
		// shifts rows into view.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null)
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// The baseline centres the glyphs in their row, treating them as 0.7 of the text size
			// tall: for 24 px text that is (48 + 16.8) / 2 = 32.4 below the row's top.
			float y = centerTop + i * itemHeight + scrollOffset + (itemHeight + textSize * 0.7f) / 2;
			canvas.drawText(text, w / 2f, y, paint);
		}
		if (label != null) {
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.RIGHT);
			// The label is drawn right-aligned at the view's right edge on the middle row, and it
			// does not move with the offset.
			canvas.drawText(label, w, centerTop + (itemHeight + textSize * 0.7f) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null)
			return true;
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Stops a scrolling parent from taking the vertical drag away from the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			// A finger moving down adds positive offset, which selects earlier items.
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// 拖过半行就换到上一项/下一项
			while (Math.abs(scrollOffset) > itemHeight / 2f) {
				int old = currentItem;
				// With 48 px rows, an offset of +30 passes 24, so the index drops by one and the
				// offset becomes 30 - 48 = -18: the same rows, drawn one step further along.
				int step = scrollOffset > 0 ? -1 : 1;
				setCurrentItem(currentItem + step);
				// At a non-cyclic end the clamp leaves the index unchanged, so the offset is
				// dropped and the loop exits, since the offset would otherwise never shrink.
				if (old == currentItem) { // 到头了
					scrollOffset = 0;
					break;
				}
				scrollOffset += step * itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing snaps the rows back to rest on the current item; the index is not rounded
			// any further.
			scrollOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
			}
			break;
		}
		// Returning true for every action keeps the rest of the gesture, its moves and its up,
		// coming to this view.
		return true;
	}
}
