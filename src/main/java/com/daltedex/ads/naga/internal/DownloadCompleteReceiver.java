/*
 * Reacts to two broadcast actions that register() subscribes to at runtime. For the first action,
 * it reads a download id and, if AppDownloadManager has that id pending, runs DownloadQueryTask on
 * ThreadPool.executor. That task reads the row's status from the system DownloadManager off the
 * main thread, and its onPostExecute feeds the result back into the manager's progress map,
 * listeners and task table. For the second action, it launches an intent through AdUtils.launch
 * unless the tracked task opted out of completion notification.
 */
package com.daltedex.ads.naga.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;

import app.telemetry.StringDecryptor;
import com.daltedex.ads.naga.AppDownloadListener;

import java.io.File;
import java.net.URI;

public final class DownloadCompleteReceiver extends BroadcastReceiver
{
	/**
	 * Each call builds and registers a new receiver instance. An IllegalArgumentException raised
	 * while building the filter or registering is swallowed, so a failed registration leaves no
	 * receiver and reports nothing.
	 */
	public static void register(Context context)
	{
		try
		{
			DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(StringDecryptor.decode(""));
			filter.addAction(StringDecryptor.decode(""));
			context.registerReceiver(receiver, filter);
		}
		catch (IllegalArgumentException e)
		{
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		{
			final String action = intent.getAction();
			// A broadcast without an action carries nothing to match and is ignored.
			if (action == null) return;
			StringDecryptor.decode("");
			UrlUtil.bundleToString(intent.getExtras());
			StringDecryptor.decode("");
			intent.getAction();
			if (action.equals(StringDecryptor.decode("")))
			{
				// The id extra defaults to -1 when absent, which becomes the key "-1" below.
				final long downloadId = intent.getLongExtra(StringDecryptor.decode(""), -1L);
				final AppDownloadManager dml = AppDownloadManager.getInstance(context);
				// Only downloads this manager tracks as pending start a query, so unrelated system
				// downloads finishing are ignored.
				if (dml.isPending(String.valueOf(downloadId)))
				{
					// Uses ThreadPool.executor instead of AsyncTask's default serial executor, so
					// this query need not wait behind other AsyncTasks.
					new DownloadQueryTask(downloadId, context).executeOnExecutor(ThreadPool.executor);
				}
			}
			else if (action.equals(StringDecryptor.decode("")))
			{
				final long downloadId = intent.getLongExtra(StringDecryptor.decode(""), -1L);
				final DownloadManagerBase dml = AppDownloadManager.getInstance(context);
				final String unitKey = String.valueOf(downloadId);
				// only numeric download ids are looked up
				boolean numericId = false;
				if (unitKey != null)
				{
					try
					{
						Long.parseLong(unitKey);
						numericId = true;
					}
					catch (NumberFormatException e)
					{
					}
				}
				if (numericId)
				{
					final AdTask adTask = dml.getTask(unitKey);
					// With no tracked task the notification intent is still launched; with a task
					// it is launched only when notifyOnComplete is true.
					if (adTask == null ? true : adTask.notifyOnComplete)
					{
						Intent notificationClickIntent = new Intent(StringDecryptor.decode(""));
						// FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a
						// non-activity context (the manager's stored context, not the receiver's).
						notificationClickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						AdUtils.launch(dml.context, notificationClickIntent);
					}
				}
			}

		}
	}

	/**
	 * Holds one download id and maps its DownloadManager row to an AdFailure. doInBackground never
	 * throws, because every failure becomes a status, so onPostExecute always receives a non-null
	 * result.
	 */
	public static final class DownloadQueryTask extends AsyncTask<Void, Void, AdFailure>
	{
		public long downloadId;
		public Context context;

		public DownloadQueryTask(long downloadId, Context context)
		{
			this.downloadId = downloadId;
			this.context = context;
		}

		@Override
		public AdFailure doInBackground(Void... params)
		{
			AdFailure result;

			// If the service returned for the decoded name is not a DownloadManager, the result is
			// UNSUPPORTED and no query runs.
			final Object obj = context.getSystemService(StringDecryptor.decode(""));
			if (obj instanceof DownloadManager)
			{
				final DownloadManager dm = (DownloadManager) obj;
				final DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

				Cursor cursor = null;

				try
				{
					cursor = dm.query(query);
					// A null or empty cursor means the system no longer knows this id, which
					// yields NOT_FOUND.
					if (cursor != null && cursor.moveToFirst())
					{
						// getColumnIndexOrThrow throws IllegalArgumentException for a missing
						// column; the outer catch turns that into ERROR.
						final int column = cursor.getColumnIndexOrThrow(StringDecryptor.decode(""));
						final int status = cursor.getInt(column);
						switch (status)
						{
						case DownloadManager.STATUS_FAILED: {
							result = AdFailure.of(AdFailure.ResultStatus.FAILED);
							break;
						}
						case DownloadManager.STATUS_SUCCESSFUL: {
							final int columnIndex = cursor.getColumnIndexOrThrow(StringDecryptor.decode(""));
							final String uri = cursor.getString(columnIndex);
							File file = null;
							try
							{
								// new URI rejects malformed strings and new File rejects non-file
								// schemes or a null string; any of these leaves file null and
								// gives NO_FILE.
								file = new File(new URI(uri));
							}
							catch (Exception e)
							{
							}
							result = file == null ? AdFailure.of(AdFailure.ResultStatus.NO_FILE) : AdFailure.of(file, null);
							break;
						}
						// Every status other than failed or successful, such as pending, running
						// or paused, is reported as RUNNING.
						default: {
							result = AdFailure.of(AdFailure.ResultStatus.RUNNING);
						}
						}
					}
					else
					{
						result = AdFailure.of(AdFailure.ResultStatus.NOT_FOUND);
					}
				}
				catch (Exception e)
				{
					result = AdFailure.of(AdFailure.ResultStatus.ERROR);
				}
				finally
				{
					// The cursor is closed on every path, including the ERROR path.
					if (cursor != null) cursor.close();
				}
			}
			else
			{
				result = AdFailure.of(AdFailure.ResultStatus.UNSUPPORTED);
			}

			return result;
		}

		@Override
		public void onPostExecute(AdFailure result)
		{
			// Runs on the main thread. The task is looked up again because it may have been
			// removed while the query ran; if it is gone, the result is dropped.
			final AppDownloadManager manager = AppDownloadManager.getInstance(context);
			final String unitKey = String.valueOf(downloadId);
			final AdTask adTask = manager.getTask(unitKey);

			if (adTask != null && unitKey != null)
			{
				if (manager.progressMap != null) manager.progressMap.remove(unitKey);

				// NOT_FOUND only resets progress to 0 of 0. The task stays registered and no
				// finish callbacks fire.
				if (!result.success && AdFailure.ResultStatus.NOT_FOUND.equals(result.status))
				{
					manager.onProgress(unitKey, adTask, 0L, 0L);
				}
				else
				{
					if (result.success)
					{
						// A successful download is replaced by verify's result, so every listener
						// below sees the verified outcome rather than the raw query result.
						result = manager.verify(result.file, adTask.name, manager.getDownloadFile(adTask.fileName));
					}
					StringDecryptor.decode("");

					// Order: the internal notifier first, then AdEventListeners for the URL, then
					// AppDownloadListeners, then task removal, ad-unit clearing on failure, and
					// finally finish.
					manager.eventNotifier.onFinished(unitKey, adTask, result);
					for (final AdEventListener listener : manager.getEventListeners(adTask.url))
					{
						listener.onFinished(unitKey, adTask, result);
					}
					for (final AppDownloadListener listener : manager.getAppDownloadListeners(adTask.url))
					{
						if (result.success)
						{
							listener.onDownloadFinished(result.totalBytes, manager.getDownloadFile(adTask.fileName).getAbsolutePath());
						}
						else
						{
							// Failures report the temp file path with the byte counts. Successes
							// report the final download file path.
							listener.onDownloadFailed(result.totalBytes, result.currentBytes, manager.getTempFile(adTask.fileName).getAbsolutePath());
						}
					}
					if (manager.tasks != null) manager.tasks.remove(unitKey);
					if (!result.success)
					{
						manager.clearAdUnit(adTask.url);
					}
					manager.finish(adTask, result);
				}
			}
		}
	}
}
