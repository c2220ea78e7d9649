/*
 * Fetches ticket banner info through a FuliTicketApiService built by Retrofit and shared by one
 * singleton. The request body is empty, and the returned Observable has already passed through
 * ResponseTransformer, so callers subscribe to transformed results.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.fuliticket.FuliTicketApiService;
import com.norbefen.money.cn.fuliticket.bean.FuliTicketBannerInfo;
import com.norbefen.money.cn.network.bean.EmptyReq;

public final class FuliTicketBannerRepository {
    /**
     * Created once at class load, before INSTANCE. The Kotlin default mask 1 makes the factory use
     * its default for the first argument in place of the null passed here.
     */
    private static final FuliTicketApiService apiService = ((FuliTicketApiService) RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(FuliTicketApiService.class));
    public static final FuliTicketBannerRepository INSTANCE = new FuliTicketBannerRepository();

    private FuliTicketBannerRepository() {
    }

    public final Observable<FuliTicketBannerInfo> loadBannerInfo() {
        // The mask 3 sets bits 0 and 1, so ResponseTransformer uses its defaults for both leading
        // arguments and ignores the false and null passed here.
        Observable<FuliTicketBannerInfo> compose = apiService.getBannerInfo(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null));
        Preconditions2.checkNotNullExpressionValue(compose, StringDecryptor.decode(""));
        return compose;
    }
}
