package app.telemetry;

import com.daltedex.lamech.push.model.LamechEvent;

public class EmptyEventSource implements EventSource {

    @Override
    public LamechEvent[] getEvents() {
        return new LamechEvent[0];
    }

    @Override
    public boolean hasEvents() {
        return false;
    }

}
