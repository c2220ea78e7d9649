package app.telemetry;

import com.norbefen.money.cn.coin.bean.CoinInfoData;

import io.reactivex.functions.Consumer;

final class CoinInfoConsumer<T> implements Consumer<CoinInfoData> {
    public static final CoinInfoConsumer INSTANCE = new CoinInfoConsumer<>();
    
    CoinInfoConsumer() {
        super();
    }
    
    @Override
    public void accept(CoinInfoData t) {
        consume(t);
    }
    
    public final void consume(CoinInfoData it) {
    }
}
