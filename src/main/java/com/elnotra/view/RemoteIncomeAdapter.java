package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.income.RemoteIncome;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * List adapter that shows each RemoteIncome row as a remote name and a coin count.
 */
public final class RemoteIncomeAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<RemoteIncome> items;

	public RemoteIncomeAdapter(Context c, List<RemoteIncome> irs) {

		this.context = c;
		this.items = irs;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		// A null list counts as empty; getItem and getView assume a non-null list.
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		Logger.e("RemoteIncomeAdapter",
				"getView.....................position=" + position);

		RemoteIncomeHolder holder;

		// Views are built once per recycled row and found again through the tag.
		if (convertView == null) {
			holder = new RemoteIncomeHolder(this);
			convertView = inflater.inflate(R.layout.list_item_remote_income,
					null);
			holder.remoteName = (TextView) convertView
					.findViewById(R.id.txtview_remote_name);
			holder.goldCoins = (TextView) convertView
					.findViewById(R.id.txtview_gold_coins);

			convertView.setTag(holder);
		} else {
			holder = (RemoteIncomeHolder) convertView.getTag();
		}
		RemoteIncome ri = (RemoteIncome) this.items.get(position);
		holder.remoteName.setText(ri.getRemote_name());
		// For example, 5 coins are shown as "x5".
		holder.goldCoins.setText("x" + ri.getGold_coins());

		return convertView;
	}

}
