/*
 * Moves remotes out of an older on-device database, RemoteData.db, into the app's own storage,
 * then deletes that file. existsOppoDb tells callers whether there is anything to move.
 * transferOppoRemotes prefers the Remote list already returned by IeUart0Device.getRemotes and
 * falls back to the raw _id list read by getOppoRemoteIds. Either list is handed to a Runnable on
 * a new thread, which deletes the file and calls OppoTransferCallback.onDone when it ends.
 */
package com.elnotra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnotra.dev.IeUart0Device;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 转移oppo 数据库 相关逻辑
 *
 */
public final class OppoDbUpgradeHelper {

    /**
     * Looks for RemoteData.db in the app's database directory; any exception during the lookup is
     * reported as absent.
     */
    public static boolean existsOppoDb(Context context) {
        Logger.info("OppoDbUpgradeHelper", "existsOppoDb....是否存在oppo db...####....");
        try {
            File dbFile = context.getDatabasePath("RemoteData.db");
            Logger.info("OppoDbUpgradeHelper", "existsOppoDb.....#####....dbFile = " + dbFile);
            if ( dbFile != null && dbFile.exists() ) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * onDone normally runs on the worker thread started here. When both sources are empty, the
     * file is deleted and onDone fires synchronously on the caller's thread instead.
     */
    public static void transferOppoRemotes(Context context, OppoTransferCallback callback) {
        Logger.info("OppoDbUpgradeHelper", "transferOppoRemotes.....转移oppo 遥控器....");

        List<Remote> remotes = IeUart0Device.getInstance(context).getRemotes();
        // Full Remote objects are already available here, so RemoteData.db is not opened on this
        // path.
        if ( remotes != null && remotes.size() > 0 ) {//sdk自动加载并解析出了遥控器数据，直接入库
            Thread transferTask = new Thread(new OppoRemoteTransferTask(remotes, context, callback));
            transferTask.start();
            return;
        } else {//sdk没成功读取，尝试直接访问数据库获取遥控器id列表
            List<String> remoteIds = getOppoRemoteIds(context);

            if ( remoteIds != null && remoteIds.size() > 0 ) {
                Thread transferIdTask = new Thread(new OppoRemoteIdsTask(remoteIds, context, callback));
                transferIdTask.start();
            } else {
                deleteOppoDb(context);
                callback.onDone();
            }
        }
    }

    /**
     * Reads the _id column of tb_remote and skips null or blank ids. The list is created only when
     * a usable row is seen, so an empty table, a failed open, or any caught Exception or Error
     * yields null rather than an empty list.
     */
    private static List<String> getOppoRemoteIds(Context context) {
        Logger.info("OppoDbUpgradeHelper", "getOppoRemoteIds....获取oppo“遥控器”用户的遥控器id集合..####....");

        List<String> remoteIds = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            Logger.info("OppoDbUpgradeHelper", "getDb......获取db操作对象...####....");
            File dbFile = context.getDatabasePath("RemoteData.db");
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Logger.info("OppoDbUpgradeHelper", "getDb......获取db操作对象....db = " + db);
            if ( db != null ) {
                cursor = db.rawQuery("select _id from tb_remote", null);
                Logger.info("OppoDbUpgradeHelper", "getOppoRemoteIds.....#####....cursor.count = " + cursor.getCount());

                while (cursor.moveToNext()) {
                    if ( remoteIds == null ) {
                        remoteIds = new ArrayList<String>();
                    }
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    Logger.info("OppoDbUpgradeHelper", "getOppoRemoteIds.....#####....id = " + id);
                    if ( id != null && !id.trim().equals("") ) {
                        remoteIds.add(id);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        } finally {
            if ( cursor != null ) {
                cursor.close();
            }
            if ( db != null ) {
                db.close();
            }
        }

        Logger.info("OppoDbUpgradeHelper", "getOppoRemoteIds.....#####....ids = " );
        return remoteIds;
    }


    /**
     * Package-private so both transfer tasks can remove the file when they finish; failures are
     * only printed.
     */
    static void deleteOppoDb(Context context) {
        Logger.info("OppoDbUpgradeHelper", "deleteOppoDb.....删除oppo db...####....");
        try {
            context.deleteDatabase("RemoteData.db");
            Logger.info("OppoDbUpgradeHelper", "deleteOppoDb......删除oppo db ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
