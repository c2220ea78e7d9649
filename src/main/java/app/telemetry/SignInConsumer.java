/*
 * Handles a sign-in reply. It stores the reply's info object in ParcelableStore under a decoded
 * key, then bumps the ReminderDialogGate daily count unless the frag-task-exit sign-in style flag
 * is on.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import android.os.Parcelable;

import com.norbefen.money.cn.fragtask.api.bean.SignInResp;
import com.norbefen.money.cn.utils.ABTest;

final class SignInConsumer<T> implements Consumer {
    public static final SignInConsumer INSTANCE = new SignInConsumer();

    SignInConsumer() {
    }

    @Override
    public void accept(Object any) {
        handle((SignInResp) any);
    }

    public final void handle(SignInResp resp) {
        ParcelableStore store = ParcelableStore.INSTANCE;
        String key = StringDecryptor.decode("");

        store.save(key, (Parcelable) resp.getInfo());
        // The save above happens regardless of this flag; only the counter is conditional.
        if (!ABTest.INSTANCE.isFeatureFragTaskExitInSignInStyles()) {
            ReminderDialogGate.INSTANCE.incrementDailyCount();
        }
    }
}
