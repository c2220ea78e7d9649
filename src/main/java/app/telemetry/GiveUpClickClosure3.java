/*
 * Defers a click on GiveUpClickListener: run reads listener, view and join point from state slots
 * 0 to 2, calls handleClick and returns null.
 */
package app.telemetry;


import android.view.View;

public  class GiveUpClickClosure3 extends BaseTask {

    public GiveUpClickClosure3(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] object) {
        Object[] state = this.state;
        GiveUpClickListener listener = (GiveUpClickListener) state[0];
        View view = (View)state[1];
        GiveUpClickListener.handleClick(listener, view, (JoinPoint2)state[2]);
        return null;
    }
}
