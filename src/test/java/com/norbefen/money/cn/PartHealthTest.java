package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import com.norbefen.money.cn.recording.ui.WalkHistoryActivity;
import com.norbefen.money.cn.service.stepdata.StepData;

import app.telemetry.StepHistoryAdapter;

/**
 * Part L (health): the walk history and BMI screens, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartHealthTest {

    /** As the app's start does: the key-value store and the business SDK's application. */
    @org.junit.Before
    public void initStores() {
        app.telemetry.MmkvStorage.COMPANION.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        com.daltedex.business.bbase.caz.caz(org.robolectric.RuntimeEnvironment.getApplication(), null);
    }

    /** The step history opens with its list bound to the history adapter; its back button closes it. */
    @Test
    public void walkHistoryOpensWithItsListAndBackCloses() {
        WalkHistoryActivity activity = Robolectric.buildActivity(WalkHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcy_step_history);
        assertTrue(list.getAdapter() instanceof StepHistoryAdapter);

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** An empty single-day page says there is no more; a later page is added after the days already shown, the
     *  first page replaces them. (Rows are not laid out: CircleProcessBar's default colour is a hidden string.) */
    @Test
    public void walkHistoryAppendsLaterPagesAndSaysWhenThereIsNoMore() {
        WalkHistoryActivity activity = Robolectric.buildActivity(WalkHistoryActivity.class).setup().get();
        StepHistoryAdapter adapter = (StepHistoryAdapter) ((RecyclerView) activity.findViewById(R.id.rcy_step_history)).getAdapter();

        activity.showStepData(1, 1, Collections.emptyList());
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        activity.showStepData(1, 10, Arrays.asList(new StepData(), new StepData()));
        activity.showStepData(2, 10, Collections.singletonList(new StepData()));
        assertEquals(3, adapter.getSteps().size());
        activity.showStepData(1, 10, Collections.singletonList(new StepData()));
        assertEquals(1, adapter.getSteps().size());
    }

    private static void stopIn(Class<? extends android.app.Activity> screen, String classDotMethod) {
        PartCnTest.assertStopsIn(PartCnTest.stops(screen), classDotMethod);
    }

    /** The BMI screen stops inflating its ruler, whose colours are hidden. */
    @Test
    public void bmiScreenStopsAtItsRulersHiddenColours() {
        stopIn(com.norbefen.money.cn.health.ui.BMIActivity.class, "RuleView.initAttributes");
    }
}
