/*
 * Turns a Response into exactly one ConcernCallback call. A type-0 response whose data has result
 * type 50 reports 10000 with an optional UserIncome. Every other case reports 10003 with null. It
 * only reports through the callback and does nothing else with the response.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.income.UserIncome;

/**
 * 关注查询结果响应消息体的预处理类，只负责对响应消息结果进行预处理并提取有效信息，并不进行结果的展示和流程推进
 */

 final class ConcernQueryHandler implements ResponseCallback {

    final PayService client;
    private final ConcernCallback callback;

     ConcernQueryHandler(PayService client, ConcernCallback callback) {
        this.client = client;
        this.callback = callback;
    }


    @Override
    public final void onResponse(Response response) {
        // A null response, a non-zero response type, or missing data all end in the 10003 branch.
        if (response != null && (response.getResponseType() == 0)) {
            if (response.getData() != null) {
                if (response.getData().getResultType() == 50) {
                    UserIncome userIncome = null;
                    // If the concern object is absent, the call still reports 10000 but with a
                    // null UserIncome, so receivers must handle null.
                    if (response.getData().getConcernObj()!=null) {
                        userIncome = response.getData().getConcernObj(UserIncome.class);
                    }
                    callback.onConcernResult(10000, userIncome);
                } else {
                    callback.onConcernResult(10003, null);
                }
            } else {
                callback.onConcernResult(10003, null);
            }
        } else {
            callback.onConcernResult(10003, null);
        }
    }
}
