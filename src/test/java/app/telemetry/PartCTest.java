package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.norbefen.money.cn.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Part C (app.telemetry C): its one job, ContextHolder, runs in PartNetTest; these tests hold the
 * shared click listeners (CloseClickListener, ConfirmClickListener, CancelClickListener) to the dialog that made each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartCTest {

    private static Activity activity() {
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication()); // as the app's start does
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return activity;
    }

    /** The task-exit dialog's close button runs its close callback, its action button its action callback. */
    @Test
    public void taskExitDialogRoutesCloseAndActionToTheirOwnCallbacks() {
        List<String> calls = new ArrayList<>();
        FragTaskExitDialog dialog = new FragTaskExitDialog(activity(), R.style.CustomDialog);
        dialog.setCloseCallback(() -> { calls.add("close"); return Unit.INSTANCE; });
        dialog.setActionCallback(() -> { calls.add("action"); return Unit.INSTANCE; });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.btnClose).performClick();
        dialog.findViewById(R.id.cl_action).performClick();
        assertEquals(List.of("close", "action"), calls);
    }

    /** The goal dialog's cancel button closes it (not the lucky wheel's cancel body). */
    @Test
    public void goalDialogCancelDismissesIt() {
        GoalTargetDialog dialog = new GoalTargetDialog(activity(), "page");
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The check-in exit dialog's close button dismisses it. */
    @Test
    public void checkInExitDialogCloseDismissesIt() {
        CoinCheckInExitDialog dialog = new CoinCheckInExitDialog(activity());
        dialog.show();
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
