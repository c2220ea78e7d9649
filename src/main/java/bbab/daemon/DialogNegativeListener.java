/*
 * Listens to the negative button of the advertisement confirmation dialog opened by
 * AdPreferenceListener. The click is not handled here: onClick bundles the listener, dialog, boxed
 * button id and a join point into a DialogNegativeClosure and passes it to
 * ClickAspect.traceDialogClick. onAdvertisementCancel takes those same values and has an empty
 * body, so the subscription flag and checkbox are left as they are.
 */
package bbab.daemon;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.DialogNegativeClosure;
import app.telemetry.InterceptedCall;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ValueConverter;

public class DialogNegativeListener implements DialogInterface.OnClickListener
{
    /**
     * Filled once by the static initializer and shared by every click.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0;
    final AdPreferenceListener listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){
        final JoinPointFactory joinPointFactory=new JoinPointFactory("PrivacyImproveActivity.java",DialogNegativeListener.class);
        // Describes an onClick taking a DialogInterface and an int and returning void; the
        // trailing number is stored with it as given.
        DialogNegativeListener.ajc$tjp_0=joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSig("1","onClick","com.daltedex.tark.privacy.PrivacyImproveActivity$3$2","android.content.DialogInterface:int","dialogInterface:i","","void"),148);
    }

    DialogNegativeListener(final AdPreferenceListener listener) {
        this.listener = listener;
    }

    public static final void onAdvertisementCancel(final DialogNegativeListener dialogNegativeListener,final DialogInterface dialogInterface,final int n,final JoinPoint2 joinPoint2){
    }

    @Override
    public void onClick(final DialogInterface dialogInterface,final int n){
        // The packed values match the parameter list of onAdvertisementCancel, in the same order.
        final InterceptedCall linkClosureAndJoinPoint =new DialogNegativeClosure(new Object[]{this,dialogInterface,ValueConverter.box(n),JoinPointFactory.makeJoinPoint(DialogNegativeListener.ajc$tjp_0,this,this,dialogInterface,ValueConverter.box(n))}).linkClosureAndJoinPoint(69648);
        ClickAspect.getInstance().traceDialogClick(linkClosureAndJoinPoint);
    }
}
