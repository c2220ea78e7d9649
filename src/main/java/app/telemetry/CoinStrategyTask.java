package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.coin.ui.CoinStrategyActivity;

public class CoinStrategyTask extends BaseTask {
  public CoinStrategyTask(Object[] state) {
    super(state);
  }

  // Runs the wrapped click body with the arguments captured in state.
  @Override
  public Object run(Object[] data) {
    CoinStrategyActivity.BackClickListener listener = (CoinStrategyActivity.BackClickListener) state[0];
    View v = (View) state[1];
    CoinStrategyActivity.BackClickListener.handleClick(listener, v, (JoinPoint2) state[2]);
    return null;
  }
}
