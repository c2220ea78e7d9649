/*
 * Runs the write of the seeded first value in nextSequence: run passes state slot 0 as the editor
 * and slot 1 as the join point to applySecond.
 */
package cn.jiguang.core;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class SequenceCounterClosure3 extends BaseTask{

	public SequenceCounterClosure3(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] state) {
		SequenceCounter.applySecond((SharedPreferences.Editor) this.state[0], (JoinPoint2)  this.state[1]);
		return null;
	}

}
