/*
 * Lazily creates one process-wide DefaultTrackerProvider through the nested Registrar and hands it
 * to bbase.registry as the TrackerProvider. getInstance and setInstance expose the shared static
 * slot that the Registrar fills.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.daltedex.business.bbase;

public final class DefaultTrackerProvider implements TrackerProvider {
	/**
	 * Shared registrar. The null argument only selects the public constructor.
	 */
	public static final Registrar REGISTRAR = new Registrar(null);

	private static DefaultTrackerProvider instance;

	private UpgradeConfig tracker;

	public static final DefaultTrackerProvider getInstance() {
		return instance;
	}

	public static final void setInstance(DefaultTrackerProvider obj) {
		instance = obj;
	}

	@Override
	public UpgradeConfig getTracker() {
		return tracker;
	}

	public static final class Registrar {
		private Registrar() {
		}

		public Registrar(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * This is double-checked creation. The unlocked read skips the lock once an instance
		 * exists, and the second read under the lock stops two threads from each creating one.
		 * Registration runs on every call, including repeat calls.
		 */
		public final void ensureRegistered() {
			DefaultTrackerProvider current = DefaultTrackerProvider.getInstance();
			if (current == null) {
				synchronized (this) {
					DefaultTrackerProvider locked = DefaultTrackerProvider.getInstance();
					if (locked == null) {
						current = new DefaultTrackerProvider();
						DefaultTrackerProvider.setInstance(current);
					} else {
						current = locked;
					}
				}
			}
			bbase.registry.registerTrackerProvider((TrackerProvider) current);
		}
	}
}
