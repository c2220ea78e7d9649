/*
 * Robolectric tests of the mediation layer: a carrier activity opened with only a material id must
 * finish, the policy content provider must resolve under its authority and start, and the
 * frequency cap manager must block an ad once its impression cap is hit. The last test puts a cap
 * manager into the static MediationManager.sPolicyControl so that an impression recorded there
 * shrinks a BufferedLoader's available count. It clears that field afterwards.
 */
package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.core.AdItem;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.MaterialCarrierActivity;
import com.eldedor.android.mediation.impl.MaterialImpl;
import com.eldedor.android.mediation.impl.toutiao.NativeExpressLoad;
import com.eldedor.android.mediation.loader.BufferedLoader;
import com.eldedor.android.mediation.sdk.AdEventTracker;
import com.eldedor.android.mediation.sdk.DebugLogEvent;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.policy.AdEventType;
import com.eldedor.android.mediation.sdk.policy.FrequencyCapManager;
import com.eldedor.android.mediation.sdk.policy.PolicyConfig;
import com.eldedor.android.mediation.sdk.policy.PolicyProvider;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartMedTest {

    @Test
    public void carrierWithoutMaterialClosesItself() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialCarrierActivity.class)
                .putExtra(MaterialCarrierActivity.EXTRA_MATERIAL_ID, 42L);
        // setup() runs the whole create-start-resume sequence, so the activity must ask to finish
        // somewhere in that lifecycle.
        MaterialCarrierActivity activity = Robolectric.buildActivity(MaterialCarrierActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyProviderIsDeclaredAndStarts() {
        // Resolving through the package manager checks the manifest declaration;
        // setupContentProvider then builds the provider and runs its onCreate.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.norbefen.money.cn.mediation.policy", 0));
        PolicyProvider provider = Robolectric.setupContentProvider(PolicyProvider.class);
        assertNull(provider.getType(Uri.parse("content://com.norbefen.money.cn.mediation.policy/request")));
    }

    @Test
    public void impressionCapStopsTheAdOnceReached() {
        // Every method of this settings proxy answers 0 when it returns long or int and null
        // otherwise, so the cap manager sees zeroed settings.
        IMaterialSettings settings = (IMaterialSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMaterialSettings.class},
                (p, m, a) -> m.getReturnType() == long.class ? 0L : m.getReturnType() == int.class ? (Object) 0 : null);
        FrequencyCapManager caps = new FrequencyCapManager(RuntimeEnvironment.getApplication(), settings);
        PolicyConfig rule = new PolicyConfig();
        rule.setImpressionCap(1);
        // A single rule with an impression cap of 1: one recorded impression should use it up.
        caps.setRules(Collections.singletonList(rule));
        HashMap<String, Object> info = new HashMap<>();
        assertTrue(caps.isAdAllowed("splash", 1, "splash_p", "v", info, false));
        // The same strings and id as the isAdAllowed calls, in this method's own order, so the
        // impression counts for that ad.
        caps.recordEvent(AdEventType.Impression, "splash", "splash_p", 1, "v");
        assertFalse(caps.isAdAllowed("splash", 1, "splash_p", "v", info, false));
    }

    @Test
    public void loaderHoldsItsCacheBackOnceItsImpressionCapIsReached() {
        IMaterialSettings settings = (IMaterialSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMaterialSettings.class},
                (p, m, a) -> m.getReturnType() == long.class ? 0L : m.getReturnType() == int.class ? (Object) 0 : null);
        FrequencyCapManager caps = new FrequencyCapManager(RuntimeEnvironment.getApplication(), settings);
        // This is a static field, and the test expects the loader to consult caps through it. It
        // is reset in the finally block so it does not leak into other tests.
        MediationManager.sPolicyControl = caps;
        // Any method on this platform proxy answers "tt", the value recordEvent gets below.
        IPlatform platform = (IPlatform) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IPlatform.class}, (p, m, a) -> "tt");
        // getName gives "strip", getPlatform gives the platform proxy, and every other method
        // gives false.
        IMaterialLoaderType type = (IMaterialLoaderType) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMaterialLoaderType.class},
                (p, m, a) -> m.getName().equals("getName") ? "strip" : m.getName().equals("getPlatform") ? platform : (Object) false);
        // These calls are tied together only through id 7 and "p". Keep them equal here, in
        // addMaterial and in recordEvent when changing any of them.
        BufferedLoader loader = new BufferedLoader(new DebugLogEvent(7), new NativeExpressLoad(7, "p", type), "p", 0, null);
        // Under this rule the test expects a single impression to hold the cache back.
        loader.setImpressionRule(0, 1);
        // Registers one item under id 7 and "p"; the available count of 1 checked below is
        // expected to come from it.
        AdEventTracker.getInstance().addMaterial(7, "p", null, new AdItem(new DebugLogEvent(7), new MaterialImpl() {
            public int getMaterialType() { return 0; }
            public void destroy() { }
        }, 0, 0));
        try {
            assertEquals(1, loader.getAvailableCount());
            // Platform "tt" and name "strip" are what the proxies above return, so this impression
            // is meant to land on this loader's rule.
            caps.recordEvent(AdEventType.Impression, "tt", "strip", 7, "p");
            assertEquals(0, loader.getAvailableCount());
        } finally {
            MediationManager.sPolicyControl = null;
        }
    }
}
