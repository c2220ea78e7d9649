package app.telemetry;

import android.content.Context;

public interface PushChannel {

    String getToken();

    void initialize(Context context);

    void setPushInfo(String key, String secret, PushCallback4 listener);

    void start();

}
