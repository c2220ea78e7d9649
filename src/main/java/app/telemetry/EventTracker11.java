/*
 * Sends analytics events to the EventLogger returned by bbase.cbl(), either as a bare name or with
 * key-value parameters. Parameters with null values are dropped before logging.
 */
package app.telemetry;

import com.daltedex.business.bbase;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class EventTracker11 implements EventTracker7
{
    @Override
    public void track(String eventName)
    {
        Preconditions2.checkParameterIsNotNull(eventName, StringDecryptor.decode(""));
        bbase.cbl().logEvent(eventName);
    }

    @Override
    public void trackWithParams(String eventName, Pair<String, ? extends Object>... params)
    {
        Preconditions2.checkParameterIsNotNull(eventName, StringDecryptor.decode(""));
        Preconditions2.checkParameterIsNotNull(params, StringDecryptor.decode(""));
        EventLogger eventLogger = bbase.cbl();
        Map<String, Object> mapOf = Maps.mapOf(params);
        // LinkedHashMap keeps the surviving parameters in their original order.
        LinkedHashMap<Object, Object> linkedHashMap = new LinkedHashMap<>();
        Iterator iterator = mapOf.entrySet().iterator();
        Map.Entry entry;
        Object value;
        // Drop parameters whose value is null
        while (iterator.hasNext())
        {
            entry = (Map.Entry) iterator.next();
            value = entry.getValue();
            if ((value != null ? 1 : 0) != 0)
            {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Only the non-null entries reach the logger, so (a→1, b→null) is logged as {a=1}.
        eventLogger.logMap(eventName, Maps.toImmutable(linkedHashMap));
    }
}
