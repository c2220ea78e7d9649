/*
 * Holds the arguments of one positive-button click and passes them to
 * PositiveClickListener.onClickBody when run.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;
import app.telemetry.ValueConverter;

public class PositiveClickListener$ClickClosure extends BaseTask {

	public PositiveClickListener$ClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The slots match the array built in PositiveClickListener.onClick; reordering either side
		// breaks these casts.
		PositiveClickListener.onClickBody((PositiveClickListener)state[0], (DialogInterface)state[1], ValueConverter.unboxInt(state[2]), (JoinPoint2)state[3]);
		return null;
	}
}
