/*
 * Retrofit endpoints for topics. Each method POSTs its request bean as the body to a path relative
 * to the client's base URL. Each returns an RxJava Observable that emits the converted reply.
 */
package com.norbefen.money.cn.topic.api;

import com.norbefen.money.cn.network.bean.HttpBaseResp;
import com.norbefen.money.cn.topic.bean.CommitReq;
import com.norbefen.money.cn.topic.bean.Discussion;
import com.norbefen.money.cn.topic.bean.DiscussionReq;
import com.norbefen.money.cn.topic.bean.TopicDetailReq;
import com.norbefen.money.cn.topic.bean.TopicDetailResp;
import com.norbefen.money.cn.topic.bean.TopicPreviewReq;
import com.norbefen.money.cn.topic.bean.TopicPreviewResp;
import com.norbefen.money.cn.topic.bean.TopicSelectReq;
import com.norbefen.money.cn.topic.bean.TopicSelectResp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TopicApiService {

    /**
     * Only the preview call returns its response type directly. The other four wrap their payload
     * in HttpBaseResp.
     */
    @POST("walkingformoney/topic/preview/get")
    Observable<TopicPreviewResp> getPreviewList(@Body TopicPreviewReq req);

    @POST("walkingformoney/topic/options/select")
    Observable<HttpBaseResp<TopicSelectResp>> vote(@Body TopicSelectReq req);

    @POST("walkingformoney/topic/details/get")
    Observable<HttpBaseResp<TopicDetailResp>> getTopicDetailList(@Body TopicDetailReq req);

    @POST("walkingformoney/topic/discussion/get")
    Observable<HttpBaseResp<List<Discussion>>> getDiscussionList(@Body DiscussionReq req);

    /**
     * The payload is typed Object, so no shape is declared for what a commit returns.
     */
    @POST("walkingformoney/topic/discussion/commit")
    Observable<HttpBaseResp<Object>> commit(@Body CommitReq req);
}
