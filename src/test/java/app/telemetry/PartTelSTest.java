package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyStepAvgLayout;
import com.norbefen.money.cn.service.stepdata.StepData;
import com.norbefen.money.cn.signin.domain.WXHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * app.telemetry S-Z: the step trends chart (TrendBarChart) that the records and weekly report screens draw, and
 * the WeChat picture share those screens offer, the history-sync dialog that signs in by phone, and the screen-state
 * receiver that the app registers at its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartTelSTest {

    @Before
    public void setUp() {
        bbase.caz.caz(RuntimeEnvironment.getApplication(), null);
    }

    private static List<StepData> lastDays(int count, int steps, int target) {
        List<StepData> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(ShadowSystem.currentTimeMillis()); // the clock the app's android classes see here
        day.add(Calendar.DAY_OF_YEAR, 1 - count);
        SimpleDateFormat compact = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (int i = 0; i < count; i++) {
            StepData data = new StepData();
            data.setToday(compact.format(day.getTime()));
            data.setStep(steps);
            data.setTargetSteps(target);
            days.add(data);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }

    @Test
    public void weekChartHighlightsTodayAndHoldsEachDaysStepsAgainstItsTarget() {
        TrendBarChart.ChartData2 week = new TrendChartProvider(new StepDataBinder(), false)
                .buildWeekChart(lastDays(7, 3000, 6000));

        assertEquals(6, week.getHighlightIndex());
        TrendBarChart.BarItem today = week.getBars().get(6);
        assertEquals(3000f, today.getValueA(), 0f);
        assertEquals(6000f, today.getValueB(), 0f);
        assertTrue(today.getLabelValue() instanceof LabelValue);
    }

    @Test
    public void scrollableMonthChartIsAsWideAsItsBarsWhileTheFixedOneFitsTheView() {
        TrendBarChart chart = new TrendBarChart(RuntimeEnvironment.getApplication());
        ChartStyles.Companion.applyScrollableStyle(chart, 1, 2, 3, 4, 5, "");
        chart.setChartData(new TrendChartProvider(new StepDataBinder(), false).buildMonthChart(lastDays(31, 100, 6000)));
        View inner = chart.getChildAt(0);

        int exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        chart.measure(exactly, exactly);
        assertTrue(inner.getMeasuredWidth() > 300);

        ChartStyles.Companion.applyFixedStyle(chart, 1, 2, 3, 4, 5, "");
        chart.measure(exactly, exactly);
        assertEquals(300, inner.getMeasuredWidth());
    }

    @Test
    public void aPictureShareThatWeChatDoesNotTakeEndsInAnErrorNotASuccess() {
        List<String> seen = new ArrayList<>();
        new WeChatImageSender(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), WXHandler.ShareTarget.WECHAT,
                () -> { seen.add("request"); return kotlin.Unit.INSTANCE; },
                () -> { seen.add("success"); return kotlin.Unit.INSTANCE; },
                code -> { seen.add("error " + code); return kotlin.Unit.INSTANCE; })
                .sendImage("/sdcard/Pictures/share.png");

        assertEquals(java.util.Arrays.asList("request", "error 0"), seen);
    }

    @Test
    public void tappingTheWeeklyStepChartRunsTheReportsHandlerThroughTheClickAspect() {
        WeeklyStepAvgLayout layout = new WeeklyStepAvgLayout(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        layout.setOnContentClicked(() -> { seen.add("open"); return kotlin.Unit.INSTANCE; });

        layout.findViewById(R.id.weeklyStepContainer).performClick();

        assertEquals(java.util.Collections.singletonList("open"), seen);
    }

    @Test
    public void syncByPhoneWakesSendCodeOnlyForAnElevenDigitNumberAndItsCloseDismisses() {
        SyncDataByPhoneDialog dialog = new SyncDataByPhoneDialog(RuntimeEnvironment.getApplication());
        dialog.show();

        dialog.getPhoneInput().setText("1380013800");
        assertEquals(false, dialog.getSendCodeButton().isEnabled());
        dialog.getPhoneInput().setText("13800138000");
        assertTrue(dialog.getSendCodeButton().isEnabled());
        assertEquals(false, dialog.getLoginButton().isEnabled());
        dialog.getCodeInput().setText("1234");
        assertTrue(dialog.getLoginButton().isEnabled());

        dialog.findViewById(R.id.img_btn_close).performClick();
        assertEquals(false, dialog.isShowing());
    }

    @Test
    public void screenOnBeforeThePrivacyTermsAreAgreedOpensNoLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStorage.COMPANION.initialize(app);
        // LockScreenSettings.registerReceiver3() registers this receiver at the app's start; its config fetch
        // then needs the app's ApiConfig, so the test hands the broadcast to the receiver itself.
        new ScreenStateReceiver().onReceive(app, new Intent(ScreenStateReceiver.LOCK_ACTION));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aViewWithAnIdKeepsItsPlaceAmongItsSiblingsInItsPath() {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(R.id.weeklyStepContainer);
        parent.addView(view);

        assertEquals("View0]weeklyStepContainer", ViewPathResolver.getViewPath(view));
    }
}
