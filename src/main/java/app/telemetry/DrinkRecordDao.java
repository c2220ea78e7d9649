/*
 * Declares the record storage operations: insert one record, delete every record, and list or
 * count the records for a given day string.
 */
package app.telemetry;

import com.norbefen.money.cn.dw.db.DWRecordInfo;

import java.util.List;

/**
 * 喝水记录数据库操作接口
 */
public interface DrinkRecordDao {

    void insert(DWRecordInfo info);

    void deleteAll();

    List<DWRecordInfo> queryRecords(String day);

    int countRecords(String day);
}
