/*
 * Keeps the app's global state in one place, held in two ways. Most members read or write one key
 * in a preference store from PrefsProvider or AirAdvanceSetPrefs, turning objects into JSON
 * strings. A lazily created singleton also holds in-memory state: the cached user, the widget
 * remote id list and several flags. The network-backed caches (user assets, paid remote ids, TV
 * entities and TV shows) return the stored value when it is usable; otherwise they start a request
 * with a handler built from this instance and the caller's callback, and return null. The
 * auto-login flag gates every read of the user, the assets and the paid ids, and
 * setUserAssetsOverdue empties both user caches and reloads them.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.AppBrand;
import com.ixtetro.airadvancedset.AirAdvanceSetPrefs;
import com.ixtetro.airadvancedset.AirSendItem;
import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.entity.PhoneInfo;
import com.ixtetro.icontrol.entity.Promotion;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.net.PayService;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvShow;
import com.ixtetro.icontrol.tv.entity.UserProfile;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NameChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 封装程序全局状态变量的读写
 */
public final class VariableManager {

	public boolean enabled = false;
	/**
	 * Created by the first getInstance call and dropped by clearInstance. The next getInstance
	 * then builds a fresh object, which loses the in-memory user, the widget list and all the
	 * flags below.
	 */
	private static VariableManager instance;
	/**
	 * 用于存储不同的Alpha色阶的图标Id
	 */
	private Map<Integer, Integer> alphaIcons = new HashMap<Integer, Integer>();
	/**
	 * Kept only in memory and never persisted; setBuying writes it and isBuying reads it.
	 */
	private boolean buying;
	/**
	 * Package-private and in memory only, so it starts at 0 for each new instance.
	 */
	int state;
	/**
	 * In-memory only, unlike the push state below, which is persisted; it goes back to 0 whenever
	 * the instance is rebuilt.
	 */
	private int fpMatchState;
	/**
	 * The application context, captured once in the constructor and used for PayService,
	 * ForenoticeApi, broadcasts, the package name and system services.
	 */
	private Context context;
	/**
	 * Null until the first successful read or write of the stored list. After that,
	 * getWidgetRemoteIds hands out this same list object, so the add, refresh and remove methods
	 * change it in place before writing it back.
	 */
	private List<String> widgetRemoteIds;
	/**
	 * 数字电视预告
	 */
	private Forenotice tvCache = null;

	/**
	 * Cache of the user parsed from variables_user_json. getUserInfo consults it only while
	 * auto-login is on, and setUserInfo replaces it.
	 */
	private User userInfo;
	/**
	 * Becomes true through setInitialized and is never reset on this object; only a new instance
	 * after clearInstance starts it at false again.
	 */
	private boolean initialized = false;

	/**
	 * Private, so instances come only from getInstance. The context is taken from the application
	 * at construction time.
	 */
	private VariableManager() {
		context = IControlApplication.getAppContext();
	}

	/**
	 * 读取已保存的驱动设备，仅当保存时的ROM与当前ROM一致时有效
	 * 
	 * @return
	 */
	public static DeviceType getSamsungDevice() {
		// The stub is the JSON written when a driver device is saved. The device is returned only
		// when the ROM string stored with it equals the current one, so after a system update the
		// saved choice is ignored. No stub, a mismatch or a parse failure all give null.
		String stub = PrefsProvider.getInstance().getStateVariablePrefs()
				.getString("vaiable_samsung_driver_stub", null);

		String rom;
		DeviceType device = null;

		if (stub != null) {
			try {
				DeviceRomInfo rom_info = JSON.parseObject(stub, DeviceRomInfo.class);
				// Build.TIME as a decimal string stands for the installed system build; it is
				// compared as text with the value saved with the stub.
				rom = String.valueOf(Build.TIME);
				Logger.error("VariableManager", "getSamsungDevice.....#........rom = " + rom + " , stub = " + stub);
				if (rom.equals(rom_info.getRom())) {
					device = DeviceType.fromCode(rom_info.getDevice());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return device;
	}

	/**
	 * Says whether the driver device should be probed again. It is false only when a stub exists
	 * and was saved less than 24 hours (86,400,000 ms) ago. Example: a stub saved 23 hours ago
	 * gives 82,800,000 < 86,400,000, so false. No stub, no stored time or a parse error give true.
	 * The ROM value is not checked here.
	 */
	public static boolean isNeedCheckSamsungDevice() {
		String stub = PrefsProvider.getInstance().getStateVariablePrefs()
				.getString("vaiable_samsung_driver_stub", null);
		boolean need_chenck = true;

		if (stub != null) {
			try {
				DeviceRomInfo rom_info = JSON.parseObject(stub, DeviceRomInfo.class);
				Date now = new Date();
				Logger.error("VariableManager", "isNeedChenckSamsungDevice...######.........stub = " + stub);
				Logger.warn("VariableManager", "isNeedChenckSamsungDevice...######.........stub.time-now = "
						+ (now.getTime() - rom_info.getTime().getTime()));

				if (rom_info != null && rom_info.getTime() != null && now.getTime() - rom_info.getTime().getTime() < 24 * 60 * 60 * 1000) {
					need_chenck = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return need_chenck;
	}

	/**
	 * Picks one welcome-page advertisement from the primary message store. It keeps only entries
	 * of type 1, then only those whose begin is past, whose end is still ahead and whose level is
	 * non-zero. With several left it makes a weighted random choice; with one left it returns that
	 * one; with none it returns null. An empty store also returns null at once.
	 */
	public static Advertisement getMessage() {

		List<Advertisement> msgs = new ArrayList<Advertisement>();
		Map<String, ?> msgMap = PrefsProvider.getInstance().getMessagesPrefs().getAll();
		Logger.debug("VariableManager", "getMessage............######..............msgMap = " + msgMap);
		if (msgMap == null || msgMap.size() == 0) {
			Logger.error("VariableManager", "getMessage............######..............无推送消息（欢迎页面广告）");
			return null;
		} else {
			Logger.debug("VariableManager", "getMessage............######..............msgMap.size = " + msgMap.size());
			for (Object msg_json : msgMap.values()) {
				Logger.debug("VariableManager", "getMessage............######..............msg_json = " + msg_json);
				if (msg_json != null && msg_json instanceof String) {
					Advertisement msg = JSON.parseObject((String) msg_json, Advertisement.class);
					if (msg.getType() == 1) {
						msgs.add(msg);
					}
					Logger.debug("VariableManager", "getMessage............######..............msg = " + msg + " , msgs.size = " + msgs.size());
				}
			}
		}

		int msg_weights = 0;
		// Walks backwards so that removing index i does not shift the entries still to be visited.
		// The same pass adds up the levels of the entries that survive.
		for (int i = msgs.size() - 1; i >= 0; i--) {
			Advertisement msg = msgs.get(i);

			Date now = new Date();
			if (msg == null || msg.getBegin() == null || msg.getBegin().after(now) || msg.getEnd() == null || msg.getEnd().before(now)
					|| msg.getLevel() == 0) {
				msgs.remove(i);
			} else {
				msg_weights += msg.getLevel();
			}
		}
		Logger.debug("VariableManager", "getMessage............######..............过滤无效数据后 msgs.size = " + msgs.size()
				+ " , msg_weights = " + msg_weights);

		Random rand = new Random();

		Advertisement msg = null;

		// The weighted draw runs only with two or more candidates and a positive weight sum; the
		// loop has no exit condition and ends only when some entry is accepted.
		if (msgs.size() > 1 && msg_weights > 0) {
			for (int i = 0;;) {
				msg = msgs.get((i++) % msgs.size());
				// Each visit accepts the current entry with probability level / total. Example:
				// levels 3 and 1 give a total of 4, so the first entry is taken when the roll
				// (0.00 to 0.99 in steps of 0.01) is below 0.75, which is 75 of the 100 values.
				// Otherwise the second is tried at 0.25, and the index cycles round the list.
				float ratio = msg.getLevel() * 1.0f / msg_weights;

				if ((rand.nextInt(100) * 1.0f / 100) < ratio) {
					Logger.info("VariableManager", "getMessage............######..............msg: " + msg.getName() + " 被随机选中，返回");
					return msg;
				}
			}
		} else if (msgs.size() == 1) {
			Logger.info("VariableManager", "getMessage............######..............只有一个推送消息数据，返回 ");
			msg = msgs.get(0);
			return msg;
		} else {
			Logger.error("VariableManager", "getMessage............@@@@@@@......返回空");
		}
		return null;
	}

	/**
	 * Returns an empty list when nothing is stored; otherwise the stored JSON array is parsed
	 * without an element type.
	 */
	public static List<String> getShowedAdNotices() {
		String ad_notice_jons = PrefsProvider.getInstance().getStateVariablePrefs().getString("vaiable_showed_ad_notice", "");
		List<String> an_list = new ArrayList<String>();
		if (ad_notice_jons == null || ad_notice_jons.length() == 0) {
			return an_list;
		}
		an_list = JSON.parseObject(ad_notice_jons, List.class);

		return an_list;

	}

	/**
	 * Stores the current time in milliseconds since the epoch.
	 */
	public static void saveLastMessageLoadTime() {
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_last_load_ixtetro_message_time", new Date().getTime())
				.commit();
	}

	/**
	 * Defaults to false until the setter below has stored a value.
	 */
	public static boolean hasSbtRemote() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_has_sbt_remote", false);
	}

	public static void setHasSbtRemote(boolean has_sbt) {
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_has_sbt_remote", has_sbt).commit();
	}

	/**
	 * Synchronized so that two threads cannot each create an instance on the first call.
	 */
	public static synchronized VariableManager getInstance() {
		if (instance == null) {
			instance = new VariableManager();
		}
		return instance;
	}

	/**
	 * 根据串口驱动名称获得实际路径
	 * 
	 * @param device
	 * @return
	 */
	public static String getDevicePath(DeviceType device) {
		// A path saved in the device path store under the enum's toString() name always wins. Only
		// when that entry is empty is a built-in default used, and device types not listed in the
		// switch give an empty string. Example: LATTICE_SPI with nothing saved yields
		// /dev/spidev0.0. A null device also gives an empty string.
		if (device == null)
			return "";

		String path = PrefsProvider.getInstance().getDevicePathPrefs().getString(device.toString(), "");

		if (path.equals("")) {
			switch (device) {
			case LATTICE_UART:
				path = "/dev/ttyMT3";
				break;
			case LATTICE_I2C:
				path = "/dev/lts_drv";
				break;
			case LATTICE_SPI:
				path = "/dev/spidev0.0";
				break;
			case TN_I2C:
				path = "/dev/i2c-2";
				break;
			case IXTETRO_DEVICE_G:
				path = "/dev/ttyMT0";
				break;
			default:
				break;
			}
		}
		return path;
	}

	/**
	 * 清除单例实例
	 */
	public static synchronized void clearInstance() {
		instance = null;
	}

	/**
	 * 保存驱动设备及当前ROM信息
	 * 
	 * @param difference
	 */
	public static void saveSamsungDevice(DeviceType difference) {
		// A null device leaves any existing stub untouched. The stub records the device code, the
		// current Build.TIME string and the save time; the reader above compares the ROM, and the
		// 24-hour check uses the time.
		if (difference == null)
			return;
		DeviceRomInfo rom_info = new DeviceRomInfo();
		rom_info.setDevice(difference.getCode());
		rom_info.setRom(String.valueOf(Build.TIME));
		Date now = new Date();
		rom_info.setTime(now);

		PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("vaiable_samsung_driver_stub", JSON.toJSONString(rom_info))
				.commit();
	}

	/**
	 * Returns cached assets only when auto-login is on, a user is known and the cache is at most
	 * two hours (7,200,000 ms) old. When it is stale, the method starts PayService.getUserAssets
	 * and returns null at once, so the caller gets the result only through the callback. When
	 * logged out it returns null without a request.
	 */
	public final UserIncome getUserAssets(RemoteCallback callback) {
		UserIncome assets = null;

		User user = getUserInfo();
		if (isUserAutoLogin() && (user != null)) {
			long last_update_time = PrefsProvider.getInstance().getStateVariablePrefs()
					.getLong("variables_assets_last_update_time", 0);
			int need_update = 1;
			if (last_update_time != 0) {
				Date now = new Date();
				// A zero timestamp, as written by setUserAssetsOverdue, keeps need_update at 1.
				// Example: an update 3 hours ago gives 10,800,000 > 7,200,000, so the assets are
				// reloaded.
				need_update = now.getTime() - last_update_time > 2 * 60 * 60 * 1000 ? 1 : 0;

			}

			if (need_update == 0) {
				Logger.info("VariableManager", "isNeedUpdateUserAssets.............用户资产信息缓存有效");
			} else {
				Logger.error("VariableManager", "isNeedUpdateUserAssets.............需要更新用户资产信息");
				PayService.getInstance(context).getUserAssets(user.getId(), new AssetsCallback(this, callback));
				return null;
			}

			if (need_update == 0) {
				String assets_json = PrefsProvider.getInstance().getStateVariablePrefs().getString("variables_user_assets", null);
				if (assets_json != null) {
					assets = JSON.parseObject(assets_json, UserIncome.class);
				}
			}
		}
		return assets;
	}

	/**
	 * Cache-first lookup in the star cache store, keyed by the channel id. On a missing or empty
	 * entry it asks ForenoticeApi, returns null, and delivers the result through
	 * TvEntityCacheHandler. There is no expiry, so a cached entry is returned however old it is. A
	 * null id returns null without a request.
	 */
	public final UserProfile getTvEntity(String channel_id, TvEntityCallback callback) {
		UserProfile tvEntity = null;
		if (channel_id == null)
			return null;

		String tvEntySrt = PrefsProvider.getInstance().getStarCachePrefs().getString(String.valueOf(channel_id), null);
		if (tvEntySrt != null && !tvEntySrt.equals("")) {
			tvEntity = JSON.parseObject(tvEntySrt, UserProfile.class);
		}
		if (tvEntity == null) {
			ForenoticeApi.getInstance(context).getTvEntity(channel_id, new TvEntityCacheHandler(this, callback));
		}

		return tvEntity;
	}

	/**
	 * Same cache-first pattern as the lookup above, keyed by the decimal string of tv_id in the TV
	 * show cache store. A miss starts getTvModel and returns null.
	 */
	public final TvShow getTvInfo(int tv_id, TvModelCallback callback) {
		TvShow tvmodel = null;
		String tvSrt = PrefsProvider.getInstance().getTvShowCachePrefs().getString(String.valueOf(tv_id), null);
		if (tvSrt != null && !tvSrt.equals("")) {
			tvmodel = JSON.parseObject(tvSrt, TvShow.class);

		}
		if (tvmodel == null) {
			ForenoticeApi.getInstance(context).getTvModel(tv_id, new TvModelCacheHandler(this, callback));
		}

		return tvmodel;
	}

	/**
	 * 获取用户已经购买的遥控器ID
	 */
	public final List<String> getBuyedRemoteIds(PaidIdsCallback callback) {
		// Uses the same gating as getUserAssets but with a 24-hour window. When the cache is stale
		// it starts loadPaidRemoteIds and does not return at that point, but still returns null,
		// because the stored list is read only when fresh. When fresh and nothing is stored it
		// returns an empty list rather than null.
		Logger.debug("VariableManager", "getBuyedRemoteIDs.........................");
		List<String> cached_ids = null;

		User user = getUserInfo();
		if (isUserAutoLogin() && user != null) {
			long last_update_time = PrefsProvider.getInstance().getStateVariablePrefs()
					.getLong("variables_buyed_ids_last_update_time", 0);
			int need_update = 1;
			if (last_update_time != 0) {
				Date now = new Date();
				need_update = now.getTime() - last_update_time > 24 * 60 * 60 * 1000 ? 1 : 0;
			}

			if (need_update == 0) {
				Logger.info("VariableManager", "isNeedUpdateUserAssets.............用户已购买ids信息缓存有效");
			} else {
				Logger.error("VariableManager", "isNeedUpdateUserAssets.............需要更新用户已购买ids信息");
				PayService.getInstance(context).loadPaidRemoteIds(user.getId(), new PaidRemoteIdsHandler(this, callback));
			}

			if (need_update == 0) {
				String assets_json = PrefsProvider.getInstance().getStateVariablePrefs().getString("variables_paid_remote_ids", null);
				if (assets_json != null) {
					cached_ids = JSON.parseObject(assets_json, new PaidIdsTypeReference(this));
				} else {
					cached_ids = new ArrayList<String>();
				}
			}
		}
		Logger.debug("VariableManager", "getBuyedRemoteIDs.........................cached_ids = " + cached_ids);

		return cached_ids;
	}

	public final void setState(int state) {
		this.state = state;
	}

	/**
	 * 获取桌面插件的遥控器ID列表
	 */
	public final List<String> getWidgetRemoteIds() {
		// Reads the stored JSON only while the in-memory copy is null, and returns null when
		// nothing has been stored. Once loaded, the copy is returned on every call and the store
		// is not read again.
		List<String> remote_ids = null;

		if (widgetRemoteIds == null) {
			String remote_ids_json = PrefsProvider.getInstance().getStateVariablePrefs().getString("variables_widget_remote_ids", null);
			if (remote_ids_json != null) {
				remote_ids = JSON.parseObject(remote_ids_json, new StringListTypeReference(this));
				widgetRemoteIds = remote_ids;
			}
		} else {
			remote_ids = widgetRemoteIds;
		}

		return remote_ids;
	}

	/**
	 * Returns null whenever auto-login is off, even if a user is cached. Otherwise the cached user
	 * wins; failing that, the stored JSON is parsed and cached, and a missing or empty entry gives
	 * null.
	 */
	public final User getUserInfo() {
		User userinfo = null;
		if (isUserAutoLogin()) {
			if (userInfo != null) {
				userinfo = userInfo;
				return userinfo;
			}

			String userinfo_json = PrefsProvider.getInstance().getStateVariablePrefs().getString("variables_user_json", "");
			if (userinfo_json != null && !userinfo_json.equals("")) {
				userinfo = JSON.parseObject(userinfo_json, User.class);
				userInfo = userinfo;
			}
		} else {
			return null;
		}

		return userinfo;
	}

	/**
	 * 设置用户的账号信息
	 * 
	 * @param user
	 */
	public final void setUserInfo(User user) {
		// A null user is ignored, so this cannot clear the stored account; both the JSON copy and
		// the in-memory copy are replaced.
		if (user != null) {
			PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("variables_user_json", JSON.toJSONString(user)).commit();
			userInfo = user;
		}
	}

	/**
	 * 添加桌面插件的遥控器ID，最多保留3个
	 * 
	 * @param remoute_id
	 */
	public final void addWidgetRemoteId(String remoute_id) {
		// Appends an id not yet present, then drops the oldest one (index 0) once more than three
		// are held. Example: [a,b,c] plus d becomes [a,b,c,d] and then [b,c,d]. An id already
		// present changes nothing but the store is still rewritten. Null or empty ids are ignored.
		if (remoute_id != null && !"".equals(remoute_id)) {
			List<String> remote_ids = getWidgetRemoteIds();
			if (remote_ids == null) {
				remote_ids = new ArrayList<String>();
			}

			if (!remote_ids.contains(remoute_id)) {
				remote_ids.add(remoute_id);
			}
			if (remote_ids.size() > 3) {
				remote_ids.remove(0);
			}

			PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("variables_widget_remote_ids", JSON.toJSONString(remote_ids))
					.commit();
			widgetRemoteIds = remote_ids;
		}
	}

	/**
	 * Replaces each occurrence of the old id with the new one at the same position, so the order
	 * is kept. Example: [a,b] with b→x becomes [a,x]. Both ids must be non-empty, and an absent or
	 * empty list leaves the store untouched; otherwise the list is rewritten even when nothing
	 * matched.
	 */
	public final void refreshWidgetRemoteId(String old_remote_id, String new_remote_id) {
		Logger.debug("VariableManager", "refrashWidgetRemoteId................old_remote_id = " + old_remote_id + ",new_remote_id = "
				+ new_remote_id);
		if (old_remote_id != null && !"".equals(old_remote_id)) {
			if (new_remote_id != null && !"".equals(new_remote_id)) {
				List<String> remote_ids = getWidgetRemoteIds();
				if (remote_ids == null || remote_ids.size() == 0) {
					return;
				}

				for (int i = remote_ids.size() - 1; i >= 0; i--) {
					String remote_id_t = remote_ids.get(i);
					if (remote_id_t != null && remote_id_t.equals(old_remote_id)) {
						Logger.error("VariableManager", "refrashWidgetRemoteId...............找到需要刷新的桌面插件遥控器id.....");
						remote_ids.remove(i);
						remote_ids.add(i, new_remote_id);
					}
				}

				PrefsProvider.getInstance().getStateVariablePrefs().edit()
						.putString("variables_widget_remote_ids", JSON.toJSONString(remote_ids)).commit();
				widgetRemoteIds = remote_ids;
			}
		}
	}

	/**
	 * 设置是否自动登陆
	 * 
	 * @param autoLogin
	 */
	public final void setUserAutoLogin(boolean autoLogin) {
		// Both caches are marked stale first. The reload that setUserAssetsOverdue starts runs
		// before the new flag is written, so it sees the previous login state.
		setUserAssetsOverdue();
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("variables_user_auto_login", autoLogin).commit();
	}

	/**
	 * True only when the promotion lists 201412 among its app numbers and lists this app's package
	 * name, and the current time is strictly between its start and end times.
	 */
	public final boolean isNoticeApplicable(Promotion notice) {
		Date now = new Date();
		if (notice != null && notice.getAppNOs() != null && notice.getAppNOs().contains(201412) && notice.getPackageNames() != null
				&& notice.getPackageNames().contains(context.getPackageName()) && notice.getStart_time().before(now) && notice.getEnd_time().after(now)) {
			return true;
		}
		return false;
	}

	/**
	 * Ids accepted by NameChecker.isValidName are free. Payment is checked only for the packages
	 * in isIxtetroPackage. A logged-in user who is the author or mender pays nothing; when logged
	 * out, only the fixed author id below is exempt.
	 */
	public final boolean isNeedPay(Remote remote) {

		// A null remote, a null id or an id accepted by NameChecker ends the check with false
		// before any login or package test.
		if (remote == null || remote.getId() == null || NameChecker.isValidName(remote.getId())) {
			Logger.warn("VariableManager", "isNeedPay.....................remote==null||remote.getId()==null||isOffcialRemoteId");
			return false;
		}

		if (isIxtetroPackage()) {

			if (isUserAutoLogin()) {
				User user = getUserInfo();
				// The grouping reads: a user with an id, and either the author id or the mender id
				// equals it.
				if (user != null && user.getId() != null && (remote.getAuthor_id() != null && user.getId().equals(remote.getAuthor_id())
						|| (remote.getMender_id() != null && user.getId().equals(remote.getMender_id())))) {
					Logger.info("VariableManager", "isNeedPay.....................是自己DIY的或编辑过的");
					return false;
				}
			} else {
				if (remote.getAuthor_id() != null && remote.getAuthor_id().equals("0000000000000000000000000000000")) {
					return false;
				}
			}

			// The null callback means a stale cache starts a reload while returning null here. The
			// remote then counts as needing payment until a fresh list has been cached.
			List<String> paid_ids = getBuyedRemoteIds(null);
			if (paid_ids != null && paid_ids.contains(remote.getId())) {
				Logger.info("VariableManager", "isNeedPay.....................是已购买的遥控器");
			} else {
				Logger.error("VariableManager", "isNeedPay.....................此遥控器需要购买");
				return true;
			}
		}
		return false;
	}

	/**
	 * 移除桌面插件的遥控器ID
	 */
	public final void removeWidgetRemoteId(String remote_id) {
		// Removes only the first matching entry; the loop breaks right after the removal so the
		// for-each does not go on over the changed list. The store is then rewritten with the
		// result.
		if (remote_id != null) {
			List<String> remote_ids = getWidgetRemoteIds();
			if (remote_ids != null) {
				for (String remote_id_t : remote_ids) {
					if (remote_id_t != null && remote_id_t.equals(remote_id)) {
						remote_ids.remove(remote_id_t);
						break;
					}
				}
			}

			PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("variables_widget_remote_ids", JSON.toJSONString(remote_ids))
					.commit();
			widgetRemoteIds = remote_ids;
		}
	}

	public final void setBuying(boolean buying) {
		Logger.debug("VariableManager", "setBuying.....................是否购买中......buying = " + buying);
		this.buying = buying;
	}

	/**
	 * Zeroes both timestamps and clears the cached JSON, then calls both getters with do-nothing
	 * callbacks. With the time at 0, each getter starts a network reload when a user is logged in
	 * and does nothing otherwise. Listeners learn of the change through the
	 * action_user_assets_overdue broadcast.
	 */
	public final void setUserAssetsOverdue() {
		Logger.error("VariableManager", "setUserAssetsOverdue.............设置用户资产缓存无效");
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("variables_assets_last_update_time", 0).commit();
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("variables_user_assets", null).commit();

		Logger.error("VariableManager", "setUserAssetsOverdue.............设置用户已购买ids缓存无效");
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("variables_buyed_ids_last_update_time", 0).commit();
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("variables_paid_remote_ids", null).commit();
		getBuyedRemoteIds(new EmptyPaidIdsCallback(this));
		getUserAssets(new EmptyRemoteCallback(this));

		context.sendBroadcast(new Intent("action_user_assets_overdue"));

	}

	/**
	 * A null or empty list keeps the previously stored messages. Otherwise the store is cleared
	 * first so that it holds only this batch, each message keyed by its id. Null entries and blank
	 * ids are skipped, and a later message with the same id overwrites an earlier one.
	 */
	public static void saveIxtetroMessages(List<Advertisement> messages) {
		Logger.debug("VariableManager", "saveIxtetroMessage..........................messages = " + messages);
		if (messages == null || messages.size() == 0) {
			return;
		}

		PrefsProvider.getInstance().getMessagesPrefs().edit().clear().commit();

		for (Advertisement notice : messages) {
			Logger.debug("VariableManager", "saveIxtetroMessage..........................message = ");
			if (notice != null && notice.getId() != null && !notice.getId().trim().equals("")) {
				PrefsProvider.getInstance().getMessagesPrefs().edit().putString(notice.getId(),
						JSON.toJSONString(notice)).commit();
			}
		}
	}

	/**
	 * Type 1 reads the primary message store and any other value reads the secondary one. Only
	 * messages whose type equals type_page are kept, then the same time-window and non-zero-level
	 * filter as the single pick above applies. It returns null when the chosen store is empty, but
	 * an empty list when entries exist and none pass.
	 */
	public static List<Advertisement> getMessages(int type_page) {
		List<Advertisement> msgs = new ArrayList<Advertisement>();
		Map<String, ?> msgMap;
		if (type_page == 1) {
			msgMap = PrefsProvider.getInstance().getMessagesPrefs().getAll();
		} else {
			msgMap = PrefsProvider.getInstance().getMessages2Prefs().getAll();

		}
		Logger.debug("VariableManager", "getMessage............######..............msgMap = " + msgMap);
		if (msgMap == null || msgMap.size() == 0) {
			Logger.error("VariableManager", "getMessage............######..............无推送消息（欢迎页面广告）");
			return null;
		} else {
			Logger.debug("VariableManager", "getMessage............######..............msgMap.size = " + msgMap.size());
			for (Object msg_json : msgMap.values()) {
				Logger.debug("VariableManager", "getMessage............######..............msg_json = " + msg_json);
				if (msg_json != null && msg_json instanceof String) {
					Advertisement msg = JSON.parseObject((String) msg_json, Advertisement.class);
					if (msg.getType() == type_page) {
						msgs.add(msg);
					}
					Logger.debug("VariableManager", "getMessage............######..............msg = " + msg + " , msgs.size = " + msgs.size());
				}
			}
		}

		// The weight sum is computed here only for the log line; the caller gets the filtered
		// list, not a weighted pick.
		int msg_weights = 0;
		int msg_n = msgs.size();
		for (int i = msg_n - 1; i >= 0; i--) {
			Advertisement msg = msgs.get(i);

			Date now = new Date();
			if (msg == null || msg.getBegin() == null || msg.getBegin().after(now) || msg.getEnd() == null || msg.getEnd().before(now)
					|| msg.getLevel() == 0) {
				msgs.remove(i);
			} else {
				msg_weights += msg.getLevel();
			}
		}
		Logger.debug("VariableManager", "getMessage............######..............过滤无效数据后 msgs.size = " + msgs.size()
				+ " , msg_weights = " + msg_weights);

		return msgs;
	}

	public static void saveIxtetroMessagesToSecondary(List<Advertisement> messages) {
		Logger.debug("VariableManager", "saveIxtetroMessage..........................messages = " + messages);
		if (messages == null || messages.size() == 0) {
			return;
		}

		// Same rules as saveIxtetroMessages, applied to the secondary message prefs.
		PrefsProvider.getInstance().getMessages2Prefs().edit().clear().commit();

		for (Advertisement notice : messages) {
			Logger.debug("VariableManager", "saveIxtetroMessage..........................message = ");
			if (notice != null && notice.getId() != null && !notice.getId().trim().equals("")) {
				PrefsProvider.getInstance().getMessages2Prefs().edit().putString(notice.getId(),
						JSON.toJSONString(notice)).commit();

			}
		}
	}

	/**
	 * Gives the seconds left in a 24-hour trial, measured from the start time stored in
	 * milliseconds. A null id or a start that was never recorded returns 0.
	 */
	public static long getRemoteTrialLeftTime(String remote_id) {
		long left_time = 0;
		Logger.debug("VariableManager", "getRemoteTrialLeftTime..........remote_id = " + remote_id);

		if (remote_id == null) {
			Logger.warn("VariableManager", "getRemoteTrialLeftTime..........remote_id = null");

			return left_time;
		}

		long trial_time = PrefsProvider.getInstance().getRemoteTrialPrefs().getLong(remote_id, 0);

		if (trial_time == 0) {
			Logger.warn("VariableManager", "getRemoteTrialLeftTime..........trial_time = 0");
			return left_time;
		}

		// Example: a trial started 10 hours ago gives 86,400 - 36,000 = 50,400 seconds. After a
		// full day the result is negative, because it is not clamped at 0.
		left_time = 24 * 60 * 60 - (new Date().getTime() - trial_time) / 1000;
		Logger.info("VariableManager", "getRemoteTrialLeftTime.............left_time = " + left_time);

		return left_time;
	}

	/**
	 * When the remote's 24 hour trial started (ms), the same entry getRemoteTrialLeftTime reads;
	 * 0 when none was recorded.
	 */
	public static long getRemoteTrialTime(String remote_id) {
		if (remote_id == null) {
			return 0;
		}
		return PrefsProvider.getInstance().getRemoteTrialPrefs().getLong(remote_id, 0);
	}

	public final int getFpMatchState() {
		return fpMatchState;
	}

	public final void setFpMatchState(int fpMatchState) {
		this.fpMatchState = fpMatchState;
	}

	public final int getTclPushState() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_tcl_push_state", 0);
	}

	public final void setTclPushState(int state) {
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putInt("vaiable_tcl_push_state", state).commit();
	}

	/**
	 * Sharing a remote attaches a screenshot of the screen unless the user turned it off.
	 */
	public static boolean isShareWithScreenshot() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_share_with_screenshot", true);
	}

	/**
	 * The startup work (push registration, notices, reports) goes to the network, so it waits
	 * for a start with a connection.
	 */
	public static boolean shouldDoStartupWork() {
		return DeviceUtil.isNetworkAvailable();
	}

	/**
	 * The phone's own number as the SIM reports it; null when it can't be read.
	 */
	public final PhoneInfo getPhoneInfo() {
		// Any exception, including a SecurityException when the phone-state permission is missing,
		// is logged and turned into null. The number inside the result may itself be null.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return null;
			}
			PhoneInfo info = new PhoneInfo();
			info.setNumber(tm.getLine1Number());
			return info;
		} catch (Exception e) {
			Logger.warn("VariableManager", "getPhoneInfo.........." + e);
			return null;
		}
	}

	/**
	 * Each air setting is kept per remote by appending the remote id directly to a fixed key
	 * prefix, so a null id gives a key ending in "null". The counts default to 0.
	 */
	public static void setAirCountNumber(String remote_id, int number) {
		AirAdvanceSetPrefs.getInstance().getCountPrefs().edit()
				.putInt("air_advanceset_count_number" + remote_id, number).commit();
	}

	public static int getAirCountNumber(String remote_id) {
		return AirAdvanceSetPrefs.getInstance().getCountPrefs().getInt("air_advanceset_count_number" + remote_id, 0);
	}

	public static void setAirCountSubtractNumber(String remote_id, int number) {
		AirAdvanceSetPrefs.getInstance().getCountSubtractPrefs().edit()
				.putInt("air_advanceset_count_subtract_number" + remote_id, number).commit();
	}

	public static int getAirCountSubtractNumber(String remote_id) {
		return AirAdvanceSetPrefs.getInstance().getCountSubtractPrefs().getInt(
				"air_advanceset_count_subtract_number" + remote_id, 0);
	}

	public static int getAirSendsCount(String remote_id) {
		return AirAdvanceSetPrefs.getInstance().getSendsCountPrefs().getInt("air_advanceset_count_sends_number" + remote_id, 0);
	}

	public static void setAirSendsCount(String remote_id, int number) {
		AirAdvanceSetPrefs.getInstance().getSendsCountPrefs().edit().putInt("air_advanceset_count_sends_number" + remote_id, number)
				.commit();

	}

	public static void setAirIntervalTime(String remote_id, long number) {
		AirAdvanceSetPrefs.getInstance().getIntervalPrefs().edit().putLong("air_advanceset_interval_time" + remote_id, number).commit();
	}

	public static long getAirIntervalTime(String remote_id) {
		return AirAdvanceSetPrefs.getInstance().getIntervalPrefs().getLong("air_advanceset_interval_time" + remote_id, 0);
	}

	/**
	 * The list is stored as one JSON array string per remote and is parsed back into AirSendItem
	 * objects.
	 */
	public static List<AirSendItem> getAirSendsStateList(String remote_id) {
		String sends_state_list = AirAdvanceSetPrefs.getInstance().getSendsStatePrefs().getString("air_advanceset_sends_state_list" + remote_id,
				null);
		return JSON.parseArray(sends_state_list, AirSendItem.class);
	}

	public static void setAirSendsStateList(String remote_id, List<AirSendItem> states) {
		String sends_state_list = JSON.toJSONString(states);

		AirAdvanceSetPrefs.getInstance().getSendsStatePrefs().edit().putString("air_advanceset_sends_state_list" + remote_id, sends_state_list)
				.commit();
	}

	/**
	 * Defaults to true for a remote with no saved flag.
	 */
	public static boolean isAirOperation(String remote_id) {
		return AirAdvanceSetPrefs.getInstance().getOperationPrefs().getBoolean("air_advanceset_isoperation" + remote_id, true);
	}

	public static void setAirOperation(String remote_id, boolean flag) {
		AirAdvanceSetPrefs.getInstance().getOperationPrefs().edit().putBoolean("air_advanceset_isoperation" + remote_id, flag).commit();
	}

	public static void setMarketShowTime(Date now) {
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("variables_last_show_market_time", now.getTime()).commit();
	}

	/**
	 * 保存图片地址的错误统计，同时记录加载时间
	 * 
	 * @param url_errors
	 */
	public static void saveUrlErrors(Hashtable<String, Integer> url_errors) {
		// Null or empty tables are not saved and do not update the load time. Otherwise the time
		// is written first, then the whole table replaces the previous JSON.
		if (url_errors == null || url_errors.size() == 0) {
			return;
		}
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("vaiable_last_load_image_time", new Date().getTime()).commit();
		PrefsProvider prefs = PrefsProvider.getInstance();
		String url_errors_json = JSON.toJSONString(url_errors);
		prefs.getStateVariablePrefs().edit().putString("ixtetro_url_error", url_errors_json).commit();
	}

	/**
	 * Based on a persisted run counter, unlike isFirstRun below, which is an in-memory flag; no
	 * method in this class changes the counter.
	 */
	public static boolean isAppFirstRun() {
		int app_run_times = PrefsProvider.getInstance().getStateVariablePrefs().getInt("variables_app_run_times", 0);
		return app_run_times == 0;
	}

	/**
	 * Writes a usage count of 0 under the id and false under the id plus "&uploaded", in the
	 * remote usage store. The trial start read by the trial-time methods is in another store and
	 * is not touched.
	 */
	public static void resetRemoteTrial(String remote_id) {
		if (remote_id == null || remote_id.equals("")) {
			return;
		}

		PrefsProvider.getInstance().getRemoteUsagePrefs().edit().putInt(remote_id, 0).commit();

		if (remote_id != null && !remote_id.equals("")) {
			PrefsProvider.getInstance().getRemoteUsagePrefs().edit().putBoolean(remote_id + "&uploaded", false).commit();
		}
	}

	/**
	 * The result comes from vaiable_empty_remote_confgi with a default of true, the same key that
	 * setEmptyRemoteConfig writes.
	 */
	public static boolean isEmptyRemoteConfig() {
		boolean is_empty_remote = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("VAR_EMPTY_REMOTE_CONFIG", false);
		is_empty_remote = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_empty_remote_confgi", true);
		return is_empty_remote;
	}
	
	/**
	 *  判断当前应用的包名是否为需要校验付费的几个包名之一
	 */
	public static boolean isIxtetroPackage() {
		// Compares the running package name with three fixed names; for any other package,
		// isNeedPay skips all payment checks.
		return   IControlApplication.getAppContext().getPackageName().equals("com.ixtetro.remote") ||
				 IControlApplication.getAppContext().getPackageName().equals("com.zaza.remote") ||
				 IControlApplication.getAppContext().getPackageName().equals("com.zaza.remote.pay") ;
	}
	
	public static void setEmptyRemoteConfig(boolean is_empty) {
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_empty_remote_confgi", is_empty).commit();
	}

	/**
	 * Defaults to true until some value is stored.
	 */
	public static boolean isNeedGoTvShow() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("variables_need_go_tvshow", true);
	}

	/**
	 * 设置数字电视标志
	 * @param flag
	 */
	public static void setDigitalHead(boolean flag) {
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("variables_digital_head", flag).commit();
	}

	/**
	 * 读取数字电视标志，默认为true
	 * @return 
	 */
	public static boolean isDigitalHead() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("variables_digital_head", true);
	}

	public static Promotion getIxtetroNotice() {
		Promotion notice = null;
		String notice_json = PrefsProvider.getInstance().getStateVariablePrefs().getString("vaiable_cached_ixtetro_notice", null);
		Logger.debug("VariableManager", "loadIxtetroNotice..........................notice_json = " + notice_json);
		if (notice_json != null) {
			notice = JSON.parseObject(notice_json, Promotion.class);
		}
		return notice;
	}

	/**
	 * Defaults to false, so an install that has never set the flag is treated as logged out, and
	 * the user, asset and paid-id reads return null.
	 */
	public static final boolean isUserAutoLogin() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("variables_user_auto_login", false);
	}

	/**
	 * Default 95. getWidgetAlphaIcon maps this value through a table keyed 5, 15, …, 95.
	 */
	public static int getWidgetBackgroundAlpha() {
		return PrefsProvider.getInstance().getStateVariablePrefs().getInt("variables_widget_background_alpha", 95);
	}

	/**
	 * 获取当前的UI方向，默认为竖屏
	 * 
	 * @return
	 */
	public static int getUiOrientation() {
		// Stored as an ActivityInfo orientation constant.
		return PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_ui_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
    
	/**
	 * Vibration defaults to on, while repeat vibration below defaults to off.
	 */
	public static boolean isVibratable() {

		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_vibratable", true);

	}
	
	public static boolean isRepeatVibratable() {

		return PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_repeat_vibratable", false);

	}

	/**
	 * 是否需要提示用户注意流量变化，部分品牌始终需要提示
	 * @return
	 */
	public static boolean isNeedNoticeDataTraffic() {

		// These owners always get the notice, whatever is stored; other builds read the flag,
		// which defaults to false.
		if (IControlApplication.appOwner == AppBrand.IXTETRO || 
				IControlApplication.appOwner == AppBrand.OPPO ||
				IControlApplication.appOwner == AppBrand.ZTE_STARONE ||
				IControlApplication.appOwner == AppBrand.FITPRO) {
			return true;
		}

		boolean need = PrefsProvider.getInstance().getStateVariablePrefs().getBoolean(
				"vaiable_need_notice_data_traffic", false);

		return need;

	}

	public static void markDataTrafficNoticed() {

		// Writes true to the key that isNeedNoticeDataTraffic reads, so afterwards that method
		// returns true for every owner.
		PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_need_notice_data_traffic", true).commit();

	}
	
	public final int getState(){
		return state;
	}
	
	
			
	public final boolean isBuying(){
		Logger.debug( "VariableManager", "isBuying.....................是否购买中......buying = " + buying );
		return buying;
	}

	/**
	 * The table is filled on the first call. Each stored alpha maps to the drawable named with its
	 * complement to 100: the default 95 selects img_widget_bg_alpha_5, and 25 selects
	 * img_widget_bg_alpha_75.
	 */
	public final int getWidgetAlphaIcon() {
		if (alphaIcons.isEmpty()) {
			alphaIcons.put(5, R.drawable.img_widget_bg_alpha_95);
			alphaIcons.put(15, R.drawable.img_widget_bg_alpha_85);
			alphaIcons.put(25, R.drawable.img_widget_bg_alpha_75);
			alphaIcons.put(35, R.drawable.img_widget_bg_alpha_65);
			alphaIcons.put(45, R.drawable.img_widget_bg_alpha_55);
			alphaIcons.put(55, R.drawable.img_widget_bg_alpha_45);
			alphaIcons.put(65, R.drawable.img_widget_bg_alpha_35);
			alphaIcons.put(75, R.drawable.img_widget_bg_alpha_25);
			alphaIcons.put(85, R.drawable.img_widget_bg_alpha_15);
			alphaIcons.put(95, R.drawable.img_widget_bg_alpha_5);
		}
		int alpha = getWidgetBackgroundAlpha();
		Logger.error("WidgetAlpha", "Widget Backgroud Alpha is " + alpha);
		return alphaIcons.get(alpha);
	}



	/**
	 * 保存启动时系统是否开启了自动旋转
	 */
	public final void saveSystemRotateBeforeStartup() {

		try {
			// ACCELEROMETER_ROTATION is 1 when auto-rotate is on. If the setting is missing, the
			// exception is printed, nothing is stored and any earlier value stays.
			boolean enable = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
			PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("vaiable_sys_rotate_before_startup", enable).commit();
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

	}

	public final boolean isInitialized() {
		return initialized;
	}

	public final void setInitialized() {
		this.initialized = true;
	}

	/**
	 * In-memory only: it is true for each new instance, including one made after clearInstance,
	 * until clearFirstRun is called.
	 */
	boolean firstRun = true;

	/**
	 * 用于判断程序是否是第一次运行
	 * 
	 * @return
	 */
	public final boolean isFirstRun() {

		return firstRun;

	}
	
	/**
	 * 清除“是否是第一次运行”标志
	 */
	public final void clearFirstRun() {
		firstRun = false;
	}
}
