/*
 * Serves remote-control lookups from one SQLite file opened read-write through a lazily created
 * singleton, which copies the packaged asset the first time. Most public methods are synchronized
 * on the instance and go through shared loaders: loadRemotes builds remotes with their machine and
 * brand, loadKeys builds keys with their infrared signals, and loadMarks reduces a remote's
 * signals to CRC-32 marks per key type for the exact and physical matches. Where clauses are built
 * as strings with '?' placeholders while their arguments are appended to a list in the same order,
 * so the two must stay in step. addRemote writes a whole remote in one transaction, and close()
 * drops both the connection and the singleton.
 */
package com.ixtetro.icontrol.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.MarkInfo;
import com.ixtetro.icontrol.entity.MarksRequest;
import com.ixtetro.icontrol.entity.MatchRequest;
import com.ixtetro.icontrol.entity.RemoteSearchQuery;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.PinyinUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * The local IR code library ("local cloud"): the standard library shipped as
 * assets/databases/icontrol.db, copied once into the app's databases as local_irdb, searched and
 * matched there, and grown by the DIY remotes added to it.
 */
public final class LocalIrDb {
	private static final String TAG = "LocalIrDb";
	/**
	 * File name under the app's database directory; the constructor's existence check and the
	 * asset copy both use it.
	 */
	private static final String DB_NAME = "local_irdb";

	/**
	 * Created in getInstance under the class lock; close() sets it back to null so the next
	 * getInstance opens a new connection.
	 */
	private static LocalIrDb instance;

	/**
	 * Set to null by close(); methods use it without a null check, so an instance must not be used
	 * after it is closed.
	 */
	private SQLiteDatabase db;

	/**
	 * One tb_machine_info row as loaded by loadMachineTypeInfos.
	 */
	public static final class MachineTypeInfo {
		public int code;
		public String name;
		public String nameEn;
		public String nameOther;
	}

	/**
	 * Result of getSearchCount; searchCount is the number of remotes the keyword search matches
	 * over all pages.
	 */
	public static final class SearchCount {
		public int searchCount;
		/** How many keywords the count was made with; 0 when there was no keyword. */
		public int degree;
	}

	/**
	 * Result of physicalRemoteMatch; totalCount always equals ids.size().
	 */
	public static final class PhysicalRemoteMatchResult {
		public int totalCount;
		public List<String> ids;
	}

	/**
	 * The asset is copied only when the file is missing, so DIY remotes written by addRemote
	 * survive later launches instead of being overwritten by a fresh copy.
	 */
	private LocalIrDb(Context context) {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (!dbFile.exists()) {
			copyAssetDb(context, dbFile);
		}
		// OPEN_READWRITE without CREATE_IF_NECESSARY needs the file to exist, which the copy above
		// provides.
		this.db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Synchronized on the class, so two threads cannot both build an instance and run the copy at
	 * once; the context matters only on the call that creates the instance.
	 */
	public static synchronized LocalIrDb getInstance(Context context) {
		if (instance == null) {
			instance = new LocalIrDb(context);
		}
		return instance;
	}

	private static void copyAssetDb(Context context, File dbFile) {
		// FileOutputStream needs the databases directory to exist before it can create the temp
		// file.
		dbFile.getParentFile().mkdirs();
		// The copy goes to a .tmp sibling and takes the real name only after a full copy, so an
		// interrupted copy leaves no file under the name the constructor checks.
		File tmp = new File(dbFile.getAbsolutePath() + ".tmp");
		try {
			InputStream is = context.getAssets().open("databases/icontrol.db");
			FileOutputStream fos = new FileOutputStream(tmp);
			byte[] bs = new byte[8192];
			int count;
			while ((count = is.read(bs)) != -1) {
				fos.write(bs, 0, count);
			}
			fos.close();
			is.close();
			tmp.renameTo(dbFile);
		} catch (IOException e) {
			Logger.error(TAG, "copyAssetDb.......databases/icontrol.db not copied: " + e);
			// Removes a partial copy so it is not left beside the database.
			tmp.delete();
		}
	}

	/**
	 * Synchronized on the instance, not the class that getInstance locks; after this a later
	 * getInstance reopens the same file.
	 */
	public final synchronized void close() {
		if (this.db != null) {
			this.db.close();
			this.db = null;
		}
		instance = null;
	}

	/**
	 * The mark of an IR signal: the CRC-32 of its values. The same signal always gives the same
	 * mark, which is what the exact and physical matches compare.
	 */
	static int irMark(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		// getValue returns the unsigned 32-bit CRC in a long; the cast keeps the low 32 bits, so a
		// CRC above 0x7FFFFFFF becomes negative, e.g. 0xFFFFFFFF becomes -1.
		return (int) crc.getValue();
	}

	/**
	 * Null or empty data gives null; otherwise the signed mark as decimal text, e.g. "-1" for a
	 * CRC of 0xFFFFFFFF, the form physicalRemoteMatch parses back with Long.parseLong.
	 */
	public final String getIRMarkData(byte[] data, int machineCode) {
		if (data == null || data.length == 0) {
			return null;
		}
		return String.valueOf(irMark(data));
	}

	/**
	 * The protocol of a received signal, as the remarks the library keeps with the same signal
	 * for a remote of this machine type; null when the library does not have the signal.
	 */
	public final synchronized String getIRPName(byte[] data, int machineCode) {
		if (data == null || data.length == 0) {
			return null;
		}
		// Arguments bind as text, so cast(? as integer) lets SQLite compare the blob's byte count
		// from length() as a number; the SQL narrows candidates by machine type and length, and
		// the mark comparison happens in Java below.
		Cursor cursor = this.db.rawQuery("select ti.infraredValue, ti.remarks from tb_infrared ti inner join tb_key tk on ti.key_id=tk.id"
				+ " inner join tb_controller tc on tk.controller_id=tc.id inner join tb_machine tm on tc.machine_id=tm.id"
				+ " where tm.machineType=? and length(ti.infraredValue)=cast(? as integer)",
				new String[]{String.valueOf(machineCode), String.valueOf(data.length)});
		String name = null;
		int mark = irMark(data);
		// Stops at the first row whose mark equals the data's mark and returns its remarks; the
		// query has no order by, so with several such rows the one returned follows SQLite's row
		// order.
		while (name == null && cursor.moveToNext()) {
			byte[] value = cursor.getBlob(0);
			if (value != null && irMark(value) == mark) {
				name = cursor.getString(1);
			}
		}
		cursor.close();
		return name;
	}

	/**
	 * Builds n comma-separated placeholders, e.g. n=3 gives "?,?,?"; n=0 gives an empty string,
	 * which both callers avoid by checking that the brand list is not empty.
	 */
	private static String placeholders(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	/**
	 * Brands keyed by brand_number in case-insensitive pinyin order; the LinkedHashMap keeps that
	 * order for getBrands, and a duplicate brand_number keeps its first position but holds the
	 * later row's Brand. A null where clause reads the whole table.
	 */
	private Map<String, Brand> loadBrands(String where, String[] args) {
		Map<String, Brand> brands = new LinkedHashMap<String, Brand>();
		Cursor cursor = this.db.rawQuery("select * from tb_brand" + (where == null ? "" : " where " + where) + " order by upper(pinyin)", args);
		while (cursor.moveToNext()) {
			Brand brand = new Brand();
			brand.setId(cursor.getInt(cursor.getColumnIndex("id")));
			brand.setBrand_number(cursor.getString(cursor.getColumnIndex("brand_number")));
			brand.setBrand_cn(cursor.getString(cursor.getColumnIndex("brand_cn")));
			brand.setBrand_tw(cursor.getString(cursor.getColumnIndex("brand_tw")));
			brand.setBrand_en(cursor.getString(cursor.getColumnIndex("brand_en")));
			brand.setBrand_other(cursor.getString(cursor.getColumnIndex("brand_other")));
			brand.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
			brand.setPy(cursor.getString(cursor.getColumnIndex("py")));
			brands.put(brand.getBrand_number(), brand);
		}
		cursor.close();
		return brands;
	}

	/**
	 * Returns null when no row has the id; the brand is looked up after the cursor is closed, and
	 * stays null when brand_number is null or has no tb_brand row.
	 */
	private RemoteDevice loadMachine(String machineId) {
		RemoteDevice machine = null;
		// String.valueOf turns a null id into the text "null", so a remote without machine_id gets
		// a null machine unless a row has that id.
		Cursor cursor = this.db.rawQuery("select * from tb_machine where id=?", new String[]{String.valueOf(machineId)});
		if (cursor.moveToFirst()) {
			machine = new RemoteDevice();
			machine.setId(cursor.getString(cursor.getColumnIndex("id")));
			machine.setMachineType(MachineType.fromCode(cursor.getInt(cursor.getColumnIndex("machineType"))));
			machine.setSerialnumber(cursor.getString(cursor.getColumnIndex("serialnumber")));
			machine.setBrand_number(cursor.getString(cursor.getColumnIndex("brand_number")));
			machine.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
			machine.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) == 1);
		}
		cursor.close();
		if (machine != null && machine.getBrand_number() != null) {
			machine.setBrand(loadBrands("brand_number=?", new String[]{machine.getBrand_number()}).get(machine.getBrand_number()));
		}
		return machine;
	}

	/** The remotes the query finds, without keys, each with its machine and brand. */
	private List<Remote> loadRemotes(String sql, String[] args) {
		List<Remote> remotes = new ArrayList<Remote>();
		Cursor cursor = this.db.rawQuery(sql, args);
		// Columns are found by name, so every query passed here must return the tb_controller
		// columns under their own names, as select * and select tc.* do.
		while (cursor.moveToNext()) {
			Remote remote = new Remote();
			remote.setId(cursor.getString(cursor.getColumnIndex("id")));
			remote.setName(cursor.getString(cursor.getColumnIndex("name")));
			remote.setStyle(cursor.getInt(cursor.getColumnIndex("style")));
			remote.setDisplayImg_path(cursor.getString(cursor.getColumnIndex("displayImg_path")));
			remote.setBackgroundImg_path(cursor.getString(cursor.getColumnIndex("backgroundImg_path")));
			remote.setDisplayText(cursor.getString(cursor.getColumnIndex("displayText")));
			remote.setNote(cursor.getString(cursor.getColumnIndex("note")));
			remote.setMachine_id(cursor.getString(cursor.getColumnIndex("machine_id")));
			remote.setModel_id(cursor.getString(cursor.getColumnIndex("model_id")));
			remote.setAuthor_id(cursor.getString(cursor.getColumnIndex("author_id")));
			remote.setMender_id(cursor.getString(cursor.getColumnIndex("mender_id")));
			remote.setCtr_source_type(cursor.getInt(cursor.getColumnIndex("ctr_source_type")));
			remote.setUsedTimes(cursor.getInt(cursor.getColumnIndex("usedTimes")));
			remote.setPraise_times(cursor.getInt(cursor.getColumnIndex("praise_times")));
			remote.setCriticize_times(cursor.getInt(cursor.getColumnIndex("criticize_times")));
			remote.setDiyResolution(cursor.getString(cursor.getColumnIndex("diyResolution")));
			remote.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
			remote.setAppVersion(cursor.getInt(cursor.getColumnIndex("app_version")));
			remote.setLangue(cursor.getInt(cursor.getColumnIndex("langue")));
			remote.setUei(cursor.getInt(cursor.getColumnIndex("uei")) == 1);
			remotes.add(remote);
		}
		cursor.close();
		// Machines are loaded after the cursor is closed, so each remote adds up to two more
		// queries, one for its machine and one for its brand.
		for (Remote remote : remotes) {
			remote.setMachine(loadMachine(remote.getMachine_id()));
		}
		return remotes;
	}

	/** The keys the query finds, each with its infrareds (their ir_mark filled in). */
	private List<RemoteKey> loadKeys(String sql, String[] args) {
		List<RemoteKey> keys = new ArrayList<RemoteKey>();
		Cursor cursor = this.db.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			RemoteKey key = new RemoteKey();
			key.setId(cursor.getString(cursor.getColumnIndex("id")));
			key.setController_id(cursor.getString(cursor.getColumnIndex("controller_id")));
			key.setController_src_id(cursor.getString(cursor.getColumnIndex("controller_src_id")));
			key.setName(cursor.getString(cursor.getColumnIndex("name")));
			key.setKeyType(KeyType.fromCode(cursor.getInt(cursor.getColumnIndex("keyType"))));
			key.setDisplayText(cursor.getString(cursor.getColumnIndex("displayText")));
			key.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
			key.setProtocol(cursor.getInt(cursor.getColumnIndex("protocol")));
			keys.add(key);
		}
		cursor.close();
		// Signals are read per key after the key cursor is closed, ordered by priority, so a
		// remote with k keys costs k extra queries.
		for (RemoteKey key : keys) {
			List<InfraredKey> infrareds = new ArrayList<InfraredKey>();
			Cursor irCursor = this.db.rawQuery("select * from tb_infrared where key_id=? order by priority", new String[]{key.getId()});
			while (irCursor.moveToNext()) {
				InfraredKey ir = new InfraredKey();
				ir.setId(irCursor.getString(irCursor.getColumnIndex("id")));
				ir.setKey_id(irCursor.getString(irCursor.getColumnIndex("key_id")));
				ir.setKey_src_id(irCursor.getString(irCursor.getColumnIndex("key_src_id")));
				ir.setKeyType(KeyType.fromCode(irCursor.getInt(irCursor.getColumnIndex("keyType"))));
				ir.setFunctionType(irCursor.getInt(irCursor.getColumnIndex("functionType")));
				ir.setInfraredValues(irCursor.getBlob(irCursor.getColumnIndex("infraredValue")));
				ir.setPriority(irCursor.getInt(irCursor.getColumnIndex("priority")));
				ir.setFreq(irCursor.getInt(irCursor.getColumnIndex("freq")));
				ir.setQuality(irCursor.getInt(irCursor.getColumnIndex("quality")));
				ir.setRemarks(irCursor.getString(irCursor.getColumnIndex("remarks")));
				ir.setNote(irCursor.getString(irCursor.getColumnIndex("note")));
				// A null blob gets no mark, since CRC32.update would throw on null.
				if (ir.getInfraredValues() != null) {
					ir.setIr_mark(irMark(ir.getInfraredValues()));
				}
				infrareds.add(ir);
			}
			irCursor.close();
			key.setInfrareds(infrareds);
		}
		return keys;
	}

	/** The test keys of a remote: the key types its machine type is matched by, in their order. */
	private List<RemoteKey> loadTestKeys(String remoteId, int machineType) {
		// The join keeps only key types listed in tb_controller_epitome for the machine type and
		// orders them by that table's priority; a remote with several keys of one listed type
		// returns all of them.
		return loadKeys("select tk.* from tb_key tk inner join tb_controller_epitome tce on tk.keyType=tce.key_type"
				+ " where tce.machine_type=? and tk.controller_id=? order by tce.priority",
				new String[]{String.valueOf(machineType), remoteId});
	}

	/**
	 * Falls back to MachineType.other's code when the machine or its type is missing, so test keys
	 * are then looked up under that type.
	 */
	private static int machineTypeOf(Remote remote) {
		return remote.getMachine() != null && remote.getMachine().getMachineType() != null
				? remote.getMachine().getMachineType().getCode() : MachineType.other.getCode();
	}

	/**
	 * Returns null for an unknown id; keys are set to null, not an empty list, when the remote has
	 * none, and userId only goes into the log line.
	 */
	public final synchronized Remote getRemote(String remoteId, String userId) {
		List<Remote> remotes = loadRemotes("select * from tb_controller where id=?", new String[]{String.valueOf(remoteId)});
		if (remotes.size() == 0) {
			return null;
		}
		Remote remote = remotes.get(0);
		List<RemoteKey> keys = loadKeys("select * from tb_key where controller_id=?", new String[]{remote.getId()});
		remote.setKeys(keys.size() > 0 ? keys : null);
		Logger.debug(TAG, "getRemote.......remote_id = " + remoteId + " , user_id = " + userId + " , keys = " + keys.size());
		return remote;
	}

	/**
	 * Returns an empty list, not null, for an unknown remote id; the remote is loaded only to
	 * learn its machine type.
	 */
	public final synchronized List<RemoteKey> getTestKeys(String remoteId) {
		List<Remote> remotes = loadRemotes("select * from tb_controller where id=?", new String[]{String.valueOf(remoteId)});
		if (remotes.size() == 0) {
			return new ArrayList<RemoteKey>();
		}
		return loadTestKeys(remoteId, machineTypeOf(remotes.get(0)));
	}

	/**
	 * The where clause and arguments of an auto match: remotes with keys of the query's machine
	 * type (any with ALL), of its brands (match type 1) or of other brands (match type 2), whose
	 * serial number holds the keyword. Protocol air remotes are left to getBrandRemotes.
	 */
	private static String matchWhere(RemoteSearchQuery query, List<String> args) {
		// Starting with the two remote filters lets every later clause begin with " and "; each
		// '?' appended must get its argument added to args at the same step.
		StringBuilder where = new StringBuilder(" where tc.id in (select controller_id from tb_key)"
				+ " and tc.id not in (select controller_id from tb_key where protocol>0)");
		if (query.getMachineType() != MachineType.ALL.getCode()) {
			where.append(" and tm.machineType=?");
			args.add(String.valueOf(query.getMachineType()));
		}
		List<?> brandNumbers = query.getBrand_numbers();
		// Match type 0, or a null or empty brand list, adds no brand filter; any non-zero type
		// other than 1 excludes the brands, e.g. type 2 with ["12","30"] appends " and
		// tm.brand_number not in (?,?)" and adds "12" and "30".
		if (query.getMatch_type() != 0 && brandNumbers != null && brandNumbers.size() > 0) {
			where.append(query.getMatch_type() == 1 ? " and tm.brand_number in (" : " and tm.brand_number not in (")
					.append(placeholders(brandNumbers.size())).append(")");
			for (Object brandNumber : brandNumbers) {
				args.add(String.valueOf(brandNumber));
			}
		}
		if (query.getKeyword() != null && !query.getKeyword().equals("")) {
			where.append(" and tm.serialnumber like ?");
			// The keyword is wrapped in % for a substring match; a % or _ inside the keyword also
			// acts as a LIKE wildcard.
			args.add("%" + query.getKeyword() + "%");
		}
		return where.toString();
	}

	/**
	 * Counts with the same where clause as matchRemotes but before it drops remotes without test
	 * keys, so the count can exceed what the pages return.
	 */
	public final synchronized int countMatchedRemotes(RemoteSearchQuery query) {
		List<String> args = new ArrayList<String>();
		String sql = "select count(*) from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id" + matchWhere(query, args);
		Cursor cursor = this.db.rawQuery(sql, args.toArray(new String[0]));
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/** One page of the auto match, each remote with its test keys; remotes without any are dropped. */
	public final synchronized List<Remote> matchRemotes(RemoteSearchQuery query) {
		List<String> args = new ArrayList<String>();
		// tc.id as the second sort key makes the order total, so limit/offset pages neither
		// overlap nor skip rows among equal usedTimes.
		String sql = "select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id" + matchWhere(query, args)
				+ " order by tc.usedTimes desc, tc.id limit ? offset ?";
		// Page indexes count from 0: index 2 with size 20 gives offset 40; these two values go
		// last to match the trailing limit and offset placeholders.
		args.add(String.valueOf(query.getPage_size()));
		args.add(String.valueOf(query.getPage_index() * query.getPage_size()));
		List<Remote> remotes = loadRemotes(sql, args.toArray(new String[0]));
		// Walks backwards so remove(i) does not shift the entries still to visit; a page can
		// therefore hold fewer than page_size remotes.
		for (int i = remotes.size() - 1; i >= 0; i--) {
			Remote remote = remotes.get(i);
			List<RemoteKey> keys = loadTestKeys(remote.getId(), machineTypeOf(remote));
			if (keys.size() > 0) {
				remote.setKeys(keys);
			} else {
				remotes.remove(i);
			}
		}
		return remotes;
	}

	/**
	 * Not synchronized itself; matchRemotes takes the lock.
	 */
	public final List<Remote> searchRemotes(RemoteSearchQuery query) {
		return matchRemotes(query);
	}

	/** The protocol air remotes of a brand (keys whose codes are built from a protocol), with their keys. */
	public final synchronized List<Remote> getBrandRemotes(String brandNumber) {
		// Complements matchWhere, which leaves out remotes with any key of protocol>0; here every
		// key of each remote is loaded, not just test keys, and there is no paging.
		List<Remote> remotes = loadRemotes("select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id"
				+ " where tm.brand_number=? and tc.id in (select controller_id from tb_key where protocol>0) order by tc.usedTimes desc",
				new String[]{String.valueOf(brandNumber)});
		for (Remote remote : remotes) {
			remote.setKeys(loadKeys("select * from tb_key where controller_id=?", new String[]{remote.getId()}));
		}
		return remotes;
	}

	/**
	 * Remotes of the brand that have at least one key, protocol ones included, most used first;
	 * keys are not loaded and there is no paging.
	 */
	public final synchronized List<Remote> searchByBrandNumber(String brandNumber) {
		return loadRemotes("select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id"
				+ " where tm.brand_number=? and tc.id in (select controller_id from tb_key) order by tc.usedTimes desc",
				new String[]{String.valueOf(brandNumber)});
	}

	/** The marks of a remote's signals, by key type. */
	private Map<Integer, List<Integer>> loadMarks(String remoteId) {
		// A key type whose signals are all null gets no entry, which the matchers treat the same
		// as not having the signal; repeated marks stay in the list.
		Map<Integer, List<Integer>> marks = new HashMap<Integer, List<Integer>>();
		Cursor cursor = this.db.rawQuery("select tk.keyType, ti.infraredValue from tb_key tk inner join tb_infrared ti on ti.key_id=tk.id where tk.controller_id=?",
				new String[]{remoteId});
		while (cursor.moveToNext()) {
			byte[] value = cursor.getBlob(1);
			if (value == null) {
				continue;
			}
			List<Integer> keyMarks = marks.get(cursor.getInt(0));
			if (keyMarks == null) {
				keyMarks = new ArrayList<Integer>();
				marks.put(cursor.getInt(0), keyMarks);
			}
			keyMarks.add(irMark(value));
		}
		cursor.close();
		return marks;
	}

	/**
	 * The exact match: remotes of the request's machine type (and brands) that send every signal
	 * the user confirmed and none the user rejected, each with its key for the next key type to
	 * test; at most a page of them.
	 */
	public final synchronized List<Remote> exactMatchRemotes(MatchRequest request) {
		List<String> args = new ArrayList<String>();
		// Only remotes with a key of next_key's type are candidates, so each match has a key to
		// test next.
		StringBuilder sql = new StringBuilder("select tc.* from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id"
				+ " where tm.machineType=? and tc.id in (select controller_id from tb_key where keyType=?)");
		args.add(String.valueOf(request.getMachineType()));
		args.add(String.valueOf(request.getNext_key()));
		List<String> brandNumbers = request.getBrand_numbers();
		if (request.getMatch_type() != 0 && brandNumbers != null && brandNumbers.size() > 0) {
			sql.append(request.getMatch_type() == 1 ? " and tm.brand_number in (" : " and tm.brand_number not in (")
					.append(placeholders(brandNumbers.size())).append(")");
			args.addAll(brandNumbers);
		}
		// No limit or offset in SQL: candidates are scanned in this order and the page is filled
		// in Java once they pass the mark checks.
		sql.append(" order by tc.usedTimes desc, tc.id");
		List<Remote> candidates = loadRemotes(sql.toString(), args.toArray(new String[0]));
		List<Remote> matched = new ArrayList<Remote>();
		for (Remote remote : candidates) {
			// A page_size of 0 or less returns an empty list at once.
			if (matched.size() >= request.getPage_size()) {
				break;
			}
			Map<Integer, List<Integer>> marks = loadMarks(remote.getId());
			boolean fits = true;
			if (request.getOkMarks() != null) {
				// A confirmed mark fails the remote when its key type has no signals or none with
				// that mark, e.g. (key type 5, mark 123) needs 123 among the remote's key type 5
				// marks. Null ok and wrong lists pass every candidate.
				for (KeyMark okMark : request.getOkMarks()) {
					List<Integer> keyMarks = marks.get(okMark.getKey_type());
					if (keyMarks == null || !keyMarks.contains(okMark.getIr_mark())) {
						fits = false;
					}
				}
			}
			if (fits && request.getWrongMarks() != null) {
				// A rejected mark fails the remote only when it sends that mark under that key
				// type.
				for (KeyMark wrongMark : request.getWrongMarks()) {
					List<Integer> keyMarks = marks.get(wrongMark.getKey_type());
					if (keyMarks != null && keyMarks.contains(wrongMark.getIr_mark())) {
						fits = false;
					}
				}
			}
			if (fits) {
				// Only keys of next_key's type are attached, each with its signals.
				remote.setKeys(loadKeys("select * from tb_key where controller_id=? and keyType=?",
						new String[]{remote.getId(), String.valueOf(request.getNext_key())}));
				matched.add(remote);
			}
		}
		return matched;
	}

	/**
	 * The physical match: remotes of the request's machine type (and brand) that send every
	 * signal given by its marks.
	 */
	public final synchronized PhysicalRemoteMatchResult physicalRemoteMatch(MarksRequest request) {
		PhysicalRemoteMatchResult result = new PhysicalRemoteMatchResult();
		result.ids = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		String sql = "select tc.id from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id where tm.machineType=?";
		args.add(String.valueOf(request.getMachineType()));
		// A null or empty brand number matches across all brands of the machine type.
		if (request.getBrand_number() != null && !request.getBrand_number().equals("")) {
			sql += " and tm.brand_number=?";
			args.add(request.getBrand_number());
		}
		List<String> ids = new ArrayList<String>();
		Cursor cursor = this.db.rawQuery(sql, args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			ids.add(cursor.getString(0));
		}
		cursor.close();
		// All ids are read before loadMarks runs, so one cursor is open at a time.
		for (String id : ids) {
			Map<Integer, List<Integer>> marks = loadMarks(id);
			// A null or empty mark list matches no remote, unlike exactMatchRemotes, where having
			// no marks passes every candidate.
			boolean fits = request.getMarks() != null && request.getMarks().size() > 0;
			if (fits) {
				for (MarkInfo mark : request.getMarks()) {
					List<Integer> keyMarks = marks.get(mark.getKeyType());
					// Long.parseLong followed by the int cast accepts both the unsigned and the
					// signed text of a CRC, e.g. "4294967295" and "-1" both give -1; a null mark
					// fails the remote, and text that is not a number throws
					// NumberFormatException.
					if (mark.getMark() == null || keyMarks == null || !keyMarks.contains(Integer.valueOf((int) Long.parseLong(mark.getMark())))) {
						fits = false;
					}
				}
			}
			if (fits) {
				result.ids.add(id);
			}
		}
		// Counts every fitting remote; there is no paging here.
		result.totalCount = result.ids.size();
		return result;
	}

	/** The keyword search's from/where part: every keyword must occur in the remote's full name. */
	private static String searchWhere(SearchParam param, List<String> args) {
		// The inner join with tb_brand leaves out remotes whose machine's brand number has no
		// brand row; the left join keeps remotes whose machine type has no tb_machine_info row.
		StringBuilder sql = new StringBuilder(" from tb_controller tc inner join tb_machine tm on tc.machine_id=tm.id"
				+ " inner join tb_brand tb on tm.brand_number=tb.brand_number"
				+ " left join tb_machine_info tmi on tm.machineType=tmi.machine_type"
				+ " where tc.id in (select controller_id from tb_key)");
		// A null keyword list adds no filter, so every remote with keys matches.
		List<String> keywords = PinyinUtils.splitKeywords(param.getKeyword());
		if (keywords != null) {
			for (String keyword : keywords) {
				// ifnull keeps one missing column from making the whole concatenation null, which
				// LIKE would never match; each keyword adds its own clause, so all must occur,
				// each anywhere in the joined text.
				sql.append(" and (ifnull(tb.brand_cn,'')||ifnull(tb.brand_tw,'')||ifnull(tb.brand_en,'')||ifnull(tb.brand_other,'')"
						+ "||ifnull(tb.py,'')||ifnull(tb.pinyin,'')||ifnull(tmi.typeName,'')||ifnull(tmi.enTypeName,'')"
						+ "||ifnull(tm.serialnumber,'')||ifnull(tc.name,'')) like ?");
				args.add("%" + keyword + "%");
			}
		}
		return sql.toString();
	}

	public final synchronized SearchCount getSearchCount(SearchParam param) {
		SearchCount count = new SearchCount();
		List<String> args = new ArrayList<String>();
		Cursor cursor = this.db.rawQuery("select count(*)" + searchWhere(param, args), args.toArray(new String[0]));
		count.searchCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		// degree is the number of keywords splitKeywords returns, 0 when it returns null.
		List<String> keywords = PinyinUtils.splitKeywords(param.getKeyword());
		count.degree = keywords == null ? 0 : keywords.size();
		return count;
	}

	public final synchronized List<Remote> searchRemotes(SearchParam param) {
		List<String> args = new ArrayList<String>();
		// Pages like matchRemotes (offset = page_index * page_size) but returns remotes without
		// keys.
		String sql = "select tc.*" + searchWhere(param, args) + " order by tc.usedTimes desc, tc.id limit ? offset ?";
		args.add(String.valueOf(param.getPage_size()));
		args.add(String.valueOf(param.getPage_index() * param.getPage_size()));
		return loadRemotes(sql, args.toArray(new String[0]));
	}

	/** The brands that have remotes of a machine type; null when there are none. */
	public final synchronized Brand[] getBrands(int machineType) {
		Map<String, Brand> brands = loadBrands("brand_number in (select brand_number from tb_machine where machineType=?)",
				new String[]{String.valueOf(machineType)});
		return brands.size() == 0 ? null : brands.values().toArray(new Brand[0]);
	}

	private MachineTypeInfo[] loadMachineTypeInfos(String where, String[] args) {
		List<MachineTypeInfo> infos = new ArrayList<MachineTypeInfo>();
		// Rows come in machine_type order; a null where clause reads every row.
		Cursor cursor = this.db.rawQuery("select * from tb_machine_info" + (where == null ? "" : " where " + where) + " order by machine_type", args);
		while (cursor.moveToNext()) {
			MachineTypeInfo info = new MachineTypeInfo();
			info.code = cursor.getInt(cursor.getColumnIndex("machine_type"));
			info.name = cursor.getString(cursor.getColumnIndex("typeName"));
			info.nameEn = cursor.getString(cursor.getColumnIndex("enTypeName"));
			// No other-language column is read, so nameOther carries the English name.
			info.nameOther = info.nameEn;
			infos.add(info);
		}
		cursor.close();
		return infos.toArray(new MachineTypeInfo[0]);
	}

	public final synchronized MachineTypeInfo[] getAllMachineTypeInfo() {
		return loadMachineTypeInfos(null, null);
	}

	/**
	 * Null when the type has no row; the first row when there are several.
	 */
	public final synchronized MachineTypeInfo getMachineTypeInfo(int machineType) {
		MachineTypeInfo[] infos = loadMachineTypeInfos("machine_type=?", new String[]{String.valueOf(machineType)});
		return infos.length > 0 ? infos[0] : null;
	}

	/** Adds a DIY remote, its machine and brand, keys and signals to the library (replacing an earlier copy). */
	public final synchronized void addRemote(Remote remote) {
		// A remote without an id is ignored, since every row written below is keyed by it.
		if (remote == null || remote.getId() == null) {
			return;
		}
		// If any statement throws, endTransaction runs without setTransactionSuccessful and every
		// delete and insert is rolled back together.
		this.db.beginTransaction();
		try {
			// Signals are deleted before keys because the subquery finds them through tb_key; in
			// the other order the old signal rows would be left behind.
			this.db.delete("tb_infrared", "key_id in (select id from tb_key where controller_id=?)", new String[]{remote.getId()});
			this.db.delete("tb_key", "controller_id=?", new String[]{remote.getId()});
			RemoteDevice machine = remote.getMachine();
			// A machine without an id is not written, and then neither is its brand.
			if (machine != null && machine.getId() != null) {
				ContentValues mv = new ContentValues();
				mv.put("id", machine.getId());
				mv.put("machineType", machine.getMachineType() == null ? MachineType.other.getCode() : machine.getMachineType().getCode());
				mv.put("brand_number", machine.getBrand_number());
				mv.put("serialnumber", machine.getSerialnumber());
				mv.put("remarks", machine.getRemarks());
				mv.put("deleted", machine.isDeleted() ? 1 : 0);
				// CONFLICT_REPLACE overwrites a row that conflicts on a unique key, whether it
				// came from the asset or from an earlier addRemote.
				this.db.insertWithOnConflict("tb_machine", null, mv, SQLiteDatabase.CONFLICT_REPLACE);
				Brand brand = machine.getBrand();
				// An existing brand is left as it is; only an unknown brand number is inserted,
				// with empty text for missing names.
				if (brand != null && brand.getBrand_number() != null
						&& loadBrands("brand_number=?", new String[]{brand.getBrand_number()}).size() == 0) {
					ContentValues bv = new ContentValues();
					bv.put("brand_number", brand.getBrand_number());
					bv.put("brand_cn", brand.getBrand_cn() == null ? "" : brand.getBrand_cn());
					bv.put("brand_tw", brand.getBrand_tw() == null ? "" : brand.getBrand_tw());
					bv.put("brand_en", brand.getBrand_en() == null ? "" : brand.getBrand_en());
					bv.put("brand_other", brand.getBrand_other() == null ? "" : brand.getBrand_other());
					bv.put("pinyin", brand.getPinyin() == null ? "" : brand.getPinyin());
					bv.put("py", brand.getPy() == null ? "" : brand.getPy());
					bv.put("remarks", "");
					this.db.insert("tb_brand", null, bv);
				}
			}
			ContentValues cv = new ContentValues();
			cv.put("id", remote.getId());
			cv.put("name", remote.getName());
			cv.put("style", remote.getStyle());
			cv.put("displayImg_path", remote.getDisplayImg_path());
			cv.put("backgroundImg_path", remote.getBackgroundImg_path());
			cv.put("displayText", remote.getDisplayText());
			cv.put("note", remote.getNote());
			cv.put("usedTimes", remote.getUsedTimes());
			cv.put("default_show", remote.getDefault_show());
			cv.put("model_id", remote.getModel_id());
			// machine_id falls back to the machine's own id, e.g. a remote machine_id of null with
			// machine id "m1" stores "m1".
			cv.put("machine_id", remote.getMachine_id() != null ? remote.getMachine_id() : machine != null ? machine.getId() : null);
			cv.put("mender_id", remote.getMender_id());
			cv.put("author_id", remote.getAuthor_id());
			cv.put("ctr_source_type", remote.getCtr_source_type());
			cv.put("praise_times", remote.getPraise_times());
			cv.put("criticize_times", remote.getCriticize_times());
			cv.put("diyResolution", remote.getDiyResolution());
			// Stored as not deleted and not uploaded, whatever the remote object holds.
			cv.put("deleted", 0);
			cv.put("uploaded", 0);
			cv.put("pinyin", remote.getPinyin());
			cv.put("app_version", remote.getAppVersion());
			cv.put("langue", remote.getLangue());
			this.db.insertWithOnConflict("tb_controller", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			if (remote.getKeys() != null) {
				for (RemoteKey key : remote.getKeys()) {
					// Keys and signals without ids are skipped, and so are the signals of a
					// skipped key.
					if (key == null || key.getId() == null) {
						continue;
					}
					ContentValues kv = new ContentValues();
					kv.put("id", key.getId());
					// controller_id comes from the remote, not the key, so every saved key
					// attaches to the remote being saved.
					kv.put("controller_id", remote.getId());
					kv.put("controller_src_id", key.getController_src_id());
					kv.put("name", key.getName());
					kv.put("keyType", key.getKeyType() == null ? 0 : key.getKeyType().getCode());
					kv.put("displayText", key.getDisplayText());
					kv.put("remarks", key.getRemarks());
					kv.put("protocol", key.getProtocol());
					this.db.insertWithOnConflict("tb_key", null, kv, SQLiteDatabase.CONFLICT_REPLACE);
					if (key.getInfrareds() == null) {
						continue;
					}
					for (InfraredKey ir : key.getInfrareds()) {
						if (ir == null || ir.getId() == null) {
							continue;
						}
						ContentValues iv = new ContentValues();
						iv.put("id", ir.getId());
						iv.put("key_id", key.getId());
						iv.put("key_src_id", ir.getKey_src_id());
						// A signal without its own key type takes the key's, which is itself 0
						// when the key has none.
						iv.put("keyType", ir.getKeyType() == null ? kv.getAsInteger("keyType") : ir.getKeyType().getCode());
						iv.put("functionType", ir.getFunctionType());
						iv.put("infraredValue", ir.getInfraredValues());
						iv.put("priority", ir.getPriority());
						iv.put("freq", ir.getFreq());
						iv.put("quality", ir.getQuality());
						iv.put("remarks", ir.getRemarks());
						iv.put("note", ir.getNote());
						this.db.insertWithOnConflict("tb_infrared", null, iv, SQLiteDatabase.CONFLICT_REPLACE);
					}
				}
			}
			// Reached only when every statement above succeeded; the commit happens in
			// endTransaction.
			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}
}
