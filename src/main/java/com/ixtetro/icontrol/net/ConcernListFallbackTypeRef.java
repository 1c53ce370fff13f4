/*
 * Captures List<Advertisement> as a fastjson TypeReference so ConcernListFallbackCallback can
 * parse the concern object into typed advertisements; owner only records the handler that created
 * it.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.entity.Advertisement;

import java.util.List;

final class ConcernListFallbackTypeRef extends TypeReference<List<Advertisement>>
{
    final ConcernListFallbackCallback owner;
    
    ConcernListFallbackTypeRef(ConcernListFallbackCallback owner)
    {
      this.owner = owner;
    }
}
