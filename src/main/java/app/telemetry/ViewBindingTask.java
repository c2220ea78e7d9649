/*
 * Closure for AspectJ around advice. When run, it forwards the stored listener, view and join
 * point to ItemClickListener.onClickBody and returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

public class ViewBindingTask extends AroundClosure {
	public ViewBindingTask(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Uses the arguments captured at construction, not the args passed to run. The slots must
		// be ordered as listener, View, JoinPoint2.
		Object[] stored = this.state;
		Object listener = stored[0];
		ItemClickListener.onClickBody((ItemClickListener) listener, (View) stored[1], (JoinPoint2) stored[2]);
		return null;
	}
}
