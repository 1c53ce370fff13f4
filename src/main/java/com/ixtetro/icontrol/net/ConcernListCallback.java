package com.ixtetro.icontrol.net;

import java.util.List;

final class ConcernListCallback
  implements ResponseCallback
{
  private final ListCallback callback;
  
  ConcernListCallback(GeneralService paramGeneralService, ListCallback paramListCallback)
  {
    this.callback = paramListCallback;
  }
  
  @Override
  public final void onResponse(Response paramResponse)
  {
    if ((paramResponse != null) && (paramResponse.getResponseType() == 0))
    {
      ResponseData localData = paramResponse.getData();
      if ((localData != null) && (localData.getResultType() == 10500) && (localData.getConcernObj() != null))
      {
        List localList = localData.getConcernObj(new ConcernListTypeRef(this));
        if (localList != null) {
          this.callback.onList(localList);
          return;
        }
      }
    }
    this.callback.onList(null);
  }
}
