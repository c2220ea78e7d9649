package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norbefen.money.cn.lottery.view.lottery.LotteryPanelView;

import app.telemetry.MmkvStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Part K (rewards): the rules of its classes that PartKTest does not reach. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartKRestTest {

    /** The lottery panel's start button passes one tap a second on to its listener; a second quick tap is dropped. */
    @Test
    public void lotteryPanelPassesOnOneTapPerSecond() {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication()); // as the app's start does
        LotteryPanelView panel = new LotteryPanelView(RuntimeEnvironment.getApplication());
        List<String> messages = new ArrayList<>();
        panel.setListener(new LotteryPanelView.Listener() {
            @Override public void onFinish() { }
            @Override public void onMessage(String message) { messages.add(message); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        panel.findViewById(R.id.cl_center).performClick();
        panel.findViewById(R.id.cl_center).performClick();
        assertEquals(1, messages.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        panel.findViewById(R.id.cl_center).performClick();
        assertEquals(2, messages.size());
    }
}
