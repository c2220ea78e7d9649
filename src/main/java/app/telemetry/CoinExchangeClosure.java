/*
 * Replays a rule-button click: run casts state slots 0, 1 and 2 to RuleClickListener, View and
 * JoinPoint2, passes them to RuleClickListener.handleClick, ignores args and returns null.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.fuli.ui.CoinExchangeLayout.RuleClickListener;

public class CoinExchangeClosure extends BaseTask {
    public CoinExchangeClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RuleClickListener.handleClick((RuleClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}
