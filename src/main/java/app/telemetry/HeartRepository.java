/*
 * Data access for heart records: LiveData for the full list and for the latest entry, a record
 * count, and an insert that takes a Continuation as a Kotlin suspending call.
 */
package app.telemetry;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import androidx.lifecycle.LiveData;

import com.norbefen.money.cn.heart.bean.HeartData;

import java.util.List;

public interface HeartRepository {
    LiveData<List<HeartData>> getHeartList();

    LiveData<HeartData> getLatestHeart();

    int count();

    Object insertHeart(HeartData heartData, Continuation<? super Unit> continuation);
}
