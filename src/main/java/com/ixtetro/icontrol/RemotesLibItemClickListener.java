/*
 * Tapping a cloud remote in RemotesLibActivity opens a notice dialog whose OK button starts the
 * download through DownloadConfirmClickListener. The message depends on whether databaseManager
 * returns a stored id for the remote. Without one, the message is a download prompt naming brand,
 * type and serial number. With one, it is the already-stored notice. A non-blank note is appended
 * in both cases.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.Remote;

final class RemotesLibItemClickListener implements AdapterView.OnItemClickListener {
	final RemotesLibActivity activity;

	RemotesLibItemClickListener(RemotesLibActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		/**下载云遥控器**/

		final Remote remote = activity.cloudAdapter.getRemote(position);
		// A row missing a remote, an id or a machine opens no dialog.
		if (remote != null && remote.getId() != null && remote.getMachine() != null ) {
			// storedId comes from the local database lookup for this remote and decides which
			// message is built.
			final String storedId = activity.databaseManager.getRemoteStoredId(remote);

			DialogBuilder builder = new DialogBuilder(activity);
			builder.setIcon(android.R.drawable.stat_sys_warning);
			builder.setTitle(R.string.public_dialog_tittle_notice);
			
			String notice = null;
			
			// A null or empty storedId chooses the download prompt; any other value chooses the
			// already-stored notice.
			if(null == storedId || storedId.equals("")){

				// For MachineType.other the type name is left out, so the text runs from brand
				// straight to the second part.
				if(remote.getMachine().getMachineType() == MachineType.other){
					notice = activity.getString(R.string.DownDiyActivity_download_notice_part_one) + " " + remote.getMachine().getBrand().getLocalBrand(Language.detectLanguage()) + activity.getString(R.string.DownDiyActivity_download_notice_part_two) +" " + remote.getMachine().getSerialnumber() +activity.getString(R.string.DownDiyActivity_download_notice_part_three);
				}else{
					notice = activity.getString(R.string.DownDiyActivity_download_notice_part_one) + " " + remote.getMachine().getBrand().getLocalBrand(Language.detectLanguage()) + RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType())+ activity.getString(R.string.DownDiyActivity_download_notice_part_two) +" " + remote.getMachine().getSerialnumber() +activity.getString(R.string.DownDiyActivity_download_notice_part_three);
				}

				// A note made only of spaces is skipped; otherwise it follows a blank line and the
				// remarks label.
				if(remote.getNote() != null && !remote.getNote().trim().equals("")){
					notice += ("\n\n" + activity.getString(R.string.public_remarks) + "：\n" +remote.getNote());
				}
			}else{
				// The already-stored text has no type name, only brand, serial number and the
				// notice string.
				notice = remote.getMachine().getBrand().getLocalBrand(Language.detectLanguage()) + " " + remote.getMachine().getSerialnumber() + " " + activity.getString(R.string.DownDiyActivity_ctr_exist_notice);
				if(remote.getNote() != null && !remote.getNote().trim().equals("")){
					notice += ("\n\n" + activity.getString(R.string.public_remarks) + "：\n" +remote.getNote());
				}
			}			
			builder.setMessage(notice);
			
			// storedId is passed to the confirm listener unchanged, even when it is null or empty.
			builder.setPositiveButton(IControlBaseActivity.okButtonText,new DownloadConfirmClickListener(this, remote, storedId));
			
			builder.setNegativeButton(IControlBaseActivity.cancelButtonText, null);

			builder.create().show();
		}

	}

}
