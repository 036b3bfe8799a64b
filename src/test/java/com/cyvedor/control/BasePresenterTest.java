/*
 * Checks how BasePresenter routes each response status to IBaseView calls. A local JDK HttpServer
 * on a free loopback port answers with JSON carrying the status named in the query, or HTTP 500
 * for "fail". request builds a PresenterOption with a recording view and business, sends it, and
 * pumps the main looper until the view records a final call. The recorded list then shows both the
 * order and the branch: loading, hide and the request code, then the status-specific call.
 */
package com.cyvedor.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.cyvedor.base.ResultModel;
import com.cyvedor.interfaces.IBaseBusiness;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.interfaces.PresenterOption;
import com.lidroid.xutils.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

/**
 * Status routing of PresenterRequestCallBack, reached through BasePresenter, against a local
 * server answering the status asked for in the query (or HTTP 500 for "fail").
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

	private HttpServer server;
	/**
	 * HTTP method of the latest request, written by the server handler and read after request
	 * returns.
	 */
	private String method;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; request reads it back from server.getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			// Keeps only the status value from the query: "status=201" becomes "201".
			String status = exchange.getRequestURI().getQuery().replaceAll(".*status=(\\w+).*", "$1");
			if ("fail".equals(status)) {
				// Length -1 sends the 500 with no body.
				exchange.sendResponseHeaders(500, -1);
			} else {
				// The status is written as a JSON number and the message as "msg " plus the
				// status, so status 201 gives the "msg 201" that the failure branch passes on.
				byte[] body = ("{\"status\":" + status + ",\"message\":\"msg " + status
						+ "\",\"result\":{\"game_item\":[{\"gameid\":\"7\"}]}}").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void statusIsRoutedToTheView() throws Exception {
		// Status 200 binds the result JSON that the business handed on; 100 reports token
		// invalidation; 10 forces an update; another status such as 201 shows the server's
		// message; an HTTP error shows a fixed network message without hide or the request code.
		assertEquals("[loading, hide, code 3, bind {\"game_item\":[{\"gameid\":\"7\"}]}]", request("200"));
		assertEquals("[loading, hide, code 3, token]", request("100"));
		assertEquals("[loading, hide, code 3, update]", request("10"));
		assertEquals("[loading, hide, code 3, failure msg 201]", request("201"));
		assertEquals("[loading, failure 网络有误。请稍后重试]", request("fail"));
	}

	@Test
	public void methodConstantChoosesTheHttpMethod() throws Exception {
		// Both constants reach the server: GET and POST arrive as the matching request methods.
		assertEquals("[loading, hide, code 3, token]", request("100", BasePresenter.GET));
		assertEquals("GET", method);
		request("100", BasePresenter.POST);
		assertEquals("POST", method);
	}

	private String request(String status) throws InterruptedException {
		// -1 selects the overload without an HTTP type.
		return request(status, -1);
	}

	/** httpType -1 sends with getDataFromWebServer(), else with getDataFromWebServer(httpType). */
	private String request(String status, int httpType) throws InterruptedException {
		RecordingView view = new RecordingView();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("status", status);
		PresenterOption option = new PresenterOption();
		option.setParams(params);
		option.setRequestUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/list.asp");
		option.setView(view);
		option.setBusiness(new RecordingBusiness());
		BasePresenter presenter = new BasePresenter(option);
		if (httpType < 0) {
			presenter.getDataFromWebServer();
		} else {
			presenter.getDataFromWebServer(httpType);
		}
		// Waits at most 100 rounds of 100 ms, about 10 s; without a final call the list is
		// returned as it stands and the assertion fails.
		for (int i = 0; i < 100 && !view.done; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		return view.calls.toString();
	}

	/** Hands on the result's JSON text, only for status 200 as the app's businesses do. */
	private static class RecordingBusiness implements IBaseBusiness<String> {
		private String data;

		@Override
		public void handlerBusiness(ResultModel model, int Status) {
			// Keeps the result's JSON text, which getData returns and the view receives in
			// bindData.
			data = model.getResult().toString();
		}

		@Override
		public int getRequestCode() {
			// Shows up in the view's record as "code 3".
			return 3;
		}

		@Override
		public int getStatus() {
			return 0;
		}

		@Override
		public String getData() {
			return data;
		}
	}

	/**
	 * Only bindData, forcedUpdate, onTokenInvalidation, other and showFailure set done; loading,
	 * hide and the request code are intermediate steps.
	 */
	private static class RecordingView implements IBaseView<String> {
		final List<String> calls = new ArrayList<String>();
		boolean done;

		private void end(String call) {
			calls.add(call);
			done = true;
		}

		@Override
		public void bindData(String result) {
			end("bind " + result);
		}

		@Override
		public void onRequestCode(int requestCode) {
			calls.add("code " + requestCode);
		}

		@Override
		public void forcedUpdate() {
			end("update");
		}

		@Override
		public void showLoading() {
			calls.add("loading");
		}

		@Override
		public void hideLoading() {
			calls.add("hide");
		}

		@Override
		public void onTokenInvalidation() {
			end("token");
		}

		@Override
		public void other(String message) {
			end("other " + message);
		}

		@Override
		public void showFailure(String message) {
			end("failure " + message);
		}
	}
}
