package com.ixtetro.icontrol.net;

final class IgnoreResponseCallback
  implements ResponseCallback
{
  IgnoreResponseCallback(GeneralService paramGeneralService)
  {
  }
  
  @Override
  public final void onResponse(Response paramResponse) {}
}
