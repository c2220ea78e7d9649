/*
 * Listens to the negative button of the data-collection confirmation dialog and does no work
 * itself. onClick packs the listener, the dialog, the boxed button id and a join point into a
 * DialogCancelClosure and passes it to ClickAspect.traceDialogClick. onCancelDisable has an empty
 * body and takes the same four values as parameters.
 */
package bbab.daemon;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.DialogCancelClosure;
import app.telemetry.InterceptedCall;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ValueConverter;

public class DialogCancelListener implements DialogInterface.OnClickListener
{
    /**
     * Static description of this onClick, built once when the class loads and shared by the join
     * point of every click.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0;
    final CollectPreferenceListener listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){
        final JoinPointFactory joinPointFactory=new JoinPointFactory("PrivacyImproveActivity.java",DialogCancelListener.class);
        // The string arguments describe an onClick taking a DialogInterface and an int and
        // returning void; the trailing number is passed through unchanged.
        DialogCancelListener.ajc$tjp_0=joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSig("1","onClick","com.daltedex.tark.privacy.PrivacyImproveActivity$2$2","android.content.DialogInterface:int","dialogInterface:i","","void"),100);
    }

    DialogCancelListener(final CollectPreferenceListener listener) {
        this.listener = listener;
    }

    public static final void onCancelDisable(final DialogCancelListener dialogCancelListener,final DialogInterface dialogInterface,final int n,final JoinPoint2 joinPoint2){
    }

    @Override
    public void onClick(final DialogInterface dialogInterface,final int n){
        // The array holds the listener, dialog, boxed button id and join point in the same order
        // onCancelDisable lists its parameters.
        final InterceptedCall linkClosureAndJoinPoint =new DialogCancelClosure(new Object[]{this,dialogInterface,ValueConverter.box(n),JoinPointFactory.makeJoinPoint(DialogCancelListener.ajc$tjp_0,this,this,dialogInterface,ValueConverter.box(n))}).linkClosureAndJoinPoint(69648);
        // What the click finally does depends entirely on ClickAspect's handling of the linked
        // call.
        ClickAspect.getInstance().traceDialogClick(linkClosureAndJoinPoint);
    }
}
