/*
 * Screen where the user picks a sleep start and end time on two 24-hour TimePickers.
 * Companion.launch starts it for a result, passing an optional SleepTime, an area name and a
 * light/dark flag as extras. onCreate reads the flag to choose the layout, status bar style and
 * picker colors. It seeds the pickers from the SleepTime, or from 23:30 and 08:00, then wires the
 * back and save listeners and reports the page with the area name. SaveClickListener later reads
 * the pickers back through findView, whose id cache serves every lookup on this screen.
 */
package com.norbefen.money.cn.sleep.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.sleep.db.SleepTime;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

import app.telemetry.BaseScreen;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;
import app.telemetry.Preconditions2;
import app.telemetry.SleepPageTracker;
import app.telemetry.StringDecryptor;

/**
 * 睡眠时间编辑界面
 */
public final class SleepEditActivity extends BaseScreen {
    /**
     * Static holder for the launch helpers, built with a null marker whose constructor just
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    // The Kotlin call form SleepEditActivity.launch(activity, sleepTime, requestCode, areaName), isLight left false.
    public static void launch(Activity activity, SleepTime sleepTime, int requestCode, String areaName) {
        Companion.launch(activity, sleepTime, requestCode, areaName, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to the dark variant when the caller sent no flag; the same flag later picks the
        // status bar font and the picker colors.
        boolean isLight = getIntent().getBooleanExtra(StringDecryptor.decode(""), false);

        // The layout must be set before any findView call below, or findViewById finds no views
        // for these ids.
        if (isLight) setContentView(R.layout.activity_sleep_edit_light);
        else setContentView(R.layout.activity_sleep_edit);

        ImmersionBar barConfig = ImmersionBar.with(this);
        Preconditions2.checkExpressionValueIsNotNull(barConfig, StringDecryptor.decode(""));
        barConfig.transparentStatusBar();
        // Gives the back button a top margin of the status bar's height so it sits below the
        // transparent bar.
        barConfig.titleBarMarginTop(findView(R.id.img_btn_back));
        barConfig.statusBarDarkFont(isLight);
        barConfig.init();

        findView(R.id.img_btn_back).setOnClickListener(new BackClickListener(this));

        initTimePickers(isLight);

        findView(R.id.btn_save_sleep_info).setOnClickListener(new SaveClickListener(this));

        // report
        String areaName = getIntent().getStringExtra(StringDecryptor.decode(""));
        // areaName may be null when the screen was started without this extra, since
        // getStringExtra then has nothing to return.
        SleepPageTracker.INSTANCE.trackPageShown(areaName);
    }

    private String formatTime(int hour, int minute) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                StringDecryptor.decode(""), Locale.CHINESE);
        // Only hour and minute are overwritten, so the date, seconds and milliseconds stay those
        // of the moment of the call. For example, 8 and 0 give today at 08:00 plus the current
        // seconds, and the pattern decides which of these appear.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        Preconditions2.checkExpressionValueIsNotNull(calendar, StringDecryptor.decode(""));
        String formatted = formatter.format(calendar.getTime());
        Preconditions2.checkExpressionValueIsNotNull(formatted, StringDecryptor.decode(""));
        return formatted;
    }

    private Pair<Integer, Integer> getStartTime() {
        SleepTime sleepTime = getIntent()
                .getParcelableExtra(StringDecryptor.decode(""));
        Pair<Integer, Integer> time = null;
        if (sleepTime != null) {
            time = sleepTime.getStartHourMinute();
        }
        // Falls back to 23:30 both when no SleepTime extra was sent and when it yields no start
        // time.
        return time != null ? time : TuplesKt.to(23, 30);
    }

    private Pair<Integer, Integer> getEndTime() {
        SleepTime sleepTime = getIntent()
                .getParcelableExtra(StringDecryptor.decode(""));
        Pair<Integer, Integer> time = null;
        if (sleepTime != null) {
            time = sleepTime.getEndHourMinute();
        }
        // Same fallback rule as getStartTime, with 08:00 as the default end.
        return time != null ? time : TuplesKt.to(8, 0);
    }

    /**
     * Switches both pickers to 24-hour mode so hours from 0 to 23, such as the default 23, show as
     * such. It then tints each picker and sets the start and end values.
     */
    private void initTimePickers(boolean isLight) {
        ((TimePicker) findView(R.id.start_time_picker)).setIs24HourView(true);
        ((TimePicker) findView(R.id.end_time_picker)).setIs24HourView(true);

        TimePicker startPicker = (TimePicker) findView(R.id.start_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(startPicker, StringDecryptor.decode(""));
        applyPickerTheme(startPicker, isLight);

        TimePicker endPicker = (TimePicker) findView(R.id.end_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(endPicker, StringDecryptor.decode(""));
        applyPickerTheme(endPicker, isLight);

        Pair<Integer, Integer> startTime = getStartTime();

        TimePicker startTimePicker = (TimePicker) findView(R.id.start_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(startTimePicker, StringDecryptor.decode(""));
        // Hour and minute are set in two calls on the same cached picker; the default start, for
        // instance, sets 23 and then 30.
        startTimePicker.setCurrentHour(startTime.getFirst());
        TimePicker startTimePicker2 = (TimePicker) findView(R.id.start_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(startTimePicker2, StringDecryptor.decode(""));
        startTimePicker2.setCurrentMinute(startTime.getSecond());

        Pair<Integer, Integer> endTime = getEndTime();

        TimePicker endTimePicker = (TimePicker) findView(R.id.end_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(endTimePicker, StringDecryptor.decode(""));
        endTimePicker.setCurrentHour(endTime.getFirst());
        TimePicker endTimePicker2 = (TimePicker) findView(R.id.end_time_picker);
        Preconditions2.checkExpressionValueIsNotNull(endTimePicker2, StringDecryptor.decode(""));
        endTimePicker2.setCurrentMinute(endTime.getSecond());
    }

    /**
     * Finds two NumberPickers and a TextView inside the TimePicker by names looked up in the
     * system resources. getIdentifier returns 0 for a missing name, and the null checks below then
     * leave that part untouched.
     */
    private void applyPickerTheme(TimePicker timePicker, boolean isLight) {
        Resources system = Resources.getSystem();
        int hourId = system.getIdentifier(
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        int minuteId = system.getIdentifier(
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        int separatorId = system.getIdentifier(
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        NumberPicker hourPicker = (NumberPicker) timePicker.findViewById(hourId);
        NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(minuteId);
        TextView separatorTV = (TextView) timePicker.findViewById(separatorId);

        tintNumberPicker(hourPicker, isLight);
        tintNumberPicker(minutePicker, isLight);
        if (separatorTV != null) {
            // Opaque black on the light layout and opaque white on the dark one, the same colors
            // tintNumberPicker uses.
            separatorTV.setTextColor(isLight ? 0xff000000 : 0xffffffff);
        }
    }

    /**
     * A null picker, as when applyPickerTheme found no matching view, is skipped.
     */
    private void tintNumberPicker(NumberPicker picker, boolean isLight) {
        if (picker != null) {
            int count = picker.getChildCount();

            // With zero children the loop body never runs, so the picker keeps its default look.
            for (int i = 0; i < count; i++) {
                try {
                    // replaces a private drawable field of NumberPicker via reflection
                    Field dividerField = picker.getClass()
                            .getDeclaredField(StringDecryptor.decode(""));
                    Preconditions2.checkExpressionValueIsNotNull(dividerField,
                            StringDecryptor.decode(""));
                    dividerField.setAccessible(true);
                    dividerField.set(picker, new ColorDrawable(isLight ? 0xff000000 : 0xffffffff));
                    picker.invalidate();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View findView(int i) {
        // The cache is created on first use and keyed by the boxed view id.
        if (this.viewCache == null) this.viewCache = new HashMap();
        View view = (View) viewCache.get(i);

        // A miss is stored as null, and since get returns null again the next call repeats
        // findViewById; only views that were found are actually reused.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }

    private HashMap viewCache;

    public static final class Companion {
        /**
         * Applies the default for isLight: when mask has bit 0x10 set it becomes false whatever
         * was passed, so mask 0x10 with true gives false and mask 0 keeps true. The other
         * arguments pass through unchanged.
         */
        public static void launch$default(Companion companion, Activity activity, SleepTime sleepTime, int requestCode, String areaName, boolean isLight, int mask, Object unused) {
            companion.launch(activity, sleepTime, requestCode, areaName, (mask & 0x10) != 0 ? false : isLight);
        }

        public final void launch(Activity activity, SleepTime sleepTime, int requestCode, String areaName, boolean isLight) {
            Preconditions2.checkParameterIsNotNull(activity, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(areaName, StringDecryptor.decode(""));

            Intent intent = new Intent((Context) activity, SleepEditActivity.class);

            // SleepTime is optional; leaving it out makes the screen open at 23:30 to 08:00.
            if (sleepTime != null)
                intent.putExtra(StringDecryptor.decode(""), (Parcelable) sleepTime);
            intent.putExtra(StringDecryptor.decode(""), areaName);
            intent.putExtra(StringDecryptor.decode(""), isLight);

            // Started for a result, so the caller's onActivityResult receives SaveClickListener's
            // Intent under this requestCode.
            activity.startActivityForResult(intent, requestCode);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridge that lets SaveClickListener, in the same package, reach the private
     * formatTime.
     */
    public static final String formatTimeFor(SleepEditActivity sleepEditActivity, int hour, int minute) {
        return sleepEditActivity.formatTime(hour, minute);
    }
}
