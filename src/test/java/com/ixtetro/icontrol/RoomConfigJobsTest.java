package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 20: a room config for the TV guide: the set-top box remote, the provider and the channel numbers. */
@RunWith(RobolectricTestRunner.class)
public class RoomConfigJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        SceneJobsSupport.idle();
    }

    static boolean enabled(RoomlConfigChannelNumActivity nums, CharSequence channelName) {
        for (ChannelNum num : nums.roomConfig.getChannelNums()) {
            if (num.isEnable() && nums.channelMap.get(num.getChannel_id()).getName().contentEquals(channelName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aRoomConfigWithBoxRemoteProviderAndChannelNumbersIsSavedAndUsedByTheGuide() throws Exception {
        Remote box = SceneJobsSupport.addBundledRemote("1101");
        SceneJobsSupport.startApp();
        RoomConfigMainActivity rooms = AppStartTest.open(RoomConfigMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomConfigMainActivity.class));
        SceneJobsSupport.pause();
        rooms.findViewById(R.id.rlayout_right_btn).performClick();
        Intent editIntent = shadowOf(rooms).getNextStartedActivity();
        final RoomConfigEditActivity_ edit = AppStartTest.open(RoomConfigEditActivity_.class, editIntent);

        // province, city, provider; then the provider's and the local remotes are offered
        select(edit.provinceSpinner, 1);
        SceneJobsSupport.waitFor(() -> edit.citySpinner.getAdapter() != null && edit.citySpinner.getAdapter().getCount() > 0);
        select(edit.citySpinner, 0);
        SceneJobsSupport.waitFor(() -> edit.providerSpinner.getAdapter() != null && edit.providerSpinner.getAdapter().getCount() > 0);
        select(edit.providerSpinner, 0);
        SceneJobsSupport.waitFor(() -> edit.remoteSpinner.getAdapter() != null && edit.remoteSpinner.getAdapter().getCount() > 0
                && !edit.loadingDialog.isShowing());
        int at = -1;
        for (int i = 0; i < edit.remoteSpinner.getAdapter().getCount(); i++) {
            if (box.getId().equals(((CityProviderRemote) edit.remoteSpinner.getAdapter().getItem(i)).getRemote_id())) {
                at = i;
            }
        }
        StringBuilder offered = new StringBuilder();
        for (int i = 0; i < edit.remoteSpinner.getAdapter().getCount(); i++) {
            offered.append(((CityProviderRemote) edit.remoteSpinner.getAdapter().getItem(i)).getRemote_id()).append(' ');
        }
        assertTrue(offered.toString(), at >= 0);
        select(edit.remoteSpinner, at);
        assertEquals(box.getId(), ((CityProviderRemote) edit.remoteSpinner.getSelectedItem()).getRemote_id());
        ScreenDump.save(edit, "20-room-config-edit");
        SceneJobsSupport.pause();
        edit.nextStepBtn.performClick();

        // the channel numbers: the first channel gets number 12
        Intent numsIntent = shadowOf(edit).getNextStartedActivity();
        final RoomlConfigChannelNumActivity nums = AppStartTest.open(RoomlConfigChannelNumActivity.class, numsIntent);
        SceneJobsSupport.waitFor(() -> nums.channelNumList != null && nums.channelNumList.getAdapter() != null
                && nums.channelNumList.getAdapter().getCount() > 1);
        ListView list = nums.channelNumList;
        // the first channel of the list: switched on and numbered (the room stores its switched-on channels)
        View row = null;
        for (int i = 0; row == null; i++) {
            View candidate = list.getAdapter().getView(i, null, list);
            if (candidate.findViewById(R.id.rlayout_channel_item).getVisibility() == View.VISIBLE) {
                row = candidate;
            }
        }
        CharSequence channel = ((TextView) row.findViewById(R.id.txtview_room_config_channel_num_item_channel_name)).getText();
        if (!enabled(nums, channel)) {
            SceneJobsSupport.pause();
            row.findViewById(R.id.imgbtn_room_config_channel_num_item_enable_choose).performClick();
        }
        assertTrue(enabled(nums, channel));
        EditText number = (EditText) row.findViewById(R.id.edittxt_room_config_channel_num_item_channel_num);
        number.setText("12");
        number.getOnFocusChangeListener().onFocusChange(number, false);
        ScreenDump.save(nums, "20-room-config-channel-numbers");
        SceneJobsSupport.pause();
        nums.okButton.performClick();

        List<RoomConfig> saved = DatabaseManager.getInstance().getAllRoomConfigs();
        assertEquals(1, saved.size());
        RoomConfig room = saved.get(0);
        assertEquals(box.getId(), room.getRemote_id());
        assertTrue(room.getProvider_id() != 0);
        boolean numbered = false;
        for (ChannelNum num : room.getChannelNums()) {
            numbered |= num.getNum() == 12;
        }
        assertTrue(numbered);
        // the guide reads the room config of the box's remote when that remote is on screen
        RoomConfig forGuide = DatabaseManager.getInstance().getRoomConfig(box.getId());
        assertEquals(room.getId(), forGuide.getId());
        assertEquals(room.getProvider_id(), forGuide.getProvider_id());
    }
}
