/*
 * Host-supplied source of parameter maps by key, offered as a direct load or through a callback.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public interface ParamsStore {
    HashMap<String, Object> loadParams(String key);

    void loadParamsAsync(String key, Function1<? super HashMap<String, Object>, Unit> callback);
}
