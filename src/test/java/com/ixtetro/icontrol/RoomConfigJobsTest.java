/*
 * Robolectric tests of the room config flow. A room is added from the room list, and its province,
 * city, provider and remote are chosen on the edit screen. Channels are then switched on and
 * numbered on the next screen, and OK saves the room, which the tests read back through
 * DatabaseManager. The helpers chain in order: addRoom, then selectCity, then
 * selectRemoteThenNext, then numberFirstChannelAndSave, then savedNumberedRoom. Each step waits on
 * the loading the previous one started. The stored rooms survive between tests, so checks look
 * only at the room saved last.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.server.StandInServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Job 20: a room config for the TV guide: the set-top box remote, the provider and the channel numbers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RoomConfigJobsTest {

    @ClassRule
    public static final StandInServerRule server = new StandInServerRule();

    static void select(Spinner spinner, int position) {
        // Sets the selection in code, with no finger, and then runs pending work so the spinner's
        // listener and any loading it starts can proceed.
        spinner.setSelection(position);
        SceneJobsSupport.idle();
    }

    static boolean enabled(RoomlConfigChannelNumActivity nums, CharSequence channelName) {
        for (ChannelNum num : nums.roomConfig.getChannelNums()) {
            // Gets a channel's name from channelMap by the channel id. The name is compared
            // character by character, so the CharSequence from a TextView matches a String name.
            if (num.isEnable() && nums.channelMap.get(num.getChannel_id()).getName().contentEquals(channelName)) {
                return true;
            }
        }
        return false;
    }

    /** From the app's start: the room list's add button opens the edit screen; the second province is chosen. */
    static RoomConfigEditActivity_ addRoom() throws Exception {
        // The app is started first, then the room list opens from an explicit intent.
        SceneJobsSupport.startApp();
        RoomConfigMainActivity rooms = AppStartTest.open(RoomConfigMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomConfigMainActivity.class));
        SceneJobsSupport.pause();
        rooms.findViewById(R.id.rlayout_right_btn).performClick();
        // The edit screen is the activity the add button started, taken from the room list's
        // shadow.
        final RoomConfigEditActivity_ edit = AppStartTest.open(RoomConfigEditActivity_.class, shadowOf(rooms).getNextStartedActivity());
        // Position 1 is the second province. Choosing it loads the cities, which the next line
        // waits for.
        select(edit.provinceSpinner, 1);
        SceneJobsSupport.waitFor(() -> edit.citySpinner.getAdapter() != null && edit.citySpinner.getAdapter().getCount() > 0);
        return edit;
    }

    /** Chooses a city; its first provider is chosen with it, and its remotes are offered. */
    static void selectCity(final RoomConfigEditActivity_ edit, int position) throws Exception {
        select(edit.citySpinner, position);
        SceneJobsSupport.waitFor(() -> remotesOffered(edit));
    }

    /** The remotes asked for last (each provider chosen asks anew) have come and are on the remote spinner. */
    static boolean remotesOffered(RoomConfigEditActivity_ edit) {
        List<CityProviderRemote> asked = edit.cityProviderRemotes;
        // An empty or absent list counts as not offered.
        return asked != null && !asked.isEmpty() && edit.remoteSpinner.getAdapter() != null
                && edit.remoteSpinner.getAdapter().getItem(0) == asked.get(0) && !edit.loadingDialog.isShowing();
    }

    /** Once the provider's and the local remotes are offered, chooses the given remote and taps Next: the channel numbers. */
    static RoomlConfigChannelNumActivity selectRemoteThenNext(final RoomConfigEditActivity_ edit, String remoteId, String screen)
            throws Exception {
        SceneJobsSupport.waitFor(() -> remotesOffered(edit));
        int at = -1;
        StringBuilder offered = new StringBuilder();
        for (int i = 0; i < edit.remoteSpinner.getAdapter().getCount(); i++) {
            String id = ((CityProviderRemote) edit.remoteSpinner.getAdapter().getItem(i)).getRemote_id();
            // If the id occurs more than once, the last matching position wins. The loop also
            // records every offered id, for example "1101 1102 ", as the failure message.
            at = remoteId.equals(id) ? i : at;
            offered.append(id).append(' ');
        }
        assertTrue(offered.toString(), at >= 0);
        select(edit.remoteSpinner, at);
        // Checks that the selection took hold, since a later load could reset the spinner.
        assertEquals(remoteId, ((CityProviderRemote) edit.remoteSpinner.getSelectedItem()).getRemote_id());
        // The dump's text must include the provider label, which shows that the edit screen really
        // rendered.
        assertTrue(ScreenDump.save(edit, screen + "-edit").contains("TV provider"));
        SceneJobsSupport.pause();
        edit.nextStepBtn.performClick();
        final RoomlConfigChannelNumActivity nums = AppStartTest.open(RoomlConfigChannelNumActivity.class,
                shadowOf(edit).getNextStartedActivity());
        // More than one row is needed because the list's first row is a letter. A count of two or
        // more means at least one channel row exists.
        SceneJobsSupport.waitFor(() -> nums.channelNumList != null && nums.channelNumList.getAdapter() != null
                && nums.channelNumList.getAdapter().getCount() > 1);
        return nums;
    }

    /** Switches on the first channel of the list and gives it number 12 (the room stores its switched-on channels), then OK. */
    static void numberFirstChannelAndSave(RoomlConfigChannelNumActivity nums, String screen) throws Exception {
        ListView list = nums.channelNumList;
        View row = null;
        // Takes the first row whose channel part is visible, skipping letter rows. The loop has no
        // upper bound, so it depends on the wait above having found a channel row.
        for (int i = 0; row == null; i++) {
            View candidate = list.getAdapter().getView(i, null, list);
            if (candidate.findViewById(R.id.rlayout_channel_item).getVisibility() == View.VISIBLE) {
                row = candidate;
            }
        }
        CharSequence channel = ((TextView) row.findViewById(R.id.txtview_room_config_channel_num_item_channel_name)).getText();
        // The enable button is tapped only while the channel is off, so a channel that is already
        // on stays on.
        if (!enabled(nums, channel)) {
            SceneJobsSupport.pause();
            row.findViewById(R.id.imgbtn_room_config_channel_num_item_enable_choose).performClick();
        }
        assertTrue(enabled(nums, channel));
        EditText number = (EditText) row.findViewById(R.id.edittxt_room_config_channel_num_item_channel_num);
        number.setText("12");
        // Calls the focus listener directly, as if the field had lost focus. Setting the text
        // alone would not run it.
        number.getOnFocusChangeListener().onFocusChange(number, false);
        ScreenDump.save(nums, screen + "-channel-numbers");
        SceneJobsSupport.pause();
        Finger.tap(nums.okButton);
    }

    static RoomConfig savedNumberedRoom(String remoteId) {
        // the room saved last (the database outlives a test)
        List<RoomConfig> saved = DatabaseManager.getInstance().getAllRoomConfigs();
        // The last room in the list is the one this test saved, because earlier tests' rooms
        // remain stored.
        RoomConfig room = saved.get(saved.size() - 1);
        assertEquals(remoteId, room.getRemote_id());
        boolean numbered = false;
        for (ChannelNum num : room.getChannelNums()) {
            // OR-ing over all channels passes if any channel carries the number 12.
            numbered |= num.getNum() == 12;
        }
        assertTrue(numbered);
        return room;
    }

    @Test
    public void aRoomConfigWithBoxRemoteProviderAndChannelNumbersIsSavedAndUsedByTheGuide() throws Exception {
        Remote box = SceneJobsSupport.addBundledRemote("1101");
        RoomConfigEditActivity_ edit = addRoom();
        selectCity(edit, 0);
        // Position 0 picks the city's first provider.
        select(edit.providerSpinner, 0);
        // a cable provider's room takes a set-top box remote: its spinner and match show, the TV box choice doesn't
        assertTrue(edit.remoteSpinner.isShown() && edit.goMatchRemoteBtn.isShown() && !edit.ottSpinner.isShown());
        numberFirstChannelAndSave(selectRemoteThenNext(edit, box.getId(), "20-room-config"), "20-room-config");

        RoomConfig room = savedNumberedRoom(box.getId());
        // A provider id of 0 would mean no provider was stored with the room.
        assertTrue(room.getProvider_id() != 0);
        // the guide reads the room config of the box's remote when that remote is on screen
        RoomConfig forGuide = DatabaseManager.getInstance().getRoomConfig(box.getId());
        // Looked up by remote id, the room must be the very room just saved, not another room that
        // uses the same remote.
        assertEquals(room.getId(), forGuide.getId());
        assertEquals(room.getProvider_id(), forGuide.getProvider_id());
    }

    @Test
    public void theChannelNumberListShowsEveryChannelUnderItsLetterRows() throws Exception {
        Remote box = SceneJobsSupport.addBundledRemote("1101");
        RoomConfigEditActivity_ edit = addRoom();
        selectCity(edit, 0);
        RoomlConfigChannelNumActivity nums = selectRemoteThenNext(edit, box.getId(), "20-room-all-channels");
        ListView list = nums.channelNumList;
        int channelRows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Counts only channel rows, leaving out letter rows.
            channelRows += row.findViewById(R.id.rlayout_channel_item).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Each stored channel number must have exactly one visible row.
        assertEquals(nums.roomConfig.getChannelNums().size(), channelRows);
    }

    @Test
    public void aRoomConfigWithAProviderOfOnesOwnGetsItsChannelNumbersAndKeepsTheProvider() throws Exception {
        SceneJobsSupport.addBundledRemote("1102");
        RoomConfigEditActivity_ edit = addRoom();
        // Chooses the last city in the list.
        selectCity(edit, edit.citySpinner.getAdapter().getCount() - 1);
        // a city's last provider is the entry for one of one's own: Next waits until it is named and confirmed
        // its field shows only then, in the spinner's place, under a screen that says what the name field takes
        assertFalse(edit.customProviderEdit.isShown());
        // The last provider is the entry for one's own provider.
        select(edit.providerSpinner, edit.providerSpinner.getAdapter().getCount() - 1);
        assertTrue(edit.customProviderEdit.isShown() && !edit.providerSpinner.isShown());
        assertTrue(ScreenDump.save(edit, "20-room-own-provider-field").contains(edit.getString(R.string.label_room_name)));
        AccountJobsSupport.typeInto(edit.customProviderEdit, "My cable");
        Finger.scrollTo(edit.customProviderOkBtn);
        Finger.tap(edit.customProviderOkBtn);
        // The typed provider is confirmed with OK before Next, and remote 1102 must then be among
        // those offered.
        numberFirstChannelAndSave(selectRemoteThenNext(edit, "1102", "20-room-own-provider"), "20-room-own-provider");

        // the provider typed is kept as one of the city's providers, under the room's provider id
        RoomConfig room = savedNumberedRoom("1102");
        String kept = null;
        // Finds the room's city in its province. Each provider whose id equals the room's provider
        // id overwrites kept, so the last match wins.
        for (City city : DatabaseManager.getInstance().getTvEntitiesByProvince(room.getProvince_id())) {
            if (city.getCity_id() == room.getCity_id()) {
                for (Provider provider : city.getProviders()) {
                    kept = provider.getId() == room.getProvider_id() ? provider.getName() : kept;
                }
            }
        }
        assertEquals("My cable", kept);
    }

    /** A finger opens the spinner's list and taps the row at the position. */
    static void choose(Spinner spinner, int position) throws Exception {
        Finger.scrollTo(spinner);
        Finger.tap(spinner);
        ListView rows = ((AlertDialog) SceneJobsSupport.latestDialog()).getListView();
        // getChildAt counts only rows on screen, so the position is offset by the first visible
        // one. For example, position 3 with first visible row 2 taps child 1.
        Finger.tap(rows.getChildAt(position - rows.getFirstVisiblePosition()));
    }

    @Test
    public void aRoomSavedAfterAnotherProvinceKeepsBothChannelNumbersTyped() throws Exception {
        SceneJobsSupport.addBundledRemote("1101");
        SceneJobsSupport.startApp();
        RoomConfigMainActivity rooms = AppStartTest.open(RoomConfigMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomConfigMainActivity.class));
        Finger.tap(rooms.findViewById(R.id.rlayout_right_btn));
        final RoomConfigEditActivity_ edit = AppStartTest.open(RoomConfigEditActivity_.class, shadowOf(rooms).getNextStartedActivity());
        // Unlike addRoom, this test waits for the first remotes before changing province. It then
        // waits again for the remotes of the new province.
        SceneJobsSupport.waitFor(() -> remotesOffered(edit));
        choose(edit.provinceSpinner, 1);
        SceneJobsSupport.waitFor(() -> remotesOffered(edit));
        ScreenDump.save(edit, "20-room-other-province");
        // Next must already be enabled with the other province's defaults.
        assertTrue(edit.nextStepBtn.isEnabled());
        Finger.scrollTo(edit.nextStepBtn);
        Finger.tap(edit.nextStepBtn);
        final RoomlConfigChannelNumActivity nums = AppStartTest.open(RoomlConfigChannelNumActivity.class,
                shadowOf(edit).getNextStartedActivity());
        SceneJobsSupport.waitFor(() -> nums.channelNumList.getAdapter() != null && !nums.loadingDialog.isShowing());
        // the first two channels (the list's first row is a letter): switched on, numbered 21 and 22
        for (int position = 1; position <= 2; position++) {
            // Row 0 is a letter, so positions 1 and 2 are the first two channels.
            View row = AddRemoteJobsSupport.rowAt(nums.channelNumList, position);
            if (!enabled(nums, ((TextView) row.findViewById(R.id.txtview_room_config_channel_num_item_channel_name)).getText())) {
                Finger.scrollTo(row.findViewById(R.id.imgbtn_room_config_channel_num_item_enable_choose));
                Finger.tap(row.findViewById(R.id.imgbtn_room_config_channel_num_item_enable_choose));
                // After the enable tap the row is fetched again, so the number is typed into the
                // row as it now stands.
                row = AddRemoteJobsSupport.rowAt(nums.channelNumList, position);
            }
            // Types "21" at position 1 and "22" at position 2.
            AccountJobsSupport.typeInto(row.findViewById(R.id.edittxt_room_config_channel_num_item_channel_num), "2" + position);
        }
        ScreenDump.save(nums, "20-room-two-numbers");
        Finger.tap(nums.okButton);

        List<RoomConfig> saved = DatabaseManager.getInstance().getAllRoomConfigs();
        StringBuilder numbers = new StringBuilder();
        for (ChannelNum num : saved.get(saved.size() - 1).getChannelNums()) {
            numbers.append(num.getNum()).append(' ');
        }
        // The trailing space stops a match on a longer number that begins with 21 or 22, such as
        // 210. Both numbers must be in the saved room.
        assertTrue(numbers.toString(), numbers.indexOf("21 ") >= 0 && numbers.indexOf("22 ") >= 0);
    }
}
