package com.ixtetro.icontrol.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtetro.icontrol.util.DeviceUtil;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the cloud services. A request goes out on the service's own threads: the Request is
 * written as JSON, encrypted with DesCipher and posted to the service's address; the answer is
 * decrypted, parsed into a Response and handed to the callback on the main thread. Any failure
 * hands the callback null.
 *
 * The Java system property icontrol.server (for example http://127.0.0.1:8080), when set,
 * replaces scheme, host and port of every server address the code names, so that all
 * services talk to that one base instead.
 */
public abstract class BaseService {
	public static final String TAG = "BaseService";

	/** The system property that points every server address at one base. */
	public static final String SERVER_PROPERTY = "icontrol.server";

	static boolean isDebug = true;
	static Context appContext;
	private static boolean initialized = false;

	protected Context context;
	private ExecutorService executor;

	protected BaseService(Context context) {
		if (appContext == null) {
			init(context);
		}
		this.context = appContext;
		this.executor = Executors.newFixedThreadPool(4, new ServiceThreadFactory());
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isEnabled() {
		return isDebug;
	}

	public static Context getContext() {
		return appContext;
	}

	/**
	 * The address to call for a server address of the code: unchanged unless the property
	 * icontrol.server is set, then that base followed by the address's path and query.
	 */
	public static String serverUrl(String url) {
		String base = System.getProperty(SERVER_PROPERTY);
		if (base == null || base.length() == 0 || url == null) {
			return url;
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		int hostStart = url.indexOf("://");
		hostStart = hostStart < 0 ? 0 : hostStart + 3;
		int pathStart = url.indexOf('/', hostStart);
		return pathStart < 0 ? base : base + url.substring(pathStart);
	}

	public void close() {
		this.executor.shutdown();
	}

	protected final void execute(Runnable task) {
		this.executor.execute(task);
	}

	protected final String getImei() {
		return DeviceUtil.getImei(this.context);
	}

	/**
	 * A random id made on first use and kept in the app's preferences, so that the server can
	 * tell this installation's calls apart.
	 */
	protected final String getClientId() {
		SharedPreferences prefs = this.context.getSharedPreferences("icontrol_client", Context.MODE_PRIVATE);
		String clientId = prefs.getString("client_id", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("client_id", clientId).commit();
		}
		return clientId;
	}

	protected final void sendRequest(Request request, String url, ResponseCallback callback) {
		execute(new RequestTask(request, serverUrl(url), callback));
	}
}
