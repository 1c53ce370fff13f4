/*
 * Loads key and key-group bitmaps for the remote-control screens from bundled assets, choosing the
 * asset path from the skin style, the device locale and the key or group type. The Favorites key
 * differs: a copy downloaded by FavoriteImageUpdater into imageCacheDir is preferred when present
 * and non-empty, with the bundled asset as fallback. loadFavoriteKeyImgsFromWeb throttles that
 * download to once per 24 hours and runs it on a new thread. Key bitmaps are scaled by the screen
 * ratio, group backgrounds are returned unscaled, and a failed load yields null.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.net.BaseService;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;

public final class KeyImageLoader {
	/**
	 * Shared with FavoriteImageUpdater: the local folder for downloaded Favorites images, under
	 * the app cache base path as fav_star_new or, when that path is null, directly in the context
	 * cache directory.
	 */
	static String imageCacheDir;
	/**
	 * Server folder holding update_time.txt and the black and white Favorites images, resolved
	 * once through BaseService.serverUrl.
	 */
	static String remoteBaseUrl;

	static {
		IControlApplication.getInstance();
		String s = IControlApplication.getAppCacheBasePath();
		if (s != null) {
			imageCacheDir = s + "/fav_star_new";
		} else {
			imageCacheDir = IControlApplication.getAppContext().getCacheDir()
					.getAbsolutePath();
		}
		remoteBaseUrl = BaseService.serverUrl("http://files.vendor.example/app/fav_star_new");
	}

	/**
	 * Decode options reused by both load methods: a null preferred config leaves the pixel format
	 * to the decoder, and purgeable, input-shareable decoding without dithering lets the platform
	 * reclaim pixel memory on older Android versions.
	 */
	public KeyImageLoader() {
		mPictureDecodeOpts = new BitmapFactory.Options();
		mPictureDecodeOpts.inPreferredConfig = null;
		mPictureDecodeOpts.inPurgeable = true;
		mPictureDecodeOpts.inInputShareable = true;
		mPictureDecodeOpts.inDither = false;
		mContext = IControlApplication.getAppContext();
	}

	private BitmapFactory.Options mPictureDecodeOpts;

	private Context mContext;

	/**
	 * For KEY_GROUP_VER_VOICE with a Simplified Chinese locale and a skin whose toString is black,
	 * the path is pics/skins/black/zh-rCN/bg_vol.png; only the vertical groups add the locale
	 * folder.
	 */
	public final Bitmap loadKeyGroupBgBitmap(KeyGroupType keyGroupType,
			SkinStyle skin) {
		// 加载图片
		Bitmap img = null;
		InputStream inStream = null;
		String imgPath = null;
		String localePath = "";
		Configuration config = mContext.getResources().getConfiguration();
		// Locale equality is exact: Simplified Chinese maps to zh-rCN, Traditional Chinese and
		// Taiwan to zh-rTW, and every other locale, including zh_HK or plain zh, to en-rUS.
		if (config.locale.equals(Locale.CHINA)
				|| config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			localePath = "zh-rCN/";
		} else if (config.locale.equals(Locale.TAIWAN)
				|| config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
			localePath = "zh-rTW/";
		} else {
			localePath = "en-rUS/";
		}
		String stylePath = "/" + skin.toString() + "/";
		// A group type not listed here leaves imgPath null, so opening the asset fails inside the
		// try and null is returned.
		switch (keyGroupType) {
		case KEY_GROUP_CAMERA:
			imgPath = "pics/skins" + stylePath + "bg_camera.png";
			break;
		case KEY_GROUP_HOZ_TOP_BOTTOM:
		case KEY_GROUP_HOZ_REWIND_FORWARD:
		case KEY_GROUP_HOZ_PLAY_STOP:
			imgPath = "pics/skins" + stylePath + "bg_cast.png";
			break;
		case KEY_GROUP_MENU:
			imgPath = "pics/skins" + stylePath + "bg_menu.png";
			break;
		case KEY_GROUP_VER_VOICE:
			imgPath = "pics/skins" + stylePath + localePath + "bg_vol.png";
			break;
		case KEY_GROUP_VER_CHANNEL:
			imgPath = "pics/skins" + stylePath + localePath + "bg_ch.png";
			break;
		case KEY_GROUP_VER_PAGE:
			imgPath = "pics/skins" + stylePath + localePath + "bg_page.png";
			break;
		case KEY_GROUP_VER_TEMP:
			imgPath = "pics/skins" + stylePath + localePath + "bg_temp.png";
			break;
		case KEY_GROUP_VER_ZOOM:
			imgPath = "pics/skins" + stylePath + localePath + "bg_zoom.png";
			break;
		}
		Logger.d("KeyImageLoader", "getKeyGroupBgPath...........imgPath = " + imgPath);
		// Any exception or error during open or decode is swallowed, so callers must handle a null
		// bitmap; the finally block closes the stream when an earlier step threw.
		try {
			inStream = mContext.getAssets().open(imgPath);
			img = BitmapFactory.decodeStream(inStream, null, mPictureDecodeOpts);
			inStream.close();
			WeakRefRecycler.track(inStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
		} catch (Error error) {
		} finally {
			try { if (inStream != null) inStream.close(); } catch (IOException e) { }
		}
		return img;
	}

	/**
	 * Compares the stored upgrade time with now: 0 means never run, otherwise a gap under
	 * 86,400,000 ms (24 hours) skips the update. For example, a last run at 1,000,000 and a
	 * current time of 50,000,000 give 49,000,000, so it returns early.
	 */
	public static void loadFavoriteKeyImgsFromWeb() {
		Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................0");
		VariableManager.getInstance();
		long lastUpgradeTime = PrefsProvider.getInstance()
				.getStateVariablePrefs()
				.getLong("variables_favorites_key_img_upgrade_time", 0L);
		boolean isNeedUpdate;
		// 每24小时最多更新一次
		if (lastUpgradeTime != 0L
				&& new Date().getTime() - lastUpgradeTime < 86400000L) {
			Logger.e("VariableManager",
					"isNeedUpdateFavoriteKeyImg.......@@@@@@@@@@@@........距离上一次更新小于24小时，不需更新“收藏图标”..");
			isNeedUpdate = false;
		} else {
			Logger.info("VariableManager",
					"isNeedUpdateFavoriteKeyImg.......############........可以更新“收藏图标”..");
			isNeedUpdate = true;
		}
		if (isNeedUpdate == false) {
			Logger.info("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................isNeedUpdateFavoriteKeyImg()==false");
			return;
		}
		// The download runs on its own thread so the caller is not blocked; new images reach
		// loadKeyBitmap only on later calls.
		new Thread(new FavoriteImageUpdater()).start();
	}

	/**
	 * Resolves the asset path from the key type, lets Favorites swap in the downloaded image,
	 * decodes, retries the bundled asset if decoding yields null, and scales the result by the
	 * screen ratio.
	 */
	public final Bitmap loadKeyBitmap(KeyType keyType, SkinStyle style, MachineType machineType) {
		Bitmap image = null;
		InputStream inStream = null;
		String imgPath = null;
		String path_cached_img = null;
		String localePath = "";
		Configuration config = mContext.getResources().getConfiguration();
		if (config.locale.equals(Locale.CHINA)
				|| config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			localePath = "zh-rCN/";
		} else if (config.locale.equals(Locale.TAIWAN)
				|| config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
			localePath = "zh-rTW/";
		} else {
			localePath = "en-rUS/";
		}
		String stylePath = "/" + style.toString() + "/";
		// The first group of keys uses the locale folder, the colored oval bases share one
		// skin-independent folder, the up and down arrows are reused across temperature, volume,
		// zoom and channel, and any key not listed uses its own name in the skin folder.
		switch (keyType) {
		case title:
		case mode:
		case standard:
		case screen:
		case head_shaking:
		case freeze:
		case reset:
		case video:
		case subtitles:
		case sound_channel:
		case language:
		case wind_class:
		case wind_velocity:
		case wind_amount:
		case menu:
		case menu_exit:
			imgPath = "pics/skins" + stylePath + localePath + keyType.toString()
					+ ".png";
			break;
		case base_oval_cyan:
		case base_oval_blue:
		case base_oval_green:
		case base_oval_orange:
		case base_oval_purple:
		case base_oval_red:
		case base_oval_yellow:
			imgPath = "pics/skins/colors/" + keyType.toString() + ".png";
			break;
		case temp_up:
		case vol_up:
		case d_zoom_up:
		case channel_up:
			imgPath = "pics/skins" + stylePath + "up.png";
			break;
		case temp_down:
		case vol_down:
		case d_zoom_down:
		case channel_down:
			imgPath = "pics/skins" + stylePath + "down.png";
			break;
		case previous:
			// IPTV reuses the arrow images, STB uses localized images, and any other machine type,
			// including null, uses the key name.
			if(machineType == MachineType.IPTV){
				imgPath = "pics/skins" + stylePath + "up.png";
			}else if(machineType == MachineType.STB){
				imgPath = "pics/skins" + stylePath + localePath + "stb_previous.png";
			}else{
				imgPath = "pics/skins" + stylePath + keyType.toString() + ".png";
			}
			break;
		case next:
			if(machineType == MachineType.IPTV){
				imgPath = "pics/skins" + stylePath + "down.png";
			}else if(machineType == MachineType.STB){
				imgPath = "pics/skins" + stylePath + localePath + "stb_next.png";
			}else{
				imgPath = "pics/skins" + stylePath + keyType.toString() + ".png";
			}
			break;
		default:
			imgPath = "pics/skins" + stylePath + keyType.toString() + ".png";
			break;
		}
		Logger.d("KeyImageLoader", "getKeyImgPath......keyTYpe = " + keyType + ".....imgPath = " + imgPath);
		try {

			// Only the black style reads the black cache folder; any other style reads white. A
			// missing or zero-length cached file falls back to the bundled asset at imgPath.
			if (keyType == KeyType.Favorites) {
				if (style == SkinStyle.black) {
					path_cached_img = imageCacheDir + "/black/Favorites.png";
				} else {
					path_cached_img = imageCacheDir + "/white/Favorites.png";
				}
				Logger.e("KeyImageLoader", "loadKeyImg......path_cached_img = " + path_cached_img);
				File file_cached_img = new File(path_cached_img);
				if (file_cached_img.exists()) {
					long fileLen = 0;
					File file = new File(path_cached_img);
					if (file.exists() && file.isFile()) {
						fileLen = file.length();
					}
					if (fileLen > 0) {
						inStream = FileUtils.openFileInputStream(path_cached_img);
					} else {
						inStream = IControlApplication.getAppContext().getAssets()
								.open(imgPath);
					}
				} else {
					inStream = IControlApplication.getAppContext().getAssets()
							.open(imgPath);
				}
			} else {
				inStream = IControlApplication.getAppContext().getAssets()
						.open(imgPath);
			}
			Logger.info("KeyImageLoader", "loadKeyImg..............inStream = "
					+ inStream);

			image = BitmapFactory.decodeStream(inStream, null,
					mPictureDecodeOpts);
			inStream.close();

			// 缓存图片解码失败时改用内置图片
			if (image == null) {
				// For keys other than Favorites this decodes the same asset a second time.
				inStream = IControlApplication.getAppContext().getAssets()
						.open(imgPath);
				image = BitmapFactory.decodeStream(inStream, null,
						mPictureDecodeOpts);
				inStream.close();
			}
			WeakRefRecycler.track(inStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
		} catch (Error error) {
		} finally {
			try { if (inStream != null) inStream.close(); } catch (IOException e) { }
		}

		// Scaling runs only on a decoded bitmap; the ScreenAdapter instance is obtained with the
		// context before the static ratio is read.
		if (image != null) {
			ScreenAdapter.getInstance(mContext);
			image = BitmapHelper.scaleBitmap(image, ScreenAdapter.getScaleRatio());
		}

		Logger.info("KeyImageLoader", "loadKeyImg..............img = " + image);
		return image;
	}
}
