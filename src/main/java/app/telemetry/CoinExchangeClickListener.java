package app.telemetry;

import kotlin.jvm.functions.Function2;
import android.view.View;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

final class CoinExchangeClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPointInfo;

    final Function2 callback;
    final CoinStoreResp coinResp;
    final CoinExchangeViewHolder viewHolder;

    CoinExchangeClickListener(CoinExchangeViewHolder holder, Function2 callback, CoinStoreResp coinResp) {
        this.viewHolder = holder;
        this.callback = callback;
        this.coinResp = coinResp;
    }

    private static void initJoinPointInfo() {
        JoinPointFactory factory = new JoinPointFactory("CoinExchangeHolderAugust.kt", CoinExchangeClickListener.class);
        joinPointInfo = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.adapter.CoinExchangeHolderAugust$bind$2", "android.view.View", "it", "", "void"), 30);
    }

    static final void dispatchClick(CoinExchangeClickListener listener, View v, JoinPoint2 thisJoinPoint) {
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
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointInfo, this, this, it);
        ClickAspect stableDoubleClickAspect = ClickAspect.getInstance();
        Object[] objArr = {this, it, joinPoint};
        stableDoubleClickAspect.traceClick(new CoinExchangeClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
