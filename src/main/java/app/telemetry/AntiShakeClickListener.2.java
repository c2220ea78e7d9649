package app.telemetry;

import android.os.SystemClock;
import android.view.View;

public final class AntiShakeClickListener implements View.OnClickListener {
   private static JoinPoint2.JoinPointStaticPart joinPoint;
   private long lastClickTime;
   private final View.OnClickListener delegate;
   private final long intervalMillis;

   static {
      initStaticPart();
   }

   public AntiShakeClickListener(View.OnClickListener delegate, long intervalMillis) {
      Preconditions2.checkNotNullParameter(delegate, StringDecryptor.decode(""));
      this.delegate = delegate;
      this.intervalMillis = intervalMillis;
   }

   private static void initStaticPart() {
      JoinPointFactory factory = new JoinPointFactory("AntiShake.kt", AntiShakeClickListener.class);
      joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.norbefen.money.cn.app.OnAntiShakeClickListener", "android.view.View", "v", "", "void"), 14);
   }

   // Runs the delegate only when the interval since the last accepted click has passed.
   static final void onClickBody(AntiShakeClickListener listener, View v, JoinPoint2 clickPoint) {
      if(listener.lastClickTime == 0L || SystemClock.elapsedRealtime() - listener.lastClickTime > listener.intervalMillis) {
         listener.delegate.onClick(v);
         listener.lastClickTime = SystemClock.elapsedRealtime();
      }

   }

   @Override
   public void onClick(View v) {
      JoinPoint2 clickPoint = JoinPointFactory.makeJoinPoint(joinPoint, (Object)this, (Object)this, (Object)v);
      ClickAspect aspect = ClickAspect.getInstance();
      Object[] args = new Object[]{this, v, clickPoint};
      aspect.traceClick((new AntiShakeClickClosure(args)).linkClosureAndJoinPoint(69648));
   }
}
