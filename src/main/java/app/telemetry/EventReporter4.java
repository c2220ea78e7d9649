/*
 * Lazily created singleton that forwards coded events to one EventSink. Each report method adds
 * the integer code to the caller's map under a decoded key and passes the map to report with a
 * decoded event name. The sink lives in a public static field, so setListener on the instance, or
 * direct assignment, replaces it for all callers, and it must be set before any report call.
 */
package app.telemetry;

import java.util.Map;

public class EventReporter4
{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile EventReporter4 instance;
    private static final Object lock = new Object();
    public static EventSink listener;

    private EventReporter4()
    {
    }

    public static EventReporter4 getInstance()
    {
        // The first null check skips locking once the instance exists; the second, made under the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null)
            synchronized (lock)
            {
                if (instance == null)
                    instance = new EventReporter4();
            }

        return instance;
    }

    public void setListener(EventSink listener1)
    {
        listener = listener1;
    }

    /**
     * The caller's map is changed in place and must be mutable and non-null; with no sink set, a
     * NullPointerException is thrown and the map is left untouched.
     */
    public void reportEvent(int code, Map<String, Object> params)
    {
        if (listener != null)
        {
            params.put(StringDecryptor.decode(""), code);
            listener.report(StringDecryptor.decode(""), params);
        }
        else throw new NullPointerException(StringDecryptor.decode(""));
    }

    /**
     * Follows the same steps as reportEvent; the key and event name come from separate decode
     * calls in each method.
     */
    public void reportStart(int code, Map<String, Object> params)
    {
        if (listener != null)
        {
            params.put(StringDecryptor.decode(""), code);
            listener.report(StringDecryptor.decode(""), params);
        }
        else throw new NullPointerException(StringDecryptor.decode(""));
    }

    public void reportPause(int code, Map<String, Object> params)
    {
        if (listener != null)
        {
            params.put(StringDecryptor.decode(""), code);
            listener.report(StringDecryptor.decode(""), params);
        }
        else throw new NullPointerException(StringDecryptor.decode(""));
    }

    public void reportStop(int code, Map<String, Object>  params)
    {
        if (listener != null)
        {
            params.put(StringDecryptor.decode(""), code);
            listener.report(StringDecryptor.decode(""), params);
        }
        else throw new NullPointerException(StringDecryptor.decode(""));
    }

    public void reportResume(int code, Map<String, Object> params)
    {
        if (listener != null)
        {
            params.put(StringDecryptor.decode(""), code);
            listener.report(StringDecryptor.decode(""), params);
        }
        else throw new NullPointerException(StringDecryptor.decode(""));
    }

    public void reportError(int code, Map<String, Object> params)
    {
        if (listener != null)
        {
            params.put(StringDecryptor.decode(""), code);
            listener.report(StringDecryptor.decode(""), params);
        }
        else throw new NullPointerException(StringDecryptor.decode(""));
    }
}
