package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.ISplashListener;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.toutiao.RewardVideoLoader;
import com.eldedor.android.mediation.impl.toutiao.TTSplashLoad;
import com.eldedor.android.mediation.loader.BufferedLoader;
import com.eldedor.android.mediation.loader.SplashLoader;
import com.eldedor.android.mediation.sdk.DebugLogEvent;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.config.FunctionConfig;
import com.eldedor.android.mediation.sdk.config.FunctionConfigManager;
import com.eldedor.android.mediation.sdk.policy.FrequencyCapManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private IMaterialLoaderType pangleType() {
        IPlatform platform = (IPlatform) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IPlatform.class}, (p, m, a) -> "tt");
        return (IMaterialLoaderType) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMaterialLoaderType.class},
                (p, m, a) -> m.getName().equals("getName") ? "type" : m.getName().equals("getPlatform") ? platform : (Object) false);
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
    public void rewardRequestThroughTheLoaderEndsInPanglesNoFill() {
        BufferedLoader loader = new BufferedLoader(new DebugLogEvent(17),
                new RewardVideoLoader(17, "reward", pangleType()), "reward", 0, null);
        loader.requestMediation(RuntimeEnvironment.getApplication(), 1, false);
        assertTrue(recorded.contains(20001));
        assertEquals(0, loader.getAvailableCount());
    }

    @Test
    public void splashRequestThroughTheSplashLoaderShowsNothingOnNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        boolean[] presented = {false};
        ISplashListener listener = (ISplashListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ISplashListener.class}, (p, m, a) -> {
                    if (m.getName().equals("onPresent")) presented[0] = true;
                    return null;
                });
        SplashLoader loader = new SplashLoader(new DebugLogEvent(18), new TTSplashLoad(18, "splash", pangleType()), "splash", 0, null);
        loader.bindViews(new WeakReference<>(activity), new WeakReference<>(container), listener);
        loader.requestMediation(activity, 1, false);
        assertTrue(recorded.contains(20001));
        assertEquals(0, container.getChildCount());
        assertFalse(presented[0]);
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
