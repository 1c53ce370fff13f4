/*
 * Downloads the Favorites key images on a background thread when the server's version text
 * changes. It first saves update_time.txt into the KeyImageLoader cache directory and compares its
 * content with the version stored in preferences. Only on a mismatch does it download the black
 * and white Favorites.png. It then records the current time, which loadFavoriteKeyImgsFromWeb
 * reads to limit checks to once per 24 hours.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.net.StreamOpener;
import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

final class FavoriteImageUpdater implements Runnable {
	@Override
	public final void run() {
		String url_time = KeyImageLoader.remoteBaseUrl + "/update_time.txt";
		String path_time = KeyImageLoader.imageCacheDir + "/update_time.txt";

		try {
			Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................1");
			InputStream inputStream = StreamOpener.openStream(url_time);
			Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................2");
			FileUtils.createDirectory(path_time);
			Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................3");
			FileUtils.saveStreamToFile(path_time, inputStream);
			Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................4");

			// The saved file is read back as GB2312 text, and its whole content serves as the
			// version tag; a missing stored tag reads as an empty string.
			String verNew = FileUtils.readFileGb2312(path_time);
			Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................5");
			if (verNew != null) {
				VariableManager.getInstance();
				String verOld = PrefsProvider.getInstance()
						.getStateVariablePrefs()
						.getString("variables_favorites_key_img_version", "");
				if (!verNew.equals(verOld)) {
					Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................6");
					String url_img_black;
					String url_img_white;
					String path_img_black;
					String path_img_white;
					// The query value changes once a minute: at 125,000 ms since the epoch it
					// yields ?v=2, so requests within the same minute share one URL and later ones
					// get a new one.
					String timeStamp = "?v="
							+ System.currentTimeMillis() / 60000;// 更新以分钟为单位
					url_img_black = KeyImageLoader.remoteBaseUrl
							+ "/black/Favorites.png" + timeStamp;
					url_img_white = KeyImageLoader.remoteBaseUrl
							+ "/white/Favorites.png" + timeStamp;
					path_img_black = KeyImageLoader.imageCacheDir
							+ "/black/Favorites.png";
					path_img_white = KeyImageLoader.imageCacheDir
							+ "/white/Favorites.png";
					FileUtils.createDirectory(path_img_black);
					FileUtils.createDirectory(path_img_white);
					Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................7"
							+ "...url_img_black = " + url_img_black);
					InputStream inStreamBlack = StreamOpener
							.openStream(url_img_black);
					FileUtils.saveStreamToFile(path_img_black,
							inStreamBlack);
					Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................8");
					InputStream inStreamWhite = StreamOpener
							.openStream(url_img_white);
					FileUtils.saveStreamToFile(path_img_white,
							inStreamWhite);
					Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................9");
					// The new version is stored only after both images are saved, so a failure in
					// either download leaves the old tag and the next run downloads again.
					VariableManager.getInstance();
					PrefsProvider.getInstance()
							.getStateVariablePrefs()
							.edit()
							.putString("variables_favorites_key_img_version",
									verNew).commit();
					Logger.d("KeyImageLoader", "loadFavoriteKeyImgsFromWeb........................10");
				}
			}
			// Reached whether or not the version changed, but skipped by any exception, so a
			// failed check does not start the 24-hour wait.
			VariableManager.getInstance();
			PrefsProvider
					.getInstance()
					.getStateVariablePrefs()
					.edit()
					.putLong("variables_favorites_key_img_upgrade_time",
							new Date().getTime()).commit();
		} catch (IOException e) {
			// Only I/O errors are printed; other exceptions and errors end the run silently.
			e.printStackTrace();
		} catch (Exception e) {
		} catch (Error error) {
		}
	}
}
