// Stand-in for JPush's ASUS channel transport base (cn.jpush.android.transport.PushTransport), which no registry
// serves: the way PushCore reaches the ASUS push service (bound or not, bind, send one command); one bind at a time.
package cn.jpush.android.transport;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushTransport {
    public static final AtomicBoolean connecting = new AtomicBoolean(false);

    public abstract boolean isBound();

    public abstract boolean bind();

    public abstract void transmit(String action, String message);
}
