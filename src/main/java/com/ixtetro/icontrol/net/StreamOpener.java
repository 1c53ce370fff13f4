/*
 * Opens a URL with default connection settings and returns its input stream, which the caller must
 * close. A malformed URL throws MalformedURLException, which is an IOException.
 */
package com.ixtetro.icontrol.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class StreamOpener {
	public static InputStream openStream(String url) throws IOException {
		URL address = new URL(url);
		URLConnection conn = address.openConnection();
		return conn.getInputStream();
	}
}
