/*
 * Keeps TV schedules in SharedPreferences, one JSON list per key of the form programme date#write
 * date, and mirrors lists read back in a memory map keyed by programme date alone.
 * cacheForenotices writes a day, prunes overdue keys, empties the map and records the update time
 * that getCachedForenotices checks before reading. Reads are narrowed to the displayed remote's
 * room channels, which are loaded on the main thread. Appointed programmes are one JSON list under
 * a fixed key, rewritten whole by each change.
 */
package com.elnotra.tv;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 电视节目单的本地缓存管理器
 */
public final class TvForenoticeCache
{
	/**
	 * 记录遥控器的频道数字
	 */
	RoomConfig channelInfo;

	/**
	 * 日期格式化工具
	 */
	private static DateFormat dateFormat = null;
	/**
	 * The same yyyy-MM-dd format builds every key and truncates now to midnight; if the pattern is
	 * rejected, DateFormat's default instance is used.
	 */
	static
	{
		try
		{
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		} catch (IllegalArgumentException e)
		{
			dateFormat = SimpleDateFormat.getInstance();

		}

	}

	/**
	 * 一个全局的电视节目单本地缓存
	 */
	private SharedPreferences prefs;

	static TvForenoticeCache instance = null;

	/**
	 * 内存中的电视节目单列表缓存，按日期索引
	 */
	private Map<String,List<Forenotice>>memoryCache;



	/**
	 * 初始化节目单缓存.
	 * 请使用{@link TvForenoticeCache#getInstance()}来获得
	 */
	private TvForenoticeCache()
	{

		prefs = PrefsProvider.getInstance().getPreferences("com.ixtetro.icontrol.tvforenotice.localcache");

	}

	/**
	 * 单例模式 获得电视节目单缓存
	 */
	public static  TvForenoticeCache getInstance()
	{
		// Lazily created on the first call; later calls reuse it.
		if (instance == null)
		{

			instance = new TvForenoticeCache();
		}

		return instance;
	}


	/**
	 * 把过期的预约从预约列表中删除，有剩余时保存
	 */
	private List<Forenotice>persistUnexpired(List<Forenotice>allAppointedForenotices)
	{
		// Null input returns null. Entries whose et is null or not after now are dropped, and the
		// result is written back only when non-empty, so once every appointment has ended the
		// stored JSON still holds them.
		List<Forenotice>validList=null;
		if(allAppointedForenotices==null)
		{
			return validList;
		}

		if (prefs == null)
		{
			prefs = PrefsProvider.getInstance().getPreferences(
					"com.ixtetro.icontrol.tvforenotice.localcache");
		}


		validList=new ArrayList<Forenotice>();
		Date now=new Date();
		for(Forenotice fore:allAppointedForenotices)
		{
			//去掉过期的
			if(fore.getEt()!=null&&fore.getEt().after(now))
			{
				validList.add(fore);
			}
		}
		if(validList.size()>0)
		{
			prefs.edit().putString("varable_appointed_tv_forenotices", JSON.toJSONString(validList)).commit();
		}
		return validList;

	}
	/**
	 * 清除过期的节目单缓存
	 * 键中的日期早于今天或键的格式不是“日期#日期”的条目都会被移除（预约列表除外）
	 */
	private void clearOverdueCache()
	{


		if (prefs == null)
		{
			prefs = PrefsProvider.getInstance().getPreferences(
					"com.ixtetro.icontrol.tvforenotice.localcache");
		}

		Set<? extends Map.Entry<String, ?>> allKeyEntryPairs = prefs.getAll().entrySet();

		Date now;
		try
		{
			// Formatting then parsing cuts now to the start of today, so a key dated today parses
			// to the same instant and is kept. Example: at 15:00, now becomes 00:00.
			now = dateFormat.parse(dateFormat.format(new Date()));
		} catch (ParseException e1)
		{
			e1.printStackTrace();
			now=new Date();
		}
		List<String> overdueKeys = new ArrayList<String>();
		for (Map.Entry<String, ?> entry : allKeyEntryPairs)
		{
			try
			{
				String key = entry.getKey();
				// The appointment list shares this preferences file and is never pruned here.
				if (key == null || "varable_appointed_tv_forenotices".equals(key))
				{
					continue;
				}
				// Keys are "programme date#write date", both yyyy-MM-dd. Apart from the appointment
				// list, a key without exactly one '#' is removed.
				String[] dateArray = key.split("#");
				if (dateArray == null || dateArray.length != 2)
				{
					overdueKeys.add(key);
					continue;
				}

				Date beginDate = dateFormat.parse(dateArray[0]);
				Date endDate = dateFormat.parse(dateArray[1]);

				// A key is overdue when either its programme date or its write date is earlier
				// than today.
				if (beginDate.before(now) || endDate.before(now))
				{
					overdueKeys.add(key);
					continue;
				}

			} catch (ParseException e)
			{
				e.printStackTrace();
			}

		}

		SharedPreferences.Editor e = prefs.edit();
		for (String key : overdueKeys)
		{
			Logger.error("TvForenoticeCacheHelper",
					"clearOverdueCachedFornotices....移除过期的缓存.....key = " + key);
			e.remove(key);
		}
		e.commit();


	}



	/**
	 * 获得指定日期的缓存节目单列表
	 * 距上次更新超过2小时则返回null
	 * 结果按当前遥控器的频道过滤
	 */
	public List<Forenotice> getCachedForenotices(Date pt)
	{
		if(memoryCache==null)
		{
			// Created on first read, filled only in this method and emptied by cacheForenotices.
			memoryCache=new HashMap<String,List<Forenotice>>();
		}
		List<Forenotice>forenotices=null;



		// 2*60*60*1000 is 7,200,000 ms past getForenoticeUpdateTime. Example: three hours gives
		// 10,800,000 ms, over the limit, so null is returned without reading memory or
		// preferences.
		if(new Date().getTime()-IControlApplication.getInstance().getForenoticeUpdateTime().getTime()>2*60*60*1000)
		{

			Logger.warn("TvForenoticeCacheHelper", "getCachedTvForenotices............最后更新时间离现在超过指定的“过期”时间 -> " + 2*60*60*1000 );
			forenotices= null;


		}else
		{

			forenotices = memoryCache.get(dateFormat.format(pt));

			if(forenotices==null)
			{
				Logger.error("TvForenoticeCacheHelper", "getCachedTvForenotices.......@@@....从SharedPreference缓存中查找");
				if (prefs == null)
				{
					prefs = PrefsProvider.getInstance().getPreferences(
							"com.ixtetro.icontrol.tvforenotice.localcache");
				}
				// Only an entry written today matches, because the key pairs the requested date
				// with today's date, as cacheForenotices writes it.
				String forenoticeJson = prefs.getString(dateFormat.format(pt) + "#" + dateFormat.format(new Date()),
						null);

				if (forenoticeJson != null)
				{
					try
					{
						Logger.debug("TvForenoticeCacheHelper", "getCachedTvForenotices............转换json为List<TvForenotice>格式");
						forenotices = JSON.parseObject(forenoticeJson, new CachedForenoticeListRef(this));
						if(forenotices!=null){
							Logger.warn("TvForenoticeCacheHelper", "getCachedTvForenotices.......@@@....缓存到内存");
							// The stored list is the same object that is filtered in place below,
							// so the memory copy stays narrowed to the channels of each read.
							memoryCache.put(dateFormat.format(pt), forenotices);
						}

					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}

			}else
			{
				Logger.info("TvForenoticeCacheHelper", "getCachedTvForenotices......#########....已有缓存");
			}

			if(forenotices!=null)
			{
				Logger.info("TvForenoticeCacheHelper", "getCachedTvForenotices.....########.......forenotices.size = " + forenotices.size());

				RoomConfig channelInfo = null;
				// Thread id 1 is taken as the main thread. Any other thread posts
				// ChannelInfoLoader to the main looper and blocks until it counts down; if
				// interrupted, it reads whatever channelInfo holds.
				if (Thread.currentThread().getId() != 1)
				{
					// 非主线程时在主线程读取频道信息并等待
					Handler initHandler = new Handler(Looper.getMainLooper());

					CountDownLatch countDownLatch = new CountDownLatch(1);
					initHandler.post(new ChannelInfoLoader(this, countDownLatch));

					try
					{
						countDownLatch.await();
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}


					channelInfo =this.channelInfo;
				}else
				{
					channelInfo = DatabaseManager.getInstance().getRoomConfig(IControlApplication.getInstance().getDisplayedRemoteId());
				}




				// With no room config or an empty channel map, the list is returned unfiltered.
				if(channelInfo!=null&&channelInfo.getChannelNums()!=null)
				{
					Map<Integer,ChannelNum>channelNumMap = channelInfo.obtainChannelNumMap();
					if(channelNumMap!=null&&channelNumMap.size()>0)
					{
						// Walking backwards keeps unvisited indexes valid. Example: removing index
						// 3 shifts only later items, which were already checked.
						for(int i=forenotices.size()-1;i>=0;i--)
						{
							if(!channelNumMap.containsKey(forenotices.get(i).getChannel_id()))
							{
								forenotices.remove(i);
							}
						}
					}

				}
			}else
			{
				Logger.error("TvForenoticeCacheHelper", "getCachedTvForenotices............forenotices = null");
			}

		}

		return forenotices;

	}

	/**
	 * 异步获取当前在播的节目，缓存中没有时联网获取
	 *
	 * @param channel_id
	 * @param callback
	 */

	public void loadPlayingForenotice(int channel_id,OnPlayingForenoticeListener callback)
	{
		Logger.info("TvForenoticeCacheHelper", "loadPlayingForenotice.......##########........获取在播电视节目");

		// A channel id of zero or less returns without calling the listener.
		if (channel_id <= 0)
		{
			Logger.warn("TvForenoticeCacheHelper", "loadPlayingForenotice..................channel_id<=0.");

			return;
		}


		// Each call starts its own thread, and on a cache hit the listener runs on that thread,
		// not the main one.
		new Thread(new PlayingForenoticeLoader(this,callback,channel_id)).start();


	}




	/**
	 * 添加预约提醒的节目
	 *
	 * @param fore
	 */
	public void addAppointedForenotice(Forenotice fore)
	{


		if (prefs == null)
		{
			prefs = PrefsProvider.getInstance().getPreferences(
					"com.ixtetro.icontrol.tvforenotice.localcache");
		}

		// Reads, appends and rewrites the whole list; there is no duplicate or expiry check, so
		// adding a programme twice stores it twice.
		String appointedForeListJson = prefs.getString("varable_appointed_tv_forenotices", null);

		List<Forenotice> allAppointedForenotices = null;

		if (appointedForeListJson != null)
		{

			allAppointedForenotices = JSON.parseObject(appointedForeListJson, new AppointedForenoticeAddRef(this));
		}


		if (allAppointedForenotices == null)
		{
			allAppointedForenotices = new ArrayList<Forenotice>();
		}

		//向预约提醒的列表添加目标节目单对象
		allAppointedForenotices.add(fore);
		prefs.edit().putString("varable_appointed_tv_forenotices", JSON.toJSONString(allAppointedForenotices)).commit();


	}
	/**
	 * 缓存指定日期的节目单，清除过期缓存并记录更新时间
	 * @param pt
	 * @param forenotices
	 */
	public void cacheForenotices(Date pt, List<Forenotice> forenotices)
	{
		// Null arguments return before anything is written, including the update time.
		if(pt==null||forenotices==null)
		{
			return;
		}


		if (prefs == null)
		{
			prefs = PrefsProvider.getInstance().getPreferences(
					"com.ixtetro.icontrol.tvforenotice.localcache");
		}
		try
		{
			prefs.edit().putString(dateFormat.format(pt) + "#" + dateFormat.format(new Date()),
					JSON.toJSONString(forenotices)).commit();
			// Pruning runs after the write, so a schedule for a date before today is removed at
			// once.
			clearOverdueCache();

			if(memoryCache!=null)
			{
				// Emptying memory makes the next read load from preferences and filter by channel
				// again.
				memoryCache.clear();
			}
		} catch (Exception e)
		{

		}

		// Any exception above is ignored, and the update time is saved regardless, which restarts
		// the two-hour window.
		IControlApplication.getInstance().saveForenoticeUpdateTime();

	}

	/**
	 * 获得预约提醒的列表（只含未结束的节目）
	 */
	public List<Forenotice> getAppointedForenotices()
	{

		if (prefs == null)
		{
			prefs = PrefsProvider.getInstance().getPreferences(
					"com.ixtetro.icontrol.tvforenotice.localcache");
		}

		String appointedForeListJson = prefs.getString("varable_appointed_tv_forenotices", null);

		List<Forenotice> allAppointedForenotices = null;

		if (appointedForeListJson != null)
		{
			// Returns null when nothing is stored and an empty list when every appointment has
			// ended.
			allAppointedForenotices = JSON.parseObject(appointedForeListJson, new AppointedForenoticeListRef(this));
			Logger.debug("TvForenoticeCacheHelper", "getAppointedTvForenotices.........allAppointedForenotices.size=" + allAppointedForenotices.size());
			//过滤出有效的预约
			return persistUnexpired(allAppointedForenotices);

		}else
		{

			return null;
		}


	}

	/**
	 * 从预约提醒的列表中移除与给定节目id相同的节目
	 *
	 * @param appointedForenotice
	 */
	public void removeAppointedForenotice(Forenotice appointedForenotice)
	{


		if (prefs == null)
		{
			prefs = PrefsProvider.getInstance().getPreferences(
					"com.ixtetro.icontrol.tvforenotice.localcache");
		}

		String appointedForeListJson = prefs.getString("varable_appointed_tv_forenotices", null);
		List<Forenotice> allAppointedForenotices = null;
		if (appointedForeListJson != null)
		{
			allAppointedForenotices = JSON.parseObject(appointedForeListJson, new AppointedForenoticeRemoveRef(this));
		}

		if (allAppointedForenotices == null)
		{
			allAppointedForenotices = new ArrayList<Forenotice>();
		}

		// Only the first entry with a matching id is removed; the break ends the loop before the
		// changed list is iterated again, which could throw ConcurrentModificationException.
		for(Forenotice oldFore:allAppointedForenotices)
		{
			if(oldFore.getId()==appointedForenotice.getId())
			{
				allAppointedForenotices.remove(oldFore);
				break;
			}

		}
		// The list is written back even when nothing matched, so a missing key becomes an empty
		// JSON array.
		prefs.edit().putString("varable_appointed_tv_forenotices", JSON.toJSONString(allAppointedForenotices)).commit();


	}






}
