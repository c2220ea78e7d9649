/*
 * Turns a request error into a failure callback: the stack trace is always printed, then onFailure
 * is called only when a callback was given.
 */
package com.norbefen.money.cn.coin;

import io.reactivex.functions.Consumer;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

final class ErrorHandler<T> implements Consumer<Throwable> {
    final CoinHelper.Callback2 callback;

    ErrorHandler(CoinHelper.Callback2 callback2) {
        this.callback = callback2;
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
        CoinHelper.Callback2 callback2 = this.callback;
        if (callback2 != null) {
            Preconditions2.checkNotNullExpressionValue(th, StringDecryptor.decode("AA=="));
            callback2.onFailure(th);
        }
    }
}
