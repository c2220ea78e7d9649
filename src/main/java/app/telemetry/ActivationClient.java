/*
 * Gives callers blocking access to a bound DaemonService and turns per-package create and resume
 * times into usage events. Work on the binding and on the timestamp cache runs on one background
 * HandlerThread. A caller posts a message that carries a Semaphore. If no binder is held, the
 * handler binds DaemonService. The caller waits on the semaphore and then calls the remote
 * interface. Messages 1 and 2 pair a package with a time: message 1 stores it and message 2
 * matches it to send events. Message 3 clears state and stops the thread.
 */
package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import remote.daemon.DaemonService;

import com.daltedex.eden.ActivateType;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;

class ActivationClient {
	
	private static final String KEY_OLD_TIME = StringDecryptor.decode("");
	private static final String KEY_NEW_TIME = StringDecryptor.decode("");
	private static final String EVENT_USAGE = StringDecryptor.decode("");
	private static final String EVENT_UPDATE = StringDecryptor.decode("");
	private static final String KEY_TIMEZONE = StringDecryptor.decode("");
	private static final String KEY_PACKAGE = StringDecryptor.decode("");
	private static final String KEY_VALUE = StringDecryptor.decode("");
	private static final String KEY_EXTRA = StringDecryptor.decode("");

	private IActivationService service;
	
	/**
	 * Maps a package name to a create time in milliseconds. Message 1 fills it and message 2
	 * consumes it. It is static, so all instances share it; each new instance replaces it with an
	 * empty map, and message 3 sets it to null.
	 */
	private static Map<String, Object> cache;
	
	private HandlerThread thread;
	
	private Handler handler;
	
	private ServiceConn connection;
	
	/**
	 * Raw offset of the default time zone in milliseconds, read once at construction. It excludes
	 * daylight saving and is sent unchanged with every usage event.
	 */
	private int timeZoneOffset;
	
	private SharedPreferences prefs;
	
	/**
	 * Runs on the HandlerThread's looper, so cache updates, usage recording and bind requests are
	 * handled one at a time in the order they were posted.
	 */
	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
				
				case 1:
					// The payload must be a Pair of package name and time; any other object makes
					// the cast throw on the handler thread.
					Pair<String, Long> pair = (Pair<String, Long>) msg.obj;
					putCache(pair.first, pair.second);
					break;
					
				case 2:
					pair = (Pair<String, Long>) msg.obj;
					recordUsage(pair.first, pair.second);
					break;
					
				// Drops the shared cache and discards pending messages before the looper quits, so
				// queued usage messages are not handled.
				case 3:
					cache = null;
					removeCallbacksAndMessages(null);
					shutdown();
					break;
					
				// bind the service if needed, then release the waiting caller
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					// The poster blocks on this semaphore. It is released here when a binder is
					// already held, otherwise by ServiceConn once the connection arrives.
					Semaphore sem = (Semaphore) msg.obj;
					
					if (service == null) {
						if (EdenManager.assist != null && EdenManager.assist.isDebug())
							Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
						// A new ServiceConn per bind ties the connection callback to the semaphore
						// of the request that started the bind.
						connection = new ServiceConn(sem, EdenManager.assist.getContext());
						Intent intent = new Intent();
						intent.setClass(EdenManager.assist.getContext(), DaemonService.class);
						EdenManager.assist.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
					} else {
						if (EdenManager.assist != null && EdenManager.assist.isDebug())
							Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
						sem.release();
					}
					
					break;
				default:
					break;
			}
			
		}
	}
	
	/**
	 * Stores the binder in the outer service field when the daemon connects and clears it on
	 * disconnect, so the next request binds again.
	 */
	class ServiceConn implements ServiceConnection {
		
		private Semaphore done;
		private Context context;
		
		public ServiceConn(Semaphore sem, Context context) {
			this.done = sem;
			this.context = context;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
			if (EdenManager.assist != null && EdenManager.assist.isDebug())
				Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			try {
				service = IActivationService.Stub.asInterface(binder);
				if (EdenManager.assist != null && EdenManager.assist.isDebug())
					Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
			} finally {
				// Released in finally so the waiting caller wakes even if converting the binder
				// throws.
				done.release();
			}
		}
	}
	
	/**
	 * Must run before any request: it creates the shared cache, starts the handler thread every
	 * request depends on, and opens the preferences that remember the last reported day per
	 * package.
	 */
	ActivationClient() {
		cache = new HashMap<String, Object>();
		
		thread = new HandlerThread(StringDecryptor.decode(""));
		thread.start();
		handler = new MessageHandler(thread.getLooper());
		
		timeZoneOffset = TimeZone.getDefault().getRawOffset();
		
		// prefs stays null when EdenManager.assist is absent here, and recordUsage reads it, so
		// assist must be set first.
		if (EdenManager.assist != null)
			prefs = EdenManager.assist.getContext().getSharedPreferences(StringDecryptor.decode(""), 0);
	}
	
	private void shutdown() {
		if (EdenManager.assist != null && EdenManager.assist.isDebug())
			Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
		
		thread.quit();
		EdenManager.reset();
	}
	
	/**
	 * Blocks until the daemon is bound, then passes a type string chosen from activateType; an
	 * enum value with no case leaves it null. Do not call this on the handler thread, because it
	 * would wait on itself. Do not call it on the main thread while unbound, because bindService
	 * delivers onServiceConnected on that thread.
	 */
	void activate(ActivateType activateType, Context context) {
		Intent intent = new Intent();
		intent.setClass(context, DaemonService.class);
		
		String stype = null;
		switch (activateType) {
			case NEW:
				stype = StringDecryptor.decode("");
				break;
			case UPGRADE:
				stype = StringDecryptor.decode("");
				break;
			case EFFECTIVE:
				stype = StringDecryptor.decode("");
				break;
			case RENEW:
				stype = StringDecryptor.decode("");
				break;
		}
		
		// Send Message to inter-handler
		Semaphore sem = new Semaphore(0);
		Message msg = handler.obtainMessage(5, sem);
		handler.sendMessage(msg);
		
		// Waiting reply from inter-handler
		try {
			sem.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Send result to service
		try {
			service.setActivateType(stype);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same bind-then-wait steps with message 8, then forwards the session to the daemon.
	 * An interrupt skips the remote call.
	 */
	void reportSession(String session, Context context) {
		Semaphore sem = new Semaphore(0);
		Message msg = handler.obtainMessage(8, sem);
		handler.sendMessage(msg);
		
		try {
			sem.acquire();
			service.sendSession(session);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delivers the daemon's session string through callback.onStringResult on the calling thread.
	 * If the wait is interrupted or the remote call fails, the callback is never invoked.
	 */
	void fetchSession(Context context, ResultCallback2 callback) {

		Semaphore sem = new Semaphore(0);
		Message msg = handler.obtainMessage(4, sem);
		handler.sendMessage(msg);

		try {
			sem.acquire();
			String session = service.getSession();
			Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + session);

			callback.onStringResult(session);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Works like fetchSession, but asks the daemon for its validity flag and reports it through
	 * onBooleanResult.
	 */
	void checkValid(Context context, ResultCallback2 callback) {
		Semaphore sem = new Semaphore(0);
		Message msg = handler.obtainMessage(6, sem);
		handler.sendMessage(msg);
		
		try {
			sem.acquire();
			boolean b = service.isValid();
			Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + b);
			
			callback.onBooleanResult(b);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	private void putCache(String pkg, long createTime) {
		cache.put(pkg, createTime);
	}
	
	/**
	 * Sends events only when a create time for pkg was cached earlier; a resume with no cached
	 * entry is ignored. A matched entry is removed, so each create time is reported once.
	 */
	private void recordUsage(String pkg, long resumeTime) {
		Map<String, Object> params = new HashMap<String, Object>();
		long createTime;
		
		if (cache.containsKey(pkg)) {
			createTime = (Long) cache.remove(pkg);
			
			params.put(KEY_OLD_TIME, createTime);
			params.put(KEY_NEW_TIME, resumeTime);
			params.put(KEY_PACKAGE, pkg);
			params.put(KEY_TIMEZONE, timeZoneOffset);
			
			// Day number since the epoch in UTC; for example, a create time of 172800000 ms gives
			// day 2.
			long dcreate = toDays(createTime);
			
			boolean update = false;
			
			// The preferences hold the last reported create day per package, with -1 meaning none.
			// The check and the write run under this lock so two threads cannot both decide to
			// update.
			synchronized (this) {
				long oldkey = prefs.getLong(pkg, -1l);
				
				if (oldkey == -1l || (oldkey != -1l && oldkey != dcreate)) {
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong(pkg, dcreate);
					editor.commit();
					
					update = true;
				}
			}
			
			// The update event fires on the first create seen for a package and whenever its
			// create day differs from the stored one. A later create on the same day sends only
			// the usage event.
			if (update) {
				Map<String, Object> params2 = new HashMap<String, Object>();
				params2.put(KEY_PACKAGE, pkg);
				params2.put(KEY_VALUE, createTime);
				
				if (EdenManager.assist != null && EdenManager.assist.isDebug())
					Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + createTime + StringDecryptor.decode("") + pkg);
				
				EdenManager.assist.sendEvent(EVENT_UPDATE, params2);
			}
			
			if (EdenManager.assist != null && EdenManager.assist.isDebug())
				Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + createTime + StringDecryptor.decode("") + resumeTime
						+ StringDecryptor.decode("") + pkg + StringDecryptor.decode("") + timeZoneOffset);
			
			EdenManager.assist.sendEvent(EVENT_USAGE, params);
		}
	}
	
	/**
	 * Integer division by 86400000 ms. Values before the epoch truncate toward zero, so -1 ms
	 * gives day 0.
	 */
	private long toDays(long timestamp) {
		return timestamp / 1000 / 60 / 60 / 24;
	}
}
