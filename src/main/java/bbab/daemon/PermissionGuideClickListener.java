package bbab.daemon;

import android.view.View;

import com.daltedex.business.R;
import com.daltedex.business.bbase;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;
import app.telemetry.ViewActionTask;

public class PermissionGuideClickListener implements View.OnClickListener
{
    private static JoinPoint2.StaticPart clickStaticPart = null;
    final PermissionGuideActivity activity;

    static
    {
        initStaticPart();
    }

    private static void initStaticPart()
    {
        JoinPointFactory factory;
        clickStaticPart = (factory = new JoinPointFactory("OuterPermissionActivity.java", PermissionGuideClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "",
                "android.view.View", "v", "", "void"), 75);
    }

    PermissionGuideClickListener(PermissionGuideActivity activity)
    {
        this.activity = activity;
    }

    public static final void handleClick(PermissionGuideClickListener listener, View v, JoinPoint2 joinPoint)
    {
        if (v.getId() == R.id.btn_setup)
        {
            bbase.usage().record(StringDecryptor.decode(""));
            try
            {
                listener.activity.startActivity(listener.activity.launchIntent);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            listener.activity.finish();
        } else if (v.getId() == R.id.close)
        {
            bbase.usage().record(StringDecryptor.decode(""));
            listener.activity.finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        // The click aspect runs the advice, which in turn calls handleClick.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.traceClick(new ViewActionTask(state).linkClosureAndJoinPoint(69648));
    }
}
