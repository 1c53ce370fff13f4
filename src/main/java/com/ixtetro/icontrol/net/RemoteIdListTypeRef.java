/*
 * fastjson TypeReference that fixes the target type to List<String> so
 * LoadPaidRemotesResponseHandler can parse paid remote ids; owner records that handler.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

final class RemoteIdListTypeRef extends TypeReference<List<String>>
{
    final LoadPaidRemotesResponseHandler owner;
    
    RemoteIdListTypeRef(LoadPaidRemotesResponseHandler paramLoadPaidRemotesResponseHandler)
    {
      this.owner = paramLoadPaidRemotesResponseHandler;
    }
}
