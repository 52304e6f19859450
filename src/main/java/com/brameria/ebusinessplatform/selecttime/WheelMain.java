/*
 * Binds the five WheelView wheels found in the given view to numeric adapters, seeds them with a
 * start date and time, keeps the day wheel's length matched to the chosen year and month, and
 * formats the selection as a string. Each wheel holds a zero-based item index, so getTime adds
 * back each adapter's first value. Set screenheight before initDateTimePicker if the text should
 * scale with the screen. The view must contain wheels with the ids year, month, day, hour and min.
 */
package com.brameria.ebusinessplatform.selecttime;

import java.util.Calendar;
import java.util.Locale;

import android.view.View;

import com.brameria.ebusinessplatform.R;

/**
 * 时间选择：管理timepicker布局里的年、月、日（以及时、分）滚轮。
 * 三个参数的initDateTimePicker只显示年月日；五个参数的也显示时、分，getTime()随之带上时间。
 * 显示哪些滚轮由调用的init决定（AddBaseInfoActivity传false却用五个参数的init，要的是带时间的值）。
 */
public class WheelMain {
	/**
	 * Bounds of the year wheel; because that wheel is not cyclic, a year outside them is clamped
	 * to the nearer end, so 2105 shows as 2100.
	 */
	private static final int START_YEAR = 1990, END_YEAR = 2100;

	private View view;
	private WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;
	public int screenheight;
	/**
	 * Decides whether getTime appends hour and minute; each initDateTimePicker call overwrites the
	 * value given to the constructor.
	 */
	private boolean hasSelectTime;

	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
		this.hasSelectTime = hasSelectTime;
	}

	/** month从0开始（Calendar.MONTH） */
	public void initDateTimePicker(int year, int month, int day) {
		// The five-argument call builds every wheel and listener with hour and minute 0; this
		// overload then turns the time off and hides those two wheels.
		initDateTimePicker(year, month, day, 0, 0);
		hasSelectTime = false;
		wv_hours.setVisibility(View.GONE);
		wv_mins.setVisibility(View.GONE);
	}

	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		hasSelectTime = true;
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);
		// 字号按屏幕高度定
		int textSize = screenheight > 0 ? screenheight / 100 * 3 : 24;

		// Wheels store indexes, so the year is passed as an offset from START_YEAR (2024 becomes
		// item 34) and the day as day - 1; the month is already zero-based.
		init(wv_year, new NumericWheelAdapter(START_YEAR, END_YEAR), "年", year - START_YEAR, textSize);
		init(wv_month, new NumericWheelAdapter(1, 12), "月", month, textSize);
		// Cyclic is switched on only after init, so the first setCurrentItem clamps an
		// out-of-range value instead of wrapping it.
		wv_month.setCyclic(true);
		init(wv_day, new NumericWheelAdapter(1, daysOf(year, month)), "日", day - 1, textSize);
		wv_day.setCyclic(true);
		init(wv_hours, new NumericWheelAdapter(0, 23), "时", h, textSize);
		wv_hours.setCyclic(true);
		init(wv_mins, new NumericWheelAdapter(0, 59), "分", m, textSize);
		wv_mins.setCyclic(true);
		wv_hours.setVisibility(View.VISIBLE);
		wv_mins.setVisibility(View.VISIBLE);

		// 年、月变了，日的个数跟着变
		OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Recomputes the day count from the wheels' current indexes and keeps the chosen
				// day unless the new month is shorter. Day 31 (item 30) moving to February 2023
				// gives 28 days, so the item becomes min(30, 27) = 27, the 28th.
				int days = daysOf(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem());
				int current = Math.min(wv_day.getCurrentItem(), days - 1);
				// The new adapter goes in before setCurrentItem, because that call wraps the index
				// by the adapter's count; setAdapter itself keeps the old index.
				wv_day.setAdapter(new NumericWheelAdapter(1, days));
				wv_day.setCurrentItem(current);
			}
		};
		wv_year.addChangingListener(dayUpdater);
		wv_month.addChangingListener(dayUpdater);
	}

	/**
	 * The adapter goes first because setCurrentItem does nothing without one and bounds the index
	 * by its item count. textSize is written directly, and the layout pass that setAdapter
	 * requests runs later and picks it up.
	 */
	private void init(WheelView wv, WheelAdapter adapter, String label, int current, int textSize) {
		wv.setAdapter(adapter);
		wv.setLabel(label);
		wv.textSize = textSize;
		wv.setCurrentItem(current);
	}

	private static int daysOf(int year, int month) {
		Calendar c = Calendar.getInstance();
		// Starts from a blank calendar so only the year, month and day 1 set here define the date;
		// getActualMaximum then gives 29 for year 2024, month 1 (February).
		c.clear();
		c.set(year, month, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** yyyy-MM-dd，显示时、分时为yyyy-MM-dd HH:mm */
	public String getTime() {
		// Locale.US keeps the digits ASCII. Items 34, 1 and 8 give 2024-02-09; with the time
		// shown, hour 7 and minute 5 add 07:05.
		String date = String.format(Locale.US, "%d-%02d-%02d", wv_year.getCurrentItem() + START_YEAR,
				wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
		if (!hasSelectTime)
			return date;
		return date + String.format(Locale.US, " %02d:%02d", wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
	}

	/** 从min到max的数字条目 */
	private static class NumericWheelAdapter implements WheelAdapter {
		private int min, max;

		NumericWheelAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			// Each item is min + index padded to two digits, so months show 01 to 12 and years
			// print all four digits.
			return String.format(Locale.US, "%02d", min + index);
		}

		@Override
		public int getMaximumLength() {
			// Number of digits in max, which WheelView uses to size its width: 4 for 2100, 2 for
			// 12.
			return String.valueOf(max).length();
		}
	}
}
