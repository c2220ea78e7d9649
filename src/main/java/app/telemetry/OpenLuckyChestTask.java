/*
 * Deferred click handler: run unpacks the state array in a fixed order (listener at 0, view at 1,
 * JoinPoint2 at 2), passes them to ResultExitListener.handleClick and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity;

public class OpenLuckyChestTask extends BaseTask {
  public OpenLuckyChestTask(Object[] state) {
    super(state);
  }


  @Override
  public Object run(Object[] args) {
    var thisObj = this.state[0];
    var view = this.state[1];
    var proxy = (JoinPoint2) this.state[2];
    OpenLuckyChestActivity.ResultExitListener.handleClick((OpenLuckyChestActivity.ResultExitListener) thisObj, (View) view, proxy);
    return null;
  }
}
