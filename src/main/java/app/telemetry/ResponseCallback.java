/*
 * Base class for request callbacks that moves results onto the main thread. postFailure and
 * postResponse each post a Runnable to the main Looper, which then calls the subclass's onFailure
 * or onResponse.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;

public abstract class ResponseCallback<T> {

	public abstract void onFailure(Exception exc);

	public abstract void onResponse(int statusCode, String body);

	public void postFailure(Exception exc) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ResponseCallback.this.onFailure(exc);
			}
		});
	}

	/**
	 * response may be null, since HttpClient2 passes null for any non-200 reply.
	 */
	protected void postResponse(final int statusCode, final String response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ResponseCallback.this.onResponse(statusCode, response);
			}
		});
	}
}
