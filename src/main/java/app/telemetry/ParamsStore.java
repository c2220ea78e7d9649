package app.telemetry;

import java.util.HashMap;

public interface ParamsStore {
    HashMap<String, Object> loadParams(String key);

    void loadParamsAsync(String key, Function1<? super HashMap<String, Object>, Unit> callback);
}
