/*
 * Shared RxJava error consumer that prints each error's stack trace. accept casts its argument to
 * Throwable, so any other type throws ClassCastException.
 */
package com.norbefen.money.cn.me.ui;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer<T> implements Consumer {
    public static final ThrowableConsumer INSTANCE;

    static {
        ThrowableConsumer throwableConsumer = new ThrowableConsumer();
        INSTANCE = throwableConsumer;
    }

    ThrowableConsumer() {
    }

    @Override
    public void accept(Object o) {
        printError((Throwable) o);
    }

    public final void printError(Throwable th) {
        th.printStackTrace();
    }
}
