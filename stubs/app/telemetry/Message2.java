// Stand-in for ChatKit's message model (app.telemetry.Message2, as the app names it), which no reachable registry serves.
package app.telemetry;

import java.util.Date;

public interface Message2 {
    String getId();

    String getText();

    User getUser();

    Date getCreatedAt();
}
