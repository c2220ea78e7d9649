package app.telemetry;

import android.view.View;

import java.util.List;

import kotlin.TypeCastException;

final class ClickListener implements android.view.View.OnClickListener {
    final OverlayController overlay;

    ClickListener(OverlayController overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 joinPoint2 = JoinPointFactory.makeJoinPoint(staticPart, this, this, it);
        onClickAdvice(this, it, joinPoint2, ClickAspect.getInstance(), (JoinPoint2) joinPoint2);
    }

    static {
        initStaticPart();
    }
    private static JoinPoint2.JoinPointStaticPart staticPart;

    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("DebugViewController.kt", ClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.cloud.autotrack.debugView.DebugViewController$showControlView$1", "android.view.View", "it", "", "void"), 96);
    }

    // Reports the clicked view to the tracker, then runs the original click handling.
    private static final void onClickAdvice(ClickListener clickListener, View it, JoinPoint2 originalJoinPoint, ClickAspect aspect, JoinPoint2 joinPoint) {
        Preconditions2.checkNotNullParameter(joinPoint, StringDecryptor.decode(""));
        Object[] args = joinPoint.getArgs();
        Preconditions2.checkNotNullExpressionValue(args, StringDecryptor.decode(""));
        if (!(args.length == 0) && (joinPoint.getArgs()[0] instanceof View)) {
            ClickTracker tracker = ClickTracker.Companion.getInstance();
            Object obj = joinPoint.getArgs()[0];
            if (obj == null) {
                throw new TypeCastException(StringDecryptor.decode(""));
            }
            tracker.trackViewClick((View) obj);
        }
        fireItemClick(clickListener, it, joinPoint);
    }

    private static final void fireItemClick(ClickListener clickListener, View it, JoinPoint2 joinPoint) {
        List items = OverlayController.getItemsOf(clickListener.overlay);
        if (items == null) {
            Preconditions2.throwNpe();
        }
        for (Widget item : (List<Widget>) items) {
            item.reload();
        }
    }
}
