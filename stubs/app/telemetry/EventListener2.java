// Stand-in for the event listener type of Pangle's adnet layer (no registry serves it); nothing calls a member of it.
package app.telemetry;

public interface EventListener2 {
}
