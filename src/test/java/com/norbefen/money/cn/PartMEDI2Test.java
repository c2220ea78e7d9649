package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.config.FunctionConfig;
import com.eldedor.android.mediation.sdk.config.FunctionConfigManager;
import com.eldedor.android.mediation.sdk.policy.FrequencyCapManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
}
