package app.telemetry;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

final class CoinExchangeClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    @Override
    public final void onClick(View view) {
        JoinPoint executionJoinPoint = Factory.makeJP(joinPoint, this, this, view);

        ClickAspect.getInstance().traceClick(new CoinExchangeClickAdvice(new Object[]{this, view, executionJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    CoinExchangeClickListener(CoinExchangeHolder coinExchangeHolder, Function2<? super Integer, ? super CoinStoreResp, Unit> biCallback, CoinStoreResp coinStoreResp) {

        this.holder = coinExchangeHolder;

        this.callback = biCallback;

        this.resp = coinStoreResp;
    }

    static final void handleClick(CoinExchangeClickListener coinExchangeClickListener, View view, JoinPoint aJoinPoint2) {
        if (coinExchangeClickListener.callback != null) {
            Unit unit = (Unit) coinExchangeClickListener.callback.invoke(CoinExchangeHolder.parseCountFor(coinExchangeClickListener.holder, coinExchangeClickListener.resp.getConsumedCoins()), coinExchangeClickListener.resp);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MainCoinExchangeHolder.kt", CoinExchangeClickListener.class);

        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.adapter.MainCoinExchangeHolder$bind$2", "android.view.View", "it", "", "void"), 31);
    }

    final Function2 callback;

    final CoinStoreResp resp;

    final CoinExchangeHolder holder;

    static {
        initJoinPoints();
    }
}
