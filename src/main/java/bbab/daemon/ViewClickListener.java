/*
 * Handles the toolbar's navigation click on PrivacyImproveActivity. onClick wraps the listener,
 * the view and a join point into a ViewClickClosure and passes it to ClickAspect.traceClick.
 * onClick_aroundBody0 takes the same values and holds the effect, finishing the activity.
 */
package bbab.daemon;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.InterceptedCall;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.ViewClickClosure;

public class ViewClickListener implements View.OnClickListener
{
    /**
     * Built once when the class loads; describes an onClick taking a View and returning void.
     */
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0;
    final PrivacyImproveActivity activity;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){
        final JoinPointFactory joinPointFactory=new JoinPointFactory("PrivacyImproveActivity.java",ViewClickListener.class);
        ViewClickListener.ajc$tjp_0=joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSig("1","onClick","com.daltedex.tark.privacy.PrivacyImproveActivity$1","android.view.View","v","","void"),48);
    }

    ViewClickListener(final PrivacyImproveActivity activity) {
        this.activity = activity;
    }

    public static final void onClick_aroundBody0(final ViewClickListener viewClickListener,final View view,final JoinPoint2 joinPoint2){
        // Ending the activity is the only effect of the navigation click.
        viewClickListener.activity.finish();
    }

    @Override
    public void onClick(final View view){
        // The listener, the view and the join point are packed in the order onClick_aroundBody0
        // takes them.
        final InterceptedCall linkClosureAndJoinPoint =new ViewClickClosure(new Object[]{this,view,JoinPointFactory.makeJoinPoint(ViewClickListener.ajc$tjp_0,this,this,view)}).linkClosureAndJoinPoint(69648);
        ClickAspect.getInstance().traceClick(linkClosureAndJoinPoint);
    }
}
