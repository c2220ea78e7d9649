package com.norbefen.money.cn;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.telemetry.StringDecryptor;

/** Part O: Pangle's downloader (com.ss) and its services and screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartOTest {

    /** Under hidden strings the unknown-source prompt finds no string of its texts: it shows no dialog and closes. */
    @Test
    public void jumpUnknownSourceClosesWithoutItsTexts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpUnknownSourceActivity.class)
                .putExtra(StringDecryptor.decode(""), "{}");
        JumpUnknownSourceActivity activity = Robolectric.buildActivity(JumpUnknownSourceActivity.class, intent)
                .setup().get();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
