/*
 * A share destination identified by a key, with default and target activity classes and an
 * asynchronous Boolean check delivered through a callback.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Activity;

public interface ShareTarget {
    Class<? extends Activity> getDefaultActivity();

    String getKey();

    Class<? extends Activity> getTargetActivity();

    void checkInstalled(Function1<? super Boolean, Unit> function1);
}
