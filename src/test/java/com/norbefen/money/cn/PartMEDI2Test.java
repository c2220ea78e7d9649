package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.config.FunctionConfig;
import com.eldedor.android.mediation.sdk.config.FunctionConfigManager;
import com.eldedor.android.mediation.sdk.policy.FrequencyCapManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.telemetry.StringDecryptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartMEDI2Test {
    private final Map<String, Object> stored = new HashMap<>();
    private final List<Object> recorded = new ArrayList<>();
    private IMaterialSettings settings;

    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{type}, (p, m, a) -> {
            String name = m.getName();
            if (name.startsWith("record") && a.length == 2) {
                recorded.addAll(((Map<?, ?>) a[1]).values());
                return null;
            }
            if (name.startsWith("set") && a != null && a.length == 2) {
                stored.put(name.substring(3) + a[0], a[1]);
                return null;
            }
            Object value = name.startsWith("get") && a != null && a.length == 1 ? stored.get(name.substring(3) + a[0]) : null;
            if (value != null) return value;
            Class<?> r = m.getReturnType();
            return r == long.class ? (Object) 0L : r == int.class ? (Object) 0 : r == boolean.class ? (Object) false : null;
        }));
    }

    @Before
    public void setUp() {
        settings = proxy(IMaterialSettings.class);
        MediationManager.sHostContext = RuntimeEnvironment.getApplication();
        MediationManager.sSettings = settings;
        MediationManager.sUtility = proxy(IUtility.class);
        MediationManager.sDataCollect = proxy(IMediationDataCollector.class);
        MediationManager.sPolicyControl = new FrequencyCapManager(RuntimeEnvironment.getApplication(), settings);
    }

    @After
    public void tearDown() {
        MediationManager.sHostContext = null;
        MediationManager.sSettings = null;
        MediationManager.sUtility = null;
        MediationManager.sDataCollect = null;
        MediationManager.sPolicyControl = null;
    }

    @Test
    public void configTheServerCannotGiveCountsAsAFailedRequest() {
        FunctionConfigManager manager = new FunctionConfigManager(settings);
        FunctionConfig config = manager.refreshConfig(19);
        assertEquals(8004, config.configErrorCode);
        assertEquals(8004, settings.getFunctionConfigErrorCode(19));
        assertEquals(1, settings.getFunctionConfigRequestTimes(19));
        assertEquals(8004, manager.getConfig(19).configErrorCode);
    }

    /** The fetcher's RetryScheduler registers its StateReceiver: a state broadcast (its actions are hidden strings, one
     *  empty name) schedules the retry 5 s later, and a retry within two minutes of the last run asks the server nothing. */
    @Test
    public void aStateBroadcastSchedulesTheRetryWhichWaitsTwoMinutesBetweenRuns() {
        FunctionConfigManager manager = new FunctionConfigManager(settings);
        manager.refreshConfig(19);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(StringDecryptor.decode("")));
        ShadowLooper.idleMainLooper();
        Duration due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
        assertEquals(Duration.ofSeconds(5), due);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(1, settings.getFunctionConfigRequestTimes(19));
    }
}
