// Small replacement of the FileDownloader library (org.wlf.filedownloader), written for this project (stubs/).
package org.wlf.filedownloader;

import java.io.File;

/** One file of the downloader, keyed by its URL. Sizes are updated by the download thread. */
public class DownloadFileInfo
{
	final String url;
	final File file;
	volatile long fileSize = -1;
	volatile long downloadedSize;

	DownloadFileInfo(String url, File file)
	{
		this.url = url;
		this.file = file;
		downloadedSize = file.length();
	}

	public String getUrl()
	{
		return url;
	}

	/** Total size in bytes, -1 while unknown. */
	public long getFileSizeLong()
	{
		return fileSize;
	}

	public long getDownloadedSizeLong()
	{
		return downloadedSize;
	}
}
