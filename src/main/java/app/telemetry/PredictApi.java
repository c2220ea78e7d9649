/*
 * A coroutine-style API: each method takes a Kotlin Continuation and returns Object, so it may
 * return its result or a suspension marker.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.norbefen.money.cn.predict.bean.Predict;

public interface PredictApi {
    Object fetchPredict(String str, Continuation<? super Predict> continuation);

    Object savePredict(Predict predict, Continuation<? super Unit> continuation);
}
