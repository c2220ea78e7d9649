/*
 * Defers InitFuLiQuanClickListener's click until run() is called; unlike the join-point closures,
 * it calls onClick directly with the view from slot 1.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.fuli.ui.InitFuLiQuanClickListener;

public class FuLiQuanClickClosure extends BaseTask {
    public FuLiQuanClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((InitFuLiQuanClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
