package app.telemetry;

import com.daltedex.lamech.push.model.LamechEvent;

public interface EventSource {

    LamechEvent[] getEvents();

    boolean hasEvents();

}
