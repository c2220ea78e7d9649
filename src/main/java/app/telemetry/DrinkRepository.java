/*
 * Exposes the drink-water network calls as Observables. One API service is created from
 * RetrofitFactory when the class is initialized and is shared by every call. Each method builds a
 * request bean, passes the API's Observable through a new ResponseTransformer with compose, and
 * returns the composed stream after a non-null check. Only claimCountTask adds a side effect:
 * AwardPrizeConsumer updates the prize cache for each response before it reaches the subscriber.
 */
package app.telemetry;

import io.reactivex.Observable;

import com.norbefen.money.cn.dw.api.DrinkApiService;
import com.norbefen.money.cn.dw.api.bean.AwardDrinkCountTaskReq;
import com.norbefen.money.cn.dw.api.bean.AwardDrinkCountTaskResp;
import com.norbefen.money.cn.dw.api.bean.DoDrinkWaterReq;
import com.norbefen.money.cn.dw.api.bean.DoDrinkWaterResp;
import com.norbefen.money.cn.dw.api.bean.DrinkInfoResp;
import com.norbefen.money.cn.network.bean.EmptyReq;

public final class DrinkRepository {

    public static final DrinkRepository INSTANCE = new DrinkRepository();
    /**
     * The static initializer runs before INSTANCE is first used, so every method shares this one
     * service object.
     */
    private static final DrinkApiService drinkApi = ((DrinkApiService) RetrofitFactory.createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null).create(DrinkApiService.class));

    private DrinkRepository() {
    }

    public final Observable<DrinkInfoResp> fetchDrinkInfo() {
        Observable<DrinkInfoResp> observableCompose = drinkApi.getDrinkInfo(new EmptyReq()).compose(new ResponseTransformer(false, null, 3, null));
        Preconditions2.checkNotNullExpressionValue(observableCompose, StringDecryptor.decode(""));
        return observableCompose;
    }

    public final Observable<DoDrinkWaterResp> doDrinkWater(int i, String str) {
        // A null str fails this check and throws before any request bean or Observable is created.
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        Observable<DoDrinkWaterResp> observableCompose = drinkApi.doDrinkWater(new DoDrinkWaterReq(i, str)).compose(new ResponseTransformer(false, null, 3, null));
        Preconditions2.checkNotNullExpressionValue(observableCompose, StringDecryptor.decode(""));
        return observableCompose;
    }

    public final Observable<AwardDrinkCountTaskResp> claimCountTask(int i, String str) {
        // The same guard as doDrinkWater: a null str throws before the award request is built.
        Preconditions2.checkNotNullParameter(str, StringDecryptor.decode(""));
        // The order matters: doOnNext is placed after compose, so AwardPrizeConsumer sees only
        // items the transformer lets through. Its cache and counter writes run on whichever thread
        // emits them.
        Observable<AwardDrinkCountTaskResp> observableDoOnNext = drinkApi.awardCountTask(new AwardDrinkCountTaskReq(i, str)).compose(new ResponseTransformer(false, null, 3, null)).doOnNext(AwardPrizeConsumer.INSTANCE);
        Preconditions2.checkNotNullExpressionValue(observableDoOnNext, StringDecryptor.decode(""));
        return observableDoOnNext;
    }
}
