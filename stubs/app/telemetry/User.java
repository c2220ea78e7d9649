// Stand-in for ChatKit's message author model (app.telemetry.User, as the app names it), which no reachable registry serves.
package app.telemetry;

public interface User {
    String getId();

    String getName();

    String getAvatar();
}
