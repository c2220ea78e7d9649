/*
 * Routes new-user gift handling by one A/B flag: when isFragNewUserStyleNotLuckyBag is true,
 * GiftDialogManager handles both showing and resetting; otherwise NewUserGiftManager does.
 */
package app.telemetry;

import android.content.Context;

import com.norbefen.money.cn.utils.ABTest;

public final class EntranceRouter {

    public final static EntranceRouter INSTANCE = new EntranceRouter();

    private EntranceRouter() {
    }

    /**
     * Returns whatever the chosen manager's try-show call reports; the context must not be null.
     */
    public final boolean canShowEntrance(Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
        if (ABTest.INSTANCE.isFragNewUserStyleNotLuckyBag()) {
            return GiftDialogManager.INSTANCE.tryShowGiftDialog(context);
        }
        return NewUserGiftManager.INSTANCE.tryShowGift(context);
    }

    public final void prepareEntrance() {
        if (ABTest.INSTANCE.isFragNewUserStyleNotLuckyBag()) {
            GiftDialogManager.INSTANCE.reset();
        } else {
            NewUserGiftManager.INSTANCE.reset();
        }
    }
}
