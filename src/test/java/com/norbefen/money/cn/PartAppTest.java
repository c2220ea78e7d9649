package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenririx.android.common.remoteconfig.CommonConfig;
import com.fenririx.android.common.remoteconfig.CommonConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.telemetry.AppContext;
import kotlin.Unit;

/**
 * The app's Application (WKApplication) and what it starts. WKApplication and its jobs wait for the start cycle
 * (see the README), so these run under a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartAppTest {

    /** WKApplication's common-SDK start hands the remote config its default; with nothing fetched yet, that is the config. */
    @Test
    public void remoteConfigAnswersTheDefaultTheApplicationSetsUntilAConfigIsFetched() {
        AppContext.INSTANCE.initialize(RuntimeEnvironment.getApplication(), ctx -> {
            ctx.getRemoteConfig().setDefaultCommonConfig(new CommonConfig("", 1));
            return Unit.INSTANCE;
        });
        assertEquals(1, CommonConfigManager.INSTANCE.getCommonConfig().getVersion());
    }
}
