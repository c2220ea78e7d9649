/*
 * Success consumer for the third-party uid request: it stores the mapped uid string as the session
 * token through UserSession.setToken.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

final class UidSaver<T> implements Consumer {
    public static final UidSaver INSTANCE = new UidSaver();

    UidSaver() {
    }

    @Override
    public void accept(Object obj) {
        saveThirdPartyUid((String) obj);
    }

    public final void saveThirdPartyUid(String uid) {
        UserSession.INSTANCE.setToken(uid);
    }
}
