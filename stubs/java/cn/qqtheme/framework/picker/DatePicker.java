// Stand-in for the AndroidPicker library's DatePicker (not served by any registry): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

/** A DatePickerDialog within the range; months run 1-12 here, and the pick comes back as "2024", "03", "07". */
public class DatePicker {
	public interface OnYearMonthDayPickListener {
		void onDatePicked(String year, String month, String day);
	}

	private final Activity activity;
	private boolean cancelOutside = true;
	private int[] start, end, selected;
	private OnYearMonthDayPickListener listener;

	public DatePicker(Activity activity) { this.activity = activity; }

	public void setCanceledOnTouchOutside(boolean b) { cancelOutside = b; }
	/**
	 * This stub drops the padding, while the AndroidPicker library's picker applies it to its own
	 * layout.
	 */
	public void setTopPadding(int px) { } // the platform dialog lays itself out
	public void setRangeStart(int year, int month, int day) { start = new int[]{year, month, day}; }
	public void setRangeEnd(int year, int month, int day) { end = new int[]{year, month, day}; }
	public void setSelectedItem(int year, int month, int day) { selected = new int[]{year, month, day}; }
	public void setOnDatePickListener(OnYearMonthDayPickListener l) { listener = l; }

	/**
	 * This stub shows the platform date dialog instead of the library's wheel picker.
	 */
	public void show() {
		int[] s = selected != null ? selected : start != null ? start : today();
		DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) -> {
			if (listener != null) listener.onDatePicked(String.valueOf(y), two(m + 1), two(d));
		}, s[0], s[1] - 1, s[2]);
		if (start != null) dialog.getDatePicker().setMinDate(millis(start));
		if (end != null) dialog.getDatePicker().setMaxDate(millis(end));
		dialog.setCanceledOnTouchOutside(cancelOutside);
		dialog.show();
	}

	private static int[] today() {
		Calendar c = Calendar.getInstance();
		return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
	}

	private static long millis(int[] ymd) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(ymd[0], ymd[1] - 1, ymd[2]);
		return c.getTimeInMillis();
	}

	private static String two(int n) { return n < 10 ? "0" + n : String.valueOf(n); }
}
