/*
 * Declares the Retrofit endpoints behind sign-in: account basic info, a third-party uid, login,
 * logout and sending a verification code. Each is a POST whose relative path resolves against the
 * base URL of the Retrofit instance that builds it, and each returns an RxJava Observable that
 * emits when subscribed.
 */
package com.norbefen.money.cn.signin.domain;

import com.norbefen.money.cn.network.bean.HttpBaseResp;
import com.norbefen.money.cn.signin.bean.BasicInfoResp;
import com.norbefen.money.cn.signin.bean.LoginReq;
import com.norbefen.money.cn.signin.bean.LoginResp;
import com.norbefen.money.cn.signin.bean.LogoutResp;
import com.norbefen.money.cn.signin.bean.ThirdPartyUidResp;
import com.norbefen.money.cn.signin.bean.VerificationReq;
import com.norbefen.money.cn.signin.bean.VerificationResp;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface LoginApiService {

    @POST("walkingformoney/center/account/basic_info/get")
    Observable<HttpBaseResp<BasicInfoResp>> getBasicInfo();

    @POST("walkingformoney/uid/get")
    Observable<HttpBaseResp<ThirdPartyUidResp>> getThirdPartyUid();

    /**
     * Wrapping the body in Response exposes the HTTP status and headers, and a non-2xx reply is
     * emitted as a value rather than as an HttpException error.
     */
    @POST("auth/login/v2")
    Observable<Response<LoginResp>> login(@Body LoginReq loginReq);

    @POST("auth/logout/v2")
    Observable<Response<LogoutResp>> logout();

    /**
     * Unlike login and logout, the bare body type here means a non-2xx reply arrives as an
     * HttpException on the error path.
     */
    @POST("auth/send_verification")
    Observable<VerificationResp> sendVerification(@Body VerificationReq verificationReq);
}
