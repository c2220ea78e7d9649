package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.rain.ui.GiftRainStartActivity.StartButtonClickListener;

public class GiftRainStartClickInvoker  extends BaseTask {


     public GiftRainStartClickInvoker(Object[] state) {
        super(state);
    }

    // Runs the woven click body with the arguments captured at construction
    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        ((StartButtonClickListener) args[0]).onClick((View) args[1]);
       return null;
    }

}
