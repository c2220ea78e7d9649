package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.norbefen.money.cn.me.ui.SyncDataActivity;
import com.norbefen.money.cn.me.ui.UserSettingActivity;
import com.norbefen.money.cn.signin.ui.SignInActivity;
import com.norbefen.money.cn.signin.ui.SignInStyleTwoFragment;

import app.telemetry.MmkvStorage;
import com.daltedex.business.bbase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CN: the account screens that came in after the start cycle, and the rules their jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartCnTest {

    /** The sign-in screen shows its WeChat/phone page; a failed sign-in tells why, a cancelled one closes the screen. */
    @Test
    public void signInScreenShowsItsPageAndTellsWhySignInFailed() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof SignInStyleTwoFragment);
        assertNotNull(activity.findViewById(R.id.btn_login_by_wechat));

        activity.logValue("phone", -1, "timeout");
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        activity.logValue("phone", 5001, "bad code");
        assertEquals(activity.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.logValue("wechat", -4, "cancelled");
        assertTrue(activity.isFinishing());
    }

    /** The data-sync screen: either sign-in way first asks to confirm the sync; back closes the screen. */
    @Test
    public void syncDataScreenAsksBeforeSyncingAndBackCloses() {
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The older settings screen opens with the notification switch and closes on back. */
    @Test
    public void userSettingScreenClosesOnBack() {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication()); // as the app's start does
        bbase.caz.caz(RuntimeEnvironment.getApplication(), null);
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.sw_notification));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
