/*
 * Maps a Response onto exactly one DeviceStatusCallback call. For a type-0 response with data,
 * result type 70 gives 10000, 72 gives -2 and 73 gives -3. Any other value, such as 71, gives
 * 10003.
 */
package com.ixtetro.icontrol.net;

/**
 * 返回一个resultCode结果的响应消息体的预处理类，只负责对响应消息结果进行预处理并提取有效信息，并不进行结果的展示和流程推进
 */

 final class ResultCodeMapper70 implements ResponseCallback {

    final PayService client;
    private final DeviceStatusCallback callback;

     ResultCodeMapper70(PayService client, DeviceStatusCallback callback) {
        this.client = client;
        this.callback = callback;
    }


    @Override
    public final void onResponse(Response response) {
        // A null response, a non-zero response type or missing data all fall back to 10003.
        if (response != null && (response.getResponseType() == 0)) {
            if (response.getData() != null) {
                // Unlike ResultCodeMapper60, this mapper has no -4 case, so result type 74 reports
                // 10003.
                if (response.getData().getResultType() == 70) {
                    callback.onDeviceStatus(10000);
                } else if (response.getData().getResultType() == 72) {
                    callback.onDeviceStatus(-2);
                } else if (response.getData().getResultType() == 73) {
                    callback.onDeviceStatus(-3);
                } else {
                    callback.onDeviceStatus(10003);
                }
            } else {
                callback.onDeviceStatus(10003);
            }
        } else {
            callback.onDeviceStatus(10003);
        }
    }
}
