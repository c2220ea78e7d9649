package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.telemetry.TrainingProgress;
import com.google.gson.Gson;
import com.norbefen.money.cn.training.bean.TrainingItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Part L (walkpunch, dw, training): the rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartHealth3Test {

    private static TrainingItem day(int day) {
        TrainingItem item = new Gson().fromJson("{\"day\":" + day + "}", TrainingItem.class);
        item.prepare();
        return item;
    }

    /** The 21-day training plan: days up to the unlocked one are done, the next is today's, later ones stay locked; no day past 21 unlocks. */
    @Test
    public void trainingDaysFollowTheUnlockedDay() {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication()); // as the app's start does
        TrainingProgress.INSTANCE.unlockDay(3);
        TrainingProgress.INSTANCE.unlockDay(22);
        assertEquals(TrainingItem.State.DONE, day(3).getState());
        assertEquals(TrainingItem.State.TODAY, day(4).getState());
        assertEquals(TrainingItem.State.LUCKED, day(6).getState());
    }
}
