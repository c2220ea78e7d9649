/*
 * Extension-style helpers that install an AntiShakeClickListener as a view's click listener. The
 * listener overload wraps the delegate with the given wait. The Function1 overload wraps the
 * action in an action-only listener and passes that to the listener overload, which throttles it
 * with the wait. The bridge supplies a default wait.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class AntiShakeKt {
    public static final void setOnAntiShakeClickListener(@NotNull View $this$setOnAntiShakeClickListener, long wait, @NotNull View.OnClickListener listener) {
        Preconditions2.checkParameterIsNotNull($this$setOnAntiShakeClickListener, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(listener, StringDecryptor.decode(""));
        $this$setOnAntiShakeClickListener.setOnClickListener(new AntiShakeClickListener(listener, wait));
    }

    // Default-argument bridge: wait falls back to 1000 ms
    public static void setOnAntiShakeClickListener(View view, long wait, Function1 action, int mask, Object marker) {
        // Bit 0 of mask marks wait as omitted. For example, mask 1 replaces any passed value with
        // 1000 ms, while mask 0 keeps the caller's wait; marker is not read.
        if ((mask & 1) != 0) {
            wait = 1000L;
        }

        setOnAntiShakeClickListener(view, wait, (Function1)action);
    }

    public static final void setOnAntiShakeClickListener(@NotNull View $this$setOnAntiShakeClickListener, long wait, @NotNull Function1<? super View, Unit> action) {
        Preconditions2.checkParameterIsNotNull($this$setOnAntiShakeClickListener, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(action, StringDecryptor.decode(""));
        // This nests two listeners: the outer one throttles by wait, and its delegate is the
        // action-only listener that calls action for every click it receives.
        setOnAntiShakeClickListener($this$setOnAntiShakeClickListener, wait, (View.OnClickListener) new AntiShakeClickListener(action));
    }
}
