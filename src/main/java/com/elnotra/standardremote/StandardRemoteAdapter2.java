/*
 * Backs the Bluetooth remote list, where each RemoteSource item holds a device and a ConnectState.
 * getView maps that state to a status icon, subtitle and action button, and records which row is
 * connecting or uploading. animateStatusIcon then blinks that row's icon for a tick count. A
 * TimerThread starts in the constructor and stopRefreshThread clears its running flag. Every state
 * change ends with notifyDataSetChanged so the list redraws.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.BluetoothDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StandardRemoteAdapter2 extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, used as is, so changes show on both
	 * sides.
	 */
	private List items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	private TimerThread refreshThread;
	/**
	 * Holds the row last drawn as CONTECTING or UPLOADING. It is -1 until getView meets one and is
	 * not reset when that row changes state.
	 */
	private int selectedPosition = -1;
	private ListView listView;
	/**
	 * Only stored here; no method in this class calls it.
	 */
	OnItemActionListener monitor;
	Handler handler = new TickHandler(this);

	public StandardRemoteAdapter2(Context ctx, ListView listview, List list, OnItemActionListener onitemactionlistener) {
		context = ctx;
		inflater = LayoutInflater.from(context);
		refreshThread = new TimerThread(this, (byte) 0);
		refreshThread.start();
		listView = listview;
		monitor = onitemactionlistener;
		items = list;
	}

	public final ConnectState getState(int position) {
		return ((RemoteSource) items.get(position)).getState();
	}

	/**
	 * Skips entries without a device and returns the first entry whose device name matches, or
	 * null; two devices with the same name resolve to the first.
	 */
	public final RemoteSource findItem(BluetoothDeviceInfo bluetoothdeviceinfo) {
		for (int i = 0; i < items.size(); i++) {
			if (((RemoteSource) items.get(i)).getDevice() != null
					&& ((RemoteSource) items.get(i)).getDevice().name
							.equals(bluetoothdeviceinfo.name)) {
				return (RemoteSource) items.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns a new list of states in item order, so changing it leaves the items untouched.
	 */
	public final List<ConnectState> getStates() {
		ArrayList arraylist = new ArrayList();
		for (Iterator iterator = items.iterator(); iterator.hasNext(); arraylist
				.add(((RemoteSource) iterator.next()).getState()));
		return arraylist;
	}

	/**
	 * Unlike findItem, this updates every entry whose device name matches, then redraws once.
	 */
	public final void setState(BluetoothDeviceInfo bluetoothdeviceinfo, ConnectState connectstate) {
		for (int i = 0; i < items.size(); i++)
			if (((RemoteSource) items.get(i)).getDevice() != null
					&& ((RemoteSource) items.get(i)).getDevice().name
							.equals(bluetoothdeviceinfo.name))
				((RemoteSource) items.get(i)).setState(connectstate);

		notifyDataSetChanged();
	}

	/**
	 * Entries are compared by RemoteSource.equals, and every equal entry is updated.
	 */
	public final void setItemState(RemoteSource remotesource, ConnectState connectstate) {
		for (int i = 0; i < items.size(); i++)
			if (((RemoteSource) items.get(i)).equals(remotesource))
				((RemoteSource) items.get(i)).setState(connectstate);

		notifyDataSetChanged();
	}

	/**
	 * Setting every item to NONE makes getView show each row's connect button again.
	 */
	public final void resetStates() {
		for (int i = 0; i < items.size(); i++)
			((RemoteSource) items.get(i))
					.setState(ConnectState.NONE);

		notifyDataSetChanged();
	}

	// blinks the status icon of the item that is connecting or uploading
	public final void animateStatusIcon(int position) {
		// The size check skips the blink when selectedPosition lies past the end. position is the timer
		// tick: ticks 4 and 5, for example, alternate the two icons.
		if (getCount() > selectedPosition) {
			if (selectedPosition >= 0
					&& getState(selectedPosition) == ConnectState.CONTECTING) {
				// getChildAt takes an index among visible children. For example, selectedPosition
				// 7 with first visible position 5 gives child 2; a row scrolled off screen yields
				// null and is skipped.
				View view = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());
				if (view != null) {
					ImageView imageview = (ImageView) view
							.findViewById(R.id.img_bt_status);
					if (imageview != null)
						if (position % 2 == 0)
							imageview
									.setImageResource(R.drawable.bt_contecting);
						else
							imageview
									.setImageResource(R.drawable.bt_not_contect);
				}
			}
			// Uploading alternates the connected icon on even ticks with the upload icon on odd
			// ticks.
			if (selectedPosition >= 0
					&& getState(selectedPosition) == ConnectState.UPLOADING) {
				View uploadView = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());
				if (uploadView != null) {
					ImageView uploadIcon = (ImageView) uploadView
							.findViewById(R.id.img_bt_status);
					if (uploadIcon != null)
						if (position % 2 == 0)
							uploadIcon
									.setImageResource(R.drawable.bt_contected);
						else
							uploadIcon.setImageResource(R.drawable.bt_upload);
				}
			}
		}
	}

	/**
	 * An entry whose name equals the device address receives the new device info. Without a match,
	 * a new RemoteSource is appended. Either path redraws.
	 */
	public final void addOrUpdateDevice(BluetoothDeviceInfo bluetoothdeviceinfo) {
		for (int i = 0; i < items.size(); i++)
			if (((RemoteSource) items.get(i)).getName().equals(bluetoothdeviceinfo.address)) {
				((RemoteSource) items.get(i)).setDevice(bluetoothdeviceinfo);
				notifyDataSetChanged();
				return;
			}

		RemoteSource remotesource = new RemoteSource(bluetoothdeviceinfo);
		items.add(remotesource);
		notifyDataSetChanged();
	}

	public final RemoteSource getItemAt(int position) {
		return (RemoteSource) items.get(position);
	}

	/**
	 * This only clears the thread's running flag; it does not interrupt or join the thread.
	 */
	public final void stopRefreshThread() {
		if (refreshThread != null)
			refreshThread.running = false;
	}

	/**
	 * Because the list is shared, the caller's list is emptied too.
	 */
	public final void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem returns the entry's name, not the RemoteSource; getItemAt returns the entry.
		return ((RemoteSource) items.get(position)).getName();
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		ItemViewHolder itemviewholder;
		if (view == null) {
			itemviewholder = new ItemViewHolder(this);
			view = inflater.inflate(R.layout.standard_remote_item, viewgroup, false);
			itemviewholder.icon = (ImageView) view.findViewById(R.id.img_bt_status);
			itemviewholder.name = (TextView) view.findViewById(R.id.txt_bt_name);
			itemviewholder.layout = (RelativeLayout) view.findViewById(R.id.layout_info);
			itemviewholder.subtitle = (TextView) view.findViewById(R.id.txt_bt_info);
			itemviewholder.button = (Button) view.findViewById(R.id.bt_button);
			view.setTag(itemviewholder);
		} else {
			itemviewholder = (ItemViewHolder) view.getTag();
		}
		itemviewholder.name.setText(((RemoteSource) items.get(position)).getName());
		// These defaults come first because recycled views keep the icon and visibility of
		// whichever state they last showed.
		itemviewholder.icon
				.setImageResource(R.drawable.bt_not_contect);
		itemviewholder.layout.setVisibility(View.GONE);
		itemviewholder.subtitle.setVisibility(View.GONE);
		ConnectState connectstate = ((RemoteSource) items.get(position)).getState();
		// NONE and CONTECTERROR both show the button with the same fixed label; CONTECTERROR also
		// reveals the info layout.
		if (connectstate == ConnectState.NONE) {
			itemviewholder.icon
					.setImageResource(R.drawable.bt_not_contect);
			itemviewholder.button.setVisibility(View.VISIBLE);
			itemviewholder.button.setText("\u8FDE\u63A5");
			itemviewholder.button.setVisibility(View.VISIBLE);
		}
		if (connectstate == ConnectState.CONTECTERROR) {
			itemviewholder.icon
					.setImageResource(R.drawable.bt_not_contect);
			itemviewholder.layout.setVisibility(View.VISIBLE);
			itemviewholder.button.setVisibility(View.VISIBLE);
			itemviewholder.button.setText("\u8FDE\u63A5");
			itemviewholder.button.setVisibility(View.VISIBLE);
		}
		// A CONTECTING or UPLOADING row records its position for animateStatusIcon and hides the
		// button while the operation runs.
		if (connectstate == ConnectState.CONTECTING) {
			itemviewholder.icon
					.setImageResource(R.drawable.bt_contecting);
			itemviewholder.subtitle
					.setText(R.string.standard_contectng);
			itemviewholder.subtitle.setVisibility(View.VISIBLE);
			itemviewholder.button.setVisibility(View.GONE);
			selectedPosition = position;
		}
		// CONTECTED and UPERROR show the button with a second fixed label; UPERROR pairs it with
		// the error icon.
		if (connectstate == ConnectState.CONTECTED) {
			itemviewholder.icon
					.setImageResource(R.drawable.bt_contected);
			itemviewholder.button.setVisibility(View.VISIBLE);
			itemviewholder.button.setText("\u4E0B\u8F7D");
		}
		if (connectstate == ConnectState.UPLOADING) {
			itemviewholder.icon.setImageResource(R.drawable.bt_upload);
			itemviewholder.subtitle
					.setText(R.string.standard_import_data);
			itemviewholder.subtitle.setVisibility(View.VISIBLE);
			itemviewholder.button.setVisibility(View.GONE);
			selectedPosition = position;
			itemviewholder.button.setVisibility(View.GONE);
		}
		// UPOK shows a checked box and no button, so the row offers no action.
		if (connectstate == ConnectState.UPOK) {
			itemviewholder.icon
					.setImageResource(R.drawable.checkbox_checked);
			itemviewholder.button.setVisibility(View.GONE);
		}
		if (connectstate == ConnectState.UPERROR) {
			itemviewholder.icon.setImageResource(R.drawable.bt_error);
			itemviewholder.button.setVisibility(View.VISIBLE);
			itemviewholder.button.setText("\u4E0B\u8F7D");
		}
		// A new ItemClickListener2 is bound on every draw so the button reports the position of
		// the row it currently shows.
		itemviewholder.button.setOnClickListener(new ItemClickListener2(this, position));
		return view;
	}
}
