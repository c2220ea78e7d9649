package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.nio.charset.IllegalCharsetNameException;

import com.norbefen.money.cn.lottery.activity.LotteryActivity;

import app.telemetry.ModuleHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Part K, the lottery screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartLOTTERYTest {

    /** ModuleHub.openLotteryActivity (as the task list and the home tab call it) starts the lottery screen, which lays
     *  out its views and has GoldPresenter load its state; the lottery's Retrofit client asks Charset.forName for a hidden
     *  name (LoggingInterceptor), so the request stops before it is formed, as every client of this build does, and the
     *  screen keeps no lottery data; a click on its network-error view runs the presenter again, which stops there again. */
    @Test
    public void lotteryOpensFromModuleHubAndItsRequestStopsAtTheClient() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleHub.INSTANCE.openLotteryActivity(host, "home");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<LotteryActivity> controller = Robolectric.buildActivity(LotteryActivity.class, started);
        assertThrows(IllegalCharsetNameException.class, controller::setup);
        LotteryActivity lottery = controller.get();
        assertNull(lottery.getLotteryData());
        assertThrows(IllegalCharsetNameException.class, lottery.findViewById(R.id.lottery_network_error)::performClick);
    }
}
