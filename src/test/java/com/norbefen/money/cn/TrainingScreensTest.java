package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.google.gson.Gson;
import com.norbefen.money.cn.dw.ui.DrinkWaterNewActivity;
import com.norbefen.money.cn.figure.ui.SetFigureActivity;
import com.norbefen.money.cn.figure.ui.SetHeightActivity;
import com.norbefen.money.cn.figure.ui.SetTargetWeightActivity;
import com.norbefen.money.cn.figure.ui.SetWeightActivity;
import com.norbefen.money.cn.range.ui.RangeActivity;
import com.norbefen.money.cn.range.ui.RangeDetailNewActivity;
import com.norbefen.money.cn.range.ui.RangeFragment;
import com.norbefen.money.cn.recording.ui.RecordActivity;
import com.norbefen.money.cn.training.bean.TrainingItem;
import com.norbefen.money.cn.training.ui.TrainingBodyRecordActivity;
import com.norbefen.money.cn.training.ui.TrainingCompleteActivity;
import com.norbefen.money.cn.training.ui.TrainingListActivity;
import com.norbefen.money.cn.training.ui.TrainingMixedActivity;
import com.norbefen.money.cn.training.ui.TrainingSingleActivity;
import com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView;
import com.norbefen.money.cn.widget.CustomFragTaskPunchLayout;
import com.norbefen.money.cn.widget.CustomFunScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.telemetry.MmkvStorage;
import app.telemetry.TrainingNavigator;
import app.telemetry.TrainingProgress;

/**
 * The training, figure, drinking, record and ranking screens, each started as the app starts it. Under the hidden
 * strings most stop partway (a hidden colour, number format or server address): the tests check what each does up
 * to there and the exception it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrainingScreensTest {

    private Activity host;

    /** As the app's start does: the business SDK holds the application, the key-value storage is initialized. */
    @Before
    public void startTheApp() {
        bbase.caz.caz(RuntimeEnvironment.getApplication(), null);
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Day 1 of the plan, as the plan's asset describes a day; with day 0 unlocked it is today's. */
    private static TrainingItem dayOne() {
        TrainingProgress.INSTANCE.unlockDay(0);
        TrainingItem item = new Gson().fromJson("{\"day\":1,\"title\":\"Squats\",\"reward\":30,\"duration\":60,"
                + "\"resources\":{\"functions\":[\"legs\",\"hips\"]}}", TrainingItem.class);
        item.prepare();
        return item;
    }

    /** The screen the host was asked to start, built from that intent. */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    /** Creates the screen and checks the exception its onCreate reaches (for a layout that fails, its first cause). */
    private static void stopsWith(Class<? extends Throwable> type, ActivityController<?> controller) {
        try {
            controller.create();
        } catch (RuntimeException | Error e) {
            Throwable cause = e;
            if (e instanceof InflateException) while (cause.getCause() != null) cause = cause.getCause();
            if (!type.isInstance(cause)) throw new AssertionError("stopped with " + e, e);
            return;
        }
        fail("onCreate went through");
    }

    @Test
    public void trainingListShowsItsListThenStopsAtTheHiddenStatusBarColour() {
        TrainingNavigator.INSTANCE.openList(host, "home");
        ActivityController<TrainingListActivity> list = next(TrainingListActivity.class);
        // the status bar colour is a hidden string: Color.parseColor("") fails before the list is filled
        stopsWith(StringIndexOutOfBoundsException.class, list);
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.listView).getVisibility());
        assertTrue(new TrainingListHeaderView(list.get()).findViewById(R.id.btnBodyRecord) instanceof ImageView);
    }

    /** The plan's routing: a done day opens its completion page, a day with no body measurements the body record. */
    @Test
    public void openItemSendsADoneDayToItsCompletionAndAnUnmeasuredDayToTheBodyRecord() {
        TrainingItem day = dayOne();
        TrainingProgress.INSTANCE.setDone(1, true);
        TrainingNavigator.INSTANCE.openItem(host, day, "list");
        next(TrainingCompleteActivity.class);

        TrainingProgress.INSTANCE.setDone(1, false);
        TrainingNavigator.INSTANCE.openItem(host, day, "list");
        // its waist and hip rulers take a hidden default colour: the layout does not inflate
        stopsWith(StringIndexOutOfBoundsException.class, next(TrainingBodyRecordActivity.class));
    }

    /** A locked day has no completion page; today's names its day, hides the body record it lacks, closes on X. */
    @Test
    public void trainingCompleteNamesTheDayAndClosesButOpensNoneForALockedDay() {
        TrainingItem day = dayOne();
        TrainingProgress.INSTANCE.unlockDay(-1);
        day.prepare();
        TrainingNavigator.INSTANCE.openComplete(host, day, "list");
        assertNull(shadowOf(host).getNextStartedActivity());

        TrainingProgress.INSTANCE.setRewarded(1, false);
        TrainingNavigator.INSTANCE.openComplete(host, dayOne(), "list");
        ActivityController<TrainingCompleteActivity> complete = next(TrainingCompleteActivity.class);
        // not yet rewarded, it asks for the day's coins: the coin API's server address is hidden
        stopsWith(LinkageError.class, complete);
        TrainingCompleteActivity screen = complete.get();
        assertEquals(screen.getString(R.string.training_complete_title, 1),
                ((TextView) screen.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.recordContainer).getVisibility());
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trainingSingleShowsTheDaysExerciseAndBackCloses() {
        TrainingSingleActivity.Companion.start(host, dayOne(), "list");
        TrainingSingleActivity screen = next(TrainingSingleActivity.class).setup().get();
        assertEquals("Squats", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("legs\nhips", ((TextView) screen.findViewById(R.id.astv_functions)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_suggestions).getVisibility());
        assertEquals(6000, ((ProgressBar) screen.findViewById(R.id.pb_training)).getMax());

        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trainingMixedStopsAtItsPieceProgressBarsHiddenColours() {
        TrainingMixedActivity.Companion.start(host, dayOne(), "list");
        stopsWith(StringIndexOutOfBoundsException.class, next(TrainingMixedActivity.class));
    }

    @Test
    public void setFigureStopsAtItsRulersHiddenColour() {
        SetFigureActivity.Companion.start(host, "record");
        stopsWith(StringIndexOutOfBoundsException.class, next(SetFigureActivity.class));
    }

    /** The BMI factor screens wire their buttons, then show the latest BMI rounded with a hidden number format. */
    private <T extends Activity> void factorScreenStopsAtTheHiddenFormatAndCloses(Class<T> type) {
        ActivityController<T> controller = next(type);
        stopsWith(NumberFormatException.class, controller);
        controller.get().findViewById(R.id.btn_close).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void setHeightStopsAtTheHiddenFormatAndCloses() {
        SetHeightActivity.launcher.start(host);
        factorScreenStopsAtTheHiddenFormatAndCloses(SetHeightActivity.class);
    }

    @Test
    public void setWeightStopsAtTheHiddenFormatAndCloses() {
        SetWeightActivity.launcher.start(host);
        factorScreenStopsAtTheHiddenFormatAndCloses(SetWeightActivity.class);
    }

    @Test
    public void setTargetWeightStopsAtTheHiddenFormatAndCloses() {
        SetTargetWeightActivity.launcher.start(host);
        factorScreenStopsAtTheHiddenFormatAndCloses(SetTargetWeightActivity.class);
    }

    @Test
    public void drinkWaterShowsTitleAndTipThenStopsAtTheHiddenServerAndBackCloses() {
        DrinkWaterNewActivity.Companion.start(host, "home");
        ActivityController<DrinkWaterNewActivity> controller = next(DrinkWaterNewActivity.class);
        // loading the day's cups builds the drink API, whose server address is hidden
        stopsWith(LinkageError.class, controller);
        DrinkWaterNewActivity screen = controller.get();
        assertEquals(screen.getString(R.string.drink_title), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(((TextView) screen.findViewById(R.id.tv_bottom_tips)).getText().toString().isEmpty());
        assertTrue(screen.findViewById(R.id.group_layout) instanceof CustomFragTaskPunchLayout);
        assertTrue(screen.findViewById(R.id.group_layout).getParent() instanceof CustomFunScrollView);
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The record screen puts its trend tabs in place; laying them out, the weight tab stops at its chart's hidden colour. */
    @Test
    public void recordShowsItsFiveTrendTabsAndBackCloses() {
        RecordActivity.Companion.start(host);
        ActivityController<RecordActivity> controller = next(RecordActivity.class);
        try {
            controller.setup();
            fail("the weight tab's chart colour is hidden");
        } catch (StringIndexOutOfBoundsException expected) {
        }
        RecordActivity screen = controller.get();
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.viewpager_trend)).getAdapter().getCount());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The ranking, opened as the main screen opens it: its list page sits in the container with its back button, which
     *  closes the screen; the coin pop-up that greets a visit from the main screen has a hidden colour and stops it. */
    @Test
    public void rangeShowsTheListPageWithItsBackButtonThenStopsAtTheCoinPopup() {
        RangeActivity.Companion.launch(host, "");
        ActivityController<RangeActivity> controller = next(RangeActivity.class);
        try {
            controller.setup();
            fail("the coin pop-up's colour is hidden");
        } catch (StringIndexOutOfBoundsException expected) {
        }
        RangeActivity screen = controller.get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RangeFragment);
        View back = screen.findViewById(R.id.btnBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    /** A runner's page: its five extras share one hidden key, so the last (the source) is read for each. The ranking
     *  list passes its source, hidden and so empty: no account, and the page closes at once. */
    @Test
    public void rangeDetailWithoutAnAccountClosesAtOnce() {
        RangeDetailNewActivity.Companion.launch(host, "steal", 1, "week-1", "user-9", "");
        RangeDetailNewActivity screen = next(RangeDetailNewActivity.class).create().get();
        assertTrue(screen.isFinishing());
    }

    /** With a source (read as account and session too) it goes on to colour its header, a hidden colour. */
    @Test
    public void rangeDetailWithAnAccountStopsAtTheHiddenHeaderColour() {
        RangeDetailNewActivity.Companion.launch(host, "steal", 1, "week-1", "user-9", "health");
        ActivityController<RangeDetailNewActivity> controller = next(RangeDetailNewActivity.class);
        stopsWith(StringIndexOutOfBoundsException.class, controller);
        assertFalse(controller.get().isFinishing());
    }
}
