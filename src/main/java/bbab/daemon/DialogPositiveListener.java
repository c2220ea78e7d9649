/*
 * Carries out turning off the advertisement subscription after the user confirms in the dialog
 * opened by AdPreferenceListener. onClick packs the click and a join point into a
 * DialogPositiveClosure for ClickAspect.traceDialogClick. onAdvertisementDisabled holds the
 * effect: it unchecks the ad box, records a setting and clears only the advertisement flag,
 * leaving data collection untouched.
 */
package bbab.daemon;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.DialogPositiveClosure;
import app.telemetry.InterceptedCall;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.PrivacyManager;
import app.telemetry.StringDecryptor;
import app.telemetry.ValueConverter;

public class DialogPositiveListener implements DialogInterface.OnClickListener
{
    /**
     * Static join-point description built in the static initializer and shared by all clicks.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0;
    final AdPreferenceListener listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){
        final JoinPointFactory joinPointFactory=new JoinPointFactory("PrivacyImproveActivity.java",DialogPositiveListener.class);
        DialogPositiveListener.ajc$tjp_0=joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSig("1","onClick","","android.content.DialogInterface:int","dialogInterface:i","","void"),139);
    }

    DialogPositiveListener(final AdPreferenceListener listener) {
        this.listener = listener;
    }

    /**
     * Reaches the checkbox and activity through the AdPreferenceListener that created this
     * listener.
     */
    public static final void onAdvertisementDisabled(final DialogPositiveListener dialogPositiveListener,final DialogInterface dialogInterface,final int n,final JoinPoint2 joinPoint2){
        // Only the ad box changes; the collection box and flag stay as they are, unlike the
        // collection disable path, which clears both flags.
        dialogPositiveListener.listener.adPref.setChecked(false);
        dialogPositiveListener.listener.activity.saveSetting(StringDecryptor.decode(""), StringDecryptor.decode(""));
        PrivacyManager.getInstance(dialogPositiveListener.listener.activity).setAdvertisementSubscribe(false);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface,final int n){
        // The listener, dialog, boxed button id and join point go in the order
        // onAdvertisementDisabled expects.
        final InterceptedCall linkClosureAndJoinPoint =new DialogPositiveClosure(new Object[]{this,dialogInterface,ValueConverter.box(n),JoinPointFactory.makeJoinPoint(DialogPositiveListener.ajc$tjp_0,this,this,dialogInterface,ValueConverter.box(n))}).linkClosureAndJoinPoint(69648);
        ClickAspect.getInstance().traceDialogClick(linkClosureAndJoinPoint);
    }
}
