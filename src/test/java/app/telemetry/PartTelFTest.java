package app.telemetry;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/** app.telemetry F-R: the rules its classes rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartTelFTest {

    @Test
    public void rewardDialogsAdButtonRunsTheCloseCallbackThroughTheClickAspect() {
        Context context = RuntimeEnvironment.getApplication();
        int[] closed = {0};
        RewardCoinDialogHelper2 helper = new RewardCoinDialogHelper2(context, 0, 0, 0, () -> {
            closed[0]++;
            return Unit.INSTANCE;
        });
        new RewardCoinAdListener(helper, context).onClick(new View(context));
        assertEquals(1, closed[0]);
    }
}
