/*
 * Uses the same decoding as ConcernListCallback: a reply with response type 0, result type 10500
 * and a concern object yields a List<Advertisement> for the ListCallback, and anything else yields
 * null.
 */
package com.ixtetro.icontrol.net;

import java.util.List;

final class ConcernListFallbackCallback
  implements ResponseCallback
{
  private final ListCallback callback;
  
  ConcernListFallbackCallback(GeneralService service, ListCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void onResponse(Response response)
  {
    if ((response != null) && (response.getResponseType() == 0))
    {
      ResponseData data = response.getData();
      if ((data != null) && (data.getResultType() == 10500) && (data.getConcernObj() != null))
      {
        // The type reference keeps the element type through erasure; if the parse returns null,
        // control falls through to onList(null) below.
        List advertisements = data.getConcernObj(new ConcernListFallbackTypeRef(this));
        if (advertisements != null) {
          this.callback.onList(advertisements);
          return;
        }
      }
    }
    this.callback.onList(null);
  }
}
