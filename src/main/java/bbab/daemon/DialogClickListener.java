/*
 * Confirms turning off data collection from the dialog opened by CollectPreferenceListener.
 * onClick wraps the click, together with a join point, into a DialogClickClosure and hands it to
 * ClickAspect.traceDialogClick. onDisableConfirmed holds the effect: it unchecks the collection
 * box, leaves the ad checkbox checked but locked, records a setting and clears both the collection
 * and advertisement flags in PrivacyManager. It reaches the checkboxes and activity through the
 * listener that created it.
 */
package bbab.daemon;

import android.content.DialogInterface;

import app.telemetry.ClickAspect;
import app.telemetry.DialogClickClosure;
import app.telemetry.InterceptedCall;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.PrivacyManager;
import app.telemetry.StringDecryptor;
import app.telemetry.ValueConverter;

public class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0;
    final CollectPreferenceListener listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){
        final JoinPointFactory joinPointFactory=new JoinPointFactory("PrivacyImproveActivity.java",DialogClickListener.class);
        DialogClickListener.ajc$tjp_0=joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSig("1","onClick","","android.content.DialogInterface:int","dialogInterface:i","","void"),86);
    }

    DialogClickListener(final CollectPreferenceListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the listener, dialog, button id and join point in the order onClick packs them into
     * the closure.
     */
    public static final void onDisableConfirmed(final DialogClickListener dialogClickListener,final DialogInterface dialogInterface,final int i,final JoinPoint2 joinPoint2){
        dialogClickListener.listener.collectPref.setChecked(false);
        if (dialogClickListener.listener.adPref != null) {
            // Checked and disabled is the same look setupPreferences gives the ad box whenever
            // collection is off.
            dialogClickListener.listener.adPref.setChecked(true);
            dialogClickListener.listener.adPref.setEnabled(false);
        }
        dialogClickListener.listener.activity.saveSetting(StringDecryptor.decode(""), StringDecryptor.decode(""));
        PrivacyManager.getInstance(dialogClickListener.listener.activity).setUserDataCollect(false);
        // Clearing the ad flag along with collection keeps the stored state consistent, since
        // setupPreferences ignores the ad flag while collection is off.
        PrivacyManager.getInstance(dialogClickListener.listener.activity).setAdvertisementSubscribe(false);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface,final int n){
        // The closure carries this listener, the dialog, the boxed button id and the join point
        // for the static body to use.
        final InterceptedCall linkClosureAndJoinPoint =new DialogClickClosure(new Object[]{this,dialogInterface,ValueConverter.box(n),JoinPointFactory.makeJoinPoint(DialogClickListener.ajc$tjp_0,this,this,dialogInterface,ValueConverter.box(n))}).linkClosureAndJoinPoint(69648);
        ClickAspect.getInstance().traceDialogClick(linkClosureAndJoinPoint);
    }
}
