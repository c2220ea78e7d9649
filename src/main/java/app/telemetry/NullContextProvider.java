package app.telemetry;

import android.content.Context;

/** Context provider in place until the application sets its own: it has no context. */
class NullContextProvider implements ContextProvider {
    @Override
    public Context getContext() {
        return null;
    }
}
