// Small replacement of the FileDownloader library (org.wlf.filedownloader), written for this project (stubs/).
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

/**
 * Downloads URLs over HTTP into the configured folder (file name: last path segment of the URL),
 * a fixed number at a time. A paused or partial file resumes with a Range request. Every status
 * reaches the listeners on the main thread.
 */
public class FileDownloader
{
	private static final String TAG = "FileDownloader";
	private static final int WAITING = 0, PREPARING = 1, PREPARED = 2, DOWNLOADING = 3, PAUSED = 4,
			COMPLETED = 5, FAILED = 6, RETRYING = 7;
	private static final long REPORT_INTERVAL_MS = 100;

	private static FileDownloadConfiguration configuration;
	private static ExecutorService pool;
	private static Handler handler;
	/**
	 * Download records are kept only in this in-memory map, so they are gone when the process
	 * ends. The library instead stores them in a database and finds them again after a restart.
	 */
	private static final Map<String, DownloadFileInfo> files = new ConcurrentHashMap<String, DownloadFileInfo>();
	private static final Map<String, Task> tasks = new ConcurrentHashMap<String, Task>();
	private static final CopyOnWriteArrayList<OnFileDownloadStatusListener> statusListeners = new CopyOnWriteArrayList<OnFileDownloadStatusListener>();
	private static final CopyOnWriteArrayList<OnDownloadFileChangeListener> changeListeners = new CopyOnWriteArrayList<OnDownloadFileChangeListener>();

	public static void init(FileDownloadConfiguration config)
	{
		configuration = config;
		pool = Executors.newFixedThreadPool(config.downloadTaskSize);
		handler = new Handler(Looper.getMainLooper());
	}

	/** Pauses everything and stops the download threads. */
	public static void release()
	{
		pauseAll();
		pool.shutdown();
	}

	public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener)
	{
		statusListeners.addIfAbsent(listener);
	}

	public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener)
	{
		statusListeners.remove(listener);
	}

	public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener listener)
	{
		changeListeners.addIfAbsent(listener);
	}

	public static void unregisterDownloadFileChangeListener(OnDownloadFileChangeListener listener)
	{
		changeListeners.remove(listener);
	}

	/** Starts (or resumes) the download of url; does nothing while it is already waiting or running. */
	public static void start(String url)
	{
		if (tasks.containsKey(url))
		{
			return;
		}
		DownloadFileInfo info = files.get(url);
		if (info == null)
		{
			String path = url.split("[?#]")[0];
			info = new DownloadFileInfo(url, new File(configuration.fileDownloadDir, path.substring(path.lastIndexOf('/') + 1)));
			files.put(url, info);
			final DownloadFileInfo created = info;
			handler.post(() -> {
				for (OnDownloadFileChangeListener l : changeListeners)
				{
					l.onDownloadFileCreated(created);
				}
			});
		}
		Task task = new Task(info);
		tasks.put(url, task);
		report(info, WAITING, 0, 0, 0, null);
		pool.execute(task);
	}

	/** Stops url's download; the partial file is kept for a later start(url). */
	public static void pause(String url)
	{
		Task task = tasks.get(url);
		if (task == null)
		{
			return;
		}
		synchronized (task)
		{
			task.paused = true;
			if (!task.started) // still waiting: it will end without a report when its turn comes
			{
				tasks.remove(url);
				report(task.info, PAUSED, 0, 0, 0, null);
			}
		}
	}

	public static void pauseAll()
	{
		for (String url : tasks.keySet())
		{
			pause(url);
		}
	}

	private static void report(final DownloadFileInfo info, final int status, final float speed, final long remaining,
			final int retryTimes, final FileDownloadStatusFailReason reason)
	{
		if (configuration.debugMode && status != DOWNLOADING)
		{
			Log.d(TAG, "status " + status + " " + info.url);
		}
		handler.post(() -> {
			for (OnFileDownloadStatusListener l : statusListeners)
			{
				switch (status)
				{
				case WAITING: l.onFileDownloadStatusWaiting(info); break;
				case PREPARING: l.onFileDownloadStatusPreparing(info); break;
				case PREPARED: l.onFileDownloadStatusPrepared(info); break;
				case DOWNLOADING: l.onFileDownloadStatusDownloading(info, speed, remaining); break;
				case PAUSED: l.onFileDownloadStatusPaused(info); break;
				case COMPLETED: l.onFileDownloadStatusCompleted(info); break;
				case FAILED: l.onFileDownloadStatusFailed(info.url, info, reason); break;
				case RETRYING:
					if (l instanceof OnRetryableFileDownloadStatusListener)
					{
						((OnRetryableFileDownloadStatusListener) l).onFileDownloadStatusRetrying(info, retryTimes);
					}
					break;
				}
			}
			for (OnDownloadFileChangeListener l : changeListeners)
			{
				l.onDownloadFileUpdated(info, status == DOWNLOADING ? OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE
						: OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS);
			}
		});
	}

	private static class StorageFullException extends IOException
	{
		StorageFullException(String message)
		{
			super(message);
		}
	}

	/** One download of one file, with its retries; ends by reporting paused, completed or failed. */
	private static class Task implements Runnable
	{
		final DownloadFileInfo info;
		volatile boolean paused;
		boolean started;

		Task(DownloadFileInfo info)
		{
			this.info = info;
		}

		@Override
		public void run()
		{
			synchronized (this)
			{
				if (paused)
				{
					return;
				}
				started = true;
			}
			FileDownloadStatusFailReason reason = null;
			for (int attempt = 0; attempt <= configuration.retryDownloadTimes && !paused; attempt++)
			{
				if (attempt > 0)
				{
					report(info, RETRYING, 0, 0, attempt, null);
				}
				try
				{
					finish(download(), null);
					return;
				} catch (MalformedURLException e)
				{
					reason = new FileDownloadStatusFailReason(info.url, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, e);
					break;
				} catch (StorageFullException e)
				{
					reason = new FileDownloadStatusFailReason(info.url, FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL, e);
					break;
				} catch (SocketTimeoutException e)
				{
					reason = new FileDownloadStatusFailReason(info.url, FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT, e);
				} catch (IOException e)
				{
					reason = new FileDownloadStatusFailReason(info.url, FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, e);
				}
			}
			finish(paused ? PAUSED : FAILED, paused ? null : reason);
		}

		private void finish(int status, FileDownloadStatusFailReason reason)
		{
			tasks.remove(info.url);
			report(info, status, 0, 0, 0, reason);
		}

		/** Returns PAUSED or COMPLETED; throws on errors. */
		private int download() throws IOException
		{
			report(info, PREPARING, 0, 0, 0, null);
			URLConnection connection = new URL(info.url).openConnection();
			if (!(connection instanceof HttpURLConnection))
			{
				throw new MalformedURLException("not an http url: " + info.url);
			}
			HttpURLConnection conn = (HttpURLConnection) connection;
			conn.setConnectTimeout(configuration.connectTimeout);
			conn.setReadTimeout(configuration.connectTimeout);
			long done = info.file.length();
			if (done > 0)
			{
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			InputStream in = null;
			OutputStream out = null;
			try
			{
				int code = conn.getResponseCode();
				if (code == 416 && done > 0) // nothing left after done: the file is whole
				{
					info.fileSize = done;
					info.downloadedSize = done;
					return COMPLETED;
				}
				if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
				{
					throw new IOException("HTTP " + code + " for " + info.url);
				}
				if (code == HttpURLConnection.HTTP_OK) // whole file sent: start again from 0
				{
					done = 0;
				}
				long length = conn.getContentLengthLong();
				long total = length < 0 ? -1 : done + length;
				info.fileSize = total;
				info.downloadedSize = done;
				info.file.getParentFile().mkdirs();
				if (info.file.getParentFile().getUsableSpace() < total - done)
				{
					throw new StorageFullException("not enough space for " + info.file);
				}
				report(info, PREPARED, 0, 0, 0, null);
				in = conn.getInputStream();
				out = new FileOutputStream(info.file, done > 0);
				byte[] buffer = new byte[8192];
				long lastTime = System.currentTimeMillis();
				long lastDone = done;
				int n = 0;
				while (!paused && (n = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, n);
					done += n;
					info.downloadedSize = done;
					long now = System.currentTimeMillis();
					if (now - lastTime >= REPORT_INTERVAL_MS || done == total)
					{
						float speed = (done - lastDone) / 1024f / (Math.max(1, now - lastTime) / 1000f);
						long remaining = total < 0 ? -1 : speed > 0 ? (long) ((total - done) / 1024f / speed) : 0;
						report(info, DOWNLOADING, speed, remaining, 0, null);
						lastTime = now;
						lastDone = done;
					}
				}
				if (paused)
				{
					return PAUSED;
				}
				if (total >= 0 && done < total)
				{
					throw new IOException("connection closed at " + done + " of " + total + " bytes");
				}
				info.fileSize = done;
				return COMPLETED;
			} finally
			{
				if (out != null)
				{
					out.close();
				}
				if (in != null)
				{
					in.close();
				}
				conn.disconnect();
			}
		}
	}
}
