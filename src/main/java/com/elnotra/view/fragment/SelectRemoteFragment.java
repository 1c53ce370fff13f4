/*
 * Lists the remotes in the displayed scene that a key can be added to, and reports the choice to
 * the activity. onAttach requires the activity to implement both listener interfaces. Each time
 * the fragment starts, onStart fills the list, or shows a notice layout when no remote qualifies.
 * onResume tells the activity this step is active. A tap on a list item sends that remote to
 * onRemoteSelected, and a long press on the notice text sends null. SelectRemoteHostFragment fills
 * the view fields before onStart reads them.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.RemoteListAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.RemoteChecks;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 用于选择需要添加按键到的遥控器的Fragment
 */
@EFragment(R.layout.fragment_addkey_select_remote)
public class SelectRemoteFragment extends Fragment {

    private static final String TAG = SelectRemoteFragment.class.getName();

    private OnRemoteSelectedListener remoteSelectedListener;

    OnAddKeyStateChangedListener stateListener;

    private boolean destroyed;

    @ViewById(R.id.listview_addkey_select_remote)
    ListView remoteListView;

    @ViewById(R.id.rlayout_addkey_select_remote_notice_for_no_selectable_remotes)
    RelativeLayout noticeLayout;

    @ViewById(R.id.txtview_addkey_select_remote_notice)
    TextView noticeText;

    /**
     * Sends null as the selection, so the activity must handle a null remote.
     */
    @LongClick
    final void onRemoteLongClick() {
        remoteSelectedListener.onRemoteSelected(null);
    }

    /**
     * Receives the remote cast from the adapter item at the tapped position.
     */
    @ItemClick
    final void onRemoteItemClick(Remote remote) {
        remoteSelectedListener.onRemoteSelected(remote);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d(TAG, "onAttach.................activity = " + activity);
        // A failure in either cast becomes a ClassCastException naming the activity class, so a
        // host missing either interface fails at attach time.
        try {
            remoteSelectedListener = (OnRemoteSelectedListener) activity;
            stateListener = (OnAddKeyStateChangedListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.getClass().getName() + " must implements OnRemoteSelectedListener and OnAddKeyStateChangedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroy................................");
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this fragment to the activity on every resume, not only the first.
        if (stateListener != null) {
            stateListener.onAddKeyStateChanged(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(TAG, "showRemotes....#######...显示遥控器列表");

        RemoteScene scene = RemoteStateManager.getInstance().getDisplayScene();

        // setDividerHeight must follow setDivider, which resets the height from the drawable.
        remoteListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        remoteListView.setDividerHeight(1);

        // A missing scene, a null remote list and an empty one all lead to the notice layout.
        if (scene != null && scene.getRemotes() != null && scene.getRemotes().size() > 0) {
            // While remotes are listed, the notice layout is hidden and the notice text stays
            // visible. Both empty states reverse these and also hide the list.
            noticeLayout.setVisibility(View.GONE);
            remoteListView.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.VISIBLE);


            IControlApplication.getInstance();
            String selectedRemoteId = IControlApplication.getDisplayedRemoteId();
            List<Remote> remoteList = new ArrayList<Remote>();
            remoteList.addAll(scene.getRemotes());
            // Filtering only runs when a remote is currently displayed. With no displayed id,
            // every entry in the scene is listed, including air conditioner remotes.
            if (selectedRemoteId != null) {
                // Walks backwards so that removing index i does not shift entries still to be
                // checked. For [A, B, C] with B displayed: C is kept, B is removed and A is kept.
                for (int i = remoteList.size() - 1; i >= 0; i--) {
                    Remote remote = remoteList.get(i);
                    if (remote == null || remote.getId() == null || remote.getId().equals(selectedRemoteId) ||
                            RemoteChecks.isAirConditionerRemote(remote)) {
                        remoteList.remove(i);//过滤掉无效的、当前显示的和空调遥控器
                    }
                }
            }
            // If every remote was filtered out, the same notice state is shown as for an empty
            // scene.
            if (remoteList.size() > 0) {
                // A new adapter is built on every start from the current scene.
                remoteListView.setAdapter(new RemoteListAdapter(getActivity(), remoteList));
            } else {
                Logger.e(TAG, "showRemotes.........可选遥控器集合为空");
                noticeLayout.setVisibility(View.VISIBLE);
                remoteListView.setVisibility(View.GONE);
                noticeText.setVisibility(View.INVISIBLE);

            }
        } else {
            Logger.w(TAG, "showRemotes.........遥控器集合为空");
            noticeLayout.setVisibility(View.VISIBLE);
            remoteListView.setVisibility(View.GONE);
            noticeText.setVisibility(View.INVISIBLE);
        }
        // The list selector is only set on API levels above Honeycomb.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            remoteListView.setSelector(R.drawable.selector_list_item);
        }
    }
}
