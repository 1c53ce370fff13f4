/*
 * Converts the reply to a paid-remotes query into a ListResultCallback call that takes a code
 * first, then a list of remote id strings.
 */
package com.ixtetro.icontrol.net;

import java.util.List;

final class LoadPaidRemotesResponseHandler
  implements ResponseCallback
{
  private final ListResultCallback callback;
  
  LoadPaidRemotesResponseHandler(PayService paramPayService, ListResultCallback paramListResultCallback)
  {
    this.callback = paramListResultCallback;
  }
  
  @Override
  public final void onResponse(Response paramResponse)
  {
    if ((paramResponse != null) && (paramResponse.getResponseType() == 0) && (paramResponse.getData() != null))
    {
      if (paramResponse.getData().getResultType() == 40)
      {
        // Result type 40 is success: the concern object is parsed through RemoteIdListTypeRef into
        // List<String>, and a missing object still reports 10000 but with a null list; other types
        // and bad replies give 10003 and null.
        List localList = paramResponse.getData().getConcernObj() != null ? paramResponse.getData().getConcernObj(new RemoteIdListTypeRef(this)) : null;
        this.callback.onListResult(10000, localList);
      }
      else
      {
        this.callback.onListResult(10003, null);
      }
    }
    else
    {
      this.callback.onListResult(10003, null);
    }
  }
}
