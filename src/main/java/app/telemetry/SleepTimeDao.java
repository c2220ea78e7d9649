package app.telemetry;

import androidx.room.Update;

import com.norbefen.money.cn.sleep.db.SleepTime;

import java.util.List;

public interface SleepTimeDao {
    Object findSleepTime(String date, SuspendContinuation<? super SleepTime> continuation);

    Object getAllSleepTimes(SuspendContinuation<? super List<SleepTime>> continuation);

    Object countSince(long since, SuspendContinuation<? super Integer> continuation);

    Object insertSleepTime(SleepTime sleepTime, SuspendContinuation<? super UnitValue> continuation);

    @Update
    Object updateSleepTime(SleepTime sleepTime, SuspendContinuation<? super UnitValue> continuation);
}
