/*
 * Exposes methods to JavaScript in a WebView. Page scripts can use them to close the host
 * activity, log usage events sent as JSON, show an error dialog, open pages, and read the server
 * URL and experiment parameters. Methods that touch the UI post their work to the activity's UI
 * thread, because WebView calls JavaScript interface methods on a background thread. release
 * clears the activity and the WebView and unregisters the interface. After that, the
 * activity-dependent calls do nothing.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daltedex.business.bbase;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsBridge2 {
   /**
    * Name under which the bridge is registered, and which release uses to remove it.
    */
   public static final String JS_INTERFACE_NAME;
   public static final JsBridge2.JsBridgeCompanion COMPANION;
   private Activity activity;
   private WebView webView;

   public JsBridge2(Activity activity, WebView webView) {
      this.activity = activity;
      this.webView = webView;
   }

   /**
    * The inner Runnables use this accessor, which reads the field at the time they run, so they
    * see a later release.
    */
   public static final Activity getActivity(JsBridge2 bridge) { return bridge.activity; }

   @JavascriptInterface
   public final void exit() {
      Activity currentActivity = this.activity;
      if (currentActivity != null) {
         currentActivity.finish();
      }

   }

   @JavascriptInterface
   public final void usageByJson(String event, String paramJson) {
      // A null event or payload drops the call. Otherwise the JSON object is parsed into a
      // String-keyed HashMap through the Gson type token.
      if (event != null && paramJson != null) {
         Type type = (new HashMapTypeToken()).getType();
         HashMap<String,Object> hashMap = (HashMap) JsonHelper.instance.fromJson(paramJson, type);
         bbase.cbl().caz(event, (Map)hashMap);
      }

   }

   @JavascriptInterface
   public final void showNormalErrorDialog() {
      Activity currentActivity = this.activity;
      if (currentActivity != null) {
         currentActivity.runOnUiThread((Runnable)(new Runnable() {
            @Override
            public final void run() {
               // instanceof is also false once release has nulled the activity, so a late Runnable
               // does nothing.
               if (JsBridge2.getActivity(JsBridge2.this) instanceof JsBridge2.ErrorDialogHost) {
                  Activity host = JsBridge2.getActivity(JsBridge2.this);
                  ((JsBridge2.ErrorDialogHost)host).showErrorDialog();
               }

            }
         }));
      }

   }

   @JavascriptInterface
   public final String getBaseUrl() {
      return ServerLocator.getServerUrl(true) + StringDecryptor.decode("");
   }

   @JavascriptInterface
   public final void jumpPage(String target, String url) {
      Activity currentActivity = this.activity;
      if (currentActivity != null) {
         currentActivity.runOnUiThread((Runnable)(new Runnable() {
            @Override
            public final void run() {
               // The target and url are passed to ActionRouter unchanged, with the activity as the
               // context.
               ActionRouter.instance.dispatch((Context)JsBridge2.getActivity(JsBridge2.this), target, url);
            }
         }));
      }

   }

   @JavascriptInterface
   public final String getParamStringValue(String paramName, String defaultValue) {
      return ExperimentConfigSync.INSTANCE.getString(paramName, defaultValue);
   }

   public void release() {
      // Clearing the activity first makes any later exit, showNormalErrorDialog or jumpPage call
      // skip its work.
      this.activity = (Activity)null;
      WebView currentWebView = this.webView;
      if (currentWebView != null) {
         currentWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
      }

      this.webView = (WebView)null;
   }

   static {
      JS_INTERFACE_NAME = StringDecryptor.decode("");
      COMPANION = new JsBridge2.JsBridgeCompanion();
   }

   public interface ErrorDialogHost {
      void showErrorDialog();
   }

   public static final class JsBridgeCompanion {
      private JsBridgeCompanion() {
      }
   }
}
