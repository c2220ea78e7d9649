/*
 * Success callback for CoinViewModel.loadCoinInfo, shared as one INSTANCE; accept forwards the
 * CoinInfoData to onCoinInfo, whose body takes no action.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.coin.bean.CoinInfoData;

final class CoinInfoConsumer<T> implements Consumer<CoinInfoData> {
  public static final CoinInfoConsumer INSTANCE = new CoinInfoConsumer<>();

  CoinInfoConsumer() {
    super();
  }

  @Override
  public void accept(CoinInfoData data) {
    onCoinInfo(data);
  }

  public final void onCoinInfo(CoinInfoData info) {
  }
}
