/*
 * Forwards the owner's ON_DESTROY event to the wrapped CountDownTextView's onDestroy; every other
 * event and every ON_ANY pass is ignored.
 */
package com.norbefen.money.cn.rain.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import app.telemetry.StringDecryptor;

public class CountDownTextView_LifecycleAdapter implements GeneratedAdapter {
   final CountDownTextView countDownView;

   CountDownTextView_LifecycleAdapter(CountDownTextView countDownView) {
      this.countDownView = countDownView;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
         MethodCallsLogger logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      if (!onAny) {
         if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is present, approveCall lets the call through only the first time for
            // this method and event, so onDestroy runs once even if several adapters report it.
            if (!hasLogger || logger.approveCall(StringDecryptor.decode(""), 1)) {
               this.countDownView.onDestroy();
            }
         }

      }
   }
}
