/*
 * Deletes rows through the app's content resolver from the table that an AdEventType maps to. It
 * is a Runnable, so the caller chooses the thread it runs on. The decoded selection string is
 * matched against three positional arguments.
 */
package com.eldedor.android.mediation.sdk.policy;

import app.telemetry.StringDecryptor;

final class DeleteTask implements Runnable {
    final
    FrequencyCapManager manager;

    final
    int rowId;

    final
    String key;
    final
    String value;

    final
    AdEventType table;

    DeleteTask(
                FrequencyCapManager manager, int rowId, String key, String value, AdEventType table) {
        super();
        this.manager = manager;
        this.rowId = rowId;
        this.key = key;
        this.value = value;
        this.table = table;
    }

    @Override
    public final void run() {
        // The order here (row id, key, value) must match the placeholder order in the decoded
        // selection; reordering either side changes which rows match.
        String[] whereArgs = new String[]{String.valueOf(this.rowId), this.key, this.value};

        manager.getContext().getContentResolver().delete(this.table.getUri(this.manager.getContext()),
                StringDecryptor.decode(""),
                whereArgs);
    }
}
