/*
 * Tick handler for ThrottledTrigger2: on each value it calls ActivationManager2.isActivated with
 * the Application from bbase.cbd(), ignoring the Integer, and prints any exception instead of
 * passing it on.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import android.content.Context;

import com.daltedex.business.bbase;

final class UpdateConsumer<T> implements Consumer {

    final public static UpdateConsumer INSTANCE = new UpdateConsumer();

    UpdateConsumer() {
    }

    public final void onTick(Integer integer) {
        try {
            Context context = bbase.cbd();
            ActivationManager2.isActivated(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accept(Object obj) {
        onTick((Integer) obj);
    }
}
