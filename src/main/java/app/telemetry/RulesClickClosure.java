package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.norbefen.money.cn.luckybag.LuckyBagActivity;

public class RulesClickClosure extends BaseTask {
   public RulesClickClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
      return null;
   }
}
