/*
 * Handles a tap on the remote's options menu: the fragment's popup is dismissed, the tapped
 * position is mapped through the adapter to a RemoteMenuItem, and a switch runs that item's
 * action. Most actions delegate to the fragment's lazily created RemoteMenuHandler, its remote
 * layout, or singletons such as VariableManager, RemotePayManager and WidgetSendHelper. Rename and
 * upload build DialogBuilder dialogs whose buttons are the Rename and Upload listeners; the upload
 * listeners reach back into this object for its fragment and remote. No action runs unless
 * fragment.menuPopupWindow is non-null at click time.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnItemClickListener;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.standardremote.StandardRemoteActivity;
import com.elnotra.util.RemoteMenuHandler;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.RemoteMenuAdapter;
import com.elnotra.view.RemoteMenuItem;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.elnotra.widget.WidgetSendHelper;
import com.elnotra.billing.RemotePayManager;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.util.Logger;

final class RemoteMenuItemClickListener extends
		ExclusiveOnItemClickListener {

	final NormalIrRemoteFragment fragment;

	/**
	 * Remote given at construction; the payment, upload, standard, relayout and remove-widget
	 * paths read it, while rename, edit, comment and add-widget read
	 * fragment.remoteLayout.getRemote(), so which one a case uses matters when changing it.
	 */
	final Remote remote;

	final RemoteMenuAdapter menu;

	RemoteMenuItemClickListener(NormalIrRemoteFragment fragment,
			RemoteMenuAdapter adapter, Remote remote) {
		this.fragment = fragment;
		this.menu = adapter;
		this.remote = remote;
	}

	@Override
	public final void onPositionClick(int position) {

		if (fragment.menuPopupWindow != null) {

			Logger.d("NormalIrRemoteFragment",
					"lv_opts   OnItemClick........pos=" + position);
			fragment.menuPopupWindow.dismiss();
			// Created on first use and kept on the fragment; EDIT_IR, SKIN and COMMENT call it
			// with no further null check.
			if (fragment.helper == null)
				fragment.helper = new RemoteMenuHandler(fragment.getActivity());

			RemoteMenuItem item = menu.getMenuItem(position);
			// When getMenuItem returns null the click does nothing beyond closing the popup.
			if (item != null) {
				switch (item) {
				case RENAME: {

					View removeView = null;
					removeView = fragment.remoteLayout;

					// The rename dialog appears only when the fragment's layout is a RemoteLayout
					// holding a remote; otherwise the case ends silently.
					if (removeView != null
							&& removeView instanceof RemoteLayout
							&& ((RemoteLayout) removeView).getRemote() != null) {

						// This local shadows the field, so the remote renamed is the layout's, not
						// the one given to the constructor.
						final Remote remote = ((RemoteLayout) removeView)
								.getRemote();

						DialogBuilder dialog = new DialogBuilder(
								fragment.getActivity());
						dialog.setTitle(R.string.dialog_title_rename_remote);

						LayoutInflater inflater = fragment.getActivity()
								.getLayoutInflater();
						View view = inflater.inflate(
								R.layout.dialog_rename_remote, null);

						final EditText nameInput = (EditText) view
								.findViewById(R.id.edittext_rename_remote);
						// The input starts with the current name; RenameConfirmListener reads this
						// same EditText when OK is pressed.
						nameInput.setText(RemoteUtils.getRemoteName(remote));

						dialog.setContentView(view);
						dialog.setPositiveButton(R.string.public_ok,
								new RenameConfirmListener(fragment, nameInput,
										remote));

						dialog.setNegativeButton(R.string.public_cancel,
								new RenameCancelListener(fragment));

						dialog.create().show();
					}
				}
					break;
				case EDIT_IR:
					// When isNeedPay returns false the editor opens directly; when true, payment
					// starts only if isIxtetroPackage holds, else nothing happens.
					if (!VariableManager.getInstance().isNeedPay(
							fragment.remoteLayout.getRemote())) {
						// 编辑遥控器
						fragment.helper.editRemote(
								fragment.remoteLayout.getRemote(),
								fragment.remote.getId());

					} else if (VariableManager.isIxtetroPackage()) {

						DatabaseManager.getInstance();
						// The product id is the name of the layout's remote, while id, machine
						// type and style come from the field remote, and fragment.layoutHandler is
						// passed along as the handler.
						String productId = RemoteUtils
								.getRemoteName(fragment.remoteLayout.getRemote());
						RemotePayManager.getInstance().remotePay(
								remote.getId(), productId,
								remote.getMachine().getMachineType(),
								SkinStyle.fromCode(remote
										.getStyle()), fragment.getActivity(),
								fragment.layoutHandler);
					}

					break;
				case SKIN:

					// A failure opening the skin picker is logged and does not propagate out of
					// the click.
					try {
						fragment.helper.showSkinSelectDialog(
								fragment.remote, fragment.remoteLayout);
					} catch (Exception e) {
						Logger.e("NormalIrRemoteFragment", "Change Skin err:"
								+ e);
					}
					break;
				case UPLOAD:

					VariableManager vm = VariableManager.getInstance();
					if (!vm.isUserAutoLogin()) {
						Toast.makeText(
								fragment.getActivity(),
								R.string.layout_mote_account_not_login, Toast.LENGTH_SHORT)
								.show();
					} else {

						// Location is requested when none is cached or the cached JSON is empty;
						// the upload dialog is shown right after without waiting for it.
						if (LocationProvider.getInstance(fragment.getActivity())
								.getLocationJson() == null
								|| "".equals(LocationProvider.getInstance(
										fragment.getActivity()).getLocationJson())) {
							LocationProvider.getInstance(fragment.getActivity())
									.requestLocation();
						}

						DialogBuilder upload_dialog = new DialogBuilder(
								fragment.getActivity());
						DatabaseManager.getInstance();
						upload_dialog.setMessage(fragment.getString(R.string.txt_simple_upload)+" \u201C"+RemoteUtils.getRemoteName(remote)+"\u201D ?");
						// Passing this listener lets UploadConfirmListener read fragment and
						// remote from it when OK is pressed.
						upload_dialog.setPositiveButton(R.string.public_ok,
								new UploadConfirmListener(this));
						upload_dialog.setNegativeButton(
								R.string.public_cancel, new UploadCancelListener(
										this));

						upload_dialog.create().show();
					}
					break;

				case COMMENT: {
					fragment.helper
							.showCommentDialog(fragment.remoteLayout.getRemote());
				}
					break;
				case DELETE:
					// Deletion is not done here; it is handed to fragment.handler as empty message
					// 101.
					fragment.handler.sendEmptyMessage(101);
					break;
				case SHARE: {
					((BaseRemoteActivity) fragment.getActivity()).shareRemote();
				}
					break;
				case STANDARD: {
					
					// Mode 3 and UEI remotes each show a toast and return before
					// StandardRemoteActivity is started.
					if (RemoteStateManager.getInstance().airRemoteControlMode(
							remote) == 3) {
						Toast.makeText(fragment.getActivity(),"DIY空调不能下载到摇摇!", Toast.LENGTH_SHORT).show();
						return;
					}
					
					if (remote.isUei()) {
						Toast.makeText(fragment.getActivity(),"UEI码格式的遥控器不能下载到摇摇!", Toast.LENGTH_SHORT).show();
						return;
					}
				    

                    Intent intent = new Intent(fragment.getActivity(),
                            StandardRemoteActivity.class);
                    fragment.startActivity(intent);
                }
                    break;
				case RELAYOUT:

					// A camera remote with this exact model id leaves the case with neither
					// relayout nor payment; a null machine or model id skips the check.
					if (remote.getMachine() != null
							&& remote.getMachine().getMachineType() == MachineType.camera
							&& remote.getModel_id() != null
							&& remote.getModel_id().equals(
									"59d9b14a5e9b4f1498e4457ec33dcd9b")) {
						break;
					}
					// Same isNeedPay split as EDIT_IR: false starts relayout, true starts payment
					// only in the ixtetro package.
					if (!VariableManager.getInstance().isNeedPay(remote)) {
						fragment.startRelayout();
					} else if (VariableManager.isIxtetroPackage()) {
						DatabaseManager.getInstance();
						String productId = RemoteUtils
								.getRemoteName(fragment.remoteLayout.getRemote());
						RemotePayManager.getInstance().remotePay(
								remote.getId(), productId,
								remote.getMachine().getMachineType(),
								SkinStyle.fromCode(remote
										.getStyle()), fragment.getActivity(),
								fragment.layoutHandler);
					}
					break;
				case Help:
					// For layouts other than AirRemoteLayoutNew, Help does nothing.
					if (fragment.remoteLayout instanceof AirRemoteLayoutNew) {
						((AirRemoteLayoutNew) fragment.remoteLayout)
								.initLayout();
					}
					break;
				case ADD_WIDGET: {
					// Adding uses the layout's remote id while removing uses the field remote's
					// id; both then rebuild the widget list through initWidgetRemotes.
					VariableManager.getInstance().addWidgetRemoteId(
                            fragment.remoteLayout.getRemote().getId());
                    Toast.makeText(fragment.getActivity(),
                            R.string.txt_remote_menu_add_in_widget_ok,
                            Toast.LENGTH_SHORT).show();
                    WidgetSendHelper.getInstance().initWidgetRemotes();
                }
                	break;
				case REMOVE_WIDGET: {
					VariableManager.getInstance().removeWidgetRemoteId(
							remote.getId());
                    Toast.makeText(fragment.getActivity(),
                            R.string.txt_remote_menu_delete_from_widget_ok,
                            Toast.LENGTH_SHORT).show();
                    WidgetSendHelper.getInstance().initWidgetRemotes();
                }
                	break;
				case BOUND_TV:
					fragment.remoteLayout.showBindTvDialog();
					break;
				case UNBOUND_TV:
					fragment.remoteLayout.showUnbindDialog();
					break;
				}
			}
		}

	}
}
