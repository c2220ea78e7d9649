package com.norbefen.money.cn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.daltedex.business.bbase;

import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyProgress;
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchLayout;
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchViewNewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fragment task tab (part K): the rules its daily task buttons rest on, and its punch-in card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartFragTaskTest {

    private static GetTaskDailyDivItem item(String key, float current, long countdown, int awarded, int max) {
        return new GetTaskDailyDivItem(key, "", new GetTaskDailyProgress(current, 10f), 5f, countdown, awarded, max);
    }

    /** A progress task can be claimed once its target is reached, until it has been awarded its times. */
    @Test
    public void progressTaskIsClaimableOnlyWhenReachedAndNotFullyAwarded() {
        assertFalse(item("walk", 9f, 0L, 0, 1).isAvailable());
        assertTrue(item("walk", 10f, 0L, 0, 1).isAvailable());
        assertFalse(item("walk", 10f, 0L, 1, 1).isAvailable());
    }

    /** The timed task (the hidden key, empty here) waits for its countdown, whatever its progress. */
    @Test
    public void timedTaskWaitsForItsCountdown() {
        assertFalse(item("", 10f, 30L, 0, 3).isAvailable());
        assertTrue(item("", 0f, 0L, 0, 3).isAvailable());
    }

    /** The punch-in card finds its remind switch, its click area and its row of days as the types it casts them to. */
    @Test
    public void punchCardFindsItsSwitchAndRowOfDays() {
        bbase.caz.caz(RuntimeEnvironment.getApplication(), null); // as the app's start does
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication()); // the remind switch reads its saved state
        assertTrue(new FragTaskPunchLayout(RuntimeEnvironment.getApplication()).getPunchGroup() instanceof FragTaskPunchViewNewGroup);
    }
}
