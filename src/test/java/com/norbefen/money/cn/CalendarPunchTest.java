package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.haibin.calendarview.CalendarView;
import com.norbefen.money.cn.walkpunch.ui.CalendarPunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Part L's punch calendar (walkpunch/ui/CalendarPunchActivity), started by an Intent as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarPunchTest {

    /** The calendar selects today and titles the screen with its year and month; the selection then asks the
     *  check-in Room database, whose name is a hidden string, and onCreate stops there. */
    @Test
    public void calendarSelectsTodayAndTitlesIt() {
        Application app = RuntimeEnvironment.getApplication();
        bbase.caz.caz(app, null);
        com.tencent.mmkv.MMKV.initialize(app);
        ActivityController<CalendarPunchActivity> c = Robolectric.buildActivity(CalendarPunchActivity.class,
                new Intent(app, CalendarPunchActivity.class));
        Throwable stop = null;
        try {
            c.setup();
        } catch (Throwable t) {
            stop = t;
        }
        CalendarPunchActivity screen = c.get();
        CalendarView calendar = screen.findViewById(R.id.stepPunchCalendarView);
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(now.get(java.util.Calendar.DAY_OF_MONTH), calendar.getSelectedCalendar().getDay());
        assertEquals(screen.getString(R.string.calendar_year_month, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1),
                ((TextView) screen.findViewById(R.id.calendarTitle)).getText().toString());
        while (stop != null && stop.getCause() != null) {
            stop = stop.getCause();
        }
        assertTrue(stop instanceof IllegalArgumentException);
        assertTrue(stop.getMessage().contains("database with null or empty name"));
    }
}
