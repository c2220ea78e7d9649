package app.telemetry;

import android.content.Context;
import android.content.Intent;

public interface Dispatcher {
    void dispatch(Context context, Class<? extends ReceiverService> serviceClass);

    void dispatch(Context context, Class<? extends ReceiverService> serviceClass, Intent intent);
}
