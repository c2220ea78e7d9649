/*
 * Closes the permission detail screen when its close button is tapped, but first routes the click
 * through a click-tracing aspect. A static join point that describes the onClick signature is
 * built once when the class loads. Each click then wraps this listener, the view and a new join
 * point into a task that the aspect runs. That task ends in finishActivity_aroundBody0, which
 * finishes the activity.
 */
package com.norbefen.money.cn.bgpermission;

import android.view.View;

import app.telemetry.BgPermissionDetailClickTask;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class BgPermissionDetailActivity$CloseClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint = null;
    final BgPermissionDetailActivity activity;

    static {
        // The static part must exist before any onClick, because makeJoinPoint reads
        // clickJoinPoint.
        ajc$preClinit();
    }

    BgPermissionDetailActivity$CloseClickListener(BgPermissionDetailActivity bgPermissionDetailActivity) {
        this.activity = bgPermissionDetailActivity;
    }

    private static void ajc$preClinit() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("BgPermissionDetailActivity.kt", BgPermissionDetailActivity$CloseClickListener.class);
        clickJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity$onCreate$2", "android.view.View", "it", "", "void"), 36);
    }

    /**
     * This is the body that runs once the aspect proceeds. It ignores the view and join point and
     * only finishes the owning activity.
     */
    public static final void finishActivity_aroundBody0(BgPermissionDetailActivity$CloseClickListener bgPermissionDetailActivity$CloseClickListener, View view, JoinPoint2 joinPoint2) {
        bgPermissionDetailActivity$CloseClickListener.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        // The click runs through the aspect, which then invokes finishActivity_aroundBody0
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
        ClickAspect aspectOf = ClickAspect.getInstance();
        // The aspect decides whether and when the wrapped close action runs, so a click does not
        // call finish directly.
        aspectOf.traceClick(new BgPermissionDetailClickTask(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
