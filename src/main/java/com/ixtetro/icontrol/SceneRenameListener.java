/*
 * Validates the name typed in the rename dialog. The trimmed text must be non-empty and pass the
 * character check; then a confirm dialog for the new name opens and this dialog is dismissed.
 * Invalid input shows a toast and returns without dismissing.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

final class SceneRenameListener implements DialogInterface.OnClickListener
{
	final SceneActivity activity;
	final EditText nameInput;
	final RemoteScene remote;

	SceneRenameListener(SceneActivity activity, EditText nameInput, RemoteScene remote)
	{
		super();
		this.activity = activity;
		this.nameInput = nameInput;
		this.remote = remote;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		String name = nameInput.getText().toString().trim();
		if (name != null && !name.equals(""))
		{
			// reject names containing special characters
			if (!name.matches("[^\\^\"^'^|^@^&^!^%]+"))
			{
				Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, 2000).show();
				return;
			}
			Logger.d("SceneActivity", "\u91CD\u547D\u540D\u573A\u666F\uFF1A" + remote.getName() + ",\u65B0\u7684\u540D\u5B57\uFF1A" + name);
			SceneActivity.showRenameConfirmDialog(activity, remote, name);
			dialog.dismiss();
			return;
		} else
		{
			Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_no_input, 2000).show();
			return;
		}
	}
}
