/*
 * Turns the server's reply to a coin purchase or earning request into a single status code for a
 * StatusCallback: 10000 when the reply has response type 0, data present and result type 10, and
 * 10003 in every other case, including a null reply or missing data.
 */
package com.ixtetro.icontrol.net;

final class BuyCoinsResponseHandler
  implements ResponseCallback
{
  private final StatusCallback callback;
  
  BuyCoinsResponseHandler(PayService paramPayService, StatusCallback paramStatusCallback)
  {
    this.callback = paramStatusCallback;
  }
  
  @Override
  public final void onResponse(Response paramResponse)
  {
    if ((paramResponse != null) && (paramResponse.getResponseType() == 0) && (paramResponse.getData() != null))
    {
      if (paramResponse.getData().getResultType() == 10) {
        this.callback.onStatus(10000);
      } else {
        this.callback.onStatus(10003);
      }
    }
    else
    {
      this.callback.onStatus(10003);
    }
  }
}
