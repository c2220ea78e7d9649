/*
 * Keeps the wrapper's process-wide state in static fields behind the singleton INSTANCE: the
 * Application, a data collector, a PopupLifecycle and a debug flag. init must run only after
 * MediationManager reports itself initialized and an EventReporter4 listener is present. It then
 * stores its arguments, creates a PopupLifecycle and registers it for activity lifecycle
 * callbacks. setDebug also passes the flag on to MLog, so log output follows it.
 */
package com.eldedor.android.mediation.wrapper;

import android.app.Application;

import com.eldedor.android.mediation.sdk.MediationManager;

import app.telemetry.EventReporter4;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class MediationWrapper {
    /**
     * This is a public static field, so it can be written directly as well as through init or
     * setContext.
     */
    public static Application context;
    public static final MediationWrapper INSTANCE;
    private static boolean debug;
    private static boolean init;
    public static IDataCollector dataCollector;
    public static PopupLifecycle lifecycle;

    static {
        MediationWrapper mediationWrapper = new MediationWrapper();
        INSTANCE = mediationWrapper;
    }

    private MediationWrapper() {
    }

    public final Application getContext() {
        Application current = context;
        if (current == null) {
            Preconditions2.checkNotNull(StringDecryptor.decode(""));
        }

        return current;
    }

    public final void setContext(Application value) {
        Preconditions2.checkNotNullParameter((Object)value, StringDecryptor.decode(""));
        context = value;
    }

    public final IDataCollector getDataCollector() {
        IDataCollector current = dataCollector;
        if (current == null) {
            Preconditions2.checkNotNull(StringDecryptor.decode(""));
        }

        return current;
    }

    public final void setDataCollector(IDataCollector value) {
        Preconditions2.checkNotNullParameter((Object)value, StringDecryptor.decode(""));
        dataCollector = value;
    }

    public final PopupLifecycle getLifecycle() {
        PopupLifecycle current = lifecycle;
        if (current == null) {
            Preconditions2.checkNotNull(StringDecryptor.decode(""));
        }

        return current;
    }

    public final void setLifecycle(PopupLifecycle value) {
        Preconditions2.checkNotNullParameter((Object)value, StringDecryptor.decode(""));
        lifecycle = value;
    }

    public final boolean getDebug() {
        return debug;
    }

    /**
     * Stores the flag here and pushes the same value into MLog. Turning debug on here is what
     * turns on MLog output.
     */
    public final void setDebug(boolean value) {
        debug = value;
        MLog.INSTANCE.setDebug$library_release(debug);
    }

    /**
     * Once init has succeeded, later calls return at once and replace neither the context nor the
     * collector. A call that throws sets nothing, so it can be tried again.
     */
    public static final void init(Application context, IDataCollector dataCollector) throws Throwable {
        Preconditions2.checkNotNullParameter((Object)context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter((Object)dataCollector, StringDecryptor.decode(""));
        if (init) {
            return;
        } else if (!MediationManager.sInitialized) {
            throw (Throwable)(new RuntimeException(StringDecryptor.decode("")));
        } else if (EventReporter4.listener == null) {
            throw (Throwable)(new RuntimeException(StringDecryptor.decode("")));
        } else {
            // The fields are assigned before the getters below read them, so getContext and
            // getLifecycle return the new values.
            MediationWrapper.context = context;
            MediationWrapper.dataCollector = dataCollector;
            MediationWrapper.lifecycle = new PopupLifecycle();
            Application application = MediationWrapper.INSTANCE.getContext();
            // The PopupLifecycle is registered as ActivityLifecycleCallbacks, so the Application
            // reports activity events to it.
            Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks)MediationWrapper.INSTANCE.getLifecycle();
            application.registerActivityLifecycleCallbacks(callbacks);
            // This is set last, so init stays false if registration throws.
            init = true;
        }
    }
}
