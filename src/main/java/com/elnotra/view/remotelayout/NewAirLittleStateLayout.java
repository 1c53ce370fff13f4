/*
 * Shows a row of small icons for the air-conditioner features that are currently on, read from
 * RemoteStateManager's state for the given remote. The constructor inflates layout_air_state,
 * sizes this view from the screen cell width and then calls refresh once, and refresh must be
 * called again whenever that state changes. The states list lives across refresh calls and keeps
 * the order in which features were first turned on, with the temperature display entry moved to
 * the end. getStates exposes that same list.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AidHotMode;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.AnionMode;
import com.ixtetro.icontrol.entity.remote.air.ComfortMode;
import com.ixtetro.icontrol.entity.remote.air.DisplayState;
import com.ixtetro.icontrol.entity.remote.air.FlashMode;
import com.ixtetro.icontrol.entity.remote.air.LightMode;
import com.ixtetro.icontrol.entity.remote.air.MuteMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.PowerSavingMode;
import com.ixtetro.icontrol.entity.remote.air.SleepMode;
import com.ixtetro.icontrol.entity.remote.air.SuperMode;
import com.ixtetro.icontrol.entity.remote.air.WetMode;

import java.util.ArrayList;
import java.util.List;

public class NewAirLittleStateLayout extends RelativeLayout {
    private LinearLayout container;
    /**
     * Active feature entries in display order. It is created lazily by refresh and kept between
     * calls, so each refresh edits it rather than rebuilding it.
     */
    private List<AirKeyDisplay> states;

    private Remote remote;
    /**
     * Screen cell width in pixels from ScreenAdapter; the view, its margins and its icons are
     * sized in multiples of it.
     */
    private int unit;

    public NewAirLittleStateLayout(Context context, Remote remote) {
        super(context);
        this.remote = remote;
        View view = inflate(getContext(), R.layout.layout_air_state, null);
        container = (LinearLayout) view.findViewById(R.id.ly_container);
        addView(view);
        unit = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();
        // Full width and four cells tall, offset one cell from the left and top; with a 30 px cell
        // that is 120 px high with 30 px margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 4 * unit);
        params.leftMargin = unit;
        params.topMargin = unit;
        setLayoutParams(params);
        // Runs last because refresh needs container and unit already set.
        refresh();
    }

    /**
     * Returns the live list, not a copy. Later refresh calls change what callers hold, and edits
     * by callers change what the next refresh starts from.
     */
    public final List<AirKeyDisplay> getStates() {
        return states;
    }


    public final void refresh() {
        if (states == null)
            states = new ArrayList<AirKeyDisplay>();
        // Old icons are dropped every time. If power is off nothing is added back, so the row is
        // empty while the states list keeps its entries for the next power-on.
        container.removeAllViews();
        AirState state = RemoteStateManager.getInstance().getAirState(remote);
        if (state.getPower() != PowerMode.POWER_OFF) {
            // Each feature block builds a probe entry and uses List.contains and remove, which
            // match through AirKeyDisplay.equals. ON adds the entry only if it is absent, so a
            // feature keeps its first position; OFF removes it; any other value leaves the list
            // unchanged.
            AirKeyDisplay mute = new AirKeyDisplay(KeyType.mute, state);
            if (state.getMute() == MuteMode.MUTE_ON && !states.contains(mute))
                states.add(mute);
            else
            if (state.getMute() == MuteMode.MUTE_OFF && states.contains(mute))
                states.remove(mute);
            AirKeyDisplay light = new AirKeyDisplay(KeyType.air_light, state);
            if (state.getLight() == LightMode.LIGHT_ON && !states.contains(light))
                states.add(light);
            else
            if (state.getLight() == LightMode.LIGHT_OFF && states.contains(light))
                states.remove(light);
            AirKeyDisplay superDisplay = new AirKeyDisplay(KeyType.air_super, state);
            if (state.getSuper_mode() == SuperMode.SUPER_ON && !states.contains(superDisplay))
                states.add(superDisplay);
            else
            if (state.getSuper_mode() == SuperMode.SUPER_OFF && states.contains(superDisplay))
                states.remove(superDisplay);
            AirKeyDisplay sleep = new AirKeyDisplay(KeyType.air_sleep, state);
            if (state.getSleep() == SleepMode.SLEEP_ON && !states.contains(sleep))
                states.add(sleep);
            else
            if (state.getSleep() == SleepMode.SLEEP_OFF && states.contains(sleep))
                states.remove(sleep);
            AirKeyDisplay flash = new AirKeyDisplay(KeyType.air_flash_air, state);
            if (state.getFlash_air() == FlashMode.FLASH_ON && !states.contains(flash))
                states.add(flash);
            else
            if (state.getFlash_air() == FlashMode.FLASH_OFF && states.contains(flash))
                states.remove(flash);
            AirKeyDisplay aid_hot = new AirKeyDisplay(KeyType.air_aid_hot, state);
            if (state.getHot() == AidHotMode.AIDHOT_ON && !states.contains(aid_hot))
                states.add(aid_hot);
            else
            if (state.getHot() == AidHotMode.AIDHOT_OFF && states.contains(aid_hot))
                states.remove(aid_hot);
            AirKeyDisplay wet = new AirKeyDisplay(KeyType.air_wet, state);
            if (state.getWet() == WetMode.WET_ON && !states.contains(wet))
                states.add(wet);
            else
            if (state.getWet() == WetMode.WET_OFF && states.contains(wet))
                states.remove(wet);
            AirKeyDisplay anion = new AirKeyDisplay(KeyType.air_anion, state);
            if (state.getAnion() == AnionMode.ANION_ON && !states.contains(anion))
                states.add(anion);
            else
            if (state.getAnion() == AnionMode.ANION_OFF && states.contains(anion))
                states.remove(anion);
            AirKeyDisplay power_saving = new AirKeyDisplay(KeyType.air_power_saving, state);
            if (state.getPower_saving() == PowerSavingMode.POWER_SAVING_ON && !states.contains(power_saving))
                states.add(power_saving);
            else
            if (state.getPower_saving() == PowerSavingMode.POWER_SAVING_OFF && states.contains(power_saving))
                states.remove(power_saving);
            AirKeyDisplay comfort = new AirKeyDisplay(KeyType.air_comfort, state);
            if (state.getComfort() == ComfortMode.COMFORT_ON && !states.contains(comfort))
                states.add(comfort);
            else
            if (state.getComfort() == ComfortMode.COMFORT_OFF && states.contains(comfort))
                states.remove(comfort);
            AirKeyDisplay temp_display = new AirKeyDisplay(KeyType.air_temp_display, state);
            // Any display mode other than DISPLAY_NONE counts as shown. Removing and then adding
            // moves an existing entry to the end, for example [mute, temp, sleep] becomes [mute,
            // sleep, temp].
            if (state.getTemp_display() != DisplayState.DISPLAY_NONE) {
                // re-added so the temperature display entry is always last
                states.remove(temp_display);
                states.add(temp_display);
            } else
            if (states.contains(temp_display)) states.remove(temp_display);
            if (states.size() != 0) {
                for (final AirKeyDisplay item : states) {
                    ImageView iv = new ImageView(getContext());
                    iv.setImageResource(item.getIconRes());
                    // Two-cell square icons, half the row's four-cell height, centred vertically.
                    // The 10 right margin is in raw pixels and does not scale with the cell.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2 * unit, 2 * unit);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.rightMargin = 10;
                    iv.setLayoutParams(params);
                    container.addView(iv);
                }
            }
        }
    }
}
