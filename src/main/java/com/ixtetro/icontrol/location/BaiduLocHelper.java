/*
 * Singleton LocateHelper that answers locate requests through the imported Baidu location library.
 * locate stores the callback and, when no client exists, builds one with its option object. It
 * answers at once when the client's last BDLocation converts to an Address; otherwise it starts
 * the client and sends a request. Results arrive through a(BDLocation) or b(BDLocation). Each
 * converts with toLocationInfo, passes the Address or null to the stored callback and, for a
 * non-null location, calls stopLocation, so the next locate builds a new client.
 */
package com.ixtetro.icontrol.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.d;
import com.baidu.location.g;
import com.baidu.location.l;
import com.baidu.location.n;
import com.ixtetro.icontrol.entity.Address;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;

/**
 * 百度地图API定位类
 */
public final class BaiduLocHelper implements d, LocateHelper {

	private Context context;
	private g locationClient;
	/**
	 * Callback of the most recent locate call; a second locate before a result arrives changes who
	 * receives that result.
	 */
	private LocateCallback callback;

	private static BaiduLocHelper instance;

	private BaiduLocHelper(Context context) {
		Logger.debug(logTag, "BDLocHelper..........#######........");
		this.context = context;
	}

	public static synchronized BaiduLocHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BaiduLocHelper(context);

		}
		Logger.verbose(logTag,
				"BDLocHelper.....getLocationManager..........#######........");
		return instance;
	}

	/**
	 * Does nothing when no client exists. Otherwise it calls a with a null option and c with this
	 * instance, calls f only when c() returns true, then drops the reference.
	 */
	private void stopLocation() {
		if (locationClient != null) {
			locationClient.a((l) null);
			locationClient.c(this);
			if (locationClient.c()) {
				locationClient.f();
			}
			locationClient = null;
		}
	}

	// 百度地图
	@Override
	public final void a(BDLocation location) {

		// A null location still reaches the callback as null, but stopLocation is skipped, so the
		// client is kept.
		if (location == null) {
			Logger.warn(logTag, "onReceiveLocation.......####....BDLocHelper = " + this
					+ "....location = null ");
			callback.onLocated(null);
			return;
		}

		Logger.error(logTag, "onReceiveLocation.......####....BDLocHelper = " + this
				+ ".....location.error_code " + location.e());

		Address address = toLocationInfo(location);

		callback.onLocated(address);

		Logger.debug(logTag, "onReceiveLocation.......................ds_loaction = "
				+ JsonUtils.toJson(address));

		Logger.warn(logTag, "onReceiveLocation.......####.定位成功，关闭定位...mLocationClient.stop");

		stopLocation();
	}

	@Override
	public final void locate(LocateCallback callback) {

		Logger.debug(logTag, "BDLocHelper.....locate............this -> " + this
				+ ",mLocationClient = " + locationClient);

		this.callback = callback;

		if (locationClient == null) {

			Logger.error(logTag, "BDLocHelper.....locate...........mLocationClient = null ,现在初始化");

			Logger.debug(logTag, "initBDLocationClient.........................初始化百度地位");

			locationClient = new g(context);
			l option = new l();
			option.a(n.Battery_Saving);
			option.a("bd09ll");
			option.c();
			option.a(true);
			option.a();
			locationClient.a(option);
			locationClient.b(this);

			Logger.error(logTag, "initBDLocationClient........accesskey = "
					+ (locationClient.g() != null ? "******" : "null"));

		} else {
			Logger.info(logTag, "BDLocHelper.....locate...........已经初始化");
		}

		// A cached BDLocation is tried first; when toLocationInfo accepts it, the callback fires
		// synchronously inside locate and no request is sent.
		BDLocation lastLoc = locationClient.d();

		if (lastLoc != null) {

			Logger.info(logTag, "BDLocHelper.....locate........有已知坐标... lastLoc.addr = "
					+ lastLoc.h());

			Address address = toLocationInfo(lastLoc);

			if (address != null) {
				callback.onLocated(address);
				return;
			}

		}

		Logger.debug(logTag, "BDLocHelper.....locate..........请求定位 ");

		// 先开启
		if (!locationClient.c()) {

			locationClient.e();

			Logger.info(logTag, "BDLocHelper.....locate..........开启定位 ");

		} else {
			Logger.error(logTag, "BDLocHelper.....locate..........已开启");
		}

		locationClient.b();
	}

	/**
	 * 百度地图兴趣点回调
	 */
	@Override
	public final void b(BDLocation location) {

		// Handles its BDLocation exactly as a(BDLocation) does, differing only in log text.
		if (location == null) {
			Logger.warn(logTag, "onReceivePoi.......####....BDLocHelper = " + this
					+ "....location = null ");
			callback.onLocated(null);
			return;
		}

		Logger.error(logTag, "onReceivePoi.......####....BDLocHelper = " + this
				+ ".....location.error_code " + location.e());

		Address address = toLocationInfo(location);

		callback.onLocated(address);

		Logger.debug(logTag, "onReceivePoi.......................ds_loaction = "
				+ JsonUtils.toJson(address));

		Logger.warn(logTag, "onReceivePoi.......####.定位成功，关闭定位...mLocationClient.stop");

		stopLocation();
	}

	/**
	 * Gives an Address only when d() is non-zero and e() equals 65, 61 or 161; any other input,
	 * including null, gives null. City, district and province come from j(), k() and i(). The
	 * country is set from the UI language, not from the location: both Chinese variants give "中国"
	 * and every other language gives "China".
	 */
	private static Address toLocationInfo(BDLocation location) {
		Address address = null;

		if (location != null && location.d() != 0.0f) {

			if (location.e() == 65 || location.e() == 61 || location.e() == 161) {

				address = new Address();
				address.setCity(location.j());

				switch (Language.detectLanguage()) {

				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:
					address.setCountry("中国");
					break;
				default:
					address.setCountry("China");
					break;
				}

				address.setDistrict(location.k());
				address.setProvince(location.i());
			}

		}

		return address;
	}
}
