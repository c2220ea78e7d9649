/*
 * Runs a QR-code OAuth flow through at most one background task d at a time and fans its results
 * out to the registered listeners in c. auth checks appId and scope, creates the main-thread
 * handler on first use, registers the caller's listener and starts d unless a task already exists.
 * The relay e receives every callback from d, clears d when the flow finishes and forwards each
 * event to the listeners. stopAuth cancels the running task and clears d even on failure; detach
 * also drops all listeners first.
 */
package com.tencent.mm.opensdk.diffdev.a;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

public final class a implements IDiffDevOAuth {

	/**
	 * Non-null while a flow is in progress; cleared by stopAuth and by the relay's onAuthFinish.
	 */
	d                     d;
	/**
	 * Created lazily in auth; the relay posts scan notifications through it onto the main thread.
	 */
	Handler               handler  = null;
	List<OAuthListener>   c        = new ArrayList<OAuthListener>();
	/**
	 * Handed to each new d so that its results pass through the relay instead of going straight to
	 * callers.
	 */
	private OAuthListener e        = new b(this);
	
	@Override
	public final void addListener(OAuthListener listener) {
		// Duplicates are skipped so a listener is notified once per event.
		if (!c.contains(listener)) {
			c.add(listener);
		}
	}

	@Override
	public final boolean auth(String appId, String scope, String nonce, String timestamp, 
			String signature, OAuthListener listener) {
		Log.i(StringDecryptor.decrypt(""), 
				new StringBuilder(StringDecryptor.decrypt(""))
				.append(appId).toString());
		
		// A null or empty appId or scope fails before any listener is registered or any task is
		// started.
		if (appId == null || appId.length() <= 0 || scope == null || scope.length() <= 0) {
			Log.d(StringDecryptor.decrypt(""), 
					String.format(StringDecryptor.decrypt(""), appId, scope));
			return false;
		}
		
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		
		addListener(listener);
		
		// A second auth call during a running flow only adds its listener and returns true without
		// sending a new request.
		if (d != null) {
			Log.d(StringDecryptor.decrypt(""), 
					StringDecryptor.decrypt(""));
			return true;
		}
		
		d = new d(appId, scope, nonce, timestamp, signature, e);
		// On API 11 and above the task uses the thread pool, so it does not wait behind other
		// AsyncTasks on the default serial executor.
		if (Build.VERSION.SDK_INT >= 11 ) {
			d.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			d.execute(new Void[0]);
		}
		
		return true;
	}

	@Override
	public final void detach() {
		Log.i(StringDecryptor.decrypt(""), 
				StringDecryptor.decrypt(""));
		c.clear();
		stopAuth();
	}

	@Override
	public final void removeAllListeners() {
		c.clear();
	}

	@Override
	public final void removeListener(OAuthListener listener) {
		c.remove(listener);
	}
	
	@Override
	public final boolean stopAuth() {
		Log.i(StringDecryptor.decrypt(""), 
				StringDecryptor.decrypt(""));
		
		// Stays true when there is no task to cancel.
		boolean ret = true;
		try {
			if (d != null) {
				ret = d.a();
			}
		} catch (Exception e) {
			Log.w(StringDecryptor.decrypt(""), 
					StringDecryptor.decrypt("") + e.getMessage());
			ret = false;
		}
		
		// Cleared even when cancelling threw, so the next auth starts a fresh task.
		d = null;
		return ret;
	}

}
