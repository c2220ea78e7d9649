/*
 * Declares two Retrofit POST calls that each yield an RxJava Observable of an HttpBaseResp: one
 * sends a FeedBackRequest body and gets an empty payload back, the other takes no body and returns
 * a list of QuestionReward.
 */
package com.norbefen.money.cn.feedback.api;

import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.telemetry.FeedBackRequest;
import app.telemetry.QuestionReward;
import io.reactivex.Observable;

public interface FeedBackService {

    @POST("mig/center/feedback/commit")
    Observable<HttpBaseResp<EmptyResp>> commit(@Body FeedBackRequest feedBackRequest);

    @POST("walkingformoney/question/get")
    Observable<HttpBaseResp<List<QuestionReward>>> getQuestions();
}
