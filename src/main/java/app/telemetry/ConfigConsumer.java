/*
 * Success callback for CoinViewModel.loadConfig, held as one shared INSTANCE; accept forwards the
 * loaded config-and-info pair to onConfigLoaded, whose body takes no action on it.
 */
package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.coin.bean.CoinConfigData;
import com.norbefen.money.cn.coin.bean.CoinInfoData;

import kotlin.Pair;

final class ConfigConsumer<T> implements Consumer<Pair<CoinConfigData, CoinInfoData>> {
  public static final ConfigConsumer INSTANCE = new ConfigConsumer<>();

  @Override
  public void accept(Pair<CoinConfigData, CoinInfoData> pair) {
    onConfigLoaded(pair);
  }

  public final void onConfigLoaded(Pair<CoinConfigData, CoinInfoData> pair) {
  }
}
