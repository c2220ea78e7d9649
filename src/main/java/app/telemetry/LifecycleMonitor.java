/*
 * Tracks whether a splash-type activity is visible and, while one is, records a usage event for
 * each matching broadcast. register installs the ActivityTracker and the ActionReceiver on the
 * application. The receiver reads the tracker's foreground flag through the enclosing
 * LifecycleMonitor, so the two share that state.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.daltedex.business.bbase;

import java.util.HashMap;
import java.util.Map;

public class LifecycleMonitor {
	public static final String TAG = LifecycleMonitor.class.getSimpleName();
	private static LifecycleMonitor instance;
	private ActivityTracker lifecycleCallbacks;

	private LifecycleMonitor() {
	}

	/**
	 * Double-checked locking on the class object gives one instance per process.
	 */
	public static LifecycleMonitor getInstance() {
		if (instance == null) {
			synchronized (LifecycleMonitor.class) {
				if (instance == null) {
					instance = new LifecycleMonitor();
				}
			}
		}
		return instance;
	}

	/**
	 * lifecycleCallbacks is assigned before the receiver is registered, so onReceive always finds
	 * a tracker. A second call adds another tracker and receiver, and the field then points only
	 * at the newer tracker.
	 */
	public void register(Application application) {
		application.registerActivityLifecycleCallbacks(lifecycleCallbacks = new ActivityTracker());
		IntentFilter intentFilter = new IntentFilter(StringDecryptor.decode(""));
		application.registerReceiver(new ActionReceiver(), intentFilter);
	}

	class ActivityTracker implements Application.ActivityLifecycleCallbacks {
		/**
		 * Only activities assignable to BaseSplashActivity change this flag. It is written in
		 * lifecycle callbacks and read in onReceive.
		 */
		private boolean foreground;

		@Override
		public void onActivityDestroyed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		}

		ActivityTracker() {
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			// isAssignableFrom also matches subclasses of BaseSplashActivity.
			if (BaseSplashActivity.class.isAssignableFrom(activity.getClass())) {
				this.foreground = true;
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// The flag is cleared on stop, not on pause, so a paused splash still counts as
			// foreground until it stops.
			if (BaseSplashActivity.class.isAssignableFrom(activity.getClass())) {
				this.foreground = false;
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}
	}

	class ActionReceiver extends BroadcastReceiver {
		final String extraKey = StringDecryptor.decode("");

		ActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only handled while a splash activity is in the foreground.
			if (LifecycleMonitor.this.lifecycleCallbacks.foreground && StringDecryptor.decode("").equals(action)) {
				// The same extraKey is both the lookup key on the intent and the key in the
				// recorded map. The event therefore carries one entry, whose value is null if the
				// intent lacks the extra.
				String stringExtra = intent.getStringExtra(this.extraKey);
				Map hashMap = new HashMap();
				hashMap.put(this.extraKey, stringExtra);
				bbase.usage().record(StringDecryptor.decode(""), hashMap);
			}
		}
	}
}
