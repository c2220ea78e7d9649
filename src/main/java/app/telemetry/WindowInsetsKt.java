/*
 * Window-insets helpers. applyInsetsListener records the view's padding at call time and installs
 * a listener that passes the view, the incoming insets and that padding snapshot to a caller
 * function. It then makes sure an insets pass is requested, either immediately or on attach.
 */
package app.telemetry;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsKt {

    public static final void applyInsetsListener(View view, Function3<? super View, ? super WindowInsets, ? super Insets, Unit> listener) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        // Taken once, so every callback sees the original padding rather than padding it changed
        // on an earlier pass.
        Insets padding = snapshotPadding(view);
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                Function3 function3 = listener;
                Preconditions2.checkNotNullExpressionValue(v, StringDecryptor.decode(""));
                Preconditions2.checkNotNullExpressionValue(insets, StringDecryptor.decode(""));
                function3.invoke(v, insets, padding);
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
        requestInsetsOnAttach(view);
    }

    public static final void requestInsetsOnAttach(View view) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        // An attached view requests insets at once. Otherwise the listener waits for attachment,
        // removes itself so it fires only once, and then requests them.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
                    view.removeOnAttachStateChangeListener(this);
                    view.requestApplyInsets();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
                }
            });
        }
    }

    private static final Insets snapshotPadding(View view) {
        return new Insets(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
}
