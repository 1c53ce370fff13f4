/*
 * Binds a list of AirSendItem entries to rows that show a number, power, mode, amount and
 * temperature, each with a delete button. getView inflates a row once, keeps its views in an
 * AirAdvanceItemHolder stored as the row's tag, and reuses that holder for recycled rows. The row
 * at index getAirSendsCount(settingKey) - 1 is highlighted while VariableManager reports an
 * operation for the key. AirAdvanceDeleteListener reads data and settingKey directly to edit the
 * list and save it.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;

import java.util.List;

/**
 * 高级添加 列表适配器
 *
 */
public final class AirAdvanceListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Package-visible so AirAdvanceDeleteListener can remove from it. The constructor stores the
     * caller's list reference, so changes made through either reference show in both.
     */
    List<AirSendItem> data = null;
    private final String TAG = "AIRAdvanceSetListViewAdapter";
    /**
     * Key used with VariableManager both here, to find the highlighted row, and in the delete
     * listener, to save the list.
     */
    String settingKey;

    public AirAdvanceListAdapter(Context context, List<AirSendItem> items, String key) {
        inflater = LayoutInflater.from(context);
        data = items;
        this.context = context;
        settingKey = key;
    }

    // 用户点击的当前位置
    private int selectedPosition = -1;

    /**
     * Only stores the index. It takes effect the next time getView binds rows.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, so getView is not asked to index into it.
        return data != null ? data.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // The row index doubles as the id, so ids shift when an earlier entry is deleted.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
                              ViewGroup parent) {
        AirAdvanceItemHolder itemHolder;
        if (convertView == null) {
            itemHolder = new AirAdvanceItemHolder(this);
            convertView = inflater.inflate(R.layout.air_advamce_listview_item,
                    null);
            itemHolder.numberView = (TextView) convertView
                    .findViewById(R.id.air_advamce_item_number);
            itemHolder.powerView = (TextView) convertView
                    .findViewById(R.id.air_advamce_item_power);
            itemHolder.modeView = (TextView) convertView
                    .findViewById(R.id.air_advamce_item_mode);
            itemHolder.amountView = (TextView) convertView
                    .findViewById(R.id.air_advamce_item_amount);
            itemHolder.tempView = (TextView) convertView
                    .findViewById(R.id.air_advamce_item_temp);
            itemHolder.deleteButton = (Button) convertView
                    .findViewById(R.id.air_advamce_item_delete);
            // New rows start with the delete button hidden, and nothing in this adapter sets it
            // visible.
            itemHolder.deleteButton.setVisibility(View.GONE);
            itemHolder.lineLayout = (RelativeLayout) convertView
                    .findViewById(R.id.air_advamce_item_line);
            // Storing the holder as the tag lets the else branch recover all of a recycled row's
            // views with one cast.
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (AirAdvanceItemHolder) convertView.getTag();

        }

        // Rows are numbered from 1 for display, so index 0 shows "1.".
        final int showPosition = position + 1;
        VariableManager vm = VariableManager.getInstance();
        // Only the last entry is highlighted, and only while isAirOperation is true for the key.
        // With 3 stored sends, index 2 gets the selected background and white text, while indices
        // 0 and 1 get a transparent background and black text. Both branches set every color
        // because a recycled row keeps the colors from its previous binding.
        if (vm.getAirSendsCount(settingKey) - 1 == position && VariableManager.getInstance().isAirOperation(settingKey)) {
            itemHolder.lineLayout.setBackgroundColor(context
                    .getResources().getColor(
                            R.color.air_advanced_item_bg_select));
            itemHolder.numberView.setTextColor(context.getResources().getColor(
                    R.color.white));
            itemHolder.powerView.setTextColor(context.getResources().getColor(
                    R.color.white));
            itemHolder.modeView.setTextColor(context.getResources().getColor(
                    R.color.white));
            itemHolder.amountView.setTextColor(context.getResources().getColor(
                    R.color.white));
            itemHolder.tempView.setTextColor(context.getResources().getColor(
                    R.color.white));
        } else {
            itemHolder.lineLayout.setBackgroundColor(context.getResources()
                    .getColor(R.color.transparent));
            itemHolder.numberView.setTextColor(context.getResources().getColor(
                    R.color.black));
            itemHolder.powerView.setTextColor(context.getResources().getColor(
                    R.color.black));
            itemHolder.modeView.setTextColor(context.getResources().getColor(
                    R.color.black));
            itemHolder.amountView.setTextColor(context.getResources().getColor(
                    R.color.black));
            itemHolder.tempView.setTextColor(context.getResources().getColor(
                    R.color.black));
        }
        // 绑定数据
        itemHolder.numberView.setText(showPosition + ".");
        itemHolder.powerView.setText(data.get(position).getPower_state());
        itemHolder.modeView.setText(data.get(position).getMode_state());
        itemHolder.amountView.setText(data.get(position).getAmount_state());
        itemHolder.tempView.setText(data.get(position).getTemp_state());

        // Hides the button on every row except the selected index. This code never sets VISIBLE,
        // so a row bound to the selected index keeps whatever visibility it already had.
        if (selectedPosition != position) {
            itemHolder.deleteButton.setVisibility(View.GONE);
        }
        // 绑定删除的监听事件
        itemHolder.deleteButton
                .setOnClickListener(new AirAdvanceDeleteListener(this, position, itemHolder));
        return convertView;
    }

}
