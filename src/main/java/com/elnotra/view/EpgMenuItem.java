package com.elnotra.view;

import com.ericaapps.remote.controlbj.R;

/**
 * One row of the EPG menu: its id (0 channel config, 1 time choice, 2 search), its label string and
 * the icon drawn left of the label.
 */
public final class EpgMenuItem {

    final EpgMenuAdapter adapter;
    private final int id;
    private final int label;

    EpgMenuItem(EpgMenuAdapter adapter, int id, int label) {
        this.adapter = adapter;
        this.id = id;
        this.label = label;
    }

    public final int getId() {
        return id;
    }

    /**
     * String resource id of the label.
     */
    public final int getLabel() {
        return label;
    }

    public final int getIconRes() {
        switch (id) {
            case 0:
                return R.drawable.list_icon_settings;
            case 1:
                return R.drawable.img_clock_gray;
            default:
                return R.drawable.img_search_normal;
        }
    }
}
