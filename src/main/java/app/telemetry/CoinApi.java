/*
 * Exposes coin endpoints of a CoinApiService as RxJava Observables. One service is created with
 * RetrofitFactory when the class is initialized, and every call made through INSTANCE shares it.
 * Each method builds its request object where one is needed, calls the matching service method,
 * and composes the result with a new ResponseTransformer. Callers therefore receive the
 * transformed stream, not the raw service Observable.
 */
package app.telemetry;

import com.norbefen.money.cn.coin.api.CoinApiService;
import com.norbefen.money.cn.coin.bean.Coin;
import com.norbefen.money.cn.coin.bean.CoinConfigData;
import com.norbefen.money.cn.coin.bean.CoinInfoData;
import com.norbefen.money.cn.coin.bean.ConsumeReq;
import com.norbefen.money.cn.coin.bean.ConsumeResp;
import com.norbefen.money.cn.coin.bean.DailyCoinStatusReq;
import com.norbefen.money.cn.coin.bean.DailyCoinStatusResp;
import com.norbefen.money.cn.coin.bean.DateReq;
import com.norbefen.money.cn.coin.bean.GoldRespData;
import com.norbefen.money.cn.coin.bean.RewardedReport;

public final class CoinApi {
  public static final CoinApi INSTANCE = new CoinApi();
  /**
   * Assigned once in the static block below. Static initializers run in textual order, so INSTANCE
   * is created before service. The constructor never touches service, and callers only reach the
   * methods after initialization has finished.
   */
  private static final CoinApiService service;

  private CoinApi() {}

  static {
    // Builds the Retrofit instance and asks it for a CoinApiService implementation; all six query
    // methods use this one object.
    service = RetrofitFactory
        .createRetrofit$default(RetrofitFactory.INSTANCE, null, 1, null)
        .create(CoinApiService.class);
  }

  /**
   * Queries the coin config with a DateReq that has the same constructor arguments as the one in
   * getRewardedReport.
   */
  public final io.reactivex.Observable<CoinConfigData> getCoinConfig() {
    return service.queryConfig(new DateReq(0, null, 3, null))
        .compose((io.reactivex.ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
  }

  /**
   * source and timestamp go through Preconditions2.checkNotNull before any request object exists.
   * value is an int and is placed into the Coin as given, alongside fixed filler arguments.
   */
  public final io.reactivex.Observable<GoldRespData> reward(String source, int value, String timestamp) {
    Preconditions2.checkNotNull(source, StringDecryptor.decode(""));
    Preconditions2.checkNotNull(timestamp, StringDecryptor.decode(""));
    Coin coin = new Coin(source, value, timestamp, 0, null, null, 56, null);
    return service.reward(coin)
        .compose((io.reactivex.ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
  }

  /**
   * Mirrors reward, but builds a ConsumeReq and calls service.consume; the same two arguments are
   * checked first.
   */
  public final io.reactivex.Observable<ConsumeResp> consume(String source, int value, String timestamp) {
    Preconditions2.checkNotNull(source, StringDecryptor.decode(""));
    Preconditions2.checkNotNull(timestamp, StringDecryptor.decode(""));
    ConsumeReq req = new ConsumeReq(source, value, timestamp, 0, null, 24, null);
    return service.consume(req)
        .compose((io.reactivex.ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
  }

  /**
   * Takes no request body; only the ResponseTransformer is applied to the service result.
   */
  public final io.reactivex.Observable<CoinInfoData> getCoinInfo() {
    return service.queryInfo()
        .compose((io.reactivex.ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
  }

  public final io.reactivex.Observable<RewardedReport> getRewardedReport() {
    return service.queryRewardedReportByDay(new DateReq(0, null, 3, null))
        .compose((io.reactivex.ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
  }

  /**
   * userId is checked, then placed as the second DailyCoinStatusReq argument, after a null first
   * argument.
   */
  public final io.reactivex.Observable<DailyCoinStatusResp> getDailyCoinStatus(String userId) {
    Preconditions2.checkNotNull(userId, StringDecryptor.decode(""));
    DailyCoinStatusReq req = new DailyCoinStatusReq(null, userId, 1, null);
    return service.queryDailyCoinStatus(req)
        .compose((io.reactivex.ObservableTransformer) new ResponseTransformer<>(false, null, 3, null));
  }
}
