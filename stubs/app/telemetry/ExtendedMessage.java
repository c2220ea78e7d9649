// Stand-in for ChatKit's marker of messages with their own content type (app.telemetry.ExtendedMessage, as the app names it).
package app.telemetry;

public interface ExtendedMessage extends Message2 {
}
