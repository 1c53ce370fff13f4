/*
 * Receives a page of candidate remotes for the current match key and decides the next step of
 * exact matching in ExactMatchRemoteActivity. First it filters the list against the activity's
 * matchedIds. It then records a failure and moves to the next key, accepts a lone remote as the
 * answer for the key, or hands the list to the activity; each outcome is reported through
 * resultHandler message codes. The loadMore flag chooses between appending to matchingRemotes and
 * replacing them. It reads and changes activity state directly: matchRequest, keyRemoteCounts,
 * matchingRemotes and currentRemote.
 */
package com.ixtetro.icontrol;

import android.util.Log;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.MatchRequest;
import com.elnotra.search.RemoteListCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ExactMatchRemotesCallback implements RemoteListCallback {
    final ExactMatchRemoteActivity activity;
    /**
     * The request whose next key and ok marks this page was loaded for. It can differ from
     * activity.matchRequest, which the filter and the filtered-out retry use instead.
     */
    final MatchRequest pageInfo;
    final boolean loadMore;

    ExactMatchRemotesCallback(ExactMatchRemoteActivity activity, MatchRequest pageInfo, boolean loadMore) {
        this.activity = activity;
        this.pageInfo = pageInfo;
        this.loadMore = loadMore;
    }

    @Override
    public final void onRemotesLoaded(List<Remote> remotes) {
        // The count is taken before filtering, so an empty reply can be told apart from a list
        // that the filter emptied.
        int loadedCount = 0;
        // A destroyed activity gets no updates, so nothing is changed or sent.
        if (activity.isDestroyed()) {
            return;
        }
        if (remotes != null && remotes.size() > 0) {
            loadedCount = remotes.size();
        }

        Log.e("abcde", "加载的遥控器数量" + loadedCount);

        List<Remote> unmatched = new ArrayList<>();
        // Filtering runs only when an ID filter is set. Remotes outside the filter are recorded as
        // failed for activity.matchRequest and then removed from the list that was passed in.
        if (activity.matchedIds != null && activity.matchedIds.size() > 0 && remotes != null && remotes.size() > 0) {
            for (Remote r : remotes) {
                Log.e("abcde", "加载的遥控器ID" + r.getId());
                if (!activity.matchedIds.contains(r.getId())) {
                    Log.e("abcde", "加载的遥控器中删除" + r.getId());
                    unmatched.add(r);
                    ExactMatchRemoteActivity.addWrongPowerKey(activity.matchRequest, r);
                }
            }
            remotes.removeAll(unmatched);
        }
        if (remotes != null) {
            Log.e("abcde", "剩下的遥控器还有" + remotes.size());
        }
        Logger.e("ExactMatchRemoteActivity", (new StringBuilder("onExactMatchedRemotesLoaded..............................")).append("mKeyMatchedCount.get(pageInfo.getNext_key()) = ").append(activity.keyRemoteCounts.get(Integer.valueOf(pageInfo.getNext_key()))).toString());
        if (remotes == null || remotes.size() == 0) {//未查询到
            if (loadedCount == 0) {
                Log.e("abcde", "没有遥控器了");
                Logger.w("ExactMatchRemoteActivity", "doLoadExactMatchedRemotes.....................emotes==null||remotes.size()==0");
                // A load-more that returns nothing keeps the current list and posts no message.
                if (!loadMore) {
                    activity.matchingRemotes = remotes;
                    // An empty result for the power key posts 102 and stops there. For any other
                    // key, the key is marked failed and matching moves on with a fresh load, a
                    // title refresh and 3002.
                    if (activity.matchRequest.getNext_key() == KeyType.power.getCode()) {
                        //关机无遥控器
                        activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(102));

                    } else {
                        ExactMatchRemoteActivity.addFailedKey(activity);
                        ExactMatchRemoteActivity.callLoadExactMatchedRemotes(activity, pageInfo, loadMore);
                        activity.showTitle();
                        activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(3002));
                    }
                }
            } else {
                // every loaded remote was filtered out, so load the next ones
                Log.e("abcde", "继续加载");
                // The retry uses activity.matchRequest, the request the filtered remotes were
                // recorded against, and always replaces the list instead of appending.
                ExactMatchRemoteActivity.callLoadExactMatchedRemotes(activity, activity.matchRequest, false);
            }
        } else if (remotes.size() == 1 && pageInfo.getOkMarks() != null && pageInfo.getOkMarks().size() > 0) {//只一个遥控器
            Logger.d("ExactMatchRemoteActivity", (new StringBuilder("doLoadExactMatchedRemotes......#######....")).append("结果只有一个遥控器且不是第一个匹配按键时，不用测试，认为其正确，进行下一按键测试").toString());
            StringBuilder builder = new StringBuilder("doLoadExactMatchedRemotes.....................remote_ids = ");
            ExactMatchRemoteActivity.getRemoteIds(remotes);
            Logger.i("ExactMatchRemoteActivity", builder.toString());
            // Counts one more single-remote result for this key. keyRemoteCounts must already hold
            // an entry for the key, because the value returned by get is unboxed.
            activity.keyRemoteCounts.put(pageInfo.getNext_key(), activity.keyRemoteCounts.get(pageInfo.getNext_key()).intValue() + 1);
            if (loadMore) {
                ExactMatchRemoteActivity.addInMatchingRemotes(activity, remotes);
                activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(3002));
            } else {
                activity.matchingRemotes = remotes;
                Remote remote = remotes.get(0);
                activity.currentRemote = remote;
                if (remote != null && remote.getKeys() != null && remote.getKeys().size() > 0) {
                    Logger.i("ExactMatchRemoteActivity", (new StringBuilder("doLoadExactMatchedRemotes...........#######.....")).append("按键 ").append(activity.matchRequest.getNext_key()).append(" 匹配结果唯一，认为通过").toString());
                    // Only the first single result for a key, when the count is now 1, is accepted
                    // automatically: its first key is added as ok and the next key is loaded. A
                    // repeated single result for the same key posts 101 instead.
                    if (activity.keyRemoteCounts.get(Integer.valueOf(pageInfo.getNext_key())).intValue() == 1) {
                        Logger.i("ExactMatchRemoteActivity", (new StringBuilder("doLoadExactMatchedRemotes...........#######.....")).append("按键 ").append(activity.matchRequest.getNext_key()).append(" 匹配结果唯一，认为通过").toString());
                        RemoteKey key = remote.getKeys().get(0);
                        ExactMatchRemoteActivity.callAddOkKey(activity, key);
                        ExactMatchRemoteActivity.callLoadExactMatchedRemotes(activity, pageInfo, false);
                    } else {
                        activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(101));
                    }

                } else {
                    // A remote with no keys is treated like an empty result: power posts 102 and
                    // returns before the title refresh, while other keys are marked failed and
                    // reloaded.
                    if (activity.matchRequest.getNext_key() == KeyType.power.getCode()) {
                        activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(102));
                        return;
                    }
                    ExactMatchRemoteActivity.addFailedKey(activity);
                    ExactMatchRemoteActivity.callLoadExactMatchedRemotes(activity, pageInfo, false);
                }
                // Reached after the auto-accept, the 101 case and the failed-key reload, so all
                // three also refresh the title and post 3002.
                activity.showTitle();
                activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(3002));
            }
        } else {
            // For more than one remote, loadMore appends them and posts 3002. Otherwise they
            // replace matchingRemotes and 101 is posted.
            Logger.d("ExactMatchRemoteActivity", (new StringBuilder("doLoadExactMatchedRemotes...............")).append("遥控器集合不为空，数量大于1........remotes.size = ").append(remotes.size()).toString());
            StringBuilder builder = new StringBuilder("doLoadExactMatchedRemotes.....................remote_ids = ");
            ExactMatchRemoteActivity.getRemoteIds(remotes);
            Logger.i("ExactMatchRemoteActivity", builder.toString());
            if (loadMore) {
                Logger.i("ExactMatchRemoteActivity", (new StringBuilder("doLoadExactMatchedRemotes................加载更多完成.........")).append("remotes.size = ").append(remotes.size()).toString());
                ExactMatchRemoteActivity.addInMatchingRemotes(activity, remotes);
                activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(3002));
            } else {
                activity.matchingRemotes = remotes;
                activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(101));
            }
        }

    }
}
