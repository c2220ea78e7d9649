/*
 * RxJava error consumer for AuthApi.refreshBasicInfo: it casts the item to Throwable and only
 * prints its stack trace.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class BasicInfoErrorLogger<T> implements Consumer {
    public static final BasicInfoErrorLogger INSTANCE = new BasicInfoErrorLogger();

    BasicInfoErrorLogger() {
    }

    @Override
    public void accept(Object obj) {
        logError((Throwable) obj);
    }

    public final void logError(Throwable error) {
        error.printStackTrace();
    }
}
