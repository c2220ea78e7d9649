package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.debug.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.telemetry.MmkvStorage;

/** app.telemetry I-Z (helper TELS): the closures joined to the screens that hand them on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelsTest {

    /** The scanner's copy button runs its body through the click aspect's closure and copies the scanned text. */
    @Test
    public void scannerCopyButtonCopiesThroughTheClickAspect() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStorage.COMPANION.initialize(app);
        bbase.caz.caz(app, null);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        new ScannerActivity.ClipboardDialogListener(scanner, "scanned text").onClick(null, -1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("scanned text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
