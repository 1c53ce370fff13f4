/*
 * Reads a Promotion from a reply and reports it, together with a result code, to an
 * ObjectCodeCallback.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.Promotion;

final class ConcernObjCallback
  implements ResponseCallback
{
  private final ObjectCodeCallback callback;
  
  ConcernObjCallback(GeneralService service, ObjectCodeCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void onResponse(Response response)
  {
    if ((response != null) && (response.getResponseType() == 0))
    {
      ResponseData data = response.getData();
      if ((data != null) && (data.getResultType() == 400))
      {
        // Result type 400 counts as success even without a concern object, so callers can get code
        // 10000 with a null promotion; any other type or a bad reply gives null with 10003.
        Promotion promotion = data.getConcernObj() != null ? data.getConcernObj(Promotion.class) : null;
        this.callback.onObjectCode(promotion, 10000);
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
