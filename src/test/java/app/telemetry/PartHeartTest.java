package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The heart-rate permission dialog's two buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartHeartTest {

    @Test
    public void deniedDialogOpensThisAppsSettingsPageOrLeavesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionDialogCallback callback = new PermissionDialogCallback("guide", activity);

        callback.onRightClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(activity.isFinishing());

        callback.onLeftClick();
        assertTrue(activity.isFinishing());
    }
}
