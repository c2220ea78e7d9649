package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norbefen.money.cn.wish.ui.WishLampActivity2;

import app.telemetry.ActivityUtils;
import app.telemetry.ApiConfig;
import app.telemetry.ConfigHolder;
import app.telemetry.MmkvStorage;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.EventListener;
import okhttp3.Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Part K, the wish lamp. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartWISHTest {

    /** The router's openWishLamp starts the wish lamp, which shows its screen; its home request (the app's ApiConfig
     *  points at this machine; no session, so the session interceptor stops it before it leaves) fails, and the screen
     *  takes its failure path: it stays open with no lamp data. */
    @Test
    public void wishLampOpensFromTheRouterAndStaysOpenWhenItsRequestFails() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStorage.COMPANION.initialize(app); // as the app's start does
        com.daltedex.business.bbase.caz.caz(app, null); // as WKApplication hands it over
        ConfigHolder.setConfig(new ApiConfig() {
            @Override public void clearSession() { }
            @Override public String getBaseUrl() { return "http://127.0.0.1:1/"; }
            @Override public EventListener.Factory getEventListenerFactory() { return call -> EventListener.NONE; }
            @Override public Interceptor[] getInterceptors() { return new Interceptor[0]; }
            @Override public String getToken() { return ""; }
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // the request runs in place
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityUtils.openWishLamp(host, "home");
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(WishLampActivity2.class.getName(), started.getComponent().getClassName());

            WishLampActivity2 lamp = Robolectric.buildActivity(WishLampActivity2.class, started).setup().get();
            assertEquals("home", lamp.getEntrySource());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(lamp.getViewModel().getHome().getValue() != null); // the request has ended
            assertNull(lamp.getWishResp());
            assertFalse(lamp.isFinishing());
            assertEquals(View.VISIBLE, lamp.findViewById(R.id.wish_lamp_main).getVisibility());
        } finally {
            RxJavaPlugins.reset();
            ConfigHolder.setConfig(null);
        }
    }
}
