/*
 * ResponseCallback whose onResponse does nothing, so any reply, including null, is dropped.
 */
package com.ixtetro.icontrol.net;

final class IgnoreResponseCallback
  implements ResponseCallback
{
  IgnoreResponseCallback(GeneralService service)
  {
  }
  
  @Override
  public final void onResponse(Response response) {}
}
