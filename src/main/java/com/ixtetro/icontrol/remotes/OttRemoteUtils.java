/*
 * Persists box remotes per scene in two SharedPreferences files: ott_box_save_preference maps a
 * scene id to a JSON array of saved OttRemote objects, and ott_box_preference maps a scene id to
 * the JSON of the one remote currently shown. Every list change reads the stored JSON, parses it,
 * modifies the list and writes it back with commit. Making a remote current also records its id
 * and type 1 in IControlApplication, which RemoteLookup reads to route scene lookups here. Methods
 * without a scene argument use the application's displayed scene id.
 */
package com.ixtetro.icontrol.remotes;

import android.content.SharedPreferences;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.PrefsProvider;
import com.elnotra.ott.OttClient;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OttRemoteUtils {

    private static HashMap<RemoteScene, OttRemote> ottRemoteCache = new HashMap();

    public static int getWifiBoxIcon() {
        return R.drawable.machine_wifibox_1;
    }

    public static List<OttRemote> getOttRemotesForScene(RemoteScene remoteScene) {
        return getOttRemotesForSceneList(remoteScene);
    }

    /**
     * Returns null for a null or empty scene id, when nothing usable is stored, or when parsing
     * fails; callers such as SceneSyncTask check for null.
     */
    public static List<OttRemote> loadOttRemoteList(String sceneId) {
        List<OttRemote> ottRemotes = null;

        if ((sceneId != null) && (!sceneId.equals(""))) {

            SharedPreferences savePreferences = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
            String ottRemotesJson = savePreferences.getString(sceneId, "");

            try {
                ottRemotes = JSON.parseObject(ottRemotesJson, new OttPrefListType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return ottRemotes;
        }
        return null;
    }

    /**
     * Runs SceneSyncTask on a new thread; the handler, which may be null, is how the task notifies
     * the caller.
     */
    public static void syncOttRemote(OttClient ottClient, Handler handler) {
        new Thread(new SceneSyncTask(ottClient, handler)).start();
    }

    /**
     * Merges the given remote into the displayed scene's saved list by id, then makes the passed
     * remote current for that scene.
     */
    public static void updateOttRemote(OttRemote ottRemote) {
        Logger.i("OttWifiRemoteUtils", "updateOttRemote: from current scene");


        String sceneId = IControlApplication.getInstance().getDisplayedSceneId();
        SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
        String prefsVal = prefs.getString(sceneId, "");
        List list = null;
        try {
            list = JSON.parseObject(prefsVal, new OttRemoteUpdateListType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null) {
            for (OttRemote item : (List<OttRemote>) list) {
                // Matches by id only; the first match takes the new name, and takes the mac only
                // when it is non-empty, so a blank mac never erases a stored one.
                if (!item.getId().equals(ottRemote.getId()))
                    continue;
                item.setName(ottRemote.getName());
                if ((ottRemote.getMac() != null) && (!ottRemote.getMac().equals("")))
                    item.setMac(ottRemote.getMac());
                break;
            }
            // The list is written back even when no entry matched, and the current-remote entry
            // stores the passed object rather than the merged item: with a stored mac aa and an
            // incoming empty mac, the list keeps aa while the current entry gets the empty mac.
            prefs.edit().putString(sceneId, JSON.toJSONString(list)).commit();
            setCurrentOttRemoteForKey(sceneId, ottRemote);
        }
    }

    /**
     * Does nothing for a null scene. A null remote writes a null string, which SharedPreferences
     * treats as removing the key, and leaves the application's displayed id and type untouched.
     */
    public static void setCurrentOttRemote(RemoteScene remoteScene, OttRemote ottRemote) {
        if (remoteScene != null) {
            SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_preference");
            if (ottRemote == null) {
                Logger.w("OttWifiRemoteUtils", "setCurrentOttRemote scene " + remoteScene.getName() + ",remote:null");
                prefs.edit().putString(remoteScene.getId(), null).commit();
            } else {
                Logger.w("OttWifiRemoteUtils", "setCurrentOttRemote scene " + remoteScene.getName() + ",remote:" + ottRemote.getId());
                prefs.edit().putString(remoteScene.getId(), JSON.toJSONString(ottRemote)).commit();
                // Type 1 is the value RemoteLookup checks before reading the displayed remote from
                // this class.
                IControlApplication.getInstance().saveDisplayedRemoteId(ottRemote.getId());
                IControlApplication.getInstance().saveDisplayedRemoteType(1);
            }
        }
    }

    /**
     * Same as setCurrentOttRemote but keyed by a raw string and without logging; updateOttRemote
     * passes the displayed scene id here.
     */
    public static void setCurrentOttRemoteForKey(String keyName, OttRemote ottRemote) {
        SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_preference");
        if (ottRemote == null) {
            prefs.edit().putString(keyName, null).commit();
        } else {
            prefs.edit().putString(keyName, JSON.toJSONString(ottRemote)).commit();
            IControlApplication.getInstance().saveDisplayedRemoteId(ottRemote.getId());
            IControlApplication.getInstance().saveDisplayedRemoteType(1);
        }
    }

    /**
     * remoteScene must be non-null. Each call parses a fresh OttRemote and gives it a new
     * OttClient from its id and name, because the client is not part of the JSON; unlike
     * getDisplayRemoteFromPrefs it does not compare against the displayed remote id.
     */
    public static OttRemote getDisplayRemote(RemoteScene remoteScene) {
        OttRemote ottRemote = null;

        SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_preference");
        String ottRemoteIdName = prefs.getString(remoteScene.getId(), null);
        if (ottRemoteIdName == null) {
            Logger.w("OttWifiRemoteUtils", "getDisplayRemote ottRemoteIdName null");
        } else {
            try {

                ottRemote = JSON.parseObject(ottRemoteIdName, OttRemote.class);
                String id = ottRemote.getId();
                String name = ottRemote.getName();
                ottRemote.setOtt(new OttClient(id, name));

                Logger.d("OttWifiRemoteUtils", "getDisplayRemote ott remote , id:" + IControlApplication.getInstance().getDisplayedRemoteId());

            } catch (Exception localException) {
                Logger.w("OttWifiRemoteUtils", "getDisplayRemote :" + localException);
                localException.printStackTrace();
                Logger.w("OttWifiRemoteUtils", "getDisplayRemote return null");
                // A parse failure returns null rather than a partly filled object.
                return null;
            }
        }
        return ottRemote;
    }

    /**
     * Reads the value as the JSON written by setCurrentOttRemote and returns a remote only when its
     * id equals the displayed remote id. Otherwise, or when the value does not parse, it returns null.
     */
    private static OttRemote getDisplayRemoteFromPrefs(String sceneKey) {
        OttRemote ottRemote = null;

        if (sceneKey != null) {
            SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_preference");
            String ottIdName = prefs.getString(sceneKey, null);
            if (ottIdName != null) {
                try {
                    OttRemote remote = JSON.parseObject(ottIdName, OttRemote.class);
                    String id = remote.getId();
                    String name = remote.getName();
                    remote.setOtt(new OttClient(id, name));
                    String displayedId = IControlApplication.getInstance().getDisplayedRemoteId();
                    // Example: the scene stores remote id A while the application's displayed
                    // remote id is B, so null is returned even though a value exists.
                    if ((displayedId != null) && (id.equals(displayedId))) {
                        Logger.d("OttWifiRemoteUtils", "getDisplayRemote ott remote , id:" + displayedId);
                        return remote;
                    }
                } catch (Exception localException) {
                    localException.printStackTrace();
                    return null;
                }
            }
        }
        return ottRemote;
    }

    /**
     * Null when no scene is displayed or nothing is saved for it, as loadOttRemoteList decides.
     */
    public static List<OttRemote> getCurrentOttRemotes() {
        return loadOttRemoteList(IControlApplication.getInstance().getDisplayedSceneId());
    }

    /**
     * Does nothing for a null scene. contains uses OttRemote.equals, so a remote whose id is
     * already saved is not added again and its stored name and mac are not refreshed; when no list
     * can be read, a new one-item list replaces the stored value.
     */
    public static void saveOttRemoteToScene(RemoteScene remoteScene, OttRemote ottRemote) {
        if (remoteScene != null) {
            Logger.i("OttWifiRemoteUtils", "saveOttRemoteToScene:" + remoteScene.getDisplayText() + ",remote:" + ottRemote.getName());
            SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
            String orttJson = prefs.getString(remoteScene.getId(), "");
            List list = null;
            try {
                list = JSON.parseObject(orttJson, new OttRemoteSaveListType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null) {
                if (!list.contains(ottRemote)) {
                    list.add(ottRemote);
                    prefs.edit().putString(remoteScene.getId(), JSON.toJSONString(list)).commit();
                }
            } else {
                list = new ArrayList();
                list.add(ottRemote);
                prefs.edit().putString(remoteScene.getId(), JSON.toJSONString(list)).commit();
            }
        }
    }

    /**
     * Removes the first entry whose id equals the remote's id and writes the list back even if
     * nothing was removed; when no list is stored or it fails to parse, nothing is written.
     */
    public static void deleteOttRemoteFromSceneKey(String sceneKey, OttRemote ottRemote) {
        Logger.i("OttWifiRemoteUtils", "deleteOttRemoteFromScene:" + sceneKey + ",remote:" + ottRemote.getName());
        SharedPreferences sp = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
        String orttJson = sp.getString(sceneKey, "");
        List list = null;
        try {
            list = JSON.parseObject(orttJson, new OttRemoteDeleteListType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null) {
            list.remove(ottRemote);
            sp.edit().putString(sceneKey, JSON.toJSONString(list)).commit();
        }
    }

    /**
     * Checks only the displayed scene's saved list, by id; false when that list is missing or does
     * not parse.
     */
    public static boolean isOttRemoteSaved(OttRemote ottRemote) {

        String currentSceneId = IControlApplication.getInstance().getDisplayedSceneId();
        SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
        String savedJson = prefs.getString(currentSceneId, "");

        List savedRemotes = null;
        try {
            savedRemotes = JSON.parseObject(savedJson, new OttRemoteContainsListType());
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        if (savedRemotes == null) {
            return false;
        }
        return savedRemotes.contains(ottRemote);
    }

    /**
     * Combines the displayed scene id with the id check in getDisplayRemoteFromPrefs, so it yields
     * null whenever the scene's current entry belongs to a remote other than the displayed one.
     */
    public static OttRemote getCurrentDisplayRemote() {
        String sceneId = IControlApplication.getInstance().getDisplayedSceneId();
        return getDisplayRemoteFromPrefs(sceneId);
    }

    /**
     * Unlike loadOttRemoteList it skips the empty-id check but needs a non-null scene, and it may
     * return null, so callers of getOttRemotesForScene must handle null.
     */
    private static List<OttRemote> getOttRemotesForSceneList(RemoteScene remoteScene) {

        SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
        String ottRemotesJson = prefs.getString(remoteScene.getId(), "");
        List ottRemotes = null;
        try {
            ottRemotes = JSON.parseObject(ottRemotesJson, new OttSceneRemoteListType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ottRemotes;
    }

    /**
     * Scene-object form of deleteOttRemoteFromSceneKey with the same rules: removal by id, and a
     * write-back only when a list was read.
     */
    public static void deleteOttRemoteFromScene(RemoteScene remoteScene, OttRemote ottRemote) {
        Logger.i("OttWifiRemoteUtils", "deleteOttRemoteFromScene:" + remoteScene.getDisplayText() + ",remote:" + ottRemote.getName());

        SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
        String orttJson = prefs.getString(remoteScene.getId(), "");
        List list = null;
        try {
            list = JSON.parseObject(orttJson, new OttSceneRemoteDeleteType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null) {
            list.remove(ottRemote);
            prefs.edit().putString(remoteScene.getId(), JSON.toJSONString(list)).commit();
        }
    }

    /**
     * String-key form of saveOttRemoteToScene with the same rules; a null key does nothing.
     */
    public static void saveOttRemoteToSceneKey(String sceneKey, OttRemote ottRemote) {
        if (sceneKey != null) {
            Logger.i("OttWifiRemoteUtils", "saveOttRemoteToScene:" + sceneKey + ",remote:" + ottRemote.getName());
            SharedPreferences prefs = PrefsProvider.getInstance().getPreferences("ott_box_save_preference");
            String ottRemoteList = prefs.getString(sceneKey, "");
            List list = null;
            try {
                list = JSON.parseObject(ottRemoteList, new OttRemoteAddListType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                if (!list.contains(ottRemote)) {
                    list.add(ottRemote);
                    prefs.edit().putString(sceneKey, JSON.toJSONString(list)).commit();
                }
            } else {
                list = new ArrayList();
                list.add(ottRemote);
                prefs.edit().putString(sceneKey, JSON.toJSONString(list)).commit();
            }
        }
    }
}
