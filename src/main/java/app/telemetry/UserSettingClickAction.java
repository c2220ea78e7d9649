/*
 * AspectJ around closure for settings-screen clicks. run ignores its own arguments and calls the
 * activity's onViewClicked$aroundBody0 with the activity, view and join point from state slots 0
 * to 2.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.me.ui.UserSettingActivity;

public class UserSettingClickAction extends AroundClosure {
    public UserSettingClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        UserSettingActivity.onViewClicked$aroundBody0((UserSettingActivity) parameters[0], (View) parameters[1], (JoinPoint) parameters[2]);
        return null;
    }
}
