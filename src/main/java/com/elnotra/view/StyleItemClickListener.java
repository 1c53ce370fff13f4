/*
 * Handles a tap on a skin row that is not already checked. It makes that row the adapter's only
 * checked row, toggles its box at once, and asks the list to redraw. It then stores the row's
 * SkinStyle as the view's selected skin, so tapping the checked row changes nothing.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.Map;

final class StyleItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectControllerSkinView view;
    private final SkinStyleAdapter adapter;

    StyleItemClickListener(SelectControllerSkinView view, SkinStyleAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        if (!SkinStyleAdapter.isItemChecked(position)) {
            // Here view is the tapped row, whose tag holds its SkinItemHolder; the enclosing skin
            // view is reached through this.view.
            SkinItemHolder holder = (SkinItemHolder) view.getTag();
            Logger.info("MyDebug", " item " + position + " clicked!");
            // 修改数据适配器的单选位置
            adapter.setSelectedPosition(position);
            // 修改选择框的状态
            holder.checkBox.toggle();
            // 使列表重绘
            this.view.skinList.postInvalidate();
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) adapter.getItem(position);
            this.view.selectedSkin = (SkinStyle) map.get("style");
        }

    }
}
