/*
 * Toolbar navigation click handler that routes each click through ClickAspect before it reaches
 * the activity's navigateUpListener. The static block builds one JoinPoint.StaticPart for the
 * onClick execution when the class loads. onClick packs the listener, the view and a fresh
 * JoinPoint into a NavigateUpTask, which in turn calls invokeOnClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

class NavigateUpListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart joinPointFactory = null ;

    final BaseActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints()
    {
        JoinPointFactory factory = new JoinPointFactory("BaseActivity.java", NavigateUpListener.class);
        joinPointFactory = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.tpwebcomponent.BaseActivity$1", "android.view.View", "v", "", "void"), 42);
    }

    NavigateUpListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        JoinPoint jpp = JoinPointFactory.makeJP(joinPointFactory, this, this, v);
        ClickAspect aspect = ClickAspect.getInstance();
        // The order this, v, jpp must match the indexes NavigateUpTask reads back from its state.
        Object[] pl = new Object[] { this, v, jpp };
        aspect.traceClick(new NavigateUpTask(pl).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does nothing when the activity has no listener, so unlike onSupportNavigateUp this path
     * never finishes the activity.
     */
    static final void invokeOnClick(NavigateUpListener navListener, View v, JoinPoint jp) {
        if (navListener.activity.navigateUpListener != null) {
            navListener.activity.navigateUpListener.onClick(v);
        }
    }
}
