/*
 * Routes remote-control lookups, downloads, uploads and usage reports between a local infrared
 * database (LocalIrDb) and two HTTP service roots: one serves official entries, the other serves
 * uploads and user-made (DIY) entries. Most public methods first check
 * DeviceUtil.isNetworkAvailable. Offline, they answer from LocalIrDb or report code 12000 or a
 * null result to the caller's listener. Online, they wrap a payload in a Request, add the detected
 * language or location where the endpoint takes it, and pass sendRequest a dedicated
 * ResponseCallback that carries the caller's listener and any local fallback data. The static
 * helpers are package-private so other classes in this package can reuse the local lookups.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.elnotra.search.RemoteListCallback;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.MarksRequest;
import com.ixtetro.icontrol.entity.MatchRequest;
import com.ixtetro.icontrol.entity.RemoteSearchQuery;
import com.ixtetro.icontrol.entity.RemoteUsage;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.UserSceneSettings;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.JsonUtils;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NameChecker;
import com.ixtetro.icontrol.util.PinyinUtils;
import com.ixtetro.icontrol.util.RemoteTypeCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared service object; the static helpers read appContext, TAG and isDebug, so they rely on
 * state the base class holds.
 */
public final class RemoteService extends BaseService {
    /**
     * Cleared by close, so a later getInstance call builds a new service instead of returning the
     * closed one.
     */
    private static RemoteService instance = null;
    
    private RemoteService(Context context){
        super(context);
    }
    
    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static RemoteService getInstance(Context context){
        if(instance == null){
            instance = new RemoteService(context);
        }
        return instance;
    }

    /**
     * Drops the singleton after the base class shuts down, so the next getInstance starts over
     * with a fresh BaseService.
     */
    @Override
    public final void close() {
        Logger.error(TAG, "REMOTESERVICE.....close");
        super.close();
        instance = null;
    }

    /**
     * Debug-only logging that does nothing unless isDebug is set. It skips null keys, keys with
     * null or empty infrared lists and infrareds with null value arrays, and logs each remaining
     * key type with its value count.
     */
    static void printRemoteInfrareds(Remote remote){
        if(remote != null && remote.getKeys() != null && isDebug){
            for(RemoteKey key : remote.getKeys()){
                if(key != null && key.getInfrareds() != null && key.getInfrareds().size() != 0){
                    for(InfraredKey infrared : key.getInfrareds()){
                        if(infrared != null && infrared.getInfraredValues() != null){
                            Logger.error(TAG, "printRemoteInfrareds........keyType = "+infrared.getKeyType()+".......infrared.size = "+infrared.getInfraredValues().length);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the remote for this id and user from LocalIrDb and, only when it has a key list,
     * records its machine type code in RemoteTypeCache under remote_id; a missing machine or type
     * is stored as 0. A remote with null keys is still returned, but nothing is cached for it, so
     * callers must check keys themselves.
     */
    static Remote doDownloadLocalRemote(String remote_id, String user_id){
        Remote remote = LocalIrDb.getInstance(appContext).getRemote(remote_id, user_id);
        Logger.error(TAG, "doDownloadLoacalRemote............@@@@@@..本地云下载....local_cloud_remote = "+remote);
        if(remote != null && remote.getKeys() != null){
            if(remote.getMachine() != null && remote.getMachine().getMachineType() != null){
                RemoteTypeCache.getInstance(appContext).saveMachineType(remote_id, remote.getMachine().getMachineType().getCode());
            }else{
                RemoteTypeCache.getInstance(appContext).saveMachineType(remote_id, 0);
            }
            Logger.info(TAG, "doDownloadLoacalRemote...................................试从本地云下载成功..local_remote="+remote);
        }else{
            Logger.warn(TAG, "doDownloadLoacalRemote...................................本地云下载失败..");
        }
        return remote;
    }

    /**
     * Returns LocalIrDb's result as is, so callers can get null or an empty list; only the log
     * line distinguishes the two outcomes.
     */
    static List<Remote> exactMatchLocalRemotes(MatchRequest pageInfo){
        Logger.debug(TAG, "doExactMatchLocalRemotes.....................本地云匹配");
        List<Remote> localExactMatchRemotes = LocalIrDb.getInstance(appContext).exactMatchRemotes(pageInfo);
        if(localExactMatchRemotes!=null && localExactMatchRemotes.size()>0){
            Logger.info(TAG, "exactMatchReomtes.......................本地云匹配成功....localExactMatchRemotes.size = "+localExactMatchRemotes.size());
        }else{
            Logger.warn(TAG, "exactMatchReomtes.........!!!!!!!!!!!!!!!!..............本地云未匹配到数据");
        }
        return localExactMatchRemotes;
    }


    /**
     * Exact match with a local-only shortcut. Every other source value goes to the official
     * service when online, or straight to the callback when offline.
     */
    public final void exactMatchRemotes(final MatchRequest pageInfo, final RemoteListCallback listener){
        Logger.info(TAG, "exactMatchReomtes......................pageInfo="+JsonUtils.toJson(pageInfo));

        // Source 2 means local library only. The listener is called before this method returns,
        // and an empty result is turned into null, so the listener sees either a non-empty list or
        // null.
        if(pageInfo.getRemote_source() ==2){
            // 仅本地库匹配
            List<Remote> localExactMatchRemotes = exactMatchLocalRemotes(pageInfo);
            if(localExactMatchRemotes!=null && localExactMatchRemotes.size()>0){
                listener.onRemotesLoaded(localExactMatchRemotes);
            }else{
                listener.onRemotesLoaded(null);
            }
            return;
        }

        // Built before the network check so the offline branch can feed the same callback a null
        // response instead of duplicating its handling.
        ResponseCallback httpListener = new ExactMatchResponseCallback(this, pageInfo, listener);

        if(DeviceUtil.isNetworkAvailable()){
            Logger.debug(TAG, "exactMatchReomtes..........有网络...........首先官方库匹配....pageInfo = "+JsonUtils.toJson(pageInfo));
            Request request_dto = new Request(appContext);
            // The language code is written into the caller's own request object, so the caller
            // sees this change after the call.
            pageInfo.setLangue(Language.detectLanguage().getCode());
            request_dto.setData(pageInfo);
            String svr = "http://203.0.113.10:8080/icontrolofficial/services/remote/exact_match_remote";
            sendRequest(request_dto, svr, httpListener);
        }else{
            httpListener.onResponse(null);
        }
    }


    /**
     * Counts matches first and queries the rows only when the count exceeds the rows covered by
     * earlier pages. For example, page_index 2 and page_size 10 give 20. A count of 25 fetches the
     * list, while a count of 20 or 0 skips the query and returns null.
     */
    static List<Remote> matchLocalRemotes(RemoteSearchQuery pageInfo){
        Logger.debug(TAG, "doMatchLocalRemotes......##########......执行本地库“自动匹配”.......");
        List<Remote> local_remotes = null;

        int localMatchedCount = LocalIrDb.getInstance(appContext).countMatchedRemotes(pageInfo);
        Logger.debug(TAG, "doMatchLocalRemotes.............LocalIrDb...matchedCount="+ localMatchedCount);

        if(localMatchedCount>0 && localMatchedCount > pageInfo.getPage_index() * pageInfo.getPage_size()){

            Logger.debug(TAG, "doMatchLocalRemotes...............开始获取本地云的测试遥控器集合...");

            Logger.verbose(TAG, "doMatchLocalRemotes...............开始获取本地云的测试遥控器集合...1");
            local_remotes = LocalIrDb.getInstance(appContext).matchRemotes(pageInfo);
            if(local_remotes!=null && local_remotes.size()>0){
                Logger.info(TAG, "doMatchLocalRemotes......##################.......本地云匹配完成，返回结果。。。。local_remotes.size = "+local_remotes.size());
            }else{
                Logger.error(TAG, "doMatchLocalRemotes......@@@@@@.....本地云匹配完成，返回结果。。。。local_remotes =null || size = 0");
            }
        }

        return local_remotes;
    }

    /**
     * Air-conditioner queries are answered entirely from LocalIrDb and never reach the network.
     * Every other machine type goes to the official match service, or to the callback with a null
     * response when offline.
     */
    public final void matchRemotes(final RemoteSearchQuery search_dto, final RemoteListCallback listener){
        Logger.info(TAG, "matchReomtes.......................pageInfo="+JsonUtils.toJson(search_dto));

        // 空调走本地的自动匹配
        if(search_dto.getMachineType() == MachineType.air_conditioner.getCode()){
            List<Remote> air_remotes = matchLocalRemotes(search_dto);

            // With exactly one brand number, that brand's remotes are merged in. If 4 or more
            // remotes were matched, the brand list is inserted at index 4. For example, 6 matched
            // and 3 brand remotes give matched 0–3, brand 4–6, matched 7–8. With fewer than 4
            // matched, the brand list goes at the end. No duplicates are removed.
            if(search_dto.getBrand_numbers()!=null && search_dto.getBrand_numbers().size() == 1){
                String brand_number = search_dto.getBrand_numbers().get(0);
                List<Remote> add_remotes = LocalIrDb.getInstance(appContext).getBrandRemotes(brand_number);
                // Null results are replaced with empty lists so addAll cannot fail. As a result, a
                // single-brand query delivers a list, possibly empty, rather than null.
                if(air_remotes == null){
                    air_remotes = new ArrayList<Remote>();
                }
                if(add_remotes == null){
                    add_remotes = new ArrayList<Remote>();
                }
                if(air_remotes.size()<4){
                    air_remotes.addAll(add_remotes);
                }else{
                    air_remotes.addAll(4, add_remotes);
                }
            }
            listener.onRemotesLoaded(air_remotes);
            return;
        }


        // Same pattern as exactMatchRemotes: the callback is created first, so the offline path
        // hands it a null response.
        ResponseCallback httpListener = new MatchResponseCallback(this,listener, search_dto);

        if(DeviceUtil.isNetworkAvailable()){
            Request request_dto = new Request(appContext);
            search_dto.setLangue(Language.detectLanguage().getCode());
            request_dto.setData(search_dto);
            String svr = "http://203.0.113.10:8080/icontrolofficial/services/remote/match_remote";
            sendRequest(request_dto, svr, httpListener);
        }else{
            httpListener.onResponse(null);
        }
    }


    /**
     * Result codes used here are 10003 for no result and 10000 for a local hit with its id count
     * and ids. A null request is rejected before any lookup.
     */
    public final void physicalRemoteMatch(MarksRequest marksRequest, final MatchCallback listener){

        if(marksRequest ==null){
            listener.onMatchResult(10003, 0, null);
            return;
        }

        // The local match always runs, even online, because its result is handed to
        // PhysicalMatchResponseCallback along with the caller's listener.
        final LocalIrDb.PhysicalRemoteMatchResult localData = LocalIrDb.getInstance(appContext).physicalRemoteMatch(marksRequest);
        if(localData!=null && localData.totalCount>0){
            Logger.info(TAG, "physicalRemoteMatch......####.....本地库匹配返回...result.total_count = "+localData.totalCount+" , ids = "+localData.ids );

        }

        Logger.error(TAG, "physicalRemoteMatch......####.....尝试管库匹配.........");

        if(DeviceUtil.isNetworkAvailable()){
            Request request_dto = new Request(appContext);
            request_dto.setData(marksRequest);
            ResponseCallback httpListener =  new PhysicalMatchResponseCallback(this, listener, localData);
            String svr = "http://203.0.113.10:8080/icontrolofficial/services/remote/physical_remote_match";
            sendRequest(request_dto, svr, httpListener);
        }else{
            Logger.debug(TAG, "physicalRemoteMatch......@@@@...没有网络........");
            // Offline, any non-null id list counts as success, so an empty list yields 10000 with
            // a count of 0 rather than 10003.
            if(localData!=null && localData.ids !=null){
                listener.onMatchResult(10000, localData.ids.size(), localData.ids);
            }else{
                listener.onMatchResult(10003, 0, null);
            }
        }
    }


    /**
     * Offline, answers from LocalIrDb or reports 12000. Online, always queries the official search
     * service and passes the local count along for the callback to use.
     */
    public final void searchRemotes(SearchParam pageInfo, final SearchRemotesListener listener){
        Logger.warn(TAG, "pageInfo="+JsonUtils.toJson(pageInfo));

        // A separate SearchCount copies the count and degree out of the database result, which is
        // read without a null check.
        LocalIrDb.SearchCount localCount = new LocalIrDb.SearchCount();
        LocalIrDb.SearchCount dbCount = LocalIrDb.getInstance(appContext).getSearchCount(pageInfo);
        localCount.searchCount = dbCount.searchCount;
        localCount.degree = dbCount.degree;


        Logger.debug(TAG, "searchReomtes......###########..........LocalDb......searchCount="+localCount.searchCount+",degree="+localCount.degree);
        Logger.warn(TAG, "searchReomtes......###########..........LocalDb......loadedCount = "+ pageInfo.getPage_index() * pageInfo.getPage_size());
        if(!DeviceUtil.isNetworkAvailable()){
            Logger.warn(TAG, "searchReomtes......###########..........no net load from localDB");
            // Same paging rule as matchLocalRemotes: local rows are fetched only when the count
            // exceeds page_index × page_size.
            if(localCount.searchCount>0 && localCount.searchCount > pageInfo.getPage_index() * pageInfo.getPage_size()){
                List<Remote> local_remotes = LocalIrDb.getInstance(appContext).searchRemotes(pageInfo);
                Logger.debug(TAG, "searchReomtes......############.......local_remotes = "+local_remotes);
                if(local_remotes!=null && local_remotes.size()>0){
                    Logger.info(TAG, "searchReomtes......#############.......本地云检索完成，返回结果.............local_remotes.size = "+local_remotes.size());
                    // The false flag accompanies a successful local answer, and true accompanies
                    // the 12000 result below.
                    listener.onSearched(10000, local_remotes, false);
                    return;
                }
                Logger.warn(TAG, "searchReomtes......$$$$$$$$$$$$$.......本地云检索失败");
            }
            // Reached offline when the count is too small, or when the local query returned
            // nothing despite a positive count.
            listener.onSearched(12000, null, true);
        }else{
            // The language is set on a copy, so the pageInfo handed to SearchResponseCallback
            // keeps the caller's values unchanged.
            final SearchParam pageInfoCopy = pageInfo.copy();

            Request request_dto = new Request(appContext);
            pageInfoCopy.setLangue(Language.detectLanguage().getCode());
            request_dto.setData(pageInfoCopy);
            Logger.error(TAG, "searchReomtes.............执行管库搜索..........pageInfo = "+JsonUtils.toJson(pageInfoCopy));

            String svr = "http://203.0.113.10:8080/icontrolofficial/services/remote/search_remote";
            SearchResponseCallback httpListener = new SearchResponseCallback(this, localCount, pageInfo, listener);

            sendRequest(request_dto, svr, httpListener);
        }
    }






    /**
     * The network check comes before the null check, so offline a null remote gets 12000 instead
     * of a NullPointerException. Online, the remote's visibility is overwritten before it is sent.
     */
    public final void uploadRemote(Remote remote, final UploadRemoteListener listener){
        if(!DeviceUtil.isNetworkAvailable()){
            listener.onUploaded(12000, null);
            return;
        }
        if(remote == null){
            throw new NullPointerException("uploadReomte-----参数 remote 为null...............");
        }

        // 可公开且修改者即作者时设为公开，否则设为私有
        if(RemoteChecker.checkRemoteMinKeyCollection(new RemoteChecker(this, (byte) 0), remote) && RemoteChecker.checkRemoteQuality(remote)
                && (remote.getMender_id() == null || remote.getMender_id().equals("") || PinyinUtils.equalsOrBothEmpty(remote.getMender_id(), remote.getAuthor_id()))){
            // The checks short-circuit: the quality check runs only after the minimum key
            // collection check passes, and the mender comparison only after both pass. Any failure
            // sets visibility 0.
            Logger.info(TAG,"uploadReomte..........上传后可见性  ---> 公开");
            remote.setVisibility(1);
        }else{
            Logger.error(TAG,"uploadReomte..........上传后可见性  ---> 私有");
            remote.setVisibility(0);
        }

        Logger.warn(TAG, "uploadReomte-----visibility = "+remote.getVisibility());


        Request request_dto = new Request(appContext);
        request_dto.setData(remote);
        // Uploads carry the current location JSON alongside the remote.
        request_dto.setLocation_json(LocationProvider.getInstance(appContext).getLocationJson());

        ResponseCallback httpListener = new UploadRemoteResponseCallback(this, listener);
        String svr = "http://203.0.113.20:8080/icontrol/services/remote/upload_remote";
        sendRequest(request_dto, svr, httpListener);
    }


    /**
     * Offline reports 12000. Settings that are null end the call with no listener callback at all,
     * so callers cannot rely on always being notified.
     */
    public final void uploadSceneRemoteSettings(UserSceneSettings scene_settings, final SceneSettingsUploadListener listener){
        Logger.debug(TAG, "uploadSceneRemoteSettings..................................");

        if(!DeviceUtil.isNetworkAvailable()){
            listener.onUploaded(12000);
            return;
        }
        if(scene_settings.getSettings()==null){
            return;
        }
        Request request_dto = new Request(appContext);
        request_dto.setData(scene_settings);

        
        String svr = "http://203.0.113.20:8080/icontrol/services/remote/upload_scene_remote_settings";
        ResponseCallback httpListener = new UploadSceneSettingsResponseCallback(this, listener);

        sendRequest(request_dto, svr, httpListener);
    }


    public final void downloadSceneRemoteSettings(String remote_id, final SceneSettingsDownloadListener listener){
        Logger.debug(TAG, "downloadSceneRemoteSettings..................................");

        if(!DeviceUtil.isNetworkAvailable()){
            listener.onDownloaded(12000, null);
            return;
        }

        Request request_dto = new Request(appContext);
        // The payload is the bare id string rather than an array, unlike the delete and download
        // requests.
        request_dto.setData(remote_id);
        Logger.warn(TAG, "request_dto="+JsonUtils.toJson(request_dto));

        String svr = "http://203.0.113.20:8080/icontrol/services/remote/download_scene_remote_settings";
        ResponseCallback httpListener = new DownloadSceneSettingsResponseCallback(this, listener);

        sendRequest(request_dto, svr, httpListener);
    }


    /**
     * An empty or null id and a missing network give the same null result, so the listener cannot
     * tell them apart.
     */
    public final void loadTestKeys(String remoteId, final TestKeysListener listener){
        if(!DeviceUtil.isNetworkAvailable() || remoteId==null || "".equals(remoteId)){
            listener.onTestKeysLoaded(null);
            return;
        }

        Request request_dto = new Request(appContext);
        request_dto.setData(remoteId);

        ResponseCallback httpListener = null;
        // Both kinds of id go to the same endpoint; only the callback differs. NameChecker picks
        // the official-library callback, and any other id is treated as a DIY id.
        if(NameChecker.isValidName(remoteId)){
            Logger.debug(TAG, "load_test_keys.............获取测试按钮.......管库加载");
            httpListener = new OfficialTestKeysResponseCallback(this, listener);
        }else{
            Logger.debug(TAG, "load_test_keys.............获取测试按钮.......DIY库加载");
            httpListener = new DiyTestKeysResponseCallback(this ,listener);
        }
        String svr = "http://203.0.113.10:8080/icontrolofficial/services/remote/load_test_keys";

        sendRequest(request_dto, svr, httpListener);
    }


    /**
     * Fire-and-forget: there is no listener, and offline the report is silently dropped.
     */
    public final void uploadUserSerialNumber(String remote_id, String real_serialnumer){
        Logger.debug(TAG, "upload_user_serialnumber_tjcn......................remote_id="+remote_id+",real_serialnumer="+real_serialnumer);
        if(!DeviceUtil.isNetworkAvailable()){
            return;
        }
        
        Request request_dto = new Request(appContext);
        // A positional array whose order (id, then serial number) must match what the service
        // reads.
        JSONArray params = new JSONArray(2);

        params.add(0, remote_id);
        params.add(1, real_serialnumer);

        request_dto.setData(params);

        String svr = "http://203.0.113.20:8080/icontrol/services/remote/upload_user_real_serialnumber";
        UploadSerialNumberResponseCallback listener = new UploadSerialNumberResponseCallback(this);

        sendRequest(request_dto, svr, listener);
    }
    
    

    /**
     * The network check again precedes validation, so offline calls with null ids report 12000
     * rather than throwing.
     */
    public final void deleteRemote(String remote_id, String user_id, final DeleteRemoteListener listener){
        Logger.debug(TAG, "deleteRemote...................................remote_id="+remote_id+",user_id="+user_id);
        if(!DeviceUtil.isNetworkAvailable()){
            listener.onDeleteResult(12000);
            return;
        }
        if(remote_id==null || user_id==null){
            throw new NullPointerException("deleteRemote.....................电器id或用户id为空.....");
        }

        Request request_dto = new Request(appContext);
        // Three slots in fixed order: remote id, user id, then this client's id from getClientId.
        JSONArray params = new JSONArray(3);

        params.add(0, remote_id);
        params.add(1, user_id);


        params.add(2, getClientId());

        request_dto.setData(params);

        String svr = "http://203.0.113.20:8080/icontrol/services/remote/delete_remote";
        DeleteRemoteResponseCallback httpListener = new DeleteRemoteResponseCallback(this, listener);

        sendRequest(request_dto, svr, httpListener);
    }

    /**
     * Ids that pass NameChecker are official and are routed by their type and test marker; all
     * other ids are downloaded from the DIY service, or passed as a null response to its callback
     * when offline.
     */
    public final void downloadRemote(String remote_id, String user_id, DownloadListener listener){
        Logger.debug(TAG, "downloadReomte.......##.....下载 遥控器.....remote_id = "+remote_id);

        if(NameChecker.isValidName(remote_id)){
            // 管库
            Logger.verbose(TAG, "downloadReomte.......##.....是官库格式的id");
            // 按id长度及首字符判断类型
            int irType;
            // Classifies by length and first character: 32 characters gives 3; 16 characters
            // starting with '7' gives 2, and with '0' or '1' gives 1. Other 16-character ids,
            // lengths 17–31, null and anything outside 16–32 give 0.
            if(remote_id != null && remote_id.length() >= 16 && remote_id.length() <= 32){
                if(remote_id.length() == 32){
                    irType = 3;
                }else if(remote_id.length() == 16){
                    char first = remote_id.charAt(0);
                    if(first == '7'){
                        irType = 2;
                    }else if(first == '0' || first == '1'){
                        irType = 1;
                    }else{
                        irType = 0;
                    }
                }else{
                    irType = 0;
                }
            }else{
                irType = 0;
            }
            // Type 1 ids skip the HTTP download and are handed to a DownloadTask run through
            // execute.
            if(irType == 1){
                execute(new DownloadTask(this, remote_id, user_id, listener));
            }else{
                // Besides type 1, ids whose third and fourth characters are '0' and '2' also go to
                // DownloadTask. The length of at least 16 guarantees index 3 exists. For example,
                // a 32-character id with "02" at positions 2–3 is type 3 but still goes to
                // DownloadTask.
                boolean isTest = remote_id != null && remote_id.length() >= 16 && remote_id.length() <= 32
                        && remote_id.charAt(2) == '0' && remote_id.charAt(3) == '2';
                if(!isTest){
                    doDownloadOfficialRemote(remote_id, user_id, new OfficialDownloadResponseCallback(this, listener, remote_id, user_id));
                }else{
                    execute(new DownloadTask(this, remote_id, user_id, listener));
                }
            }
        }else{
            // diy
            Logger.verbose(TAG, "downloadReomte.......##....从DIY库下载");
            
            // Created before the network check so offline the DIY callback receives a null
            // response through its normal path.
            ResponseCallback httpListener = new DiyDownloadResponseCallback(this ,listener);

            if(DeviceUtil.isNetworkAvailable()){

                Request request_dto = new Request(appContext);
                JSONArray download_params_array = new JSONArray(3);
                download_params_array.add(0, remote_id);
                // A null user id is sent as an empty string so the array always keeps its three
                // positional slots.
                download_params_array.add(1, (user_id==null)?"":user_id);
                download_params_array.add(2, getClientId());
                Logger.warn(TAG, "doDownloadDiyRemote......diy库....download_params_array="+JsonUtils.toJson(download_params_array));

                request_dto.setLocation_json(LocationProvider.getInstance(appContext).getLocationJson());
                Logger.error(TAG, "doDownloadDiyRemote......diy库.......request_dto.location_json = "+request_dto.getLocation_json());
                request_dto.setData(download_params_array);

                String svr = "http://203.0.113.20:8080/icontrol/services/remote/download_remote";
                sendRequest(request_dto, svr, httpListener);

            }else{
                httpListener.onResponse(null);
            }

        }
    }

    
    /**
     * Package-private so code outside this class can reissue an official download with its own
     * callback. The payload matches the DIY download: id, user id or empty string, and client id,
     * plus location. Offline, the given callback gets a null response.
     */
    final void doDownloadOfficialRemote(String remote_id, String user_id, ResponseCallback httpListener){
        if(DeviceUtil.isNetworkAvailable()){
            Request request_dto = new Request(appContext);
            JSONArray download_params_array = new JSONArray(3);
            download_params_array.add(0, remote_id);
            download_params_array.add(1, (user_id==null)?"":user_id);
            download_params_array.add(2, getClientId());
            Logger.warn(TAG, "doDownloadOfficialRemote......官库下载.......download_params_array="+JsonUtils.toJson(download_params_array));

            request_dto.setLocation_json(LocationProvider.getInstance(appContext).getLocationJson());
            Logger.error(TAG, "doDownloadOfficialRemote......官库下载.......request_dto.location_json = "+request_dto.getLocation_json());
            request_dto.setData(download_params_array);

            String svr = "http://203.0.113.10:8080/icontrolofficial/services/remote/download_remote";
            sendRequest(request_dto, svr, httpListener);
        }else{
            httpListener.onResponse(null);
        }
    }


    public final void uploadLocalCloudRemotesUsed(List<RemoteUsage> usedRecs, final UploadResultListener listener){
        Logger.debug(TAG, "upload_local_cloud_remote_downloaded......................used_recs="+usedRecs);
        // Offline reports 12000 even when the list is null. Online, a null list returns with no
        // callback and no request.
        if(!DeviceUtil.isNetworkAvailable()){
            listener.onResult(12000);
            return;
        }
        if(usedRecs==null){
            return;
        }
        Request request_dto = new Request(appContext);
        request_dto.setData(usedRecs);
        // Usage records are sent with the location JSON, like uploads and downloads.
        request_dto.setLocation_json(LocationProvider.getInstance(appContext).getLocationJson());

        ResponseCallback httpListener = new UploadUsedRecordsResponseCallback(this, listener);
        String svr = "http://203.0.113.20:8080/icontrol/services/remote/upload_local_cloud_remotes_used_rec";
        sendRequest(request_dto, svr, httpListener);
    }


    /**
     * Has no network check and no listener. The device description string is the whole payload,
     * and the response goes to AppUsedResponseCallback.
     */
    public final void reportAppUsed(){

        Logger.debug(TAG, "app_used...............app活跃统计");

        String deviceDesc = DeviceUtil.getDeviceDescription(appContext);

        Request request_dto = new Request(appContext);
        request_dto.setData(deviceDesc);

        sendRequest(request_dto, "http://203.0.113.10:8080/icontrolofficial/services/remote/app_used", new AppUsedResponseCallback(this));
    }

    /*
     * 从网络检索遥控器
     * */
    public final void searchRemoteOnline(SearchParam pageInfo, final SearchRemotesListener listener){
        // Unlike searchRemotes, there is no network check and no local fallback. The language is
        // set on the caller's own pageInfo, not a copy, and the request goes to the service root
        // used for uploads and DIY downloads.
        Logger.warn(TAG, "pageInfo="+JsonUtils.toJson(pageInfo));

        Request request_dto = new Request(appContext);
        pageInfo.setLangue(Language.detectLanguage().getCode());
        request_dto.setData(pageInfo);

        sendRequest(request_dto, "http://203.0.113.20:8080/icontrol/services/remote/search_remote", new OnlineSearchResponseCallback(this, listener));
    }
}
