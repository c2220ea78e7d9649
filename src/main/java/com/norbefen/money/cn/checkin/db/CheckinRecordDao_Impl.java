/*
 * A Room-backed implementation of the record DAO over one RoomDatabase. Writes go through a
 * reusable insertion adapter or a shared delete statement, each wrapped in a transaction. Reads
 * bind their arguments into a pooled RoomSQLiteQuery, map each cursor row to a CheckinRecordInfo
 * by column name, and close the cursor and release the query in finally, even when mapping throws.
 */
package com.norbefen.money.cn.checkin.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

public final class CheckinRecordDao_Impl implements CheckinRecordDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCheckinRecordInfo;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CheckinRecordDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The adapter and shared statement are built once per DAO and reused by every insert and
        // delete.
        this.__insertionAdapterOfCheckinRecordInfo = new EntityInsertionAdapter<CheckinRecordInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                return StringDecryptor.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CheckinRecordInfo checkinRecordInfo) {
                // Bind positions 1 to 3 take id, type and creatTime in that order, which must
                // match the placeholder order of the insert query.
                supportSQLiteStatement.bindLong(1, (long) checkinRecordInfo.getId());
                supportSQLiteStatement.bindLong(2, (long) checkinRecordInfo.getType());
                supportSQLiteStatement.bindLong(3, checkinRecordInfo.getCreatTime());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                StringDecryptor.decode("");
                return StringDecryptor.decode("");
            }
        };
    }

    @Override
    public void insert(CheckinRecordInfo checkinRecordInfo) {
        // Guards against blocking calls made inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCheckinRecordInfo.insert(checkinRecordInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and handed back in finally, so it can be
        // reused even after a failed delete.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public List<CheckinRecordInfo> queryRecords(int type, long time) {
        StringDecryptor.decode("");
        // The query is sized for 2 arguments, bound at 1-based positions: type first, then time.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecryptor.decode(""), 2);
        acquire.bindLong(1, (long) type);
        acquire.bindLong(2, time);
        this.__db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, so rows are read straight from the live
        // cursor.
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Column indexes are looked up by name once per query; a missing column throws before
            // any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecryptor.decode(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecryptor.decode(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecryptor.decode(""));
            // The list is presized to the row count; no rows gives an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Values are passed in constructor order: id, type, then creation time.
                arrayList.add(new CheckinRecordInfo(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            // The cursor is closed first, then the query is returned to the shared pool for reuse.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<CheckinRecordInfo> queryRecordsInRange(int type, long startTime, long endTime) {
        StringDecryptor.decode("");
        // Three arguments, bound in order: type, startTime, endTime.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(StringDecryptor.decode(""), 3);
        acquire.bindLong(1, (long) type);
        acquire.bindLong(2, startTime);
        acquire.bindLong(3, endTime);
        this.__db.assertNotSuspendingTransaction();
        // Reads and maps rows the same way as queryRecords, differing only in the query and its
        // bound arguments.
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecryptor.decode(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecryptor.decode(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecryptor.decode(""));
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new CheckinRecordInfo(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
