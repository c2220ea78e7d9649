package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.view.View;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

final class CoinExchangeClickListener implements View.OnClickListener {

    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    @Override
    public final void onClick(View view) {
        JoinPoint2 executionJoinPoint = JoinPointFactory.makeJP(joinPoint, this, this, view);

        ClickAspect.getInstance().traceClick(new CoinExchangeClickAdvice(new Object[]{this, view, executionJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    CoinExchangeClickListener(CoinExchangeHolder coinExchangeHolder, Function2<? super Integer, ? super CoinStoreResp, Unit> biCallback, CoinStoreResp coinStoreResp) {

        this.holder = coinExchangeHolder;

        this.callback = biCallback;

        this.resp = coinStoreResp;
    }

    static final void handleClick(CoinExchangeClickListener coinExchangeClickListener, View view, JoinPoint2 aJoinPoint2) {
        if (coinExchangeClickListener.callback != null) {
            Unit unit = (Unit) coinExchangeClickListener.callback.invoke(CoinExchangeHolder.parseCountFor(coinExchangeClickListener.holder, coinExchangeClickListener.resp.getConsumedCoins()), coinExchangeClickListener.resp);
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MainCoinExchangeHolder.kt", CoinExchangeClickListener.class);

        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.adapter.MainCoinExchangeHolder$bind$2", "android.view.View", "it", "", "void"), 31);
    }

    final Function2 callback;

    final CoinStoreResp resp;

    final CoinExchangeHolder holder;

    static {
        initJoinPoints();
    }
}
