/*
 * Abstract base for the remote fragments. It holds a Handler, the chosen scene, the selected
 * remote and the owning BaseRemoteActivity, and each is filled in only by its setter, so all stay
 * null until the host calls them. Subclasses must implement onViewClicked and may override the two
 * hooks, whose default bodies only write a verbose log line.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

/**
 * 用于存放公用的变量和方法
 *
 */
public abstract class BaseRemoteFragment extends Fragment{
    protected Handler handler;
   
    protected RemoteScene remote;// 选择的场景
    protected RemoteBase selectedModel;
    
    protected BaseRemoteActivity activity;

    /**
     * Returns the activity passed to setActivity, which is separate from Fragment.getActivity();
     * it is null if setActivity was never called.
     */
    public final BaseRemoteActivity getActivity2() {
        return activity;
    }

    public void  setHandler(Handler handler) {
		this.handler = handler;
	}
    
    public abstract void onViewClicked(View view);

    public void setActivity(BaseRemoteActivity activity) {
		this.activity = activity;
	}
    
    public void setSelectedModel(RemoteBase selectedModel) {
		this.selectedModel = selectedModel;
	}

	public void setRemote(RemoteScene remote) {
		this.remote = remote;
	}

	public void onVisibilityChanged(boolean visible) {
		Log.v("12345", "父类");
	}

    public void onSelectedChanged(boolean clearAlerts) {
    	Log.v("12345", "父类");
    
    }


}
