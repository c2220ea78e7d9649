package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.view.View;

import com.norbefen.money.cn.recording.model.bean.SMBMI;

final class SaveClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final BmiFactorBaseActivity activity;
   private static void initJoinPoint() {
      Factory factory = new Factory("ChangeBmiFactorBaseActivity.kt", SaveClickListener.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.figure.ui.ChangeBmiFactorBaseActivity$initView$2", "android.view.View", "it", "", "void"), 41);
   }

   static {
      initJoinPoint();
   }

   static final void onClickBody(SaveClickListener listener, View view, JoinPoint point) {
      BmiContract.BmiListener presenter = BmiFactorBaseActivity.getPresenter(listener.activity);
      if (presenter != null) {
         presenter.onConfirm();
      }

      SMBMI bmi = listener.activity.getBmi();
      listener.activity.saveBmi(bmi);
      listener.activity.finish();
   }

   @Override
   public final void onClick(View view) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] state = new Object[3];
      state[0] = this;
      state[1] = view;
      state[2] = point;
      aspect.traceClick(new SaveClickClosure(state).linkClosureAndJoinPoint(69648));
   }

   SaveClickListener(BmiFactorBaseActivity activity) {
      this.activity = activity;
   }
}
