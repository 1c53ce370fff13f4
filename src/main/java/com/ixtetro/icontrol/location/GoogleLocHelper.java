/*
 * Singleton LocateHelper backed by Android's LocationManager. locate picks an enabled low-power,
 * no-cost provider, using the network provider instead when the choice is none, gps or passive. It
 * geocodes the provider's last known fix if one exists. Otherwise it subscribes this instance for
 * updates and starts a LocateTimeoutTask. Each fix is passed to a GeocodeTask on a new thread,
 * which reports through the callback field it shares with this class.
 */
package com.ixtetro.icontrol.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * 利用Android中的android.location包下的API进行自有API定位
 */
public final class GoogleLocHelper implements LocationListener, LocateHelper {

	/**
	 * Package-visible so LocateTimeoutTask can unregister this listener.
	 */
	LocationManager locationManager;

	LocateCallback callback;

	Context context;

	static GoogleLocHelper instance;

	private GoogleLocHelper(Context context) {
		this.context = context;
		locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized GoogleLocHelper getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleLocHelper(context);
		}
		return instance;
	}

	private void geocodeLocation(Location location) {

		Logger.debug(logTag, "geocodeLocation..............location = " + location);

		if (location != null) {
			Logger.error(logTag, "geocodeLocation..............Locale.getDefault() = "
					+ Locale.getDefault());
			// Geocoding does network I/O, so it gets its own thread; a null location starts
			// nothing and the callback is not called.
			new Thread(new GeocodeTask(this, location)).start();
		}
	}

	/**
	 * 读取网页
	 */
	private static byte[] readStream(InputStream in) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = in.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		in.close();
		return outStream.toByteArray();
	}

	/**
	 * Returns the body decoded with the platform default charset, or an empty string on any
	 * failure, including error status codes for which getInputStream throws. The connection is
	 * disconnected in every case, and only the read timeout is set, at 5000 ms.
	 */
	static String fetchUrl(String str_url) {
		byte[] body = {};
		HttpURLConnection conn = null;
		try {
			URL url = new URL(str_url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(5000);
			conn.setRequestMethod("GET");
			InputStream inStream = conn.getInputStream();
			body = readStream(inStream);
			return new String(body);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return new String(body);
	}

	@Override
	public final void onLocationChanged(Location location) {

		Logger.error(logTag, "startLocate........requestSingleUpdate...onLocationChanged...location = "
				+ location);

		// Each update starts its own geocode, so the callback can fire once per fix until the
		// timeout task unsubscribes.
		geocodeLocation(location);
	}

	@Override
	public final void locate(LocateCallback callback) {

		Logger.debug(logTag, "locate.....GoogleLocHelper....####....");

		this.callback = callback;

		Criteria cri = new Criteria();

		cri.setCostAllowed(false);
		cri.setPowerRequirement(Criteria.POWER_LOW);

		String best_provider = locationManager.getBestProvider(cri, true);

		Logger.debug(logTag, "locate............GoogleLocHelper...........best_provider = "
				+ best_provider + ",allProvider = "
				+ JsonUtils.toJson(locationManager.getAllProviders()));

		// After this, best_provider is never null; e.g. a best provider of gps leads to requesting
		// network fixes.
		if (best_provider == null || best_provider.equals("gps")
				|| best_provider.equals("passive")) {
			best_provider = LocationManager.NETWORK_PROVIDER;
		}

		if (best_provider != null) {
			Location last_location = null;
			try {
				last_location = locationManager.getLastKnownLocation(best_provider);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}

			if (last_location != null || best_provider == null) {

				Logger.info(logTag, "startLocate..............last_location = "
						+ last_location);

				geocodeLocation(last_location);
			} else {

				Logger.error(logTag, "startLocate.........####....1");

				try {
					// Updates at least 5000 ms apart with no minimum distance go to
					// onLocationChanged. A failure here, such as a SecurityException, is printed,
					// and the timeout task still starts.
					locationManager.requestLocationUpdates(best_provider, 5 * 1000, 0, this);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}

				new Thread(new LocateTimeoutTask(this)).start();
			}
		}

	}

	@Override
	public final void onProviderDisabled(String provider) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
