/*
 * Maps the numeric result code of the comment request to a message what value and posts it to the
 * handler stored on RemoteMenuHandler.
 */
package com.elnotra.util;

import android.os.Message;

import com.ixtetro.icontrol.net.IntCallback;

final class CommentResultCallback implements IntCallback {

    final CommentRequestListener parent;

    CommentResultCallback(CommentRequestListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onCode(int code) {
        Message msg = new Message();

        // 将接口返回码转换为消息类型
        switch (code) {

            case 10000:
                msg.what = 0;
                break;

            case 10003:
                msg.what = 1;
                break;

            case 30002:
                msg.what = 2;
                break;

            case 30001:
                msg.what = 3;
                break;

            case 12000:
                msg.what = -2;
                break;

            default:
                msg.what = -1;
                break;
        }

        // arg1 carries the skin style code of the commented remote.
        msg.arg1 = parent.owner.style.getCode();
        parent.owner.owner.handler.sendMessage(msg);
    }
}
