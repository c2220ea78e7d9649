/*
 * An RxJava Consumer that casts each emitted item to PunchPlanResp and saves it through
 * ParcelableStore.save under a name from StringDecryptor.decode; WalkPunchRepository attaches it
 * after every network plan-status fetch.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;

import android.os.Parcelable;

import com.norbefen.money.cn.walkpunch.bean.PunchPlanResp;

final class PlanSaveCallback<T> implements Consumer {
    public static final PlanSaveCallback INSTANCE = new PlanSaveCallback<>();

    @Override
    public void accept(Object obj) {
        savePlanCache((PunchPlanResp) obj);
    }

    public final void savePlanCache(PunchPlanResp resp) {
        ParcelableStore.INSTANCE.save(StringDecryptor.decode(""), (Parcelable) resp);
    }
}
