package app.telemetry;


import android.view.View;

/** The body of the e-mail chooser's item click (ItemClickListener.onClickBody), for the click aspect to proceed into. */
public class ItemClickListener_onClick_aroundBody1 extends BaseTask {
    public ItemClickListener_onClick_aroundBody1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ItemClickListener.onClickBody((ItemClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
