/*
 * Data-access contract for check-in records: insert one, delete all, or list a type's records by
 * one time or a start and end time.
 */
package com.norbefen.money.cn.checkin.db;

import java.util.List;

public interface CheckinRecordDao {
    void insert(CheckinRecordInfo record);

    void deleteAll();

    List<CheckinRecordInfo> queryRecords(int type, long time);

    List<CheckinRecordInfo> queryRecordsInRange(int type, long startTime, long endTime);
}
