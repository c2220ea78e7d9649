package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.debug.TestActivity.WebViewDebugListener;

public class TestActivityWebViewDebugTask extends BaseTask {
   public TestActivityWebViewDebugTask(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      WebViewDebugListener.enableWebViewDebug((WebViewDebugListener)this.state[0], (View)this.state[1], (JoinPoint2)this.state[2]);
      return null;
   }
}
