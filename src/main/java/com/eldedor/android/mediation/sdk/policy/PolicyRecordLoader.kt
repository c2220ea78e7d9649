/*
 * Reads recent rows for every AdEventType from a content provider, reached through the
 * FrequencyCapManager's context, and groups them by type. Each type gets its own query, and the
 * result map holds one list per type even when that query yields nothing.
 */
package com.eldedor.android.mediation.sdk.policy

import android.database.Cursor
import app.telemetry.StringDecryptor
import java.util.LinkedList
import java.util.concurrent.TimeUnit

internal class PolicyRecordLoader(private val provider: FrequencyCapManager) :() -> HashMap<AdEventType, LinkedList<PolicyRow>> {
    override fun invoke(): HashMap<AdEventType, LinkedList<PolicyRow>> {
        val eventType = AdEventType.values()
        val records = HashMap<AdEventType, LinkedList<PolicyRow>>()
        for (type in eventType) {
            val rows = LinkedList<PolicyRow>()
            // The list is stored before querying, so a null cursor or a thrown exception still
            // leaves an empty list for this type.
            records[type] = rows
            try {
                // 只查询最近1天的记录
                val selection = StringDecryptor.decode("") + (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
                val orderBy = StringDecryptor.decode("")
                val cursor: Cursor = provider.getContext().contentResolver.query(type.getUri(provider.getContext()), arrayOf(
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    StringDecryptor.decode("")
                ), selection, null, orderBy) ?: continue
                if (cursor.moveToFirst()) {
                    do {
                        // Column indexes follow the order of the projection array above, so
                        // reordering that array means changing these reads too.
                        val placeId = cursor.getString(0)
                        val event = cursor.getString(1)
                        val impressionId = cursor.getInt(2)
                        val ext = cursor.getString(3)
                        val time = cursor.getLong(4)
                        val record = PolicyRow(placeId, event, impressionId, ext, time)
                        rows.add(record)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            } catch (e: Exception) {
                // Errors are only logged, and the loop moves on to the next type.
                e.printStackTrace()
            }
        }
        return records
    }
}
