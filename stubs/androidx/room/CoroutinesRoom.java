// Stand-in for androidx.room:room-ktx's CoroutinesRoom (room-ktx is not in the offline Maven cache): runs the DAO's
// work on the calling thread and hands back its result, as a suspend call that does not suspend.
package androidx.room;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class CoroutinesRoom {
    private CoroutinesRoom() {
    }

    public static <R> Object execute(RoomDatabase db, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw CoroutinesRoom.<RuntimeException>rethrow(e);
        }
    }

    /** Lets the callable's exception through unchanged, as the Kotlin caller would see it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
