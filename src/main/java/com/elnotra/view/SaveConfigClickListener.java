/*
 * OK-button handler of the channel-number dialog. It parses the typed number and writes it to the
 * dialog's ChannelNum and to the matching entry in the adapter's list. It then enables the room
 * config, names it after the displayed scene, saves and enables it in the database, closes the
 * dialog and sets configChanged.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.Logger;

final class SaveConfigClickListener implements View.OnClickListener{

    final TvForenoticeGridAdapter adapter;
    final EditText channelInput;
    final ChannelNum channelNum;
    final BaseDialog dialog;

    SaveConfigClickListener(TvForenoticeGridAdapter tvForenoticeGridAdapter, EditText channelInput, ChannelNum channelNum, BaseDialog dialog) {
        adapter = tvForenoticeGridAdapter;
        this.channelInput = channelInput;
        this.channelNum = channelNum;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Empty input only shows a prompt toast and leaves the dialog open.
        if (!channelInput.getText().toString().equals("")) {
            int newNum = 0;
            // Text that does not parse logs the text, shows an error toast and returns, so nothing
            // is stored and the dialog stays open.
            try {
                newNum = Integer.valueOf(channelInput.getText()
                        .toString());
            } catch (Exception e) {
                Logger.info("TvForenoticeGridAdapter", "配置频道失败，转换edittext异常:"
                        + channelInput.getText().toString());
                e.printStackTrace();
                Toast.makeText(adapter.context, "输入非法",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            channelNum.setNum(newNum);

            // Saving any number turns the whole room config on.
            adapter.usedRoomConfig.setEnable(true);

            Logger.info("TvForenoticeGridAdapter",channelNum.getChannel_id()+" is "+channelNum.getNum());

            RemoteScene scene = RemoteStateManager.getInstance().getDisplayScene();

            adapter.usedRoomConfig.setConfig_name(scene.getName());

            // Copies the number onto the first list entry with the same channel id; when
            // showChannelConfig took the ChannelNum from this list, that entry is the same object.
            for (ChannelNum c : adapter.channelNums){
                if (c.getChannel_id() == channelNum.getChannel_id()){
                    Logger.info("TvForenoticeGridAdapter","c num is "+c.getNum()+",cNum num is "+channelNum.getNum());
                    c.setNum(channelNum.getNum());
                    break;
                }
            }
            // A config with a null or empty channel list gets the adapter's list attached before
            // saving, so the size logged next is read from a non-null list.
            if (adapter.usedRoomConfig.getChannelNums()==null || adapter.usedRoomConfig.getChannelNums().size()==0){
                Logger.info("TvForenoticeGridAdapter", "save config channel null!");
                adapter.usedRoomConfig.setChannelNums(adapter.channelNums);
            }
            Logger.info("TvForenoticeGridAdapter", "remote id:" + adapter.usedRoomConfig.getRemote_id()+"channNum size:"+adapter.usedRoomConfig.getChannelNums().size());
            DatabaseManager.getInstance()
                    .saveRoomConfig(adapter.usedRoomConfig);

            // The config is saved first and then marked as the enabled one for its remote.
            DatabaseManager.getInstance().enableRoomConfig(adapter.usedRoomConfig);

            dialog.dismiss();
            adapter.configChanged = true;

        } else {
            Toast.makeText(adapter.context, "请输入频道编号",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
