package app.telemetry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.Update;

import com.norbefen.money.cn.sleep.db.SleepTime;

import java.util.List;

public interface SleepTimeDao {
    Object findSleepTime(String date, Continuation<? super SleepTime> continuation);

    Object getAllSleepTimes(Continuation<? super List<SleepTime>> continuation);

    Object countSince(long since, Continuation<? super Integer> continuation);

    Object insertSleepTime(SleepTime sleepTime, Continuation<? super Unit> continuation);

    @Update
    Object updateSleepTime(SleepTime sleepTime, Continuation<? super Unit> continuation);
}
