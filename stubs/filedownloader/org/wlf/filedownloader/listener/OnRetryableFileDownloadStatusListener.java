// Small replacement of the FileDownloader library (org.wlf.filedownloader), written for this project (stubs/).
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** A status listener that is also told of each retry. */
public interface OnRetryableFileDownloadStatusListener extends OnFileDownloadStatusListener
{
	/** retryTimes counts from 1. */
	void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);
}
