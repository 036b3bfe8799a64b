package com.cyvedor;

import com.cyvedor.stub.ApiServer;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;

/**
 * Starts the API server replacement of stubs/ once per JVM on this machine, at the address that
 * pom.xml gives the app in the system property cyvedor.apiurl (read where Config.APIURL is set).
 */
public final class StubServer {

	public static final String URL = System.getProperty("cyvedor.apiurl");

	static {
		try {
			ApiServer.start(URI.create(URL).getPort());
		} catch (BindException e) {
			// already started by an earlier Robolectric sandbox of this JVM
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Makes sure the server runs; returns its base address. */
	public static String start() {
		return URL;
	}

	private StubServer() {
	}
}
