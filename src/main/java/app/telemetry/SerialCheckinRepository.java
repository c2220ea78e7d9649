/*
 * Exposes the serial check-in endpoints as RxJava Observables over one shared
 * SerialCheckinApiService. Every call subscribes on the io scheduler and delivers results on the
 * Android main thread, so subscribers may touch the UI directly. Info and double check-in replies
 * pass through ResponseTransformer. A plain check-in emits the raw HttpBaseResp envelope for the
 * caller to inspect.
 */
package app.telemetry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.norbefen.money.cn.fuli.bean.SerialCheckInfoResp;
import com.norbefen.money.cn.fuli.bean.SerialCheckinReq;
import com.norbefen.money.cn.fuli.checkin.SerialCheckinApiService;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

public final class SerialCheckinRepository {
    /**
     * Created once at class load, like the repository singleton below, and shared by all three
     * calls.
     */
    private static final SerialCheckinApiService api = RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(SerialCheckinApiService.class);
    public static final SerialCheckinRepository instance = new SerialCheckinRepository();

    private SerialCheckinRepository() {
    }

    public final Observable<SerialCheckInfoResp> fetchCheckinInfo() {
        // The call has no parameters, but it still sends an EmptyReq body. subscribeOn moves the
        // network subscription to io wherever it sits in the chain.
        return api.getList(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<HttpBaseResp<EmptyResp>> checkin(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        // No ResponseTransformer here, so the HttpBaseResp envelope reaches the subscriber as the
        // service returned it.
        return api.checkin(new SerialCheckinReq(str)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<EmptyResp> doubleCheckin(String str) {
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        return api.doubleCheckIn(new SerialCheckinReq(str)).compose(new ResponseTransformer(false, null, 3, null)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
