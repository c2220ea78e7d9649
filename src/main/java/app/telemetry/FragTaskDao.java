/*
 * Storage contract for FragTaskModel rows: insert returning a long, lookup by time range or by
 * name, and the latest entry.
 */
package app.telemetry;

import com.norbefen.money.cn.fragtask.db.entity.FragTaskModel;

import java.util.List;

public interface FragTaskDao {
    long insert(FragTaskModel model);

    List<FragTaskModel> queryRange(long minTime, long maxTime);

    FragTaskModel getLatest();

    FragTaskModel findByName(String name);
}
