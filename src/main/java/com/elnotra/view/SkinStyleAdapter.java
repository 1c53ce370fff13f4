/*
 * Lists two skins, black then white, each stored as a map holding a display name under "note" and
 * the SkinStyle under "style". A position-to-boolean map tracks which row is checked and starts
 * with only the current skin's row set. setSelectedPosition moves the single check and triggers a
 * redraw, and getView binds each row's text and check box from these maps. The checked map is
 * static, so every adapter shares it and each new adapter replaces it; isItemChecked reads it
 * without an instance.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkinStyleAdapter extends BaseAdapter {
    private LayoutInflater inflater;        // 界面布局装载器对象
    private List<Map<String, Object>> items;        // 数据
    private static Map<Integer, Boolean> checkedStates;    // 数据状态
    private SkinStyle style;        // 当前皮肤
    // 构造函数，初始化类对象及数据

    public SkinStyleAdapter(Context context, SkinStyle style) {
        inflater = LayoutInflater.from(context);
        this.style = style;
        initItems();
    }

    // 初始化数据状态
    private void initItems() {
        items = new ArrayList<Map<String, Object>>();
        Map<String, Object> blackItem = new HashMap<String, Object>();
        blackItem.put("note", RemoteUtils.getSkinName(SkinStyle.black));
        blackItem.put("style", SkinStyle.black);
        items.add(blackItem);
        Map<String, Object> whiteItem = new HashMap<String, Object>();
        whiteItem.put("note", RemoteUtils.getSkinName(SkinStyle.white));
        whiteItem.put("style", SkinStyle.white);
        items.add(whiteItem);

        // 只有当前皮肤对应的项被选中
        checkedStates = new HashMap<Integer, Boolean>();

        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = items.get(i);
            // If the current style is null or matches neither skin, equals is false for both rows
            // and both start unchecked.
            if (item != null && item.get("style") != null && item.get("style").equals(style)) {
                Logger.info("SelectCtrSkinAdapter", "initItemDatas.....遥控器当前 style.....");
                checkedStates.put(i, true);
            } else {
                Logger.e("SelectCtrSkinAdapter", "initItemDatas.....非当前 style.....");
                checkedStates.put(i, false);
            }
        }
    }

    // 返回某项是否被选中
    public static boolean isItemChecked(int position) {
        // Precondition: an adapter must already exist and position must be 0 or 1. Otherwise get
        // returns null and unboxing it throws a NullPointerException.
        return checkedStates.get(position);
    }

    // 设置当前选择的项
    public final void setSelectedPosition(int position) {
        // Every entry is rewritten so at most one row is true; a position outside 0 to 1 leaves
        // both rows false.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                checkedStates.put(i, true);
            } else {
                checkedStates.put(i, false);
            }
        }
        // 通知数据适配器，状态已改变，界面要重绘
        this.notifyDataSetChanged();
    }

    // 返回数据记录总数
    public final int getCount() {
        return items.size();
    }

    // 获取每项的数据记录
    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return 0;
    }

    // 获取每项的视图，改写此方法，构造符合需求的自定义视图
    public final View getView(int position, View convertView, ViewGroup parent) {
        SkinItemHolder holder = null;
        if (convertView == null) {
            holder = new SkinItemHolder(this);
            // 获取布局文件视图
            convertView = inflater.inflate(R.layout.select_ctr_skin_listview_item_layout, null);
            holder.noteText = (TextView) convertView.findViewById(R.id.textview_select_ctr_skin_item_note);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.radioButton_select_ctr_skin_item_select);
            // The text color is set only when a row is first inflated, to black for any skin but
            // black. Recycled rows keep it, which works because style is assigned only in the
            // constructor.
            if (style != SkinStyle.black) {
                holder.noteText.setTextColor(Color.BLACK);
            }
            convertView.setTag(holder);
        } else {
            holder = (SkinItemHolder) convertView.getTag();
        }
        holder.noteText.setText(items.get(position).get("note").toString());
        Logger.verbose("SelectCtrSkinAdapter", "radio button in item " + position + ",note = " + items.get(position).get("note") + " checked is " + checkedStates.get(position));
        // The check box is rebound on every call because a recycled view may hold another row's
        // state.
        holder.checkBox.setChecked(checkedStates.get(position));
        return convertView;
    }

}
