package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.rain.ui.GiftRainStartActivity.BackClickListener;

public class GiftRainStartSecondClickInvoker  extends BaseTask {


     public GiftRainStartSecondClickInvoker(Object[] state) {
        super(state);
    }

    // Runs the woven click body with the arguments captured at construction
    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        ((BackClickListener) args[0]).onClick((View) args[1]);
       return null;
    }

}
