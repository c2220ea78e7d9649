/*
 * Writes one PolicyRow into the table for an AdEventType through the content resolver, then
 * deletes rows from that same table using a time cutoff one day in the past. Both steps sit in one
 * Runnable, so on each run the insert comes before the pruning.
 */
package com.eldedor.android.mediation.sdk.policy;

import java.util.concurrent.TimeUnit;

import app.telemetry.StringDecryptor;

final class InsertTask implements Runnable {

    final
    FrequencyCapManager manager;

    final
    AdEventType table;

    final
    PolicyRow values;

    InsertTask(FrequencyCapManager manager, AdEventType table, PolicyRow values) {
        this.manager = manager;
        this.table = table;
        this.values = values;
    }

    @Override
    public final void run() {
        manager.getContext().getContentResolver().insert(this.table.getUri(manager.getContext()),
                this.values.toContentValues());
        // Selection built with a cutoff one day before now
        long timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1L);
        // The cutoff number is concatenated directly onto the decoded prefix, so no selection
        // arguments are passed. Example: at now = 1,000,000,000 ms the cutoff is 1,000,000,000 −
        // 86,400,000 = 913,600,000.
        String selection = StringDecryptor.decode("") + timestamp;

        manager.getContext().getContentResolver().delete(this.table.getUri(this.manager.getContext()),
                selection,
                null);
    }
}
