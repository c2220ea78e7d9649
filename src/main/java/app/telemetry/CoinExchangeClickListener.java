/*
 * Click listener for coin exchange rows that routes each click through ClickAspect before the
 * row's callback is reached. One of two constructors builds it. The CoinExchangeViewHolder form
 * fills viewHolder and coinResp, the CoinExchangeHolder form fills holder and resp, and the other
 * pair stays null. onClick chooses its path by whether holder is set, wraps this listener, the
 * view and a join point in a closure, and passes that closure to traceClick. The view holder
 * closure ends in dispatchClick, which turns the consumed coins into an int and calls the callback
 * with it and the response.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.view.View;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;

final class CoinExchangeClickListener implements View.OnClickListener {
    /**
     * Both static parts are built once in the static block: joinPointInfo for the view holder path
     * and joinPoint for the holder path. They must be set before the first click.
     */
    private static JoinPoint2.JoinPointStaticPart joinPointInfo;
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    final Function2 callback;
    final CoinStoreResp coinResp;
    final CoinExchangeViewHolder viewHolder;
    final CoinStoreResp resp;
    final CoinExchangeHolder holder;

    CoinExchangeClickListener(CoinExchangeViewHolder holder, Function2 callback, CoinStoreResp coinResp) {
        this.viewHolder = holder;
        this.callback = callback;
        this.coinResp = coinResp;
        this.holder = null;
        this.resp = null;
    }

    // The main page's exchange row (MainCoinExchangeHolder) makes its listener with this one.
    CoinExchangeClickListener(CoinExchangeHolder coinExchangeHolder, Function2<? super Integer, ? super CoinStoreResp, Unit> biCallback, CoinStoreResp coinStoreResp) {

        this.holder = coinExchangeHolder;

        this.callback = biCallback;

        this.resp = coinStoreResp;
        this.viewHolder = null;
        this.coinResp = null;
    }

    private static void initJoinPointInfo() {
        JoinPointFactory factory = new JoinPointFactory("CoinExchangeHolderAugust.kt", CoinExchangeClickListener.class);
        joinPointInfo = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.adapter.CoinExchangeHolderAugust$bind$2", "android.view.View", "it", "", "void"), 30);
    }

    /**
     * Returns without doing anything when callback is null. It reads viewHolder and coinResp, so
     * it needs the first constructor. A consumed-coins value of "50" gives 50, and null or
     * unparsable text gives 0.
     */
    static final void dispatchClick(CoinExchangeClickListener listener, View v, JoinPoint2 thisJoinPoint) {
        Function2 biCallback = listener.callback;
        if (biCallback != null) {
            CoinExchangeViewHolder holder = listener.viewHolder;
            CoinStoreResp coinStoreResp = listener.coinResp;
            Integer amount = Integer.valueOf(CoinExchangeViewHolder.parseAmount(holder, coinStoreResp.getConsumedCoins()));
            biCallback.invoke(amount, coinStoreResp);
        }
    }

    /**
     * Counterpart for listeners built from a CoinExchangeHolder. It reads holder and resp, so it
     * needs the second constructor, and it converts the coins with
     * CoinExchangeHolder.parseCountFor.
     */
    static final void handleClick(CoinExchangeClickListener coinExchangeClickListener, View view, JoinPoint2 aJoinPoint2) {
        if (coinExchangeClickListener.callback != null) {
            Unit unit = (Unit) coinExchangeClickListener.callback.invoke(CoinExchangeHolder.parseCountFor(coinExchangeClickListener.holder, coinExchangeClickListener.resp.getConsumedCoins()), coinExchangeClickListener.resp);
        }
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MainCoinExchangeHolder.kt", CoinExchangeClickListener.class);

        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.adapter.MainCoinExchangeHolder$bind$2", "android.view.View", "it", "", "void"), 31);
    }

    static {
        initJoinPointInfo();
        initJoinPoints();
    }

    @Override
    public final void onClick(View it) {
        // A non-null holder means the second constructor was used. This path builds its join point
        // from joinPoint and wraps it in CoinExchangeClickAdvice instead of the closure below.
        if (holder != null) {
            JoinPoint2 executionJoinPoint = JoinPointFactory.makeJP(joinPoint, this, this, it);

            ClickAspect.getInstance().traceClick(new CoinExchangeClickAdvice(new Object[]{this, it, executionJoinPoint}).linkClosureAndJoinPoint(69648));
            return;
        }
        // Reached by listeners from CoinExchangeViewHolder.bindCoinStore. The array order of
        // listener, view and join point must match the indexes that CoinExchangeClickClosure.run
        // reads.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointInfo, this, this, it);
        ClickAspect stableDoubleClickAspect = ClickAspect.getInstance();
        Object[] objArr = {this, it, joinPoint};
        stableDoubleClickAspect.traceClick(new CoinExchangeClickClosure(objArr).linkClosureAndJoinPoint(69648));
    }
}
