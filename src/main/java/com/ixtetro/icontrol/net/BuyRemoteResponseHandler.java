/*
 * Maps the reply to a remote purchase onto one code for a CodeCallback: result type 30 gives
 * 10000, result type 32 gives -2, and any other type, a null reply, a nonzero response type or
 * absent data give 10003.
 */
package com.ixtetro.icontrol.net;

final class BuyRemoteResponseHandler
  implements ResponseCallback
{
  private final CodeCallback callback;
  
  BuyRemoteResponseHandler(PayService paramPayService, CodeCallback paramCodeCallback)
  {
    this.callback = paramCodeCallback;
  }
  
  @Override
  public final void onResponse(Response paramResponse)
  {
    if ((paramResponse != null) && (paramResponse.getResponseType() == 0) && (paramResponse.getData() != null))
    {
      if (paramResponse.getData().getResultType() == 30) {
        this.callback.onCode(10000);
      } else if (paramResponse.getData().getResultType() == 32) {
        this.callback.onCode(-2);
      } else {
        this.callback.onCode(10003);
      }
    }
    else
    {
      this.callback.onCode(10003);
    }
  }
}
