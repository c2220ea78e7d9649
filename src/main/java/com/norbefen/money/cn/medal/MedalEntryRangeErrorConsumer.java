/*
 * Shared error callback for MedalEntryRangeView's medal request. It only prints the Throwable, so
 * the slots keep whatever the constructor put in them.
 */
package com.norbefen.money.cn.medal;

import io.reactivex.functions.Consumer;

// Prints errors raised while loading the medal entrance.
final class MedalEntryRangeErrorConsumer<T> implements Consumer {

    public static final MedalEntryRangeErrorConsumer instance = new MedalEntryRangeErrorConsumer();

    @Override
    public void accept(Object error) {
        logError((Throwable) error);
    }

    public final void logError(Throwable error) {
        error.printStackTrace();
    }
}
