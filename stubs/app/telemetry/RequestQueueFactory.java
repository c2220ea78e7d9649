// Stand-in for the queue factory of Pangle's adnet layer (a Volley fork no registry serves).
package app.telemetry;

import android.content.Context;

public final class RequestQueueFactory {
    private RequestQueueFactory() {
    }

    public static RequestQueue create(Context context) {
        return new RequestQueue(null);
    }

    public static RequestQueue create(Context context, HttpStack stack) {
        return new RequestQueue(stack);
    }
}
