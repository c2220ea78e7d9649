/*
 * Saves each sign-in info reply to ParcelableStore under a decoded key.
 * FragTaskRepository.getSignInInfo later checks ParcelableStore's saved time to decide whether a
 * stored reply is still today's.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import android.os.Parcelable;

import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp;

final class SignInInfoConsumer<T> implements Consumer {
    public static final SignInInfoConsumer INSTANCE = new SignInInfoConsumer();

    SignInInfoConsumer() {
    }

    @Override
    public void accept(Object any) {
        handle((SignInInfoResp) any);
    }

    public final void handle(SignInInfoResp info) {
        ParcelableStore store = ParcelableStore.INSTANCE;
        String key = StringDecryptor.decode("");

        store.save(key, (Parcelable) info);
    }
}
