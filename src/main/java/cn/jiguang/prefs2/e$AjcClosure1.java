package cn.jiguang.prefs2;

import android.content.SharedPreferences;

import app.telemetry.BaseTask;
import app.telemetry.JoinPoint2;

public class e$AjcClosure1 extends BaseTask {
	public e$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedPreferences.Editor editor1 = (SharedPreferences.Editor) state[0];
		JoinPoint2 joinPoint2 = (JoinPoint2) state[1];
		PrefStore.apply_aroundBody0(editor1, joinPoint2);
		return null;
	}
}
