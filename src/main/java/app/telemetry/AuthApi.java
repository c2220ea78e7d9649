/*
 * Wraps one Retrofit-built LoginApiService for verification, login, logout and two profile
 * refreshes. The request methods null-check their strings, build a request bean and hand back the
 * service's Observable without subscribing, so the caller picks threads and handles errors. The
 * two refresh methods do nothing unless UserSession.isLoggedIn() is true. They subscribe on the IO
 * scheduler, deliver on the main thread, and pass results to singleton consumers that write back
 * into UserSession; failures are only printed. The $default helpers supply a false force flag when
 * bit 1 of the mask is set.
 */
package app.telemetry;

import com.norbefen.money.cn.signin.bean.LoginReq;
import com.norbefen.money.cn.signin.bean.LoginResp;
import com.norbefen.money.cn.signin.bean.LogoutResp;
import com.norbefen.money.cn.signin.bean.VerificationReq;
import com.norbefen.money.cn.signin.bean.VerificationResp;
import com.norbefen.money.cn.signin.domain.LoginApiService;
import com.norbefen.money.cn.utils.ABTest;

import java.util.Collection;
import java.util.List;

import retrofit2.Response;

public final class AuthApi {
    public static final String baseUrl = StringDecryptor.decode("");
    public static final String defaultText = StringDecryptor.decode("");
    public static final AuthApi INSTANCE = new AuthApi();
    /**
     * Built once when the class loads, with default RetrofitFactory settings; every call in this
     * class goes through this shared service.
     */
    private static final LoginApiService loginApi = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(LoginApiService.class);

    private AuthApi() {
    }

    public final io.reactivex.Observable<VerificationResp> requestVerification(String account, String code) {
        Preconditions2.checkNotNull(account, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(code, StringDecryptor.decode(""));
        // The Observable is returned as is, so the caller's subscription decides when and on which
        // thread the request runs.
        return loginApi.sendVerification(new VerificationReq(account, code));
    }

    public final io.reactivex.Observable<Response<LoginResp>> loginWithCredentials(String account, String code, String userToken) {
        Preconditions2.checkNotNull(account, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(code, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(userToken, StringDecryptor.decode(""));
        // The token slot is null here, while loginWithToken fills only the token, so one LoginReq
        // shape serves both login styles.
        return loginApi.login(new LoginReq(account, code, userToken, null));
    }

    public final io.reactivex.Observable<Response<LoginResp>> loginWithToken(String account, String token) {
        Preconditions2.checkNotNull(account, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(token, StringDecryptor.decode(""));
        return loginApi.login(new LoginReq(account, null, null, token));
    }

    public final io.reactivex.Observable<Response<LogoutResp>> logout() {
        return loginApi.logout();
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set the caller left force out, so it becomes
     * false; marker is not read.
     */
    public static void refreshThirdPartyUid$default(AuthApi authApi, boolean force, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = false;
        }
        authApi.refreshThirdPartyUid(force);
    }

    public final void refreshThirdPartyUid(boolean force) {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return;
        }
        String token = UserSession.INSTANCE.getToken();
        // Without force, a non-empty stored token ends the call; for example a token of "abc"
        // returns here, while a null or empty token falls through to the request.
        if (!force) {
            CharSequence charSequence = token;
            if (!(charSequence == null || charSequence.length() == 0)) {
                return;
            }
        }
        // The response passes through ResponseTransformer, UidExtractor maps it to the uid string,
        // UidSaver stores that with UserSession.setToken on the main thread, and UidErrorLogger
        // only prints errors.
        loginApi.getThirdPartyUid().compose(new ResponseTransformer<>(false, null, 3, null)).map(UidExtractor.INSTANCE).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(UidSaver.INSTANCE, UidErrorLogger.INSTANCE);
    }

    public static void refreshBasicInfo$default(AuthApi authApi, boolean force, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = false;
        }
        authApi.refreshBasicInfo(force);
    }

    public final void refreshBasicInfo(boolean force) {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return;
        }
        String nickname = UserSession.INSTANCE.getNickname();
        String avatar = UserSession.INSTANCE.getAvatar();
        String uid = UserSession.INSTANCE.getUid();
        boolean needsFetch = true;
        // Without force, the cached profile decides: with ABTest.isNoLoginEnabled() true,
        // nickname, avatar and uid must all be non-empty to skip the fetch; otherwise a non-empty
        // nickname alone is enough. Example: flag false, nickname set, avatar null gives
        // needsFetch false and the method returns.
        if (!force) {
            if (ABTest.INSTANCE.isNoLoginEnabled()) {
                CharSequence charSequence = nickname;
                if (!(charSequence == null || charSequence.length() == 0)) {
                    if (!(avatar == null || avatar.length() == 0)) {
                        if (!(uid == null || uid.length() == 0)) {
                            needsFetch = false;
                        }
                    }
                }
            } else {
                CharSequence charSequence2 = nickname;
                if (!(charSequence2 == null || charSequence2.length() == 0)) {
                    needsFetch = false;
                }
            }
            if (!needsFetch) {
                return;
            }
        }
        // Results go to BasicInfoSaver on the main thread; errors go to BasicInfoErrorLogger,
        // which prints them, and no retry is made.
        loginApi.getBasicInfo().compose(new ResponseTransformer<>(false, null, 3, null)).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(BasicInfoSaver.INSTANCE, BasicInfoErrorLogger.INSTANCE);
    }

    // Splits the input into pairs, each pair into key and value, and returns the cleaned value of the matching key.
    public final String parseFieldFromPairs(String value) {
        CharSequence charSequence = value;
        // Null or empty input returns null before any split is attempted.
        if (charSequence == null || charSequence.length() == 0) {
            return null;
        }
        List<String> pairs = StringUtils3.split$default(charSequence, new String[]{StringDecryptor.decode("")}, false, 0, 6, null);
        Collection collection = (Collection) pairs;
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        for (String pair : pairs) {
            List<String> parts = StringUtils3.split$default(pair, new String[]{StringDecryptor.decode("")}, false, 0, 6, null);
            // A pair that splits into fewer than two parts is skipped; only parts 0 and 1 are read
            // and trimmed, so any further parts are dropped.
            if (parts.size() >= 2) {
                String key = kotlin.text.StringsKt.trim((CharSequence) parts.get(0)).toString();
                String fieldValue = kotlin.text.StringsKt.trim((CharSequence) parts.get(1)).toString();
                // The first pair whose trimmed key matches wins, and every occurrence of a fixed
                // substring is stripped from its value; if no pair matches, the loop ends and null
                // is returned.
                if (Preconditions2.areEqual(StringDecryptor.decode(""), key)) {
                    return StringUtils3.replace$default(fieldValue, StringDecryptor.decode(""), "", false, 4, null);
                }
            }
        }
        return null;
    }
}
