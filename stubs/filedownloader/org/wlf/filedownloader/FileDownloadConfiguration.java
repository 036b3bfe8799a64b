// Small replacement of the FileDownloader library (org.wlf.filedownloader), written for this project (stubs/).
package org.wlf.filedownloader;

import android.content.Context;

/** Settings handed to {@link FileDownloader#init}. */
public class FileDownloadConfiguration
{
	final String fileDownloadDir;
	final int downloadTaskSize;
	final int retryDownloadTimes;
	final boolean debugMode;
	final int connectTimeout;

	private FileDownloadConfiguration(Builder builder)
	{
		fileDownloadDir = builder.fileDownloadDir;
		downloadTaskSize = builder.downloadTaskSize;
		retryDownloadTimes = builder.retryDownloadTimes;
		debugMode = builder.debugMode;
		connectTimeout = builder.connectTimeout;
	}

	public static class Builder
	{
		private String fileDownloadDir;
		private int downloadTaskSize = 2;
		private int retryDownloadTimes = 0;
		private boolean debugMode = false;
		private int connectTimeout = 15000;

		public Builder(Context context)
		{
			fileDownloadDir = context.getFilesDir().getAbsolutePath();
		}

		public Builder configFileDownloadDir(String fileDownloadDir)
		{
			this.fileDownloadDir = fileDownloadDir;
			return this;
		}

		public Builder configDownloadTaskSize(int downloadTaskSize)
		{
			this.downloadTaskSize = downloadTaskSize;
			return this;
		}

		public Builder configRetryDownloadTimes(int retryDownloadTimes)
		{
			this.retryDownloadTimes = retryDownloadTimes;
			return this;
		}

		public Builder configDebugMode(boolean debugMode)
		{
			this.debugMode = debugMode;
			return this;
		}

		/** Connect (and read) timeout in milliseconds. */
		public Builder configConnectTimeout(int connectTimeout)
		{
			this.connectTimeout = connectTimeout;
			return this;
		}

		public FileDownloadConfiguration build()
		{
			return new FileDownloadConfiguration(this);
		}
	}
}
