package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity$ResultExitListener;

public class OpenLuckyChestTask extends AroundClosure {
  public OpenLuckyChestTask(Object[] state) {
    super(state);
  }


  @Override
  public Object run(Object[] args) {
    var thisObj = this.state[0];
    var view = this.state[1];
    var proxy = (JoinPoint) this.state[2];
    OpenLuckyChestActivity$ResultExitListener.handleClick((OpenLuckyChestActivity$ResultExitListener) thisObj, (View) view, proxy);
    return null;
  }
}
