package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.Promotion;

final class ConcernObjCallback
  implements ResponseCallback
{
  private final ObjectCodeCallback callback;
  
  ConcernObjCallback(GeneralService paramGeneralService, ObjectCodeCallback paramObjectCodeCallback)
  {
    this.callback = paramObjectCodeCallback;
  }
  
  @Override
  public final void onResponse(Response paramResponse)
  {
    if ((paramResponse != null) && (paramResponse.getResponseType() == 0))
    {
      ResponseData localData = paramResponse.getData();
      if ((localData != null) && (localData.getResultType() == 400))
      {
        Promotion localPromotion = localData.getConcernObj() != null ? localData.getConcernObj(Promotion.class) : null;
        this.callback.onObjectCode(localPromotion, 10000);
      }
      else
      {
        this.callback.onObjectCode(null, 10003);
      }
    }
    else
    {
      this.callback.onObjectCode(null, 10003);
    }
  }
}
