/*
 * Shared error callback for MedalEntryView's medal request. It only prints the Throwable, so the
 * subtitle and slots keep their construction-time content.
 */
package com.norbefen.money.cn.medal;

import io.reactivex.functions.Consumer;

// Prints errors raised while loading the medal entrance.
final class MedalEntryViewErrorConsumer<T> implements Consumer {

    public static final MedalEntryViewErrorConsumer instance = new MedalEntryViewErrorConsumer();

    @Override
    public void accept(Object error) {
        logError((Throwable) error);
    }

    public final void logError(Throwable error) {
        error.printStackTrace();
    }
}
