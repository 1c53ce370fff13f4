/*
 * Builds result pages for a remote search, taking matches from the local DatabaseManager first and
 * then filling from the cloud RemoteService. initPageInfo must be called before loadFirstPage: it
 * stores the SearchParam and counts the local matches, and pageInfo stays null until then.
 * loadNextPage advances the shared SearchParam and reruns the same load. Each load either answers
 * synchronously with local results or hands its list to RemoteMatchCallback, which finishes the
 * page asynchronously. loadTestKeys is a separate three-level lookup for the keys of one remote.
 */
package com.elnotra.search;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.SearchParam;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/***
 * 按条件查找匹配的遥控器
 *
 * 依次在以下位置查找
 * 1.本地数据库（App运行时）
 * 2.服务器
 *
 */
public final class RemoteSearcher {

    private DatabaseManager localDb = DatabaseManager.getInstance();
    private SearchParam searchParam = null;
    private PageInfo pageInfo = null;

    public void loadFirstPage(final RemoteListCallback callback) {
        Logger.warn("RemoteSeacher", "loadFirstPage...........pageInfo = ");
        loadRemotes(callback);
    }

    public void loadNextPage(final RemoteListCallback callback) {

        Logger.warn("RemoteSeacher", "loadFirstPage...........pageInfo = ");

        // Without a prior initPageInfo there is nothing to page through, so the callback receives
        // null.
        if ( searchParam == null ) {
            callback.onRemotesLoaded(null);
            return;
        } else {
            searchParam.nextPage();
        }

        loadRemotes(callback);
    }

    private void loadRemotes(final RemoteListCallback callback) {

        Logger.warn("RemoteSeacher", "loadRemotes.........#######....pageInfo = ");

        // A fresh list is made for each page. Local hits go in first, and RemoteMatchCallback
        // appends the cloud hits to this same list.
        final List<Remote> matchedRemotes = new ArrayList<Remote>();

         // 匹配本地运行过程中的库
        if ( pageInfo.matchedCount < pageInfo.localSearchCount ) {
            // Local matching runs only while fewer local results have been handed out than
            // initPageInfo counted. matchedCount grows by this page's local hits, which equals
            // matchedRemotes.size() because the list starts empty.
            List<Remote> localRemotes = localDb.searchRemotes(searchParam);
            Logger.verbose("RemoteSeacher", "loadRemotes.....此次本地匹配到 " + localRemotes.size() + " 个");
            if ( localRemotes.size() > 0 ) {
                matchedRemotes.addAll(localRemotes);
                pageInfo.matchedCount += matchedRemotes.size();
            }
            // A full page of 10 local results is returned at once, and the cloud is not queried
            // for this page.
            if ( matchedRemotes.size() >= 10 ) {
                callback.onRemotesLoaded(matchedRemotes);
                return;
            }
        }

        Logger.warn("RemoteSeacher", "loadRemotes......匹配云侧官方库数据............page_index = " + searchParam.getPage_index() + ",search_count_local_db = " + pageInfo.localSearchCount);
        final SearchParam official_cloud_page = searchParam.copy();

        {
            // Maps the local page to a cloud page by subtracting the local results already shown.
            // With page size 10 and page index 2: 7 local results take the first branch, (20 - 7 +
            // 10) / 10 = 2; 25 local results take the second, (20 - 25) / 10 = 0, since Java
            // division truncates toward zero; 0 local results give 20 / 10 = 2.
            int page_index = 0;
            if ( pageInfo.localSearchCount > 0 && pageInfo.localSearchCount < 10 ) {//本地结果不满一页，考虑补页：当前页对应的本地数据，保证云数据显示到当前页
                Logger.info("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.........重算页号...考虑补页");
                page_index = (searchParam.getPage_index() * searchParam.getPage_size() - pageInfo.localSearchCount + searchParam.getPage_size()) / searchParam.getPage_size();
            } else {//不用补页
                Logger.verbose("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.........重算页号...不用考虑补页");
                page_index = (searchParam.getPage_index() * searchParam.getPage_size() - pageInfo.localSearchCount) / searchParam.getPage_size();
            }

            // Covers early pages when the local results outnumber them. For example, page index 0
            // with 25 local results gives -25 / 10 = -2, which is stored as 0.
            if (page_index < 0) {
                page_index = 0;
            }
            official_cloud_page.setPage_index(page_index);
            Logger.error("RemoteSeacher", "loadRemotes......匹配云侧官方库数据.........重新计算页号后...official_cloud_page.page_index = " + official_cloud_page.getPage_index());
        }

        // The page is delivered later through RemoteMatchCallback, not by this method.
        RemoteService.getInstance(IControlApplication.getAppContext()).searchRemotes(official_cloud_page, new RemoteMatchCallback(this, matchedRemotes, callback));


        Logger.error("RemoteSeacher", "loadRemotes......匹配结束.......matchedRemotes.size = " + matchedRemotes.size());

    }

    /**
     * Tries the app database, then the local IR database from RemoteUtils, then the network
     * service, and stops at the first non-empty result. A null or empty id is answered with null
     * at once. The first two answers are synchronous; the network answer arrives through
     * TestKeysCallback.
     */
    public void loadTestKeys(String irrc_id, final RemoteKeysCallback callback) {
        if(irrc_id == null || "".equals(irrc_id)){
            callback.onKeysLoaded(null);
            return;
        }
        Logger.error("RemoteSeacher", "loadTestKeys.........尝试从本地数据库加载....");
        final List<RemoteKey> testKeys = DatabaseManager.getInstance().loadTestKeys(irrc_id);

        if (testKeys != null && testKeys.size() > 0) {
            Logger.verbose("RemoteSeacher", "loadTestKeys.........本地数据库加载成功.....testKeys.size = " + testKeys.size());
            callback.onKeysLoaded(testKeys);
        } else {
            Logger.error("RemoteSeacher", "loadTestKeys.........尝试从本地云加载....");
            LocalIrDb localIrDb = RemoteUtils.getLocalIrDb(IControlApplication.getAppContext());
            final List<RemoteKey> all_keys_of_local = localIrDb.getTestKeys(irrc_id);
            if (all_keys_of_local.size() > 0) {
                Logger.verbose("RemoteSeacher", "loadTestKeys.........本地云加载成功.....testKeys.size = " + all_keys_of_local.size());
                callback.onKeysLoaded(all_keys_of_local);
            }else{
                RemoteService.getInstance(IControlApplication.getAppContext()).loadTestKeys(irrc_id, new TestKeysCallback(this, callback));
            }
        }
    }

    /**
     * The PageInfo object is reused across searches: its counters are zeroed, then
     * localSearchCount is set to the number of local matches for searchParam.
     */
    public void initPageInfo(SearchParam searchParam) {
        this.searchParam = searchParam;
        if ( pageInfo == null ) {
            pageInfo = new PageInfo(this);
        } else {
            pageInfo.officialPageIndex = 0;
            pageInfo.localSearchCount = 0;
            pageInfo.matchedCount = 0;
        }
        pageInfo.localSearchCount = localDb.getSearchRemotesCount(searchParam);
        Logger.verbose("RemoteSeacher", "initPageInfo...........mSearchCount = ");
    }
}
