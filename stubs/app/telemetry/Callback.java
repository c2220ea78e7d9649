// Stand-in for Taobao's network SDK (its network listener type under this name), which no file declares and no registry serves.
package app.telemetry;

public interface Callback {
}
