/*
 * Maps a Response onto exactly one ResultCodeCallback call. For a type-0 response with data,
 * result type 60 gives 10000, 63 gives -3, 62 gives -2 and 64 gives -4. Any other value gives
 * 10003.
 */
package com.ixtetro.icontrol.net;

/**
 * 返回一个resultCode结果的响应消息体的预处理类，只负责对响应消息结果进行预处理并提取有效信息，并不进行结果的展示和流程推进
 */

 final class ResultCodeMapper60 implements ResponseCallback {

    final PayService client;
    private final ResultCodeCallback callback;

     ResultCodeMapper60(PayService client, ResultCodeCallback callback) {
        this.client = client;
        this.callback = callback;
    }


    @Override
    public final void onResponse(Response response) {
        // A null response, a non-zero response type or missing data each report 10003, so every
        // path reports exactly once.
        if (response != null && (response.getResponseType() == 0)) {
            if (response.getData() != null) {
                // For example, result type 62 fails the 60 and 63 checks and reports -2; result
                // type 61 matches nothing and reports 10003.
                if (response.getData().getResultType() == 60) {
                    callback.onResultCode(10000);
                } else if (response.getData().getResultType() == 63) {
                    callback.onResultCode(-3);
                } else if (response.getData().getResultType() == 62) {
                    callback.onResultCode(-2);
                } else if (response.getData().getResultType() == 64) {
                    callback.onResultCode(-4);
                } else {
                    callback.onResultCode(10003);
                }
            } else {
                callback.onResultCode(10003);
            }
        } else {
            callback.onResultCode(10003);
        }
    }
}
