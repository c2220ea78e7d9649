/*
 * Defers IconClickListener's click until run() is called, calling onClick directly with the view
 * from slot 1 and ignoring any join point.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialCheckInAndLuckyView.IconClickListener;

public class IconClickClosure extends BaseTask {
    public IconClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((IconClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
