/*
 * Central access point for TV programme listings held as Forenotice objects. A single process-wide
 * instance wraps the date-keyed TvForenoticeCache and also keeps a flat in-memory list built from
 * three cached days or appended by LaterForenoticeCacheTask. The load methods start worker threads
 * that consult filterCachedForenotices first and fall back to ForenoticeApi, delivering results
 * through ForenoticeListCallback off the main thread. Search, adjacency, per-channel and fill
 * lookups read the caches synchronously. Channel switching uses the stored room config or the
 * current OTT client, and watch records are saved on the main looper.
 */
package com.elnotra.tv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.OttManager;
import com.elnotra.ott.TvHomeRemoteFactory;
import com.elnotra.tv.category.ForenoticeType;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 电视预报管理器，负责缓存和加载电视节目预报<br>
 */
public final class TvForenoticeManager {

    /**
     * Date-keyed store shared with the worker tasks, which reach it through manager.cache.
     */
    TvForenoticeCache cache;
    /**
     * Context from the first getInstance call. It is kept for the life of the instance and used
     * for API access, broadcasts and Wi-Fi checks.
     */
    Context context;

    /**
     * Flat list that can span up to three days. It stays null until a search, an adjacency lookup
     * or a next-hour load fills it.
     */
    List<Forenotice> cachedForenotices;

    private static TvForenoticeManager instance;

    private TvForenoticeManager(Context context) {
        this.context = context;
        this.cache = TvForenoticeCache.getInstance();
    }

    /**
     * 节目 ID，fid2 有效时优先使用 fid2
     */
    public static int getTvShowId(Forenotice fore) {
        // Examples: fid2=7 gives 7; fid2=0 with fid=42 gives 42; a null fore gives 0.
        return fore == null ? 0 : fore.getFid2() > 0 ? fore.getFid2() : fore.getFid();
    }

    public static TvForenoticeManager getInstance(Context context) {
        // Only the first call's context is stored; later arguments are ignored.
        if (instance == null) {
            instance = new TvForenoticeManager(context);
        }

        return instance;
    }

    /**
     * Plain pass-through to the cache; fillLackForenotices uses it for its candidate day.
     */
    public List<Forenotice> getCachedForenotices(Date date) {
        Logger.debug("TvForenoticeManager", "getCachedTvForenotice..##########..从缓存中获当前在指定日期的节目数据");
        return cache.getCachedForenotices(date);
    }

    /**
     * 检索匹配 keywords 的节目预报，无匹配结果时逐次去掉关键词末尾字符重新匹配
     */
    public List<Forenotice> searchForenotices(String keywords) {
        // Each pass matches the whole keyword string, and on no match drops its last character and
        // retries. For example 'abcd', then 'abc', 'ab', 'a', ending with an empty list once the
        // trimmed length is one.
        while (true) {
            Logger.info("TvForenoticeManager", "getMatchedForenotices.......匹配节目预报........fore_name -> " + keywords);
            if (keywords == null || keywords.trim().length() == 0) {
                Logger.warn("TvForenoticeManager", "getMatchedForenotices.......匹配节目预报........fore_name 为空");
                return null;
            }
            // Rebuilt when empty as well as when null. If the cache holds nothing for three days,
            // every pass finds no match and the loop ends empty after shrinking.
            if (cachedForenotices == null || cachedForenotices.size() == 0) {
                cachedForenotices = fetchThreeDayForenotices();
            }
            List<String> segs = PinyinUtils.splitKeywords(keywords);
            if (segs == null || segs.size() == 0) {
                Logger.warn("TvForenoticeManager", "getMatchedForenotices.......匹配节目预报........分词 为空");
                return null;
            }

            boolean matched;
            List<Forenotice> matched_fores = new ArrayList<Forenotice>();

            if (cachedForenotices != null) {
                Date now = new Date();
                for (Forenotice fore : cachedForenotices) {
                    if (fore != null && fore.getPn() != null && !fore.getPn().trim().equals("")) {
                        // Only programmes that have not yet ended are candidates.
                        if (fore.getEt() != null && fore.getEt().after(now)) {
                            // Results are capped at ten. The check comes before matching, so the
                            // scan stops at the first live candidate after ten hits.
                            if (matched_fores.size() >= 10) {
                                break;
                            }
                            if (fore.getPn() != null) {
                                matched = true;
                                // A name matches only if it contains every non-null segment. One
                                // missing segment rejects it.
                                for (String seg : segs) {
                                    if (seg == null) {
                                        continue;
                                    }
                                    if (!fore.getPn().contains(seg)) {
                                        matched = false;
                                        break;
                                    }
                                }
                                if (matched) {
                                    Logger.info("TvForenoticeManager", "getMatchedForenotices....fore 符合要求");
                                    matched_fores.add(fore);
                                }
                            }
                        }
                    } else {
                        Logger.error("TvForenoticeManager", "getMatchedForenotices....fore = null 或者 fore.Pn=null");
                    }
                }
            }

            Logger.debug("TvForenoticeManager", "getMatchedForenotices........matched_fores.size = " + matched_fores.size() + " , fore_name = " + keywords);

            if (matched_fores.size() != 0) {
                return matched_fores;
            }

            // The length is measured trimmed but the cut is made on the raw string, so trailing
            // spaces go first: 'ab ' becomes 'ab', then 'a'.
            if (keywords.trim().length() <= 1) {
                return matched_fores;
            } else {
                Logger.error("TvForenoticeManager", "getMatchedForenotices........没有匹配结果，且关键词长度大于 1 ，length = " + keywords.trim().length() + " 满足递归匹配条件");
                keywords = keywords.substring(0, keywords.length() - 1);
            }
        }

    }

    /**
     * 从电视预报缓存中获取正在播放的或未播放的节目
     *
     * @param filter_words 过滤变量，节目预报属性值中是否包含 pp
     * @param present  是否在播
     *                 true - 只选取正在播出的节目; false - gap > 0 时选取 gap 内即将播出的节目，否则不限时间
     * @param gap      距离当前时间的间隔 ， present=false 的情况下有效
     * @return 过滤后的节目预报
     */
    public List<Forenotice> filterCachedForenotices(String filter_words, boolean present, long gap) {

        Logger.debug("TvForenoticeManager", "getCachedTvForenotice.......pp = " + filter_words + ",playing = " + present);

        Date now = new Date();
        // Only the cache entry for today's date (now) is consulted.
        List<Forenotice> fores = cache.getCachedForenotices(now);

        if (fores == null || fores.size() == 0) {
            return null;
        }

        // Wrapping as ', x,' requires the token to follow ', ' and precede ','. A filter of '5'
        // therefore hits ', 5,' but not ', 15,'.
        if (filter_words != null) {
            filter_words = ", " + filter_words + ",";
        }

        List<Forenotice> rets = new ArrayList<Forenotice>();

        for (Forenotice fore : fores) {

            // Entries lacking a start or end time are dropped in every mode.
            if (fore.getPt() != null && fore.getEt() != null) {
                if (present) {
                    // Comparisons are strict: a programme starting exactly now, or ending exactly
                    // now, is not counted as on air.
                    if (fore.getPt().before(now) && fore.getEt().after(now)) {
                        if (filter_words != null) {
                            if (fore.getPp() != null && fore.getPp().contains(filter_words)) {
                                rets.add(fore);
                            }
                        } else {
                            rets.add(fore);
                        }
                    }
                } else {

                    if (gap > 0) {
                        // Example: with gap 3,600,000 at 20:00, starts strictly between 20:00 and
                        // 21:00 are kept.
                        if (fore.getPt().before(new Date(now.getTime() + gap)) && fore.getPt().after(now)) {
                            if (filter_words != null) {
                                if (fore.getPp() != null && fore.getPp().contains(filter_words)) {
                                    rets.add(fore);
                                }
                            } else {
                                rets.add(fore);
                            }
                        }
                    } else {
                        // With present=false and gap of zero or less, only the pp filter applies.
                        // Already finished programmes from today are included too.
                        if (filter_words != null) {
                            if (fore.getPp() != null && fore.getPp().contains(filter_words)) {
                                rets.add(fore);
                            }
                        } else {
                            rets.add(fore);
                        }
                    }
                }
            }
        }

        Logger.info("TvForenoticeManager", "getCachedTvForenotice.....检索到 " + rets.size() + " 个符合的节目预报");

        return rets;
    }

    /**
     * 从三天的缓存节目预报中过滤与指定预报相关的内容
     */
    public List<Forenotice> findAdjacentForenotices(Forenotice fore, int fore_type_value) {
        // Fetched only when null, so an empty list from an earlier fetch is reused as is.
        if (cachedForenotices == null) {
            cachedForenotices = fetchThreeDayForenotices();
        }

        ForenoticeFilter filter = new ForenoticeFilter();
        return filter.filter(cachedForenotices, fore, fore_type_value);
    }

    /**
     * 从缓存中获取指定日期，指定频道，指定节目属性的电视预报
     *
     * @param date       日期
     * @param channel_id 频道 ID
     * @param filter_str 属性
     */
    public List<Forenotice> getCachedByChannel(Date date, int channel_id, String filter_str) {

        Logger.debug("TvForenoticeManager", "getCachedTvForenotice.....获取指定日期，指定频道，指定节目属性的电视预报"
                + "...date = " + date + ",channel_id=" + channel_id + ",pp = " + filter_str);
        List<Forenotice> fores = cache.getCachedForenotices(date);
        if (fores == null || fores.size() == 0) {
            return null;
        }

        // A channel_id of zero or less returns the whole cached day, and filter_str is ignored.
        if (channel_id <= 0) {
            return fores;
        }

        // Same ', x,' token wrapping as in filterCachedForenotices.
        if (filter_str != null) {
            filter_str = ", " + filter_str + ",";
        }

        List<Forenotice> rets = new ArrayList<Forenotice>();
        for (Forenotice fore : fores) {

            if (fore.getChannel_id() == channel_id) {
                if (filter_str != null) {
                    if (fore.getPp() != null && fore.getPp().contains(filter_str)) {
                        rets.add(fore);
                    }
                } else {
                    rets.add(fore);
                }
            }

        }

        return rets;
    }

    /**
     * 从缓存中获取今天起三天的节目预报
     */
    private List<Forenotice> fetchThreeDayForenotices() {

        List<Forenotice> rets = new ArrayList<Forenotice>();

        Date now = new Date();
        List<Date> dates = new ArrayList<>();
        dates.add(now);
        // Steps are whole 24-hour offsets (86,400,000 ms and 172,800,000 ms, both within int
        // range), so today, tomorrow and the day after are queried. Missing days are skipped, and
        // the result can be empty but is never null.
        dates.add(new Date(now.getTime() + 24 * 3600 * 1000));
        dates.add(new Date(now.getTime() + 2 * 24 * 3600 * 1000));

        List<Forenotice> tmp;
        for (Date d : dates) {

            tmp = cache.getCachedForenotices(d);
            if (tmp != null) {
                Logger.debug("TvForenoticeManager", "getAllForenotices.......获取到 预报列表 -> fores.size=" + tmp.size());
                rets.addAll(tmp);
            }
        }

        return rets;
    }

    /**
     * 上传用户观看记录
     */
    public void uploadWatchRecords() {
        Logger.debug("TvForenoticeManager", "uploadWatchRecs.........");
        IControlApplication.getInstance();
        // The upload thread starts only when the application reports pending watch records.
        if (IControlApplication.isNeedUploadWatchRecs()) {
            new Thread(new WatchRecordUploader(this)).start();
        }
    }

    public void switchChannel(Context context, Forenotice forenotice, boolean immitateInfrared) {
        // The do/while(false) lets every failed check break to the single exit without further
        // action.
        do {
            Logger.error("TvForenoticeManager", "switch_channel....#######..........切换频道 .........forenotice = " + forenotice + " , focusOtt = " + immitateInfrared);

            if (context == null || forenotice == null) {
                break;
            }

            // True routes through the current OTT client; false uses the displayed remote's room
            // config.
            if (immitateInfrared == true) {

                OttClient ottClient = IControlApplication.getCurrentRemoteInfo();

                if (ottClient == null) {
                    Logger.warn("TvForenoticeManager", "switch_channel......!!!!!!...OTT切换频道.....CurrentStb = null");
                    break;
                }

                RoomConfig cfg = TvHomeRemoteFactory.getInstance(this.context).buildTvHomeRemote(ottClient.getAddress());

                Logger.error("TvForenoticeManager", "switch_channel.........cfg.provider_id = " + cfg.getProvider_id() + " cfg.remote_id = " + cfg.getRemote_id() + " , channel_id = " + forenotice.getChannel_id());

                OttManager.getInstance();
                cfg.getRemote_id();
                OttManager.isSupported();

                // OTT 设备的 provider_id
                if (cfg.getProvider_id() == 15658734) {

                    Logger.error("TvForenoticeManager", "switch_channel.........OTT切换频道");

                    OttManager ottManager = OttManager.getInstance();
                    cfg.getRemote_id();
                    ottManager.switchChannel(forenotice.getChannel_id());
                    break;
                }
            } else {

                IControlApplication.getInstance();
                String rId = IControlApplication.getDisplayedRemoteId();
                RoomConfig cfg = DatabaseManager.getInstance().getRoomConfig(rId);

                if (cfg == null) {
                    Log.e("TvForenoticeManager", "cfg is null!");
                    break;
                }

                Log.e("TvForenoticeManager", "switch_channel.........cfg.provider_id = " + cfg.getProvider_id() + " cfg.remote_id = " + cfg.getRemote_id() + " , channel_id = " + forenotice.getChannel_id());

                // A remote with no key set ends the method without scheduling anything.
                if (cfg.getRemote() == null || cfg.getRemote().getKeys() == null) {
                    break;
                }

                // The record-building task runs on the shared executor; no command is sent
                // directly from this branch.
                ExecutorsManager.getInstance().execute(new WatchRecordBuildTask(this, context, forenotice));
            }

        } while (false);

    }

    /**
     * 将观看节目预报记录记录下来
     *
     * @param context
     * @param fore
     * @return 返回是否发送切换频道命令成功
     */
    public boolean recordWatchedForenotice(Context context, final Forenotice fore) {

        boolean ret = false;

        // A null context returns false without sending anything.
        if (context != null) {

            /** 发送切换频道命令 */

            IControlApplication.getInstance();
            String rId = IControlApplication.getDisplayedRemoteId();
            RoomConfig cfg = DatabaseManager.getInstance().getRoomConfig(rId);

            if (cfg == null) {
                Log.e("TvForenoticeManager", "cfg is null!");
                return false;
            }

            Log.e("TvForenoticeManager", "switch_channel.........cfg.provider_id = " + cfg.getProvider_id() + " cfg.remote_id = " + cfg.getRemote_id() + " , channel_id = " + fore.getChannel_id());

            if (cfg.getRemote() == null || cfg.getRemote().getKeys() == null) {
                return false;
            }
            // The watch record is built only when the send reports success, and the method returns
            // that same result.
            ret = SendHelper.getInstance().switchChannelById(fore.getChannel_id());
            if (ret == true) {

                // Same id rule as getTvShowId: fid2 when positive, else fid.
                int tvshow_id = (fore.getFid2() > 0) ? fore.getFid2() : fore.getFid();

                final TvWatchRecord watchRecord = new TvWatchRecord();
                watchRecord.setChannel_id(fore.getChannel_id());
                watchRecord.setTvshow_id(tvshow_id);
                watchRecord.setEt(fore.getEt());
                watchRecord.setPt(fore.getPt());
                // in_time marks when the switch was sent, while pt and et copy the programme's own
                // times.
                watchRecord.setIn_time(new Date());

                /** 在主线程中保存观看记录 */
                new Handler(Looper.getMainLooper()).post(new WatchRecordSaveTask(this, watchRecord));
            }
        }

        return ret;
    }

    /**
     * 加载当前在播出的节目预报，缓存并且返回对应的内容
     */
    public void loadPlayingForenotices(boolean focusHardware, ForenoticeListCallback callback) {
        // Results reach the caller through PopForenoticeFilter, and no keyword is applied.
        loadForenoticesByKeyword(focusHardware, null, new PopForenoticeFilter(this, callback));
    }

    public void loadForenoticesByKeyword(boolean focusHardware, String keyword, ForenoticeListCallback callback) {
        // Each call starts its own thread; concurrent requests are not merged.
        new Thread(new PlayingForenoticeLoader2(this, keyword, callback, focusHardware)).start();
    }

    public void loadLaterForenotices(String keyword, ForenoticeListCallback callback) {
        new Thread(new LaterForenoticeLoader(this, keyword, callback)).start();
    }

    /**
     * 异步加载指定日期的电视预报，并且缓存
     *
     * @param date 获取的日期
     */
    public void asyncLoadAndSaveForenotices(Date date) {
        Logger.debug("TvForenoticeManager", "ayncLoadAndSaveTvForenotices.........异步加载指定日期的节目预报数据，并缓存........");

        ForenoticeApi api = ForenoticeApi.getInstance(context);
        Logger.error("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########.......channel_ids = ");
        // Returns at once; ForenoticeLoadCallback receives the response together with the
        // requested date.
        api.loadForenotices(date, new ForenoticeLoadCallback(this, date));
    }

    /**
     * 加载指定时间的节目预报，时间为 null 时加载在播节目预报
     */
    public void loadForenoticesAtTime(boolean focusHardware, Date now, ForenoticeListCallback callback) {

        // A null time takes the on-air path with no keyword and without the PopForenoticeFilter
        // wrapper.
        if (now == null) {
            loadForenoticesByKeyword(focusHardware, null, callback);
        } else {
            new Thread(new ForenoticeLoadTask(this, now, callback, focusHardware)).start();
        }
    }

    /**
     * 在指定的 fores 中填充缺失的电视预报
     * 即从缓存中获取指定的时间之后，添加 type 属性的节目预报
     *
     * @param type 节目预报类型,不能为 null
     */
    public void fillLackForenotices(ForenoticeType type, Date time, List<Forenotice> fores) {
        Logger.debug("TvForenoticeManager", "fillLackTvForenotices.....######......type " + type + " , time = " + time + " , fores = " + fores);
        // Tops the list up to four items. A null type or list, or four or more entries already
        // present, leaves fores untouched.
        if (type == null || fores == null || fores.size() >= 4) {
            Logger.warn("TvForenoticeManager", "fillLackTvForenotices.....!!!!!!!!......type==null||time==null||fores==null||fores.size()>=4");
            return;
        }

        if (time == null) {
            time = new Date();
        }

        List<Forenotice> cachedTvForenotices = getCachedForenotices(time);
        if (cachedTvForenotices == null || cachedTvForenotices.size() == 0) {
            Logger.warn("TvForenoticeManager", "fillLackTvForenotices.....!!!!!!!!......cachedTvForenotices==null||cachedTvForenotices.size()==0");
            return;
        }

        // Example: with one entry present, fill_count is 3 and at most three cached items are
        // added.
        int fill_count = 4 - fores.size();
        List<Forenotice> fill_fores = new ArrayList<Forenotice>();
        String type_pp = ", " + type.getCode() + ",";
        for (Forenotice fore : cachedTvForenotices) {
            if (fore == null || fore.getPt() == null || fore.getEt() == null) {
                continue;
            }

            // A candidate must start strictly after time and carry the type code as a ', code,'
            // token in pp.
            if (fore.getPt().after(time) && fore.getPp() != null && fore.getPp().contains(type_pp)) {
                // Entries already in fores are skipped, using their equals method.
                if (fores.contains(fore)) {
                    continue;
                }
                // The limit check sits before the add, so the scan stops at the first extra
                // candidate.
                if (fill_fores.size() >= fill_count) {
                    break;
                }

                Logger.info("TvForenoticeManager", "fillLackTvForenotices......#####.....添加一个补充预报");

                fill_fores.add(fore);
            }
        }

        if (fill_fores.size() > 0) {
            // Appended in cache order to the caller's list, which is changed in place.
            fores.addAll(fill_fores);
        }
    }
}
