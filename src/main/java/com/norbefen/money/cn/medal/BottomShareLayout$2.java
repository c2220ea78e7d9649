/*
 * Click handler for the moment button of BottomShareLayout. A click builds a join point and hands
 * it, with this handler and the view, to the click aspect as a closure. The body method looks up
 * the layout's current share listener on every click and calls its moment callback. With no
 * listener set, the click does nothing.
 */
package com.norbefen.money.cn.medal;

import android.view.View;

import app.telemetry.BottomShareLayoutClickAction2;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/* compiled from: BottomShareLayout.kt */
public final class BottomShareLayout$2 implements View.OnClickListener {
    /**
     * Owning layout whose listener is consulted on each click; never reassigned.
     */
    final BottomShareLayout shareLayout;

    BottomShareLayout$2(BottomShareLayout layout) {
      super();
      this.shareLayout = layout;
    }
    /**
     * Shared by all clicks on this handler; built once during class loading.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$staticPart;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("BottomShareLayout.kt", BottomShareLayout$2.class);
        // Records onClick as a void method taking a single View named it.
        ajc$staticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.medal.BottomShareLayout$2", "android.view.View", "it", "", "void"), 30);
    }

    // The click is routed through the click aspect, which runs onClick_aroundBody0.
    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$staticPart, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        // The array order this, view, joinPoint matches the parameters of onClick_aroundBody0.
        BottomShareLayoutClickAction2 action = new BottomShareLayoutClickAction2(new Object [] { this, view, joinPoint});
        aspect.traceClick(action.linkClosureAndJoinPoint(69648));
    }

    public static final void onClick_aroundBody0(BottomShareLayout$2 instance, View it, JoinPoint2 joinPoint) {
        // Read at click time, so replacing the listener on the layout affects later clicks
        // immediately.
        BottomShareLayout.OnShareClickListener listener = instance.shareLayout.getOnShareClickListener();
        if (listener != null) {
            // The view must be non-null before it reaches onMomentClick; this check only runs when
            // a listener exists.
            Preconditions2.checkNotNull(it, StringDecryptor.decode("DBE="));
            listener.onMomentClick(it);
        }
    }
}
