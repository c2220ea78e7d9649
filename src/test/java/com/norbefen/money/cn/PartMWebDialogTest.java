package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.daltedex.ads.naga.internal.AdMetadata;
import com.daltedex.ads.naga.internal.AdRequestInfo;
import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.internal.AdWebView2;
import com.daltedex.ads.naga.internal.DownloadRequest2;
import com.daltedex.ads.naga.internal.EventReporter;
import com.daltedex.ads.naga.internal.JsBridge2;
import com.daltedex.ads.naga.internal.PageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bbab.daemon.WebDialogActivity;

/** Part M: the naga SDK's web dialog screen (WebDialogActivity) and its landing page web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartMWebDialogTest {
    private static final String PAGE = "https://localhost/landing";

    private static DownloadRequest2 request() {
        AdRequestInfo info = new AdRequestInfo(3, EventReporter.Kind.DOWNLOAD, PAGE, null, "{}");
        return new DownloadRequest2("", 0, 1, 0, 0, 0, new AdMetadata("app", "1.0", "dev", null), info,
                new ArrayList<>());
    }

    private static String sent(String name) {
        for (String[] event : AdUtils.sentEvents) {
            if (name.equals(event[0])) {
                return event[1];
            }
        }
        return null;
    }

    @Test
    public void aStartWithTheSdksTwoExtrasShowsNoDialogAsTheirHiddenKeysAreOneName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDialogActivity.class)
                .putExtra("", PAGE).putExtra("", request());
        WebDialogActivity activity = Robolectric.buildActivity(WebDialogActivity.class, intent).setup().get();
        assertNull(activity.webView);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void itsDialogLoadsThePageWithTheBridgeAndClosingItFinishesAndReportsThePageEvents() {
        ActivityController<WebDialogActivity> controller = Robolectric.buildActivity(WebDialogActivity.class).setup();
        WebDialogActivity activity = controller.get();
        activity.showWebDialog(PAGE, request());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("") instanceof JsBridge2);

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> types = new ArrayList<>();
        for (PageTracker.Event event : activity.webView.trackEvents) {
            types.add(event.type.name());
        }
        assertEquals(Arrays.asList("e", "i", "j"), types); // opened, paused, hidden
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The page's report at the end is written by UrlUtil, whose class reads a system property by a hidden name
        // and fails to load (ExceptionInInitializerError, or NoClassDefFoundError once another test tried it).
        assertThrows(LinkageError.class, controller::destroy);
    }

    @Test
    public void aLinkNothingOnThePhoneOpensIsReportedAsUnhandled() {
        WebDialogActivity activity = Robolectric.buildActivity(WebDialogActivity.class).setup().get();
        AdWebView2 view = new AdWebView2(activity, request());
        AdUtils.sentEvents.clear();
        String link = "unknown:open";
        assertTrue(AdWebView2.interceptUrl(view, link));
        assertNotNull(sent("-6"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
