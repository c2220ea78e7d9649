/*
 * Declares a register and unRegister pair for implementers to provide.
 */
package app.telemetry;

public interface Registration {

    public void register();

    public void unRegister();
}
