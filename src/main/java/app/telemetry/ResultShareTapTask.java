/*
 * Closure whose run casts its stored state to a ShareWeChatClickListener, View and AspectJ
 * JoinPoint and calls that listener's static handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.walkpunch.ui.WalkPunchResultShareActivity.ShareWeChatClickListener;

public class ResultShareTapTask extends BaseTask {
   public ResultShareTapTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] state) {
      ShareWeChatClickListener.handleClick((ShareWeChatClickListener)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
      return null;
   }
}
