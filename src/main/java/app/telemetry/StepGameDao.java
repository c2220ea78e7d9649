/*
 * Room data-access interface for stored step-game records: lookup by key or by uid, insert,
 * update, and clear all.
 */
package app.telemetry;

import androidx.room.Update;

import com.norbefen.money.cn.stepgame.db.StepGameInfo;

public interface StepGameDao {
    void clearAll();

    StepGameInfo findStepGameByKey(String key);

    StepGameInfo findStepGameByUid(String uid);

    void insertStepGame(StepGameInfo stepGame);

    @Update
    void updateStepGame(StepGameInfo stepGame);
}
