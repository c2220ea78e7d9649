package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.report.notification.DailyReportNotificationReceiver;
import com.norbefen.money.cn.report.weekly.bean.CoinReportDetail;
import com.norbefen.money.cn.report.weekly.bean.CoinReportInfo;
import com.norbefen.money.cn.widget.RewardDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.telemetry.EventLogger;

/**
 * Part K (rewards): its components that compile, and the rules they rest on. They run under a plain
 * Application while the app's own does not build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartKTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The daily report notification's tap: the receiver logs it and opens the report page, whose link is hidden. */
    @Test
    public void dailyReportReceiverLogsTheTapAndOpensNoPageWithoutItsLink() {
        List<String> logged = new ArrayList<>();
        bbase.caz.caz(Proxy.newProxyInstance(EventLogger.class.getClassLoader(), new Class<?>[]{EventLogger.class},
                (proxy, method, args) -> {
                    logged.add(method.getName());
                    return null;
                }));
        Intent intent = new Intent("").setClass(app(), DailyReportNotificationReceiver.class).putExtra("", "2026-12-15");
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(intent, 0).size());

        new DailyReportNotificationReceiver().onReceive(app(), intent);
        new DailyReportNotificationReceiver().onReceive(app(), new Intent("other"));

        assertEquals(Arrays.asList("logMap"), logged);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The weekly report's coin list: the first three sources the server lists, then one entry with the rest, largest first. */
    @Test
    public void weeklyCoinListKeepsThreeSourcesAndTheRestLargestFirst() {
        CoinReportInfo info = new CoinReportInfo(null, 120, Arrays.asList(
                new CoinReportDetail("", "other", 5), new CoinReportDetail("b", "B", 50),
                new CoinReportDetail("c", "C", 30), new CoinReportDetail("d", "D", 25), new CoinReportDetail("a", "A", 10)));

        List<CoinReportDetail> list = info.getTop3AndOtherDetails();

        assertEquals(4, list.size());
        assertEquals(Arrays.asList(50, 30, 25, 15), Arrays.asList(list.get(0).getAmount(), list.get(1).getAmount(),
                list.get(2).getAmount(), list.get(3).getAmount()));
        assertEquals("other", list.get(3).getDesc());
        assertNull(new CoinReportInfo(null, null, null).getTop3AndOtherDetails());
    }

    /** A reward dialog: its "get" button reaches the listener once, the back key closes it as SystemBack. */
    @Test
    public void rewardDialogHandsGetOnceAndBackAsSystemBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        RewardDialogHelper helper = new RewardDialogHelper(activity, 1, 2, 0, 0L) {
            @Override
            public Dialog createDialog(Context context, Bundle args, Bundle extra) {
                return new Dialog(context);
            }
        };
        helper.setCallback(new RewardDialogHelper.Callback() {
            @Override
            public void onRewardDone(Bundle args, Bundle extra) {
                events.add("reward" + args.getInt("coins"));
            }

            @Override
            public void onRewardClosed(Bundle args, Bundle extra, RewardDialogHelper.CloseType type) {
                events.add(type.name());
            }
        });
        Bundle args = new Bundle();
        args.putInt("coins", 88);

        helper.showDialog(args);
        assertTrue(helper.isShowing());
        helper.claimReward(activity);
        helper.onAdClick(activity);
        Dialog dialog = helper.getDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("reward88", "SystemBack"), events);
        assertFalse(helper.isShowing());
    }
}
