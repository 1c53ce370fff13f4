/*
 * Keeps channel, spoken-name, province, city, provider, room-configuration and watch-record data
 * in a local SQLite file named tv.db. Every method that reads or writes the shared handle first
 * calls getSQLiteDatabase. That method opens the file through the SQLiteOpenHelper machinery so
 * onCreate or onUpgrade can run, overwrites a newly created file with the bundled databases/tv.db
 * asset, and returns one handle kept in the database field. onUpgrade rebuilds reference tables
 * for stored versions 3, 4 and 5 by copying rows out of a temporary copy of that asset. Watch
 * records form a chain: saveWatchRec closes the open record returned by getLastWatchRec before
 * inserting the next one, and getCachedWatchRecs reads back the closed ones.
 */
package com.elnotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;
import com.ixtetro.icontrol.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only getSQLiteDatabase and close are synchronized, and searchChannels and getAllChannels lock
 * the same monitor around their queries. The other methods read and write the shared database
 * field without holding that lock.
 */
public final class TvForenoticeDbHelper extends SQLiteOpenHelper{
  private Context context;
  private IControlApplication application;
  /**
   * Starts true and is cleared only by onCreate, that is, when the helper has just created a new
   * file. getSQLiteDatabase then sees false, copies the asset over tv.db and sets it back, so the
   * copy runs once per creation.
   */
  private boolean upToDate = true;
  private ScreenAdapter deviceManager;

  /**
   * The same pattern both writes pt, et, in_time and out_time into tb_watch_rec and parses them
   * back, so stored text must keep this exact layout. Text that fails to parse leaves the matching
   * Date field unset.
   */
  private SimpleDateFormat dateFormat;

  /**
   * The single connection returned by getSQLiteDatabase and used by every query here. It is opened
   * directly on the tv.db file rather than through the helper, so closing the helper's own
   * connections leaves it open, and close() has to shut both.
   */
  private SQLiteDatabase database;

 private TvForenoticeDbHelper(Context context, String name) {
   // The version passed to the superclass decides whether getReadableDatabase or
   // getWritableDatabase calls onCreate for a new file or onUpgrade when the stored version is
   // older. onUpgrade then switches on that stored version.
   super(context, name, null, 329);
   this.context = context;
   this.deviceManager = ScreenAdapter.getInstance(this.context);
   this.application = ((IControlApplication)this.context.getApplicationContext());
   this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
 }

 /**
  * Copies every row of tb_channel_voice from the temporary asset copy into db, keeping the ids.
  * The counter reaches 100 only after 101 inserts, so each commit covers 101 rows. For example,
  * 250 rows commit as 101, 101 and 48. An empty source still runs one empty transaction.
  */
 private static void moveChannelVoice(SQLiteDatabase db, SQLiteDatabase tmp_db) {
   Logger.d("TvForenoticeSQLiteHelper", "moveBaseData.........move..TABLE_CHANNEL_VOICE..");
   int i = 0;
   db.beginTransaction();
   Cursor cursor = tmp_db.rawQuery("select * from tb_channel_voice", null);
   while (cursor.moveToNext())
   {
     ContentValues props = new ContentValues();
     props.put("id",Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
     props.put("name",cursor.getString(cursor.getColumnIndex("name")));
     props.put("en_name",cursor.getString(cursor.getColumnIndex("en_name")));
     props.put("other_name",cursor.getString(cursor.getColumnIndex("other_name")));
     props.put("tv_id",Integer.valueOf(cursor.getInt(cursor.getColumnIndex("tv_id"))));
     props.put("logo_url",cursor.getString(cursor.getColumnIndex("logo_url")));
     props.put("enable",Integer.valueOf(cursor.getInt(cursor.getColumnIndex("enable"))));
     props.put("sort_key",cursor.getString(cursor.getColumnIndex("sort_key")));
     props.put("country_codes",cursor.getString(cursor.getColumnIndex("country_codes")));
     props.put("priority",Integer.valueOf(cursor.getInt(cursor.getColumnIndex("priority"))));
     db.insert("tb_channel_voice", null, props);
     if (i < 100) {
       i += 1;
       continue;
     }
     i = 0;
     db.setTransactionSuccessful();
     db.endTransaction();
     db.beginTransaction();
   }

   db.setTransactionSuccessful();
   db.endTransaction();
   // Only the cursor is closed here; tmp_db stays open, and onUpgrade closes it and deletes its
   // file after this returns.
   cursor.close();
 }

 private List<Provider> getCityProviders(int city_id) {
   Logger.d("TvForenoticeSQLiteHelper", "getCityProviders.......#######......................");
   List providers = new ArrayList();
   // Providers are found through the tb_city_provider link table. city_id is an int, so
   // concatenating it yields a plain number in the SQL.
   String sql = "select * from tb_tv_provider where id in (select provider_id from tb_city_provider where city_id=" + city_id + ")";
   getSQLiteDatabase();
   Cursor cursor = this.database.rawQuery(sql, null);

   while (cursor.moveToNext())
   {
     Provider provider = new Provider();
     provider.setId(cursor.getInt(cursor.getColumnIndex("id")));
     provider.setName(cursor.getString(cursor.getColumnIndex("name")));

     providers.add(provider);
   }
   // An empty provider from Provider.createEmptyProvider is always appended after the linked ones,
   // so the list is never empty. For example, a city with two links yields three providers, and a
   // city with none yields one.
   providers.add(Provider.createEmptyProvider());
   cursor.close();
   return providers;
 }

 private SQLiteDatabase openDatabase(String name) {
   Logger.d("TvForenoticeSQLiteHelper", "getDb..............db_name=" + name);
   // The file is opened read-write but is not created, so it must already exist.
   return SQLiteDatabase.openDatabase(this.context.getDatabasePath(name).getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
 }

 private List<ChannelNum> getChannelNums(int cfg_id) {
   Logger.d("TvForenoticeSQLiteHelper", "getChannelNums.......#######......................");
   List nums = new ArrayList();
   // Returns every tb_channel_num row of one room configuration, enabled or not, although
   // saveRoomConfig only writes enabled rows.
   String sql = "select * from tb_channel_num where cfg_id=" + cfg_id;
   getSQLiteDatabase();
   Cursor cursor = this.database.rawQuery(sql, null);
   while (cursor.moveToNext())
   {
     ChannelNum num = new ChannelNum();
     num.setId(cursor.getInt(cursor.getColumnIndex("id")));
     num.setChannel_id(cursor.getInt(cursor.getColumnIndex("channel_id")));
     num.setNum(cursor.getInt(cursor.getColumnIndex("num")));
     // Only the stored value 1 counts as enabled; any other number reads as false.
     num.setEnable(cursor.getInt(cursor.getColumnIndex("enable")) == 1);

     nums.add(num);
   }

   cursor.close();
   return nums;
 }

 /**
  * 复制数据库文件到本地
  */
 private void copyAssetDatabase(String db_name) {
   try {
     Logger.e("TvForenoticeSQLiteHelper", "installDb....安装数据库文件..#########......db_name = " + db_name);
     // The source is always the bundled databases/tv.db asset. db_name only picks the target file
     // in the app's database directory, so the same asset becomes tv.db on creation or tmp_tv.db
     // during an upgrade.
     InputStream in = this.context.getAssets().open("databases/tv.db");

     byte[] data = new byte[256];
     File file = new File(this.context.getDatabasePath(db_name).getAbsolutePath());
     if (file.exists())
     {
       file.delete();
     }
     Logger.e("TvForenoticeSQLiteHelper", "database filePath = " + this.context.getDatabasePath("tv.db").getAbsolutePath());

     FileOutputStream fos = new FileOutputStream(file);
     // Copies in 256-byte chunks until read returns -1. Each write uses len, so the last, shorter
     // chunk leaves no stale buffer bytes in the file.
     while (true){
     	int len = in.read(data);
     	if(len == -1){
     		break;
     	}
     	fos.write(data, 0, len);
     }
     fos.flush();
     in.close();
     fos.close();
   }
   catch (IOException e)
   {
     // The error is only printed, and the caller carries on. getSQLiteDatabase still marks
     // upToDate as true afterwards, so a failed copy is not retried on later calls.
     e.printStackTrace();
   }
 }

 private int getMaxProviderId() {
   Logger.d("TvForenoticeSQLiteHelper", "getMaxProviderId.......#######......................");
   int max_id = 0;
   getSQLiteDatabase();
   // max() is an aggregate without grouping, so the query yields exactly one row and the loop runs
   // once. saveRoomConfig adds 1 to this value for a new provider id; for example, a largest id of
   // 42 gives 43.
   Cursor cursor = this.database.rawQuery("select max(id) as max_id from tb_tv_provider", null);

   while (cursor.moveToNext())
   {
     max_id = cursor.getInt(cursor.getColumnIndex("max_id"));
   }
   cursor.close();
   return max_id;
 }

 private void deleteDatabase(String db_name) {
   File file = new File(this.context.getDatabasePath(db_name).getAbsolutePath());
   // The boolean result of delete is not checked.
   file.delete();
 }

 private TvWatchRecord getLastWatchRec() {
   Logger.d("TvForenoticeSQLiteHelper", "getLastWatchRec.......#######......................");
   TvWatchRecord watchRec = null;
   // A record is open while its out_time is null or empty text. saveWatchRec closes the open
   // record it finds here before inserting a new one.
   String lastWatchedSql = "select * from tb_watch_rec where out_time is null or out_time=''";
   getSQLiteDatabase();
   Cursor cursor = this.database.rawQuery(lastWatchedSql, null);
   // Each row replaces watchRec, so if several records are open, the last one returned by the
   // cursor wins. With no open record the method returns null.
   while (cursor.moveToNext())
   {
     watchRec = new TvWatchRecord();
     watchRec.setId(cursor.getInt(cursor.getColumnIndex("id")));
     watchRec.setImei(cursor.getString(cursor.getColumnIndex("imei")));
     watchRec.setDevice(cursor.getString(cursor.getColumnIndex("device")));
     watchRec.setChannel_id(cursor.getInt(cursor.getColumnIndex("channel_id")));
     watchRec.setTvshow_id(cursor.getInt(cursor.getColumnIndex("tvshow_id")));
     String pt = cursor.getString(cursor.getColumnIndex("pt"));
     if (pt != null) {
       try {
         watchRec.setPt(this.dateFormat.parse(pt));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }
     String et = cursor.getString(cursor.getColumnIndex("et"));
     if (et != null) {
       try {
         watchRec.setEt(this.dateFormat.parse(et));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }
     String in_time = cursor.getString(cursor.getColumnIndex("in_time"));
     if (in_time != null) {
       try {
         watchRec.setIn_time(this.dateFormat.parse(in_time));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }
     // An empty out_time is non-null but fails to parse, so the exception is printed and out_time
     // stays null on the returned record.
     String out_time = cursor.getString(cursor.getColumnIndex("out_time"));
     if (out_time != null) {
       try {
         watchRec.setOut_time(this.dateFormat.parse(out_time));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }
   }
   cursor.close();
   return watchRec;
 }

 /**
  * Every method that uses the database field calls this first. Each call opens and closes the
  * helper's own connection twice before returning the shared handle.
  */
 public final synchronized SQLiteDatabase getSQLiteDatabase()
 {
   Logger.e("TvForenoticeSQLiteHelper", "getSQLiteDatabase.........##############################.....1");
   // 通过帮助类打开一次，以触发 onCreate / onUpgrade
   SQLiteDatabase checkDB = getReadableDatabase();
   // The helper's readable connection is closed before the writable open, and both are closed
   // before the asset copy below, so the helper holds no connection to tv.db when the file is
   // replaced.
   if (checkDB.isOpen())
   {
     Logger.d("TvForenoticeSQLiteHelper", "getSQLiteDatabase..............2");
     checkDB.close();
   }

   Logger.d("TvForenoticeSQLiteHelper", "getSQLiteDatabase..............3");
   // A second open in writable mode. Either open may run onCreate or onUpgrade, but only onCreate
   // changes the upToDate check below.
   checkDB = getWritableDatabase();
   if (checkDB.isOpen())
   {
     Logger.d("TvForenoticeSQLiteHelper", "getSQLiteDatabase..............4");
     checkDB.close();
   }

   // 新建数据库时用 assets 中的数据库文件覆盖
   if (!this.upToDate)
   {
     Logger.d("TvForenoticeSQLiteHelper", "getSQLiteDatabase..............5");
     copyAssetDatabase("tv.db");
     this.upToDate = true;
   }
   // The shared handle is opened once and reused. It is reopened only when it is null, as on the
   // first call, or closed, as after close().
   if ((this.database == null) || (!this.database.isOpen())) {
     Logger.d("TvForenoticeSQLiteHelper", "getSQLiteDatabase..............6");
     // Opened read-write on the tv.db path with no create flag, so the file must already exist.
     // This name has to match the one the public constructor passes to the helper.
     this.database = SQLiteDatabase.openDatabase(this.context.getDatabasePath("tv.db").getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
   }

   return this.database;
 }

 public final City getLocateCity(String province_name, String city_name) {
   Logger.d("TvForenoticeSQLiteHelper", "getLocateCity.......#######......................");
   City city = null;

   // A null or empty province or city name returns null without any query.
   if ((province_name == null) || ("".equals(province_name)) || (city_name == null) || ("".equals(city_name)))
   {
     return city;
   }

   char[] province_chs = province_name.toCharArray();
   char[] city_chs = city_name.toCharArray();
   String province_conditions = "";
   List<String> province_args = new ArrayList<String>();
   // Each non-space character becomes its own LIKE condition, so a name matches when it contains
   // all those characters anywhere and in any order. For example, "Ab c" gives three conditions
   // with %A%, %b% and %c%. A name of only spaces adds no condition and matches every row, and a %
   // or _ among the characters acts as a wildcard.
   for (char ch : province_chs)
   {
     if (ch != ' ')
     {
       province_conditions = province_conditions + " and province_name like ?";
       province_args.add("%" + ch + "%");
     }
   }

   String city_conditions = "";
   List<String> city_args = new ArrayList<String>();
   for (char ch : city_chs)
   {
     if (ch != ' ')
     {
       city_conditions = city_conditions + " and city_name like ?";
       city_args.add("%" + ch + "%");
     }
   }
   // The city conditions filter tb_city directly, while the province conditions select the
   // province_id values that the city row must belong to. The 1=1 lets every added condition start
   // with and.
   String sql = "select * from tb_city where 1=1 " + city_conditions + " and province_id in (select province_id from tb_province where 1=1 " + province_conditions + ")";

   // 参数顺序与语句中的占位符一致：先城市，后省份
   List<String> args = new ArrayList<String>(city_args);
   args.addAll(province_args);

   Logger.d("TvForenoticeSQLiteHelper", "getLocateCity.........根据定位获取城市...sql=" + sql);

   getSQLiteDatabase();
   Cursor cursor = this.database.rawQuery(sql, args.toArray(new String[args.size()]));

   // Each matching row replaces city and runs getCityProviders, so when several cities match, the
   // last row returned is kept. With no match the result is null.
   while (cursor.moveToNext())
   {
     city = new City();
     city.setId(cursor.getInt(cursor.getColumnIndex("id")));
     city.setCity_id(cursor.getInt(cursor.getColumnIndex("city_id")));
     city.setCity_name(cursor.getString(cursor.getColumnIndex("city_name")));
     city.setProvince_id(cursor.getInt(cursor.getColumnIndex("province_id")));
     city.setProviders(getCityProviders(city.getCity_id()));
   }

   cursor.close();
   return city;
 }

 public final List<City> getCities(int province_id) {
   Logger.d("TvForenoticeSQLiteHelper", "getCities.......#######......................");
   List cities = new ArrayList();
   // Cities of one province come sorted by the py column. Each one carries its providers,
   // including the trailing empty provider added by getCityProviders.
   String sql = "select * from tb_city where province_id=" + province_id + " order by py";
   getSQLiteDatabase();
   Cursor cursor = this.database.rawQuery(sql, null);

   while (cursor.moveToNext())
   {
     City city = new City();
     city.setId(cursor.getInt(cursor.getColumnIndex("id")));
     city.setCity_id(cursor.getInt(cursor.getColumnIndex("city_id")));
     city.setCity_name(cursor.getString(cursor.getColumnIndex("city_name")));
     city.setProvince_id(cursor.getInt(cursor.getColumnIndex("province_id")));
     city.setProviders(getCityProviders(city.getCity_id()));

     cities.add(city);
   }
   cursor.close();
   return cities;
 }

 public final List<TvChannel> searchChannels(String key) {
   Logger.d("TvForenoticeSQLiteHelper", "loadAllChannels.......#######......................");

   List channels = new ArrayList();
   // Holds the same lock as getSQLiteDatabase and close for the whole query, so neither of those
   // can close or reopen the shared handle while this cursor is read.
   synchronized (this) {
     // Searches tb_channel_voice, not tb_channel, matching the key as a substring of name,
     // other_name or en_name.
     String sql = "select * from tb_channel_voice  where name like ? or other_name like ? or en_name like ? ;";
     // One pattern fills all three placeholders. A null key becomes the text "null" here, and an
     // empty key gives %%, which matches every row with a non-null value in one of the three
     // columns.
     String pattern = "%" + key + "%";

     getSQLiteDatabase();
     Cursor cursor = this.database.rawQuery(sql, new String[] { pattern, pattern, pattern });

     while (cursor.moveToNext())
     {
       TvChannel channel = new TvChannel();
       channel.setId(cursor.getInt(cursor.getColumnIndex("id")));
       channel.setName(cursor.getString(cursor.getColumnIndex("name")));
       channel.setEn_name(cursor.getString(cursor.getColumnIndex("en_name")));
       channel.setOther_name(cursor.getString(cursor.getColumnIndex("other_name")));
       channel.setLogo_url(cursor.getString(cursor.getColumnIndex("logo_url")));
       channel.setTv_id(cursor.getInt(cursor.getColumnIndex("tv_id")));
       channel.setSort_key(cursor.getString(cursor.getColumnIndex("sort_key")));
       channel.setEnable(cursor.getInt(cursor.getColumnIndex("enable")) == 1);
       channel.setCountry_codes(cursor.getString(cursor.getColumnIndex("country_codes")));
       channel.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));

       channels.add(channel);
     }
     cursor.close();
   }
   return channels;
 }

 public final void saveRoomConfig(RoomConfig config) {
   Logger.d("TvForenoticeSQLiteHelper", "saveRoomConfig.......#######......................");

   if (config == null) {
     return;
   }

   // Removes any stored rows for this config id first, so saving a config that already has an id
   // rewrites it and its channel numbers as a whole. For an id of 0 or less nothing is removed.
   deleteRoomConfig(config);

   boolean exist_provider = false;
   Provider provider = config.getProvider();

   Logger.d("TvForenoticeSQLiteHelper", "exist_provider.......#######......................");
   String sql;
   if (provider != null)
   {
     // A provider counts as known only if tb_tv_provider already holds a row with its id. A null
     // provider skips this lookup and is treated as unknown.
     sql = "select * from tb_tv_provider where id=" + provider.getId();

     getSQLiteDatabase();
     Cursor cursor = this.database.rawQuery(sql, null);

     if (cursor.getCount() > 0) {
       exist_provider = true;
       cursor.close();
     }
     else {
       cursor.close();
     }
  
   }

   // An unknown provider is stored and linked to the config's city. For a known provider the
   // config's provider_id is left as the caller set it.
   if (!exist_provider) {
     Provider new_provider = config.getProvider();
     Logger.d("TvForenoticeSQLiteHelper", "saveProvider........provider = ");
     int provider_id;
     if (new_provider == null) {
       // Without a provider, -1 is used as the provider id and still written into tb_city_provider
       // and into the config.
       provider_id = -1;
     }
     else {
       provider_id = new_provider.getId();
       ContentValues provider_values = new ContentValues();
       // 自定义提供商或 id 为 15658734 的提供商保留原 id，否则取当前最大 id + 1
       if ((provider_id != -1 && new_provider.isCustom()) || provider_id == 15658734) {
         provider_values.put("id", Integer.valueOf(new_provider.getId()));
       }
       else {
         // Any other provider gets a fresh id one above the current maximum, such as 43 when the
         // largest is 42, replacing the id it carried. The new id goes to the link row and the
         // config, not back into the Provider object.
         provider_id = getMaxProviderId() + 1;
         provider_values.put("id", Integer.valueOf(provider_id));
       }
       provider_values.put("name", new_provider.getName());
       provider_values.put("custom", Boolean.valueOf(new_provider.isCustom()));
       getSQLiteDatabase();
       this.database.insert("tb_tv_provider", null, provider_values);
     }

     int city_id = config.getCity_id();
     Logger.d("TvForenoticeSQLiteHelper", "save_city_provider_relation.......#######......................");
     ContentValues relation_values = new ContentValues();
     relation_values.put("city_id", Integer.valueOf(city_id));
     relation_values.put("provider_id", Integer.valueOf(provider_id));
     getSQLiteDatabase();
     // The provider row and this link row are written before, and outside, the transaction below.
     // That transaction covers only the config row and its channel numbers.
     this.database.insert("tb_city_provider", "id", relation_values);
     config.setProvider_id(provider_id);
   }

   getSQLiteDatabase();
   this.database.beginTransaction();

   ContentValues props = new ContentValues();
   props.put("config_name", config.getConfig_name());
   props.put("province_id", Integer.valueOf(config.getProvince_id()));
   props.put("city_id", Integer.valueOf(config.getCity_id()));
   props.put("provider_id", Integer.valueOf(config.getProvider_id()));
   props.put("remote_id", config.getRemote_id());
   props.put("enable", Boolean.valueOf(config.isEnable()));
   // A positive id is reused, so the row keeps its identity after deleteRoomConfig removed the old
   // one. Otherwise SQLite assigns the id, and it is written back into config so the channel
   // numbers below can refer to it through cfg_id.
   if (config.getId() > 0) {
     props.put("id", Integer.valueOf(config.getId()));
     this.database.insert("tb_room_config", null, props);
   }
   else {
     long id = this.database.insert("tb_room_config", null, props);
     config.setId((int)id);
   }

   if (config.getChannelNums() != null) {
     Logger.i("TvForenoticeSQLiteHelper", "saveRoomConfig.................getChannelNums.size = " + config.getChannelNums().size());
     for (ChannelNum num : config.getChannelNums())
     {
       // Null and disabled entries are skipped, so only enabled channel numbers are stored, and
       // the enable value written below is always true.
       if ((num == null) || (!num.isEnable())) {
         continue;
       }

       ContentValues num_values = new ContentValues();
       num_values.put("channel_id", Integer.valueOf(num.getChannel_id()));
       num_values.put("num", Integer.valueOf(num.getNum()));
       num_values.put("cfg_id", Integer.valueOf(config.getId()));
       num_values.put("enable", Boolean.valueOf(num.isEnable()));
       this.database.insert("tb_channel_num", "id", num_values);
     }
   }

   // The config row and its channel numbers are committed together here.
   this.database.setTransactionSuccessful();
   this.database.endTransaction();
 }

 public final void saveWatchRec(TvWatchRecord watchRec) {
   Logger.d("TvForenoticeSQLiteHelper", "saveWatchRec.......#######......................");
   // Without the record itself or its in_time, pt and et, nothing is compared, updated or stored.
   if ((watchRec == null) || (watchRec.getIn_time() == null) || (watchRec.getPt() == null) || (watchRec.getEt() == null))
   {
     return;
   }
   TvWatchRecord last_watchRec = getLastWatchRec();
   if(last_watchRec!=null){
   // For the same channel and show, a new in_time after the old record's et closes that record at
   // its et. Otherwise the program is still running, and the method returns with no update and no
   // insert.
   if ((last_watchRec.getChannel_id() == watchRec.getChannel_id()) && (last_watchRec.getTvshow_id() == watchRec.getTvshow_id())) {
     Logger.d("TvForenoticeSQLiteHelper", "saveWatchRec..@@@@@@@@@@@@@@@..........是同一频道且同一节目");
     if (watchRec.getIn_time().after(last_watchRec.getEt()))
     {
       Logger.w("TvForenoticeSQLiteHelper", "saveWatchRec.............如果此时切换频道（包括切换到自身）的时间在上传记录的节目结束时间之后，则设置上次观看的记录“out_time”为“et”即节目本身的结束时间");
       last_watchRec.setOut_time(last_watchRec.getEt());
     }
     else {
       Logger.e("TvForenoticeSQLiteHelper", "saveWatchRec.............是同一频道同一节目，而且为播放完,不用更新不用保存");
       return;
     }
   }
   else {
     // For a different channel or show, the old record ends at its et if the switch came after it,
     // and at the switch time otherwise. For example, with an old et of 20:00, a switch at 19:30
     // sets out_time to 19:30, and a switch at 20:15 sets it to 20:00.
     Logger.d("TvForenoticeSQLiteHelper", "saveWatchRec.......############......两次观看的是不同频道或不同节目,更新");

     if (watchRec.getIn_time().after(last_watchRec.getEt()))
     {
       Logger.d("TvForenoticeSQLiteHelper", "saveWatchRec.............此次切换“观看”时间点在上次节目的结束时间之后，则设置上次观看的记录“out_time”为“et”即节目本身的结束时间");

       last_watchRec.setOut_time(last_watchRec.getEt());
     }
     else {
       Logger.i("TvForenoticeSQLiteHelper", "saveWatchRec..........非...此次切换“观看”时间点在上次节目的结束时间之后，则设置上次观看的记录“out_time”为“et”即节目本身的结束时间");
       last_watchRec.setOut_time(watchRec.getIn_time());
     }
   }

   // out_time is null here only when the value it was taken from was null. Otherwise the whole old
   // row is rewritten by its id, now carrying out_time, which moves it into the set read by
   // getCachedWatchRecs.
   if (last_watchRec.getOut_time() != null) {
     Logger.d("TvForenoticeSQLiteHelper", "updateWatchRec...........watchRec = ");
     ContentValues values = new ContentValues();
     values.put("imei", last_watchRec.getImei());
     values.put("device", last_watchRec.getDevice());
     values.put("channel_id", Integer.valueOf(last_watchRec.getChannel_id()));
     values.put("tvshow_id", Integer.valueOf(last_watchRec.getTvshow_id()));

     values.put("pt", this.dateFormat.format(last_watchRec.getPt()));
     values.put("et", this.dateFormat.format(last_watchRec.getEt()));
     Date in_time = last_watchRec.getIn_time();
     // in_time falls back to the current time when the stored value was missing or could not be
     // parsed.
     if (in_time == null) {
       in_time = new Date();
     }
     values.put("in_time", this.dateFormat.format(in_time));
     if (last_watchRec.getOut_time() != null) {
       values.put("out_time", this.dateFormat.format(last_watchRec.getOut_time()));
     }

     int watchRec_id = last_watchRec.getId();

     getSQLiteDatabase();
     this.database.update("tb_watch_rec", values, "id=?", new String[] { String.valueOf(watchRec_id) });
   }
 }
   // A new record whose in_time lies after its own et is not inserted, because its program has
   // already ended. The old record was still closed above.
   if (watchRec.getIn_time().after(watchRec.getEt())) {
     return;
   }

   // The new row is written without out_time unless the caller set one, which makes it the open
   // record that the next saveWatchRec call closes.
   ContentValues values = new ContentValues();
   values.put("imei", watchRec.getImei());
   values.put("device", watchRec.getDevice());
   values.put("channel_id", Integer.valueOf(watchRec.getChannel_id()));
   values.put("tvshow_id", Integer.valueOf(watchRec.getTvshow_id()));

   values.put("pt", this.dateFormat.format(watchRec.getPt()));
   values.put("et", this.dateFormat.format(watchRec.getEt()));
   Date in_time = watchRec.getIn_time();
   if (in_time == null) {
     in_time = new Date();
   }
   values.put("in_time", this.dateFormat.format(in_time));
   if (watchRec.getOut_time() != null) {
     values.put("out_time", this.dateFormat.format(watchRec.getOut_time()));
   }

   getSQLiteDatabase();
   this.database.insert("tb_watch_rec", "id", values);
 }

 public final RoomConfig getConfigByRemoteId(String remote_id) {
   Logger.i("TvForenoticeSQLiteHelper", "getConfigByRemoteId.......#######......................" + remote_id);
   // A freshly constructed RoomConfig is returned when no row matches, so callers get a non-null
   // object and must check its fields instead of testing for null.
   RoomConfig config = new RoomConfig();
   String sql = "select * from tb_room_config where remote_id=?";

   getSQLiteDatabase();
   // String.valueOf turns a null remote_id into the text "null", which is bound as that literal
   // string.
   Cursor cursor = this.database.rawQuery(sql, new String[] { String.valueOf(remote_id) });
   // Each row replaces config, so when several rows share a remote_id, the last one returned wins,
   // together with its channel numbers.
   while (cursor.moveToNext())
   {
     config = new RoomConfig();
     config.setId(cursor.getInt(cursor.getColumnIndex("id")));
     config.setConfig_name(cursor.getString(cursor.getColumnIndex("config_name")));
     config.setProvince_id(cursor.getInt(cursor.getColumnIndex("province_id")));
     config.setCity_id(cursor.getInt(cursor.getColumnIndex("city_id")));
     config.setProvider_id(cursor.getInt(cursor.getColumnIndex("provider_id")));
     config.setRemote_id(cursor.getString(cursor.getColumnIndex("remote_id")));
     config.setEnable(cursor.getInt(cursor.getColumnIndex("enable")) == 1);
     config.setChannelNums(getChannelNums(config.getId()));
   }
   cursor.close();
   Logger.i("TvForenoticeSQLiteHelper", "cfg id is " + config.getId());
   return config;
 }

 public final List<TvChannel> getAllChannels() {
   Logger.d("TvForenoticeSQLiteHelper", "loadAllChannels.......#######......................");

   List<TvChannel> channels = new ArrayList();
   synchronized (this) {
     // Sorted by priority from high to low, then by sort_key, then by id. For example, a priority
     // 5 channel comes before a priority 1 channel, and equal priorities are ordered by sort key.
     String sql = "select * from tb_channel order by priority desc,sort_key,id";

     getSQLiteDatabase();
     Cursor cursor = this.database.rawQuery(sql, null);
     while (cursor.moveToNext())
     {
       TvChannel channel = new TvChannel();
       channel.setId(cursor.getInt(cursor.getColumnIndex("id")));
       channel.setName(cursor.getString(cursor.getColumnIndex("name")));
       channel.setEn_name(cursor.getString(cursor.getColumnIndex("en_name")));
       channel.setOther_name(cursor.getString(cursor.getColumnIndex("other_name")));
       channel.setLogo_url(cursor.getString(cursor.getColumnIndex("logo_url")));
       channel.setTv_id(cursor.getInt(cursor.getColumnIndex("tv_id")));
       channel.setSort_key(cursor.getString(cursor.getColumnIndex("sort_key")));
       channel.setEnable(cursor.getInt(cursor.getColumnIndex("enable")) == 1);
       channel.setCountry_codes(cursor.getString(cursor.getColumnIndex("country_codes")));
       channel.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
       channels.add(channel);
     }
     cursor.close();
   }
   return channels;
 }

 public final void deleteRoomConfig(RoomConfig config) {
   Logger.d("TvForenoticeSQLiteHelper", "deleteRoomConfig.......#######......................");

   // Configs that were never stored, with an id of 0 or less, are ignored.
   if ((config == null) || (config.getId() <= 0))
   {
     return;
   }

   getSQLiteDatabase();
   // Two separate statements run without a transaction: first the config row, then its channel
   // numbers by cfg_id.
   database.execSQL("delete from tb_room_config where id=" + config.getId());
   getSQLiteDatabase();
   database.execSQL("delete from tb_channel_num where cfg_id=" + config.getId());
 }

 public final List<RoomConfig> getConfigs() {
   Logger.d("TvForenoticeSQLiteHelper", "getConfigs.......#######......................");
   // Returns all configs, each loaded with its channel numbers through one extra query per config.
   List configs = new ArrayList();
   String sql = "select * from tb_room_config";

   getSQLiteDatabase();
   Cursor cursor = this.database.rawQuery(sql, null);
   while (cursor.moveToNext())
   {
     RoomConfig config = new RoomConfig();
     config.setId(cursor.getInt(cursor.getColumnIndex("id")));
     config.setConfig_name(cursor.getString(cursor.getColumnIndex("config_name")));
     config.setProvince_id(cursor.getInt(cursor.getColumnIndex("province_id")));
     config.setCity_id(cursor.getInt(cursor.getColumnIndex("city_id")));
     config.setProvider_id(cursor.getInt(cursor.getColumnIndex("provider_id")));
     config.setRemote_id(cursor.getString(cursor.getColumnIndex("remote_id")));
     config.setEnable(cursor.getInt(cursor.getColumnIndex("enable")) == 1);
     config.setChannelNums(getChannelNums(config.getId()));

     configs.add(config);
   }

   cursor.close();
   return configs;
 }

 @Override
 public final synchronized void close()
 {
   // The helper's own connection is closed first, then the shared handle. A later
   // getSQLiteDatabase sees the closed handle and opens a new one.
   super.close();
   if (this.database != null) {
     this.database.close();
   }
 }

 /**
  * @return 已记录 out_time 的电视观看记录
  */
 public final List<TvWatchRecord> getCachedWatchRecs() {
	 Logger.d("TvForenoticeSQLiteHelper", "getCachedWatchRecs.......#######......................");
   List watchRecs = new ArrayList();
   // Selects closed records only, the counterpart of the open-record query in getLastWatchRec. The
   // id column is not copied into the returned records.
   String cachedWatchedSql = "select * from tb_watch_rec where out_time is not null and out_time!=''";
   getSQLiteDatabase();
   Cursor cursor = this.database.rawQuery(cachedWatchedSql, null);
   while (cursor.moveToNext()) {
     TvWatchRecord watchRec = new TvWatchRecord();
     watchRec.setImei(cursor.getString(cursor.getColumnIndex("imei")));
     watchRec.setDevice(cursor.getString(cursor.getColumnIndex("device")));
     watchRec.setChannel_id(cursor.getInt(cursor.getColumnIndex("channel_id")));
     watchRec.setTvshow_id(cursor.getInt(cursor.getColumnIndex("tvshow_id")));

     String pt = cursor.getString(cursor.getColumnIndex("pt"));
     if (pt != null) {
       try {
         watchRec.setPt(this.dateFormat.parse(pt));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }
     String et = cursor.getString(cursor.getColumnIndex("et"));
     if (et != null) {
       try {
         watchRec.setEt(this.dateFormat.parse(et));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }
     String in_time = cursor.getString(cursor.getColumnIndex("in_time"));
     if (in_time != null) {
       try {
         watchRec.setIn_time(this.dateFormat.parse(in_time));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }
     String out_time = cursor.getString(cursor.getColumnIndex("out_time"));
     if (out_time != null) {
       try {
         watchRec.setOut_time(this.dateFormat.parse(out_time));
       } catch (ParseException e) {
         e.printStackTrace();
       }
     }

     watchRecs.add(watchRec);
   }

   cursor.close();
   Logger.d("TvForenoticeSQLiteHelper", "getCachedWatchRecs........watchRecs.size=" + watchRecs.size());
   return watchRecs;
 }

 /**
  *  onCreate方法是在数据库第一次被创建的时候执行。这里只做标记，由 getSQLiteDatabase() 复制数据库文件。
  */
 @Override
 public final void onCreate(SQLiteDatabase db)
 {
   this.upToDate = false;
 }

 @Override
 public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
 {
   Logger.e("TvForenoticeSQLiteHelper", "onUpgrade......更新数据库");
   SQLiteDatabase tmp_db;
   // Stored versions 3 and 4 share the full rebuild, and version 5 gets only the spoken-name
   // table. Any other old version leaves schema and data as they are.
   switch (oldVersion)
   {
   case 3:
   case 4:
     Logger.d("TvForenoticeSQLiteHelper", "create_new_tables...........");
     // tb_channel, tb_province and tb_city are dropped without if exists, so they must exist in
     // the old file, while tb_channel_voice may be missing. tb_city_provider, tb_room_config,
     // tb_channel_num and tb_watch_rec are not touched.
     db.execSQL("drop table tb_channel;");
     db.execSQL("CREATE TABLE `tb_channel` (`id` INTEGER primary key autoincrement,`name` VARCHAR(100) NOT NULL DEFAULT '',`en_name` VARCHAR(100) NOT NULL DEFAULT '',`other_name` VARCHAR(100) NOT NULL DEFAULT '',`tv_id` integer NOT NULL DEFAULT 0,`logo_url` VARCHAR(100) NOT NULL DEFAULT '',`country_codes` VARCHAR(200) NOT NULL DEFAULT '',`sort_key` VARCHAR(100) NOT NULL DEFAULT '',`enable` integer NOT NULL DEFAULT 0\t,`priority` integer NOT NULL DEFAULT 0\t);");

     db.execSQL("drop table tb_province");
     db.execSQL("CREATE TABLE `tb_province` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`province_id` INTEGER NOT NULL DEFAULT 0,`province_name`  VARCHAR(100) NOT NULL DEFAULT '',`py`  VARCHAR(100));");

     db.execSQL("drop table tb_city");
     db.execSQL("CREATE TABLE `tb_city` (`id`  INTEGER PRIMARY KEY AUTOINCREMENT,`city_id`  INTEGER NOT NULL DEFAULT 0,`city_name`  VARCHAR(100) NOT NULL DEFAULT '',`province_id`  integer NOT NULL DEFAULT 0,`py`  VARCHAR(100));");

     db.execSQL("drop table if exists tb_channel_voice");
     db.execSQL("CREATE TABLE `tb_channel_voice` (`id` INTEGER primary key autoincrement,`name` VARCHAR(100) NOT NULL DEFAULT '',`en_name` VARCHAR(100) NOT NULL DEFAULT '',`other_name` VARCHAR(100) NOT NULL DEFAULT '',`tv_id` integer NOT NULL DEFAULT 0,`logo_url` VARCHAR(100) NOT NULL DEFAULT '',`country_codes` VARCHAR(200) NOT NULL DEFAULT '',`sort_key` VARCHAR(100) NOT NULL DEFAULT '',`enable` integer NOT NULL DEFAULT 0\t,`priority` integer NOT NULL DEFAULT 0\t);");

     // The asset is copied to a separate tmp_tv.db so its rows can be read while db, the file
     // being upgraded, stays open. The temporary file is closed and deleted at the end of this
     // branch.
     copyAssetDatabase("tmp_tv.db");

     tmp_db = openDatabase("tmp_tv.db");

     Logger.d("TvForenoticeSQLiteHelper", "moveBaseData.........move..TABLE_CHANNEL..");

     db.beginTransaction();
     // Uses the same 101-row batching as moveChannelVoice, copying every tb_channel row with its
     // original id.
     Cursor cursor = tmp_db.rawQuery("select * from tb_channel", null);
     int i = 0;
     while (cursor.moveToNext())
     {
       ContentValues props = new ContentValues();
       props.put("id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
       props.put("name", cursor.getString(cursor.getColumnIndex("name")));
       props.put("en_name", cursor.getString(cursor.getColumnIndex("en_name")));
       props.put("other_name", cursor.getString(cursor.getColumnIndex("other_name")));
       props.put("tv_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("tv_id"))));
       props.put("logo_url", cursor.getString(cursor.getColumnIndex("logo_url")));
       props.put("enable", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("enable"))));
       props.put("sort_key", cursor.getString(cursor.getColumnIndex("sort_key")));
       props.put("country_codes", cursor.getString(cursor.getColumnIndex("country_codes")));
       props.put("priority", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("priority"))));
       db.insert("tb_channel", null, props);
       if (i < 100) {
         i += 1;
         continue;
       }
       i = 0;
       db.setTransactionSuccessful();
       db.endTransaction();
       db.beginTransaction();
     }

     db.setTransactionSuccessful();
     db.endTransaction();
     cursor.close();

     Logger.d("TvForenoticeSQLiteHelper", "moveBaseData....##########.....move..TABLE_PROVINCE..");

     i = 0;
     // Province rows keep their id and province_id, which tb_city's province_id and the subquery
     // in getLocateCity rely on.
     db.beginTransaction();
     Cursor provinceCursor = tmp_db.rawQuery("select * from tb_province", null);
     while (provinceCursor.moveToNext())
     {
       ContentValues props = new ContentValues();
       props.put("id", Integer.valueOf(provinceCursor.getInt(provinceCursor.getColumnIndex("id"))));
       props.put("province_id", Integer.valueOf(provinceCursor.getInt(provinceCursor.getColumnIndex("province_id"))));
       props.put("province_name", provinceCursor.getString(provinceCursor.getColumnIndex("province_name")));
       props.put("py", provinceCursor.getString(provinceCursor.getColumnIndex("py")));
       Logger.i("TvForenoticeSQLiteHelper", "moveBaseData.......#########............province_name = " + props.getAsString("province_name"));
       db.insert("tb_province", null, props);
       if (i < 100) {
         i += 1;
         continue;
       }
       i = 0;
       db.setTransactionSuccessful();
       db.endTransaction();
       db.beginTransaction();
     }

     db.setTransactionSuccessful();
     db.endTransaction();
     provinceCursor.close();

     Logger.d("TvForenoticeSQLiteHelper", "moveBaseData......###########...move..TABLE_CITY..");

     i = 0;
     db.beginTransaction();
     // City rows keep id, city_id and province_id. This keeps the city_id values that the
     // untouched tb_city_provider links and stored room configs refer to.
     Cursor cityCursor = tmp_db.rawQuery("select * from tb_city", null);
     while (cityCursor.moveToNext())
     {
       ContentValues props = new ContentValues();
       props.put("id", Integer.valueOf(cityCursor.getInt(cityCursor.getColumnIndex("id"))));
       props.put("city_id", Integer.valueOf(cityCursor.getInt(cityCursor.getColumnIndex("city_id"))));
       props.put("province_id", Integer.valueOf(cityCursor.getInt(cityCursor.getColumnIndex("province_id"))));
       props.put("city_name", cityCursor.getString(cityCursor.getColumnIndex("city_name")));
       props.put("py", cityCursor.getString(cityCursor.getColumnIndex("py")));
       Logger.i("TvForenoticeSQLiteHelper", "moveBaseData.......#########............city_name = " + props.getAsString("city_name"));
       db.insert("tb_city", null, props);
       if (i < 100) {
         i += 1;
         continue;
       }
       i = 0;
       db.setTransactionSuccessful();
       db.endTransaction();
       db.beginTransaction();
     }

     db.setTransactionSuccessful();
     db.endTransaction();
     cityCursor.close();

     // tb_channel_voice, recreated above, is filled last, before the temporary file is closed and
     // deleted.
     moveChannelVoice(db, tmp_db);

     tmp_db.close();
     deleteDatabase("tmp_tv.db");
     break;
   case 5:
     // From version 5 only the spoken-name table is replaced, and the other tables keep their
     // data.
     db.execSQL("drop table if exists tb_channel_voice");
     db.execSQL("CREATE TABLE `tb_channel_voice` (`id` INTEGER primary key autoincrement,`name` VARCHAR(100) NOT NULL DEFAULT '',`en_name` VARCHAR(100) NOT NULL DEFAULT '',`other_name` VARCHAR(100) NOT NULL DEFAULT '',`tv_id` integer NOT NULL DEFAULT 0,`logo_url` VARCHAR(100) NOT NULL DEFAULT '',`country_codes` VARCHAR(200) NOT NULL DEFAULT '',`sort_key` VARCHAR(100) NOT NULL DEFAULT '',`enable` integer NOT NULL DEFAULT 0\t,`priority` integer NOT NULL DEFAULT 0\t);");

     copyAssetDatabase("tmp_tv.db");

     tmp_db = openDatabase("tmp_tv.db");

     moveChannelVoice(db, tmp_db);

     tmp_db.close();
     deleteDatabase("tmp_tv.db");
     break;
   default:
     break;
   }
 }

 /**
  * The only public constructor fixes the file name to tv.db, the same name getSQLiteDatabase opens
  * directly.
  */
 public TvForenoticeDbHelper(Context context)
 {
   this(context, "tv.db");
 }
}
