package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.norbefen.money.cn.main.ui.MainStrategyActivity;
import com.norbefen.money.cn.main.widget.ADNeonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's part: the ad frame that its reward dialogs share, and the strategy screen's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainScreenTest {

    @Test
    public void neonAdFrameTakesTheDialogBackgroundUnlessAskedToBeTransparent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ADNeonView framed = new ADNeonView(activity);
        assertNotNull(framed.getAdView());
        assertEquals(R.drawable.bg_common_dialog,
                shadowOf(framed.getAdView().getBackground()).getCreatedFromResId());

        AttributeSet transparent = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.neonTransparent, "true")
                .build();
        ADNeonView bare = new ADNeonView(activity, transparent);
        assertEquals(0, ((ColorDrawable) bare.getAdView().getBackground()).getAlpha());
    }

    @Test
    public void strategyScreenIsStartedByItsLauncherAndStopsAtItsHiddenStatusBarColour() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainStrategyActivity.Launcher.start(host, "main");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MainStrategyActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(host.getPackageManager().resolveActivity(started, 0));
        // its status bar colour is a hidden string, empty in this commit: Color.parseColor fails on its first character
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(MainStrategyActivity.class, started).setup());
    }
}
