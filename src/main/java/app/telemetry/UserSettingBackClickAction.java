/*
 * AspectJ around closure for the logout-confirm click. The captured state goes to AroundClosure,
 * and run ignores its own arguments, calling runLogout$aroundBody0 with the listener, view and
 * join point from state slots 0 to 2.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.me.ui.LogoutConfirmListener;

public class UserSettingBackClickAction extends AroundClosure {
    public UserSettingBackClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        LogoutConfirmListener.runLogout$aroundBody0((LogoutConfirmListener) parameters[0], (View) parameters[1], (JoinPoint) parameters[2]);
        return null;
    }
}
