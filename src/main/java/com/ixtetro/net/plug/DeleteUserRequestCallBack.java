/*
 * Handles the reply to the delete-user request with exactly one onDeleteUser call per outcome. A
 * transport failure or an unparseable reply reports 10001. Any parsed reply forwards its errcode
 * unchanged, so a non-10000 server code still arrives through the branch that logs success.
 */
package com.ixtetro.net.plug;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class DeleteUserRequestCallBack extends RequestCallBack<String>
{

    DeleteUserRequestCallBack(PlugApiClient plugapiclient, DeleteUserCallback deleteusercallback)
    {
        super();
        client = plugapiclient;
        callback = deleteusercallback;
    }

    @Override
    public final void onFailure(HttpException httpexception, String msg)
    {
        Log.e("IxtetroPlugClient", "deleteUser failed!");
        callback.onDeleteUser(10001);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo)
    {
        ApiResponse apiresponse = PlugApiClient.parseObject(responseinfo.result, ApiResponse.class);
        // Any parsed reply is accepted here whatever its errcode; the callback must compare
        // against 10000 itself.
        if(apiresponse != null)
        {
            Log.e("IxtetroPlugClient", (new StringBuilder("deleteUser success!errcode:")).append(apiresponse.getErrcode()).toString());
            callback.onDeleteUser(apiresponse.getErrcode());
            return;
        } else
        {
            Log.e("IxtetroPlugClient", "deleteUser failed!tqresponse is null!");
            callback.onDeleteUser(10001);
            return;
        }
    }

    final PlugApiClient client;
    private final DeleteUserCallback callback;
}
