/*
 * Checks and saves a macro key on tap. It refuses an empty key list, a blank name, or a name
 * containing reserved characters, and shows a different toast for each. A valid name becomes a new
 * memory key tied to the displayed remote, with its infrareds taken from the adapter. The key is
 * then serialized to JSON and returned to the caller with result code 9080 before the activity
 * finishes.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class MacroKeySaveClickListener extends ExclusiveOnClickListener
{

	final MacroKeySettingActivity activity;

	MacroKeySaveClickListener(MacroKeySettingActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		if(activity.keyAdapter.getCount() == 0)
		{
			Toast.makeText(activity.getApplicationContext(), R.string.macro_key_setting_empty_notice, Toast.LENGTH_SHORT).show();
			return;
		}
		Editable editable = activity.nameEdit.getText();
		// A name of only spaces trims to an empty string, so it is rejected in the same way as a
		// missing name.
		if(editable != null && !editable.toString().trim().equals(""))
		{
			// the name must not contain any of the reserved special characters
			if(editable.toString().matches("[^\\^\"^'^|^@^&^!^%]+"))
			{
				Remote remote = RemoteStateManager.getInstance().getDisplayedRemote();
				RemoteKey macroKey = new RemoteKey();
				macroKey.setId(RemoteUtils.generateId());
				macroKey.setKeyType(KeyType.memorykey);
				// The stored display text is trimmed, so "  TV on " becomes "TV on"; the character
				// check above ran on the untrimmed text.
				macroKey.setDisplayText(editable.toString().trim());
				macroKey.setController_id(remote.getId());
				macroKey.setInfrareds(activity.keyAdapter.buildInfrareds(macroKey));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The caller must read the key back as a JSON string under this exact extra name.
				bundle.putString("intent.data.key.macro_key_json", JSON.toJSONString(macroKey));
				intent.putExtras(bundle);
				// The caller must test for 9080 rather than RESULT_OK to tell that a key was
				// saved.
				activity.setResult(9080, intent);
				activity.finish();
				return;
			} else
			{
				Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
				return;
			}
		} else
		{
			Toast.makeText(activity.getApplicationContext(), R.string.macro_key_setting_name_notice, Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
