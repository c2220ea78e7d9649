/*
 * Map step in AuthApi.refreshThirdPartyUid: it casts each item to ThirdPartyUidResp and
 * null-checks it with Kotlin's Intrinsics, which throws on null. It then returns the uid string
 * that UidSaver receives.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

import com.norbefen.money.cn.signin.bean.ThirdPartyUidResp;

final class UidExtractor<T, R> implements Function<T, R> {
    public static final UidExtractor INSTANCE = new UidExtractor();

    UidExtractor() {
    }

    @Override
    public Object apply(Object obj) {
        return extractUid((ThirdPartyUidResp) obj);
    }

    public final String extractUid(ThirdPartyUidResp resp) {
        Intrinsics.checkNotNull(resp, StringDecryptor.decode("DBE="));
        return resp.getUid();
    }
}
