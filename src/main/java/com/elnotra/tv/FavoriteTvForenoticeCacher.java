/*
 * Keeps two lists of Forenotice, favourites and recommendations, in static memory backed by JSON
 * strings in one SharedPreferences file. Each list is read from preferences lazily on first use
 * and written back whole after a change. Adding a favourite also pulls adjacent programmes from
 * TvForenoticeManager into the recommendations and resets the alarm through
 * ForenoticeAlarmScheduler, while removing one clears alarms and cancels its alarm. The read
 * methods drop or replace entries whose et is before now and sort with ForenoticeTimeComparator.
 */
package com.elnotra.tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏的节目缓存
 *
 */
public final class FavoriteTvForenoticeCacher {
	
	private final static String KEY_FAVORITE_PERFERENCE = "cache_favorite_forenotice_preference";
	/**
	 * Created lazily by whichever method needs it first; addFavoriteForenotice and
	 * removeFavoriteForenotice rely on loadFavoriteForenotices having set it.
	 */
	private static SharedPreferences preferences;
	private final static String KEY_FAVORITE_FORENOTICE = "favorite_forenotice";
	private final static String KEY_RECOMMEND_FORENOTICE = "recommend_forenotice";
	
	/**
	 * Stays null while nothing is stored, until an add or remove creates it.
	 */
	private static List<Forenotice> favoriteForenotices = null;
	
	private static List<Forenotice> recommendedForenotices = null;
	
	private static ForenoticeTimeComparator comparator;
	
	/**
	 * 获取“收藏的节目”推荐列表数据
	 */
	public static List<Forenotice> getRecommendedForenotices() {
		// The stored JSON is parsed only once; later calls reuse the list in memory.
		if (recommendedForenotices == null) {
			if (preferences == null) {
				preferences = PrefsProvider.getInstance().getPreferences(KEY_FAVORITE_PERFERENCE);
			}
			final String json = preferences.getString(KEY_RECOMMEND_FORENOTICE, null);
			if (json != null) {
				recommendedForenotices = JSON.parseObject(json, new ForenoticeListType());
			}
		}
		
		// Entries whose et is before now are removed from the cached list itself, not from a copy.
		if (recommendedForenotices != null && recommendedForenotices.size() > 0) {
			final Date now = new Date();
			final Iterator<Forenotice> forenoticeIter = recommendedForenotices.iterator();
			while (forenoticeIter.hasNext()) {
				Forenotice forenotice = forenoticeIter.next();
				if (forenotice.getEt().before(now)) {
					forenoticeIter.remove();
				}
			}
		}
		
		// With null input nothing is added, but this ensures the list exists, trims it to the cap
		// and writes the pruned list back.
		addRecommendedForenotices(null);
		
		Log.e("FavoriteTvForenoticeCacher", "allRecommendedForenotices:" + recommendedForenotices.size());
		
		if (comparator == null) {
			comparator = new ForenoticeTimeComparator();
		}
		// The returned list is the shared cache, sorted in place.
		Collections.sort(recommendedForenotices, comparator);
		
		return recommendedForenotices;
	}
	
	/**
	 * 获取收藏的节目单。
	 * 已结束的节目替换为同频道缓存中同名且尚未结束的节目。
	 */
	public static List<Forenotice> getFavoriteForenotices(final Context context) {
		loadFavoriteForenotices();
		// Stays null, and null is returned, when no favourites are stored.
		List<Forenotice> targetForenotices = null;
		if (favoriteForenotices != null) {
			targetForenotices = new ArrayList<Forenotice>();
			for (int i = 0; i < favoriteForenotices.size(); i ++) {
				Forenotice favoriteForenotice = favoriteForenotices.get(i);
				// An entry with et before now is replaced by the first programme in its channel's
				// cache for the current date whose pn matches once all digits are removed and
				// whose et is after now; e.g. "News 12" matches "News 13". With no match the entry
				// is dropped.
				if (favoriteForenotice.getEt().before(new Date())) {
					Log.e("FavoriteTvForenoticeCacher", "delete favorite:" + favoriteForenotice.getPn());
					List<Forenotice> channelForenotices = TvForenoticeManager.getInstance(context.getApplicationContext()).getCachedByChannel(new Date(), favoriteForenotice.getChannel_id(), null);
					if (channelForenotices != null) {
						for (Forenotice forenotice : channelForenotices) {
							if (forenotice.getPn().replaceAll("[0-9]", "").equals(favoriteForenotice.getPn().replaceAll("[0-9]", ""))
									&& forenotice.getEt().after(new Date())) {
								targetForenotices.add(forenotice);
								Log.e("FavoriteTvForenoticeCacher", "add favorite:" + forenotice.getPn());
								break;
							}
						}
					}
				}
				else {
					targetForenotices.add(favoriteForenotice);
				}
			}
			// The cache is rebuilt in place from the sorted result, but it is not written back to
			// preferences here.
			favoriteForenotices.clear();
			if (comparator == null) {
				comparator = new ForenoticeTimeComparator();
			}
			Collections.sort(targetForenotices, comparator);
			favoriteForenotices.addAll(targetForenotices);
			Log.e("FavoriteTvForenoticeCacher", "allCachedFavoriteForenotices.........allCachedFavoriteForenotices.size=" + favoriteForenotices.size());
		}
		
		return targetForenotices;
	}

	public static void addFavoriteForenotice(Forenotice forenotice) {
		loadFavoriteForenotices();
		
		if (favoriteForenotices == null) {
			favoriteForenotices = new ArrayList<Forenotice>();
		}
		
		// The newest favourite goes first; duplicates are not checked.
		favoriteForenotices.add(0, forenotice);
        // The grid column count from resources is the count passed to findAdjacentForenotices.
        List<Forenotice> adjacentForenotices = TvForenoticeManager.getInstance(IControlApplication.getAppContext()).findAdjacentForenotices(forenotice, IControlApplication
            .getAppContext()
            .getResources()
            .getInteger(R.integer.tvforenotice_grid_clumn));
		
		if (adjacentForenotices != null && adjacentForenotices.size() > 0) {
			addRecommendedForenotices(adjacentForenotices);
		}
		
		// The alarm is reset only when pt is after now.
		if (forenotice.getPt().after(new Date())) {
			ForenoticeAlarmScheduler.clearAlarms();
			ForenoticeAlarmScheduler.scheduleAlarm(forenotice);
		}
		
		// preferences was set by loadFavoriteForenotices earlier in this call.
		preferences.edit().putString(KEY_FAVORITE_FORENOTICE, JSON.toJSONString(favoriteForenotices)).commit();
	}
	
    private static void addRecommendedForenotices(List<Forenotice> adjacentForenotices) {
    	
    	if (recommendedForenotices == null) {
			if (preferences == null) {
				preferences = PrefsProvider.getInstance().getPreferences(KEY_FAVORITE_PERFERENCE);
			}
			final String json = preferences.getString(KEY_RECOMMEND_FORENOTICE, null);
			if (json != null) {
				recommendedForenotices = JSON.parseObject(json, new ForenoticeListType());
			}
		}
		
		if (recommendedForenotices == null) {
			recommendedForenotices = new ArrayList<Forenotice>();
		}
		
		// An empty list takes all adjacent programmes; otherwise at most one new programme is
		// added, at the front.
		if (recommendedForenotices.size() == 0 && adjacentForenotices != null) {
			recommendedForenotices.addAll(adjacentForenotices);
		}
		else {
			
			// 只加入第一个未推荐且未收藏的节目
			if (adjacentForenotices != null) {
				for (Forenotice forenotice : adjacentForenotices) {
					if (!recommendedForenotices.contains(forenotice) && !isFavoriteForenotice(forenotice)) {
						recommendedForenotices.add(0, forenotice);
						break;
					}
				}
			}
			
			// Caps the list at three times the grid column count, dropping only the last entry per
			// call; e.g. with 4 columns a list of 13 shrinks to 12.
			if (recommendedForenotices.size() > IControlApplication.getAppContext().getResources().getInteger(R.integer.tvforenotice_grid_clumn) * 3) {
				recommendedForenotices.remove(recommendedForenotices.size() - 1);
			}
		}
		
		if (preferences == null) {
			preferences = PrefsProvider.getInstance().getPreferences(KEY_FAVORITE_PERFERENCE);
		}
		preferences.edit().putString(KEY_RECOMMEND_FORENOTICE, JSON.toJSONString(recommendedForenotices)).commit();
	}
    
    private static void loadFavoriteForenotices() {
    	if (favoriteForenotices == null) {
			if (preferences == null) {
				preferences = PrefsProvider.getInstance().getPreferences(KEY_FAVORITE_PERFERENCE);
			}
			final String json = preferences.getString(KEY_FAVORITE_FORENOTICE, null);
			if (json != null) {
				favoriteForenotices = JSON.parseObject(json, new ForenoticeListType());
			}
		}
    }

	public static void removeFavoriteForenotice(Forenotice forenotice) {
		loadFavoriteForenotices();
		
		if (favoriteForenotices == null) {
			favoriteForenotices = new ArrayList<Forenotice>();
		}
		
		final Iterator<Forenotice> forenoticeIter = favoriteForenotices.iterator();
		while (forenoticeIter.hasNext()) {
			Forenotice favorite = forenoticeIter.next();
			// Matches by id, so every entry with that id goes; isFavoriteForenotice instead relies
			// on contains, i.e. Forenotice.equals.
			if (favorite.getId() == forenotice.getId()) {
				forenoticeIter.remove();
			}
		}
		
		preferences.edit().putString(KEY_FAVORITE_FORENOTICE, JSON.toJSONString(favoriteForenotices)).commit();
		
		ForenoticeAlarmScheduler.clearAlarms();
		ForenoticeAlarmScheduler.cancelAlarm(forenotice);
	}

	public static boolean isFavoriteForenotice(Forenotice forenotice) {
		loadFavoriteForenotices();
		return favoriteForenotices != null && favoriteForenotices.contains(forenotice);
	}
	
}
