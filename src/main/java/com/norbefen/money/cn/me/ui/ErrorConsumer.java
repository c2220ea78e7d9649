/*
 * Reports a failed request by printing the throwable's stack trace, then showing the network-error
 * string in a custom toast built from the application context. One shared INSTANCE serves as the
 * error callback of the feedback submission.
 */
package com.norbefen.money.cn.me.ui;

import android.app.Application;
import android.content.Context;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

import io.reactivex.functions.Consumer;
import app.telemetry.CustomToast;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

final class ErrorConsumer<T> implements Consumer {
   public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

   @Override
   public void accept(Object value) {
      // The cast assumes every value is a Throwable; any other value throws ClassCastException
      // here.
      this.showError((Throwable)value);
   }

   public final void showError(Throwable it) {
      it.printStackTrace();
      CustomToast.Companion toast = CustomToast.Companion;
      Application application = bbase.getAppContext();
      Preconditions2.checkNotNullExpressionValue(application, StringDecryptor.decode(""));
      Context context = (Context)application;
      String message = bbase.getAppContext().getString(R.string.network_error2);
      Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
      toast.makeText(context, (CharSequence)message, 0).show();
   }
}
