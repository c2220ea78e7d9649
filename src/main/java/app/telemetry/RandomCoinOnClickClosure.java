package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.RandomCoinClickListener;

public class RandomCoinOnClickClosure extends BaseTask {
   public RandomCoinOnClickClosure(Object[] args) {
      super(args);
   }

   // Runs the listener's click body on behalf of the click aspect.
   @Override
   public Object run(Object[] args) {
      RandomCoinClickListener.onClickBody((RandomCoinClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
      return null;
   }
}
