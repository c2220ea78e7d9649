/*
 * A header widget that shows one date period with previous and next buttons and reports each
 * change. The constructor reads the mode from attributes, picks a matching navigator, rebuilds the
 * current range through it, and wires the buttons to the two listener classes. Those listeners
 * reach the private state through the static accessors here. Every change ends in notifyListeners,
 * which relabels the text, shows or hides the buttons against minTime and maxTime, and calls the
 * listeners.
 */
package com.norbefen.money.cn.recording.ui.widget.dateswitcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.DateRange;
import app.telemetry.DateRangeNavigator;
import app.telemetry.DateUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.WeekRangeNavigator;
import app.telemetry.MonthRangeNavigator;
import app.telemetry.YearRangeNavigator;

public final class DateSwitcher extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    /**
     * Created lazily by findCachedView and maps view ids to the views found for them.
     */
    private HashMap _$_findViewCache;
    private DateRange currentRange;
    private YearEdgeListener onYearEdgeListener;
    private DateChangeListener onDateChangeListener;
    /**
     * Periods stepped back from the latest: previous adds one and next subtracts one. Only
     * setInterval resets it to 0.
     */
    private int offset;
    /**
     * 0 selects the year navigator, 1 the month navigator, and any other value the week navigator.
     * It also selects the label format.
     */
    private int switchMode;
    /**
     * minTime and maxTime are bounds in milliseconds. They start at 0 and at construction time
     * until setInterval changes them.
     */
    private long minTime;
    private long maxTime;
    private DateRangeNavigator strategy;

    public DateSwitcher(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Starts as 0 to now, so the first updateRange builds the range from the current time.
        this.currentRange = new DateRange(0L, System.currentTimeMillis());
        this.switchMode = 1;
        this.maxTime = System.currentTimeMillis();
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        View.inflate(context, R.layout.date_switcher_layout, this);

        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.DateSwitcher, 0, 0);
        try {
            // Attribute index 0 defaults to 0. Without the attribute the mode becomes 0 (year),
            // replacing the 1 set above.
            this.switchMode = obtainStyledAttributes.getInteger(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }
        // Order matters: updateRange dereferences the navigator that chooseStrategy sets, and its
        // label update needs the views inflated above.
        chooseStrategy();
        updateRange();
        bindButtons();
    }

    /**
     * These static accessors let the two click listener classes read and change private state.
     * refresh reruns notifyListeners without rebuilding the range.
     */
    public static final long getMinTime(DateSwitcher dateSwitcher) {
        return dateSwitcher.minTime;
    }

    public static final DateRangeNavigator getStrategy(DateSwitcher dateSwitcher) {
        return dateSwitcher.strategy;
    }

    public static final void setOffset(DateSwitcher dateSwitcher, int i) {
        dateSwitcher.offset = i;
    }

    public static final void setCurrentRange(DateSwitcher dateSwitcher, DateRange dateRange) {
        dateSwitcher.currentRange = dateRange;
    }

    public static final int getOffset(DateSwitcher dateSwitcher) {
        return dateSwitcher.offset;
    }

    public static final long getMaxTime(DateSwitcher dateSwitcher) {
        return dateSwitcher.maxTime;
    }

    public static final void refresh(DateSwitcher dateSwitcher) {
        dateSwitcher.notifyListeners();
    }

    public DateSwitcher(Context context) {
        this(context, null);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    }

    public DateSwitcher(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    }

    public final YearEdgeListener getMOnYearEdge() {
        return onYearEdgeListener;
    }

    public final void setMOnYearEdge(YearEdgeListener yearEdgeListener) {
        onYearEdgeListener = yearEdgeListener;
    }

    public final DateChangeListener getMOnDateChange() {
        return onDateChangeListener;
    }

    public final void setMOnDateChange(DateChangeListener dateChangeListener) {
        onDateChangeListener = dateChangeListener;
    }

    /**
     * Every branch assigns a navigator, so strategy is non-null after any call.
     */
    private final void chooseStrategy() {
        int i = this.switchMode;
        if (i != 0) {
            if (i == 1) {
                this.strategy = new MonthRangeNavigator();
                return;
            }
            this.strategy = new WeekRangeNavigator();
            return;
        }
        this.strategy = new YearRangeNavigator();
    }

    /**
     * Rebuilds the range from the current end with the new navigator. offset keeps its value.
     */
    public final void setSwitchMode(int mode) {
        this.switchMode = mode;
        chooseStrategy();
        updateRange();
    }

    public final void setInterval(long startMs, long endMs) {
        // A start after the end throws IllegalArgumentException. Equal values are allowed.
        if (startMs > endMs) {
            throw new IllegalArgumentException(StringDecryptor.decode("") + startMs + StringDecryptor.decode("") + endMs);
        } else {
            // If the shown range leaves the new bounds, it is replaced by 0 to endMs and offset
            // restarts at 0, so updateRange rebuilds from endMs. For example, range 100..200 with
            // interval 50..150 fails because 200 > 150, so the range becomes 0..150. Otherwise the
            // range is kept and rebuilt from its own end.
            if (this.currentRange.getStart() < startMs || this.currentRange.getEnd() > endMs) {
                this.currentRange = new DateRange(0L, endMs);
                this.offset = 0;
            }
            this.minTime = startMs;
            this.maxTime = endMs;
            updateRange();
        }
    }

    private final void updateRange() {
        DateRangeNavigator dateRangeNavigator = this.strategy;
        if (dateRangeNavigator == null) {
            Preconditions2.throwNpe();
        }
        // Replaces the range with the navigator's range for its end time, so a raw span such as 0
        // to now becomes what rangeOf returns.
        this.currentRange = dateRangeNavigator.rangeOf(this.currentRange.getEnd());
        notifyListeners();
    }

    private final void notifyListeners() {
        updateLabel(this.currentRange);
        // Only month mode calls this listener, passing isJanuaryOrDecember and the year, both
        // taken from the range start.
        if (this.switchMode == 1 && this.onYearEdgeListener != null) {
            YearEdgeListener yearEdgeListener = this.onYearEdgeListener;
            if (yearEdgeListener != null) {
                yearEdgeListener.onYearEdge(DateUtils2.isJanuaryOrDecember(this.currentRange.getStart()), DateUtils2.getYearOf(this.currentRange.getStart()));
            }
        }
        DateChangeListener dateChangeListener = this.onDateChangeListener;
        if (dateChangeListener != null) {
            // Called on every change with the range bounds in milliseconds and the current offset.
            dateChangeListener.onDateChanged(this.currentRange.getStart(), this.currentRange.getEnd(), this.offset);
        }
    }

    private final void updateLabel(DateRange dateRange) {
        String str;
        int i = this.switchMode;
        // Year mode shows the year of the start, month mode shows one formatted date, and any
        // other mode joins both ends with a separator.
        if (i == 0) {
            str = String.valueOf(DateUtils2.getYearOf(dateRange.getStart()));
        } else if (i != 1) {
            str = DateUtils2.formatDateLabel(this.currentRange.getStart()) + StringDecryptor.decode("") + DateUtils2.formatDateLabel(this.currentRange.getEnd());
        } else {
            str = DateUtils2.formatDateString(dateRange.getStart());
        }
        TextView textView = (TextView) findCachedView(R.id.tv_date);
        Preconditions2.checkNotNull(textView, StringDecryptor.decode(""));
        textView.setText((CharSequence) str);
        DateRangeNavigator dateRangeNavigator = this.strategy;
        if (dateRangeNavigator == null) {
            Preconditions2.throwNpe();
        }
        // Button visibility comes from the navigator, not from currentRange. INVISIBLE (4) keeps
        // the button's space in the layout, and VISIBLE (0) shows it again.
        if (dateRangeNavigator.startsOnOrBefore(this.minTime)) {
            Button button = (Button) findCachedView(R.id.btn_pre);
            Preconditions2.checkNotNull(button, StringDecryptor.decode(""));
            button.setVisibility(4);
        } else {
            Button button2 = (Button) findCachedView(R.id.btn_pre);
            Preconditions2.checkNotNull(button2, StringDecryptor.decode(""));
            button2.setVisibility(0);
        }
        DateRangeNavigator dateRangeNavigator2 = this.strategy;
        if (dateRangeNavigator2 == null) {
            Preconditions2.throwNpe();
        }
        if (dateRangeNavigator2.endsOnOrAfter(this.maxTime)) {
            Button button3 = (Button) findCachedView(R.id.btn_next);
            Preconditions2.checkNotNull(button3, StringDecryptor.decode(""));
            button3.setVisibility(4);
            return;
        }
        Button button4 = (Button) findCachedView(R.id.btn_next);
        Preconditions2.checkNotNull(button4, StringDecryptor.decode(""));
        button4.setVisibility(0);
    }

    private final void bindButtons() {
        ((Button) findCachedView(R.id.btn_pre)).setOnClickListener(new DateSwitcher$PreClickListener(this));
        ((Button) findCachedView(R.id.btn_next)).setOnClickListener(new DateSwitcher$NextClickListener(this));
    }

    /**
     * A null lookup is stored but not treated as a hit, so a missing id is searched again on every
     * call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Called from notifyListeners after the label and buttons are updated.
     */
    public interface DateChangeListener {
        void onDateChanged(long j, long j2, int i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Called only in month mode. The boolean and the year both describe the start of the current
     * range.
     */
    public interface YearEdgeListener {
        void onYearEdge(boolean z, int i);
    }
}
