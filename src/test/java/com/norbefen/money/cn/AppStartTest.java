package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.debug.ez.TestEzActivity;
import com.norbefen.money.cn.me.ui.FeedbackActivity;
import com.norbefen.money.cn.me.ui.NotifiSetActivity;
import com.norbefen.money.cn.privacy.ui.RevocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.telemetry.StepPrefs;

/**
 * The app's start and part J (home, account and background). The app's Application stops at a hidden string on
 * its start (see the README), so these run under a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartTest {

    /** The business SDK holds the application, as WKApplication's initBusinessSdk hands it over. */
    @Before
    public void handTheApplicationToTheBusinessSdk() {
        bbase.caz.caz(RuntimeEnvironment.getApplication(), null);
    }

    /** The revocation screen names the app, its back button closes it, and "go to settings" opens this app's page. */
    @Test
    public void revocationScreenClosesOnBackAndOpensTheAppSettingsPage() {
        RevocationActivity activity = Robolectric.buildActivity(RevocationActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.tv_content2);
        assertTrue(content.getText().toString().contains(activity.getString(R.string.app_name)));

        activity.findViewById(R.id.btn_go_set).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(activity.getPackageName(), settings.getData().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The notification setting: the switch shows the stored choice; off stops the step service, on starts it again. */
    @Test
    public void notificationSwitchStoresTheChoiceAndStopsOrStartsTheStepService() {
        NotifiSetActivity activity = Robolectric.buildActivity(NotifiSetActivity.class).setup().get();
        CompoundButton sw = activity.findViewById(R.id.sw_notification);
        assertTrue(sw.isChecked());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ComponentName walk = new ComponentName(activity, "com.norbefen.money.cn.service.WalkService");

        sw.setChecked(false);
        assertFalse(StepPrefs.isNotificationEnabled());
        assertEquals(walk, app.getNextStoppedService().getComponent());

        sw.setChecked(true);
        assertTrue(StepPrefs.isNotificationEnabled());
        assertEquals(walk, app.getNextStartedService().getComponent());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Feedback is sent only with an 11-digit phone number and some text: each gap is named in a toast, nothing leaves. */
    @Test
    public void feedbackAsksForAPhoneNumberThenForTheText() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380013");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals(activity.getString(R.string.login_phone_number_input_hint), ShadowToast.getTextOfLatestToast());

        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals(activity.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** The experiment switches page lists every switch of ABTest that carries its binding annotation. */
    @Test
    public void experimentPageListsTheAnnotatedSwitches() {
        // the app's start initializes its key-value storage, which the experiment settings live in
        app.telemetry.MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        TestEzActivity activity = Robolectric.buildActivity(TestEzActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(app.telemetry.ExperimentConfigSync.INSTANCE.getAnnotatedFields().size(), list.getAdapter().getItemCount());
        assertEquals(String.valueOf(list.getAdapter().getItemCount()), ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
    }

    /** The first start's consent screen: agreeing opens the main screen and closes the launch screen. */
    @Test
    public void consentScreenAgreeOpensTheMainScreen() {
        startUnderHiddenStrings();
        com.norbefen.money.cn.splash.SplashActivity splash =
                Robolectric.buildActivity(com.norbefen.money.cn.splash.SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(com.norbefen.money.cn.main.ui.MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Disagreeing does not leave at once: the exit dialog asks again. */
    @Test
    public void consentScreenDisagreeAsksAgainBeforeLeaving() {
        startUnderHiddenStrings();
        com.norbefen.money.cn.splash.SplashActivity splash =
                Robolectric.buildActivity(com.norbefen.money.cn.splash.SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_no_agree).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.telemetry.GuidePrivacyExitDialog);
        assertFalse(splash.isFinishing());
    }

    /**
     * The app's start initializes its key-value storage; the ROM check runs a shell command whose text is hidden
     * (empty), so the ROM counts as already detected as none, as on a phone that answers no ROM property.
     */
    private static void startUnderHiddenStrings() {
        app.telemetry.MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        try {
            java.lang.reflect.Field rom = app.telemetry.RomDetector2.class.getDeclaredField("romName");
            rom.setAccessible(true);
            rom.set(null, "");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
