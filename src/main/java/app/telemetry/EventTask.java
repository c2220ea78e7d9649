/*
 * Carries one event to a Handler's thread, where run hands its type and payload back to the owning
 * dispatcher's deliver.
 */
package app.telemetry;

class EventTask implements Runnable {

    final byte eventType;

    final EventDispatcher owner;

    final Object payload;

    EventTask(EventDispatcher owner, byte eventType, Object payload) {
        this.owner = owner;
        this.eventType = eventType;
        this.payload = payload;
    }

    @Override
    public void run() {
        owner.deliver(eventType, payload);
    }
}
