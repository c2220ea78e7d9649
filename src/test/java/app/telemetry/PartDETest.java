/*
 * Robolectric tests that build desktop dialogs on top of DesktopDialogBaseActivity, then check
 * that they show their content and how they react to the finish broadcast that sendFinish sends.
 * Every broadcast test first brings its screen up with setup(), so the screen is resumed before
 * sendFinish broadcasts and drains the main looper. The last two tests check a heart-history row
 * holder and WishSignDialog, each built by hand in a bare host.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.heart.bean.HeartData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Parts D and E: the desktop dialogs' base screen (DesktopDialogBaseActivity) as its subclasses use it:
 * it lays out their content and closes when the app broadcasts that the desktop dialogs are to go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartDETest {

    /** A desktop dialog as the scene screens make one: its content is a text. */
    public static class TextDesktopDialog extends DesktopDialogBaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate so it is already in effect for whatever
            // the superclass's onCreate builds.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        /**
         * The base screen calls this during setup(): opensAndShowsItsContent finds the text right
         * after setup() returns.
         */
        @Override
        protected void initContent(Bundle savedInstanceState) {
            TextView text = new TextView(this);
            // A fixed framework id lets the tests find the view without a resource of their own.
            text.setId(android.R.id.text1);
            text.setText("steps");
            setContentView(text);
        }
    }

    /** One that opts out of the finish broadcast. */
    public static class StayingDesktopDialog extends TextDesktopDialog {
        @Override
        protected boolean needsFinishReceiver() {
            return false;
        }
    }

    /**
     * Builds the finish broadcast from StringDecryptor values for the action and the extra key,
     * with the caller's value as the extra. It then drains the main looper, because Robolectric
     * delivers broadcasts there and the assertion must run after onReceive.
     */
    private static void sendFinish(String value) {
        Intent intent = new Intent(StringDecryptor.decode(""));
        intent.putExtra(StringDecryptor.decode(""), value);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensAndShowsItsContent() {
        // setup() drives create, start, postCreate, resume and visible, so the screen is fully
        // open here.
        TextDesktopDialog activity = Robolectric.buildActivity(TextDesktopDialog.class).setup().get();
        // Uses the base screen's own lookup, so the test also checks that it finds views set by
        // initContent.
        TextView text = (TextView) activity.findCachedView(android.R.id.text1);
        assertEquals("steps", text.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finishBroadcastWithItsValueClosesTheDialog() {
        TextDesktopDialog activity = Robolectric.buildActivity(TextDesktopDialog.class).setup().get();
        sendFinish(StringDecryptor.decode(""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishBroadcastWithAnotherValueLeavesItOpen() {
        TextDesktopDialog activity = Robolectric.buildActivity(TextDesktopDialog.class).setup().get();
        // Any value other than the expected one must leave the dialog open, so only a match closes
        // it.
        sendFinish("another screen");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dialogWithoutTheReceiverIgnoresTheBroadcastAndCloses() {
        // The controller is kept so the test can later walk the opted-out dialog through the rest
        // of its lifecycle.
        ActivityController<StayingDesktopDialog> controller = Robolectric.buildActivity(StayingDesktopDialog.class).setup();
        sendFinish(StringDecryptor.decode(""));
        assertFalse(controller.get().isFinishing());
        // Tearing down a dialog that never took the broadcast must still reach destroyed.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void heartHistoryRowShowsAFastRateAsHigh() {
        // A real parent gives the row's inflated layout its layout params.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        HeartHistoryRateViewHolder holder = HeartHistoryRateViewHolder.Companion.create(parent, null);
        // The 120 passed second is the value that shows in the description, and the test expects
        // it to read as high.
        holder.bind(new HeartData(1, 120f, 110f, 70f, 0L), 1);
        TextView description = holder.itemView.findViewById(R.id.description);
        TextView result = holder.itemView.findViewById(R.id.result);
        assertEquals("心率 120 次/分", description.getText().toString());
        assertEquals("心率偏快", result.getText().toString());
        // The colour is compared as a resolved int, because getCurrentTextColor returns the colour
        // value and not a resource id.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.heart_result_high), result.getCurrentTextColor());
    }

    @Test
    public void wishSignDialogActionClosesAndRunsTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The 5f shows as "5" in the title, so the test also checks the number is formatted
        // without a decimal part.
        WishSignDialog dialog = new WishSignDialog(activity, 5f, "sign", R.style.CustomDialog);
        // A one-element array lets the lambda record the call, since Java lambdas can only capture
        // effectively final locals.
        boolean[] ran = {false};
        dialog.setOnAction(() -> {
            ran[0] = true;
            // The callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        // Drains the main looper so any work that show() posted is done before views are looked
        // up.
        ShadowLooper.idleMainLooper();
        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals("5", title.getText().toString());
        dialog.findViewById(R.id.cl_action).performClick();
        assertTrue(ran[0]);
        assertFalse(dialog.isShowing());
    }
}
