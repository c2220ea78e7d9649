/*
 * Deferred item-click body that rebuilds the six arguments of the medal list item click from its
 * state array and passes them to the static onItemClick.
 */
package app.telemetry;

import android.view.View;
import android.widget.AdapterView;

import com.norbefen.money.cn.medal.MedalHallActivity.MedalDivHolder.MedalDivItemClickListener;

public class MedalHallItemSelectedAction extends BaseTask {
    public MedalHallItemSelectedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        // Position and id are stored boxed in the Object array, so ValueConverter turns slot 3
        // back into an int and slot 4 into a long before the call.
        MedalDivItemClickListener.onItemClick((MedalDivItemClickListener) parameters[0], (AdapterView) parameters[1], (View) parameters[2],
                ValueConverter.toInt(parameters[3]), ValueConverter.toLong(parameters[4]), (JoinPoint2) parameters[5]);
        return null;
    }
}
