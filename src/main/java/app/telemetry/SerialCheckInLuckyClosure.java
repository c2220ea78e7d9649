/*
 * Acts as an AspectJ around-advice closure that, when run, performs CoinClickListener's click
 * directly with the view from slot 1 and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.fuli.widget.SerialCheckInAndLuckyView.CoinClickListener;

public class SerialCheckInLuckyClosure extends AroundClosure {
    public SerialCheckInLuckyClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((CoinClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
