/*
 * Lists the standard remotes stored for one scene so they can be deleted both from the device and
 * from the database. The constructor joins database records to known remotes by id and builds a
 * states list that runs in parallel with items. getView renders each row from its state. The click
 * listeners and result runnables it creates share items, states, handler and removeRunnable
 * through package-private fields.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RemoteDeleteAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	/**
	 * Holds UploadedRecord entries; each index lines up with the same index in states.
	 */
	List items;
	/**
	 * Holds one DeleteState per row. DeleteClickListener resets every other row to Normal before
	 * arming or deleting one, so only one row is non-Normal at a time.
	 */
	List states;
	Handler handler;
	IxtetroBlueStd blueStd;
	String sceneId;
	Runnable removeRunnable;

	public RemoteDeleteAdapter(Context ctx, String scene) {
		// Because the handler runs on the main looper, results posted from the delete callback
		// reach the views on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		removeRunnable = new ResetStatesRunnable(this);
		context = ctx;
		inflater = LayoutInflater.from(context);
		blueStd = IxtetroBlueStd.getInstance(context);
		sceneId = scene;
		List list = RemoteStateManager.getInstance()
				.getAllRemotes();
		// The records come from the database for this scene; each one has only remoteId until it
		// is matched below.
		items = DatabaseManager.getInstance().getStandardRemotes(scene);
		states = new ArrayList();
		// Each record is compared with every known remote, and every match attaches that Remote
		// and appends a Normal state.
		for (int i = 0; i < items.size(); i++) {
			Iterator iterator = list.iterator();
			do {
				if (!iterator.hasNext())
					break;
				Remote remote = (Remote) iterator.next();
				if (((UploadedRecord) items.get(i)).remoteId.equals(remote
						.getId())) {
					((UploadedRecord) items.get(i)).remote = remote;
					states.add(DeleteState.Normal);
				}
			} while (true);
		}

		// drop records whose remote is no longer known
		List unmatched = new ArrayList();
		// Records that matched nothing gained no state entry. They are collected first and removed
		// after the loop, so items is not changed while it is indexed.
		for (int j = 0; j < items.size(); j++)
			if (((UploadedRecord) items.get(j)).remote == null)
				unmatched.add((UploadedRecord) items.get(j));

		items.removeAll(unmatched);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem returns the position rather than a record; collaborators read items directly.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		ProbeItemHolder2 holder;
		if (view == null) {
			holder = new ProbeItemHolder2(this);
			view = inflater.inflate(R.layout.standard_remove_item,
					viewgroup, false);
			holder.nameText = (TextView) view
					.findViewById(R.id.txt_remote_name);
			holder.itemLayout = (RelativeLayout) view
					.findViewById(R.id.layout_remove_del);
			holder.icon = (ImageView) view
					.findViewById(R.id.img_remove_del);
			holder.subtitleText = (TextView) view
					.findViewById(R.id.txt_remove_del);
			holder.progressLayout = (RelativeLayout) view
					.findViewById(R.id.layout_process);
			view.setTag(holder);
		} else {
			holder = (ProbeItemHolder2) view.getTag();
		}
		// Normal shows the tappable row with its icon. PreDelete swaps the icon for the subtitle
		// on a red background. Delete hides the row behind the progress layout.
		if (states.get(position) == DeleteState.Normal) {
			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.subtitleText.setVisibility(View.GONE);
			holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		if (states.get(position) == DeleteState.PreDelete) {
			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.subtitleText.setVisibility(View.VISIBLE);
			holder.itemLayout.setBackgroundColor(Color.RED);
		}
		if (states.get(position) == DeleteState.Delete) {
			holder.itemLayout.setVisibility(View.GONE);
			holder.progressLayout.setVisibility(View.VISIBLE);
		}
		// While any row is deleting, every row's tappable layout is hidden, so no second delete
		// can start until the result arrives.
		if (states.contains(DeleteState.Delete))
			holder.itemLayout.setVisibility(View.GONE);
		holder.nameText
				.setText(RemoteUtils
						.getRemoteNameWithoutModel(((UploadedRecord) items
								.get(position)).remote));
		// A new listener is bound on each draw, so a recycled view always carries the position of
		// the row it now shows.
		holder.itemLayout.setOnClickListener(new DeleteClickListener(this, position));
		return view;
	}
}
