package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.me.ui.UserSettingActivity.BackClickListener;

public class UserSettingBackClickAction extends BaseTask {
    public UserSettingBackClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        BackClickListener.runLogout((BackClickListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}
