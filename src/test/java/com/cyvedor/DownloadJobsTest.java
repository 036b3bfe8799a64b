/*
 * Robolectric tests for downloads: FileDownLoadServer fed by broadcasts, the download list page,
 * and the system DownloadManager path. Before each test the launcher activity is built, the
 * DownLoadCacher cache is emptied and the service is run by hand; after each test the service is
 * destroyed and any slow link is closed. Finished files are checked by their byte length under
 * VrGameDownload on external storage. The slow link is a local proxy that throttles answers, so
 * that a download is still running when the pause tap arrives.
 */
package com.cyvedor;

import static com.cyvedor.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvedor.activity.DownLoadManger_Activity;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.boradcast.SendBoradCast;
import com.cyvedor.control.DownLoadCacher;
import com.cyvedor.entity.DownLoad_Entity;
import com.cyvedor.server.FileDownLoadServer;
import com.cyvedor.vr_game.R;
import com.cyvedor.vr_game.VrMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

/** J22 (download list), J23 (download service), J24 (system download) against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

	/**
	 * Created in startAppAndService and destroyed in stop, so each test gets its own running
	 * service.
	 */
	private ServiceController<FileDownLoadServer> service;
	/**
	 * Set only by slowLink(). It stays null in tests that do not use it, which is why stop checks
	 * it first.
	 */
	private ServerSocket slowLink;

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/**
	 * The app starts from its launcher (which makes the storage folders); Robolectric records the
	 * start of FileDownLoadServer without running it, so the service is run here. The download list
	 * cache lives in a folder fixed once per JVM: it is emptied first.
	 */
	@Before
	public void startAppAndService() {
		Robolectric.buildActivity(VrMainActivity.class).setup();
		DownLoadCacher.RemoveCache();
		// startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 on the created
		// service.
		service = Robolectric.buildService(FileDownLoadServer.class).create().startCommand(0, 1);
	}

	@After
	public void stop() throws IOException {
		service.destroy();
		if (slowLink != null) {
			slowLink.close();
		}
	}

	private static void frame() {
		// Advances the main looper's clock by 50 ms. Posted UI updates, and delayed ones due in
		// that window, run before views are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static GameInfoActivity detail(String gameid) {
		GameInfoActivity detail = Robolectric.buildActivity(GameInfoActivity.class,
				new Intent().putExtra("gameid", gameid)).setup().get();
		// The title gets text only once the detail has loaded from the server, so this marks the
		// page as ready.
		waitFor(() -> ((TextView) detail.findViewById(R.id.game_title)).getText().length() > 0);
		return detail;
	}

	private static ListView downloadList() {
		// Builds a new list page on each call; the tests keep the one returned and watch it
		// update.
		return (ListView) Robolectric.buildActivity(DownLoadManger_Activity.class).setup().get()
				.findViewById(R.id.donwlistview);
	}

	private static DownLoad_Entity row(ListView list) {
		// The entity behind the first row holds the download state that the tests poll: isOver,
		// isStop, progress and filesize.
		return (DownLoad_Entity) list.getAdapter().getItem(0);
	}

	private static String text(ListView list, int id) {
		// Reads from the first on-screen child, which exists only after layout, so callers run
		// frame() before reading.
		return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
	}

	private static File downloaded(String name) {
		return new File(Environment.getExternalStorageDirectory(), "VrGameDownload/" + name);
	}

	/** Hands a download to the service the way the game detail does. */
	private static void addDownload(String name, String url) {
		// Only the name and URL are set, and the entity travels as the download_entity extra of
		// the ADD_DOWNLOAD_TASK broadcast.
		DownLoad_Entity game = new DownLoad_Entity();
		game.setGameName(name);
		game.setGamedownUrl(url);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(SendBoradCast.ADD_DOWNLOAD_TASK).putExtra("download_entity", game));
	}

	@Test
	public void downloadFromDetailCompletesAndListShowsItDone() {
		GameInfoActivity detail = detail("101");
		ListView list = downloadList();
		// The list starts empty because startAppAndService emptied the cache.
		assertEquals(0, list.getCount());

		detail.findViewById(R.id.btn_downgame).performClick();
		// Both conditions are needed: a row must exist, and its download must be finished. frame()
		// then lets the row redraw before its views are read.
		waitFor(() -> list.getCount() == 1 && row(list).isOver());
		frame();

		// The full file is 327680 bytes. Since it is complete, the loaded size and the total size
		// show the same text.
		assertEquals(327680, downloaded("101.apk").length());
		assertEquals("太空漫步", text(list, R.id.game_title));
		assertEquals(100, ((ProgressBar) list.getChildAt(0).findViewById(R.id.game_load_progress)).getProgress());
		assertEquals("0.32MB", text(list, R.id.total_loadsize));
		assertEquals("0.32MB", text(list, R.id.total_filesize));

		// a download the list does not hold (started elsewhere) leaves the list's rows as they are
		FileDownloader.start(StubServer.URL + "files/105.apk");
		waitFor(() -> downloaded("105.apk").length() == 294912);
		UserSteps.settle();
		assertEquals(1, list.getCount());
		assertEquals(327680, row(list).getFilesize());
	}

	@Test
	public void listTapPausesRunningDownloadAndSecondTapResumesIt() throws IOException {
		ListView list = downloadList();
		// Going through the slow link keeps the download running long enough for the tap to pause
		// it.
		addDownload("古墓迷踪", slowLink() + "files/102.apk");
		waitFor(() -> list.getCount() == 1 && row(list).getProgress() > 0);
		frame();
		assertEquals("古墓迷踪", text(list, R.id.game_title));
		assertEquals("0.41MB", text(list, R.id.total_filesize));
		assertFalse(text(list, R.id.now_speeder).equals("0"));

		// The first tap pauses. The partial file must be strictly between 0 and the full 419840
		// bytes.
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitFor(() -> row(list).isStop());
		long part = downloaded("102.apk").length();
		assertTrue(part > 0 && part < 419840);

		// The list redraws in its paused state first. The second tap then resumes, the file
		// reaches its full length and isStop is false again.
		frame();
		list.performItemClick(list.getChildAt(0), 0, 0);
		waitFor(() -> row(list).isOver());
		assertEquals(419840, downloaded("102.apk").length());
		assertFalse(row(list).isStop());
	}

	@Test
	public void downloadFromFailingAddressReportsFailure() throws Exception {
		// The stub server has no 999.apk. The service reports the failure by printing it, so
		// System.out is captured, and the finally block restores it even if the wait fails.
		String url = StubServer.URL + "files/999.apk";
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			addDownload("不存在", url);
			waitFor(() -> printed.toString().contains("failType="));
		} finally {
			System.setOut(console);
		}
		assertTrue(printed.toString().contains("failType=TYPE_NETWORK_DENIED"));
		assertTrue(printed.toString().contains("failUrl=" + url));
		// a failure the downloader reports without an exception, such as a full storage
		service.get().onFileDownloadStatusFailed(url, null, new FileDownloadStatusFailReason(url,
				FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL, null));
		assertFalse(downloaded("999.apk").exists());
		ListView list = downloadList();
		assertEquals(1, list.getCount());
		assertFalse(row(list).isOver());
	}

	@Test
	public void systemDownloadFromDetailQueuesTheApkAndCompletionOpensInstaller() {
		// This view queues a DownloadManager request rather than using the in-app service. The
		// request's URI and destination are checked against the shadow.
		detail("103").findViewById(R.id.game_down_linearlay).performClick();
		Application app = RuntimeEnvironment.getApplication();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		DownloadManager.Request request = downloads.getRequest(0);
		assertEquals(StubServer.URL + "files/103.apk", shadowOf(request).getUri().toString());
		assertEquals(downloaded("103.apk").getPath(), shadowOf(request).getDestination().getPath());

		// DownloadManagerReceiver, registered in the manifest, gets the completion
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).getId()));
		shadowOf(Looper.getMainLooper()).idle();
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(downloaded("103.apk")), installer.getData());
	}

	/**
	 * A link to the stubs/ server that passes its answers on at about 200 KB/s, so that a download
	 * lasts long enough to be paused. Closed after the test.
	 */
	private String slowLink() throws IOException {
		URI server = URI.create(StubServer.URL);
		// Port 0 picks a free port, with a backlog of 10 on the loopback address. Each accepted
		// client is paired with a new connection to the stub server.
		slowLink = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket client = slowLink.accept();
					Socket upstream = new Socket(server.getHost(), server.getPort());
					// Requests pass through without pause. Answers wait 40 ms after each read of
					// up to 8192 bytes, so about 8192 / 0.04 = 204800 bytes, or 200 KB, per second
					// at most.
					pipe(client, upstream, 0);
					pipe(upstream, client, 40);
				}
			} catch (IOException closed) {
				// the test is over
			}
		});
		// Daemon threads do not keep the JVM alive. Closing slowLink in stop makes accept throw,
		// which ends the loop.
		accept.setDaemon(true);
		accept.start();
		// The trailing slash lets callers append paths such as "files/102.apk" directly.
		return "http://127.0.0.1:" + slowLink.getLocalPort() + "/";
	}

	private static void pipe(Socket from, Socket to, long pauseMs) {
		Thread copy = new Thread(() -> {
			byte[] buffer = new byte[8192];
			try {
				// The loop's update step sleeps after each chunk is written. It stops at end of
				// stream or when either socket fails.
				for (int n; (n = from.getInputStream().read(buffer)) != -1; Thread.sleep(pauseMs)) {
					to.getOutputStream().write(buffer, 0, n);
				}
			} catch (IOException | InterruptedException e) {
				// one side closed
			}
			// Closing both sockets also ends the pipe running the other way, because its read or
			// write then fails.
			try {
				from.close();
				to.close();
			} catch (IOException e) {
				// already closed
			}
		});
		copy.setDaemon(true);
		copy.start();
	}
}
