// Small replacement of the FileDownloader library (org.wlf.filedownloader), written for this project (stubs/).
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** Told when a download file is created or changes; called on the main thread. */
public interface OnDownloadFileChangeListener
{
	/** What changed in an updated file. */
	enum Type
	{
		DOWNLOAD_STATUS, DOWNLOADED_SIZE
	}

	void onDownloadFileCreated(DownloadFileInfo downloadFileInfo);

	void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type);

	/** Never called here: nothing deletes download files. */
	void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo);
}
