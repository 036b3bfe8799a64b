// Small replacement of the FileDownloader library (org.wlf.filedownloader), written for this project (stubs/).
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** Status changes of a download; called on the main thread. */
public interface OnFileDownloadStatusListener
{
	void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

	void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

	void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

	/** downloadSpeed in KB/s, remainingTime in seconds (-1 when the size is unknown). */
	void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

	void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

	void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

	void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);

	/** Why a download failed; getCause() is never null. */
	class FileDownloadStatusFailReason
	{
		public static final String TYPE_URL_ILLEGAL = "TYPE_URL_ILLEGAL";
		public static final String TYPE_STORAGE_SPACE_IS_FULL = "TYPE_STORAGE_SPACE_IS_FULL";
		public static final String TYPE_NETWORK_DENIED = "TYPE_NETWORK_DENIED";
		public static final String TYPE_NETWORK_TIMEOUT = "TYPE_NETWORK_TIMEOUT";

		private final String url;
		private final String type;
		private final Throwable cause;

		public FileDownloadStatusFailReason(String url, String type, Throwable cause)
		{
			this.url = url;
			this.type = type;
			this.cause = cause;
		}

		public String getUrl()
		{
			return url;
		}

		public String getType()
		{
			return type;
		}

		public Throwable getCause()
		{
			return cause;
		}

		public String getMessage()
		{
			return cause == null ? null : cause.getMessage();
		}
	}
}
