package app.telemetry;

import kotlin.jvm.functions.Function2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import android.view.View;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

final class CoinExchangeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointInfo;

    final Function2 callback;
    final CoinStoreResp coinResp;
    final CoinExchangeViewHolder viewHolder;

    CoinExchangeClickListener(CoinExchangeViewHolder holder, Function2 callback, CoinStoreResp coinResp) {
        this.viewHolder = holder;
        this.callback = callback;
        this.coinResp = coinResp;
    }

    private static void initJoinPointInfo() {
        Factory factory = new Factory("CoinExchangeHolderAugust.kt", CoinExchangeClickListener.class);
        joinPointInfo = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.adapter.CoinExchangeHolderAugust$bind$2", "android.view.View", "it", "", "void"), 30);
    }

    static final void dispatchClick(CoinExchangeClickListener listener, View v, JoinPoint thisJoinPoint) {
        Function2 biCallback = listener.callback;
        if (biCallback != null) {
            CoinExchangeViewHolder holder = listener.viewHolder;
            CoinStoreResp coinStoreResp = listener.coinResp;
            Integer amount = Integer.valueOf(CoinExchangeViewHolder.parseAmount(holder, coinStoreResp.getConsumedCoins()));
            biCallback.invoke(amount, coinStoreResp);
        }
    }

    static {
        initJoinPointInfo();
    }

    @Override
    public final void onClick(View it) {
        JoinPoint joinPoint = Factory.makeJP(joinPointInfo, this, this, it);
        ClickAspect stableDoubleClickAspect = ClickAspect.getInstance();
        Object[] objArr = {this, it, joinPoint};
        stableDoubleClickAspect.traceClick(new CoinExchangeClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
