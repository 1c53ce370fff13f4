/*
 * Runs one push-alias registration off the main thread: doInBackground calls setAlias, which
 * removes and then re-adds the alias with the push agent, and onPostExecute logs when that
 * returned true.
 */
package com.elnotra.app;

import android.os.AsyncTask;
import android.util.Log;

import com.umeng.message.PushAgent;

final class AliasTask extends AsyncTask
{

    String aliasType;
    String alias;
    PushAgent agent;

    public AliasTask(PushAgent agent, String aliasType, String alias)
    {
        this.aliasType = aliasType;
        this.alias = alias;
        this.agent = agent;
    }

    /**
     * Removing before adding means a repeat run for the same alias and type registers it again. An
     * exception from either call yields false instead of ending the worker.
     */
    private Boolean setAlias()
    {
        Boolean result;
        try
        {
            agent.removeAlias(alias, aliasType);
            boolean added = agent.addAlias(alias, aliasType);
            Log.i("UmengPushHelper", (new StringBuilder("doInBackground....###....addAlias........result = ")).append(added).append(" , alias_type = ").append(aliasType).append(" ,alias = ").append(alias).toString());
            result = Boolean.valueOf(added);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            result = Boolean.valueOf(false);
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return setAlias();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // Only a TRUE result is logged; a false result ends here with no message.
        if(Boolean.TRUE.equals((Boolean)obj))
            Log.i("UmengPushHelper", "alias was set successfully.");
    }
}
