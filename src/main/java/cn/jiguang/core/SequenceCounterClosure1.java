/*
 * Runs the write of an advanced stored value in nextSequence: run passes state slot 0 as the
 * editor and slot 1 as the join point to applyFirst.
 */
package cn.jiguang.core;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class SequenceCounterClosure1 extends BaseTask{

	public SequenceCounterClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] state) {
		SequenceCounter.applyFirst((SharedPreferences.Editor) this.state[0], (JoinPoint2)  this.state[1]);
		return null;
	}

}
