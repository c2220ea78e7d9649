/*
 * Abstract callback whose subclasses implement a single no-argument onFinish hook.
 */
package app.telemetry;

public abstract class TaskCallback2 {
    public abstract void onFinish();
}
