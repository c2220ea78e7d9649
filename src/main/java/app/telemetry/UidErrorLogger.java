/*
 * RxJava error consumer for AuthApi.refreshThirdPartyUid: it casts the item to Throwable and only
 * prints its stack trace.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class UidErrorLogger<T> implements Consumer {
    public static final UidErrorLogger INSTANCE = new UidErrorLogger();

    UidErrorLogger() {
    }

    @Override
    public void accept(Object obj) {
        logError((Throwable) obj);
    }

    public final void logError(Throwable error) {
        error.printStackTrace();
    }
}
