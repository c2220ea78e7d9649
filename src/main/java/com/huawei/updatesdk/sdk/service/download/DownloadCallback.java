/*
 * Lets a caller decide how a task's progress becomes a result and how results and errors are
 * delivered. Subclasses must supply createResult, while onResult and onError are empty hooks to
 * override as needed. DownloadResult carries the finished flag, byte counts and file path.
 */
package com.huawei.updatesdk.sdk.service.download;

import com.huawei.updatesdk.sdk.service.download.bean.DownloadTask;

import app.telemetry.StringDecryptor;

/**
 * 下载/更新回调
 *
 */
public abstract class DownloadCallback {

	//回调结果
    public abstract DownloadResult createResult(DownloadTask task);

    public void onResult(DownloadTask task, DownloadResult result) {
    }

    public void onError(DownloadTask task, String result) {
    }

	public static class DownloadResult {
		private boolean finished;
		private String path;
		private long downloaded;
		private long total;

		public void setDownloaded(long downloaded) {
			this.downloaded = downloaded;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setFinished(boolean isFinished) {
			this.finished = isFinished;
		}

		public boolean isFinished() {
			return this.finished;
		}

		public long getDownloaded() {
			return this.downloaded;
		}

		public String getPath() {
			return this.path;
		}

		@Override
		public String toString() {
			// Joins finished, downloaded, total and path between fixed label strings, in that
			// order, for log output.
			StringBuilder sb = new StringBuilder();
			sb.append(StringDecryptor.decode(""));
			sb.append(this.finished);
			sb.append(StringDecryptor.decode(""));
			sb.append(this.downloaded);
			sb.append(StringDecryptor.decode(""));
			sb.append(this.total);
			sb.append(StringDecryptor.decode(""));
			sb.append(this.path);
			sb.append(StringDecryptor.decode(""));

			return sb.toString();
		}
	}
}
