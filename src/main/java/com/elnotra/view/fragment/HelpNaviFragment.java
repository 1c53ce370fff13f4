/*
 * Shows a menu of five help topics and reports the chosen one to the host activity through
 * HelpNaviListener. onAttach captures the host as the listener. onStart registers this fragment as
 * the click and touch listener on each row, then calls onNaviReady. A tap first reaches onTouch,
 * which highlights the row and swaps its arrow icon, and then onClick, which maps the row id to a
 * HelpPage. The row fields must already hold views when onStart runs.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.HelpPage;
import com.ixtetro.icontrol.util.Logger;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_help_navi)
public class HelpNaviFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    @ViewById(R.id.linearlayout_help_add_remote)
    View addRemoteView;

    @ViewById(R.id.linearlayout_help_diy)
    View diyView;

    @ViewById(R.id.linearlayout_help_manage_remotes)
    View manageRemotesView;

    @ViewById(R.id.linearlayout_help_change_room)
    View changeRoomView;

    @ViewById(R.id.linearlayout_help_favorite_setting)
    View favoriteSettingView;

    private boolean destroyed;
    private HelpNaviListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d("HelpNaviFragment", "onAttach.................activity = " + activity);
        // The cast throws ClassCastException if the host activity does not implement
        // HelpNaviListener; listener is then used without null checks in onClick and onStart.
        listener = (HelpNaviListener) activity;
    }

    @Override
    public void onClick(View view) {
        if (view == null)
            return;
        // Ids other than the five rows fall through to default and produce no callback.
        switch (view.getId()) {
            case R.id.linearlayout_help_add_remote:
                listener.onHelpItemSelected(HelpPage.ADD_REMOTE);
                break;
            case R.id.linearlayout_help_diy:
                listener.onHelpItemSelected(HelpPage.DIY_REMOTE);
                break;
            case R.id.linearlayout_help_manage_remotes:
                listener.onHelpItemSelected(HelpPage.MANAGE_REMOTES);
                break;
            case R.id.linearlayout_help_favorite_setting:
                listener.onHelpItemSelected(HelpPage.FAVORITE_SETTING);
                break;
            case R.id.linearlayout_help_change_room:
                listener.onHelpItemSelected(HelpPage.CHANGE_ROOM);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("HelpNaviFragment", "onCreate................................");
    }

    @Override
    public void onDestroy() {
        Logger.e("HelpNaviFragment", "onDestroy................................");
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        addRemoteView.setOnClickListener(this);
        diyView.setOnClickListener(this);
        manageRemotesView.setOnClickListener(this);
        changeRoomView.setOnClickListener(this);
        favoriteSettingView.setOnClickListener(this);

        addRemoteView.setOnTouchListener(this);
        diyView.setOnTouchListener(this);
        manageRemotesView.setOnTouchListener(this);
        changeRoomView.setOnTouchListener(this);
        favoriteSettingView.setOnTouchListener(this);

        // The host is signalled only after every row has both listeners, so the menu already
        // responds when onNaviReady arrives.
        listener.onNaviReady();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view != null) {
            // Each row must contain an ImageView with id imgview_go_into; if the lookup returns
            // null, the setImageResource call throws NullPointerException.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(getResources().getColor(R.color.list_select_background));
                ((ImageView) view.findViewById(R.id.imgview_go_into)).setImageResource(R.drawable.into_icon_clicked);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // Cancel is handled like up, so a gesture that leaves the row still clears the
                // highlight and restores the normal icon.
                view.setBackgroundColor(Color.TRANSPARENT);
                ((ImageView) view.findViewById(R.id.imgview_go_into)).setImageResource(R.drawable.into_icon);
            }
        }

        // Returning false leaves the event unconsumed, so the click listener still fires after the
        // highlight.
        return false;
    }


}
