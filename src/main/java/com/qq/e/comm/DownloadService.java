/*
 * Android service that hands its lifecycle callbacks to a delegate built lazily by an ad manager's
 * plugin. The first onBind or onStartCommand whose intent carries a non-empty app ID starts the
 * manager and obtains the delegate. Later callbacks forward to that delegate. Callbacks arriving
 * before it exists do nothing or fall back to the base Service behaviour.
 */
package com.qq.e.comm;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.plugin.PM;
import com.qq.e.comm.pi.SVSD;
import com.qq.e.comm.util.GDTLogger;
import com.qq.e.comm.util.StringUtil;

import app.telemetry.StringDecryptor;

public class DownloadService extends Service{
	/**
	 * Stays null until initDelegate succeeds, which is why every callback checks it first.
	 */
	private SVSD delegate;

	/**
	 * Builds the delegate only while none is set, so repeated calls do not run its onCreate again;
	 * returns whether a delegate exists.
	 */
	private boolean initDelegate(String appID) {
		if (delegate == null) {
			try {
				if (GDTADManager.getInstance().initWith(getApplicationContext(),
						appID)) {
					delegate = GDTADManager.getInstance().getPM()
							.getPOFactory().getAPKDownloadServiceDelegate(this);
					// The service's own onCreate has already run, so the delegate's onCreate is
					// called here by hand.
					delegate.onCreate();
				} else {
					GDTLogger
							.report(StringDecryptor
									.decode(""));
				}
			} catch (Throwable e) {
				e.printStackTrace();
				// Any failure during setup asks the plugin manager, if one exists, to roll back
				// its plugin.
				PM pm = GDTADManager.getInstance().getPM();
				if (pm != null) {
					pm.autoRollbackPlugin(e.toString());
				}
			}
		}
		return delegate != null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		GDTLogger.d(StringDecryptor.decode(""));
		if (delegate != null) {
			return delegate.onBind(intent);
		}
		String appID = intent
				.getStringExtra(StringDecryptor.decode(""));
		GDTLogger.d(StringDecryptor.decode("") + appID);
		// An empty app ID or a failed setup returns null, so the client gets no binder.
		if (StringUtil.isEmpty(appID) || !initDelegate(appID)) {
			return null;
		} else {
			return delegate.onBind(intent);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (delegate != null) {
			delegate.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (delegate != null) {
			delegate.onDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		if (delegate != null) {
			delegate.onLowMemory();
		}
	}

	@Override
	public void onRebind(Intent intent) {
		if (delegate != null) {
			delegate.onRebind(intent);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flag ,int startId) {
		// A null intent carries no app ID, so this start is stopped right away.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		String appID = intent
				.getStringExtra(StringDecryptor.decode(""));
		// START_NOT_STICKY keeps the system from restarting a service that has no delegate.
		if (StringUtil.isEmpty(appID) || !initDelegate(appID)) {
			GDTLogger.w(StringDecryptor.decode(""));
			return START_NOT_STICKY;
		}else{
			return delegate.onStartCommand(intent, flag, startId);
		}
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		if (delegate != null) {
			delegate.onTaskRemoved(rootIntent);
		}
	}

	@Override
	public void onTrimMemory(int level) {
		if (delegate != null) {
			delegate.onTrimMemory(level);
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if (delegate != null) {
			return delegate.onUnbind(intent);
		}
		// Without a delegate this returns the base Service result.
		return super.onUnbind(intent);
	}

}
