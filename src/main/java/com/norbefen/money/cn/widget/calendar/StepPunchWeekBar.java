/*
 * Builds the weekday header row for the step-punch calendar. The constructor inflates the header
 * layout into this bar. caz(int) labels every TextView child, using getWeekLabel to rotate the
 * stored names by the first weekday. caz(Calendar, int, boolean) moves the selected state from the
 * last highlighted column to the one the inherited caz(Calendar, int) returns.
 */
package com.norbefen.money.cn.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;
import com.norbefen.money.cn.R;

/**
 * Calendar weekday name header for the step-punch calendar.
 */
public final class StepPunchWeekBar extends WeekBar {

    /**
     * Stored in the order day_7, day_1 … day_6, so index 0 holds the day_7 string; getWeekLabel's
     * index arithmetic depends on this order.
     */
    private final String[] weekNames = new String[]{
        getResources().getString(R.string.calendar_weekbar_day_7),
        getResources().getString(R.string.calendar_weekbar_day_1),
        getResources().getString(R.string.calendar_weekbar_day_2),
        getResources().getString(R.string.calendar_weekbar_day_3),
        getResources().getString(R.string.calendar_weekbar_day_4),
        getResources().getString(R.string.calendar_weekbar_day_5),
        getResources().getString(R.string.calendar_weekbar_day_6)
    };

    /**
     * Starts at 0, so the first selection call clears child 0 before marking the new column.
     */
    private int selectedIndex;

    public StepPunchWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_step_punch_calendar_weekbar, this, true);
    }

    @Override
    public void caz(Calendar calendar, int weekStart, boolean isClick) {
        // A null calendar leaves the current highlight untouched.
        if (calendar != null) {
            View previousChild = getChildAt(this.selectedIndex);
            if (previousChild != null) {
                previousChild.setSelected(false);
            }
            int newIndex = caz(calendar, weekStart);
            View selectedChild = getChildAt(newIndex);
            if (selectedChild != null) {
                selectedChild.setSelected(true);
            }
            // Remembered so the next call can clear this column.
            this.selectedIndex = newIndex;
        }
    }

    @Override
    public void caz(int weekStart) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt instanceof TextView) {
                ((TextView) childAt).setText(getWeekLabel(index, weekStart));
            }
        }
    }

    // Maps a header column to its weekday label, shifted by the first day of the week.
    private final String getWeekLabel(int dayIndex, int firstDay) {
        if (firstDay == 1) {
            String label = this.weekNames[dayIndex];
            return label;
        } else if (firstDay == 2) {
            // Example: column 0 reads weekNames[1] and column 6 wraps to weekNames[0]; columns
            // outside 0–6 throw ArrayIndexOutOfBoundsException.
            String label = this.weekNames[dayIndex == 6 ? 0 : dayIndex + 1];
            return label;
        } else {
            // Any other firstDay shifts the other way: column 0 wraps to weekNames[6] and column 1
            // reads weekNames[0].
            String label = this.weekNames[dayIndex == 0 ? 6 : dayIndex - 1];
            return label;
        }
    }
}
