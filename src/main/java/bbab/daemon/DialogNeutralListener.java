/*
 * Serves the single button of the erase-data information dialog shown by ErasePreferenceListener.
 * onClick wraps the click and a join point into a DialogNeutralClosure and passes it to
 * ClickAspect.traceDialogClick. onEraseConfirmed holds the effect, which is only a call to the
 * activity's saveSetting; no PrivacyManager flag and no preference is changed here.
 */
package bbab.daemon;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.DialogNeutralClosure;
import app.telemetry.InterceptedCall;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;
import app.telemetry.ValueConverter;

public class DialogNeutralListener implements DialogInterface.OnClickListener {
    /**
     * Created once when the class loads and reused for all clicks.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0;
    final ErasePreferenceListener listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        final JoinPointFactory joinPointFactory = new JoinPointFactory("PrivacyImproveActivity.java", DialogNeutralListener.class);
        // Parameter names are given as dialog and which here, unlike the other dialog listeners;
        // only the descriptive strings differ.
        DialogNeutralListener.ajc$tjp_0 = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "", "android.content.DialogInterface:int", "dialog:which", "", "void"), 174);
    }

    DialogNeutralListener(final ErasePreferenceListener listener) {
        this.listener = listener;
    }

    public static final void onEraseConfirmed(final DialogNeutralListener dialogNeutralListener, final DialogInterface dialogInterface, final int n, final JoinPoint2 joinPoint2) {
        // Stores through saveSetting, so the value lands under the activity's prefixed key like
        // every other setting on this screen.
        dialogNeutralListener.listener.activity.saveSetting(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The listener, dialog, boxed button id and join point are packed in the order
        // onEraseConfirmed takes them.
        final InterceptedCall linkClosureAndJoinPoint = new DialogNeutralClosure(new Object[]{this, dialogInterface, ValueConverter.box(n), JoinPointFactory.makeJoinPoint(DialogNeutralListener.ajc$tjp_0, this, this, dialogInterface, ValueConverter.box(n))}).linkClosureAndJoinPoint(69648);
        ClickAspect.getInstance().traceDialogClick(linkClosureAndJoinPoint);
    }
}
